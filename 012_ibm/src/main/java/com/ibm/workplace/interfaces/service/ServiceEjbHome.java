package com.ibm.workplace.interfaces.service;

import javax.ejb.EJBHome;

/**
 * 
 * @ejb.home generate="local,remote".
 */
public interface ServiceEjbHome extends EJBHome {
}
