/*
 * Click handler for a rating prompt's never option: it stores -1 under taranom_thirdtime and true
 * under taranom_alreadyrate, then closes the dialog.
 */
package app.jalali;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class NeverRateClickListener implements View.OnClickListener {
    public final Context context;
    public final AlertDialog dialog;

    public NeverRateClickListener(Context context,AlertDialog dialog) {
        this.context=context;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v)
    {
        {
            SharedPreferences pref = context.getSharedPreferences("taranom_thirdtime", Context.MODE_PRIVATE);
            // -1 is also what RateNowClickListener writes. When it is already stored both writes
            // are skipped, though the dialog is still dismissed.
            if (pref.getInt("taranom_thirdtime",0)!=-1)
            {
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("taranom_thirdtime", -1);
                editor.apply();

                SharedPreferences ratedPref = context.getSharedPreferences("taranom_alreadyrate", Context.MODE_PRIVATE);
                SharedPreferences.Editor ratedEditor = ratedPref.edit();
                ratedEditor.putBoolean("taranom_alreadyrate", true);
                ratedEditor.apply();
            }
            dialog.dismiss();
        }
    }
}
