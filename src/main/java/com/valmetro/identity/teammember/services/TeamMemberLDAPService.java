package com.valmetro.identity.teammember.services;

import com.valmetro.identity.teammember.domain.Role;
import com.valmetro.identity.teammember.ldap.LdapInterfaceAdapterException;

/**
 * The two overloads take the roles to add and remove for one team member either as Role objects or
 * as strings. LDAP failures are reported as LdapInterfaceAdapterException.
 */
public interface TeamMemberLDAPService {

	/**
	 * Update role associations via ldap adapter.
	 *
	 * @param addedRoles Added roles
	 * @param removedRoles Removed roles
	 * @throws LdapInterfaceAdapterException
	 */
	public abstract void updateRoleAssociations(String teamMemberID, Role[] addedRoles, Role[] removedRoles)
			throws LdapInterfaceAdapterException;

	/**
	 * Update role associations via ldap adapter.
	 *
	 * @param teamMemberID TeamMember ID
	 * @param addedRoles Added roles
	 * @param removedRoles Removed roles
	 * @throws LdapInterfaceAdapterException LDAP InterfaceAdapter
	 */
	public abstract void updateRoleAssociations(String teamMemberID, String[] addedRoles, String[] removedRoles)
			throws LdapInterfaceAdapterException;

}
