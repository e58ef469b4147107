/*
 * Reacts to the signup province spinner by recording the chosen province on SignupSMSActivity,
 * which is reached through the SignupProvinceHolder. It then requests that province's cities,
 * whose result goes to a SignupSmsCitiesCallback.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalteren.app.Activities.SignupSMSActivity;
import com.dalteren.app.Models.Province;

import java.util.List;

/**
 * Handles the province spinner on signup; the province id goes into selectedProvince.
 */
public class SignupProvinceSelectionListener implements AdapterView.OnItemSelectedListener {

    private final SignupSMSActivity.SignupProvinceHolder parent;
    private final List provinces;

    public SignupProvinceSelectionListener(SignupSMSActivity.SignupProvinceHolder parent, List provinces) {
        this.parent = parent;
        this.provinces = provinces;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not a province, so list indexes are shifted by one: position 3 maps to
        // provinces.get(2). Selecting position 0 leaves the previous province and city in place.
        if (position > 0) {
            this.parent.activity.selectedProvince = ((Province) provinces.get(position - 1)).getId();
            SignupSMSActivity activity = this.parent.activity;
            // A city of the previous province must not stay chosen
            activity.selectedCity = "";
            // Cities are fetched only after a real province is chosen, keyed by the id just
            // stored.
            activity.api.getCities(activity.selectedProvince, activity, new SignupSmsCitiesCallback(activity));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Only the province is cleared here; selectedCity keeps its value.
        this.parent.activity.selectedProvince = "";
    }
}
