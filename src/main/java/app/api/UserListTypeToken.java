package app.api;

import com.dalteren.app.Models.User;

import java.util.List;

/**
 * Subclassing keeps List<User> in the superclass signature, where reflection can read it.
 */
public class UserListTypeToken extends d.c.c.b0.a_2<List<User>> {
    public UserListTypeToken(ApiClient apiClient) {
    }
}
