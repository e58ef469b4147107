package app.ui.listeners;

import android.view.View;

import app.api.ApiClient;

import com.dalteren.app.Activities.ForgotPasswordActivity;

/** Shows the server's answer on the forgot-password screen. */
public class ForgotPasswordApiCallback implements ApiClient.Callback {

    /** Stores the activity reference. */
    public final ForgotPasswordActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public ForgotPasswordApiCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean success, Object payload) {
        String message = (String) payload;
        // Success and failure are handled the same way. Progress is dismissed, and the server's
        // text is put in resultText and made visible.
        this.activity.loadingDialog.scheduleDismiss();
        this.activity.resultText.setText(message);
        this.activity.resultText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String message) {
        this.activity.loadingDialog.scheduleDismiss();
        this.activity.resultText.setText(message);
        this.activity.resultText.setVisibility(View.VISIBLE);
    }
}
