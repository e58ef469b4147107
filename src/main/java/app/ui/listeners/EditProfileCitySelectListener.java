/*
 * Maps selections on the edit-profile city spinner to the activity's selectedCity id. It shares
 * the hint-first layout built by CitySpinnerCallback and reaches the activity through that
 * callback's activity field.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalteren.app.Models.Province;

import java.util.List;

/** Sets the selected city when the user picks an item. */
public class EditProfileCitySelectListener implements AdapterView.OnItemSelectedListener {

    /** The callback that filled the spinner. */
    public final CitySpinnerCallback owner;

    /** Keeps province list for matching selection to item. */
    public final List provinces;

    /**
     * Creates a new instance.
     *
     * @param owner the callback that filled the spinner.
     * @param provinces province list from API response.
     */
    public EditProfileCitySelectListener(CitySpinnerCallback owner, List provinces) {
        this.owner = owner;
        this.provinces = provinces;
    }

    /**
     * Example: position 2 stores provinces.get(1).getId(). A position past the list's end throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the hint entry
        if (position <= 0) {
            // Picking the hint keeps the previously stored id. CitySelectedListener clears its
            // field in the same case instead.
            return;
        }
        // Spinner positions are one ahead of the list because of the hint at index 0, so position
        // 3 maps to provinces.get(2). The city id is stored, not its title.
        owner.activity.selectedCity = ((Province) provinces.get(position - 1)).getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With no selection, the stored id becomes empty instead of keeping the previous province.
        owner.activity.selectedCity = "";
    }
}
