/*
 * Forwards a golden buy button tap to the golden card's click listener through callOnClick, so it
 * opens the same link as tapping the card.
 */
package app.adapters;

import android.view.View;

public class PlanGoldenBuyListener implements View.OnClickListener {

    public final PlanAdapter.PlanViewHolder holder;

    public PlanGoldenBuyListener(PlanAdapter.PlanViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.vipCard.callOnClick();
    }
}
