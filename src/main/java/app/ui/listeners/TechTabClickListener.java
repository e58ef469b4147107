package app.ui.listeners;

import android.graphics.Color;
import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.R;

/**
 * Selects the tech tab among the three dashboard buttons. The tech button gets the selected
 * background and white text, the payment and police buttons get the unselected background and gray
 * text, and the activity's searchText becomes "tech".
 */
public final class TechTabClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    
    public TechTabClickListener(DashboardActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.toTechButton.setBackgroundResource(R.drawable.background_btn);
        activity.toPaymentButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        activity.toPoliceButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        activity.toTechButton.setTextColor(Color.WHITE);
        activity.toPaymentButton.setTextColor(Color.GRAY);
        activity.toPoliceButton.setTextColor(Color.GRAY);
        activity.searchText = "tech";
    }
}
