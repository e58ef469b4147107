/*
 * Captures the generic type List<Plan> so Gson can build typed Plan lists.
 */
package app.api;

import com.dalteren.app.Models.Plan;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PlanListTypeToken extends TypeToken<List<Plan>> {
    public PlanListTypeToken(ApiClient apiClient) {
    }
}
