/*
 * An Android activity that holds a count of PIN digits, a Handler for UI messages and a listener
 * typed for K21 PIN-input events from the Newland device library.
 */
package com.belreto.bsdn900wallet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.pin.K21PininutEvent;

public class N900KeyBoardNumberActivity extends Activity {
    /**
     * Starts at zero for each new instance of the activity.
     */
    private int pinDigitCount = 0;

    /**
     * Built as a field with the no-argument constructor, so it binds to the looper of the thread
     * that creates the activity.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private DeviceEventListener<K21PininutEvent> pinEventListener = new DeviceEventListener<K21PininutEvent>() {

        @Override
        public Handler getUIHandler() {
            return null;
        }

        @Override
        public void onEvent(K21PininutEvent event, Handler handler) {

        }

    };
}
