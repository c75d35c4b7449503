/*
 * Shows a QR dialog titled "Codigo de mesa" for one table. The code text joins a fixed prefix, the
 * adapter's uuid and the table id.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.WaiterTable;

final class TableQrClickListener implements View.OnClickListener {
    final WaiterTableAdapter.TableViewHolder holder;
    final WaiterTable table;

    @Override
    public final void onClick(View it) {
        StringBuilder sb = new StringBuilder();
        sb.append("todo:78|");
        sb.append(this.holder.getAdapter().getUuid());
        sb.append("|");
        sb.append(this.table.getTableId());
        String str = sb.toString();
        UtilActivity.INSTANCE.dialogQrWaiter(this.holder.getAdapter().getContext(), str, "Codigo de mesa");
    }

    TableQrClickListener(WaiterTableAdapter.TableViewHolder holder, WaiterTable table) {
        this.holder = holder;
        this.table = table;
    }
}
