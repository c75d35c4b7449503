/*
 * Decides, once the server returns a place's opening hours, whether an order can start now. When
 * the current time falls inside the returned open window, it joins the place's delivery
 * descriptions, stores them and opens the reservation screen. A failed request, null hours, a
 * closed flag or a time outside the window each show the same closed-trade toast. It reads the
 * place and the adapter through the PlaceClickListener that issued the request.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.DeliveryInfo;
import com.belreto.en.RallaVikToDo.rallavik.model.DeliveryWrapper;
import com.belreto.en.RallaVikToDo.rallavik.model.OpeningHours;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

class DeliveryCheckCallback implements CloudApi.ResultCallback {
    final PlaceClickListener parent;

    DeliveryCheckCallback(PlaceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailed(String error) {
        // The error text is not shown, so any failure looks to the user like the place being
        // closed.
        Toast.makeText(parent.adapter.mContext, parent.adapter.mContext.getString(R.string.closed_trade), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result) {
        OpeningHours openingHours = (OpeningHours) result;
        int day2 = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        Date newDate;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Formatting and re-parsing with a minute-level pattern drops seconds and
            // milliseconds, so 14:35:42.123 becomes 14:35:00.000 and can equal an opening or
            // closing time set on that minute. Both steps use the same formatter, and so the same
            // time zone.
            String now = sdf.format(Calendar.getInstance().getTime());
            newDate = sdf.parse(now);
            int hora = newDate.getHours();
            int day = newDate.getDate();
            boolean isOpen = false;
            if (openingHours != null) {
                if (openingHours.isOpen()) {
                    Date openDate = new Date(openingHours.getOpeningHour());
                    Date closeDate = new Date(openingHours.getClosingHour());
                    int openingHour = openDate.getHours();
                    int closingHour = closeDate.getHours();
                    int closedDay = closeDate.getDate();
                    int openDay = openDate.getDate();
                    // Because && binds tighter than ||, this is the inclusive window open <= now
                    // <= close. With open 09:00, close 18:00 and now 18:00, the equals test on the
                    // closing time makes it count as open.
                    if (newDate.equals(openDate) || newDate.after(openDate) && newDate.before(closeDate) || newDate.equals(closeDate)) {
                        isOpen = true;
                    }
                    if (isOpen) {
                        String delivery = "";
                        // Each description is followed by a newline, so two options A and B give
                        // "A\nB\n".
                        for (DeliveryWrapper deliveryWrapper : parent.response.getDeliveries()) {
                            DeliveryInfo deliveryExtra = deliveryWrapper.getDelivery();
                            delivery += deliveryExtra.getDescription() + "\n";
                        }
                        Intent intent = new Intent(parent.adapter.mContext, ReservationActivity.class);
                        intent.putExtra("coordenadas", parent.response.getGeolocation());
                        intent.putExtra("placeId", parent.response.getPlaceId());
                        intent.putExtra("origenAcces", 0);
                        intent.putExtra("type", parent.adapter.type);
                        intent.putExtra("delivety", delivery);
                        intent.putStringArrayListExtra("placetype", (ArrayList<String>) parent.response.getServiceTypes());
                        // The same text that goes into the intent is also saved through
                        // AppPreferences.setDelivery, the call the no-delivery path uses to clear
                        // it.
                        AppPreferences.setDelivery(delivery);
                        parent.adapter.mContext.startActivity(intent);
                    } else {
                        Toast.makeText(parent.adapter.mContext, parent.adapter.mContext.getString(R.string.closed_trade), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(parent.adapter.mContext, parent.adapter.mContext.getString(R.string.closed_trade), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(parent.adapter.mContext, parent.adapter.mContext.getString(R.string.closed_trade), Toast.LENGTH_SHORT).show();
            }
        } catch (ParseException e) {
            // A parse failure is only logged: no toast is shown and no screen opens.
            e.printStackTrace();
        }
    }
}
