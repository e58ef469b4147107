/*
 * Writes the id of the chosen city into the signup activity's cityName. It reaches the activity
 * through the SignupCitiesCallback passed in. It indexes the Province list passed with it, which
 * must line up with the spinner rows from position 1 onward.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalteren.app.Models.Province;

import java.util.List;

public class SignupCitySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SignupCitiesCallback owner;
    /**
     * Must hold Province items; any other element type fails the cast in onItemSelected.
     */
    public final List provinces;

    public SignupCitySpinnerListener(SignupCitiesCallback owner, List provinces) {
        this.owner = owner;
        this.provinces = provinces;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the hint entry
        if (position > 0) {
            // Shifted by one for the hint: spinner item 3 maps to provinces index 2. The city
            // id, not its title, is stored.
            owner.activity.cityName = ((Province) provinces.get(position - 1)).getId();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Clears the value when nothing is selected; choosing the hint at position 0 keeps the
        // previous value.
        owner.activity.cityName = "";
    }
}
