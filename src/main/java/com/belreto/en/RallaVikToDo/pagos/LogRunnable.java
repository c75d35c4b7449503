/*
 * Runnable that passes its message, with a newline added, and an empty argument array to
 * Logger.d when it runs.
 */
package com.belreto.en.RallaVikToDo.pagos;

final class LogRunnable implements Runnable {

	@Override
	public final void run() {

		com.orhanobut.logger.Logger.d(String.valueOf(message)+"\n", new Object[0]);
	}

	LogRunnable(final String message) {
		this.message = message;
	}

	private final String message;

}
