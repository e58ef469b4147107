package app.api;

import com.dalteren.app.Models.Plan;

import java.util.List;

/**
 * Subclass whose only content is the generic argument List<Plan>.
 */
public class PlanListTypeToken extends d.c.c.b0.a_2<List<Plan>> {
    public PlanListTypeToken(ApiClient apiClient) {
    }
}
