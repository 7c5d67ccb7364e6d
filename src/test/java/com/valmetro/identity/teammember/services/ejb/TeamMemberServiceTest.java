/*
 * Integration test that starts an in-memory LDAP directory on a free port, seeds it from an LDIF
 * file, publishes its port and test settings as system properties, then creates the two session
 * beans through embedded OpenEJB and calls them through their remote interfaces. The directory,
 * the database and the beans are set up once per class and shared by every test, so the update
 * tests leave their changes in place for the rest of the run. Name helpers sort their output so
 * directory order never affects an assertion, while ID helpers keep the service's order.
 */
package com.valmetro.identity.teammember.services.ejb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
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
import com.valmetro.identity.teammember.services.TeamMemberServiceAdapter;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the module in embedded OpenEJB against an in-memory directory loaded from
 * stubs/directory.ldif and an in-memory database loaded from stubs/teammember.sql, and calls it
 * through the remote homes as a client does.
 */
public class TeamMemberServiceTest {

	private static InMemoryDirectoryServer s_Directory;

	/**
	 * Remote interfaces of both beans, created once in startModule and used by all tests.
	 */
	private static TeamMemberMgtServiceRemote s_MgtService;

	private static TeamMemberServiceBeanWrapperRemote s_WrapperService;

	@BeforeClass
	public static void startModule() throws Exception {
		// The root under which the imported entries live; the extra bind credentials let the
		// module's adapter log in.
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=valmetro,dc=com");
		config.addAdditionalBindCredentials("cn=Directory Manager", "secret");
		// Port 0 lets the system pick a free port, read back once listening starts.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
		s_Directory = new InMemoryDirectoryServer(config);
		// The true flag clears any existing entries before the import.
		s_Directory.importFromLDIF(true, "stubs/directory.ldif");
		s_Directory.startListening();
		// Set before the initial context is created, so the values are in place when the module
		// starts.
		System.setProperty("teammember.ldap.port", String.valueOf(s_Directory.getListenPort()));
		System.setProperty("teammember.db.init", "true");
		// A limit of 3 is exceeded by the unfiltered search test, while the two-match title search
		// stays under it.
		System.setProperty("teammember.maxResults", "3");

		Properties properties = new Properties();
		// This factory starts embedded OpenEJB inside the test JVM, so the beans run in-process.
		properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
		Context context = new InitialContext(properties);
		// Calls go through remote homes, so service exceptions reach the tests wrapped in
		// RemoteException, which the failure tests unwrap.
		s_MgtService = ((TeamMemberMgtServiceHome) context.lookup("TeamMemberMgtServiceEJBRemoteHome")).create();
		s_WrapperService = ((TeamMemberServiceBeanWrapperHome) context
				.lookup("TeamMemberServiceBeanWrapperEJBRemoteHome")).create();
	}

	@AfterClass
	public static void stopDirectory() {
		// Only the directory is stopped here; the true flag also closes its open client
		// connections.
		s_Directory.shutDown(true);
	}

	@Test
	public void findTeamMemberByID() throws Exception {
		TeamMember tm = s_MgtService.findTeamMemberByID("jsmith");
		assertEquals("John", tm.getFirstName());
		assertEquals("Smith", tm.getLastName());
		// An unknown ID comes back as null, not as an exception.
		assertNull(s_MgtService.findTeamMemberByID("nobody"));
	}

	@Test
	public void findTeamMemberByName() throws Exception {
		// The empty first name adds no filter, and the last name matches case-insensitively as a
		// substring.
		assertEquals("[jsmith]", ids(s_MgtService.findTeamMemberByName("", "SMI")));
		// Both names must match, so the empty result shows that the filters are combined with and.
		assertEquals("[]", ids(s_MgtService.findTeamMemberByName("Bob", "Smith")));
	}

