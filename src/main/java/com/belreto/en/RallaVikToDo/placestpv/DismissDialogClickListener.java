/*
 * Click listener built with a PagoGrupalFragmentLand and a Dialog; tapping the view it is attached
 * to dismisses that dialog.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener
        implements View.OnClickListener
{
    final PagoGrupalFragmentLand land;
    final Dialog dialog;

    DismissDialogClickListener(PagoGrupalFragmentLand land, Dialog dialog)
    {
        this.land = land;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
