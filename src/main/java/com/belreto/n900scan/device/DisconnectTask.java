/*
 * Closes the controller's shared DeviceManager away from the calling thread and clears the static
 * field, so a later connect fetches a new one.
 */
package com.belreto.n900scan.device;

class DisconnectTask implements Runnable {
    final DeviceController controller;

    DisconnectTask(DeviceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            //断开连接
            if (DeviceController.deviceManager != null) {
                DeviceController.deviceManager.disconnect();
                // Reached only if disconnect returned normally; if it throws, the field stays set
                // and a later disconnect tries again.
                DeviceController.deviceManager = null;
                controller.log("Device is disconnectd successfully!", DeviceController.TIP);
            }
        } catch (Exception e) {
            controller.log("Device is disconnected abnormally:" + e, DeviceController.TIP);
        }
    }
}
