/*
 * Shows the user's support tickets and a form for opening a new one. onCreate binds the views and
 * makes the three section buttons act as a single choice recorded in selectedSection, starting
 * with none chosen. It then calls loadTickets. The submit handler checks title, section and text
 * in that order and sends the ticket with the stored user token. On success it clears the form and
 * calls loadTickets again. loadTickets builds its request itself from api.baseUrl and installs a
 * fresh TicketListAdapter on each successful response.
 */
package com.dalteren.app.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalteren.app.R;

import app.ui.listeners.TicketActivityClickListener;
import app.adapters.TicketListAdapter;
import app.api.ChatDatabase;
import app.api.ApiClient;
import app.api.ErrorHandlerListener;
import app.api.TicketsResponseListener;
import app.api.TokenGetRequest;
import app.jalali.ProgressDialogManager;
import app.util.ViewInflater;

import java.util.List;

/**
 * Views and state are public fields, and TicketActivityClickListener receives this activity.
 */
public class TicketActivity extends AppCompatActivity {

    public RecyclerView ticketList;

    public EditText titleInput;
    public EditText textInput;

    public Button showButton;
    public Button techButton;
    public Button paymentButton;
    public Button policeButton;
    public Button submitButton;

    public LinearLayout newTicketLayout;

    /**
     * "" means no section is chosen. Otherwise it holds "tech", "payment" or "police", as set by
     * the three section buttons, and is sent with a new ticket.
     */
    public String selectedSection = "";

    public ApiClient api = new ApiClient();
    public ChatDatabase session = new ChatDatabase(this);

    public ProgressDialogManager progressDialog = new ProgressDialogManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);

        ticketList = findViewById(R.id.tickets_rv_tickets);

        showButton = findViewById(R.id.ticket_btn_show);

        newTicketLayout = findViewById(R.id.ticket_ll_new_ticket);

        techButton = findViewById(R.id.tickets_to_tech);
        paymentButton = findViewById(R.id.tickets_to_payment);
        policeButton = findViewById(R.id.tickets_to_police);

        titleInput = findViewById(R.id.ticket_edt_title);
        textInput = findViewById(R.id.ticket_edt_text);

        submitButton = findViewById(R.id.ticket_btn_submit);


        // Each section button highlights itself, greys the other two and records its section. The
        // three handlers differ only in which button they highlight.
        techButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                techButton.setBackgroundResource(R.drawable.background_btn);
                paymentButton.setBackgroundResource(R.drawable.background_desc_not_selected);
                policeButton.setBackgroundResource(R.drawable.background_desc_not_selected);
                techButton.setTextColor(Color.WHITE);
                paymentButton.setTextColor(Color.GRAY);
                policeButton.setTextColor(Color.GRAY);
                selectedSection = "tech";
            }
        });
        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                techButton.setBackgroundResource(R.drawable.background_desc_not_selected);
                paymentButton.setBackgroundResource(R.drawable.background_btn);
                policeButton.setBackgroundResource(R.drawable.background_desc_not_selected);
                techButton.setTextColor(Color.GRAY);
                paymentButton.setTextColor(Color.WHITE);
                policeButton.setTextColor(Color.GRAY);
                selectedSection = "payment";
            }
        });
        policeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                techButton.setBackgroundResource(R.drawable.background_desc_not_selected);
                paymentButton.setBackgroundResource(R.drawable.background_desc_not_selected);
                policeButton.setBackgroundResource(R.drawable.background_btn);
                techButton.setTextColor(Color.GRAY);
                paymentButton.setTextColor(Color.GRAY);
                policeButton.setTextColor(Color.WHITE);
                selectedSection = "police";
            }
        });
        // Starts with no section chosen; the success callback restores this same state after a
        // ticket is sent.
        techButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        paymentButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        policeButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        techButton.setTextColor(Color.GRAY);
        paymentButton.setTextColor(Color.GRAY);
        policeButton.setTextColor(Color.GRAY);
        selectedSection = "";


        showButton.setOnClickListener(new TicketActivityClickListener(this));

        // The layout manager is set before loadTickets, because the adapter is attached later in
        // the response callback.
        ticketList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        loadTickets();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: title, then section, then text. Only the first missing
                // field is reported, and the request is sent only when all three pass.
                String title = ViewInflater.textOf(titleInput);
                String text = ViewInflater.textOf(textInput);
                if (title.isEmpty()) {
                    Toast.makeText(TicketActivity.this, "لطفا عنوان تیکت را مشخص کنید", Toast.LENGTH_SHORT).show();
                } else if (selectedSection.isEmpty()) {
                    Toast.makeText(TicketActivity.this, "لطفا بخش مورد نظر جهت ارسال تیکت را مشخص کنید", Toast.LENGTH_SHORT).show();
                } else if (text.isEmpty()) {
                    Toast.makeText(TicketActivity.this, "لطفا متن درخواست را وارد کنید", Toast.LENGTH_SHORT).show();
                } else {
                    // The progress dialog is shown before the request and dismissed in both
                    // callbacks before the result message is shown.
                    progressDialog.showProgress(TicketActivity.this);
                    api.sendNewTicket(session.getUserToken(), selectedSection, title, text, TicketActivity.this, new ApiClient.Callback() {
                        @Override
                        public void onSuccess(boolean result, Object data) {
                            // The success data must be a String; it is shown to the user as the
                            // result message.
                            String message = (String) data;
                            progressDialog.dismissDialog();
                            progressDialog.showWarning(TicketActivity.this, message);
                            // Resets the section buttons and inputs to the same empty state that
                            // onCreate sets up.
                            techButton.setBackgroundResource(R.drawable.background_desc_not_selected);
                            paymentButton.setBackgroundResource(R.drawable.background_desc_not_selected);
                            policeButton.setBackgroundResource(R.drawable.background_desc_not_selected);
                            techButton.setTextColor(Color.GRAY);
                            paymentButton.setTextColor(Color.GRAY);
                            policeButton.setTextColor(Color.GRAY);
                            selectedSection = "";
                            titleInput.setText("");
                            textInput.setText("");
                            // Reloads the list after a successful send.
                            loadTickets();
                        }

                        @Override
                        public void onFailure(String error) {
                            progressDialog.dismissDialog();
                            progressDialog.showError(TicketActivity.this, error);
                        }
                    });
                }
            }
        });
    }

    public final void loadTickets() {
        ApiClient api = this.api;
        String token = session.getUserToken();
        ApiClient.Callback callback = new ApiClient.Callback() {
            @Override
            public void onSuccess(boolean result, Object data) {
                // Raw cast of the response data to List, passed to the adapter without a type
                // check.
                List tickets = (List) data;
                // A new adapter replaces the old one on each successful load, rather than the
                // existing adapter being updated.
                TicketListAdapter ticketListAdapter = new TicketListAdapter(tickets);
                ticketList.setAdapter(ticketListAdapter);
                ticketListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(TicketActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        };
        // updateBaseUrl runs first so that api.baseUrl is current when the URL is built on the
        // next lines.
        api.updateBaseUrl(this);
        // requestPending is static, so setting it affects every ApiClient instance, not just this
        // one.
        ApiClient.requestPending = true;
        String url = ViewInflater.concat(new StringBuilder(), api.baseUrl, "tickets");
        // Queue the ticket list request, sent with the user's token
        api.enqueue(new TokenGetRequest(api, 1, url, new TicketsResponseListener(api, callback), new ErrorHandlerListener(callback), token), this);
    }

}
