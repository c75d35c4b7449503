/*
 * Wraps an append of fixed text to the activity's readText as a Runnable, so it can be handed to a
 * thread or handler.
 */
package com.belreto.en.RallaVikToDo.pagos;

class AppendLogRunnable implements Runnable {

	final PagoReaderActivity parent;

	final String             text;

	@Override
	public void run() {
		parent.readText.append(text);
	}

	AppendLogRunnable(final PagoReaderActivity parentActivity, final String appendedText) {
		parent = parentActivity;
		text = appendedText;
	}

}
