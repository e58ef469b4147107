/*
 * Receives the result of a version check and, when the installed version code is below the
 * reported one, builds and shows an update dialog on the dashboard activity. The boolean flag
 * decides whether the update is forced: a forced dialog cannot be cancelled and hides its dismiss
 * button. Both branches build the same dialog. They differ in how the installed version code is
 * read and in which click listener classes are attached. Any exception, including a failed package
 * lookup, is swallowed, so this callback never throws.
 */
package app.ui.listeners;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.R;

import app.api.ApiClient;

public class AppUpdateChecker implements ApiClient.VersionCheckCallback {

    public final DashboardActivity activity;

    public AppUpdateChecker(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }

    // Shows the update dialog when the installed version is older than the given one
    @Override
    public void onVersionChecked(boolean z, int i2) {
        try {
            // The loading dialog is dismissed first, so it is cleared even when no update is
            // needed or a later step throws.
            activity.loadingDialog.scheduleDismiss();
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            Button button;
            AlertDialog alertDialog;
            View.OnClickListener listener;
            // API 28 and above provide getLongVersionCode; older levels only have the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= 28) {
                // Returns without a dialog when installed is at least the reported version. For
                // example, installed 12 against reported 12 shows nothing, while installed 11
                // against 12 shows the dialog.
                if (packageInfo.getLongVersionCode() >= i2) {
                    return;
                }
                View inflate = LayoutInflater.from(activity).inflate(R.layout.update_layout, null, false);
                TextView textView = (TextView) inflate.findViewById(R.id.updateLayout_isForce);
                button = (Button) inflate.findViewById(R.id.updateLayout_btn_go);
                Button button2 = (Button) inflate.findViewById(R.id.updateLayout_btn_dismiss);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(inflate);
                // When z is true the update is forced: the dialog is not cancellable and the
                // dismiss button is removed, so only the go button remains.
                if (z) {
                    builder.setCancelable(false);
                    button2.setVisibility(View.GONE);
                    textView.setText("این به روز رسانی اجباری می باشد");
                } else {
                    builder.setCancelable(true);
                    button2.setVisibility(View.VISIBLE);
                    textView.setText("این به روز رسانی در زمان دیگری هم قابل انجام است");
                }
                alertDialog = builder.create();
                // Both listeners need the created dialog, so they are attached only after
                // builder.create().
                button2.setOnClickListener(new DialogDismissClickListener2(alertDialog));
                listener = new UpdateGoClickListener(this, alertDialog);
            } else {
                if (packageInfo.versionCode >= i2) {
                    return;
                }
                View inflate = LayoutInflater.from(activity).inflate(R.layout.update_layout, null, false);
                TextView textView = (TextView) inflate.findViewById(R.id.updateLayout_isForce);
                button = (Button) inflate.findViewById(R.id.updateLayout_btn_go);
                Button button2 = (Button) inflate.findViewById(R.id.updateLayout_btn_dismiss);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(inflate);
                if (z) {
                    builder.setCancelable(false);
                    button2.setVisibility(View.GONE);
                    textView.setText("این به روز رسانی اجباری می باشد");
                } else {
                    builder.setCancelable(true);
                    button2.setVisibility(View.VISIBLE);
                    textView.setText("این به روز رسانی در زمان دیگری هم قابل انجام است");
                }
                alertDialog = builder.create();
                button2.setOnClickListener(new DialogDismissClickListener(alertDialog));
                // On older API levels the legacy go listener is used; like the newer one, it
                // receives this checker and the dialog.
                listener = new LegacyUpdateGoClickListener(this, alertDialog);
            }
            // Both branches assign button, alertDialog and listener, so this single wiring and
            // show serve either path.
            button.setOnClickListener(listener);
            alertDialog.show();
        } catch (Exception e) {
        }
    }
}
