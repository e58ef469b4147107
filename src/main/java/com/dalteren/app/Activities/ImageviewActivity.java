/*
 * Shows one image in a zoomable PhotoView, taken from the launching intent. A "photo" byte array
 * is decoded directly; otherwise a "link" is loaded through AppHelpers.loadCachedImage. The screen
 * finishes when there is no intent, when neither extra is present, when an exception is thrown, or
 * when the link load reports failure. start builds the intent for the link case.
 */
package com.dalteren.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalteren.app.R;
import com.dalteren.app.photoview.PhotoView;

import app.api.ImageLoadCallback;
import app.api.ImageResultCallback;
import app.common.AppHelpers;

public class ImageviewActivity extends AppCompatActivity {

    public PhotoView photoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);
        photoView = findViewById(R.id.zoomablePhoto);

        Intent intent = getIntent();
        if(intent == null) {
            finish();
        } else if (intent.hasExtra("photo")) {
            try {
                // Decodes the whole array, from offset 0 up to its full length.
                Bitmap bitmap = BitmapFactory.decodeByteArray(intent.getByteArrayExtra("photo"), 0, intent.getByteArrayExtra("photo").length);
                photoView.setImageBitmap(bitmap);
            } catch (Exception e) {
                finish();
            }
        } else if(intent.hasExtra("link")) {
            try {
                String link = intent.getStringExtra("link");
                ImageResultCallback callback = new ImageResultCallback() {
                    @Override
                    public void onResult(boolean success) {
                        // Only a failed load closes the screen; a successful one leaves the image
                        // shown.
                        if(!success)
                            finish();
                    }
                };
                AppHelpers.loadCachedImage(this, link, photoView, new ImageLoadCallback(callback, this, link, photoView));
            } catch (Exception e) {
                finish();
            }
        } else
            finish();
    }

    /**
     * Puts only the "link" extra, so the opened screen always takes the cached-image path.
     */
    public static void start(Context context, String link) {
        Intent intent = new Intent(context, ImageviewActivity.class);
        intent.putExtra("link", link);
        context.startActivity(intent);
    }
}
