/*
 * Serves team member lookups and updates from the team_member table through a JdbcTemplate and
 * from directory memberships through two LdapInterfaceAdapter instances, one for the groups'
 * branch and one for the roles'. Database and directory failures are rethrown as the unchecked
 * TeamMemberServiceException, so only the search's size check is a checked exception. The data
 * source, both adapters, the role LDAP service and the result limit must be injected through the
 * setters before use. Group and role updates first write updated_by on the row, so an unknown team
 * member fails before the directory changes.
 */
package com.valmetro.identity.teammember.services;

import com.valmetro.framework.security.SecurityContext;
import com.valmetro.identity.teammember.domain.Group;
import com.valmetro.identity.teammember.domain.Role;
import com.valmetro.identity.teammember.domain.TeamMember;
import com.valmetro.identity.teammember.domain.TeamMemberAssociation;
import com.valmetro.identity.teammember.domain.TeamMemberProfile;
import com.valmetro.identity.teammember.domain.TeamMemberResultSetTooLargeException;
import com.valmetro.identity.teammember.domain.TeamMemberSearchCriteriaDto;
import com.valmetro.identity.teammember.domain.TeamMemberServiceException;
import com.valmetro.identity.teammember.domain.TeamMemberUpdateDto;
import com.valmetro.identity.teammember.ldap.LdapInterfaceAdapter;
import com.valmetro.identity.teammember.ldap.LdapInterfaceAdapterException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Team member service over the team_member table and the directory's group and role entries.
 * One directory and one database serve every application, so the application IDs are not used.
 */
public class TeamMemberMgtServiceImpl implements TeamMemberMgtService, TeamMemberBeanWrapperService {

	/**
	 * The column order here is what TEAM_MEMBER_MAPPER reads by index; each team member query
	 * appends its where or order by clause to this string.
	 */
	private static final String SELECT_TEAM_MEMBER = "select team_member_id, first_name, last_name from team_member";

	/**
	 * Reads columns 1 to 3 by position, so it only fits selects that list ID, first name and last
	 * name in that order.
	 */
	private static final RowMapper<TeamMember> TEAM_MEMBER_MAPPER = (rs, row) -> {
		TeamMember tm = new TeamMember();
		tm.setTeamMemberID(rs.getString(1));
		tm.setFirstName(rs.getString(2));
		tm.setLastName(rs.getString(3));
		return tm;
	};

	/**
	 * Reads four columns by position: the profile select must list ID, title, email and phone in
	 * this order.
	 */
	private static final RowMapper<TeamMemberProfile> PROFILE_MAPPER = (rs, row) -> {
		TeamMemberProfile profile = new TeamMemberProfile();
		profile.setTeamMemberID(rs.getString(1));
		profile.setTitle(rs.getString(2));
		profile.setEmail(rs.getString(3));
		profile.setPhone(rs.getString(4));
		return profile;
	};

	private JdbcTemplate m_JdbcTemplate;

	private LdapInterfaceAdapter m_GroupAdapter;

	private LdapInterfaceAdapter m_RoleAdapter;

	private TeamMemberLDAPService m_TeamMemberLDAPService;

	/**
	 * Left at zero when unset, which makes any search with at least one match throw.
	 */
	private int m_MaxResults;

	public TeamMember findTeamMemberByID(String teamMemberID) {
		// first turns an empty result, such as an unknown ID, into null instead of an exception.
		return first(query(SELECT_TEAM_MEMBER + " where team_member_id = ?", TEAM_MEMBER_MAPPER, teamMemberID));
	}

	/**
	 * The title stays null, so only the non-empty name parts filter; with both empty every member
	 * matches and the size limit can be exceeded.
	 */
	public TeamMember[] findTeamMemberByName(String firstName, String lastName)
			throws TeamMemberResultSetTooLargeException {
		TeamMemberSearchCriteriaDto criteria = new TeamMemberSearchCriteriaDto();
		criteria.setFirstName(firstName);
		criteria.setLastName(lastName);
		return findTeamMember(criteria);
	}

	/**
	 * Each non-empty field of the criteria must be contained, ignoring case, in its column.
	 */
	public TeamMember[] findTeamMember(TeamMemberSearchCriteriaDto criteria)
			throws TeamMemberResultSetTooLargeException {
		// The always-true condition lets each filter start with and, whatever filters come before
		// it.
		StringBuffer sql = new StringBuffer(SELECT_TEAM_MEMBER + " where 1 = 1");
		List<Object> args = new ArrayList<Object>();
		String[] columns = { "first_name", "last_name", "title" };
		String[] values = { criteria.getFirstName(), criteria.getLastName(), criteria.getTitle() };
		for (int i = 0; i < columns.length; i++) {
			// Null and empty fields add no clause.
			if (values[i] != null && values[i].length() > 0) {
				sql.append(" and lower(").append(columns[i]).append(") like ?");
				// The value is bound as a parameter wrapped in %, e.g. SMI becomes %smi% and is
				// matched against lower(last_name); a % or _ typed by the caller acts as a LIKE
				// wildcard.
				args.add("%" + values[i].toLowerCase() + "%");
			}
		}
		// Every matching row is read before the count is checked, so the limit caps what is
		// returned, not what is loaded.
		List<TeamMember> members = query(sql + " order by team_member_id", TEAM_MEMBER_MAPPER, args.toArray());
		// Equality passes: with a limit of 3, three matches are returned and four throw.
		if (members.size() > m_MaxResults) {
			throw new TeamMemberResultSetTooLargeException(
					members.size() + " team members match, more than " + m_MaxResults);
		}
		return members.toArray(new TeamMember[members.size()]);
	}

