/*
 * Click handler for the rating prompt's rate-now option: it stores true under taranom_alreadyrate
 * and -1 under taranom_thirdtime, opens the store page through AppHelpers and closes the dialog.
 */
package app.jalali;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.common.AppHelpers;

public  class RateNowClickListener implements View.OnClickListener {
    public final Context context;
    public final AlertDialog dialog;

    public RateNowClickListener(Context context,AlertDialog dialog) {
        this.context=context;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v)
    {
        {
            SharedPreferences pref = context.getSharedPreferences("taranom_alreadyrate", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("taranom_alreadyrate", true);
            editor.apply();
            // Written unconditionally, unlike NeverRateClickListener and RemindLaterClickListener,
            // which both check for an existing -1 first.
            SharedPreferences counterPref = context.getSharedPreferences("taranom_thirdtime", Context.MODE_PRIVATE);
            SharedPreferences.Editor counterEditor = counterPref.edit();
            counterEditor.putInt("taranom_thirdtime", -1);
            counterEditor.apply();

            AppHelpers.openStorePage(context);
            dialog.dismiss();

        }
    }
}
