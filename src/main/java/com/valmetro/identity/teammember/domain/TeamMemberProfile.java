/*
 * Serializable holder of one team member's title, email and phone, filled by position from the
 * four columns of a team_member row read by ID; an unknown ID yields null, not an empty profile.
 */
package com.valmetro.identity.teammember.domain;

import java.io.Serializable;

/**
 * The contact details of one team member.
 */
public class TeamMemberProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	private String m_teamMemberID;

	private String m_title;

	private String m_email;

	private String m_phone;

	public String getTeamMemberID() {
		return m_teamMemberID;
	}

	public void setTeamMemberID(String teamMemberID) {
		m_teamMemberID = teamMemberID;
	}

	public String getTitle() {
		return m_title;
	}

	public void setTitle(String title) {
		m_title = title;
	}

	public String getEmail() {
		return m_email;
	}

	public void setEmail(String email) {
		m_email = email;
	}

	public String getPhone() {
		return m_phone;
	}

	public void setPhone(String phone) {
		m_phone = phone;
	}
}

