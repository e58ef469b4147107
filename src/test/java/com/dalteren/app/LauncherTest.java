/*
 * Checks the launcher screen's two start paths. With no stored session, it stays on the phone form
 * and starts nothing. With a session saved in the local database, it starts the dashboard and
 * finishes itself.
 */
package com.dalteren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.api.ChatDatabase;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.LoginSMSActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher shows the phone form, or opens the dashboard for a stored session. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so backend requests left by one test do not
        // carry into the next.
        Backends.cancelRequests();
    }

    @Test
    public void withoutSessionTheLauncherShowsThePhoneForm() throws Exception {
        Backends.pointAppAtBackend(RuntimeEnvironment.getApplication());
        LoginSMSActivity activity = Robolectric.buildActivity(LoginSMSActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_edit_username).getVisibility());
        assertTrue(activity.loginButton.isShown());
        // A null next-started intent shows that the launcher opened no other screen on its own.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withStoredSessionTheLauncherOpensTheDashboard() throws Exception {
        String token = Backends.newUser("launcher_user", "p", "1", "1370");
        Backends.pointAppAtBackend(RuntimeEnvironment.getApplication());
        // The session is saved before the activity is built, so the launcher already finds it
        // during setup().
        new ChatDatabase(RuntimeEnvironment.getApplication()).saveUser(token, Backends.idOf(token));
        LoginSMSActivity activity = Robolectric.buildActivity(LoginSMSActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // Finishing can lag behind starting the dashboard, so the test waits until isFinishing
        // holds instead of asserting it at once.
        Backends.await(activity::isFinishing);
    }
}
