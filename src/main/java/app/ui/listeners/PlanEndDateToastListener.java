package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Models.User;

import app.jalali.JalaliDate;
import app.common.AppHelpers;
import app.util.ViewInflater;

/** Shows the end date of the user's plan. */
public final class PlanEndDateToastListener implements View.OnClickListener {

    /** The dashboard callback this listener belongs to. */
    public final DashboardActivity.UserCallback parent;

    /** The user whose plan end date is shown. */
    public final User user;

    /**
     * Creates a new instance.
     *
     * @param parent the dashboard callback this listener belongs to.
     * @param user User object containing profile and sync metadata.
     */
    public PlanEndDateToastListener(DashboardActivity.UserCallback parent, User user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity.UserCallback target = this.parent;
        User item = this.user;
        // The toast appears only when the progress indicator is non-zero. At zero, a tap does
        // nothing.
        if (target.dashboard.progressIndicator.getProgress() != 0.0) {
            // getPlan_end must be decimal long text. Long.parseLong throws NumberFormatException
            // on null, empty or non-numeric text. The value is shown as a Jalali date.
            JalaliDate jalaliDate = AppHelpers.toJalali(AppHelpers.toDate(Long.parseLong(item.getPlan_end())));
            Toast.makeText(target.dashboard,
                    ViewInflater.newBuilder("تاریخ پایان پلن : ").append(jalaliDate.format()).toString(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
