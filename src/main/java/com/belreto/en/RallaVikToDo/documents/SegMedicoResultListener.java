/*
 * Dialog callback for the medical insurance screen: an accepted result leaves the screen through
 * its back-press handling, and the text is ignored.
 */
package com.belreto.en.RallaVikToDo.documents;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class SegMedicoResultListener
  implements AppUtils2.ResultCallback
{
  final SegMedicoActivity activity;
  
  SegMedicoResultListener(SegMedicoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void resultDialog(boolean accepted, String text)
  {
    // A rejected dialog does nothing, so the user stays put.
    if (accepted) {
      this.activity.onBackPressed();
    }
  }
}
