package com.valmetro.identity.teammember.ldap;

import java.util.ArrayList;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPModification;
import netscape.ldap.LDAPSearchResults;
import netscape.ldap.LDAPv3;

/**
 * Adapter over one LDAPv3 connection that reads and changes uniquemember values of
 * groupofuniquenames entries. The connection must be built with buildLDAPConnection or set with
 * setLdapConnection before any lookup or update. Group and people base DNs must be set too, since
 * every DN is built from them.
 */
public class LdapInterfaceAdapter {

	public static final String GROUP_PREFIX = "cn=";

	public static final String PEOPLE_PREFIX = "uid=";

	public static final String GROUP_ATTRIBUTE = "uniquemember";

	public static final String GROUP_CONDITION = "objectclass=groupofuniquenames";


	private LDAPv3 m_LdapConnection;


	private int m_LdapVersion;

	private String m_LdapBindDn;

	private String m_LdapPassword;

	private String m_LdapHost;

	private String m_GroupBaseDN;

	private String m_PeopleBaseDN;

	private int m_LdapPort;


	/**
	 * Find a list of all groups/roles in LDAP by a given people name
	 *
	 * @param peopleName PeopleName
	 * @return result list of group names
	 * @throws LdapInterfaceAdapterException
	 */
	public ArrayList findGroupsByPeople(String peopleName) throws LdapInterfaceAdapterException {
		// construct all DNs and related parameters
		String dn = getGroupBaseDN();

		String value = getPeopleDN(peopleName);
		// The member DN is DN-escaped first, then filter-escaped, so backslashes added by DN
		// escaping become \5c. For example, people name "a,b" gives "uid=a\,b,<peopleBase>" and
		// then filter value "uid=a\5c,b,<peopleBase>".
		String filter = "(&" + "(" + GROUP_CONDITION +")"+ "("+ GROUP_ATTRIBUTE+"=" + escapeFilterValue(value) + ")" + ")";

		LDAPSearchResults results = null;

		try {
			results = m_LdapConnection.search(dn, LDAPConnection.SCOPE_SUB, filter, null, false);
		} catch (LDAPException e) {
			// Only this search failure disconnects before rethrowing, so buildLDAPConnection must
			// run again before the adapter is reused.
			releaseLdapConnection();
			throw new LdapInterfaceAdapterException("ldap exceptiong when search Groups by People name.", e);
		}

		ArrayList resultGroups = new ArrayList();
		// No match gives an empty list, never null.
		if (results != null && results.getCount() != 0) {
			while (results.hasMoreElements()) {
				try {
					LDAPEntry findEntry = results.next();
					// Each entry contributes the value of its first RDN; for example,
					// "cn=admins,ou=groups" adds "admins".
					resultGroups.add(getNameFromDN(findEntry.getDN()));
				} catch (LDAPException e) {
					throw new LdapInterfaceAdapterException("ldap exceptiong when build result of search Groups by People name.", e);
				}
			}
		}

		return resultGroups;
	}

