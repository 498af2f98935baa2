/*
 * Local EJB home whose create() returns a PublisherLocal or throws CreateException.
 */
package com.ibm.workplace.presence.api.service.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface PublisherLocalHome extends EJBLocalHome
{
  public PublisherLocal create() throws CreateException;
}
