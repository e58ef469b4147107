/*
 * Spinner adapter whose first item serves as a hint that cannot be selected. It is drawn gray in
 * the drop-down and reported as disabled, while every other item is black and selectable. All rows
 * use R.layout.textview, whose root must be a TextView for the cast in getDropDownView to succeed.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalteren.app.R;

import java.util.List;

public class HintSpinnerAdapter extends ArrayAdapter<String> {

    public HintSpinnerAdapter(Context context, List<String> spinnerItems) {
        super(context, R.layout.textview ,spinnerItems);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView tv = (TextView) view;

        if (position == 0) {
            // Set the hint text color gray
            tv.setTextColor(Color.GRAY);
        } else {
            tv.setTextColor(Color.BLACK);
        }

        // setTextDirection exists only from API 17, so older devices keep the default text
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tv.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        setDropDownViewResource(R.layout.textview);
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        if (position == 0)
            return false;
        else
            return true;
    }
}
