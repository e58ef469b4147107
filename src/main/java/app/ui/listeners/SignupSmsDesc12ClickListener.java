/*
 * Click handler bound at construction to one SMS signup activity. Each click hands the activity's
 * descButton12 to its shared toggleDescription, whatever view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

public final class SignupSmsDesc12ClickListener implements View.OnClickListener {
    public final SignupSMSActivity activity;
    
    public SignupSmsDesc12ClickListener(SignupSMSActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Toggles the description tied to descButton12 on the signup screen.
        activity.toggleDescription(activity.descButton12);
    }
}
