package com.ibm.workplace.interfaces.service;

import javax.ejb.EJBLocalHome;

/**
 * 
 * @ejb.home 
 */
public interface ServiceEjbHomeLocal extends EJBLocalHome {
}
