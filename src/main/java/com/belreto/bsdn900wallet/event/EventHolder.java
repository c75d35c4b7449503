/*
 * A DeviceEventListener for one DeviceEvent subtype T, with a public event field, a lock object
 * and a closed flag; onEvent and startWait have empty bodies, and getUIHandler returns null.
 */
package com.belreto.bsdn900wallet.event;

import android.os.Handler;

import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;

public class EventHolder <T extends DeviceEvent> implements DeviceEventListener<T> {
	public T event;

	private final Object syncObj = new Object();
	private boolean isClosed = false;

	public void startWait() throws InterruptedException {

	}

	@Override
	public Handler getUIHandler() {
		return null;
	}

	@Override
	public void onEvent(T event, Handler handler) {

	}
}
