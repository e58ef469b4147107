/*
 * Keeps the dashboard's cityId in step with a spinner that has a placeholder row first. Every
 * selection writes a Province id, or an empty string for the placeholder or for no selection.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Models.Province;

import java.util.List;

/**
 * Stores the chosen entry's id in the dashboard's cityId. The province list does not include the
 * spinner's placeholder row, so positions are shifted: position 3 reads provinces.get(2).
 */
public class CitySelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

    public final DashboardActivity dashboardActivity;

    /**
     * A raw List read as Province. It must follow the same order as the spinner rows after the
     * placeholder, and it must have at least one element fewer than the spinner has rows.
     */
    public final List provinces;

    public CitySelectedListener(DashboardActivity callback, List list) {
        dashboardActivity = callback;
        provinces = list;
    }

    /**
     * Example: i = 1 stores provinces.get(0).getId(). A row past the list's end throws
     * IndexOutOfBoundsException.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // position 0 is the placeholder entry, so the list is offset by one
        dashboardActivity.cityId = i > 0 ? ((Province) this.provinces.get(i - 1)).getId() : "";
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Cleared to the same empty value that the placeholder row produces.
        this.dashboardActivity.cityId = "";
    }
}