	public TeamMember[] findTeamMembersByRole(String roleName) {
		List<TeamMember> members = new ArrayList<TeamMember>();
		try {
			// Reads all team member rows and asks the directory once per member, so the cost grows
			// with the table; results keep the ID order of the query.
			for (TeamMember tm : query(SELECT_TEAM_MEMBER + " order by team_member_id", TEAM_MEMBER_MAPPER)) {
				// One adapter failure for any member aborts the whole search.
				if (m_RoleAdapter.ifPeopleInGroup(roleName, tm.getTeamMemberID())) {
					members.add(tm);
				}
			}
		} catch (LdapInterfaceAdapterException e) {
			throw new TeamMemberServiceException("error finding team members of role " + roleName, e);
		}
		return members.toArray(new TeamMember[members.size()]);
	}

	public Group[] findGroupsByTeamMemberID(String teamMemberID) {
		// The group adapter's lookup returns the names of the entries the member belongs to; their
		// order is kept.
		List<String> names = findNames(m_GroupAdapter, teamMemberID);
		Group[] groups = new Group[names.size()];
		for (int i = 0; i < groups.length; i++) {
			groups[i] = new Group();
			groups[i].setName(names.get(i));
		}
		return groups;
	}

	public Role[] findRolesByTeamMemberID(String teamMemberID) {
		List<String> names = findNames(m_RoleAdapter, teamMemberID);
		Role[] roles = new Role[names.size()];
		for (int i = 0; i < roles.length; i++) {
			roles[i] = new Role();
			roles[i].setName(names.get(i));
		}
		return roles;
	}

	public TeamMemberProfile findProfileByTeamMemberID(String teamMemberID) {
		// A separate select because the profile columns differ from SELECT_TEAM_MEMBER.
		return first(query("select team_member_id, title, email, phone from team_member where team_member_id = ?",
				PROFILE_MAPPER, teamMemberID));
	}

	public TeamMember getTeamMember(String teamMemberID, String applicationID) {
		return findTeamMemberByID(teamMemberID);
	}

	public Group[] getGroups(String teamMemberID, String applicationID) {
		return findGroupsByTeamMemberID(teamMemberID);
	}

	public Role[] getRoles(String teamMemberID, String applicationID) {
		return findRolesByTeamMemberID(teamMemberID);
	}

	public TeamMember getSuperior(String teamMemberID, String applicationID) {
		// The subquery takes the member's supervisor_id; the result is null when the member is
		// unknown, has no supervisor, or the supervisor has no row.
		return first(query(SELECT_TEAM_MEMBER
				+ " where team_member_id = (select supervisor_id from team_member where team_member_id = ?)",
				TEAM_MEMBER_MAPPER, teamMemberID));
	}

	public TeamMember[] getSubordinates(String teamMemberID, String applicationID) {
		// Members whose supervisor_id is the given ID, in ID order; an empty array when there are
		// none.
		List<TeamMember> members = query(SELECT_TEAM_MEMBER + " where supervisor_id = ? order by team_member_id",
				TEAM_MEMBER_MAPPER, teamMemberID);
		return members.toArray(new TeamMember[members.size()]);
	}

	public TeamMember getReviewer(String teamMemberID) {
		return first(query(SELECT_TEAM_MEMBER
				+ " where team_member_id = (select reviewer_id from team_member where team_member_id = ?)",
				TEAM_MEMBER_MAPPER, teamMemberID));
	}

	/**
	 * Adds the team member to the given groups it is not in, and removes it from the others.
	 */
	public void updateGroupAssociations(String teamMemberID, Group[] groups) {
		// An empty column list makes updateRow set only updated_by, which records the caller and
		// proves the row exists before the directory is touched.
		updateRow(teamMemberID, "");
		List<String> names = new ArrayList<String>();
		for (Group group : groups) {
			names.add(group.getName());
		}
		// Current memberships from the directory; the two differences below mean groups already
		// held are neither added again nor removed.
		List<String> current = findNames(m_GroupAdapter, teamMemberID);
		try {
			// E.g. given [all-staff, management] while the member holds [all-staff], only
			// management is added and nothing is removed.
			for (String name : minus(names, current)) {
				m_GroupAdapter.addPeopleToGroup(name, teamMemberID);
			}
			// Removals run after additions; a failure part way leaves the earlier changes in
			// place.
			for (String name : minus(current, names)) {
				m_GroupAdapter.delPeopleToGroup(name, teamMemberID);
			}
		} catch (LdapInterfaceAdapterException e) {
			throw new TeamMemberServiceException("error updating groups of " + teamMemberID, e);
		}
	}

