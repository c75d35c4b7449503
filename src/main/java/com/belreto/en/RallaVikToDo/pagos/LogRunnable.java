/*
 * Runnable that passes its message, with a newline added, and an empty argument array to
 * c.i.a.f_2.a when it runs.
 */
package com.belreto.en.RallaVikToDo.pagos;

final class LogRunnable implements Runnable {

	@Override
	public final void run() {

		c.i.a.f_2.a(String.valueOf(message)+"\n", new Object[0]);
	}

	LogRunnable(final String message) {
		this.message = message;
	}

	private final String message;

}
