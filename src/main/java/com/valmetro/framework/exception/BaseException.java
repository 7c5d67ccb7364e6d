package com.valmetro.framework.exception;

/**
 * Base of the checked exceptions of the framework and the services built on it.
 */
public class BaseException extends Exception {

	public BaseException() {
		super();
	}

	public BaseException(Throwable cause) {
		super(cause);
	}

	public BaseException(String message, Throwable cause) {
		super(message, cause);
	}

	public BaseException(String message) {
		super(message);
	}
}
