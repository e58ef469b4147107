/*
 * Captures the generic type List<User> so Gson can deserialize JSON arrays into User lists.
 */
package app.api;

import com.dalteren.app.Models.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RefreshUserListTypeToken extends TypeToken<List<User>> {
    public RefreshUserListTypeToken(ApiClient apiClient) {
    }
}
