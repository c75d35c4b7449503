/*
 * Loads a group payment for a place into PagoGrupalFragmentLand. onFinished builds one
 * ItemPayGroup per order, moves the current user's group to the front, installs a
 * PagosGroupAdapter and shows the total and paid sums. It then requests the order payments, and
 * PaymentSummaryCallback uses that result to rebuild the receipt and the balance. Any exception in
 * onFinished goes to onFailed, which clears the search flag, dismisses the progress dialog and
 * shows the message.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetailReservation;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderGroupPayment;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.adapter.PagosGroupAdapter;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;
import com.belreto.en.RallaVikToDo.waiter.model.OrderData;

import java.text.DecimalFormat;
import java.util.List;

class PaymentGroupLoadCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragmentLand fragment;
    final String placeId;
    PaymentGroupLoadCallback(PagoGrupalFragmentLand fragment, String placeId) {
        this.fragment = fragment;
        this.placeId = placeId;
    }
    @Override
    public void onFailed(String message) {
        // Exceptions raised while reporting the failure are swallowed, so failure handling itself
        // cannot crash.
        try {
            fragment.searchInProgress = false;
            fragment.progressDialog.dismiss();
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored){}
    }
    @Override
            public void onFinished(Object result) {
                try {
                    fragment.progressDialog.dismiss();
                    fragment.searchInProgress = false;
                    // paidAmount is reset before the cast, so a failed cast leaves it at zero
                    // rather than at an old value.
                    fragment.paidAmount = 0;
                    fragment.updatingOrders = false;
                    fragment.payment = (OrderGroupPayment) result;
                    // paidAmount takes the payment's amountTotal, and it is this value that
                    // totalText shows.
                    fragment.paidAmount = fragment.payment.getAmountTotal();
                    for (OrderData od : fragment.payment.getOrders()) {
                        List<OrderDetailReservation> details = od.getOrderDetail();
                        // Each order's id must be numeric text; otherwise Integer.parseInt throws
                        // and control passes to onFailed.
                        ItemPayGroup payGroup = new ItemPayGroup(od.getReceiverName(), od.getJid(),
                                fragment.toOrderDrafts(details), Integer.parseInt(od.getOrderId()));
                        fragment.addGroup(payGroup);
                    }
                    // The current user's group goes first
                    ItemPayGroup userGroup = null;
                    // Only the first group whose name equals the user name exactly is moved.
                    // Breaking right after the remove keeps the index loop valid.
                    for (int i = 0; i < fragment.groupItems.size(); i++) {
                        ItemPayGroup group = fragment.groupItems.get(i);
                        if (group.getName().equals(ProfileManager.getInstance().getUserName())) {
                            fragment.groupItems.remove(i);
                            userGroup = group;
                            break;
                        }
                    }
                    if (userGroup != null)
                        fragment.groupItems.add(0, userGroup);
                    // groupList gets the ordered groups, and PaymentSummaryCallback later refills
                    // the adapter from it.
                    fragment.groupList.addAll(fragment.groupItems);
                    // orderGroupId must be numeric text. The adapter gets this callback's placeId
                    // and a CalculatorResponseCallback tied to this object.
                    fragment.groupAdapter = new PagosGroupAdapter(fragment.getContext(), fragment.groupItems,
                            Integer.parseInt(fragment.orderGroupId), fragment.activityId, fragment.pendingBusinesses,
                            placeId,
                            new CalculatorResponseCallback(this));
                    fragment.recyclerView.setAdapter(fragment.groupAdapter);
                    fragment.groupAdapter.notifyDataSetChanged();
                    double totalPaid = 0;
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    fragment.totalText.setText(decimalFormat.format(fragment.paidAmount));
                    // Only concepts 1, 4 and 5 count toward the paid total. For example, 100.00
                    // under concept 1 and 20.00 under concept 2 give 100.00.
                    for (CalculatorBusiness business : fragment.pendingBusinesses) {
                        if (business.getConceptId() == 1 | business.getConceptId() == 4 |
                                business.getConceptId() == 5) {
                            // Each amount is passed through ajustaMoneda before parsing.
                            totalPaid += Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(business.getAmount()));
                        }
                    }
                    fragment.paidOutText.setText(decimalFormat.format(totalPaid));
                    // Passing this as owner lets the summary callback reach the same fragment and
                    // placeId.
                    CloudApi.getInstance().getOrdersPayment(placeId, fragment.orderGroupId, new PaymentSummaryCallback(this));
                } catch (Exception e) {
                    onFailed(e.getMessage());
                }
            }
        }
