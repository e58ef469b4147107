/*
 * Forwards a normal buy button tap to the normal card's click listener through callOnClick, so it
 * opens the same link as tapping the card.
 */
package app.adapters;

import android.view.View;

public class PlanNormalBuyListener implements View.OnClickListener {

    public final PlanAdapter.PlanViewHolder holder;

    public PlanNormalBuyListener(PlanAdapter.PlanViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.normalCard.callOnClick();
    }
}
