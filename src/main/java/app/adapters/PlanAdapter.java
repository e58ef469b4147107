/*
 * Lists purchasable plans; each row inflates a golden card and a normal card and shows the one
 * that matches plan.isGolden(). Tapping a card opens the plan's link through a chooser. Each buy
 * button forwards its tap to its card, so the button and the card share one action. All listeners
 * are rebuilt on every bind, so they carry the plan currently bound to the row.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalteren.app.Models.Plan;
import com.dalteren.app.R;

import app.util.ViewInflater;
import app.jalali.DigitConverter;

import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder>{

    public List<Plan> plans;

    @NonNull
    @Override
    public PlanAdapter.PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlanViewHolder(ViewInflater.inflate(parent, R.layout.layout_plan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlanAdapter.PlanViewHolder holder, int position) {
        holder.bindTo(plans.get(position));
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public PlanAdapter(List<Plan> plans) {
        this.plans = plans;
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder{

        /**
         * Visible only when the bound plan is golden.
         */
        public CardView vipCard;
        /**
         * Visible only when the bound plan is not golden.
         */
        public CardView normalCard;
        // normal
        public TextView normalTitle;
        public TextView normalPrice;
        public TextView normalDescription;
        public Button normalBuyButton;
        // vip
        public TextView goldenPrice;
        public TextView goldenDescription;
        public Button goldenBuyButton;


        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            vipCard = itemView.findViewById(R.id.plan_vip);
            normalCard = itemView.findViewById(R.id.plan_normal);
            // normal
            normalTitle = itemView.findViewById(R.id.plan_normal_title);
            normalPrice = itemView.findViewById(R.id.plan_normal_price);
            normalDescription = itemView.findViewById(R.id.plan_normal_description);
            normalBuyButton = itemView.findViewById(R.id.plan_normal_buy);
            // golden
            goldenPrice = itemView.findViewById(R.id.plan_golden_price);
            goldenDescription = itemView.findViewById(R.id.plan_golden_description);
            goldenBuyButton = itemView.findViewById(R.id.plan_golden_buy);
        }

        void bindTo(Plan plan) {

            // All shown text passes through DigitConverter; the golden card has no title view, so
            // plan.getTitle() appears only on the normal card.
            if (plan.isGolden()) {
                normalCard.setVisibility(View.GONE);
                vipCard.setVisibility(View.VISIBLE);
                goldenPrice.setText(DigitConverter.toPersianDigits(plan.getPrice()));
                goldenDescription.setText(DigitConverter.toPersianDigits(plan.getDescription()));
            } else {
                vipCard.setVisibility(View.GONE);
                normalCard.setVisibility(View.VISIBLE);
                normalPrice.setText(DigitConverter.toPersianDigits(plan.getPrice()));
                normalTitle.setText(DigitConverter.toPersianDigits(plan.getTitle()));
                normalDescription.setText(DigitConverter.toPersianDigits(plan.getDescription()));
            }

            // Both cards get listeners whatever their visibility, and each captures this bind's
            // plan.
            vipCard.setOnClickListener(new PlanLinkClickListener(this, plan));
            normalCard.setOnClickListener(new PlanNormalClickListener(this, plan));

            // The buy listeners hold the holder rather than the plan and trigger the card's
            // listener at tap time, so they use whichever plan was bound last.
            normalBuyButton.setOnClickListener(new PlanNormalBuyListener(this));
            goldenBuyButton.setOnClickListener(new PlanGoldenBuyListener(this));
        }
    }

}
