/*
 * Lets the user file a report about another user whose id arrives in the intent. onCreate checks
 * the id, shows a progress dialog and loads the report defaults from getReportDefaults into the
 * RecyclerView. It then wires the segmented group and the submit button to listeners that receive
 * the text fields. submitReport posts a title, body and target id to the tickets endpoint and
 * closes the screen only when the server reports success.
 */
package com.dalteren.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalteren.app.R;

import app.adapters.ReportDefaultsAdapter;
import app.api.ApiClient;
import app.api.ChatDatabase;
import app.api.ServerConnectionErrorListener;
import app.api.TokenRequest2;
import app.api.ListResponseListener;
import app.api.ReportRequest;
import app.api.TicketErrorListener;
import app.api.ResultMessageListener2;

import app.jalali.ProgressDialogManager;

import app.ui.listeners.ReportSubmitClickListener;
import app.ui.listeners.ReportTypeCheckedListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

public class ReportActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ProgressDialogManager progress = new ProgressDialogManager();
    public ApiClient api = new ApiClient();
    /**
     * Set from the "asdasdascd" extra in onCreate, so the caller must use that key.
     */
    public String targetId;
    public ChatDatabase sessionManager = new ChatDatabase(this);
    public String reason = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        // Each failed check finishes and returns, so nothing below runs without a target.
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

        targetId = bundle.getString("asdasdascd");
        if (targetId == null || targetId.isEmpty()) {
            finish();
            return;
        }

        recyclerView = findViewById(R.id.reportActivity_rv);
        // Both callbacks dismiss this dialog.
        progress.showProgress(this);

        String token = sessionManager.getUserToken();
        // A false success flag closes the screen. A failed request only shows a toast, leaving the
        // list without an adapter while the form stays usable.
        ApiClient.Callback reportsCallback = new ApiClient.Callback() {
            @Override
            public void onSuccess(boolean success, Object result) {
                List reportList = (List) result;
                progress.scheduleDismiss();

                if (success) {
                    ReportDefaultsAdapter adapter = new ReportDefaultsAdapter(reportList);
                    recyclerView.setAdapter(adapter);
                    // The layout manager is set after the adapter; the RecyclerView lays out its
                    // items only once both are present.
                    recyclerView.setLayoutManager(new LinearLayoutManager(ReportActivity.this, LinearLayoutManager.VERTICAL, false));
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progress.scheduleDismiss();
                Toast.makeText(ReportActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        };
        api.updateBaseUrl(this);
        ApiClient.requestPending = true;
        String url = api.baseUrl + "getReportDefaults";
        api.enqueue(new TokenRequest2(api, 1, url, new ListResponseListener(api, reportsCallback), new ServerConnectionErrorListener(reportsCallback), token), this);

        final Button submitButton = findViewById(R.id.btnReportSubmit);
        final EditText titleEditText = findViewById(R.id.report_edt_title);
        final EditText textEditText = findViewById(R.id.report_edt_text);
        SegmentedGroup segmentedGroup = findViewById(R.id.report_sg);

        // The group listener gets the title field, and the submit listener gets this activity and
        // both fields.
        segmentedGroup.setOnCheckedChangeListener(new ReportTypeCheckedListener(this, titleEditText));
        submitButton.setOnClickListener(new ReportSubmitClickListener(this, titleEditText, textEditText));
    }

    /**
     * Posts a report as a ticket and shows the server's message. On success the screen finishes.
     * On failure or a false flag it stays open, so the user can edit and send again. Unlike the
     * load callbacks, both paths here use dismissDialog.
     */
    public final void submitReport(String title, String body, String targetId) {
        progress.showProgress(this);
        String token = sessionManager.getUserToken();
        ApiClient.Callback ticketCallback = new ApiClient.Callback() {
            @Override
            public void onSuccess(boolean success, Object result) {
                String res = (String) result;
                progress.dismissDialog();
                Toast.makeText(ReportActivity.this, res, Toast.LENGTH_SHORT).show();
                if (success) {
                    finish();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progress.dismissDialog();
                Toast.makeText(ReportActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        };
        api.updateBaseUrl(this);
        String url = api.baseUrl + "tickets";
        ApiClient.requestPending = true;
        // Note the argument order: body comes before title.
        api.enqueue(new ReportRequest(api, 1, url, new ResultMessageListener2(ticketCallback), new TicketErrorListener(ticketCallback), token, body, title, targetId), this);
    }
}
