package com.valmetro.identity.teammember.ldap;

import com.valmetro.framework.exception.BaseException;

/**
 * Carries failures from LdapInterfaceAdapter. The message-and-cause constructor keeps the
 * underlying LDAPException reachable as the cause.
 */
public class LdapInterfaceAdapterException extends BaseException {

	/**
	 * Default constructor.
	 *
	 */
	public LdapInterfaceAdapterException() {
		super();
	}

	/**
	 * Constructor that accepts a cause throwable object.
	 *
	 * @param cause
	 */
	public LdapInterfaceAdapterException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructor that accepts a message and a cause throwable object.
	 *
	 * @param message
	 * @param cause
	 */
	public LdapInterfaceAdapterException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor that accepts a message.
	 *
	 * @param message
	 */
	public LdapInterfaceAdapterException(String message) {
		super(message);
	}
}
