package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.VerifySMSActivity;

/** Counts the resend delay down and shows the resend button when it ends. */
public final class VerifySmsCountdownTask implements Runnable {

    /** The verification screen this task belongs to. */
    public final VerifySMSActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public VerifySmsCountdownTask(VerifySMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VerifySMSActivity target = this.activity;
        // Post-decrement tests the old value. A delay of 3 calls startCountdown three times and
        // ends with delaySeconds at -1.
        boolean keepRunning = target.delaySeconds-- != 0;
        if (keepRunning) {
            target.startCountdown();
            return;
        }

        // Runs once, when the count reaches zero. The resend button becomes visible only here.
        target.delayText.setText("مهلت به پایان رسید");
        target.resendButton.setVisibility(View.VISIBLE);
    }
}
