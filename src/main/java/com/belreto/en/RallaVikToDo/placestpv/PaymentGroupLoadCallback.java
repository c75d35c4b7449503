package com.belreto.en.RallaVikToDo.placestpv;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetailReservation;
import com.belreto.en.RallaVikToDo.rallavik.model.Payment2;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.adapter.PagosGroupAdapter;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;
import com.belreto.en.RallaVikToDo.waiter.model.OrderData;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Handles the loaded group payment: builds one pay group per order, sets up the adapter, then
 * requests the payments already recorded.
 */
class PaymentGroupLoadCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragmentLand fragment;
    final String placeId;
    PaymentGroupLoadCallback(PagoGrupalFragmentLand p0, String p1) {
        fragment = p0;
        placeId = p1;
    }
    @Override
    public void onFailed(String message) {
        // Exceptions are swallowed so a failure after the fragment is gone does not crash.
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
                    // Reset before reading the result, so a failed cast still leaves a total of
                    // zero.
                    fragment.orderTotal = 0;
                    fragment.hasPendingOrder = false;
                    fragment.payment = (Payment2) result;
                    fragment.orderTotal = fragment.payment.getAmountTotal();
                    for (OrderData od : fragment.payment.getOrders()) {
                        List<OrderDetailReservation> details = od.getOrderDetail();
                        ItemPayGroup payGroup = new ItemPayGroup(od.getReceiverName(), od.getJid(),
                                fragment.buildGroupDetail(details), Integer.parseInt(od.getOrderId()));
                        fragment.addPayGroup(payGroup);
                    }
                    // The current user's group goes first
                    ItemPayGroup userGroup = null;
                    // Only the first group whose name matches the user name is moved, and it goes
                    // to index 0.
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
                    // allGroups keeps the full list that later refreshes copy into the adapter.
                    fragment.groupList.addAll(fragment.groupItems);
                    fragment.groupAdapter = new PagosGroupAdapter(fragment.getContext(), fragment.groupItems,
                            Integer.parseInt(fragment.placeIdText), fragment.mode, fragment.pendingBusinesses,
                            placeId,
                            (whichPayGroup, pay) -> {
                                String mensaje = "";
                                // This group name switches the flow from entering an amount to
                                // choosing who pays.
                                if (whichPayGroup.getName().equals("Division de cuenta pendiente")) {
                                    mensaje = "Seleccione el usuario para pagar la cuenta " +
                                            pay.getOrderDetail().get(0).getName();
                                } else {
                                    mensaje = "Agregar cantidad para pagar " +
                                            pay.getOrderDetail().get(0).getName();
                                }
                                AppUtils2.showEditDialogResponse(fragment.getContext(), mensaje, "", whichPayGroup1 -> {
                                    try {
                                        // An empty amount is refused; a value that is not a number
                                        // fails later and is caught with the same message.
                                        if (!whichPayGroup1.getText().toString().isEmpty()) {
                                            // The type and order id are set before the dialogs,
                                            // which read them when paying.
                                            fragment.orderType = 1;
                                            fragment.orderId = pay.getOrderId();
                                            fragment.amountText = whichPayGroup1.getText().toString();
                                            if (whichPayGroup.getName().equals("Division de cuenta pendiente"))
                                                fragment.dialogPay(fragment.getContext());
                                            else {
                                                Boolean propina = false;
                                                for (CalculatorBusiness business : fragment.pendingBusinesses) {
                                                    // Concepts 2 and 3 mark a tip as already recorded,
                                                    // so the tip dialog is skipped.
                                                    if (business.getConceptId() == 2 | business.getConceptId() == 3) {
                                                        propina = true;
                                                        break;
                                                    }
                                                }
                                                // The tip dialog appears only when no tip exists and
                                                // the restriction preference is empty.
                                                if (!propina && AppPreferences.getValidaRestriccion().isEmpty()) {
                                                    UtilActivity.INSTANCE.dialogPropina(fragment.getContext(),
                                                            fragment.moneyFormat.format(Double.parseDouble(fragment.totalText.getText().toString())),
                                                            true, (value) -> {
                                                                try {
                                                                    fragment.tipPct = value;
                                                                    fragment.amountText = fragment.moneyFormat.format(Double.parseDouble(whichPayGroup1.getText().toString()));
                                                                    fragment.tipAmount = fragment.moneyFormat.format(Double.parseDouble(value));
                                                                    // Example: an amount of 100.00 with a tip of 15.00
                                                                    // gives a totalPayment of 115.0.
                                                                    fragment.totalPayment = Double.parseDouble(fragment.amountText)
                                                                            + fragment.tipAmount;
                                                                    fragment.dialogChoice("Propina", whichPayGroup1.getText().toString());
                                                                } catch (Exception e) {
                                                                    Toast.makeText(fragment.getContext(), "Ingresar verionrica", Toast.LENGTH_SHORT).show();
                                                                }
                                                                return null;
                                                            });
                                                } else {
                                                    fragment.amountText = fragment.moneyFormat.format(Double.parseDouble(whichPayGroup1.getText().toString()));
                                                    fragment.dialogChoice("", whichPayGroup1.getText().toString());
                                                }
                                            }
                                        } else
                                            Toast.makeText(fragment.getContext(), "El monto debe ser mayor a $0", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        Toast.makeText(fragment.getContext(), "El monto debe ser mayor a $0", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            });
                    fragment.paymentsView.setAdapter(fragment.groupAdapter);
                    fragment.groupAdapter.notifyDataSetChanged();
                    double totalPaid = 0;
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    fragment.totalText.setText(decimalFormat.format(fragment.orderTotal));
                    for (CalculatorBusiness business : fragment.pendingBusinesses) {
                        // Same concepts as the summary (1, 4, 5), so the paid figure matches
                        // before and after the refresh.
                        if (business.getConceptId() == 1 | business.getConceptId() == 4 |
                                business.getConceptId() == 5) {
                            totalPaid += Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(business.getAmount()));
                        }
                    }
                    fragment.paidOutText.setText(decimalFormat.format(totalPaid));
                    // The summary callback refreshes the totals again with the payments returned
                    // by the server.
                    CloudApi.getInstance().getOrdersPayment(placeId, fragment.placeIdText, new PaymentSummaryCallback(this));
                } catch (Exception e) {
                    fragment.searchInProgress = false;
                    fragment.progressDialog.dismiss();
                }
            }
        }
