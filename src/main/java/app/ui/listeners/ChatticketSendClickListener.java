/*
 * Send handler for the chat ticket screen. It checks the typed text and the stored token, shows a
 * progress dialog, and enqueues a request to the sendChatTicket endpoint. Both the response and
 * the error are routed to one TicketSendCallback.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.dalteren.app.Activities.ChatticketActivity;

import app.api.ApiClient;
import app.api.FirebaseTextRequest;
import app.api.DelayedConnectionErrorListener2;
import app.api.JsonResponseListenerB;
import app.util.ViewInflater;

public final class ChatticketSendClickListener implements View.OnClickListener {

    public final ChatticketActivity activity;

    @Override
    public final void onClick(View view) {
        String message = ViewInflater.textOf(activity.chatText);
        // An empty message stops here with a toast, and nothing is sent.
        if (message.isEmpty()) {
            Toast.makeText(activity, "پیام ارسالی نمیتواند خالی باشد", 0).show();
            return;
        }
        // An empty stored token also aborts before the progress dialog appears, so neither early
        // exit leaves a dialog to dismiss.
        if (activity.database.getStoredToken().isEmpty()) {
            Toast.makeText(activity, "مشکلی پیش آمد. لطفا چند لحظه ی دیگر دوباره تلاش کنید", 0).show();
            return;
        }
        activity.loadingDialog.showProgress(activity);
        ApiClient api = activity.api;
        String userId = activity.database.getStoredToken();
        TicketSendCallback callback = new TicketSendCallback(activity);
        // updateBaseUrl runs before the URL is built, so the concat reads the refreshed baseUrl.
        // The static pending flag is then set just before enqueue.
        api.updateBaseUrl(activity);
        ApiClient.requestPending = true;
        api.enqueue(new FirebaseTextRequest(api, 1, ViewInflater.concat(new StringBuilder(), api.baseUrl, "sendChatTicket"), new JsonResponseListenerB(callback), new DelayedConnectionErrorListener2(callback), userId, message), activity);
    }

    public ChatticketSendClickListener(ChatticketActivity chatticketActivity) {
        activity = chatticketActivity;
    }
}
