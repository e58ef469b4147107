package app.ui.listeners;

import com.dalteren.app.Activities.ChatActivity;

import app.api.ApiClient;

/** Response callback that ignores the result. */
public class ChatNoopApiCallback implements ApiClient.Callback {

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public ChatNoopApiCallback(ChatActivity activity) {
    }

    @Override
    public void onSuccess(boolean success, Object payload) {
        // Both outcomes are ignored. The cast still throws ClassCastException if the payload is
        // not a String.
        String message = (String) payload;
    }

    @Override
    public void onFailure(String message) {
    }
}
