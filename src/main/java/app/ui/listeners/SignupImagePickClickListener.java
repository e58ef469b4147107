/*
 * Opens a system chooser over apps that can pick an image from external media storage. The chosen
 * image comes back to SignupSMSActivity's onActivityResult under request code 1.
 */
package app.ui.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

public final class SignupImagePickClickListener
        implements View.OnClickListener {
    private final SignupSMSActivity activity;

    public SignupImagePickClickListener(SignupSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        SignupSMSActivity activity = this.activity;
        Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(Intent.createChooser(pickIntent, "لطفا برای ادامه یک مورد را انتخاب کنید"), 1);
    }
}
