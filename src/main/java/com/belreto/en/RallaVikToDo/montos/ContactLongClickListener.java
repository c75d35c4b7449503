/*
 * Long-press handler for a list row. It asks for delete confirmation and passes its holder and
 * position on to DeleteConfirmListener.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class ContactLongClickListener implements View.OnLongClickListener {
    final MontosAdapter.ContactViewHolder holder;
    final int position;

    ContactLongClickListener(MontosAdapter.ContactViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public boolean onLongClick(View view) {
        String str = this.holder.adapter.context.getResources().getString(R.string.eliminarse);
        AppUtils2.showConfirmDialog(this.holder.adapter.context, str, new DeleteConfirmListener(this), true);
        // Returning false leaves the long press unconsumed, so other handling on the view may
        // still run.
        return false;
    }
}
