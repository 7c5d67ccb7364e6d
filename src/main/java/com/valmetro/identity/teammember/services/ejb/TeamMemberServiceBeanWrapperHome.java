package com.valmetro.identity.teammember.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * TeamMemberServiceBeanWrapper home interface.
 */
public interface TeamMemberServiceBeanWrapperHome extends EJBHome {

    /**
     * create() method - Create an instance of TeamMemberServiceBeanWrapperRemote
     * 
     * @return the remote interface of the bean
     * @throws CreateException
     * @throws RemoteException
     */
    TeamMemberServiceBeanWrapperRemote create() throws CreateException, RemoteException;

}
