/*
 * Holds getCourseEvent, an empty nested class that carries no data.
 */
package com.pritelix.mevideos.app.module.audio;

public final class PostAction {

	public static class getCourseEvent{

	}
	
}
