/*
 * Handles the reply to the group-payment load for one order. On success it turns each order in the
 * returned OrderGroupPayment into a payment group on the fragment and puts the signed-in user's
 * group first. It then installs the adapter, shows the total and paid-out amounts, and requests
 * the payment summary through PaymentSummaryCallback. The callback writes straight into the
 * fragment's fields and views. Any exception during success handling goes to onFailed, which
 * clears the searching flag, dismisses the progress dialog and shows the reason.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetailReservation;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderGroupPayment;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.adapter.PagosGroupAdapter;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;
import com.belreto.en.RallaVikToDo.waiter.model.OrderData;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

class PagoGrupalLoadCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragment fragment;
    final String orderId;

    @Override
    public void onFailed(String reason) {
        // Any exception while resetting or showing the toast is swallowed, so a failure report
        // never propagates further.
        try {
            this.fragment.isSearching = false;
            this.fragment.progressDialog.dismiss();
            Toast.makeText(this.fragment.getContext(), reason, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }

    }

    @Override
    public void onFinished(Object response) {
        try {
            this.fragment.progressDialog.dismiss();
            this.fragment.isSearching = false;
            ItemPayGroup groupMine;

            this.fragment.amountTotal = 0.0;
            this.fragment.isUpdating = false;
            this.fragment.payment = (OrderGroupPayment) response;
            fragment.amountTotal = fragment.payment.getAmountTotal();
            Iterator orderIterator = fragment.payment.getOrders().iterator();

            while (orderIterator.hasNext()) {
                OrderData order = (OrderData) orderIterator.next();
                List<OrderDetailReservation> detail;
                detail = order.getOrderDetail();
                // Integer.parseInt throws on a non-numeric order id, and that sends the whole load
                // to onFailed.
                ItemPayGroup groupIndividual = new ItemPayGroup(order.getReceiverName(), order.getJid(), fragment.buildOrderItems(detail), Integer.parseInt(order.getOrderId()));
                fragment.addPayGroup(groupIndividual);
            }

            // the current user's group is moved to the top of the list
            groupMine = null;
            int js = 0;
            // Only the first group whose name equals the profile user name is moved; e.g. groups
            // [A, B, U] with user U become [U, A, B].
            while (true) {
                if (js >= fragment.payGroups.size()) {
                    break;
                }
                ItemPayGroup item = (ItemPayGroup) fragment.payGroups.get(js);
                if (item.getName().equals(ProfileManager.getInstance().getUserName())) {
                    groupMine = item;
                    fragment.payGroups.remove(js);
                    break;
                }
                js += 1;
            }
            if (groupMine != null) {
                fragment.payGroups.add(0, groupMine);
            }
            // The reordered groups are appended to groupItems; its earlier contents are not
            // cleared here.
            fragment.groupItems.addAll(fragment.payGroups);
            this.fragment.pagosGroupAdapter = new PagosGroupAdapter(
                    this.fragment.getContext(), this.fragment.payGroups, Integer.parseInt(this.fragment.orderGroupId), this.fragment.activityId, this.fragment.businesses, orderId,
                    new CalculatorBusinessResponse(PagoGrupalLoadCallback.this));
            this.fragment.recyclerView.setAdapter(this.fragment.pagosGroupAdapter);
            this.fragment.pagosGroupAdapter.notifyDataSetChanged();
            DecimalFormat df = new DecimalFormat("0.00");
            this.fragment.totalText.setText(df.format(this.fragment.amountTotal));
            double suma = 0.0;

            for (CalculatorBusiness business : this.fragment.businesses) {
                // Only concept ids 1, 4 and 5 count toward the paid-out sum. The non-short-circuit
                // | gives the same result as || here.
                if (business.getConceptId() == 1 | business.getConceptId() == 4 | business.getConceptId() == 5) {
                    suma += Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(business.getAmount()));
                }
            }

            this.fragment.paidOutText.setText(df.format(suma));
            // The summary request is sent only after the list and totals are shown, and its reply
            // goes to PaymentSummaryCallback.
            CloudApi.getInstance().getOrdersPayment(orderId, this.fragment.orderGroupId, new PaymentSummaryCallback(PagoGrupalLoadCallback.this));
        } catch (Exception e) {
            onFailed(e.getMessage());
        }
    }

    PagoGrupalLoadCallback(PagoGrupalFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }
}
