/*
 * Plain serializable holder of a team member's ID, first name and last name, filled by position
 * from a team_member row and handed to callers as is.
 */
package com.valmetro.identity.teammember.domain;

import java.io.Serializable;

/**
 * A team member, as kept in the team member table.
 */
public class TeamMember implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key used in every where clause of the service and as the member value in directory
	 * calls.
	 */
	private String m_teamMemberID;

	private String m_firstName;

	private String m_lastName;

	public String getTeamMemberID() {
		return m_teamMemberID;
	}

	public void setTeamMemberID(String teamMemberID) {
		m_teamMemberID = teamMemberID;
	}

	public String getFirstName() {
		return m_firstName;
	}

	public void setFirstName(String firstName) {
		m_firstName = firstName;
	}

	public String getLastName() {
		return m_lastName;
	}

	public void setLastName(String lastName) {
		m_lastName = lastName;
	}
}

