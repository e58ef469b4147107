/*
 * Collects a new user's profile on the SMS sign-up screen and keeps it in public fields that the
 * separate listener objects can reach through the activity they are given. onCreate closes the
 * screen unless the launching intent carries both a non-empty phone and code extra. Otherwise it
 * binds the views, attaches a listener to every button, starts the province request and fills the
 * city spinner with a single placeholder. toggleDescription keeps selectedDescriptions in step
 * with the highlighted description buttons. onActivityResult turns a picked or cropped image into
 * photoBitmap plus a Base64 JPEG in photoBase64, and refreshPhotoPreview then shows it.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalteren.app.R;
import com.dalteren.app.Models.Province;
import com.dalteren.app.Views.FontAwesome;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.common.AppHelpers;
import app.ui.listeners.SignupSmsCropListener;
import app.ui.listeners.SignupSmsFirstActionClickListener;
import app.ui.listeners.SignupSmsSecondActionClickListener;
import app.ui.listeners.SignupImagePickClickListener;
import app.ui.listeners.SignupProvinceSelectionListener;
import app.ui.listeners.CropConfirmClickListener;
import app.ui.listeners.SignupSubmitClickListener;
import app.ui.listeners.SignupSmsClickListener;
import app.ui.listeners.SignupSmsDesc3ClickListener;
import app.ui.listeners.SignupSmsOptionListener;
import app.ui.listeners.SignupSmsBackListener;
import app.ui.listeners.SmsOptionSelectListener;
import app.ui.listeners.SignupSmsDesc1ClickListener;
import app.ui.listeners.SignupSmsDesc9ClickListener;
import app.ui.listeners.SignupSmsDesc12ClickListener;
import app.ui.listeners.SignupSmsDesc2ClickListener;
import app.ui.listeners.SignupSmsSecondClickListener;
import app.ui.listeners.SignupSmsThirdClickListener;
import app.ui.listeners.SignupDialogDismissListenerTwo;
import app.ui.listeners.SignupSmsFourthClickListener;
import app.ui.listeners.SignupSmsDesc8ClickListener;
import app.ui.listeners.SignupSmsDesc5ClickListener;
import app.adapters.HintSpinnerAdapter;
import app.api.ChatDatabase;
import app.api.ApiClient;
import app.jalali.ProgressDialogManager;
import app.util.ViewInflater;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Views and form state are public, and each listener built in onCreate receives this activity, so
 * the shared sign-up state lives here rather than in the listeners.
 */
public class SignupSMSActivity extends AppCompatActivity {

    public FontAwesome backButton;

    public CircleImageView profileImage;

    public EditText nameInput;

    public Button birthdayButton;
    public Button genderMaleButton;
    public Button genderFemaleButton;
    public Spinner provinceSpinner;
    public Spinner citySpinner;
    public Button submitButton;
    public Button descButton1;
    public Button descButton2;
    public Button descButton3;
    public Button descButton4;
    public Button descButton5;
    public Button descButton6;
    public Button descButton7;
    public Button descButton8;
    public Button descButton9;
    public Button descButton10;
    public Button descButton11;
    public Button descButton12;

    /**
     * Empty strings and zeros are the starting values, before the user has made any choice.
     */
    public String selectedGender = "";
    public int selectedDay = 0;
    public int selectedMonth = 0;
    public int selectedYear = 0;
    public String selectedProvince = "";
    public String selectedCity = "";
    public String code = "";
    public String phone = "";
    public static final int defaultValue = 0;
    /**
     * Holds the visible text of each highlighted description button, in the order the buttons were
     * switched on; it is matched by text, not by button identity.
     */
    public List<String> selectedDescriptions = new ArrayList<>();

    public ProgressDialogManager progressDialog = new ProgressDialogManager();
    /**
     * Built during field initialization with the activity as its context, so it exists before
     * onCreate runs.
     */
    public ChatDatabase session = new ChatDatabase(this);

