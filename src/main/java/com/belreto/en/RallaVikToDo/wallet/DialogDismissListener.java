/*
 * Dismisses the dialog it was built with when the bound view is clicked, as used by the close
 * button in UiHelper.showBusinessPlacesDialog.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        dialog.dismiss();
    }

    final Dialog dialog;



    DialogDismissListener(Dialog dialog1)
    {
        
        dialog = dialog1;
        
    }
}