	/**
	 * Test if a given people is in a group by the groupName,
	 * true: in group. false: not in group.
	 *
	 * @param groupName Group Name
	 * @param peopleName PeopleName
	 * @return boolean
	 * @throws LdapInterfaceAdapterException
	 */
	public boolean ifPeopleInGroup(String groupName, String peopleName) throws LdapInterfaceAdapterException {
		// construct all DNs, and related string
		String dn = getGroupDN(groupName);

		String value = getPeopleDN(peopleName);
		String filter = "(" + GROUP_ATTRIBUTE + "=" + escapeFilterValue(value) + ")";

		LDAPSearchResults results = null;

		try {
			// The search is rooted at the group entry itself, so any hit means that group lists
			// the member DN in uniquemember.
			results = m_LdapConnection.search(dn, LDAPConnection.SCOPE_SUB, filter, null, false);
		} catch (LDAPException e) {
			throw new LdapInterfaceAdapterException("ldap exceptiong getting results.", e);
		}

		if (results != null && results.getCount() != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Add a given people to a given group
	 *
	 * @param groupName Group Name
	 * @param peopleName PeopleName
	 * @throws LdapInterfaceAdapterException
	 */
	public void addPeopleToGroup(String groupName, String peopleName) throws LdapInterfaceAdapterException {

		String dn = getGroupDN(groupName);
		String value = getPeopleDN(peopleName);

		LDAPAttribute newAttribute = new LDAPAttribute(GROUP_ATTRIBUTE, value);
		LDAPModification modification = new LDAPModification(LDAPModification.ADD, newAttribute);

		try {
			// The change targets only the group entry; the people entry is not modified.
			m_LdapConnection.modify(dn, modification);
		} catch (LDAPException e) {
			throw new LdapInterfaceAdapterException("error adding ldap entry", e);
		}

	}

	/**
	 * Remove a given people from a given group
	 *
	 * @param groupName Group Name
	 * @param peopleName PeopleName
	 * @throws LdapInterfaceAdapterException
	 */
	public void delPeopleToGroup(String groupName, String peopleName) throws LdapInterfaceAdapterException {

		String dn = getGroupDN(groupName);
		String value = getPeopleDN(peopleName);

		LDAPAttribute attributeToRemove = new LDAPAttribute(GROUP_ATTRIBUTE, value);
		// A DELETE carrying a value removes only that member value, not the whole uniquemember
		// attribute.
		LDAPModification modification = new LDAPModification(LDAPModification.DELETE, attributeToRemove);

		try {
			m_LdapConnection.modify(dn, modification);
		} catch (LDAPException e) {
			throw new LdapInterfaceAdapterException("error deleting ldap entry", e);
		}
	}

	/**
	 * Generate Group DN string using the given groupName
	 *
	 * @param groupName Group Name
	 * @return string of Group DN string
	 */
	public String getGroupDN(String groupName) {
		// For example, group "a+b" with base "ou=groups" gives "cn=a\+b,ou=groups".
		return GROUP_PREFIX + escapeDnValue(groupName) + "," + getGroupBaseDN();
	}

	/**
	 * Generate ldapname from Group DN string
	 *
	 * @param dn String for DN
	 * @return the ldapname
	 */
	public String getNameFromDN(String dn) {
		try {
			// The first RDN is the last one of an LdapName, and its value comes back unescaped; for
			// example, "cn=a\,b,ou=groups" gives "a,b".
			LdapName name = new LdapName(dn);
			return (String) name.getRdn(name.size() - 1).getValue();
		} catch (InvalidNameException e) {
			return null;
		}
	}

	/**
	 * Generate People DN string using the given peopleName
	 *
	 * @param peopleName PeopleName
	 * @return String of People DN
	 */
	public String getPeopleDN(String peopleName) {
		return PEOPLE_PREFIX + escapeDnValue(peopleName) + "," + getPeopleBaseDN();
	}

	/**
	 * An existing connection object is reused. Authenticate must follow connect, because the bind
	 * runs on the open connection.
	 */
	public void buildLDAPConnection () throws LDAPException {
		if (m_LdapConnection == null) {
			m_LdapConnection = new LDAPConnection();
		}

		m_LdapConnection.connect(m_LdapHost, m_LdapPort);

		m_LdapConnection.authenticate(m_LdapVersion, m_LdapBindDn, m_LdapPassword);
	}

	public void releaseLdapConnection() throws LdapInterfaceAdapterException {
		try {
			m_LdapConnection.disconnect();
		} catch (LDAPException e) {
			throw new LdapInterfaceAdapterException("Error releasing ldap connection.", e);
		}
	}

	/**
	 * @param newConnection the LDAP connection to set
	 */
	public void setLdapConnection(LDAPv3 newConnection) {
		m_LdapConnection = newConnection;
	}

	/**
	 * @return the m_LdapBindDn
	 */
	public String getLdapBindDn() {
		return m_LdapBindDn;
	}

	/**
	 * @param bindDN the m_LdapBindDn to set
	 */
	public void setLdapBindDn(String bindDN) {
		m_LdapBindDn = bindDN;
	}

	/**
	 * @return the m_LdapHost
	 */
	public String getLdapHost() {
		return m_LdapHost;
	}

	/**
	 * @param ldapHost the m_LdapHost to set
	 */
	public void setLdapHost(String ldapHost) {
		m_LdapHost = ldapHost;
	}

	/**
	 * @return the m_LdapPort
	 */
	public int getLdapPort() {
		return m_LdapPort;
	}

	/**
	 * @param ldapPort the m_LdapPort to set
	 */
	public void setLdapPort(int ldapPort) {
		m_LdapPort = ldapPort;
	}

	/**
	 * @return the m_LdapPassword
	 */
	public String getLdapPassword() {
		return m_LdapPassword;
	}

	/**
	 * @param password the m_LdapPassword to set
	 */
	public void setLdapPassword(String password) {
		m_LdapPassword = password;
	}

	/**
	 * @return the m_LdapVersion
	 */
	public int getLdapVersion() {
		return m_LdapVersion;
	}

	/**
	 * @param ldapVersion the m_LdapVersion to set
	 */
	public void setLdapVersion(int ldapVersion) {
		m_LdapVersion = ldapVersion;
	}

	/**
	 * @return the m_GroupBaseDN
	 */
	public String getGroupBaseDN() {
		return m_GroupBaseDN;
	}

	/**
	 * @param groupBaseDN the m_GroupBaseDN to set
	 */
	public void setGroupBaseDN(String groupBaseDN) {
		m_GroupBaseDN = groupBaseDN;
	}

	/**
	 * @return the m_PeopleBaseDN
	 */
	public String getPeopleBaseDN() {
		return m_PeopleBaseDN;
	}

	/**
	 * @param peopleBaseDN the m_PeopleBaseDN to set
	 */
	public void setPeopleBaseDN(String peopleBaseDN) {
		m_PeopleBaseDN = peopleBaseDN;
	}

	/**
	 * Escapes characters that have a special meaning in an RDN attribute value.
	 */
	private static String escapeDnValue(String value) {
		// A null value is passed through unchanged.
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// A leading space or '#', and a trailing space, are escaped because they are not
			// literal at those positions in an RDN value. For example, " x " becomes "\ x\ ".
			if ((i == 0 && (c == ' ' || c == '#')) || (i == value.length() - 1 && c == ' ')) {
				sb.append('\\').append(c);
				continue;
			}
			switch (c) {
			case ',':
			case '+':
			case '"':
			case '\\':
			case '<':
			case '>':
			case ';':
			case '=':
				sb.append('\\').append(c);
				break;
			case '\0':
				// NUL is written as a backslash and two hex digits.
				sb.append("\\00");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Escapes characters that have a special meaning in LDAP search filters.
	 */
	private static String escapeFilterValue(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Each filter metacharacter becomes a backslash and its two-digit hex code. For
			// example, "a*(b)" becomes "a\2a\28b\29".
			switch (c) {
			case '\\':
				sb.append("\\5c");
				break;
			case '*':
				sb.append("\\2a");
				break;
			case '(':
				sb.append("\\28");
				break;
			case ')':
				sb.append("\\29");
				break;
			case '\0':
				sb.append("\\00");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
