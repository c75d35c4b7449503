/*
 * Handles the OK button of the store-key dialog. It dismisses the dialog, hides the keyboard,
 * parses the trimmed block text as an int and passes it, with the trimmed key, to the dialog's
 * KeyEntryListener. Empty or non-numeric block text such as "x" throws NumberFormatException; that
 * calls onInvalidInput and logs the message instead. A null listener is skipped on both paths.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;

import common.internal.logging.Logger2;

class WriteCardConfirmListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        owner.dialog.dismiss();
        UiHelper.hideKeyboard(view, owner.activity);
        
        try
        {
        
            int block = Integer.parseInt(owner.blockInput.getText().toString().trim());
            final String key = owner.keyInput.getText().toString().trim();
			
            if(owner.listener != null)
                owner.listener.onKeyEntered(block, key);
        }
        catch(Exception exception)
        {
            if(owner.listener != null)
                owner.listener.onInvalidInput();
            Logger2.error((new StringBuilder()).append("showWriteCardDialog: ").append(exception.getMessage()).toString());
        }
        owner.dialog.dismiss();
        
    }

    final StoreKeyDialogShowListener owner;



    WriteCardConfirmListener(StoreKeyDialogShowListener StoreKeyDialogShowListener)
    {
        
        owner = StoreKeyDialogShowListener;
        
    }
}
