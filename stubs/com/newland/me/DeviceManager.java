// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the link to the terminal. There is no N900 attached to this machine: unless a test attaches the stand-in terminal (StandInTerminal), connect() fails as the SDK does when no terminal answers, and the state stays DISCONNECTED.
package com.newland.me;

import android.content.Context;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.nseries.NSConnV100ConnParams;

public class DeviceManager {
    public enum DeviceConnState {
        NOT_INIT, DISCONNECTED, CONNECTED
    }

    private DeviceConnState state = DeviceConnState.NOT_INIT;
    private String driverName;
    private Device device;

    DeviceManager() {
    }

    public void init(Context context, String driverName, NSConnV100ConnParams params,
                     DeviceEventListener<ConnectionCloseEvent> listener) {
        this.driverName = driverName;
        state = DeviceConnState.DISCONNECTED;
    }

    public void connect() {
        if (state == DeviceConnState.NOT_INIT) throw new IllegalStateException("device manager not initialised");
        device = StandInTerminal.attached;
        if (device != null) {
            state = DeviceConnState.CONNECTED;
            return;
        }
        throw new IllegalStateException("no device answers to " + driverName + ": no N900 terminal attached");
    }

    public void disconnect() {
        if (state != DeviceConnState.NOT_INIT) state = DeviceConnState.DISCONNECTED;
        device = null;
    }

    void reset() {
        state = DeviceConnState.NOT_INIT;
        device = null;
    }

    public DeviceConnState getDeviceConnState() {
        return state;
    }

    /** The connected terminal; null while not connected. */
    public Device getDevice() {
        return state == DeviceConnState.CONNECTED ? device : null;
    }
}
