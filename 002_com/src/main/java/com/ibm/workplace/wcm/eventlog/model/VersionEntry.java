/*
 * One recorded version of an item, with its ItemState, timestamp and last-modified time,
 * comparable to other versions.
 */
package com.ibm.workplace.wcm.eventlog.model;

public interface VersionEntry extends Comparable<VersionEntry> {
	
    public void setVersionState(ItemState itemState);
    
    public ItemState getVersionState();
    
    public long getVersionTimestamp();
    
    public void update();
    
    public boolean matches(VersionEntry vEntry);
    
    public int compareTo(VersionEntry o);
    
    /**
     * Declared alongside getVersionState; both return ItemState.
     */
    public ItemState getState();
    
	public long getLastModified();

	public void setLastModified(long lastModified);

}
