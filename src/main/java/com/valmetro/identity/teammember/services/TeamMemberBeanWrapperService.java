package com.valmetro.identity.teammember.services;

import com.valmetro.identity.teammember.domain.Group;
import com.valmetro.identity.teammember.domain.Role;
import com.valmetro.identity.teammember.domain.TeamMember;

import java.rmi.RemoteException;

/**
 *
 * Interface 'TeamMemberBeanWrapperService'
 *
 */
public interface TeamMemberBeanWrapperService  {

	/**
	 * Gets team member by given teamMemberID and applicationID.
	 * @param teamMemberID
	 * @param applicationID
	 * @return team member whose id is given teamMemberID
	 */
	public TeamMember getTeamMember(String teamMemberID, String applicationID) throws RemoteException;


	/**
	 * Gets groups for given team member's id and applicationID.
	 * @param teamMMemberID
	 * @param applicationID
	 * @return array of groups
	 */
	public Group[] getGroups(String teamMMemberID, String applicationID) throws RemoteException;


	/**
	 * Gets roles by given team member's id and applicationID.
	 * @param aTeamMemberID
	 * @param anApplicationID
	 * @return array of roles
	 */
	public Role[] getRoles(String aTeamMemberID, String anApplicationID) throws RemoteException;


	/**
	 * Gets supervisor for given team member's id and applicationID.
	 * @param aTeamMemberID
	 * @param anApplicationID
	 * @return supervisor/superior of the team member
	 */
	public TeamMember getSuperior(String aTeamMemberID, String anApplicationID) throws RemoteException;


	/**
	 * Gets list of team members who report to given team member.
	 * @param aTeamMemberID
	 * @param anApplicationID
	 * @return array of subordinates
	 */
	public TeamMember[] getSubordinates(String aTeamMemberID, String anApplicationID) throws RemoteException;

	/**
	 * Unlike the other lookups, this one takes no application ID. Every method here declares
	 * RemoteException, which TeamMemberServiceAdapter rewraps as TeamMemberServiceException.
	 */
	public TeamMember getReviewer(String aTeamMemberID) throws RemoteException;

}
