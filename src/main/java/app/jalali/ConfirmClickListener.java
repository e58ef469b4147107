/*
 * SweetAlert confirm-button listener that closes the dialog with its animation and then runs the
 * ConfirmCallback passed from ProgressDialogManager.showConfirm.
 */
package app.jalali;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ConfirmClickListener implements SweetAlertDialog.OnSweetClickListener {
  public final ProgressDialogManager.ConfirmCallback callback;

  public ConfirmClickListener(ProgressDialogManager pd, ProgressDialogManager.ConfirmCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(SweetAlertDialog dialog) {
    dialog.dismissWithAnimation();
    this.callback.onConfirm();
  }
}
