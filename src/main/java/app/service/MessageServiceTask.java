/*
 * Runnable that asks the observer's service to check for messages, discarding any exception so it
 * never propagates to the running thread.
 */
package app.service;

import com.dalteren.app.Services.MessageReceiverService;

public class MessageServiceTask implements Runnable {
    public final MessageReceiverService.Observer outer;

    public MessageServiceTask(MessageReceiverService.Observer outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            outer.service.checkMessages();
        } catch (Exception ignored) {

        }
    }
}
