/*
 * RecyclerView adapter for a list of ReportDefaults entries. Each row shows a title and a body.
 * The body is visible only while the entry's show flag is set, and a title click gets a
 * ReportToggleClickListener for that entry.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalteren.app.Models.ReportDefaults;
import com.dalteren.app.R;

import app.util.ViewInflater;

import java.util.List;

public class ReportDefaultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list reference is stored as given, so the caller's later edits to it show up here after
     * a notify call.
     */
    public List<ReportDefaults> defaults;

    public ReportDefaultsAdapter(List<ReportDefaults> defaults) {
        this.defaults = defaults;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ReportRowHolder) holder).bind(defaults.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.default_report_row, parent, false);
        return new ReportRowHolder(view);
    }

    @Override
    public int getItemCount() {
        return defaults.size();
    }

    public class ReportRowHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView body;

        public ReportRowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.report_row_title);
            body = view.findViewById(R.id.report_row_body);
        }

        public void bind(ReportDefaults reportDefaults) {
            title.setText(reportDefaults.getTitle());
            body.setText(reportDefaults.getBody());
            // Visibility is set on every bind, so a recycled row never keeps the expanded or
            // collapsed state of its previous entry.
            body.setVisibility(reportDefaults.isShow() ? View.VISIBLE : View.GONE);
            // A new listener replaces the old one on each bind, so a click always refers to the
            // entry now shown in the row.
            title.setOnClickListener(new ReportToggleClickListener(this,reportDefaults));
        }


    }
}
