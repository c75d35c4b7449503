/*
 * Turns the table orders returned by the server into one plain-text ticket and prints it. It then
 * sends the printed line ids to updateOrderLines, empties the shared MenuFragment cart and
 * navigates up to the reservation screen. Each zone gets a header (zone, table, operator, current
 * date, dashed rule). Each commensal then gets a block listing every line with its quantity,
 * complements, extras, excluded ingredients and note, closed by a double rule.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.waiter.model.TableOrders;

import java.util.ArrayList;
import java.util.Iterator;

class PrintOrderCallback implements CloudApi.ResultCallback {
    final OrderGroupCallback owner;

    PrintOrderCallback(OrderGroupCallback orderGroupCallback) {
        this.owner = orderGroupCallback;
    }

    @Override
    public void onFailed(String error) {
        // A failure only shows the error. Nothing is printed and the cart is left as it was.
        Toast.makeText(owner.ticketActivity, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished(Object result) {
        TableOrders tableOrders = (TableOrders) result;
        ArrayList arrayList = new ArrayList();
        // str builds up the whole ticket across all zones. It stays empty when there are no zones,
        // which skips both printing and the cart reset.
        String str = "";
        Iterator it = tableOrders.getZones().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TableOrders.Zone next = (TableOrders.Zone) it.next();
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("Zona: ");
            sb.append(next.getZoneName());
            sb.append("\n");
            String str2 = sb.toString() + "Mesa: " + tableOrders.getTableName() + "\n";
            String str3 = str2 + "Mesero: " + tableOrders.getOperatorName() + "\n";
            String str4 = str3 + "Fecha: " + DateHelper.currentShortDateTime() + "\n";
            // Every zone header repeats the table, operator and date, because those belong to the
            // whole TableOrders and not to the zone.
            str = str4 + "--------------------------------\n";
            for (TableOrders.Commensal next2 : next.getCommensals()) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(str);
                sb2.append("Orden: ");
                sb2.append(next2.getOrderId());
                sb2.append("\n");
                String str5 = sb2.toString() + "Cliente: " + next2.getCommensalName() + "\n";
                String str6 = str5 + "PRODUCTOS\n";
                Iterator it2 = next2.getLines().iterator();
                while (it2.hasNext()) {
                    TableOrders.OrderLine orderLine = (TableOrders.OrderLine) it2.next();
                    // The id's part before the first dash becomes an integer. For example, an id
                    // "12-3" adds 12 to the list sent to updateOrderLines.
                    arrayList.add(Integer.parseInt(orderLine.getId().split("-")[0]));
                    // For example, quantity 2 and description Taco give the line "(2) Taco".
                    String str7 = str6 + "(" + orderLine.getQty() + ") ";
                    str6 = str7 + orderLine.getDescription() + "\n";
                    // Each sub-list gets its heading only when it has items, and each item is
                    // indented with "   -".
                    if (orderLine.getComplements().size() > 0) {
                        str6 = str6 + "  Complementos:\n";
                        Iterator it3 = orderLine.getComplements().iterator();
                        while (it3.hasNext()) {
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(str6);
                            sb3.append("   -");
                            sb3.append(((TableOrders.OrderExtra) it3.next()).getDescription());
                            sb3.append("\n");
                            str6 = sb3.toString();
                        }
                    }
                    if (orderLine.getExtras().size() > 0) {
                        str6 = str6 + "  Extras:\n";
                        Iterator it4 = orderLine.getExtras().iterator();
                        while (it4.hasNext()) {
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append(str6);
                            sb4.append("   -");
                            sb4.append(((TableOrders.OrderExtra) it4.next()).getDescription());
                            sb4.append("\n");
                            str6 = sb4.toString();
                        }
                    }
                    if (orderLine.getIngredientes().size() > 0) {
                        str6 = str6 + "  Ingredientes excluidos:\n";
                        Iterator it5 = orderLine.getIngredientes().iterator();
                        while (it5.hasNext()) {
                            StringBuilder sb5 = new StringBuilder();
                            sb5.append(str6);
                            sb5.append("   -");
                            sb5.append(((TableOrders.OrderExtra) it5.next()).getDescription());
                            sb5.append("\n");
                            str6 = sb5.toString();
                        }
                    }
                    // A null or empty note adds no Notas line.
                    if (orderLine.getNote() != null && !orderLine.getNote().isEmpty()) {
                        str6 = str6 + "Notas: " + orderLine.getNote() + "\n";
                    }
                }
                // str6 started from str, so this assignment carries every earlier header and block
                // forward into the next commensal.
                str = str6 + "================================\n\n";
            }
        }
        // Any zone makes str non-empty, even a zone with no commensals, so printing and the reset
        // follow.
        if (!str.isEmpty()) {
            PrinterManager.init(owner.ticketActivity, "1.0", "1");
            // PrinterResultTask uses the same order: init first, then printerReady set to false,
            // then print.
            TicketPrinter.printerReady = false;
            TicketPrinter.printPlainText("", str, "");
            CloudApi.getInstance().updateOrderLines(arrayList, owner.placeId);
            // The MenuFragment statics hold the shared cart. Clearing them and their labels leaves
            // it empty for the next order.
            MenuFragment.selectedItems.clear();
            MenuFragment.cartItems.clear();
            MenuFragment.totalView.setText("Total: $ 0");
            MenuFragment.subtotalView.setText("Subtotal: $ 0");
            MenuFragment.badgeView.setText("0");
            MenuFragment.total = 0.0;
            MenuFragment.subtotal = 0.0;
            MenuFragment.badgeCount = 0;
            MenuFragment.currentPlace = "";
            MenuFragment.cartNames.clear();
            // The up intent rebuilds the reservation screen from ReservationActivity's static
            // fields, with the place type fixed to a one-item list holding ORDN.
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add("ORDN");
            Intent intent = new Intent(owner.ticketActivity, ReservationActivity.class);
            intent.putExtra("coordenadas", ReservationActivity.coordinates);
            intent.putExtra("placeId", ReservationActivity.placeId);
            intent.putExtra("placetype", arrayList2);
            intent.putExtra("type", ReservationActivity.type);
            intent.putExtra("origenAcces", ReservationActivity.originAccess);
            NavUtils.navigateUpTo(owner.ticketActivity, intent);
        }
    }
}
