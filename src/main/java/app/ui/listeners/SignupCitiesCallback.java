/*
 * Fills the signup city spinner from an API reply: titles headed by a hint entry go into a
 * HintSpinnerAdapter, and a selection listener maps picks back to the received list.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dalteren.app.Activities.SignupActivity;
import com.dalteren.app.Models.Province;

import java.util.ArrayList;
import java.util.List;

import app.adapters.HintSpinnerAdapter;
import app.api.ApiClient;

public class SignupCitiesCallback implements ApiClient.Callback {
    public final SignupActivity activity;

    public SignupCitiesCallback(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean isSuccess, Object data) {
        // Elements are cast to Province only when read, so a list of another type fails on its
        // first entry; an empty list leaves only the hint.
        List list = (List) data;
        ArrayList<String> provinceTitles = new ArrayList<>();
        // The hint at index 0 shifts every title by one; SignupCitySpinnerListener subtracts 1 to
        // match.
        provinceTitles.add("شهر");
        for (int i = 0; i < list.size(); i++) {
            provinceTitles.add(((Province) list.get(i)).getTitle());
        }
        HintSpinnerAdapter adapter = new HintSpinnerAdapter(this.activity, provinceTitles);
        this.activity.citySpinner.setAdapter(adapter);
        // The listener gets the unshifted list, so spinner position 3 maps to list index 2.
        this.activity.citySpinner.setOnItemSelectedListener(new SignupCitySpinnerListener(this, list));
    }

    @Override
    public void onFailure(String errorMessage) {
        // On failure the spinner keeps its previous adapter and only the message is shown.
        Toast.makeText(this.activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
