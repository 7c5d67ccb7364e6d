package com.valmetro.identity.teammember.domain;

import java.io.Serializable;

/**
 * The fields of a team member search; each non-empty one must be contained in the match.
 */
public class TeamMemberSearchCriteriaDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String m_firstName;

	private String m_lastName;

	private String m_title;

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

	public String getTitle() {
		return m_title;
	}

	public void setTitle(String title) {
		m_title = title;
	}
}

