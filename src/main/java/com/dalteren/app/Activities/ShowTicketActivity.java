/*
 * Shows the message thread of one ticket passed in the launching intent, and lets the user reply
 * with a picked image. onCreate reads the ticket, binds views and click listeners, then calls
 * loadMessages, which shows a progress dialog, queues a token-authenticated request to the tickets
 * endpoint and fills the RecyclerView from the returned list. onActivityResult decodes a picked
 * image, re-encodes it as JPEG and sends it as Base64 with the ticket's id and section. A
 * successful reply reloads the thread through loadMessages, and both paths share the progress
 * dialog.
 */
package com.dalteren.app.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalteren.app.Models.Ticket;
import com.dalteren.app.R;
import com.dalteren.app.Views.FontAwesome;

import app.common.AppHelpers;
import app.ui.listeners.ShowTicketSendListener;
import app.ui.listeners.ShowTicketLayoutListener;
import app.ui.listeners.NoOpChatMessageListener;
import app.ui.listeners.ShowTicketBackListener;
import app.ui.listeners.ShowTicketPickImageListener;
import app.adapters.ChatMessageAdapter;
import app.api.JobTokenRequest;
import app.api.ChatDatabase;
import app.api.ApiClient;
import app.api.ListResponseListener2;
import app.api.TicketMessagesErrorListener;
import app.jalali.ProgressDialogManager;
import app.util.ViewInflater;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

