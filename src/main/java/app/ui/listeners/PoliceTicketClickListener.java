/*
 * Click handler for the police department button of the dashboard's ticket form. A click restyles
 * all three department buttons through the dashboard's public fields, then records the chosen
 * department in searchText. The highlighted button and the stored value therefore change together.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.R;

/** Selects the "police" department for a new ticket. */
public final class PoliceTicketClickListener implements View.OnClickListener {

    /** The dashboard this listener belongs to. */
    public final DashboardActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public PoliceTicketClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity target = this.activity;

        // Exactly one department button is highlighted at a time. The other two get the unselected
        // background.
        target.toTechButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        target.toPaymentButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        // Each button's background and text color is written once per click, so repeated clicks
        // leave the same state.
        target.toPoliceButton.setBackgroundResource(R.drawable.background_btn);

        // -7829368 is opaque grey (0xFF888888) and -1 is opaque white.
        target.toTechButton.setTextColor(-7829368);
        target.toPaymentButton.setTextColor(-7829368);
        target.toPoliceButton.setTextColor(-1);

        // TicketSubmitListener refuses to send while this is empty.
        target.searchText = "police";
    }
}
