/*
 * Click handler bound at construction to one SMS signup activity. Each click hands the activity's
 * descButton5 to toggleDescription, ignoring which view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

public final class SignupSmsDesc5ClickListener implements View.OnClickListener {

    public final SignupSMSActivity activity;

    public SignupSmsDesc5ClickListener(SignupSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Toggles the description tied to descButton5, like its eleven siblings.
        activity.toggleDescription(activity.descButton5);
    }

}
