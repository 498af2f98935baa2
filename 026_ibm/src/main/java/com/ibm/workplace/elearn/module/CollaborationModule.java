/*
 * Looks up a CollaborationBean by a reference ID and reports lookup failures as
 * SystemBusinessException.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.CollaborationBean;

public interface CollaborationModule 
{
	public final static String SERVICE_NAME = CollaborationModule.class.getName();
	
	public CollaborationBean findCollaborationBeanByReferenceID(String aID) 
		throws SystemBusinessException;
}
