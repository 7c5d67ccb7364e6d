/*
 * Exposes the team member management operations as a stateless session bean by forwarding each
 * call unchanged to a TeamMemberMgtService obtained from a bean factory. The delegate is fetched
 * once per instance in onEjbCreate and held in a field that every business method reads, so no
 * method works before that hook has run. Read operations pass straight through, while the four
 * update operations first record the container's caller principal in SecurityContext and then
 * delegate. Results and exceptions are returned exactly as the delegate produces them.
 */
package com.valmetro.identity.teammember.services.ejb;

import com.valmetro.framework.security.SecurityContext;
import com.valmetro.framework.util.spring.AbstractStatelessSessionBean;
import com.valmetro.identity.teammember.domain.Group;
import com.valmetro.identity.teammember.domain.Role;
import com.valmetro.identity.teammember.domain.TeamMember;
import com.valmetro.identity.teammember.domain.TeamMemberAssociation;
import com.valmetro.identity.teammember.domain.TeamMemberProfile;
import com.valmetro.identity.teammember.domain.TeamMemberResultSetTooLargeException;
import com.valmetro.identity.teammember.domain.TeamMemberSearchCriteriaDto;
import com.valmetro.identity.teammember.domain.TeamMemberServiceException;
import com.valmetro.identity.teammember.domain.TeamMemberUpdateDto;
import com.valmetro.identity.teammember.services.TeamMemberMgtService;

import javax.ejb.CreateException;

public class TeamMemberMgtServiceEJB extends AbstractStatelessSessionBean implements TeamMemberMgtService {

    private static final String TEAM_MEMBER_SERVICE = "teamMemberMgtService";

    private static final String BEAN_FACT_ID = "teamMemberBeanFactory";

    /**
     * Set only by onEjbCreate; it is null until then, so a call made before creation fails with
     * NullPointerException.
     */
    private TeamMemberMgtService teamMember_Service;

    /**
     * No-args constructor
     */
    public TeamMemberMgtServiceEJB() {
    }
    
    protected void onEjbCreate() throws CreateException {
        // The cast assumes the bean named teamMemberMgtService implements TeamMemberMgtService; a
        // bean of another type raises ClassCastException here, during creation rather than at
        // first use.
        teamMember_Service = (TeamMemberMgtService) getBean(BEAN_FACT_ID, TEAM_MEMBER_SERVICE);
    }

    /**
     * Finders add no checks of their own; null or empty arguments and empty results are handled
     * however the delegate handles them.
     */
    @Override
    public TeamMember[] findTeamMembersByRole(String roleName) throws TeamMemberServiceException {
        return teamMember_Service.findTeamMembersByRole(roleName);
    }

    @Override
    public TeamMember findTeamMemberByID(String teamMemberID) throws TeamMemberServiceException {
        return teamMember_Service.findTeamMemberByID(teamMemberID);
    }

    @Override
    public TeamMember[] findTeamMemberByName(String firstName, String lastName) throws TeamMemberServiceException,
            TeamMemberResultSetTooLargeException {
        return teamMember_Service.findTeamMemberByName(firstName, lastName);
    }

    @Override
    public TeamMember[] findTeamMember(TeamMemberSearchCriteriaDto searchCriteriaDto) throws TeamMemberServiceException,
            TeamMemberResultSetTooLargeException {
        return teamMember_Service.findTeamMember(searchCriteriaDto);
    }

    @Override
    public Group[] findGroupsByTeamMemberID(String teamMemberID) throws TeamMemberServiceException {
        return teamMember_Service.findGroupsByTeamMemberID(teamMemberID);
    }

    @Override
    public Role[] findRolesByTeamMemberID(String teamMemberID) throws TeamMemberServiceException {
        return teamMember_Service.findRolesByTeamMemberID(teamMemberID);
    }

    @Override
    public TeamMemberProfile findProfileByTeamMemberID(String teamMemberID) throws TeamMemberServiceException {
        return teamMember_Service.findProfileByTeamMemberID(teamMemberID);
    }

    @Override
    public void updateGroupAssociations(String aTeamMemberID, Group[] groups) throws TeamMemberServiceException {
        // The principal is set before delegating so it is in place while the delegate runs; this
        // method does not clear it afterwards.
        SecurityContext.setPrincipal(getSessionContext().getCallerPrincipal());
        teamMember_Service.updateGroupAssociations(aTeamMemberID, groups);
    }

    @Override
    public void updateRoleAssociations(String aTeamMemberID, Role[] roles) throws TeamMemberServiceException {
        // Same caller-principal step as updateGroupAssociations, done before the delegate is
        // called.
        SecurityContext.setPrincipal(getSessionContext().getCallerPrincipal());
        teamMember_Service.updateRoleAssociations(aTeamMemberID, roles);
    }

    @Override
    public void updateTeamMemberAssociations(TeamMemberAssociation teamMemberAssociation)
            throws TeamMemberServiceException {
        // Same caller-principal step as updateGroupAssociations, done before the delegate is
        // called.
        SecurityContext.setPrincipal(getSessionContext().getCallerPrincipal());
        teamMember_Service.updateTeamMemberAssociations(teamMemberAssociation);
    }

    @Override
    public void updateTeamMemberProfile(TeamMemberUpdateDto teamMemberUpdateDto) throws TeamMemberServiceException {
        // Same caller-principal step as updateGroupAssociations, done before the delegate is
        // called.
        SecurityContext.setPrincipal(getSessionContext().getCallerPrincipal());
        teamMember_Service.updateTeamMemberProfile(teamMemberUpdateDto);
    }
}
