/*
 * Serializable holder naming one team member and the IDs of its supervisor and reviewer; the
 * service writes both IDs to that member's row in one update.
 */
package com.valmetro.identity.teammember.domain;

import java.io.Serializable;

/**
 * The supervisor and the reviewer of one team member, by their IDs.
 */
public class TeamMemberAssociation implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Selects the row to update; an ID with no row makes the update throw instead of doing
	 * nothing.
	 */
	private String m_teamMemberID;

	private String m_supervisorID;

	private String m_reviewerID;

	public String getTeamMemberID() {
		return m_teamMemberID;
	}

	public void setTeamMemberID(String teamMemberID) {
		m_teamMemberID = teamMemberID;
	}

	public String getSupervisorID() {
		return m_supervisorID;
	}

	public void setSupervisorID(String supervisorID) {
		m_supervisorID = supervisorID;
	}

	public String getReviewerID() {
		return m_reviewerID;
	}

	public void setReviewerID(String reviewerID) {
		m_reviewerID = reviewerID;
	}
}

