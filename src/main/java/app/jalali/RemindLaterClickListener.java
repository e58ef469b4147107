/*
 * Click handler for the rating prompt's later option: it resets the int stored under
 * taranom_thirdtime to 0 and closes the dialog.
 */
package app.jalali;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public  class RemindLaterClickListener implements View.OnClickListener {
    public final Context context;
    public final AlertDialog dialog;

    public RemindLaterClickListener(Context context,AlertDialog dialog) {
        this.context=context;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v)
    {
        {
            SharedPreferences pref = context.getSharedPreferences("taranom_thirdtime", Context.MODE_PRIVATE);
            // A stored -1, written by the rate-now and never listeners, is left as is; only other
            // values are reset.
            if (pref.getInt("taranom_thirdtime",0)!=-1)
            {
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("taranom_thirdtime", 0);
                editor.apply();
            }
            dialog.dismiss();
        }
    }
}
