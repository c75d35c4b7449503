/*
 * Ties one order detail row's edit control to the adapter's listener: a click passes the item
 * captured when the row was bound to onEditUserTypeClick, reached through the view holder's
 * adapter.
 */
package com.rallavik.license.ui.adapter;

import android.view.View;

import com.rallavik.license.ui.model.swaggerModels.OrderDetail2;

final class EditUserTypeClickListener implements View.OnClickListener {
    final OrderDetail2 item;
    final LicenseDetailsAdapter.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        holder.adapter.getListener().onEditUserTypeClick(item);
    }

    EditUserTypeClickListener(OrderDetail2 item, LicenseDetailsAdapter.ViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }
}
