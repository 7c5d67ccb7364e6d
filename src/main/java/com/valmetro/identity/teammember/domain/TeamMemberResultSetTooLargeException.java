package com.valmetro.identity.teammember.domain;

import com.valmetro.framework.exception.BaseException;

/**
 * Thrown by a team member search that matches more team members than the service may return.
 */
public class TeamMemberResultSetTooLargeException extends BaseException {

	private static final long serialVersionUID = 1L;

	public TeamMemberResultSetTooLargeException(String message) {
		super(message);
	}
}