public class ShowTicketActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    public Ticket ticket;
    /**
     * onActivityResult treats a result as a picked image only when its request code equals this
     * value; any other code falls through to the error toast at the end.
     */
    public int PICK_IMAGE_REQUEST = 1;
    /**
     * Holds the Base64 JPEG of the last picked image and is reset to empty once a reply succeeds.
     */
    public String encodedImage = "";

    public RecyclerView msgRv;
    public FontAwesome backBtn, sendBtn, imgBtn;
    public TextView toolbarText;
    public EditText msgText;
    public ConstraintLayout typingArea;
    public ApiClient api = new ApiClient();
    /**
     * Supplies the user token for both requests and the username the adapter receives.
     */
    public ChatDatabase sessionManager = new ChatDatabase(this);
    public ProgressDialogManager progressHelper = new ProgressDialogManager();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ticket);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no ticket to show, so the screen closes, and the return keeps
        // the rest of onCreate from running against a null ticket.
        if (bundle == null || bundle.isEmpty()) {
            finish();
            return;
        }
        // The caller must put the ticket under the key "ttggg"; getTitle, getType and loadMessages
        // all read it.
        ticket = (Ticket) bundle.get("ttggg");
        typingArea = findViewById(R.id.showTicketActivity_typing_area);
        msgRv = findViewById(R.id.showTicketActivity_rv);
        backBtn = findViewById(R.id.chat_back);
        sendBtn = findViewById(R.id.showTicketActivity_send);
        imgBtn = findViewById(R.id.fontAwesome4);
        toolbarText = findViewById(R.id.textView6);
        msgText = findViewById(R.id.showTicketActivity_txt);

        backBtn.setOnClickListener(new ShowTicketBackListener(this));
        toolbarText.setText(ticket.getTitle());
        imgBtn.setOnClickListener(new ShowTicketPickImageListener(this));
        sendBtn.setOnClickListener(new ShowTicketSendListener(this));

        loadMessages();
        // For a ticket of type 1 the typing area is hidden, so the thread is read-only, though its
        // messages are still loaded.
        if (ticket.getType() == 1) {
            typingArea.setVisibility(View.GONE);
        }
    }

    public final void loadMessages() {
        // Any dialog still open is dismissed first, so a reload started after a reply does not
        // stack a second dialog.
        progressHelper.dismissDialog();
        progressHelper.showProgress(this);

        String token = sessionManager.getUserToken();
        String id = ticket.getId();
        ApiClient.Callback callback = new MessagesCallback() {
            @Override
            public void onSuccess(boolean success, Object result) {
                List msgs = (List) result;
                progressHelper.scheduleDismiss();
                // The adapter gets the message list, a listener that does nothing, two empty
                // strings and the current username.
                ChatMessageAdapter adapter = new ChatMessageAdapter(msgs, NoOpChatMessageListener.instance, "", "", sessionManager.getUsername());
                msgRv.setAdapter(adapter);
                // vertical, not reversed
                ViewInflater.setupLayoutManager(RecyclerView.VERTICAL, false, msgRv);
                adapter.notifyDataSetChanged();

                // With 5 messages this scrolls to position 4; an empty list skips both steps,
                // since position -1 does not exist.
                if (msgs.size() > 0) {
                    msgRv.smoothScrollToPosition(msgs.size() - 1);
                    // The layout listener receives this callback and the list, and reaches the
                    // activity through the callback's activity field.
                    msgRv.addOnLayoutChangeListener(new ShowTicketLayoutListener(this, msgs));
                }
            }

            @Override
            public void onFailure(String err) {
                progressHelper.scheduleDismiss();
                Toast.makeText(ShowTicketActivity.this, err, Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        // The base URL is refreshed before the address is built, so the request uses the current
        // base.
        api.updateBaseUrl(this);
        ApiClient.requestPending = true;
        // The address is the base URL followed by "tickets".
        String url = ViewInflater.concat(new StringBuilder(), api.baseUrl, "tickets");
        // The request carries method code 1, the token and the ticket id; parsed lists go to the
        // callback through ListResponseListener2, and errors reach the same callback's onFailure.
        api.enqueue(new JobTokenRequest(api, 1, url, new ListResponseListener2(api, callback), new TicketMessagesErrorListener(callback), token, id), this);
    }

    /** The thread-load callback; the scroll listeners reach this screen through activity. */
    public abstract class MessagesCallback implements ApiClient.Callback {
        public final ShowTicketActivity activity = ShowTicketActivity.this;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InputStream in;
        if (requestCode == PICK_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK) {
                progressHelper.showProgress(this);
                Uri imageUri = data.getData();
                try {
                    in = getContentResolver().openInputStream(imageUri);
                } catch (FileNotFoundException e) {
                    progressHelper.scheduleDismiss();
                    Toast.makeText(ShowTicketActivity.this, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u0639\u06a9\u0633", Toast.LENGTH_LONG).show();
                    return;
                }
                Bitmap bitmap;
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of 4, halving the memory of the decode;
                // the alpha it drops is not kept by JPEG anyway.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeStream(in, null, options);
                // The stream is closed before the null check, so it is closed whether or not
                // decoding worked.
                AppHelpers.closeQuietly(in);
                // A file that is not an image is refused like one that cannot be opened.
                if (bitmap == null) {
                    progressHelper.scheduleDismiss();
                    Toast.makeText(ShowTicketActivity.this, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u0639\u06a9\u0633", Toast.LENGTH_LONG).show();
                    return;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The bitmap is re-encoded as JPEG at quality 90 before Base64 encoding;
                // Base64.DEFAULT breaks the output into lines.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

                // The reply text is a single space, so the image is the content of the message.
                api.replyTicket(sessionManager.getUserToken(), ticket.getId(), ticket.getSection(), " ", encodedImage, this, new ApiClient.Callback() {
                    @Override
                    public void onSuccess(boolean success, Object result) {
                        String res = (String) result;
                        progressHelper.scheduleDismiss();
                        Toast.makeText(ShowTicketActivity.this, res, Toast.LENGTH_SHORT).show();
                        // The server's message is shown whatever the outcome, but only a
                        // successful reply clears the image and reloads the thread.
                        if (success) {
                            encodedImage = "";
                            progressHelper.dismissDialog();
                            loadMessages();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        progressHelper.scheduleDismiss();
                        Toast.makeText(ShowTicketActivity.this, err, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            // Reached for any request code other than PICK_IMAGE_REQUEST, where it shows a fixed
            // error message.
            Toast.makeText(ShowTicketActivity.this, "\u062e\u0637\u0627 \u062f\u0631 \u062a\u062c\u0632\u06cc\u0647 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062f\u0631\u06cc\u0627\u0641\u062a\u06cc", Toast.LENGTH_LONG).show();
        }
    }
}
