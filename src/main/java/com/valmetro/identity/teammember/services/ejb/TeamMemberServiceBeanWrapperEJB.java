/*
 * Stateless session bean that forwards each TeamMemberBeanWrapperService call unchanged to a
 * delegate fetched once per instance, in onEjbCreate, from the teamMemberBeanFactory factory under
 * the name teamMemberService. Unlike the management bean it sets no caller principal before
 * delegating, and any RemoteException from the delegate passes straight through to the caller.
 */
package com.valmetro.identity.teammember.services.ejb;

import com.valmetro.framework.util.spring.AbstractStatelessSessionBean;
import com.valmetro.identity.teammember.domain.Group;
import com.valmetro.identity.teammember.domain.Role;
import com.valmetro.identity.teammember.domain.TeamMember;
import com.valmetro.identity.teammember.services.TeamMemberBeanWrapperService;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * TeamMemberBeanWrapperService stateless session bean implementation
 * 
 */
public class TeamMemberServiceBeanWrapperEJB extends AbstractStatelessSessionBean implements TeamMemberBeanWrapperService {


    private static final String TEAM_MEMBER_SERVICE = "teamMemberService";

    private static final String BEAN_FACT_ID = "teamMemberBeanFactory";

    /**
     * Null until onEjbCreate runs; every method dereferences it without a check.
     */
    private TeamMemberBeanWrapperService teamMember_Service;

    /**
     * No-args constructor
     */
    public TeamMemberServiceBeanWrapperEJB() {
    }
    
    protected void onEjbCreate() throws CreateException {
        // The bean name differs from the management bean's teamMemberMgtService although both use
        // the same factory id; a bean of the wrong type fails this cast with ClassCastException at
        // creation.
        teamMember_Service = (TeamMemberBeanWrapperService) getBean(BEAN_FACT_ID, TEAM_MEMBER_SERVICE);
    }

    @Override
    public TeamMember getTeamMember(String aTeamMemberID, String applicationID) throws RemoteException {
        return teamMember_Service.getTeamMember(aTeamMemberID, applicationID);
    }

    @Override
    public Group[] getGroups(String aTeamMemberID, String applicationID) throws RemoteException {
        return teamMember_Service.getGroups(aTeamMemberID, applicationID);
    }

    @Override
    public Role[] getRoles(String aTeamMemeberID, String applicationID) throws RemoteException {
        return teamMember_Service.getRoles(aTeamMemeberID, applicationID);
    }

    @Override
    public TeamMember getSuperior(String aTeamMemberID, String applicationID) throws RemoteException {
        return teamMember_Service.getSuperior(aTeamMemberID, applicationID);
    }

    @Override
    public TeamMember[] getSubordinates(String aTeamMemberID, String applicationID) throws RemoteException {
        return teamMember_Service.getSubordinates(aTeamMemberID, applicationID);
    }

    /**
     * This is the only lookup here that takes no application ID.
     */
    @Override
    public TeamMember getReviewer(String aTeamMemberID) throws RemoteException {
        return teamMember_Service.getReviewer(aTeamMemberID);
    }

}
