/*
 * Handles the server's answer to sending a chat message. Both outcomes first schedule the
 * activity's loading dialog to close. A successful reply whose payload is the string "plan" then
 * opens the plan dialog with a notice, and a failure shows the error text as a toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.api.ApiClient;

import com.dalteren.app.Activities.ChatActivity;

/** Supplies the send-message response callback. */
public class ChatApiCallback implements ApiClient.Callback {

    /** Stores the activity reference. */
    public final ChatActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public ChatApiCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean success, Object payload) {
        String message = (String) payload;
        this.activity.loadingDialog.scheduleDismiss();
        // When success is false the payload is never compared, so only a successful reply needs a
        // non-null string payload.
        if (!success || !message.equals("plan")) {
            return;
        }

        ChatActivity.showPlanDialog(
                this.activity,
                "کاربر گرامی،برای ارسال پیام دلخواه باید دارای پلن باشید "
                        + "و یا مخاطب شما دارای پلن باشد و به پیام شما پاسخ دهد. "
                        + "با شرایط فعلی فقط پیام پیش فرض برای مخاطب تان ارسال خواهد شد");
    }

    @Override
    public void onFailure(String message) {
        this.activity.loadingDialog.scheduleDismiss();
        // The duration value 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.activity, message, 1).show();
    }
}
