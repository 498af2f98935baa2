/*
 * EJB home interface; its create method returns a remote SkillsService and throws CreateException
 * or RemoteException on failure.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface SkillsServiceHome extends EJBHome {
    public abstract SkillsService create() throws CreateException,
            RemoteException;
}
