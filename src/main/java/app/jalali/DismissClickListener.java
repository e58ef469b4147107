/*
 * SweetAlert button listener that only dismisses the clicked dialog with its animation, used as
 * the confirm prompt's cancel action.
 */
package app.jalali;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {
  public DismissClickListener(ProgressDialogManager pd) {
  }

  @Override
  public void onClick(SweetAlertDialog dialog) {
    dialog.dismissWithAnimation();
  }
}
