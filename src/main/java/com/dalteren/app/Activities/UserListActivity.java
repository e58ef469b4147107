/*
 * Opens a list of users whose content depends on an int mode passed under the extra key "aasd" by
 * start(). onCreate checks the intent, its extras and the mode, and closes the activity when any
 * is missing or the mode is 0. Otherwise it wires the back button and branches on the mode. Modes
 * 1, 2 and 3 each show a progress dialog, read the stored token and enqueue a token request to
 * getVisits, getBlocks or getLikes on the refreshed base URL, each with its own request and
 * listener classes. All three report to an ApiClient.Callback with identical bodies: success fills
 * the RecyclerView, while failure shows a toast and closes the screen.
 */
package com.dalteren.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalteren.app.R;
import com.dalteren.app.Models.User;
import com.dalteren.app.Views.FontAwesome;

import app.ui.listeners.UserListBackListener;
import app.adapters.UserListAdapter;
import app.api.VisitsResponseListener;
import app.api.UserListResponseListener2;
import app.api.ChatDatabase;
import app.api.TokenRequestB;
import app.api.ApiClient;
import app.api.TokenRequest;
import app.api.TokenRequestAlt;
import app.api.PostponedConnectionErrorListener;
import app.api.DeferredConnectionErrorListener;
import app.api.LikesResponseListener;
import app.api.ConnectionErrorResetListener2;
import app.jalali.ProgressDialogManager;

import java.util.List;

public class UserListActivity extends AppCompatActivity {

    //1 visits , 2 blocks, 3 likes
    public int listMode;
    public FontAwesome backButton;

    /**
     * userApi supplies both the base URL and the request queue used by every mode.
     */
    public ApiClient userApi;
    public ChatDatabase sessionHelper;
    public ProgressDialogManager loadingDialog;


    public RecyclerView recyclerView;


    /**
     * These fields are built at construction, before onCreate runs. listMode starts at 0, the same
     * value onCreate treats as having no mode.
     */
    public UserListActivity() {
        listMode = 0;
        userApi=new ApiClient();
        sessionHelper = new ChatDatabase(this);
        loadingDialog=new ProgressDialogManager();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_list);


        // Without an intent, or with empty extras, there is no mode to read, so the activity
        // finishes. The return keeps the rest of onCreate from running on a closing screen.
        Intent sin = getIntent();
        if (sin == null) {
            finish();
            return;
        }

        Bundle ss = sin.getExtras();
        if (ss == null || ss.isEmpty()) {
            finish();
            return;
        }

        // getIntExtra falls back to 0 when the key is absent, so a missing mode is caught by the
        // check below. For example, start(context, 3) yields 3 and the likes branch.
        listMode = sin.getIntExtra("aasd", 0);

        if(listMode==0){
            finish();
            return;
        }

        // Views are looked up only after setContentView has inflated the layout, and only once a
        // usable mode is known.
        backButton=findViewById(R.id.userlist_back);
        recyclerView = findViewById(R.id.userlist_rv);

        backButton.setOnClickListener(new UserListBackListener(this));


        switch (listMode){
            case 1: {
                // The dialog is shown before the request is sent, and the callback dismisses it on
                // either outcome.
                loadingDialog.showProgress(this);
                String token = sessionHelper.getUserToken();
                ApiClient.Callback callback = new ApiClient.Callback() {

                    @Override
                    public void onSuccess(boolean success, Object data) {

                        // The data argument must be a List<User>; any other type makes this cast
                        // throw ClassCastException.
                        List<User> b=(List<User>)data;

                        loadingDialog.scheduleDismiss();

                        RecyclerView.Adapter mAdapter = new UserListAdapter(b);

                        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the items
                        // are not reversed, so users appear from top to bottom.
                        recyclerView.setLayoutManager(new LinearLayoutManager(UserListActivity.this,
                                1, false));

                        recyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                        // On failure the dialog is closed directly and the error message is
                        // toasted. The activity then finishes instead of staying on an empty list.
                        loadingDialog.dismissDialog();

                        Toast.makeText(UserListActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

                        finish();
                    }


                };
                // The base URL is refreshed from the activity context before it is read, so the
                // endpoint name is appended to its current value. A base ending in a slash gives
                // that base followed directly by getVisits.
                userApi.updateBaseUrl(this);
                String url = userApi.baseUrl + "getVisits";
                // requestPending is static, so setting it here is visible to every ApiClient user,
                // not just userApi.
                ApiClient.requestPending = true;
                // The request carries the client, the URL and the token, plus a response listener
                // and an error listener that both wrap the same callback. enqueue also receives
                // this activity.
                userApi.enqueue(new TokenRequestB(userApi, 1, url,
                        new VisitsResponseListener(userApi, callback),
                        new DeferredConnectionErrorListener(callback), token), this);

                break;
            }
            // Blocks mode repeats the visits flow against getBlocks, using TokenRequest,
            // UserListResponseListener2 and ConnectionErrorResetListener2.
            case 2: {

                loadingDialog.showProgress(this);
                String token = sessionHelper.getUserToken();
                ApiClient.Callback callback = new ApiClient.Callback() {

                            @Override
                            public void onSuccess(boolean success, Object data) {

                                List<User> b=(List<User>)data;

                                loadingDialog.scheduleDismiss();

                                RecyclerView.Adapter mAdapter = new UserListAdapter(b);

                                recyclerView.setLayoutManager(new LinearLayoutManager(UserListActivity.this,
                                        1, false));

                                recyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String errorMessage) {

                                loadingDialog.dismissDialog();

                                Toast.makeText(UserListActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

                                finish();
                            }


                        };
                userApi.updateBaseUrl(this);
                String url = userApi.baseUrl + "getBlocks";
                ApiClient.requestPending = true;
                userApi.enqueue(new TokenRequest(userApi, 1, url,
                        new UserListResponseListener2(userApi, callback),
                        new ConnectionErrorResetListener2(callback), token), this);

                break;
            }
            // Likes mode repeats the same flow against getLikes, using TokenRequestAlt,
            // LikesResponseListener and PostponedConnectionErrorListener.
            case 3: {

                loadingDialog.showProgress(this);
                String token = sessionHelper.getUserToken();
                ApiClient.Callback callback = new ApiClient.Callback() {

                            @Override
                            public void onSuccess(boolean success, Object data) {

                                List<User> b=(List<User>)data;

                                loadingDialog.scheduleDismiss();

                                RecyclerView.Adapter mAdapter = new UserListAdapter(b);

                                recyclerView.setLayoutManager(new LinearLayoutManager(UserListActivity.this,
                                        1, false));

                                recyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String errorMessage) {

                                loadingDialog.dismissDialog();

                                Toast.makeText(UserListActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

                                finish();
                            }


                        };
                userApi.updateBaseUrl(this);
                String url = userApi.baseUrl + "getLikes";
                ApiClient.requestPending = true;
                userApi.enqueue(new TokenRequestAlt(userApi, 1, url,
                        new LikesResponseListener(userApi, callback),
                        new PostponedConnectionErrorListener(callback), token), this);
                break;
            }
            // Any other nonzero mode, such as 4 or -1, has no endpoint and closes the activity.
            default:

                finish();
                break;

        }
    }


    /**
     * Stores v under "aasd", the key onCreate reads. A value of 0, or anything outside 1 to 3,
     * makes the activity close as soon as it is created.
     */
    public static void start(Context context,int v) {
        Intent starter = new Intent(context, UserListActivity.class);
        starter.putExtra("aasd",v);
        context.startActivity(starter);
    }

}
