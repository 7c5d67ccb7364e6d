/*
 * Combines the search and update contracts into one interface with no members of its own.
 */
package com.valmetro.identity.teammember.services;

public interface TeamMemberMgtService extends TeamMemberSearchSvc, TeamMemberUpdateSvc {

}
