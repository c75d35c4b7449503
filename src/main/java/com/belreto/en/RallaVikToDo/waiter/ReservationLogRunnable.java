package com.belreto.en.RallaVikToDo.waiter;

/**
 * Runnable that hands one log message to Logger.d; the reservation field is kept but never read
 * here.
 */
class ReservationLogRunnable implements Runnable {

    final PagoReservacion reservation;
    final String message;

    ReservationLogRunnable(PagoReservacion pagoreservacion, String s) {
        this.reservation = pagoreservacion;
        this.message = s;
    }

    public void run() {
        // A newline is appended so each message ends its own line.
        com.orhanobut.logger.Logger.d((new StringBuilder()).append(message).append("\n").toString());
    }
}
