/*
 * When the confirmation dialog's result is positive, this collects the owner fragment's division
 * items that have a positive amount and passes them to its divide dialog. A negative result does
 * nothing.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.pagos.model.DivisionItem;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

import java.util.ArrayList;
import java.util.List;

class DivideResultListener implements AppUtils2.ResultCallback {
    final PagoDividirClickListener owner;

    DivideResultListener(PagoDividirClickListener pagoDividirClickListener) {
        this.owner = pagoDividirClickListener;
    }

    @Override
    public void resultDialog(boolean z, String str) {
        if (z) {
            List arrayList = new ArrayList();
            for (DivisionItem divisionItem : this.owner.fragment.pagosGroupAdapter.getDivideList()) {
                // Items with a zero or negative amount are dropped.
                if (divisionItem.getAmount() > 0.0d) {
                    arrayList.add(divisionItem);
                }
            }
            this.owner.fragment.showDivideDialog(arrayList);
        }
    }
}
