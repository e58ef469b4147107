/*
 * Collects the remaining profile fields of a new account and submits them, together with
 * credentials taken from the launching intent, as one RegistrationRequest. onCreate closes the
 * screen unless all five intent extras are present and non-empty. It then wires twelve toggle
 * buttons into selectedDescriptions, a birthday picker into the three birth ints, a province list
 * fetched through ApiClient into the province spinner, and an image picker whose results flow
 * through onActivityResult into selectedBitmap and the Base64 string encodedImage. The submit
 * handler validates the fields in a fixed order, joins the interests with commas and enqueues the
 * request; on success the response is saved through ChatDatabase and DashboardActivity opens.
 * State lives in public fields, which the helper listeners given this activity can reach.
 */
package com.dalteren.app.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import com.dalteren.app.Models.Province;
import com.dalteren.app.R;
import com.dalteren.app.Views.FontAwesome;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.common.AppHelpers;
import app.util.ViewInflater;

import app.ui.listeners.SignupProvinceSpinnerListener;
import app.ui.listeners.SignupCropCallback;
import app.ui.listeners.SignupCropClickListener;
import app.ui.listeners.SignupDialogCancelListener;
import app.adapters.HintSpinnerAdapter;
import app.api.ApiClient;
import app.api.ChatDatabase;
import app.api.ConnectionErrorListenerC;
import app.api.RegistrationRequest;
import app.api.TokenResponseListener3;
import app.jalali.BirthdayPicker;
import app.jalali.DigitConverter;
import app.jalali.ProgressDialogManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SignupActivity extends AppCompatActivity {

    /**
     * Each part stays 0 until the birthday picker reports a date, and submit treats any part still
     * at 0 as no date chosen.
     */
    public int birthYear = 0, birthMonth = 0, birthDay = 0;
    /**
     * Submit refuses to send while either name is empty.
     */
    public String provinceName = "", cityName = "";
    /**
     * Filled from the intent extras in onCreate, which finishes the activity if any of them is
     * null or empty, so after onCreate all five are non-empty.
     */
    public String gender = "", accountType = "", username = "", password = "", phone = "";
    /**
     * Holds the visible text of each toggled interest button in click order; toggleDescription
     * adds and removes entries, and submit joins them with commas, e.g. ["a", "b"] becomes "a,b".
     */
    public List<String> selectedDescriptions = new ArrayList<String>();
    public Button birthdayButton,
            descButton1,
            descButton2,
            descButton3,
            descButton4,
            descButton5,
            descButton6,
            descButton7,
            descButton8,
            descButton9,
            descButton10,
            descButton11,
            descButton12,
            submitButton;
    public CircleImageView profileImage;
    public Spinner provinceSpinner, citySpinner;
    public EditText nameInput;
    public static final int DEFAULT_INDEX = 0;
    public FontAwesome backButton;
    public ProgressDialogManager loadingDialog = new ProgressDialogManager();
    /**
     * Built when the activity object is constructed, with the activity itself as its argument.
     */
    public ChatDatabase sessionManager = new ChatDatabase(this);
    public ApiClient accountService = new ApiClient();
    /**
     * Base64 text of the JPEG-compressed profile image; it stays empty until an image decodes, and
     * it is sent unchanged in the registration request either way.
     */
    public String encodedImage = "";
    /**
     * Last decoded image, shown on profileImage by refreshProfileImage.
     */
    public Bitmap selectedBitmap = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Without an intent or its extras there are no credentials to register, so the activity
        // closes at once, and the return keeps the view wiring below from running.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            finish();
            return;
        }

        // Each value is read under its own key, and only values stored under exactly these keys by
        // the launching screen arrive here.
        username = extras.getString("asdbb");
        password = extras.getString("asdcc");
        phone = extras.getString("asddd");
        gender = extras.getString("asd");
        accountType = extras.getString("asdaa");

        // Any missing or empty value ends the activity before any view is looked up, so the rest
        // of the class can rely on all five being set.
        if (
                username == null || username.isEmpty() ||
                        password == null || password.isEmpty() ||
                        phone == null || phone.isEmpty() ||
                        gender == null || gender.isEmpty() ||
                        accountType == null || accountType.isEmpty()
        ) {
            finish();
            return;
        }

        // These lookups need the setContentView call above, and each cast assumes the layout
        // declares that widget type under that id.
        provinceSpinner = (Spinner) findViewById(R.id.signup_spn_province);
        citySpinner = (Spinner) findViewById(R.id.signup_spn_city);
        birthdayButton = (Button) findViewById(R.id.signup_spn_bday);
        backButton = (FontAwesome) findViewById(R.id.signup_back);
        submitButton = (Button) findViewById(R.id.signup_submit);
        nameInput = (EditText) findViewById(R.id.signup_name);
        descButton1 = (Button) findViewById(R.id.btn_desc1);
        descButton2 = (Button) findViewById(R.id.btn_desc2);
        descButton3 = (Button) findViewById(R.id.btn_desc3);
        descButton4 = (Button) findViewById(R.id.btn_desc4);
        descButton5 = (Button) findViewById(R.id.btn_desc5);
        descButton6 = (Button) findViewById(R.id.btn_desc6);
        descButton7 = (Button) findViewById(R.id.btn_desc7);
        descButton8 = (Button) findViewById(R.id.btn_desc8);
        descButton9 = (Button) findViewById(R.id.btn_desc9);
        descButton10 = (Button) findViewById(R.id.btn_desc10);
        descButton11 = (Button) findViewById(R.id.btn_desc11);
        descButton12 = (Button) findViewById(R.id.btn_desc12);
        profileImage = (CircleImageView) findViewById(R.id.signup_profile);

        // Each of the twelve buttons passes itself to toggleDescription, so the button's current
        // text is what gets stored and later sent.
        descButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDescription(
                        SignupActivity.this,
                        descButton1
                );
            }
        });
        descButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDescription(
                        SignupActivity.this,
                        descButton2
                );
            }
        });
        descButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDescription(
                        SignupActivity.this,
                        descButton3
                );
            }
        });
        descButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDescription(
                        SignupActivity.this,
                        descButton4
                );
            }
        });
        descButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDescription(
                        SignupActivity.this,
                        descButton5
                );
            }
        });
        descButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDescription(
                        SignupActivity.this,
                        descButton6
                );
            }
        });
        descButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDescription(
                        SignupActivity.this,
                        descButton7
                );
            }
        });
        descButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDescription(
                        SignupActivity.this,
                        descButton8
                );
            }
        });
        descButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDescription(
                        SignupActivity.this,
                        descButton9
                );
            }
        });
        descButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDescription(
                        SignupActivity.this,
                        descButton10
                );
            }
        });
        descButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDescription(
                        SignupActivity.this,
                        descButton11
                );
            }
        });
        descButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDescription(
                        SignupActivity.this,
                        descButton12
                );
            }
        });

        birthdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on every click, so no state carries over between openings.
                BirthdayPicker picker = new BirthdayPicker();
                picker.show(SignupActivity.this, new BirthdayPicker.DatePickerListener() {
                    @Override
                    public void onDateSelected(int day, int month, int year) {
                        // The picker passes (day, month, year); it is shown as day / month / year
                        // in Persian digits, and only the text changes, not the stored ints.
                        birthdayButton.setText(
                                DigitConverter.toPersianDigits(day + " / " + month + " / " + year)
                        );
                        // Stored only after the text is updated; a later valid pick overwrites all
                        // three parts.
                        birthYear = year;
                        birthMonth = month;
                        birthDay = day;
                        // Black text marks that a date has been set.
                        birthdayButton.setTextColor(Color.BLACK);
                    }

                    @Override
                    public void onDateInvalid() {
                        // An invalid pick leaves the three birth ints unchanged, so submit still
                        // fails unless an earlier pick set them.
                        Toast.makeText(
                                SignupActivity.this,
                                "لطفا به درستی تاریخ را انتخاب کنید",
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                });
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        /**===============================================================**
         * Launch an intent when profile image is clicked:
         * Intent Launched to request image selection
         **===============================================================**/
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 routes the chosen image to the crop-dialog branch of
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, "لطفا برای ادامه یک مورد را انتخاب کنید"), 1);
            }
        });


        // The handler is an inner ProvinceSpinnerHandler, so besides the callback methods it
        // carries a reference to this activity.
        accountService.getProvinces(this, new ProvinceSpinnerHandler() {
            @Override
            public void onSuccess(boolean success, Object response) {
                List mList = (List) response;
                List<String> states_title = new ArrayList<>();
                // The hint item at index 0 shifts every province down by one, so spinner position
                // p shows the title of mList item p-1, e.g. position 1 is the first province.
                states_title.add("استان");
                // adding items to the string list
                for (int i = 0; i < mList.size(); i++) {
                    // Each element is cast to Province; any other element type would throw
                    // ClassCastException here.
                    Province s = (Province) mList.get(i);
                    states_title.add(s.getTitle());
                }
                HintSpinnerAdapter adapter = new HintSpinnerAdapter(
                        SignupActivity.this,
                        states_title
                );
                provinceSpinner.setAdapter(adapter);
                // The listener receives the handler itself, not the activity, together with the
                // raw province list.
                provinceSpinner.setOnItemSelectedListener(new SignupProvinceSpinnerListener(this, mList));
            }

            @Override
            public void onFailure(String message) {
                // On failure only the message is shown; this code sets no adapter on
                // provinceSpinner in that case.
                Toast.makeText(
                        SignupActivity.this,
                        message, Toast.LENGTH_SHORT
                ).show();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order and only the first failing check's message is
                // shown, e.g. an empty name hides a missing date.
                String errorMsg = "";
                String name = ViewInflater.textOf(nameInput);
                if (name.isEmpty()) {
                    errorMsg = "وارد کردن نام الزامیست";
                } else if (selectedDescriptions.size() < 1) {
                    errorMsg = "انتخاب حداقل یک علاقه مندی الزامیست";
                } else if (birthYear == 0 || birthMonth == 0 || birthDay == 0) {
                    errorMsg = "لطفا تاریخ تولد خود را به شکل صحیح وارد کنید";
                } else if (provinceName.isEmpty() || cityName.isEmpty()) {
                    errorMsg = "لطفا شهر و استان خود را به درستی انتخاب نمایید";
                } else {
                    // Commas go only between entries: three entries a, b, c give "a,b,c" with no
                    // trailing comma, and one entry gives that text alone.
                    StringBuilder result = new StringBuilder("");
                    int len = selectedDescriptions.size();
                    for (int i =0;i<len;i++) {

                        result.append(selectedDescriptions.get(i));
                        if ((i+1) < len){
                            result.append(",");
                        }
                    }
                    // The progress dialog opens before the request is enqueued, and both callback
                    // paths below dismiss it.
                    loadingDialog.showProgress(SignupActivity.this);
                    ApiClient.Callback callback = new ApiClient.Callback() {
                        @Override
                        public void onSuccess(boolean success, Object response) {
                            // The response is cast to String and saved with the username before
                            // DashboardActivity starts; finish then removes this screen from the
                            // back stack.
                            String responseString = (String) response;
                            loadingDialog.dismissDialog();
                            sessionManager.saveUser(responseString, username);
                            startActivity(new Intent(SignupActivity.this, DashboardActivity.class));
                            finish();
                        }

                        @Override
                        public void onFailure(String message) {
                            loadingDialog.dismissDialog();
                            Toast.makeText(
                                    SignupActivity.this,
                                    message, Toast.LENGTH_SHORT
                            ).show();
                        }
                    };
                    // updateBaseUrl is called before enqueue on every submit.
                    accountService.updateBaseUrl(SignupActivity.this);
                    // The path segment is appended directly to baseUrl with no separator added.
                    String url = accountService.baseUrl + "signup2";
                    // Both listeners are built around the same callback, and the birth parts are
                    // sent as plain decimal text, e.g. day 5 becomes "5" with no zero padding.
                    accountService.enqueue(
                            new RegistrationRequest(
                                    accountService,
                                    1,
                                    url,
                                    new TokenResponseListener3(callback),
                                    new ConnectionErrorListenerC(callback),
                                    username,
                                    phone,
                                    password,
                                    gender,
                                    accountType,
                                    name,
                                    provinceName,
                                    cityName,
                                    String.valueOf(birthDay),
                                    String.valueOf(birthMonth),
                                    String.valueOf(birthYear),
                                    result.toString(),
                                    encodedImage
                            ),
                            SignupActivity.this
                    );
                    // Returning here skips the error toast below, which is reached only when a
                    // validation check failed and set errorMsg.
                    return;
                }
                Toast.makeText(
                        SignupActivity.this,
                        errorMsg, Toast.LENGTH_SHORT
                ).show();
            }
        });

        // Creating adapter for spinner
        List<String> states_title = new ArrayList<>();
        // Until a province is chosen, the city spinner holds only this one prompt item.
        states_title.add("ابتدا استان را انتخاب نمایید");
        HintSpinnerAdapter cityDataAdapter = new HintSpinnerAdapter(
                this,
                states_title
        );

        // attaching data adapter to spinner
        citySpinner.setAdapter(cityDataAdapter);

        // Every selection or clearing on the city spinner sets cityName to empty, which the submit
        // check treats as no city chosen.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                cityName = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                cityName = "";
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the gallery pick: the chosen image opens in a crop dialog instead of
        // being decoded here.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = data.getData();
                View mView = LayoutInflater.from(this).inflate(R.layout.crop_image_layout, null, false);
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
                mBuilder.setView(mView);
                // A non-cancelable dialog ignores back presses and outside taps.
                mBuilder.setCancelable(false);
                AlertDialog dialog = mBuilder.create();
                CropImageView cameraImage = (CropImageView) mView.findViewById(R.id.cropImageView);
                Button submit = (Button) mView.findViewById(R.id.cropImageGet);
                Button cancel = (Button) mView.findViewById(R.id.cropImageCancel);
                // The dialog is shown first and the image then loads asynchronously into the crop
                // view.
                dialog.show();
                cameraImage.setImageUriAsync(imageUri);
                cancel.setOnClickListener(new SignupDialogCancelListener(this, dialog));
                // The cancel button, the crop button and the crop-complete callback each receive
                // this activity, plus either the dialog or the crop view.
                submit.setOnClickListener(new SignupCropClickListener(this, cameraImage));
                cameraImage.setOnCropImageCompleteListener(new SignupCropCallback(this, dialog));
            }
        } else if (requestCode == 5) {
            // Request code 5 decodes the returned content URI directly, with no crop step.
            if (data != null) {
                InputStream stream = null;
                try {
                    stream = getContentResolver().openInputStream(data.getData());
                } catch (Exception e) {
                    Toast.makeText(
                            SignupActivity.this,
                            "خطا در ارسال عکس",
                            Toast.LENGTH_LONG
                    ).show();
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving the decoded
                // size at the cost of the alpha channel.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // decodeStream returns null for data it cannot decode; then nothing is written to
                // out, encodedImage becomes empty and refreshProfileImage shows the retry toast.
                selectedBitmap = BitmapFactory.decodeStream(stream, null, options);
                // The stream is closed after decoding whether or not a bitmap was produced.
                AppHelpers.closeQuietly(stream);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (selectedBitmap != null) {
                    // Quality 100 is the highest JPEG quality setting, giving the largest output.
                    selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                // Base64.DEFAULT inserts line breaks into long output, so the encoded string spans
                // multiple lines.
                encodedImage = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
                refreshProfileImage();
            } else {
                Toast.makeText(this, "خطا در دریافت عکس. لطفا مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 203) {
            // 203: result of the crop screen, 204: crop failed
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // A successful crop follows the same decode, encode and refresh steps as request code
            // 5, reading from the cropped image's URI.
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                InputStream stream = null;
                try {
                    stream = getContentResolver().openInputStream(resultUri);
                } catch (Exception e) {
                    Toast.makeText(
                            SignupActivity.this,
                            "خطا در ارسال عکس",
                            Toast.LENGTH_LONG
                    ).show();
                    return;
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                selectedBitmap = BitmapFactory.decodeStream(stream, null, options);
                AppHelpers.closeQuietly(stream);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (selectedBitmap != null) {
                    selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                encodedImage = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
                refreshProfileImage();
            } else if (resultCode == 204) {
                // Only code 204 is reported; any other non-OK result, such as a cancelled crop,
                // leaves the current image untouched.
                Exception error = result.getError();
                Log.e("Cropping Photo", "onActivityResult: " + error.getMessage());
                Toast.makeText(this, "خطا در انجام عملیات", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any request code other than 1, 5 or 203 produces only this error toast.
            Toast.makeText(this, "خطا در تجزیه اطلاعات دریافتی", Toast.LENGTH_LONG).show();
        }
    }

    // Shows the picked image on the profile view
    public final void refreshProfileImage() {
        // An empty encodedImage means the decode produced no bytes, so the previously shown image
        // is kept and the user is asked to pick again.
        if (encodedImage.isEmpty()) {
            Toast.makeText(this, "لطفا دوباره عکس رو انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        profileImage.setImageBitmap(selectedBitmap);
    }

    /**
     * Static and given the activity explicitly; it toggles by button text, adding and painting the
     * button as selected when the text is absent, or repainting it and removing the entry when
     * present. Two buttons with the same text share one entry, so one adds it and the other
     * removes it.
     */
    public static void toggleDescription(SignupActivity activity, Button button) {
        if (activity.selectedDescriptions.size() == 0 || !activity.selectedDescriptions.contains(button.getText().toString())) {
            button.setBackgroundResource(R.drawable.background_btn);
            button.setTextColor(Color.WHITE);
            activity.selectedDescriptions.add(button.getText().toString());
        } else {
            button.setBackgroundResource(R.drawable.background_desc_not_selected);
            button.setTextColor(Color.parseColor("#555555"));
            // Only the first matching entry is removed, and the break stops the loop right after
            // removal, while the indices are still valid.
            for (int i = 0; i < activity.selectedDescriptions.size(); i++) {
                if (activity.selectedDescriptions.get(i).equals(button.getText().toString())) {
                    activity.selectedDescriptions.remove(i);
                    break;
                }
            }
        }
    }

    // The getProvinces callback; SignupProvinceSpinnerListener reads its activity
    public abstract class ProvinceSpinnerHandler implements ApiClient.Callback {
        /**
         * Captures the enclosing activity when the handler is created, so code that holds only the
         * handler can reach the activity's fields.
         */
        public final SignupActivity activity = SignupActivity.this;
    }
}
