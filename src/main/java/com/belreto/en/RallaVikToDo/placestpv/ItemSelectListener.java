/*
 * Single-choice dialog listener that records the tapped option by copying array[which] into the
 * fragment's pendingPaymentOption, which ModeSelectListener later reads. The index must fall within the
 * array.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

class ItemSelectListener
        implements DialogInterface.OnClickListener
{
    final PagoGrupalFragmentLand land;
    final String array[];

    ItemSelectListener(PagoGrupalFragmentLand land, String array[])
    {
        this.land = land;
        this.array = array;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        land.pendingPaymentOption = array[which];
    }
}
