/*
 * Abstract stateless session bean base that leaves ejbCreate to subclasses, which signal creation
 * failure with CreateException.
 */
package com.ibm.workplace.interfaces.service;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;

/**
 * 
 * @ejb.bean type="Stateless"
 */
public abstract class ServiceEjbBean implements SessionBean {

	private static final long serialVersionUID = 6585696278841651780L;

	/**
	 * 
	 * @ejb.create-method
	 */
	public abstract void ejbCreate() throws CreateException;

}
