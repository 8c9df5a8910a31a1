package com.nokia.wsrc.tapi.v2.common.userexceptions;

/**
 * Body of an error response written by ControllerExceptionHandler: {"message": "..."}.
 */
public class ErrorMessage {

	private String message;

	public ErrorMessage() {
	}

	public ErrorMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
