/*
 * Routes a dialog button click to one of four UtilKt handlers chosen by kind, and passes along the
 * stored Pair together with the dialog and the button index.
 */
package com.norronia.mall.base;

import kotlin.Pair;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
  public final int kind;

  public final Pair handler;

  public DialogButtonListener(Pair handler, int kind) {
    this.kind = kind;
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // kind 0 goes to the alert positive handler, 1 to alert negative and 2 to center positive.
    switch(this.kind) { 
      case 0:
      UtilKt.onAlertPositiveClick(this.handler, dialog, which);
      return;
      case 2:
      UtilKt.onCenterPositiveClick(this.handler, dialog, which);
      return;
      case 1:
      UtilKt.onAlertNegativeClick(this.handler, dialog, which);
      return;
      // Any other kind, for example 3 or -1, lands here on the center negative handler.
      default:
      UtilKt.onCenterNegativeClick(this.handler, dialog, which);
      return;
    }
  }
}
