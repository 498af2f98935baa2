/*
 * Identity extended with a settable ID, an item state, and last-modified times that may be kept
 * per syndication mode.
 */
package com.ibm.workplace.wcm.jpa;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;

public interface JPAEntity<T> extends Identity<T> {

	void setID(String id);

	void setState(ItemState state);
	
	ItemState getState();
	
	void setLastModified(long lastModified, SyndicationMode...modes);
	
	long getLastModified(SyndicationMode mode);
	
	long getLastModified();

}
