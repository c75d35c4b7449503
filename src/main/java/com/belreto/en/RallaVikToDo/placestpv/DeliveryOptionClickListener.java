/*
 * Confirms the delivery-option dialog: the row chosen through the shared selection array, the
 * activity type and the pay-at-the-end preference decide between paying at once, placing the order
 * with a diner, asking about vehicles, or opening shipping details. Every path dismisses the
 * dialog, and a negative selection does nothing else.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;
import android.content.Intent;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.adapters.ServiceTypeAdapter;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

class DeliveryOptionClickListener implements DialogInterface.OnClickListener {
    final TicketActivityLand activity;
    /**
     * Slot 0 is written by VehicleItemClickListener when a row is tapped, so both listeners must
     * be built around the same array for the choice to arrive here.
     */
    final int[] selection;
    final ServiceTypeAdapter adapter;

    DeliveryOptionClickListener(TicketActivityLand activity, int[] selector, ServiceTypeAdapter adapter) {
        this.activity = activity;
        this.selection = selector;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.selection[0] > -1) {
            String deliveryOption = this.adapter.getItem(this.selection[0]);
            // FLWR activities pay with whatever option was chosen, skipping all the
            // option-specific branches below.
            if (this.activity.type.equals("FLWR")) {
                this.activity.proceedWithPayment(deliveryOption);
            } else if (deliveryOption.equals("Consumo dentro del establecimiento") & AppPreferences.isPayAtTheEnd()) {
                this.activity.deliveryType = deliveryOption;
                this.activity.placeOrderWithDiner();
            } else if (deliveryOption.equals("Autoservicio")) {
                this.activity.deliveryType = deliveryOption;
                // N900 devices with vehicle selection enabled ask first; VehiclesConfirmCallback
                // then opens the vehicle picker or the payment options.
                if (AppUtils.isN900Device() && ProfileManager.getInstance().getSession().isVehicleSelectionEnabled()) {
                    AppUtils2.showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.youwant_vehicles), new VehiclesConfirmCallback(this), true);
                } else {
                    List<Vehicle> vehicleList = DatabaseHelper.getEquipoVehiculoTable().getAll();
                    // Otherwise the stored vehicle count decides: none offers to open the vehicles
                    // screen, exactly one is stored as JSON text and used, more than one opens a
                    // picker.
                    if (vehicleList.size() == 0) {
                        String message = this.activity.getResources().getString(R.string.novehicles);
                        AppUtils2.showConfirmDialog(this.activity, message, new OpenVehiclesCallback(this), false);
                    } else if (vehicleList.size() == 1) {
                        this.activity.vehicle = vehicleList.get(0).getJSONObject(this.activity).toString();
                        this.activity.proceedWithPayment(deliveryOption);
                    } else if (vehicleList.size() > 1) {
                        TicketActivityLand.showPreorderDialog(this.activity, vehicleList, deliveryOption);
                    }
                }
            } else if (deliveryOption.equals("Servicio a domicilio")) {
                // Home delivery saves the note text in MenuFragment.currentPlace and hands type,
                // origin and the shown total to DetailShippingActivity; getExtras() must be
                // non-null here.
                MenuFragment.currentPlace = this.activity.noteEdit.getText().toString();
                Intent intent = new Intent(this.activity, DetailShippingActivity.class);
                intent.putExtra("type", this.activity.type);
                intent.putExtra("typeDelivery", "Servicio a domicilio");
                intent.putExtra("origen", this.activity.getIntent().getExtras().getString("origen"));
                intent.putExtra("total", this.activity.totalText.getText().toString());
                this.activity.startActivity(intent);
            } else if (deliveryOption.equals("Recoger pedido") && AppPreferences.isPayAtTheEnd()) {
                this.activity.deliveryType = deliveryOption;
                this.activity.placeOrderWithDiner();
            } else if (deliveryOption.equals("Recoger pedido")) {
                this.activity.proceedWithPayment(deliveryOption);
            }
            dialogInterface.dismiss();
            return;
        }
        dialogInterface.dismiss();
    }
}
