/*
 * Shared controller for an external device reached through the library's DeviceManager.
 * getInstance hands out one controller and records the latest Activity. connect initialises the
 * manager with that Activity, a driver class name, connection parameters and a close listener,
 * then opens the connection on the calling thread. disconnect hands the static manager to
 * DisconnectTask on a new thread, which closes and clears it. Exceptions from connect are caught
 * and only logged, never thrown to the caller.
 */
package com.belreto.n900scan.device;

import android.app.Activity;
import android.os.Handler;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.nseries.NSConnV100ConnParams;

public class DeviceController extends BaseDevice {

    /**
     * Static and overwritten by every getInstance call, so connect initialises with the most
     * recently supplied Activity.
     */
    private static Activity activity;
    //主要是用来连接设备
    static DeviceManager deviceManager = ConnUtils.getDeviceManager();
    //连接后实例返回，以便调用
    private static DeviceController instance;

    //构造控制器，采用单例模式
    private DeviceController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Levels accepted by log; each maps to a text prefix, and log drops any other value without
     * output.
     */
    public final static int NORMAL = 0, ERROR = 1, TIP = 2, DATAS = 3;

    public void connect() {
        log("Device Connecting...", TIP);
        try {
            // Fetched again on each connect because DisconnectTask sets the shared field to null
            // after a disconnect.
            deviceManager = ConnUtils.getDeviceManager();
            deviceManager.init(activity, "com.newland.me.K21Driver", new NSConnV100ConnParams(),
                    new DeviceEventListener<ConnectionCloseEvent>() {
                        @Override
                        public void onEvent(ConnectionCloseEvent connectionCloseEvent,
                                            Handler handler) {
                            // A successful close is logged at NORMAL as a user disconnect, and a
                            // failed one at ERROR as abnormal.
                            if (connectionCloseEvent.isSuccess()) {
                                log("Device is disconnected by customers!", NORMAL);
                            }
                            if (connectionCloseEvent.isFailed()) {
                                log("Device is disconnected abnormally！", ERROR);
                            }
                        }

                        @Override
                        public Handler getUIHandler() {
                            return null;
                        }
                    });
            log("N900 device controller is initialized!", TIP);
            deviceManager.connect();
            deviceManager.getDevice().setBundle(new NSConnV100ConnParams());
            log("Device is connected successfully!", TIP);
        } catch (Exception e) {
            e.printStackTrace();
            log("Connected abnormally,please check the device or reconnection..." + e, ERROR);
        }
    }

    public void disconnect() {
        Runnable runnable = new DisconnectTask(this);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * 返回控制器实例
     *
     * @param activity 当前活动
     */
    public static DeviceController getInstance(Activity activity) {
        //防止多线程环境
        if (instance == null) {
            // Double-checked creation: the second null test inside the lock stops two threads that
            // both saw null from each building a controller.
            synchronized (DeviceController.class) {
                if (instance == null) {
                    instance = new DeviceController(activity);
                }
            }
        }

        DeviceController.activity = activity;

        //返回实例
        return instance;
    }

    public void log(String ctx, int level) {

        switch (level) {
            case NORMAL:
                android.util.Log.d("N900", "NORMAL: " + ctx);
                break;
            case ERROR:
                android.util.Log.d("N900", "ERROR: " + ctx);
                break;
            case TIP:
                android.util.Log.d("N900", "TIP: " + ctx);
                break;
            case DATAS:
                android.util.Log.d("N900", "DATA: " + ctx);
                break;
            default:
                break;
        }

    }
}
