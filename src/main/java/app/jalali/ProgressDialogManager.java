/*
 * Tracks a single SweetAlert dialog for progress, error and success messages, and builds untracked
 * confirm prompts. showProgress opens a spinner once and ignores repeat calls while one is
 * showing. scheduleDismiss closes it after 500 ms unless a show call or dismissDialog arrives
 * first and clears pendingDismiss. showError and showWarning first dismiss whatever is open, then
 * replace it with a dialog the user closes. Apart from showConfirm, the dialog methods swallow
 * exceptions.
 */
package app.jalali;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ProgressDialogManager {

  /**
   * Incremented by each new tracked dialog; scheduleDismiss uses it as the number of dismiss
   * calls.
   */
  public int dialogCount = 0;
  public SweetAlertDialog progressDialog;
  public boolean isShowing = false;
  public boolean pendingDismiss = false;


  public void scheduleDismiss() {
    try {
      pendingDismiss = true;

      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          try {
            // A show call or dismissDialog within the 500 ms clears the flag, cancelling this
            // deferred dismissal.
            if (!pendingDismiss) return;

            isShowing = false;

            if (dialogCount > 0) {


              // Post-decrement ends the loop with dialogCount at -1. For example, 2 gives two
              // dismiss calls on the latest dialog and leaves -1.
              while (dialogCount-- > 0) {
                try {
                  progressDialog.dismiss();
                } catch (Exception ignored) {

                }
              }
            } else {
              dialogCount =0;
              try {
                progressDialog.dismiss();
              } catch (Exception ignored) {

              }
            }
          } catch (Exception ignored) {

          }

        }
      }, 500);

    } catch (Exception ignored) {

    }
  }

  public void dismissDialog() {
    try {
      pendingDismiss = false;
      isShowing = false;
      progressDialog.dismiss();
    } catch (Exception ignored) {

    }
  }

  public void showProgress(Context context) {
    try {
      // While isShowing is set, no second spinner is created, and the call only cancels a pending
      // dismissal.
      if (!isShowing) {
        dialogCount++;
        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText("در حال دریافت اطلاعات");
        progressDialog.setCancelable(false);
        progressDialog.show();
        isShowing = true;
      }
      pendingDismiss = false;
    } catch (Exception ignored) {

    }
  }

  public void showConfirm(String message, final Context context,final ConfirmCallback callback) {
    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
      .setTitleText("آیا مطمئن هستید؟")
      .setContentText(message)
      .setConfirmText("بله")
      .setConfirmClickListener(new ConfirmClickListener(this, callback))
      .setCancelButton("خیر", new DismissClickListener(this))
      .show();

  }

  public interface ConfirmCallback {
    void onConfirm();
  }

  public void showError(Context context, String message) {
    try {
      // Clears isShowing, so the check below always passes and the new dialog replaces the old
      // one.
      dismissDialog();
      if (!isShowing) {
        dialogCount++;
        isShowing = true;
        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(message);
        progressDialog.setConfirmText("باشه");
        progressDialog.setCancelable(false);
        progressDialog.show();
      }

      pendingDismiss = false;
    } catch (Exception ignored) {

    }
  }

  public void showWarning(Context context, String message) {
    try {
      dismissDialog();
      if (!isShowing) {
        dialogCount++;
        isShowing = true;
        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(message);
        progressDialog.setConfirmText("باشه");
        progressDialog.setCancelable(false);
        progressDialog.show();
      }

      pendingDismiss = false;
    } catch (Exception ignored) {

    }
  }

}
