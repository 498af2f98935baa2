package com.ibm.workplace.interfaces.service;

import javax.ejb.EJBObject;

/**
 * 
 * @ejb.interface
 */
public interface ServiceEjb extends EJBObject {
}
