/*
 * TypeToken subclass that captures List<User>, so Gson keeps the element type at runtime.
 */
package app.api;

import com.dalteren.app.Models.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class UserListTypeToken extends TypeToken<List<User>> {
    public UserListTypeToken(ApiClient apiClient) {
    }
}