	@Test
	public void findTeamMemberByCriteria() throws Exception {
		TeamMemberSearchCriteriaDto criteria = new TeamMemberSearchCriteriaDto();
		criteria.setTitle("engineer");
		// The title match is a case-insensitive substring, so a title such as Senior Engineer
		// matches engineer; results are in ID order.
		assertEquals("[bjones, cdavis]", ids(s_MgtService.findTeamMember(criteria)));
	}

	@Test(expected = TeamMemberResultSetTooLargeException.class)
	public void searchPastMaxResultsIsTooLarge() throws Exception {
		// Empty criteria add no filter, so every seeded member matches and the count passes the
		// limit of 3.
		s_MgtService.findTeamMember(new TeamMemberSearchCriteriaDto());
	}

	@Test
	public void findTeamMembersByRole() throws Exception {
		// The order follows the table's ID order, not the directory's.
		assertEquals("[amiller, jsmith]", ids(s_MgtService.findTeamMembersByRole("approver")));
		try {
			// An unknown role makes the adapter fail, which the bean reports as RemoteException
			// with the service exception as its cause.
			s_MgtService.findTeamMembersByRole("nosuchrole");
			fail("an unknown role must fail");
		} catch (RemoteException e) {
			assertTrue(e.getCause() instanceof TeamMemberServiceException);
		}
	}

	@Test
	public void findGroupsAndRolesByTeamMemberID() throws Exception {
		assertEquals("[all-staff, management]", names(s_MgtService.findGroupsByTeamMemberID("jsmith")));
		assertEquals("[admin, approver, auditor, user]", names(s_MgtService.findRolesByTeamMemberID("amiller")));
	}

	@Test
	public void findProfileByTeamMemberID() throws Exception {
		TeamMemberProfile profile = s_MgtService.findProfileByTeamMemberID("cdavis");
		assertEquals("Senior Engineer", profile.getTitle());
		assertEquals("cdavis@valmetro.com", profile.getEmail());
		assertEquals("555-0103", profile.getPhone());
	}

	/**
	 * all-staff stays, so adding every given group again or removing it would fail or show.
	 */
	@Test
	public void updateGroupAndRoleAssociationsChangeOnlyTheDifference() throws Exception {
		// The team member is changed in place, and later tests on the same member see these groups
		// and roles.
		s_MgtService.updateGroupAssociations("ewilson", new Group[] { group("all-staff"), group("management") });
		assertEquals("[all-staff, management]", names(s_MgtService.findGroupsByTeamMemberID("ewilson")));
		// The result must list exactly the given roles, so any other role held before has to be
		// removed.
		s_MgtService.updateRoleAssociations("ewilson", new Role[] { role("user"), role("admin") });
		assertEquals("[admin, user]", names(s_MgtService.findRolesByTeamMemberID("ewilson")));
	}

	@Test
	public void updateTeamMemberProfileAndAssociations() throws Exception {
		TeamMemberUpdateDto dto = new TeamMemberUpdateDto();
		dto.setTeamMemberID("ewilson");
		dto.setTitle("Lead Analyst");
		dto.setEmail("emma@valmetro.com");
		dto.setPhone("555-0199");
		s_MgtService.updateTeamMemberProfile(dto);
		TeamMemberProfile profile = s_MgtService.findProfileByTeamMemberID("ewilson");
		assertEquals("Lead Analyst emma@valmetro.com 555-0199",
				profile.getTitle() + " " + profile.getEmail() + " " + profile.getPhone());
		// updated_by holds the principal name of the caller; this test calls without logging in
		// and expects guest.
		assertEquals("guest", updatedBy("ewilson"));

		TeamMemberAssociation association = new TeamMemberAssociation();
		association.setTeamMemberID("ewilson");
		association.setSupervisorID("bjones");
		association.setReviewerID("cdavis");
		s_MgtService.updateTeamMemberAssociations(association);
		// Read back through the second bean to check the association columns written just above.
		assertEquals("bjones", s_WrapperService.getSuperior("ewilson", "app").getTeamMemberID());
		assertEquals("cdavis", s_WrapperService.getReviewer("ewilson").getTeamMemberID());
	}

