package com.valmetro.identity.teammember.services;

import com.valmetro.identity.teammember.domain.Group;
import com.valmetro.identity.teammember.domain.Role;
import com.valmetro.identity.teammember.domain.TeamMember;
import com.valmetro.identity.teammember.domain.TeamMemberProfile;
import com.valmetro.identity.teammember.domain.TeamMemberResultSetTooLargeException;
import com.valmetro.identity.teammember.domain.TeamMemberSearchCriteriaDto;
import com.valmetro.identity.teammember.domain.TeamMemberServiceException;

/**
 * Read-side contract for team members: lookups by role, ID, name or criteria object, plus the
 * groups, roles and profile of a given ID. Only the name and criteria searches declare
 * TeamMemberResultSetTooLargeException in addition to TeamMemberServiceException. A caller of
 * those two must be ready for a result-size failure separate from a general service failure. The
 * single-ID methods declare only the general service exception.
 */
public interface TeamMemberSearchSvc {

	/**
	 * Find all team member by given role name
	 *
	 * @param roleName Role Name
	 * @return list of team members who have the same role name
	 * @throws TeamMemberServiceException TeamMember Service Exception
	 */
	public TeamMember[] findTeamMembersByRole(String roleName) throws TeamMemberServiceException;


	/**
	 * Find the team member by given team member id
	 *
	 * @param teamMemberID TeamMember ID
	 * @return team member
	 * @throws TeamMemberServiceException TeamMember Service Exception
	 */
	public TeamMember findTeamMemberByID(String teamMemberID) throws TeamMemberServiceException;


	/**
	 * Find all team member whose name contains the given first name and/or the given last name
	 *
	 * @param firstName First Name
	 * @param lastName Last Name
	 * @return list of team members whose first name and/or last name like the input firstName or lastName
	 * @throws TeamMemberServiceException TeamMember Service Exception
	 * @throws TeamMemberResultSetTooLargeException TeamMember Result Set Too Large Exception
	 */
	public TeamMember[] findTeamMemberByName(String firstName, String lastName)
			throws TeamMemberServiceException, TeamMemberResultSetTooLargeException;

	/**
	 * Find a list of TeamMember entries by given criteria
	 *
	 * @param criteria
	 * @return List of TeamMember entries
	 * @throws TeamMemberServiceException TeamMember Service Exception
	 * @throws TeamMemberResultSetTooLargeException TeamMember Result Set Too Large Exception
	 */
	public TeamMember[] findTeamMember(TeamMemberSearchCriteriaDto criteria)
			throws TeamMemberServiceException, TeamMemberResultSetTooLargeException;

	/**
	 * Find a list of Groups by given team member ID
	 *
	 * @param teamMemberID TeamMember ID
	 * @return list of Groups by given teamMemberID
	 * @throws TeamMemberServiceException TeamMember Service Exception
	 */
	public Group[] findGroupsByTeamMemberID(String teamMemberID) throws TeamMemberServiceException;


	/**
	 * Find a list of Roles by given team member ID
	 *
	 * @param teamMemberID TeamMember ID
	 * @return a List of Role by given teamMemberID
	 * @throws TeamMemberServiceException TeamMember Service Exception
	 */
	public Role[] findRolesByTeamMemberID(String teamMemberID) throws TeamMemberServiceException;

	/**
	 * Find the Profile by given team member ID
	 *
	 * @param teamMemberID TeamMember ID
	 * @return Profile by given teamMemberID
	 * @throws TeamMemberServiceException TeamMember Service Exception
	 */
	public TeamMemberProfile findProfileByTeamMemberID(String teamMemberID) throws TeamMemberServiceException;


}
