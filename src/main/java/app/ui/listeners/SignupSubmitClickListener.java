/*
 * Validates the SMS signup form on SignupSMSActivity. When it passes, the form goes to the
 * signupSMS endpoint as a ProfileSetupRequest with the phone, code, gender, name, location, birth
 * date, comma-joined interests and photoBase64. Responses reach a SignupCallback through the token
 * and connection-error listeners; that callback saves the session or toasts the error. A failed
 * check instead shows its own message as a toast.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ConnectionErrorListener10;
import app.api.ProfileSetupRequest;
import app.api.TokenResponseListener2;
import com.dalteren.app.Activities.SignupSMSActivity;

import app.util.ViewInflater;

public final class SignupSubmitClickListener
        implements View.OnClickListener {
    private final SignupSMSActivity activity;

    public SignupSubmitClickListener(SignupSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        SignupSMSActivity activity = this.activity;
        String name = ViewInflater.textOf(activity.nameInput);
        String err = "";
        // Checks run in this order and stop at the first failure: name, at least one interest,
        // birth date, selectedProvince and selectedCity, then selectedGender.
        if (name.isEmpty()) {
            err = "وارد کردن نام الزامیست";
        } else if (activity.selectedDescriptions.size() < 1) {
            err = "انتخاب حداقل یک علاقه مندی الزامیست";
        } else if (activity.selectedDay == 0 || activity.selectedMonth == 0 || activity.selectedYear == 0) {
            err = "لطفا تاریخ تولد خود را به شکل صحیح وارد کنید";
        } else if (activity.selectedProvince.isEmpty() || activity.selectedCity.isEmpty()) {
            err = "لطفا شهر و استان خود را به درستی انتخاب نمایید";
        } else if (activity.selectedGender.isEmpty()) {
            err = "لطفا جنسیت خود را مشخص کنید";
        } else {
            // Same comma join as the edit profile form: ["a", "b"] gives "a,b", and a single item
            // is sent alone with no comma.
            StringBuilder str = new StringBuilder("");
            int count = activity.selectedDescriptions.size();
            int index = 0;
            while (index < count) {
                str.append(activity.selectedDescriptions.get(index));
                if (++index < count) {
                    str.append(",");
                }
            }
            // The progress dialog is shown before queuing; SignupCallback dismisses it on both
            // success and failure.
            activity.progressDialog.showProgress(activity);
            ApiClient api = activity.api;
            String phone = activity.phone;
            String code = activity.code;
            String gender = activity.selectedGender;
            String province = activity.selectedProvince;
            String city = activity.selectedCity;
            String day = String.valueOf(activity.selectedDay);
            String month = String.valueOf(activity.selectedMonth);
            String year = String.valueOf(activity.selectedYear);
            String descriptions = str.toString();
            String photoBase64 = activity.photoBase64;

            SignupCallback callback = new SignupCallback(activity);

            // Refreshing the base URL before reading baseUrl builds the signupSMS path on the
            // current base.
            api.updateBaseUrl(activity);

            String url = api.baseUrl + "signupSMS";

            ProfileSetupRequest request = new ProfileSetupRequest(api, 1, url,
                    new TokenResponseListener2(callback),
                    new ConnectionErrorListener10(callback),
                    phone, code, gender, name, province, city, day, month, year, descriptions, photoBase64);
            api.enqueue(request, activity);
            // Returning skips the toast, so the toast is reached only when err holds one of the
            // messages above.
            return;
        }
        Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
    }
}
