package com.ibm.wkplc.presence.services;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * The EJB object side of the presence engine's beans, local and remote views alike. The beans
 * are stateless session beans: they have no primary key and no handle, and removing one does
 * nothing. BeanHome makes them and tells them their home.
 */
public abstract class EngineBean implements EJBLocalObject, EJBObject {

	private Object _home;

	public void setHome(Object home) {
		_home = home;
	}

	public EJBLocalHome getEJBLocalHome() {
		return _home instanceof EJBLocalHome ? (EJBLocalHome) _home : null;
	}

	public EJBHome getEJBHome() {
		return _home instanceof EJBHome ? (EJBHome) _home : null;
	}

	public Object getPrimaryKey() {
		throw new EJBException("A session bean has no primary key");
	}

	public Handle getHandle() {
		throw new EJBException("The presence engine's beans have no handles");
	}

	public void remove() {
	}

	public boolean isIdentical(EJBLocalObject obj) {
		return obj == this;
	}

	public boolean isIdentical(EJBObject obj) {
		return obj == this;
	}
}
