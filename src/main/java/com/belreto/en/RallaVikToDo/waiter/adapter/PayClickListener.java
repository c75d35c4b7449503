/*
 * Handles the celebration or no-pay action on a group row. It first scans the adapter's shared
 * divideList for any division whose amount is zero or less. If one is found it shows a toast and
 * stops; otherwise it opens a confirmation dialog. PayConfirmResultListener acts on that dialog.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.pagos.model.DivisionItem;
import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.Iterator;

class PayClickListener implements View.OnClickListener {
    PayClickListener(PagosGroupAdapter.GroupViewHolder holder, Context context, ItemPayGroup group, double amount) {
        this.holder = holder;
        this.context = context;
        this.group = group;
        this.amount = amount;
    }

    @Override
    public void onClick(View view) {
        boolean isselct = false;
        // The division list belongs to the adapter, so every row's listener checks the same list.
        Iterator iterator = this.holder.adapter.divideList.iterator();
        while (iterator.hasNext()) {
            DivisionItem d = (DivisionItem) iterator.next();
            // Items with a positive amount are skipped. The first item at zero or below sets the
            // flag and ends the loop. For amounts 12.5, 0, 8 the scan stops at the second item; an
            // empty list leaves the flag false and lets the dialog open.
            if (!(d.getAmount() <= 0)) continue;
            isselct = true;
            break;
        }
        if (isselct) {
            // Returning here ensures no confirmation dialog is shown once a division already reads
            // as paid.
            Toast.makeText(this.context, "No se puede aplicar esta acci\u00f3n, porque ya hay una cuenta pagada", Toast.LENGTH_SHORT).show();
            return;
        }
        // The shared helper shows the message_notpay resource and routes the answer to
        // PayConfirmResultListener.
        ChoiceDialogs.showConfirmDialog(this.context, this.context.getString(R.string.message_notpay), new PayConfirmResultListener(this), true);
    }

    final PagosGroupAdapter.GroupViewHolder holder;
    final Context context;
    final ItemPayGroup group;
    final double amount;
}
