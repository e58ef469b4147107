/*
 * Gson type token for List<User>; the constructor ignores its ApiClient argument.
 */
package app.api;

import com.dalteren.app.Models.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class UserListType2 extends TypeToken<List<User>> {
    public UserListType2(ApiClient apiClient) {
    }
}
