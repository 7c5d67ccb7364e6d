package com.valmetro.identity.teammember.domain;

/**
 * Unchecked failure of a team member service: a directory or database failure, or an update of an
 * unknown team member.
 */
public class TeamMemberServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public TeamMemberServiceException(Throwable cause) {
		super(cause);
	}

	public TeamMemberServiceException(String message) {
		super(message);
	}

	public TeamMemberServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
