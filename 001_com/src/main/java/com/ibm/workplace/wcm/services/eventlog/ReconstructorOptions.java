/*
 * Holds two choices for an event log reconstruction, each kept as a single-element EnumSet.
 * includeVersions is true only for Versions.REQUIRED and dropEntries only for Drop.ALL_ENTRIES.
 * DEFAULT and the no-argument constructor include versions and drop nothing.
 */
package com.ibm.workplace.wcm.services.eventlog;

import java.util.EnumSet;

/**
 * Options for an event log reconstruction.
 */
public class ReconstructorOptions {
	
	final EnumSet<Versions> versions;
	final EnumSet<Drop> tableDrops;
	
	public static ReconstructorOptions DEFAULT = new ReconstructorOptions();;
	
	public ReconstructorOptions () {
		this.versions = EnumSet.of(Versions.REQUIRED);
		this.tableDrops = EnumSet.of(Drop.NONE);
	}
	
	public ReconstructorOptions(Versions versionOption, Drop dropEntriesOption){
		// EnumSet.of rejects null, so passing a null option throws NullPointerException.
		this.versions = EnumSet.of(versionOption);
		this.tableDrops = EnumSet.of(dropEntriesOption);
	}
	
	public boolean includeVersions(){
		return versions.contains(Versions.REQUIRED);
	}
	
	public boolean dropEntries(){
		return tableDrops.contains(Drop.ALL_ENTRIES);
	}
	
	public enum Versions {
		REQUIRED, NOT_REQUIRED
	};
	
	public enum Drop {
		ALL_ENTRIES, NONE
	};
}
