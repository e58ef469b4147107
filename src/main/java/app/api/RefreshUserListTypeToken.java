package app.api;

import com.dalteren.app.Models.User;

import java.util.List;

/**
 * Subclass whose only content is the generic argument List<User>.
 */
public class RefreshUserListTypeToken extends d.c.c.b0.a_2<List<User>> {
    public RefreshUserListTypeToken(ApiClient apiClient) {
    }
}
