/*
 * Filters notifications so that only UpdateObj arguments reach changeList, which does nothing
 * unless overridden.
 */
package com.pritelix.mevideos.app.module.Video.manager;

import java.util.Observable;

public class Observer implements  java.util.Observer{
	
	@Override
	public void update(Observable o, Object arg) {
		if (arg instanceof UpdateObj){
			changeList(( UpdateObj) arg);
		}
	}
	
	public void changeList(UpdateObj obj){
	
	}
}
