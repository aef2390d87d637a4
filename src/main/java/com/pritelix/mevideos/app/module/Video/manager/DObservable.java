/*
 * Process-wide singleton observable that broadcasts UpdateObj values to every registered
 * java.util.Observer.
 */
package com.pritelix.mevideos.app.module.Video.manager;

import java.util.Observable;

public class DObservable extends Observable {
	private DObservable() {
	}
	
	private static final DObservable ourInstance = new DObservable();
	
	public static DObservable getInstance() {
		return ourInstance;
	}
	
	public void notifyDate(UpdateObj updateObj){
		// notifyObservers does nothing unless the changed flag is set first, so this call must
		// come before it.
		setChanged();
		//通知变化并且传递的参数
		notifyObservers(updateObj);
	}
}
