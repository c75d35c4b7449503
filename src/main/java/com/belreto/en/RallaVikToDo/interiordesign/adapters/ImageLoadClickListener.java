/*
 * Click listener for one commerce place row: it dismisses the adapter's dialog, shows the
 * adapter's progress dialog, which a touch outside will not close, and passes the task's server
 * id, turned into a string, to PaymentService.sendCancel.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters;

import android.view.View;

import app.activity.model.Task;
import com.belreto.en.RallaVikToDo.pagos.service.PaymentService;

final class ImageLoadClickListener implements View.OnClickListener {

    final AdapterCommerce.PlaceViewHolder owner;
    final Task item;

    @Override
    public final void onClick(View v) {
        owner.adapter.getDialog().dismiss();
        owner.adapter.getPDialog().setMessage("Obteniedo imagenes...");
        owner.adapter.getPDialog().setCanceledOnTouchOutside(false);
        owner.adapter.getPDialog().show();
        PaymentService.sendCancel(String.valueOf(item.getServerId()));
    }

    ImageLoadClickListener(AdapterCommerce.PlaceViewHolder owner, Task item) {
        this.owner = owner;
        this.item = item;
    }
}
