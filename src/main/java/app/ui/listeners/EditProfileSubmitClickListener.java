/*
 * Validates the edit profile form and, if every check passes, sends it to the server's editProfile
 * endpoint through ApiClient; otherwise it shows the first failing check as a toast. Results go to
 * an EditProfileResultCallback, wrapped by the response and connection-error listeners. The
 * loading dialog is shown just before the request is queued.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ConnectionErrorListener6;
import app.api.EditProfileRequest;
import app.api.ResultMessageResetListener;
import com.dalteren.app.Activities.EditProfileActivity;

import app.util.ViewInflater;

public final class EditProfileSubmitClickListener
        implements View.OnClickListener {
    private final EditProfileActivity activity;

    public EditProfileSubmitClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        EditProfileActivity activity = this.activity;
        String name = ViewInflater.textOf(activity.nameInput);
        String err = "";
        // Checks stop at the first failure in this order: name, at least one favorite, all three
        // birth-date parts nonzero, then selectedProvince and selectedCity.
        if (name.isEmpty()) {
            err = "وارد کردن نام الزامیست";
        } else if (activity.favorites.size() < 1) {
            err = "انتخاب حداقل یک علاقه مندی الزامیست";
        } else if (activity.birthDay == 0 || activity.birthMonth == 0 || activity.birthYear == 0) {
            err = "لطفا تاریخ تولد خود را به شکل صحیح وارد کنید";
        } else if (activity.selectedProvince.isEmpty() || activity.selectedCity.isEmpty()) {
            err = "لطفا شهر و استان خود را به درستی انتخاب نمایید";
        } else {
            // Joins favorites with commas and no trailing separator: for [3, 7, 9] the loop
            // appends 3, ",", 7, ",", 9, giving "3,7,9". A comma is added only while ++index is
            // still below count.
            StringBuilder str = new StringBuilder("");
            int count = activity.favorites.size();
            int index = 0;
            while (index < count) {
                str.append(activity.favorites.get(index));
                if (++index < count) {
                    str.append(",");
                }
            }

            activity.loadingDialog.showProgress(activity);

            ApiClient api = activity.api;
            String token = activity.session.getUserToken();
            String cityId = activity.selectedProvince;
            String provinceId = activity.selectedCity;
            String day = String.valueOf(activity.birthDay);
            String month = String.valueOf(activity.birthMonth);
            String year = String.valueOf(activity.birthYear);
            String descriptions = str.toString();

            EditProfileResultCallback callback = new EditProfileResultCallback(activity);

            // updateBaseUrl runs before baseUrl is read, so the URL is built from the refreshed
            // base.
            api.updateBaseUrl(activity);

            String url = api.baseUrl + "editProfile";

            ApiClient.requestPending = true;
            EditProfileRequest request = new EditProfileRequest(api, 1, url, new ResultMessageResetListener(callback), new ConnectionErrorListener6(callback), token, name, cityId, provinceId, day, month, year, descriptions);
            api.enqueue(request, activity);
            // Returning here skips the toast below, which runs only when a check set err.
            return;
        }

        Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
    }
}
