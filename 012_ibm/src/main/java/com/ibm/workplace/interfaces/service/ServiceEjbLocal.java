package com.ibm.workplace.interfaces.service;

import javax.ejb.EJBLocalObject;

/**
 * 
 * @ejb.interface 
 */
public interface ServiceEjbLocal extends EJBLocalObject {
}
