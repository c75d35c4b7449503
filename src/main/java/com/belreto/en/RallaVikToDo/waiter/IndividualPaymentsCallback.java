package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.events.BusinessList;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Hands the order group's payment records to the individual payment screen as a BusinessList.
 */
class IndividualPaymentsCallback implements CloudApi.ResultCallback {
    final PagoIndividualFragment fragment;

    IndividualPaymentsCallback(PagoIndividualFragment pagoIndividualFragment) {
        this.fragment = pagoIndividualFragment;
    }

    @Override
    public void onFinished(Object data) {
        BusinessList businessList = new BusinessList();
        businessList.businesses = (List<CalculatorBusiness>) data;
        EventBus.getDefault().post(businessList);
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
