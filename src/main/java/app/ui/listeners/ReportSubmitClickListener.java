/*
 * Validates a report form on ReportActivity and hands the title, text and target id to
 * activity.submitReport, or shows a toast naming the first problem. The title is the activity's
 * reason, set by the report-type radio group. When reason is empty, the typed title field is used
 * instead.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalteren.app.Activities.ReportActivity;

import app.util.ViewInflater;

public final class ReportSubmitClickListener
        implements View.OnClickListener {
    private final EditText titleField;
    private final EditText textField;
    private final ReportActivity activity;

    public ReportSubmitClickListener(ReportActivity activity, EditText titleField, EditText textField) {
        this.activity = activity;
        this.titleField = titleField;
        this.textField = textField;
    }

    @Override
    public final void onClick(View ignored) {
        ReportActivity activity = this.activity;
        EditText titleField = this.titleField;
        EditText textField = this.textField;
        String title = titleField.getText().toString().trim();
        String text = ViewInflater.textOf(textField);
        String err;
        // A typed title is needed only when no preset reason is chosen; with a preset reason, a
        // blank title still passes.
        if (activity.reason.isEmpty() && title.isEmpty()) {
            err = "عنوان گزارش نمی تواند خالی باشد";
        } else if (text.isEmpty()) {
            err = "متن گزارش نمی تواند خالی باشد";
        } else {
            // A non-empty reason overrides whatever was typed in the title field.
            if (!activity.reason.isEmpty()) {
                title = activity.reason;
            }
            activity.submitReport(title, text, activity.targetId);
            return;
        }
        Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
    }
}
