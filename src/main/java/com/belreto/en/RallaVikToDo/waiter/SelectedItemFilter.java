/*
 * Predicate used by PagoGrupalPayClick. It keeps items flagged as cancelled and, as it checks each
 * one, appends that item's phone value to the shared list.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.utils.IUtilList;

import java.util.List;

class SelectedItemFilter implements IUtilList<OrderDraft> {
    final PagoGrupalPayClick owner;

    final List selected;

    @Override
    public boolean apply(OrderDraft item) {
        // Each cancelled item adds exactly one entry, so the list size matches the number of
        // matched items.
        if (item.getCancelled())
            this.selected.add(item.getPhone());
        return item.getCancelled();
    }

    SelectedItemFilter(PagoGrupalPayClick owner, List selected) {
        this.owner = owner;
        this.selected = selected;
    }
}
