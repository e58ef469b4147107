/*
 * Starts the app once, the way a developer runs it: the app is pointed at the local backend, the
 * launcher activity named by the launcher property is built and resumed, the service it started is
 * created, and its first screen is drawn into a PNG under target. The printed line gives the
 * backend port and the picture path.
 */
package com.dalteren.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalteren.app.Services.MessageReceiverService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, as the README runs it: the backend replacement on 127.0.0.1, the app pointed at it, a launcher
 * (-Dlauncher=LoginSMSActivity or LoginActivity) created with the message receiver started, and a picture of its
 * first screen saved as target/&lt;launcher&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backends.pointAppAtBackend(app);
        // Defaults to LoginSMSActivity; the name is looked up in com.dalteren.app.Activities, and
        // a class that is missing or not an Activity makes forName or asSubclass throw.
        String launcher = System.getProperty("launcher", "LoginSMSActivity");
        Activity activity = Robolectric.buildActivity(
                Class.forName("com.dalteren.app.Activities." + launcher).asSubclass(Activity.class)).setup().get();
        // Creating the launcher starts MessageReceiverService; that intent is taken back and the
        // service is only created, with no onStartCommand.
        Robolectric.buildService(MessageReceiverService.class, shadowOf(app).getNextStartedService()).create();
        View screen = activity.getWindow().getDecorView();
        // After setup the decor view has its laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // target must already exist under the working directory, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/" + launcher + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher + " against http://127.0.0.1:" + Backends.backend().port()
                + "/; its first screen is in target/" + launcher + ".png");
    }
}
