/*
 * Reacts to a choice in the edit profile province spinner. Choosing a real province stores its id
 * in selectedProvince and requests that province's cities with a CitySpinnerCallback. Losing the
 * selection clears the stored id.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalteren.app.Activities.EditProfileActivity;
import com.dalteren.app.Models.Province;

import java.util.List;

public class ProvinceSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final  ProvinceSpinnerCallback owner;
    public final  List provinces;

    public ProvinceSelectionListener2(ProvinceSpinnerCallback provinceSpinnerCallback, List list) {
        this.owner = provinceSpinnerCallback;
        this.provinces = list;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // position 0 is the hint entry
        if (position > 0) {
            // Spinner positions are shifted by one from the province list because of the hint
            // entry. For example, position 3 maps to provinces.get(2).
            owner.activity.selectedProvince = ((Province) provinces.get(position - 1)).getId();
            EditProfileActivity activity = owner.activity;
            String provinceId = activity.selectedProvince;
            activity.api.getCities(provinceId, activity, new CitySpinnerCallback(activity));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // An empty string marks that no province is chosen.
        owner.activity.selectedProvince = "";
    }
}
