/*
 * Selects the payment tab among the three dashboard buttons. The payment button gets the selected
 * background and white text, the tech and police buttons get the unselected background and gray
 * text, and the activity's searchText becomes "payment".
 */
package app.ui.listeners;

import android.graphics.Color;
import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.R;

public final class PaymentTabClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    
    public PaymentTabClickListener(DashboardActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.toTechButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        activity.toPaymentButton.setBackgroundResource(R.drawable.background_btn);
        activity.toPoliceButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        activity.toTechButton.setTextColor(Color.GRAY);
        activity.toPaymentButton.setTextColor(Color.WHITE);
        activity.toPoliceButton.setTextColor(Color.GRAY);
        activity.searchText = "payment";
    }
}
