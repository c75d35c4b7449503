/*
 * Minimal click listener that dismisses the dialog passed to its constructor whenever the attached
 * view is clicked.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener2
        implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    DismissClickListener2(Dialog dialog)
    {
        this.dialog = dialog;
    }

    final Dialog dialog;
}
