/*
 * Confirm handler for the mode dialog. It compares the fragment's selectedMode with three fixed
 * labels and calls displayMode with 1, 2 or 3 respectively. Any other value does nothing, and
 * selectedMode must be non-null by then because equals is called on it.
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
        if (land.selectedMode.equals("Cambiar mesa"))
        {
            land.displayMode(1);
        } else
        {
            if (land.selectedMode.equals("Unir cuentas"))
            {
                land.displayMode(2);
            } else
            {
                if (land.selectedMode.equals("Unir mesas y cuentas"))
                {
                    land.displayMode(3);
                }
            }
        }
    }
}
