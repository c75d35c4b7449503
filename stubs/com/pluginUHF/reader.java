// Stand-in for the UHF RFID reader plugin (com.pluginUHF.reader, vendor library driving a reader on a serial
// port). No UHF reader is attached here: opening the port fails (-1), so the power call fails too and an
// inventory reports no tags to the handler.
package com.pluginUHF;

import android.os.Handler;

public class reader {
    public static Handler handler;
    private static String port;

    public static int init(String serialPort) {
        port = serialPort;
        return 0;
    }

    public static int Open(String serialPort) {
        port = serialPort;
        return -1;
    }

    public static int SetTransmissionPower(int power) {
        return -1;
    }

    public static void startInventory() {
        // no reader: no tag messages
    }

    public static int Close() {
        return 0;
    }
}
