/*
 * Click listener that makes a view act as a back button by forwarding each click to the held
 * activity's onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ForgotPasswordActivity;

public final class BackButtonListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;
    
    public BackButtonListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
