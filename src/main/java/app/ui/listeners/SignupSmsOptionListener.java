package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;
import com.dalteren.app.R;

/** Selects option "2" and highlights its button. */
public final class SignupSmsOptionListener implements View.OnClickListener {

    /** The signup screen this listener belongs to. */
    public final SignupSMSActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public SignupSmsOptionListener(SignupSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SignupSMSActivity target = this.activity;
        // selectedGender holds the chosen option. "2" goes together with the female button being
        // highlighted.
        target.selectedGender = "2";

        target.genderFemaleButton.setBackgroundResource(R.drawable.background_btn);
        // -1 is opaque white and -16777216 is opaque black. The chosen button gets the filled
        // background, the other the unselected one.
        target.genderFemaleButton.setTextColor(-1);

        target.genderMaleButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        target.genderMaleButton.setTextColor(-16777216);
    }
}
