/*
 * Handles the reply to the payment request sent by RecurrentPayClickListener. A failure shows the
 * error text as a toast and leaves the screen open. Success sets RESULT_OK with an empty intent
 * and finishes the activity.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class RecurrentPayCallback implements CloudApi.ResultCallback {

	final RecurrentPayClickListener parent;

	@Override
	public void onFailed(final String err) {
		Toast.makeText(parent.activity, err, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinished(final Object result) {
		// The result intent carries no extras, so the caller can rely only on the result code.
		final Intent data = new Intent();
		parent.activity.setResult(Activity.RESULT_OK, data);
		parent.activity.finish();
	}

	RecurrentPayCallback(final RecurrentPayClickListener parentListener) {
		parent = parentListener;
	}

}
