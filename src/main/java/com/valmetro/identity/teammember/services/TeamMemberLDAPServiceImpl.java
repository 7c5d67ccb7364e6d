/*
 * Applies an already computed difference of role memberships to the directory: each added role
 * name goes to the role adapter's add call with the team member's ID, then each removed one to its
 * delete call. The Role overload first reduces both arrays to names. The first adapter failure
 * stops the loops, and calls made before it stay applied.
 */
package com.valmetro.identity.teammember.services;

import com.valmetro.identity.teammember.domain.Role;
import com.valmetro.identity.teammember.ldap.LdapInterfaceAdapter;
import com.valmetro.identity.teammember.ldap.LdapInterfaceAdapterException;

/**
 * Adds and removes one team member's roles through the roles' LdapInterfaceAdapter.
 */
public class TeamMemberLDAPServiceImpl implements TeamMemberLDAPService {

	private LdapInterfaceAdapter m_RoleAdapter;

	public void updateRoleAssociations(String teamMemberID, Role[] addedRoles, Role[] removedRoles)
			throws LdapInterfaceAdapterException {
		updateRoleAssociations(teamMemberID, getNames(addedRoles), getNames(removedRoles));
	}

	public void updateRoleAssociations(String teamMemberID, String[] addedRoles, String[] removedRoles)
			throws LdapInterfaceAdapterException {
		for (String role : addedRoles) {
			m_RoleAdapter.addPeopleToGroup(role, teamMemberID);
		}
		for (String role : removedRoles) {
			m_RoleAdapter.delPeopleToGroup(role, teamMemberID);
		}
	}

	/**
	 * Keeps order and length; a null array or null element fails here, before any adapter call is
	 * made.
	 */
	private static String[] getNames(Role[] roles) {
		String[] names = new String[roles.length];
		for (int i = 0; i < roles.length; i++) {
			names[i] = roles[i].getName();
		}
		return names;
	}

	/**
	 * @param roleAdapter the adapter whose group base DN is the roles' branch
	 */
	public void setRoleAdapter(LdapInterfaceAdapter roleAdapter) {
		m_RoleAdapter = roleAdapter;
	}
}
