/*
 * Keeps ReportActivity.reason in step with the report-type radio group. Each preset button writes
 * its fixed reason text and hides the free-text field. The "other" button clears reason and shows
 * that field, so the user types a title instead.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dalteren.app.Activities.ReportActivity;
import com.dalteren.app.R;

public final class ReportTypeCheckedListener
        implements RadioGroup.OnCheckedChangeListener {
    private final EditText otherReasonField;
    private final ReportActivity activity;

    public ReportTypeCheckedListener(ReportActivity activity, EditText otherReasonField) {
        this.activity = activity;
        this.otherReasonField = otherReasonField;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int integer) {
        ReportActivity activity = this.activity;
        EditText otherReasonField = this.otherReasonField;
        String reasonTxt;
        // The id is read from the group rather than from the callback's second argument; both name
        // the newly checked button.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.report_rb_other:
                // An empty reason makes ReportSubmitClickListener require a typed title.
                activity.reason = "";
                otherReasonField.setVisibility(View.VISIBLE);
                return;
            case R.id.report_rb_spam:
                reasonTxt = "هویت جعلی";
                break;
            case R.id.report_rb_blackmail:
                reasonTxt = "اخاذی";
                break;
            // Any other id, including -1 after the group is cleared, leaves reason and the field's
            // visibility unchanged.
            default:
                return;
        }
        activity.reason = reasonTxt;
        otherReasonField.setVisibility(View.GONE);
    }

}
