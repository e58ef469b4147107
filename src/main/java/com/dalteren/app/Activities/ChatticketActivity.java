package com.dalteren.app.Activities;

import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalteren.app.Models.ChatTicket;
import com.dalteren.app.R;
import com.dalteren.app.Views.FontAwesome;

import app.adapters.ChatTicketAdapter;
import app.api.ApiClient;
import app.api.ChatDatabase;
import app.jalali.ProgressDialogManager;
import app.ui.listeners.ChatticketBackClickListener;
import app.ui.listeners.ChatticketLayoutChangeListener;
import app.ui.listeners.ChatticketSendClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chat tickets stored in the local chattohelp table and keeps checking that table for
 * new ones while the screen is open.
 */
public class ChatticketActivity extends AppCompatActivity {

    public RecyclerView recyclerView; //ticket list
    public EditText chatText; //chattext
    public List<ChatTicket> tickets = new ArrayList<>();
    public ApiClient api = new ApiClient();
    public LinearLayoutManager layoutManager;

    /*DATABASE*/
    public ChatDatabase database;
    public FontAwesome backButton, sendButton; //back, send

    public ProgressDialogManager loadingDialog = new ProgressDialogManager(); //loading

    public ChatTicketAdapter adapter;//recyclerview adapter
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chatticket);

        /*DATABASE*/
        database = new ChatDatabase(this);

        recyclerView = findViewById(R.id.chatticket_rv);
        chatText = findViewById(R.id.chatticket_txt);
        sendButton = findViewById(R.id.chatActivity_send);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        /*INITIALIZE THE TICKET LIST*/
        ArrayList<ChatTicket> list = new ArrayList<>();
        // Rows come back in id order, which pollNewTickets relies on. Columns are read by
        // position: 0 is id, 1 user, 2 sender, 3 text. Changing the table's column order changes
        // what each field gets.
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM chattohelp ORDER BY id", null);
        // On an empty table isAfterLast is already true, so the loop is skipped and the list stays
        // empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ChatTicket ticket = new ChatTicket();
            ticket.setId(cursor.getInt(0));
            ticket.setUser(cursor.getString(1));
            ticket.setSender(cursor.getString(2));
            ticket.setText(cursor.getString(3));
            list.add(ticket);
            cursor.moveToNext();
        }
        cursor.close();
        this.tickets = list;
        adapter = new ChatTicketAdapter(this.tickets);
        recyclerView.setAdapter(adapter); //set adapter for recyclerview
        recyclerView.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();

        /*POLL FOR NEW MESSAGES*/
        this.pollNewTickets();

        backButton = findViewById(R.id.chatticket_back);
        backButton.setOnClickListener(new ChatticketBackClickListener(this));
        sendButton.setOnClickListener(new ChatticketSendClickListener(this));

        recyclerView.addOnLayoutChangeListener(new ChatticketLayoutChangeListener(this));
    }

    /**
     * Reschedules itself every 500 ms until the screen is destroyed. The reschedule is inside the
     * try, so any exception stops polling for the rest of the activity's life.
     */
    public final void pollNewTickets() { //poll database every half second
        // Polling ends with the screen.
        if (isDestroyed()) return;
        try {
            List<ChatTicket> newTickets;
            if (tickets.size() > 0) { //if we have previous chat tickets
                // Asks only for tickets newer than the last id shown. With no tickets yet it
                // passes 0.
                newTickets = database.getChatTicketsAfter(tickets.get(tickets.size() - 1).getId());
            } else {
                newTickets = database.getChatTicketsAfter(0);
            }

            if (newTickets.size() > 0) {//if we have new tickets
                for (ChatTicket ticket : newTickets) {
                    adapter.tickets.add(ticket);//add the new ticket
                    // Each ticket is appended at the end, so the inserted position is the new last
                    // index. For example, a list of 5 becomes 6 and position 5 is reported.
                    adapter.notifyItemRangeInserted(adapter.tickets.size() - 1, 1);
                }

                tickets = adapter.tickets; //keep in step with the adapter's list
                //clear the notification
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if(notificationManager != null) {
                    // cancelAll removes every notification this app has posted, not only chat
                    // ones.
                    notificationManager.cancelAll();
                }
            }

            new Handler().postDelayed(this::pollNewTickets, 500);
        } catch(Exception ignored) {
        }
    }
}
