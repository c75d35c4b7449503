/*
 * Opens the first-PIN dialog for one row. It builds a no-title dialog from the PIN layout, sets
 * its title and asks for the keyboard. It then wires the field's done action and both buttons to
 * listeners that share this opener for the row's holder and position. The confirm listener writes
 * the PIN, and cancel only dismisses.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

class PinFirstDialogOpener
        implements android.view.View.OnClickListener
{

    final com.belreto.en.RallaVikToDo.montos.MontosAdapter.ContactViewHolder holder;
    final int position;

    @Override
    public void onClick(android.view.View view)
    {
        android.app.Dialog dialog = new Dialog(holder.adapter.context);
        // Mode 4 asks for the soft keyboard to be shown when the window gets focus, so the PIN can
        // be typed at once.
        dialog.getWindow().setSoftInputMode(4);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.layout_validate_pin);
        android.widget.TextView textview = (TextView)dialog.findViewById(com.belreto.bsdn900wallet.R.id.title);
        textview.setText(holder.adapter.context.getResources().getString(R.string.inpasi));
        android.widget.EditText edittext = (EditText)dialog.findViewById(com.belreto.bsdn900wallet.R.id.pin);
        // Action 6 is the done action, which is delivered to PinEditorActionListener.
        edittext.setImeOptions(6);
        edittext.setOnEditorActionListener(new PinEditorActionListener(this, edittext, dialog));
        edittext.setHint("");
        edittext.requestFocus();
        Button button = (Button)dialog.findViewById(R.id.btn_yes);
        Button button1 = (Button)dialog.findViewById(R.id.btn_no);
        button1.setOnClickListener(new PinFirstCancelListener(this, dialog));
        button.setOnClickListener(new PinFirstConfirmListener(this, edittext, dialog));
        WindowManager.LayoutParams layoutparams = new WindowManager.LayoutParams();
        layoutparams.copyFrom(dialog.getWindow().getAttributes());
        layoutparams.width = -1;
        layoutparams.height = -2;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(layoutparams);
        dialog.show();
    }

    PinFirstDialogOpener(MontosAdapter.ContactViewHolder holder, int position)
    {
        this.holder = holder;
        this.position = position;
    }
}
