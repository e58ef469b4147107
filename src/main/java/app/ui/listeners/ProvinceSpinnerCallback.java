/*
 * Fills the edit profile screen's province spinner once the province list arrives. The titles go
 * into a HintSpinnerAdapter after a leading hint entry, a ProvinceSelectionListener2 is attached,
 * and the user's saved province is selected. When that province is found, its cities are requested
 * right away. A failure only shows its message as a toast.
 */
package app.ui.listeners;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.dalteren.app.Activities.EditProfileActivity;
import com.dalteren.app.Models.Province;

import app.adapters.HintSpinnerAdapter;
import app.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ProvinceSpinnerCallback implements ApiClient.Callback {
    public final  EditProfileActivity activity;

    
    
    public ProvinceSpinnerCallback(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public void onSuccess(boolean success, Object result) {
        // The list order decides the spinner order, and ProvinceSelectionListener2 receives this
        // same list so its index math matches.
        List list = (List) result;
        ArrayList<String> titles = new ArrayList<>();
        // first entry is the hint shown before any selection
        titles.add("\u0627\u0633\u062a\u0627\u0646");
        for (int i = 0; i < list.size(); i++) {
            titles.add(((Province) list.get(i)).getTitle());
        }
        ArrayAdapter<String> adapter = new HintSpinnerAdapter(activity, titles);
        activity.province.setAdapter(adapter);
        activity.province.setOnItemSelectedListener(new ProvinceSelectionListener2(this, list));
        // getPosition returns -1 when the saved province title is not among the entries and 0 when
        // it equals the hint, so in neither case are cities requested.
        int position = adapter.getPosition(activity.currentUser.getProvince());
        activity.province.setSelection(position);
        if (position > 0) {
            // Removes the hint offset: spinner position 1 is list index 0.
            position--;
            String id = ((Province) list.get(position)).getId();
            activity.api.getCities(id, activity, new CitySpinnerCallback(activity));
        }
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
