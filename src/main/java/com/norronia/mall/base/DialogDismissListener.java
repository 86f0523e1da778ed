/*
 * Forwards a dialog dismissal to UtilKt, choosing the alert or the center cancel handler by kind.
 */
package com.norronia.mall.base;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
  public final int kind;

  public DialogDismissListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    switch(this.kind) { 
      case 0:
      UtilKt.onAlertCancel(dialog);
      return;
      // Every kind except 0 goes to the center handler.
      default:
      UtilKt.onCenterCancel(dialog);
      return;
    }
  }
}
