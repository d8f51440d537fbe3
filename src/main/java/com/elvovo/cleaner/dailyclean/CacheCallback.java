/*
 * Declares two callbacks, one receiving a list of results and one signalling that the work has
 * finished.
 */
package com.elvovo.cleaner.dailyclean;

import java.util.List;

public interface CacheCallback {
	public abstract void onFinished();

	public abstract void onResult(List list);
}
