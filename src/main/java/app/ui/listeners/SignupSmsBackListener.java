package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

/** Navigates back from the signup screen. */
public final class SignupSmsBackListener implements View.OnClickListener {

    /** The signup screen this listener belongs to. */
    public final SignupSMSActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public SignupSmsBackListener(SignupSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Delegates to the activity's own back handling, so tapping this view matches the system
        // back key.
        this.activity.onBackPressed();
    }
}
