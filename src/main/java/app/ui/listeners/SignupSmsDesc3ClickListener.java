/*
 * Bound to one SMS signup activity at construction; each click passes that activity's descButton3
 * field to toggleDescription. The field is read on every click, so if the activity replaces the
 * view, the new one is toggled.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

/** Toggles the signup description button it is attached to. */
public final class SignupSmsDesc3ClickListener implements View.OnClickListener {

    /** The signup screen this listener belongs to. */
    public final SignupSMSActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public SignupSmsDesc3ClickListener(SignupSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SignupSMSActivity target = this.activity;
        // Always toggles descButton3 regardless of the clicked view.
        target.toggleDescription(target.descButton3);
    }
}
