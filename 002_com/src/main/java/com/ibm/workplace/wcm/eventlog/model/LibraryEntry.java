/*
 * JPA entity for a Library, adding a name and the VirtualPortalEntry it belongs to.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.ibm.workplace.wcm.jpa.JPAEntity;
import com.ibm.workplace.wcm.services.library.Library;

public interface LibraryEntry extends JPAEntity<Library>{
	
	public String getName();
	
	public void setName(String name);
	
	public void setVp(VirtualPortalEntry vp);
	
	public VirtualPortalEntry getVp();

}
