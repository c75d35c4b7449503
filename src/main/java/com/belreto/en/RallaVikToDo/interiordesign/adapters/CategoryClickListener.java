/*
 * Click listener for one category row. It dismisses the adapter's dialog, then branches on the
 * category's hasChilds flag. With children it shows the adapter's progress dialog, which a touch
 * outside will not close, and calls PaymentService.sendWithDate with the place id and category id.
 * Without children it only calls PaymentService.removeByDate with the category id.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.interiordesign.model.Category2;
import com.belreto.en.RallaVikToDo.pagos.service.PaymentService;

final class CategoryClickListener implements View.OnClickListener {

    final AdapterIDCategories.CategoryViewHolder owner;
    final Category2 category;

    @Override
    public final void onClick(View v) {
        owner.adapter.getDialog().dismiss();
        if (category.getHasChilds()) {
            owner.adapter.getDialog().dismiss();
            owner.adapter.getPDialog().setMessage("Obteniedo imagenes...");
            owner.adapter.getPDialog().setCanceledOnTouchOutside(false);
            owner.adapter.getPDialog().show();
            PaymentService.sendWithDate(category.getPlaceId(), category.getCategoryId());
        } else {
            PaymentService.removeByDate(category.getCategoryId());
        }
    }

    CategoryClickListener(AdapterIDCategories.CategoryViewHolder owner, Category2 category) {
        this.owner = owner;
        this.category = category;
    }
}
