/*
 * Checked exception whose message is always the fixed camera-recording text.
 */
package com.lorsavio.lib.video;

public class PrepareCameraException extends Exception {

	private static final long serialVersionUID = 6305923762266448674L;
	
	public String getMessage() {
		return "Unable to use camera for recording";
	}

}
