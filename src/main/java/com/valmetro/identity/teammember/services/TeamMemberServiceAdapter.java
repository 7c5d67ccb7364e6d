/*
 * Serves team member lookups by forwarding each one to a wrapper bean, adding the application ID
 * held by the adapter. Each method makes one bean call, returns its result unchanged, and turns a
 * RemoteException into a TeamMemberServiceException that carries the original as its cause. The
 * bean must be injected through setTeamMemberServiceBean before any lookup. The application ID can
 * be set at construction or changed later, and each call reads its current value.
 */
package com.valmetro.identity.teammember.services;

import com.valmetro.identity.teammember.domain.Group;
import com.valmetro.identity.teammember.domain.Role;
import com.valmetro.identity.teammember.domain.TeamMember;
import com.valmetro.identity.teammember.domain.TeamMemberServiceException;

import java.rmi.RemoteException;

public class TeamMemberServiceAdapter implements TeamMemberService {

	/**
	 * Sent with every lookup except getReviewer; it is an empty string when the no-argument
	 * constructor is used.
	 */
	private String m_applicationID;

	/**
	 * Null until setTeamMemberServiceBean is called, so a lookup before that fails at the
	 * forwarding call with a NullPointerException.
	 */
	private TeamMemberBeanWrapperService m_teamMemberServiceBean;

	public TeamMemberServiceAdapter() {
		// Starts with an empty application ID, which setApplicationID can replace later.
		this("");
	}

	public TeamMemberServiceAdapter(String applicationID) {
		m_applicationID = applicationID;
	}

	public void setApplicationID(String applicationID) {
		m_applicationID = applicationID;
	}

	public String getApplicationID() {
		return m_applicationID;
	}

	public TeamMember getTeamMember(String aTeamMemberID) {
		TeamMember tm = null;
		try {
			tm = m_teamMemberServiceBean.getTeamMember(aTeamMemberID, m_applicationID);
		} catch (RemoteException e) {
			throw new TeamMemberServiceException(e);
		}
		return tm;
	}

	/* (non-Javadoc)
	 * @see com.valmetro.identity.teammember.services.TeamMemberService#getGroups(java.lang.String)
	 */
	public Group[] getGroups(String aTeamMemeberID) {
		Group[] groups = null;
		try {
			groups = m_teamMemberServiceBean.getGroups(aTeamMemeberID, m_applicationID);
		} catch (RemoteException e) {
			throw new TeamMemberServiceException(e);
		}
		return groups;
	}

	/* (non-Javadoc)
	 * @see com.valmetro.identity.teammember.services.TeamMemberService#getRoles(java.lang.String)
	 */
	public Role[] getRoles(String aTeamMemeberID) {
		Role[] roles = null;
		try {
			roles = m_teamMemberServiceBean.getRoles(aTeamMemeberID, m_applicationID);
		} catch (RemoteException e) {
			throw new TeamMemberServiceException(e);
		}
		return roles;
	}

	/* (non-Javadoc)
	 * @see com.valmetro.identity.teammember.services.TeamMemberService#getSupervisor(java.lang.String)
	 */
	public TeamMember getSupervisor(String aTeamMemberID) {
		TeamMember tm = null;
		try {
			// The supervisor lookup maps to the bean's getSuperior method.
			tm = m_teamMemberServiceBean.getSuperior(aTeamMemberID, m_applicationID);
		} catch (RemoteException e) {
			throw new TeamMemberServiceException(e);
		}
		return tm;
	}

	/* (non-Javadoc)
	 * @see com.valmetro.identity.teammember.services.TeamMemberService#getSubordinates(java.lang.String)
	 */
	public TeamMember[] getSubordinates(String aTeamMemberID) {
		TeamMember[] members = null;
		try {
			members = m_teamMemberServiceBean.getSubordinates(aTeamMemberID, m_applicationID);
		} catch (RemoteException e) {
			throw new TeamMemberServiceException(e);
		}
		return members;
	}

	public TeamMember getReviewer(String aTeamMemberID) {
		TeamMember tm = null;
		try {
			// Unlike the other lookups, this call carries no application ID, so setApplicationID
			// has no effect on it.
			tm = m_teamMemberServiceBean.getReviewer(aTeamMemberID);
		} catch (RemoteException e) {
			throw new TeamMemberServiceException(e);
		}
		return tm;
	}

	/**
	 * @param teamMemberServiceBean the teamMemberServiceBean to set
	 */
	public void setTeamMemberServiceBean(TeamMemberBeanWrapperService teamMemberServiceBean) {
		m_teamMemberServiceBean = teamMemberServiceBean;
	}

}
