/*
 * Handles a confirmation dialog for any Activity. When the user confirms, it opens the card list
 * screen, titled with the cards string resource, and finishes the current activity, so back
 * navigation does not return to it; a negative answer does nothing.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.app.Activity;
import android.content.Intent;

import com.belreto.en.RallaVikToDo.documents.ListCreditCard;
import com.belreto.en.RallaVikToDo.utils.ConfirmDialog;
import com.belreto.qbitsapp.todo.cams.R;

final class CreditCardDialogListener implements ConfirmDialog.ResultListener
{
    final Activity activity;

    @Override
    public final void resultDialog(boolean flag, String s)
    {
        if(flag)
        {
            Intent intent = new Intent(activity, ListCreditCard.class);
            intent.putExtra("title", activity.getResources().getString(R.string.cards));
            activity.startActivity(intent);
            activity.finish();
        }
    }

    CreditCardDialogListener(Activity createpurseactivity)
    {
        activity = createpurseactivity;
    }
}
