package com.valmetro.identity.teammember.services;

import com.valmetro.identity.teammember.domain.Group;
import com.valmetro.identity.teammember.domain.Role;
import com.valmetro.identity.teammember.domain.TeamMemberAssociation;
import com.valmetro.identity.teammember.domain.TeamMemberServiceException;
import com.valmetro.identity.teammember.domain.TeamMemberUpdateDto;

/**
 * An interface of updating TeamMember Information.
 *
 */
public interface TeamMemberUpdateSvc {

	/**
	 * Updates group associations record (udpates tm to group associations)
	 * for a given team member.
	 *
	 * @param teamMemberID TeamMember ID
	 * @param groups Groups
	 * @throws TeamMemberServiceException
	 */
	public abstract void updateGroupAssociations(String teamMemberID, Group[] groups)
			throws TeamMemberServiceException;

	/**
	 * Updates role associations record (udpates tm to role associations)
	 * for a given team member.
	 *
	 * @param teamMemberID TeamMember ID
	 * @param roles Roles
	 * @throws TeamMemberServiceException
	 */
	public abstract void updateRoleAssociations(String teamMemberID, Role[] roles)
			throws TeamMemberServiceException;


	/**
	 * Updates Team Member profile.
	 *
	 * @param updateDto Update Dto
	 * @throws TeamMemberServiceException
	 */
	public abstract void updateTeamMemberProfile(TeamMemberUpdateDto updateDto)
			throws TeamMemberServiceException;

	/**
	 * Update associations between team members.
	 *
	 * @param association Team Member Association
	 * @throws TeamMemberServiceException
	 */
	public abstract void updateTeamMemberAssociations(TeamMemberAssociation association)
			throws TeamMemberServiceException;

}
