/*
 * Gson TypeToken subclass that keeps the generic type List<ReportDefaults> at runtime, so a JSON
 * array parses into that list.
 */
package app.api;

import com.dalteren.app.Models.ReportDefaults;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ReportDefaultsListType extends TypeToken<List<ReportDefaults>> {
    public ReportDefaultsListType(ApiClient apiClient) {
    }
}
