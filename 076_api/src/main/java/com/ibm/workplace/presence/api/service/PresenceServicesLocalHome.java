/*
 * Local home whose create() returns a PresenceServicesLocal for same-JVM callers.
 */
package com.ibm.workplace.presence.api.service;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface PresenceServicesLocalHome extends EJBLocalHome
{
    public PresenceServicesLocal create() throws CreateException;
}
