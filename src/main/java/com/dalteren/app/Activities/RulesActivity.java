/*
 * Shows either the rules text or the FAQ text, chosen by an int extra under "asdas" that open
 * sets; any other value closes the screen.
 */
package com.dalteren.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalteren.app.R;

public class RulesActivity extends AppCompatActivity {

    public TextView rulesText;

    public static void open(Context context, int type) {
        Intent intent = new Intent(context, RulesActivity.class);
        intent.putExtra("asdas", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null || bundle.isEmpty()) {
            finish();
            return;
        }

        rulesText = findViewById(R.id.rules_tv);
        try {
            // getInt returns 0 when the key is missing, which falls to the else branch and
            // finishes the screen.
            int type = bundle.getInt("asdas");
            if (type == 1) {
                rulesText.setText(R.string.rules);
            } else if (type == 2) {
                rulesText.setText(R.string.faq);
            } else {
                // Thrown only to reach the catch below, which finishes the screen for an unknown
                // type.
                throw new Exception();
            }
        } catch (Exception e) {
            finish();
        }
    }
}
