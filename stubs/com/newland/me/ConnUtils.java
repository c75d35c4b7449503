// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): hands out the device manager.
package com.newland.me;

public final class ConnUtils {
    private static final DeviceManager MANAGER = new DeviceManager();

    private ConnUtils() {
    }

    public static DeviceManager getDeviceManager() {
        return MANAGER;
    }
}
