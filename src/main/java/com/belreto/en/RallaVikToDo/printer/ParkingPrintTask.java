/*
 * Passes the stored ProgressTaskValeParking's bitmap, bitplay, activity, codigoqr and copia fields
 * to ParkingTicketPrinter.printParkingTicket.
 */
package com.belreto.en.RallaVikToDo.printer;

class ParkingPrintTask implements Runnable {
    final ProgressTaskValeParking task;

    ParkingPrintTask(ProgressTaskValeParking task) {
        this.task = task;
    }

    @Override
    public void run() {
        ParkingTicketPrinter.printParkingTicket(task.bitmap, task.bitplay, task.activity, task.codigoqr, task.copia);
    }
}
