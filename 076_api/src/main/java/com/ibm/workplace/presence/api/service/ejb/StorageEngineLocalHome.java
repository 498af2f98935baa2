/*
 * Local EJB home whose create() returns a StorageEngineLocal or throws CreateException when
 * creation fails.
 */
package com.ibm.workplace.presence.api.service.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface StorageEngineLocalHome extends EJBLocalHome
{
  public StorageEngineLocal create() throws CreateException;
}
