/*
 * Runnable that stopInventoryMode runs on a background thread to close the UHF reader through its
 * static API.
 */
package com.belreto.en.RallaVikToDo.cordova;

import com.pluginUHF.reader;

class UhfReaderCloseTask implements Runnable {

    final RallaVikUtilities owner;

    UhfReaderCloseTask(RallaVikUtilities owner) {
        this.owner = owner;
    }

    public void run() {
        reader.Close();
    }
}
