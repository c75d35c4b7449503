/*
 * Builds and shows the period picker for one row each time its view is clicked. The dialog is new
 * on every click, and it gets three listeners that share this opener to reach the row's holder and
 * list position. The radio listener records the choice in the adapter, the confirm button writes
 * it to the row and contact, and the cancel button only dismisses.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

class PeriodDialogOpener
        implements android.view.View.OnClickListener
{

    final com.belreto.en.RallaVikToDo.montos.MontosAdapter.ContactViewHolder holder;
    /**
     * Index into adapter.contacts, fixed when the opener was attached to the row.
     */
    final int position;

    @Override
    public void onClick(android.view.View view)
    {
        android.app.Dialog dialog = new Dialog(holder.adapter.context);
        // Feature 1 is the no-title window feature, and it has to be requested before
        // setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.radiobutton_dialog);
        ArrayList arraylist = new ArrayList();
        arraylist.add(holder.adapter.context.getResources().getString(R.string.diario));
        arraylist.add(holder.adapter.context.getResources().getString(R.string.semanal));
        arraylist.add(holder.adapter.context.getResources().getString(R.string.mensual));
        arraylist.add(holder.adapter.context.getResources().getString(R.string.ilimitado));
        android.widget.TextView textview = (TextView)dialog.findViewById(R.id.name);
        textview.setText(holder.adapter.context.getResources().getString(R.string.periodo));
        ((RadioGroup)dialog.findViewById(R.id.radio_group)).setOnCheckedChangeListener(new PeriodRadioListener(this));
        Button button = (Button)dialog.findViewById(R.id.btn_yes);
        Button button1 = (Button)dialog.findViewById(R.id.btn_no);
        button1.setOnClickListener(new PeriodCancelListener(this, dialog));
        button.setOnClickListener(new PeriodConfirmListener(this, dialog));
        WindowManager.LayoutParams layoutparams = new WindowManager.LayoutParams();
        layoutparams.copyFrom(dialog.getWindow().getAttributes());
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full screen width and a
        // height that fits the content.
        layoutparams.width = -1;
        layoutparams.height = -2;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(layoutparams);
        dialog.show();
    }

    PeriodDialogOpener(MontosAdapter.ContactViewHolder holder, int position)
    {
        this.holder = holder;
        this.position = position;
    }
}
