/*
 * Opens a normal plan's link by building an ACTION_VIEW intent from plan.getLink() and starting it
 * inside a chooser with a fixed Persian title. It uses the normal card's context and the plan
 * captured when the row was bound.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalteren.app.Models.Plan;

public class PlanNormalClickListener implements View.OnClickListener {

    public final PlanAdapter.PlanViewHolder holder;
    public final Plan plan;

    public PlanNormalClickListener(PlanAdapter.PlanViewHolder holder, Plan plan) {
        this.holder = holder;
        this.plan = plan;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(plan.getLink()));
        holder.normalCard.getContext().startActivity(Intent.createChooser(intent, "برای ادامه لطفا یکی را انتخاب کنید"));
    }
}
