package com.valmetro.identity.teammember.services.ejb;

import com.valmetro.identity.teammember.services.TeamMemberBeanWrapperService;

import javax.ejb.EJBObject;

/**
 * TeamMemberServiceBeanWrapperRemote EJB remote interface
 */
public interface TeamMemberServiceBeanWrapperRemote extends TeamMemberBeanWrapperService, EJBObject {}
