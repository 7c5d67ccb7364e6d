/*
 * Home interface through which remote clients create TeamMemberMgtServiceRemote instances; create
 * may fail with RemoteException or CreateException.
 */
package com.valmetro.identity.teammember.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * TeamMemberMgtService home interface.
 */
public interface TeamMemberMgtServiceHome extends EJBHome {
	
	public TeamMemberMgtServiceRemote create() throws RemoteException, CreateException;
	
}