	@Test
	public void updateOfUnknownTeamMemberFails() throws Exception {
		TeamMemberUpdateDto dto = new TeamMemberUpdateDto();
		dto.setTeamMemberID("nobody");
		try {
			// The profile fields are null, but the update of a missing row fails on its zero row
			// count, whatever the values.
			s_MgtService.updateTeamMemberProfile(dto);
			fail("an update of an unknown team member must fail");
		} catch (RemoteException e) {
			assertTrue(e.getCause() instanceof TeamMemberServiceException);
		}
	}

	@Test
	public void adapterLooksUpThroughWrapperBean() {
		TeamMemberServiceAdapter adapter = new TeamMemberServiceAdapter("app");
		// The adapter is handed the wrapper bean directly rather than looking it up.
		adapter.setTeamMemberServiceBean(s_WrapperService);
		assertEquals("Bob", adapter.getTeamMember("bjones").getFirstName());
		assertEquals("[all-staff, engineering]", names(adapter.getGroups("bjones")));
		assertEquals("[user]", names(adapter.getRoles("bjones")));
		assertEquals("jsmith", adapter.getSupervisor("bjones").getTeamMemberID());
		assertEquals("[bjones, cdavis]", ids(adapter.getSubordinates("jsmith")));
		assertEquals("amiller", adapter.getReviewer("bjones").getTeamMemberID());
	}

	@Test
	public void specialCharactersRoundTripThroughDirectory() throws Exception {
		// An adapter built by hand with both base DNs talks to the in-memory directory directly,
		// without going through the beans.
		LdapInterfaceAdapter adapter = new LdapInterfaceAdapter();
		adapter.setLdapHost("localhost");
		adapter.setLdapPort(s_Directory.getListenPort());
		adapter.setLdapVersion(3);
		adapter.setPeopleBaseDN("ou=people,dc=valmetro,dc=com");
		adapter.setGroupBaseDN("ou=groups,dc=valmetro,dc=com");
		adapter.buildLDAPConnection();
		// Both names hold commas, plus signs, parentheses, an asterisk and a backslash, which have
		// special meaning in DNs or search filters, so the add, check, find and delete calls must
		// each handle them for the round trip to pass.
		String group = "Ops, R+D (x*)\\";
		String member = "a,b+c*(d)\\e";
		adapter.addPeopleToGroup(group, member);
		assertTrue(adapter.ifPeopleInGroup(group, member));
		assertEquals(Arrays.asList(group), adapter.findGroupsByPeople(member));
		adapter.delPeopleToGroup(group, member);
		assertFalse(adapter.ifPeopleInGroup(group, member));
		adapter.releaseLdapConnection();
	}

	/**
	 * Keeps the service's order, so the assertions also check sorting by ID.
	 */
	private static String ids(TeamMember[] members) {
		String[] ids = new String[members.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = members[i].getTeamMemberID();
		}
		return Arrays.toString(ids);
	}

	private static String names(Group[] groups) {
		String[] names = new String[groups.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = groups[i].getName();
		}
		// Sorting makes the comparison independent of the order in which the directory returns
		// entries.
		Arrays.sort(names);
		return Arrays.toString(names);
	}

	private static String names(Role[] roles) {
		String[] names = new String[roles.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = roles[i].getName();
		}
		Arrays.sort(names);
		return Arrays.toString(names);
	}

	/**
	 * Only the name is set, as the update methods read nothing else.
	 */
	private static Group group(String name) {
		Group group = new Group();
		group.setName(name);
		return group;
	}

	private static Role role(String name) {
		Role role = new Role();
		role.setName(name);
		return role;
	}

	private static String updatedBy(String teamMemberID) throws Exception {
		// Opens its own connection to the same in-memory database to read a column that the
		// service does not return.
		try (Connection connection = DriverManager.getConnection("jdbc:hsqldb:mem:teammember", "sa", "")) {
			ResultSet rs = connection.createStatement()
					.executeQuery("select updated_by from team_member where team_member_id = '" + teamMemberID + "'");
			rs.next();
			return rs.getString(1);
		}
	}
}
