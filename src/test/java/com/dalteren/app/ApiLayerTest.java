package com.dalteren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import app.api.ApiClient;
import app.api.ChatDatabase;
import app.api.ConnectionErrorListener5;
import app.api.ConnectionErrorListenerD;
import app.api.LoginRequest;
import app.api.TokenResponseListener;
import app.api.TokenStatusListener;
import app.api.VerifyCodeRequest;

import com.dalteren.app.Models.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The API layer as the app uses it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {
    private Context context;
    private ApiClient api;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Backends.pointAppAtBackend(context);
        api = new ApiClient();
    }

    private Backends.Result<String> verify(String phone, String code) {
        Backends.Result<String> result = new Backends.Result<>();
        api.updateBaseUrl(context);
        api.enqueue(new VerifyCodeRequest(api, 1, api.baseUrl + "verifySMS", new TokenStatusListener(result),
                new ConnectionErrorListenerD(result), phone, code), context);
        return result.await();
    }

    private Backends.Result<String> login(String username, String password) {
        Backends.Result<String> result = new Backends.Result<>();
        api.updateBaseUrl(context);
        api.enqueue(new LoginRequest(api, 1, api.baseUrl + "login", new TokenResponseListener(result),
                new ConnectionErrorListener5(result), username, password, ""), context);
        return result.await();
    }

    @Test
    public void smsLoginRoundTrip() throws Exception {
        String phone = Backends.newPhone();
        Backends.Result<String> sent = new Backends.Result<>();
        api.requestSms(phone, context, sent);
        assertEquals("60", sent.await().value);
        String code = Backends.backend().lastSmsCode(phone);
        assertEquals("new", verify(phone, code).value);

        Backends.post("/api/v1/signupSMS", "phone", phone, "code", code, "gender", "1", "name", "سارا", "province", "2",
                "city", "201", "bday", "1", "bmonth", "2", "byear", "1370", "desc", "1", "photo", "");
        Backends.Result<String> again = new Backends.Result<>();
        api.requestSms(phone, context, again);
        again.await();
        Backends.Result<String> old = verify(phone, Backends.backend().lastSmsCode(phone));
        assertTrue(old.status);
        assertNotEquals("new", old.value);
        assertTrue(old.value.length() > 8);
    }

    @Test
    public void passwordLoginThenGetMe() throws Exception {
        Backends.newUser("reza_login", "secret1", "1", "1368");
        String token = login("reza_login", "secret1").value;

        Backends.Result<User> me = new Backends.Result<>();
        api.getMe(token, "", context, me);
        assertEquals("reza_login", me.await().value.getUsername());
        assertEquals("نام reza_login", me.value.getName());
    }

    @Test
    public void refusalReachesOnFailureWithServerMessage() throws Exception {
        Backends.newUser("refused_user", "right", "1", "1370");
        assertEquals("نام کاربری یا کلمه عبور اشتباه است", login("refused_user", "wrong").error);
    }

    @Test
    public void connectionFailureReachesOnFailure() throws Exception {
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        Backends.pointAppAt(context, "http://127.0.0.1:" + closedPort + "/");
        Backends.Result<String> sent = new Backends.Result<>();
        api.requestSms(Backends.newPhone(), context, sent);
        assertEquals("اختلال در برقراری ارتباط با سرور", sent.await().error);
    }

    @Test
    public void searchPages() throws Exception {
        String token = Backends.newUser("pager_0", "p", "1", "1390");
        for (int i = 1; i <= 14; i++) {
            Backends.newUser("pager_" + i, "p", "2", "1391");
        }
        Backends.Result<List<User>> first = new Backends.Result<>();
        api.search(token, "1", "101", "1391", "2", "1", "0", context, first);
        assertEquals(12, first.await().value.size());
        Backends.Result<List<User>> second = new Backends.Result<>();
        api.search(token, "1", "101", "1391", "2", "1", "1", context, second);
        assertEquals(2, second.await().value.size());
        assertFalse(first.value.get(0).getId().equals(second.value.get(0).getId()));
    }

    @Test
    public void messageSentByOneUserIsReadByTheOther() throws Exception {
        String alice = Backends.newUser("alice_msg", "p", "2", "1370");
        String bob = Backends.newUser("bob_msg", "p", "1", "1369");
        String bobId = Backends.idOf(bob);

        Backends.Result<String> refused = new Backends.Result<>();
        api.sendMessage(alice, bobId, "", "سلام بابک", context, refused);
        assertEquals("plan", refused.await().value);

        Backends.backend().givePlan(Backends.idOf(alice), "طلایی", 30);
        Backends.Result<String> sent = new Backends.Result<>();
        api.sendMessage(alice, bobId, "", "سلام بابک", context, sent);
        assertTrue(sent.await().status);
        assertNotEquals("plan", sent.value);

        ChatDatabase db = new ChatDatabase(context);
        db.saveUser(bob, bobId);
        api.syncMessages(context);
        Backends.await(() -> count(db, "SELECT * FROM messages WHERE text = 'سلام بابک'") == 1);
    }

    private static int count(ChatDatabase db, String sql) {
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }
}
