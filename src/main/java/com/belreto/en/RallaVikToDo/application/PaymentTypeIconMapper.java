/*
 * Maps payment type ids "1" to "4" to drawable resource IDs by exact string match; any other id
 * gets icos__personal_white, and a null id throws NullPointerException.
 */
package com.belreto.en.RallaVikToDo.application;

import com.belreto.qbitsapp.todo.cams.R;

public class PaymentTypeIconMapper {
    public static int getPaymentIconResource(String paymentTypeId) {
        if (paymentTypeId.equals("1")) return R.drawable.ic_pagoenlocal;
        else if (paymentTypeId.equals("2")) return R.drawable.ic_pagos__person_flat;
        else if (paymentTypeId.equals("3")) return R.drawable.ic_autoservicio;
        else if (paymentTypeId.equals("4")) return R.drawable.ic_serviciodomicilio;
        else return R.drawable.icos__personal_white;
    }
}
