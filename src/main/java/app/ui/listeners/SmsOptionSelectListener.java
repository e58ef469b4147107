package app.ui.listeners;

import android.graphics.Color;
import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;
import com.dalteren.app.R;

public final class SmsOptionSelectListener implements View.OnClickListener {
    public final SignupSMSActivity activity;
    
    public SmsOptionSelectListener(SignupSMSActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Sets selectedGender to "1", gives the male button the selected style and resets the
        // female one, so only one option looks chosen.
        activity.selectedGender = "1";
        activity.genderMaleButton.setBackgroundResource(R.drawable.background_btn);
        activity.genderMaleButton.setTextColor(Color.WHITE);
        activity.genderFemaleButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        activity.genderFemaleButton.setTextColor(Color.BLACK);
    }
}
