/*
 * Checked exception for camera open failures; the OpenType passed in supplies the exception's
 * message.
 */
package com.lorsavio.lib.video;

public class OpenCameraException extends Exception {

	private static final long serialVersionUID = -7340415176385044242L;
	
	private final OpenType openType;
	
	public enum OpenType {
		
		INUSE("Camera disabled or in use by other process"),
		
		NOCAMERA("Device does not have camera");
		
		private String message;
		
		private OpenType(String msg) {
			message = msg;
		}
		
		public String getMessage() {
			return message;
		}
		
	}
			
	/**
	 * The exception message is the chosen type's fixed text, for example the NOCAMERA text.
	 */
	public OpenCameraException(OpenType openType) {
		super(openType.getMessage());
		this.openType = openType;
	}
	
	public void printStackTrace() {
		super.printStackTrace();
	}

}
