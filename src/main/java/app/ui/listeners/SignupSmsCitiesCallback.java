/*
 * Receives the city list for the SMS signup screen and rebuilds its city spinner. On success it
 * builds a title list with a hint entry first and sets a HintSpinnerAdapter over it. It then
 * attaches a SignupCitySelectionListener holding the same raw list, so positions map back to
 * cities. On failure it shows the message as a short toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dalteren.app.Activities.SignupSMSActivity;
import com.dalteren.app.Models.Province;

import app.adapters.HintSpinnerAdapter;
import app.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the signup city spinner from a loaded list of Province items.
 */
public class SignupSmsCitiesCallback implements ApiClient.Callback {
    public final  SignupSMSActivity activity;

    
    
    public SignupSmsCitiesCallback(SignupSMSActivity signupSMSActivity) {
        this.activity = signupSMSActivity;
    }

    @Override
    public void onSuccess(boolean success, Object result) {
        List list = (List) result;
        // Titles sit one position after their list index because of the hint, so the selection
        // listener must subtract 1.
        ArrayList<String> titles = new ArrayList<>();
        // first entry is the hint shown before any selection
        titles.add("\u0634\u0647\u0631");
        for (int i = 0; i < list.size(); i++) {
            titles.add(((Province) list.get(i)).getTitle());
        }
        HintSpinnerAdapter adapter = new HintSpinnerAdapter(activity, titles);
        activity.citySpinner.setAdapter(adapter);
        // The raw list is handed over so a position can be mapped back to its Province. An empty
        // list leaves only the hint.
        activity.citySpinner.setOnItemSelectedListener(new SignupCitySelectionListener(this, list));
    }

    @Override
    public void onFailure(String message) {
        // The failure message is shown as given, and the spinner keeps whatever adapter and
        // listener it already had.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
