/*
 * Lets a signed-in user edit their profile. onCreate binds views and listeners, then calls
 * loadProfile. loadProfile fetches the user, replays the saved favorite labels as clicks on the
 * matching buttons, fills in the birth date, name and photo, and then requests the province list.
 * A new photo comes back through onActivityResult, either through an in-app crop dialog or as an
 * image already returned or cropped. It ends as a JPEG encoded into photoBase64, which uploadPhoto
 * sends. A successful upload calls loadProfile again, so the form is redrawn from the server.
 * Public fields expose this state to the listener classes, each of which receives this activity.
 */
package com.dalteren.app.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalteren.app.Models.User;
import com.dalteren.app.R;
import com.dalteren.app.Views.FontAwesome;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.api.ApiClient;
import app.api.ChatDatabase;
import app.api.EditPhotoRequest;
import app.api.ErrorListenerB;
import app.api.JsonCallbackListenerAlt;
import app.common.AppHelpers;
import app.jalali.DigitConverter;
import app.jalali.ProgressDialogManager;
import app.ui.listeners.ChangePictureDialogListener;
import app.ui.listeners.EditProfileActionClickListener;
import app.ui.listeners.EditProfileDesc9ClickListener;
import app.ui.listeners.EditProfileBackListener;
import app.ui.listeners.EditProfileClickListener;
import app.ui.listeners.EditProfileClickListener2;
import app.ui.listeners.EditProfileCropClickListener;
import app.ui.listeners.EditProfileCropListener;
import app.ui.listeners.EditProfileDetailListener;
import app.ui.listeners.EditProfileDetailListener2;
import app.ui.listeners.EditProfileOptionListener;
import app.ui.listeners.EditProfileDesc7ClickListener;
import app.ui.listeners.EditProfileBirthdayClickListener;
import app.ui.listeners.EditProfileSecondTapListener;
import app.ui.listeners.EditProfileSubmitClickListener;
import app.ui.listeners.EditProfileTapListener;
import app.ui.listeners.EditProfileThirdTapListener;
import app.ui.listeners.EditProfileDesc6ClickListener;
import app.ui.listeners.ProvinceSpinnerCallback;
import app.ui.listeners.SignupDialogDismissListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EditProfileActivity extends AppCompatActivity {

    /**
     * Birth date parts stay 0 until a profile loads; loadProfile then parses them from the user's
     * strings and shows them on birthdayButton.
     */
    public int birthDay = 0, birthMonth = 0, birthYear = 0;
    public String selectedProvince = "", selectedCity = "";
    /**
     * Holds the text of the selected favorite buttons in selection order; toggleFavorite adds and
     * removes entries by that text.
     */
    public List<String> favorites = new ArrayList<>(); //selected favorites

    /**
     * desc1 to desc12 are the favorite-label buttons; their visible text is the value kept in
     * favorites and matched against the saved list in loadProfile.
     */
    public Button birthdayButton, submitButton, desc1, desc2, desc3, desc4, desc5, desc6, desc7, desc8, desc9, desc10, desc11, desc12;
    public FontAwesome backButton;
    public Spinner province, city;
    /**
     * Replaced by the profile response on each successful load, and null until the first one
     * arrives.
     */
    public User currentUser;
    public CircleImageView photo;
    public EditText nameInput;

    /*GET PROFILE IMAGE*/
    public String photoBase64;

    /*DATABASE*/
    public ChatDatabase session;

    /**
     * Created in onCreate; uploadPhoto and loadProfile both go through it.
     */
    public ApiClient api;

    /* PROGRESS BAR*/
    public ProgressDialogManager loadingDialog = new ProgressDialogManager();

    /**
     * Dispatches on request code. Code 1 opens the crop dialog for a successful pick, 203 reads a
     * crop result, 5 uploads the returned image directly, and any other code shows an error toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Only RESULT_OK is handled here, so code 1 with any other result does nothing.
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                View dialogView = LayoutInflater.from(this).inflate(R.layout.crop_image_layout, null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                /*Declare all needed UI elements*/
                CropImageView cropImageView;
                Button cropImageButton, cancel;

                builder.setView(dialogView);
                // With cancelable off, the back key and outside taps do not close the dialog; the
                // cancel button's listener is the way out bound here.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();

                cropImageView = dialogView.findViewById(R.id.cropImageView);
                cropImageButton = dialogView.findViewById(R.id.cropImageGet);
                cancel = dialogView.findViewById(R.id.cropImageCancel);

                /*DISPLAY DIALOG*/
                dialog.show();
                // The image loads asynchronously after the dialog is shown.
                cropImageView.setImageUriAsync(uri);

                cancel.setOnClickListener(new SignupDialogDismissListener(dialog));

                cropImageButton.setOnClickListener(new EditProfileCropClickListener(cropImageView));

                // The completion listener receives both this activity and the dialog.
                cropImageView.setOnCropImageCompleteListener(new EditProfileCropListener(this, dialog));
            }
        } else if (requestCode != 203) {
            // Code 5 with data reads the image straight from the returned URI, with no crop step.
            if (requestCode == 5 && data != null) {
                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(data.getData());
                } catch (Exception e) {
                    Toast.makeText(this, "خطا در ارسال عکس", Toast.LENGTH_LONG).show();
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and has no alpha, which
                // halves decode memory; the JPEG output carries no alpha anyway.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream, null, options);
                // Closed right after decoding, because the bitmap no longer needs the stream.
                AppHelpers.closeQuietly(imageStream);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (bitmap != null)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                byte[] byte_arr = stream.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks. photoBase64 must be set before
                // uploadPhoto, which reads it rather than taking a parameter.
                photoBase64 = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                uploadPhoto();
            } else {
                // Code 5 with null data gets a short toast with one message; every other code
                // reaching here gets a long toast with a different message.
                Toast.makeText(this, ((requestCode == 5 && data == null) ? "خطا در دریافت عکس. لطفا مجددا تلاش کنید" : "خطا در تجزیه اطلاعات دریافتی"), ((requestCode == 5 && data == null) ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG)).show();

            }
        } else {
            /*ON IMAGE CROP*/
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            // Only RESULT_OK and result code 204 are handled; any other crop result is ignored.
            if (resultCode == RESULT_OK) {
                // Same decode, compress, encode and upload steps as code 5, but reading from the
                // cropped image's URI.
                Uri resultUri = result.getUri();
                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(resultUri);
                } catch (Exception e) {
                    Toast.makeText(this, "خطا در ارسال عکس", Toast.LENGTH_LONG).show();
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream, null, options);
                AppHelpers.closeQuietly(imageStream);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (bitmap != null)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                byte[] byte_arr = stream.toByteArray();

                photoBase64 = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                uploadPhoto();
            } else if (resultCode == 204) {
                // The crop error is logged and a short toast is shown; no upload happens on this
                // path.
                Exception error = result.getError();
                Log.e("Cropping Photo", "onActivityResult: " + error.getMessage());
                Toast.makeText(this, "خطا در انجام عملیات", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends photoBase64 with the user token. The progress dialog shown here is dismissed in both
     * callbacks.
     */
    public final void uploadPhoto() {

        loadingDialog.showProgress(this);
        ApiClient.Callback callback = new ApiClient.Callback() {
            @Override
            public void onSuccess(boolean v, Object result) {
                loadingDialog.scheduleDismiss();
                // On success the result is a message string for the toast, and the flag v decides
                // whether loadProfile reruns to show the new photo.
                String message = (String) result;
                Toast.makeText(EditProfileActivity.this, message, Toast.LENGTH_SHORT).show();
                if(v)
                    loadProfile();
            }

            @Override
            public void onFailure(String message) {
                loadingDialog.scheduleDismiss();
                Toast.makeText(EditProfileActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        // Refreshes api.baseUrl first, so the URL is the current base followed by profileImage.
        api.updateBaseUrl(this);
        String url = api.baseUrl + "profileImage";
        // A static flag, so it is shared by every ApiClient instance rather than just this one.
        ApiClient.requestPending = true;
        // Both listeners wrap the same callback defined above.
        api.enqueue(new EditPhotoRequest(api, 1, url, new JsonCallbackListenerAlt(callback), new ErrorListenerB(callback), session.getUserToken(), photoBase64), this);

    }

    public static final int initialValue = 0;

    /**
     * Order matters. session and api exist before the user check and before loadProfile, and every
     * favorite button gets its listener before loadProfile, whose callback replays the saved
     * favorites through callOnClick.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_profile);

        /*DATABASE*/
        session = new ChatDatabase(this);

        api = new ApiClient();

        /*FORCE LOGOUT TO THOSE WHO DO NOT HAVE USER TOKEN*/
        if (!session.hasUser()) {
            // Without a stored user the screen closes before any view is looked up, any listener
            // is bound, or any request is made.
            finish();
            return;
        }

        /*VARIABLES FOR SPINNERS*/
        province = findViewById(R.id.editprofile_spn_province);
        city = findViewById(R.id.editprofile_spn_city);
        birthdayButton = findViewById(R.id.editprofile_spn_bday);

        /*GET UI ELEMENTS*/
        backButton = findViewById(R.id.editprofile_back);
        nameInput = findViewById(R.id.editprofile_name);
        photo = findViewById(R.id.editprofile_photo);
        submitButton = findViewById(R.id.editprofile_submit);

        /*FAVORITE BUTTONS*/
        desc1 = findViewById(R.id.btn_desc1);
        desc2 = findViewById(R.id.btn_desc2);
        desc3 = findViewById(R.id.btn_desc3);
        desc4 = findViewById(R.id.btn_desc4);
        desc5 = findViewById(R.id.btn_desc5);
        desc6 = findViewById(R.id.btn_desc6);
        desc7 = findViewById(R.id.btn_desc7);
        desc8 = findViewById(R.id.btn_desc8);
        desc9 = findViewById(R.id.btn_desc9);
        desc10 = findViewById(R.id.btn_desc10);
        desc11 = findViewById(R.id.btn_desc11);
        desc12 = findViewById(R.id.btn_desc12);

        // Each button gets a different listener class, and each is given this activity;
        // callOnClick in loadProfile fires the listener bound here.
        desc1.setOnClickListener(new EditProfileTapListener(this));
        desc2.setOnClickListener(new EditProfileClickListener(this));
        desc3.setOnClickListener(new EditProfileThirdTapListener(this));
        desc4.setOnClickListener(new EditProfileOptionListener(this));
        desc5.setOnClickListener(new EditProfileSecondTapListener(this));
        desc6.setOnClickListener(new EditProfileDesc6ClickListener(this));
        desc7.setOnClickListener(new EditProfileDesc7ClickListener(this));
        desc8.setOnClickListener(new EditProfileClickListener2(this));
        desc9.setOnClickListener(new EditProfileDesc9ClickListener(this));
        desc10.setOnClickListener(new EditProfileDetailListener2(this));
        desc11.setOnClickListener(new EditProfileDetailListener(this));
        desc12.setOnClickListener(new EditProfileActionClickListener(this));

        birthdayButton.setOnClickListener(new EditProfileBirthdayClickListener(this));

        backButton.setOnClickListener(new EditProfileBackListener(this));

        photo.setOnClickListener(new ChangePictureDialogListener(this));

        loadProfile();

        submitButton.setOnClickListener(new EditProfileSubmitClickListener(this));
    }

    /**
     * Selection is keyed by the button's text. A selected label is restyled as unselected and its
     * first matching entry is removed; otherwise the button is restyled as selected and its text
     * appended. Example: with favorites [A, B], tapping B removes index 1, leaving [A]; tapping C
     * then gives [A, C]. Text is appended only when absent, so toggling alone never creates a
     * duplicate.
     */
    public final void toggleFavorite(Button button) { //SELECT OR REMOVE FAVORITE LABELS
        if (favorites.size() != 0 && favorites.contains(button.getText().toString())) { //if it had been selected before
            button.setBackgroundResource(R.drawable.background_desc_not_selected);
            button.setTextColor(Color.parseColor("#555555"));
            for (int i = 0; i < favorites.size(); i++) {
                if (favorites.get(i).equals(button.getText().toString())) { //we have this in our array
                    // Stops at the first match once it is removed.
                    favorites.remove(i);
                    return;
                }
            }
        } else {//if it wasn't selected before
            button.setBackgroundResource(R.drawable.background_btn);
            button.setTextColor(Color.WHITE);
            favorites.add(button.getText().toString());
        }
    }

    /**
     * Fetches the user with both the user token and the stored token, fills the form on success,
     * and closes the screen on failure, including when it runs after a photo upload.
     */
    public final void loadProfile() {
        loadingDialog.showProgress(this);
        api.getMe(session.getUserToken(), session.getStoredToken(), this, new ApiClient.Callback() {
            @Override
            public void onSuccess(boolean v, Object result) {
                User user = (User) result;
                loadingDialog.scheduleDismiss();
                // Stored first, because the date, name and photo below are read from currentUser.
                currentUser = user;

                // The saved value is comma-separated. Empty pieces are skipped, and labels
                // matching no button are ignored. Labels already selected are skipped, so the
                // reload after a photo change does not toggle them off again.
                for (String s : user.getFav().split(",")) {
                    if (!s.isEmpty() && !favorites.contains(s)) {
                        // Each label is compared with the buttons in order and only the first
                        // match is clicked; that click runs the listener bound in onCreate.
                        if (desc1.getText().toString().equals(s)) {
                            desc1.callOnClick();
                        }  else if (desc2.getText().toString().equals(s)) {
                            desc2.callOnClick();
                        }  else if (desc3.getText().toString().equals(s)) {
                            desc3.callOnClick();
                        }  else if (desc4.getText().toString().equals(s)) {
                            desc4.callOnClick();
                        }  else if (desc5.getText().toString().equals(s)) {
                            desc5.callOnClick();
                        }  else if (desc6.getText().toString().equals(s)) {
                            desc6.callOnClick();
                        }  else if (desc7.getText().toString().equals(s)) {
                            desc7.callOnClick();
                        }  else if (desc8.getText().toString().equals(s)) {
                            desc8.callOnClick();
                        }  else if (desc9.getText().toString().equals(s)) {
                            desc9.callOnClick();
                        }  else if (desc10.getText().toString().equals(s)) {
                            desc10.callOnClick();
                        }  else if (desc11.getText().toString().equals(s)) {
                            desc11.callOnClick();
                        }  else if (desc12.getText().toString().equals(s)) {
                            desc12.callOnClick();
                        }
                    }
                }

                // Day, month and year arrive as strings and are parsed as base-10 ints.
                birthDay = Integer.parseInt(currentUser.getBday());
                birthMonth = Integer.parseInt(currentUser.getBmonth());
                birthYear = Integer.parseInt(currentUser.getByear());
                // Written as year / month / day. For example, "1370", "5" and "9" give 1370 / 5 /
                // 9 before the digits are converted.
                birthdayButton.setText(DigitConverter.toPersianDigits(birthYear + " / " + birthMonth + " / " + birthDay));

                /*SET NAME*/
                nameInput.setText(currentUser.getName());
                /*SET PHOTO*/
                AppHelpers.loadImage(EditProfileActivity.this, currentUser.getPhoto(), photo);

                // Provinces are requested only after the profile has loaded, so a failed profile
                // load never reaches this request.
                api.getProvinces(EditProfileActivity.this, new ProvinceSpinnerCallback(EditProfileActivity.this));
            }

            @Override
            public void onFailure(String message) {
                // Without a loaded user there is nothing to edit, so the screen closes after the
                // message is shown.
                loadingDialog.scheduleDismiss();
                Toast.makeText(EditProfileActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
