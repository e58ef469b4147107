/*
 * Maps a spinner position on the SMS signup screen back to a Province in the list it was built
 * with, and writes that Province's id to the activity's selectedCity. The activity is reached
 * through the SignupSmsCitiesCallback that created the listener.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalteren.app.Models.Province;

import java.util.List;

/**
 * Stores the id of the chosen item in the activity's selectedCity.
 */
public class SignupCitySelectionListener implements AdapterView.OnItemSelectedListener {

    private final SignupSmsCitiesCallback parent;
    /**
     * Raw List of Province items, in the same order as the spinner rows after the first.
     */
    private final List provinces;

    public SignupCitySelectionListener(SignupSmsCitiesCallback parent, List provinces) {
        this.parent = parent;
        this.provinces = provinces;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Position 0 is skipped and keeps the previous value; position 1 maps to provinces.get(0).
        if (position > 0) {
            this.parent.activity.selectedCity = ((Province) this.provinces.get(position - 1)).getId();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // An empty value makes the signup submit check reject the form.
        this.parent.activity.selectedCity = "";
    }
}
