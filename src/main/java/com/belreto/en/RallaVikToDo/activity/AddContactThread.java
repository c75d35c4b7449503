/*
 * Thread that runs the server-side existence check for a scanned jid away from the calling thread,
 * passing itself to LicenseContactCallback so the reply can reach the originating
 * AddContactCallback.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.scanner.model.ScanUserJid;

class AddContactThread extends Thread{
    final AddContactCallback callback;
    final ScanUserJid scanResult;
    AddContactThread(AddContactCallback callback, ScanUserJid scanResult){
        this.callback = callback;
        this.scanResult =  scanResult;
    }
    @Override
    public void run(){
        CloudApi.getInstance().checkUserExists(scanResult.getJid().getValue(), new LicenseContactCallback(this));
    }
}
