/*
 * Gson TypeToken subclass carrying List<User>, so a JSON array parses straight into users.
 */
package app.api;

import com.dalteren.app.Models.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class UserListType extends TypeToken<List<User>> {
    public UserListType(ApiClient apiClient) {
    }
}
