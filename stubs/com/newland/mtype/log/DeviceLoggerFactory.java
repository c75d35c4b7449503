// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): makes loggers.
package com.newland.mtype.log;

public final class DeviceLoggerFactory {
    private DeviceLoggerFactory() {
    }

    public static DeviceLogger getLogger(Class<?> owner) {
        return new DeviceLogger(owner.getSimpleName());
    }
}
