/*
 * Click handler that sends a group cancellation. It collects the phone number of every order draft
 * marked cancelled. If there is at least one, it posts a cancel request for the fragment's place
 * and lets OrderCallback handle the reply. Otherwise it shows a toast asking the user to select a
 * product.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.CancelGroupRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.utils.CollectionUtils;
import com.belreto.en.RallaVikToDo.utils.IUtilList;

import java.util.ArrayList;
import java.util.List;

class SendOrderClickListener
        implements View.OnClickListener
{
    final PagoGrupalFragmentLand land;
    final List items;
    final int position;
    final Dialog dialog;

    SendOrderClickListener(PagoGrupalFragmentLand land, List items, int position, Dialog dialog)
    {
        this.land = land;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        final List list = new ArrayList();
        // The filter predicate is used for its side effect: each cancelled draft appends its phone
        // to list. For example, three drafts with only the second cancelled yield a one-element
        // list holding that draft's phone.
        CollectionUtils.filter(items, new IUtilList<OrderDraft>() {

            @Override
            public boolean apply(OrderDraft orderDraft)
            {
                if(orderDraft.getCancelled())
                    list.add(orderDraft.getPhone());
                return orderDraft.getCancelled();
            }

        });
        if(list.size() > 0)
        {
            // The request and the callback both receive the phone list, not the drafts, so
            // OrderCallback updates the order service with phones.
            CancelGroupRequest request = new CancelGroupRequest(list, land.placeId);
            CloudApi.getInstance().cancelItem(request, new OrderCallback(this, list));
        } else
        {
            Toast.makeText(land.getContext(), "Seleccione un producto", Toast.LENGTH_SHORT).show();
        }
    }

}