	/**
	 * Hands the roles added and removed against the directory to the TeamMemberLDAPService.
	 */
	public void updateRoleAssociations(String teamMemberID, Role[] roles) {
		updateRow(teamMemberID, "");
		List<String> names = new ArrayList<String>();
		for (Role role : roles) {
			names.add(role.getName());
		}
		List<String> current = findNames(m_RoleAdapter, teamMemberID);
		try {
			// Both differences are computed here, so the LDAP service gets only the changes: given
			// [user, admin] while holding [user, approver], it adds admin and removes approver.
			m_TeamMemberLDAPService.updateRoleAssociations(teamMemberID, minus(names, current), minus(current, names));
		} catch (LdapInterfaceAdapterException e) {
			throw new TeamMemberServiceException("error updating roles of " + teamMemberID, e);
		}
	}

	public void updateTeamMemberProfile(TeamMemberUpdateDto updateDto) {
		// The fragment ends with a comma and space because updateRow appends updated_by; values
		// bind in fragment order, then the caller's name, then the ID.
		updateRow(updateDto.getTeamMemberID(), "title = ?, email = ?, phone = ?, ", updateDto.getTitle(),
				updateDto.getEmail(), updateDto.getPhone());
	}

	public void updateTeamMemberAssociations(TeamMemberAssociation association) {
		updateRow(association.getTeamMemberID(), "supervisor_id = ?, reviewer_id = ?, ",
				association.getSupervisorID(), association.getReviewerID());
	}

	/**
	 * Sets the given columns and the caller's name in updated_by on the team member's row.
	 */
	private void updateRow(String teamMemberID, String columns, Object... values) {
		// Copies the values into an array two longer: three profile values give five arguments,
		// with the caller's name at index 3 and the ID at index 4, matching the two trailing
		// placeholders.
		Object[] args = Arrays.copyOf(values, values.length + 2);
		// Requires a principal set for this thread through SecurityContext; with none,
		// getPrincipal returns null and this line throws NullPointerException.
		args[values.length] = SecurityContext.getPrincipal().getName();
		args[values.length + 1] = teamMemberID;
		int rows;
		try {
			rows = m_JdbcTemplate.update("update team_member set " + columns + "updated_by = ? where team_member_id = ?",
					args);
		} catch (DataAccessException e) {
			throw new TeamMemberServiceException("error updating team member " + teamMemberID, e);
		}
		// Zero affected rows means no row has this ID, which is reported as a failure rather than
		// ignored.
		if (rows == 0) {
			throw new TeamMemberServiceException("no team member " + teamMemberID);
		}
	}

	/**
	 * Every read goes through here, so each DataAccessException becomes the unchecked service
	 * exception with one shared message.
	 */
	private <T> List<T> query(String sql, RowMapper<T> mapper, Object... args) {
		try {
			return m_JdbcTemplate.query(sql, mapper, args);
		} catch (DataAccessException e) {
			throw new TeamMemberServiceException("error reading team members", e);
		}
	}

	/**
	 * Only the first row is used; the queries by ID expect at most one.
	 */
	private static <T> T first(List<T> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	@SuppressWarnings("unchecked")
	private static List<String> findNames(LdapInterfaceAdapter adapter, String teamMemberID) {
		try {
			return adapter.findGroupsByPeople(teamMemberID);
		} catch (LdapInterfaceAdapterException e) {
			throw new TeamMemberServiceException("error finding groups of " + teamMemberID, e);
		}
	}

	/**
	 * Order-preserving difference in which removeAll drops every copy of a shared name: minus([a,
	 * b, a], [b]) gives [a, a].
	 */
	private static String[] minus(List<String> names, List<String> others) {
		List<String> result = new ArrayList<String>(names);
		result.removeAll(others);
		return result.toArray(new String[result.size()]);
	}

	public void setDataSource(DataSource dataSource) {
		// Each call builds a new template over the data source, which must be set before any
		// query.
		m_JdbcTemplate = new JdbcTemplate(dataSource);
	}

	/**
	 * @param groupAdapter the adapter whose group base DN is the groups' branch
	 */
	public void setGroupAdapter(LdapInterfaceAdapter groupAdapter) {
		m_GroupAdapter = groupAdapter;
	}

	/**
	 * @param roleAdapter the adapter whose group base DN is the roles' branch
	 */
	public void setRoleAdapter(LdapInterfaceAdapter roleAdapter) {
		m_RoleAdapter = roleAdapter;
	}

	public void setTeamMemberLDAPService(TeamMemberLDAPService teamMemberLDAPService) {
		m_TeamMemberLDAPService = teamMemberLDAPService;
	}

	/**
	 * @param maxResults the most team members that a search may return
	 */
	public void setMaxResults(int maxResults) {
		m_MaxResults = maxResults;
	}
}
