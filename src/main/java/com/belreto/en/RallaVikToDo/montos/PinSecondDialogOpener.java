/*
 * Opens the second-PIN dialog for one row, reusing the first PIN's layout. It shows the keyboard,
 * drops the window title, and hooks the done action, confirm and cancel to listeners that write
 * pin2 through this opener's holder and position. Unlike the first-PIN dialog, it leaves the
 * layout's title text unchanged.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.belreto.qbitsapp.todo.cams.R;

class PinSecondDialogOpener
        implements android.view.View.OnClickListener
{

    final com.belreto.en.RallaVikToDo.montos.MontosAdapter.ContactViewHolder holder;
    final int position;

    @Override
    public void onClick(android.view.View view)
    {
        android.app.Dialog dialog = new Dialog(holder.adapter.context);
        dialog.getWindow().setSoftInputMode(4);
        // Feature 1 removes the title bar, and requestWindowFeature must run before
        // setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.layout_validate_pin);
        android.widget.EditText edittext = (EditText)dialog.findViewById(com.belreto.bsdn900wallet.R.id.pin);
        edittext.setImeOptions(6);
        edittext.setOnEditorActionListener(new PinSecondEditorListener(this, edittext, dialog));
        edittext.setHint("");
        edittext.requestFocus();
        Button button = (Button)dialog.findViewById(R.id.btn_yes);
        Button button1 = (Button)dialog.findViewById(R.id.btn_no);
        button1.setOnClickListener(new PinSecondCancelListener(this, dialog));
        button.setOnClickListener(new PinSecondConfirmListener(this, edittext, dialog));
        WindowManager.LayoutParams layoutparams = new WindowManager.LayoutParams();
        layoutparams.copyFrom(dialog.getWindow().getAttributes());
        // The dialog is full width (-1 is MATCH_PARENT), and its height wraps the content (-2).
        layoutparams.width = -1;
        layoutparams.height = -2;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(layoutparams);
        dialog.show();
    }

    PinSecondDialogOpener(MontosAdapter.ContactViewHolder holder, int position)
    {
        this.holder = holder;
        this.position = position;
    }
}
