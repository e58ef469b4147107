/*
 * Handles the city list response for the edit-profile screen. On success it builds a title list
 * with a hint entry first, installs a HintSpinnerAdapter and an EditProfileCitySelectListener on
 * the city spinner, and then preselects the user's current city. On failure it only shows a toast
 * and leaves the spinner alone.
 */
package app.ui.listeners;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.adapters.HintSpinnerAdapter;
import app.api.ApiClient;

import com.dalteren.app.Activities.EditProfileActivity;
import com.dalteren.app.Models.Province;

import java.util.ArrayList;
import java.util.List;

/** Fills the edit-profile city spinner with the cities returned by the server. */
public class CitySpinnerCallback implements ApiClient.Callback {

    /** Stores the activity reference for nested listener setup. */
    public final EditProfileActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public CitySpinnerCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean changed, Object payload) {
        // The payload must be a List of Province. Any other type fails on the casts.
        List provinces = (List) payload;
        // Holds titles only. The ids stay in provinces, which the select listener gets directly.
        ArrayList<String> cityNames = new ArrayList<>();
        // The hint entry sits at index 0, so each province appears one position later than in the
        // list. EditProfileCitySelectListener relies on this offset.
        cityNames.add("شهر");
        for (int i = 0; i < provinces.size(); i++) {
            cityNames.add(((Province) provinces.get(i)).getTitle());
        }

        // getPosition below compares against these titles, so the user's stored city must match a
        // title exactly to be found.
        ArrayAdapter<String> adapter = new HintSpinnerAdapter(this.activity, cityNames);
        this.activity.city.setAdapter(adapter);
        // The listener is installed before setSelection, so the preselection also reaches it and
        // stores that city's id.
        this.activity.city.setOnItemSelectedListener(new EditProfileCitySelectListener(this, provinces));

        // getPosition returns -1 when the user's city is not among the titles. Both -1 and the
        // hint at 0 leave the spinner as it is.
        int selectedProvince = adapter.getPosition(this.activity.currentUser.getCity());
        if (selectedProvince <= 0) {
            return;
        }
        // Example: a city equal to provinces.get(4).getTitle() is found at 5, so row 5 is selected
        // and the listener stores provinces.get(4).getId().
        this.activity.city.setSelection(selectedProvince);
    }

    @Override
    public void onFailure(String message) {
        // The spinner keeps whatever adapter and selection it had before the request.
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }
}
