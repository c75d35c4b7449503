/*
 * Receives the block and key from the store-key dialog and stores the key on the payment reader
 * activity only when it has exactly 6 characters. Otherwise, or when the dialog reports invalid
 * input, it shows a message.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.utils.DialogUtils;

class KeyDialogListener implements DialogUtils.KeyEntryListener
{
    final KeyReadClickListener owner;

    @Override
    public void onInvalidInput()
    {
        DialogUtils.showMessage(PagoReaderActivity.instance, "Error...", "Verificque los valores de entrada (bloque,llave).");
    }

    @Override
    public void onKeyEntered(int i, String s)
    {
        if(s.length() == 6)
            owner.activity.storeKey(i, s);
        else
            DialogUtils.showMessage(PagoReaderActivity.instance, "Mensaje...", "La llave debe tener una logitud de 6 caracteres.");
    }

    KeyDialogListener(KeyReadClickListener keyreadclicklistener)
    {
        owner = keyreadclicklistener;
    }
}
