package com.valmetro.identity.teammember.services.ejb;

import com.valmetro.identity.teammember.domain.Group;
import com.valmetro.identity.teammember.domain.Role;
import com.valmetro.identity.teammember.domain.TeamMember;
import com.valmetro.identity.teammember.domain.TeamMemberAssociation;
import com.valmetro.identity.teammember.domain.TeamMemberProfile;
import com.valmetro.identity.teammember.domain.TeamMemberResultSetTooLargeException;
import com.valmetro.identity.teammember.domain.TeamMemberSearchCriteriaDto;
import com.valmetro.identity.teammember.domain.TeamMemberServiceException;
import com.valmetro.identity.teammember.domain.TeamMemberUpdateDto;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The remote view of the team member management service. Every method adds RemoteException to its
 * throws clause, as EJBObject methods must.
 */
public interface TeamMemberMgtServiceRemote extends EJBObject {
	
	public TeamMember[] findTeamMembersByRole(String roleName) throws RemoteException, TeamMemberServiceException;

	public TeamMember findTeamMemberByID(String teamMemberID) throws RemoteException, TeamMemberServiceException;

	/**
	 * Name and criteria searches are the only methods here that can throw
	 * TeamMemberResultSetTooLargeException.
	 */
	public TeamMember[] findTeamMemberByName(String firstName, String lastName) throws RemoteException, TeamMemberServiceException,
			TeamMemberResultSetTooLargeException;

	public TeamMember[] findTeamMember(TeamMemberSearchCriteriaDto searchCriteriaDto) throws RemoteException,
			TeamMemberServiceException, TeamMemberResultSetTooLargeException;

	public Group[] findGroupsByTeamMemberID(String teamMemberID) throws RemoteException, TeamMemberServiceException;

	public Role[] findRolesByTeamMemberID(String teamMemberID) throws RemoteException, TeamMemberServiceException;

	public TeamMemberProfile findProfileByTeamMemberID(String teamMemberID) throws RemoteException, TeamMemberServiceException;

	/**
	 * Updates the group associations of a team member.
	 * 
	 * @param aTeamMemberID
	 *            - Identifier of a team member.
	 * @param groups
	 *            - Array of groups for the team member.
	 */
	public void updateGroupAssociations(String aTeamMemberID, Group[] groups) throws RemoteException, TeamMemberServiceException;

	/**
	 * Updates the role associations of a team member.
	 * 
	 * @param aTeamMemberID
	 *            - Identifier of a team member.
	 * @param roles
	 *            - Array of roles for the team member.
	 * @throws TeamMemberServiceException
	 */
	public void updateRoleAssociations(String aTeamMemberID, Role[] roles) throws RemoteException, TeamMemberServiceException;

	/**
	 * Takes a single association object instead of separate group or role arrays.
	 */
	public void updateTeamMemberAssociations(TeamMemberAssociation teamMemberAssociation) throws RemoteException,
			TeamMemberServiceException;

	/**
	 * In TeamMemberMgtServiceEJB, this and the other update methods set the caller's principal
	 * before delegating. The find methods do not.
	 */
	public void updateTeamMemberProfile(TeamMemberUpdateDto teamMemberUpdateDto) throws RemoteException,
			TeamMemberServiceException;
	
}
