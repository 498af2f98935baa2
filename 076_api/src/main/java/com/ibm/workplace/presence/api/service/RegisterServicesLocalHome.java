/*
 * Local home whose create() returns a RegisterServicesLocal for same-JVM callers.
 */
package com.ibm.workplace.presence.api.service;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface RegisterServicesLocalHome extends EJBLocalHome
{
    public RegisterServicesLocal create() throws CreateException;
}
