/*
 * Identity extended with a string ID, a virtual portal id, a type name and a long state.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.ibm.workplace.wcm.api.Identity;

public interface Entry<T> extends Identity<T> {

	public String getID();
	
	public String getVpid();

	public String getType();
	
	public long getState();
	
}
