/*
 * Coordinates cache work around a PackageManager: start launches a scan task, startClean launches
 * a storage-freeing task with the requested size, and a callback can be attached for the tasks to
 * notify. The running and busy flags track those two jobs, and the static helpers let the tasks
 * reach the manager's fields and call PackageManager methods by name through reflection.
 */
package com.elvovo.cleaner.dailyclean;

import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class CacheManager {
	List items;
	CacheCallback callback;
	PackageManager packageManager;
	public CacheScanTask scanTask;
	public boolean running;
	boolean busy;
	static String TAG;

	static {
		TAG = "CacheManager";
	}

	public CacheManager(PackageManager packageManager) {
		super();
		this.callback = null;
		this.running = false;
		this.busy = false;
		// The item list starts empty and getItems hands out this same list object, not a copy.
		this.items = new ArrayList();
		this.packageManager = packageManager;
		// One scan task is created per manager, so each start call reuses this instance.
		this.scanTask = new CacheScanTask(this);
	}

	/**
	 * Clears the busy flag set by startClean on the given manager.
	 */
	static void clearBusy(CacheManager manager, boolean value) {
		manager.busy = false;
	}

	// calls the PackageManager method with the given name and argument count through reflection;
	// false when it could not be called, so its observer will never report
	static boolean callPackageManager(CacheManager manager, String methodName, Object[] args) {
		try {
			Method[] methods = manager.packageManager.getClass().getMethods();
			Method method = null;
			for (int i = 0; i < methods.length; i++) {
				// The first public method whose name and parameter count both match is taken;
				// parameter types are not compared, so among overloads with equal counts the pick
				// depends on the order getMethods returns.
				if (methods[i].getName().equals(methodName) && methods[i].getParameterTypes().length == args.length) {
					method = methods[i];
					break;
				}
			}
			if (method == null)
				return false;
			method.invoke(manager.packageManager, args);
			return true;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return false;
	}

	public final void start() {
		// Sets running before the scan task executes.
		this.running = true;
		this.scanTask.execute(new Void[0]);
	}

	public final void startClean(long size) {
		// Busy is raised before the task starts, and clearBusy is the shown way to lower it.
		this.busy = true;
		FreeStorageTask task = new FreeStorageTask(this);
		Long[] longArr = new Long[1];
		// The size travels as the task's single Long argument.
		longArr[0] = Long.valueOf(size);
		task.execute(longArr);
		return;
	}

	public final void setCallback(CacheCallback callback) {
		this.callback = callback;
	}

	public final List getItems() {
		return this.items;
	}
}
