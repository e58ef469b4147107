/*
 * Gson type token for List<Province>; its constructor ignores the ApiClient argument.
 */
package app.api;

import com.dalteren.app.Models.Province;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ProvinceListType extends TypeToken<List<Province>> {
    public ProvinceListType(ApiClient apiClient) {
    }
}
