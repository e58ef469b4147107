/*
 * Handles the filter dialog's apply button. It starts the search load on the dashboard and closes
 * the dialog in the same click.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.dalteren.app.Activities.DashboardActivity;

/**
 * Starts loading search results, then closes the option dialog.
 */
public final class FilterApplyClickListener implements View.OnClickListener {
    private final DashboardActivity activity;
    /**
     * Typed as AlertDialog, which is an AppCompatDialog, so dismiss is reached through that base
     * type.
     */
    private final AlertDialog dialog;

    public FilterApplyClickListener(DashboardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View ignored) {
        DashboardActivity activity = this.activity;
        AppCompatDialog dialogBase = this.dialog;
        // The load starts before the dialog closes, so the search reads the filter values while
        // the dialog is still showing.
        activity.loadSearchResults();
        dialogBase.dismiss();
    }
}
