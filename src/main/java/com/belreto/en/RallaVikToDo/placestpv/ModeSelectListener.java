/*
 * Confirm handler for the mode dialog. It compares the fragment's pendingPaymentOption with three fixed
 * labels and calls confirmDeleteItem with 1, 2 or 3 respectively. Any other value does nothing, and
 * pendingPaymentOption must be non-null by then because equals is called on it.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

class ModeSelectListener
        implements DialogInterface.OnClickListener
{
    final PagoGrupalFragmentLand land;

    ModeSelectListener(PagoGrupalFragmentLand land)
    {
        this.land = land;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (land.pendingPaymentOption.equals("Cambiar mesa"))
        {
            land.confirmDeleteItem(1);
        } else
        {
            if (land.pendingPaymentOption.equals("Unir cuentas"))
            {
                land.confirmDeleteItem(2);
            } else
            {
                if (land.pendingPaymentOption.equals("Unir mesas y cuentas"))
                {
                    land.confirmDeleteItem(3);
                }
            }
        }
    }
}
