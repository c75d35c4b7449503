/*
 * Runnable that startInventoryMode runs on a background thread to open the UHF reader, set its
 * power and start inventory.
 */
package com.belreto.en.RallaVikToDo.cordova;

import com.pluginUHF.reader;

class UhfReaderInitTask implements Runnable {

    final RallaVikUtilities owner;

    UhfReaderInitTask(RallaVikUtilities owner) {
        this.owner = owner;
    }

    public void run() {
        // Initialize reader connection.
        reader.init("/dev/ttyMT1");
        reader.Open("/dev/ttyMT1");
        // Sets power up to three times in all, stopping early once a call returns 17.
        if (reader.SetTransmissionPower(2100) != 17) {
            if (reader.SetTransmissionPower(2100) != 17) {
                reader.SetTransmissionPower(2100);
            }
        }
        // Start reader and pass handler.
        reader.handler = owner.uhfHandler;
        reader.startInventory();
    }
}
