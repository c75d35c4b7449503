/*
 * Background thread that sends one reservation request through CloudApi. It combines values fixed
 * when the thread is built (activity id, start and end times, zone id and guest list) with
 * fragment fields read when run starts. The account id comes through ProfileManager, so getUser
 * and getAccount must both return non-null, or run throws.
 */
package com.belreto.en.RallaVikToDo.reservation;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

import java.util.List;

class ReservationRequestThread extends Thread {

    final ReservarFragment fragment;
    final String activityId;
    final String startTime;
    final String endTime;
    final String zoneId;
    final List guests;

    ReservationRequestThread(ReservarFragment fragment,
                             String activityId,
                             String startTime,
                             String endTime,
                             String zoneId,
                             List guests) {
        this.fragment = fragment;
        this.activityId = activityId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.zoneId = zoneId;
        this.guests = guests;
    }

    public void run() {
        CloudApi
            .getInstance()
            .requestReservation("1",
                                ProfileManager
                                    .getInstance()
                                    .getUser()
                                    .getAccount()
                                    .getId(),
                                String.valueOf(fragment.selectedZone + 1),
                                activityId,
                                fragment.selectedDate,
                                fragment.zoneId,
                                null,
                                fragment.activityId,
                                fragment.selectedPlace.getPlaceId(),
                                "",
                                "",
                                startTime,
                                endTime,
                                "",
                                zoneId,
                                fragment.actionZoneIds,
                                guests,
                                fragment.reservationDateTime);
    }
}
