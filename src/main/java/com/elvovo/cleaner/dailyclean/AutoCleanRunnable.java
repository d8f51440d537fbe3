/*
 * Runs DailyClean.runAutoClean for the owning activity, printing the stack trace of any Exception
 * it throws so that the exception does not propagate out of run.
 */
package com.elvovo.cleaner.dailyclean;

final class AutoCleanRunnable implements Runnable {

	final DailyClean owner;

	AutoCleanRunnable(DailyClean dailyclean) {
		owner = dailyclean;
	}

	@Override
	public final void run() {
		try {
			DailyClean.runAutoClean(owner);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
	}
}
