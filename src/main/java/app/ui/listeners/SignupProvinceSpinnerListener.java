/*
 * Reacts to the province spinner on the signup screen. A real pick stores the province id, clears
 * any chosen city and asks the activity's accountService for that province's cities.
 * SignupCitiesCallback handles the reply. A placeholder pick changes nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalteren.app.Activities.SignupActivity;
import com.dalteren.app.Activities.SignupActivity.ProvinceSpinnerHandler;
import com.dalteren.app.Models.Province;

import java.util.List;

public class SignupProvinceSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

    /**
     * Holds the ProvinceSpinnerHandler; every use goes through its activity field to reach the
     * SignupActivity.
     */
    public final ProvinceSpinnerHandler signupActivity;

    public final List provinces;

    public SignupProvinceSpinnerListener(ProvinceSpinnerHandler g, List list) {
        signupActivity = g;
        provinces = list;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 is the placeholder, so the list is offset by one. Picking the placeholder
        // leaves provinceName unchanged; only onNothingSelected clears it.
        if (i > 0) {
            // provinceName receives the province id; position 2 reads provinces.get(1).
            signupActivity.activity.provinceName = ((Province) provinces.get(i - 1)).getId();
            SignupActivity activity = signupActivity.activity;
            // A city of the previous province must not stay chosen
            activity.cityName = "";
            // The cities for the new id are fetched on every pick and handled by
            // SignupCitiesCallback.
            activity.accountService.getCities(activity.provinceName, activity, new SignupCitiesCallback(activity));
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Only provinceName is cleared here; cityName is left as it was.
        signupActivity.activity.provinceName = "";
    }
}
