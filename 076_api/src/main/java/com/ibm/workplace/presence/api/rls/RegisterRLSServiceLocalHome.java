/*
 * In-process home that creates the local RegisterRLSService bean without remote exceptions.
 */
package com.ibm.workplace.presence.api.rls;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface RegisterRLSServiceLocalHome extends EJBLocalHome {
	
	public RegisterRLSServiceLocal create()
		throws CreateException;

}
