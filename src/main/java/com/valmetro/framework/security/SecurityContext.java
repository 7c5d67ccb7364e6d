package com.valmetro.framework.security;

import java.security.Principal;

/**
 * Holds the caller's principal for the current thread.
 */
public class SecurityContext {

	private static final ThreadLocal<Principal> m_Principal = new ThreadLocal<Principal>();

	/**
	 * @param principal the caller's principal for the current thread
	 */
	public static void setPrincipal(Principal principal) {
		m_Principal.set(principal);
	}

	/**
	 * @return the caller's principal for the current thread, or null when none was set
	 */
	public static Principal getPrincipal() {
		return m_Principal.get();
	}
}
