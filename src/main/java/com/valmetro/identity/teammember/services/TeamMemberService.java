package com.valmetro.identity.teammember.services;

import com.valmetro.identity.teammember.domain.Group;
import com.valmetro.identity.teammember.domain.Role;
import com.valmetro.identity.teammember.domain.TeamMember;
import com.valmetro.identity.teammember.domain.TeamMemberServiceException;

/**
 * An interface of TeamMemberService.
 *
 */
public interface TeamMemberService {


	/**
	 * Get TeamMember by given ID
	 *
	 * @param teamMemberID
	 * @return Detailed TeamMember entry
	 * @throws TeamMemberServiceException
	 */
	public TeamMember getTeamMember(String teamMemberID) throws TeamMemberServiceException;


	/**
	 * Get Groups by given team member id
	 *
	 * @param teamMemberID
	 * @return a List of group co-responding to the input teamMember
	 * @throws TeamMemberServiceException
	 */
	public Group[] getGroups(String teamMemberID) throws TeamMemberServiceException;


	/**
	 * Get Roles by given team member id
	 *
	 * @param teamMemberID
	 * @return a List of role co-responding to the input teamMember
	 * @throws TeamMemberServiceException
	 */
	public Role[] getRoles(String teamMemberID) throws TeamMemberServiceException;


	/**
	 * Get supervisor by given team member id
	 *
	 * @param teamMemberID
	 * @return the supervisor of the input teamMember
	 * @throws TeamMemberServiceException
	 */
	public TeamMember getSupervisor(String teamMemberID)
			throws TeamMemberServiceException;


	/**
	 * Get all subordinates by given team member id
	 *
	 * @param teamMemberID
	 * @return a collection of subordinates co-responding to the input teamMember
	 * @throws TeamMemberServiceException
	 */
	public TeamMember[] getSubordinates(String teamMemberID)
			throws TeamMemberServiceException;


	/**
	 * Get reviewer by given team member id
	 *
	 * @param teamMemberID
	 * @return reviewer of given teamMember
	 * @throws TeamMemberServiceException
	 */
	public TeamMember getReviewer(String teamMemberID)
			throws TeamMemberServiceException;

}
