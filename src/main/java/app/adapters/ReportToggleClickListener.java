/*
 * Expands or collapses a report row's body on click. It flips the show flag on the ReportDefaults
 * object and then sets the body's visibility from the new flag, so the open state is kept on the
 * model rather than on the view.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Models.ReportDefaults;

public final class ReportToggleClickListener implements View.OnClickListener {
    public final ReportDefaultsAdapter.ReportRowHolder holder;
    public final ReportDefaults report;

    public ReportToggleClickListener(ReportDefaultsAdapter.ReportRowHolder holder, ReportDefaults report) {
        this.holder = holder;
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        report.setShow(!report.isShow());
        holder.body.setVisibility(report.isShow() ? View.VISIBLE : View.GONE);
    }
}
