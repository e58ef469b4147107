/*
 * Runnable that removes every notification the app has posted, reaching the activity through the
 * NotificationTask it was created with.
 */
package app.ui.listeners;

import android.app.NotificationManager;
import android.content.Context;

import com.dalteren.app.Activities.LoginSMSActivity;

public class ClearNotificationsRunnable implements Runnable {
    public final LoginSMSActivity.NotificationTask parent;

    public ClearNotificationsRunnable(LoginSMSActivity.NotificationTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Exceptions from the service lookup or the cancel are swallowed so they do not reach the
        // caller.
        try {
            NotificationManager notificationManager =
                    (NotificationManager) parent.activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // getSystemService can return null, in which case nothing is cancelled.
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            // Ignore errors when clearing notifications
        }
    }
}
