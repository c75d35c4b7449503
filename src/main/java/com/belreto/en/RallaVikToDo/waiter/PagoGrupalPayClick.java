/*
 * Click handler that collects the items marked as cancelled, sends one cancel request for them
 * with the fragment's place, and gives the result to OrderUpdateCallback. With nothing selected it
 * only shows a prompt. Its fields have no constructor here and must be assigned before a click.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.CancelGroupRequest;
import com.belreto.en.RallaVikToDo.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

class PagoGrupalPayClick implements View.OnClickListener {
    PagoGrupalFragment fragment;

    Dialog progressDialog;

    int orderIndex;

    List selectedItems;

    @Override
    public void onClick(View v) {
        List mList = new ArrayList();
        // mList is filled as a side effect of SelectedItemFilter, so its size tells whether
        // anything was selected.
        CollectionUtils.filter(this.selectedItems, new SelectedItemFilter(this, mList));
        if (mList.size() > 0) {
            CancelGroupRequest body = new CancelGroupRequest(mList, this.fragment.placeId);
            CloudApi.getInstance().cancelItem(body, new OrderUpdateCallback(this, mList));
        } else {
            Toast.makeText(this.fragment.getContext(), "Seleccione un producto", 0).show();
        }
    }
}
