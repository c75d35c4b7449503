/*
 * Rebuilds the fragment's payment state from the list of CalculatorBusiness payments for the order
 * group: a text receipt of payment forms, the paid total, the adapter contents and the remaining
 * balance. It runs after PaymentGroupLoadCallback has filled totalText and created the adapter,
 * and relies on both. When the paid total reaches the total, the payment layouts are hidden and
 * closeActivity is called. Failures are ignored.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.view.View;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class PaymentSummaryCallback implements CloudApi.ResultCallback {
    final PaymentGroupLoadCallback owner;
    PaymentSummaryCallback(PaymentGroupLoadCallback p0) {owner = p0;}
    @Override
            public void onFinished(Object result) {
                double totalPaid = 0;
                // receiptText starts empty on each call, so repeated results do not pile up.
                owner.fragment.receiptText = "";
                List<CalculatorBusiness> businessList = (List<CalculatorBusiness>) result;
                // The header is added whenever the list is non-empty, even if no payment has
                // concept 1, 4 or 5.
                if (businessList.size() > 0) {
                    owner.fragment.receiptText += "          FORMAS DE PAGO\n";
                }
                for (CalculatorBusiness business : businessList) {
                    // Only concepts 1, 4 and 5 are summed and printed, matching the total computed
                    // in PaymentGroupLoadCallback.
                    if (business.getConceptId() == 1 | business.getConceptId() == 4 | business.getConceptId() == 5) {
                        totalPaid += Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(business.getAmount()));
                        if (business.getPaymentFormCode().equals("PROSA")) {
                            String tipoPago;
                            // A credDeb of 1 prints Debito and any other value prints Credito,
                            // followed by the payment method and, on the next line, the
                            // authorization code.
                            if (business.getCredDeb() == 1)
                                tipoPago = "Debito";
                            else tipoPago = "Credito";
                            // Each line has a label left-aligned in 14 characters and an amount
                            // right-aligned in 14 characters. A longer label is not cut and pushes
                            // the amount to the right.
                            owner.fragment.receiptText += String.format("%1$-14s",tipoPago+business.getPaymentMethod()+" $")+
                                    String.format("%1$14s", owner.fragment.moneyFormat.format(Double.parseDouble(business.getAmount())))+"\n";
                            owner.fragment.receiptText += "Aprobacion: "+business.getAuthorizationCode()+"\n";
                        } else if(business.getPaymentFormCode().equals("CASH")) {
                            // Unlike the PROSA line, the amount text is printed as received, not
                            // through moneyFormat.
                            owner.fragment.receiptText += String.format("%1$-14s","Efectivo $") +
                                    String.format("%1$14s", business.getAmount())+"\n";
                        } else if(business.getPaymentFormCode().equals("COIN_PURSE")) {
                            owner.fragment.receiptText += String.format("%1$-14s","Monedero $")+
                                    String.format("%1$14s", business.getAmount())+"\n";
                        } else {
                            owner.fragment.receiptText += String.format("%1$-14s",business.getPaymentFormCode()+" $")+
                                    String.format("%1$14s", business.getAmount())+"\n";
                        }
                    }
                }
                DecimalFormat df = new DecimalFormat("0.00");
                owner.fragment.paidOutText.setText(df.format(totalPaid));
                owner.fragment.recyclerView.removeAllViews();
                // pendingBusinesses is replaced so the adapter gets this latest payment list.
                owner.fragment.pendingBusinesses = businessList;
                // The groups are copied into a new list before clear, so the refill data does not
                // depend on what clear empties.
                List<ItemPayGroup> tempGroups = new ArrayList<ItemPayGroup>();
                tempGroups.addAll(owner.fragment.groupList);
                owner.fragment.groupAdapter.clear();
                owner.fragment.groupAdapter.update(tempGroups, owner.fragment.pendingBusinesses);
                owner.fragment.groupAdapter.notifyDataSetChanged();
                // Both totals are read back from the displayed text, so they carry its two-decimal
                // rounding. For example, a total of 250.00 and a paid sum of 200.00 give a balance
                // of 50.00.
                double valorTotal = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(owner.fragment.totalText.getText().toString()));
                double valorPago = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(owner.fragment.paidOutText.getText().toString()));
                double balance = valorTotal - valorPago;
                owner.fragment.debitText.setText(":$ " + df.format(balance));
                owner.fragment.changeValue = df.format(balance);
                // Everything is paid: hide the payment buttons and finish
                if (valorPago >= valorTotal) {
                    owner.fragment.payTodoLayout.setVisibility(View.GONE);
                    owner.fragment.splitLayout.setVisibility(View.GONE);
                    owner.fragment.closeActivity();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        }
