/*
 * Scanner callback bound to an ItemListDeviceCallback's activity: an error is logged and
 * disconnects the device, while a finished connect is logged and starts a ScanResultCallback scan.
 */
package com.belreto.en.RallaVikToDo.lists;

import app.drawable.ScannerManager;

class DeviceCallback implements ScannerManager.ScanCallback {
  final ItemListDeviceCallback owner;

  DeviceCallback(ItemListDeviceCallback callback) {
    this.owner = callback;
  }

  @Override
  public void processError(String message) {
    owner.activity.writeLog(message);
    owner.activity.disconnectDevice();
  }

  @Override
  public void processFinish(String message) {
    owner.activity.writeLog(message);
    owner.activity.scanController.scan(new ScanResultCallback(this));
  }
}
