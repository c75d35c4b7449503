/*
 * Acts on the service type chosen in the ticket screen's dialog. Slot 0 of the selection array
 * picks an option from the adapter, and the ticket type, option text, pay-at-the-end preference,
 * device and stored vehicles decide whether the order is placed now, payment starts, a payment
 * picker or vehicle dialog opens, or the shipping details screen starts.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;
import android.content.Intent;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.en.RallaVikToDo.placestpv.DetailShippingActivity;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.adapters.ServiceTypeAdapter;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

class ServiceTypeDialogListener implements DialogInterface.OnClickListener {
    final TicketActivity activity;
    final int[] selection;
    final ServiceTypeAdapter adapter;

    ServiceTypeDialogListener(TicketActivity activity, int[] selection, ServiceTypeAdapter adapter) {
        this.activity = activity;
        this.selection = selection;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A value of -1 or less means nothing was picked, so only the dismiss below runs.
        if (this.selection[0] > -1) {
            String option = this.adapter.getItem(this.selection[0]);
            // For ticket type FLWR payment starts at once, whatever option was chosen.
            if (this.activity.ticketType.equals("FLWR")) {
                this.activity.startPayment(option);
            } else if (option.equals("Consumo dentro del establecimiento")) {
                // Paying at the end stores the option and places the order without payment;
                // otherwise payment starts with the option.
                if (AppPreferences.isPayAtTheEnd()) {
                    this.activity.deliveryOption = option;
                    this.activity.placeOrder();
                } else {
                    this.activity.startPayment(option);
                }
            } else if (option.equals("Autoservicio")) {
                this.activity.deliveryOption = option;
                // On an N900 with drive service the stored vehicle list is not consulted.
                if (AppUtils.isN900Device() && ProfileManager.getInstance().getSession().hasDriveService()) {
                    String string = this.activity.getResources().getString(R.string.youwant_vehicles);
                    if (AppPreferences.isPayAtTheEnd()) {
                        this.activity.placeOrderWithPayments(new ArrayList());
                    } else {
                        // The vehicle is cleared before the picker offers card or cash.
                        this.activity.selectedVehicle = "";
                        this.activity.showPaymentPicker(new String[]{"Tarjeta", "Efectivo"});
                    }
                } else {
                    // The vehicle count picks the path: 0 asks whether to open the vehicles
                    // screen, 1 uses that vehicle as JSON, more than 1 opens a vehicle choice
                    // unless paying at the end.
                    List<Vehicle> all = DatabaseHelper.getEquipoVehiculoTable().getAll();
                    if (all.size() == 0) {
                        AppUtils2.showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.novehicles), new VehicleResultCallback(this), false);
                    } else if (all.size() == 1) {
                        this.activity.selectedVehicle = all.get(0).getJSONObject(this.activity).toString();
                        if (AppPreferences.isPayAtTheEnd()) {
                            this.activity.deliveryOption = option;
                            this.activity.placeOrder();
                        } else {
                            this.activity.startPayment(option);
                        }
                    } else if (all.size() > 1) {
                        if (AppPreferences.isPayAtTheEnd()) {
                            this.activity.deliveryOption = option;
                            this.activity.placeOrder();
                        } else {
                            this.activity.showVehiclesDialog(all, option);
                        }
                    }
                }
            } else if (option.equals("Servicio a domicilio")) {
                // The note text is kept in currentPlace before the shipping details screen opens
                // with the ticket type, origin and total label text.
                MenuFragment.currentPlace = this.activity.noteEdit.getText().toString();
                Intent intent = new Intent(this.activity, DetailShippingActivity.class);
                intent.putExtra("type", this.activity.ticketType);
                intent.putExtra("typeDelivery", "Servicio a domicilio");
                // The launching intent must carry extras here, since getExtras() is read directly.
                intent.putExtra("origen", this.activity.getIntent().getExtras().getString("origen"));
                intent.putExtra("total", this.activity.totalView.getText().toString());
                this.activity.startActivity(intent);
            } else if (option.equals("Recoger pedido") && AppPreferences.isPayAtTheEnd()) {
                this.activity.deliveryOption = option;
                this.activity.placeOrder();
            } else if (option.equals("Recoger pedido")) {
                this.activity.startPayment(option);
            }
        }
        // Runs on every path, including no selection or an unmatched option.
        dialog.dismiss();
    }
}
