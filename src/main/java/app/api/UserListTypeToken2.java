package app.api;

import com.dalteren.app.Models.User;

import java.util.List;

/**
 * Subclass whose only content is the generic argument List<User>.
 */
public class UserListTypeToken2 extends d.c.c.b0.a_2<List<User>> {
    public UserListTypeToken2(ApiClient apiClient) {
    }
}