    public ApiClient api = new ApiClient();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_s_m_s);

        Intent intent = getIntent();
        // finish() only schedules the close and does not stop this method, so the nested else
        // branches are what keep the view setup from running on a bad intent.
        if (intent == null) {
            finish();
        } else {
            Bundle extras = intent.getExtras();
            if (extras == null || extras.isEmpty()) {
                finish();
            } else {
                // Both extras default to "", so a missing key takes the same finish() path as an
                // empty value.
                phone = extras.getString("accx", "");
                code = extras.getString("aaaaccx", "");
                if (phone.isEmpty() || code.isEmpty()) {
                    finish();
                } else {
                    genderMaleButton = findViewById(R.id.gender_male);
                    genderFemaleButton = findViewById(R.id.gender_female);

                    // The two gender buttons get different listener classes rather than one shared
                    // listener.
                    genderMaleButton.setOnClickListener(new SmsOptionSelectListener(this));
                    genderFemaleButton.setOnClickListener(new SignupSmsOptionListener(this));

                    provinceSpinner = findViewById(R.id.signup_spn_province);
                    citySpinner = findViewById(R.id.signup_spn_city);
                    birthdayButton = findViewById(R.id.signup_spn_bday);
                    backButton = findViewById(R.id.signup_back);
                    submitButton = findViewById(R.id.signup_submit);
                    nameInput = findViewById(R.id.signup_name);
                    descButton1 = findViewById(R.id.btn_desc1);
                    descButton2 = findViewById(R.id.btn_desc2);
                    descButton3 = findViewById(R.id.btn_desc3);
                    descButton4 = findViewById(R.id.btn_desc4);
                    descButton5 = findViewById(R.id.btn_desc5);
                    descButton6 = findViewById(R.id.btn_desc6);
                    descButton7 = findViewById(R.id.btn_desc7);
                    descButton8 = findViewById(R.id.btn_desc8);
                    descButton9 = findViewById(R.id.btn_desc9);
                    descButton10 = findViewById(R.id.btn_desc10);
                    descButton11 = findViewById(R.id.btn_desc11);
                    descButton12 = findViewById(R.id.btn_desc12);

                    profileImage = findViewById(R.id.signup_profile);

                    // Each of the twelve description buttons gets its own listener class, each
                    // constructed with this activity.
                    descButton1.setOnClickListener(new SignupSmsDesc1ClickListener(this));
                    descButton2.setOnClickListener(new SignupSmsDesc2ClickListener(this));
                    descButton3.setOnClickListener(new SignupSmsDesc3ClickListener(this));
                    descButton4.setOnClickListener(new SignupSmsSecondActionClickListener(this));
                    descButton5.setOnClickListener(new SignupSmsDesc5ClickListener(this));
                    descButton6.setOnClickListener(new SignupSmsThirdClickListener(this));
                    descButton7.setOnClickListener(new SignupSmsSecondClickListener(this));
                    descButton8.setOnClickListener(new SignupSmsDesc8ClickListener(this));
                    descButton9.setOnClickListener(new SignupSmsDesc9ClickListener(this));
                    descButton10.setOnClickListener(new SignupSmsFirstActionClickListener(this));
                    descButton11.setOnClickListener(new SignupSmsFourthClickListener(this));
                    descButton12.setOnClickListener(new SignupSmsDesc12ClickListener(this));

                    birthdayButton.setOnClickListener(new SignupSmsClickListener(this));
                    backButton.setOnClickListener(new SignupSmsBackListener(this));
                    profileImage.setOnClickListener(new SignupImagePickClickListener(this));

                    // The callback is a SignupProvinceHolder, so inside onSuccess `this` is the
                    // holder; that holder goes to SignupProvinceSelectionListener, which reaches
                    // the activity through its activity field.
                    api.getProvinces(this, new SignupProvinceHolder() {
                        @Override
                        public void onSuccess(boolean result, Object data) {
                            // Unchecked cast: the response data must be a List of Province, or
                            // this throws ClassCastException.
                            List<Province> provinces = (List<Province>) data;
                            ArrayList<String> spinnerArray = new ArrayList<String>();
                            String hint = "استان";
                            // The hint sits at position 0, so province i in the list appears at
                            // spinner position i + 1; for example, the first province is at
                            // position 1.
                            spinnerArray.add(hint);
                            for (int i = 0; i < provinces.size(); i++) {
                                spinnerArray.add(provinces.get(i).getTitle());
                            }
                            HintSpinnerAdapter adapter = new HintSpinnerAdapter(SignupSMSActivity.this, spinnerArray);
                            provinceSpinner.setAdapter(adapter);
                            provinceSpinner.setOnItemSelectedListener(new SignupProvinceSelectionListener(this, provinces));
                        }

                        @Override
                        public void onFailure(String error) {
                            Toast.makeText(SignupSMSActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    });

                    submitButton.setOnClickListener(new SignupSubmitClickListener(this));

                    // Until a province is chosen, the city spinner holds only this one placeholder
                    // entry.
                    ArrayList<String> spinnerArray = new ArrayList<String>();
                    spinnerArray.add("ابتدا استان را انتخاب نمایید");
                    HintSpinnerAdapter adapterCity = new HintSpinnerAdapter(this, spinnerArray);
                    citySpinner.setAdapter(adapterCity);
                    // Both callbacks clear selectedCity, so any pick made in this spinner leaves
                    // it empty.
                    citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedCity = "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            selectedCity = "";
                        }
                    });
                }
            }
        }
    }

    /**
     * Flips one button between selected and unselected, keyed on its text. Example: a first tap on
     * a button labelled "A" turns it white on the highlighted background and appends "A". A second
     * tap finds "A", restores the grey #555555 look and removes that entry. The size check skips
     * the contains() call when nothing is selected yet.
     */
    public final void toggleDescription(Button button) {
        if (selectedDescriptions.size() != 0 && selectedDescriptions.contains(button.getText().toString())) {
            button.setBackgroundResource(R.drawable.background_desc_not_selected);
            button.setTextColor(Color.parseColor("#555555"));
            // Only the first equal entry is removed; the break is needed because remove(i) shifts
            // later items down one index.
            for (int i = 0; i < selectedDescriptions.size(); i++) {
                if (selectedDescriptions.get(i).equals(button.getText().toString())) {
                    selectedDescriptions.remove(i);
                    break;
                }
            }
        } else {
            button.setBackgroundResource(R.drawable.background_btn);
            button.setTextColor(Color.WHITE);
            selectedDescriptions.add(button.getText().toString());
        }
    }

    /**
     * photoBase64 starts as "0", not empty, and photoBitmap stays null until an image has been
     * decoded.
     */
    public String photoBase64 = "0";
    public Bitmap photoBitmap = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes are handled: 1 opens the crop dialog, 5 decodes an image directly,
        // and 203 decodes the cropped result. Any other code shows an error toast.
        if (requestCode == 1) {
            // Picked image: show it in a crop dialog
            if (resultCode == RESULT_OK) {
                // The intent is assumed to be present whenever the result is RESULT_OK.
                Uri selectedImage = data.getData();
                View cropView = LayoutInflater.from(this).inflate(R.layout.crop_image_layout, null, false);
                AlertDialog.Builder cropDialogBuilder = new AlertDialog.Builder(this);
                cropDialogBuilder.setView(cropView);
                // The dialog is not cancelable, so it closes only through the cancel button's
                // listener or through the crop-complete listener.
                cropDialogBuilder.setCancelable(false);
                AlertDialog cropDialog = cropDialogBuilder.create();
                CropImageView cropImageView = (CropImageView) cropView.findViewById(R.id.cropImageView);
                Button cropImageGet = (Button) cropView.findViewById(R.id.cropImageGet);
                Button cropImageCancel = (Button) cropView.findViewById(R.id.cropImageCancel);
                // The image loads asynchronously after the dialog is shown, so the crop view may
                // briefly appear empty.
                cropDialog.show();
                cropImageView.setImageUriAsync(selectedImage);
                cropImageCancel.setOnClickListener(new SignupDialogDismissListenerTwo(cropDialog));
                // The confirm button only starts the crop. SignupSmsCropListener receives the
                // dialog so it can handle the finished crop and close the dialog.
                cropImageGet.setOnClickListener(new CropConfirmClickListener(cropImageView));
                cropImageView.setOnCropImageCompleteListener(new SignupSmsCropListener(this, cropDialog));
            }
        } else if (requestCode == 5) {
            // A null intent skips decoding and leaves any earlier photo in place.
            if (data != null) {
                InputStream imageStream = null;
                // If the stream can't be opened, the early return keeps photoBitmap and
                // photoBase64 unchanged.
                try {
                    imageStream = getContentResolver().openInputStream(data.getData());
                } catch (Exception e) {
                    Toast.makeText(SignupSMSActivity.this, "خطا در ارسال عکس", Toast.LENGTH_LONG).show();
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel with no alpha, which halves memory compared
                // with ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                photoBitmap = BitmapFactory.decodeStream(imageStream, null, options);
                AppHelpers.closeQuietly(imageStream);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // If decoding fails, nothing is written and the byte array is empty.
                // encodeToString then yields "", and refreshPhotoPreview shows its retry toast
                // instead of an image.
                if (photoBitmap != null) {
                    photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                }
                // Base64.DEFAULT inserts line breaks into the output, so photoBase64 can span
                // several lines.
                photoBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                refreshPhotoPreview();
            } else {
                Toast.makeText(SignupSMSActivity.this, "خطا در دریافت عکس. لطفا مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 203) {
            // Result of the crop screen
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // The crop result is read before the result code is checked. On RESULT_OK, the cropped
            // file's Uri goes through the same decode-and-encode steps as request code 5.
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(resultUri);
                } catch (Exception e) {
                    Toast.makeText(SignupSMSActivity.this, "خطا در ارسال عکس", Toast.LENGTH_LONG).show();
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                photoBitmap = BitmapFactory.decodeStream(imageStream, null, options);
                AppHelpers.closeQuietly(imageStream);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                if (photoBitmap != null) {
                    photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                }
                photoBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                refreshPhotoPreview();
            } else if (resultCode == 204) {
                Exception error = result.getError();
                // Logs "onActivityResult: " followed by the crop error's message.
                Log.e("Cropping Photo", ViewInflater.newBuilder("onActivityResult: ").append(error.getMessage()).toString());
                Toast.makeText(SignupSMSActivity.this, "خطا در انجام عملیات", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "خطا در تجزیه اطلاعات دریافتی", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The check uses photoBase64, not photoBitmap. The preview is set whenever the string is
     * non-empty, which includes its starting value "0".
     */
    public final void refreshPhotoPreview() {
        if (!photoBase64.isEmpty()) {
            profileImage.setImageBitmap(photoBitmap);
        } else {
            Toast.makeText(SignupSMSActivity.this, "لطفا دوباره عکس رو انتخاب کنید", Toast.LENGTH_SHORT).show();
        }
    }

    // The getProvinces callback; SignupProvinceSelectionListener reads its activity
    public abstract class SignupProvinceHolder implements ApiClient.Callback {
        /**
         * Captures the enclosing activity, so code holding only the holder can still reach the
         * sign-up form.
         */
        public final SignupSMSActivity activity = SignupSMSActivity.this;
    }
}
