/*
 * Three syndication scopes that share one example-building method.
 */
package com.ibm.workplace.wcm.eventlog.model;

import com.ibm.workplace.wcm.factory.GenericFactory;

public enum SyndicationMode {

	ALL, LIVE, LIVE_AND_PROJECTS;

	/**
	 * Builds a blank ControllableEntry through GenericFactory and sets only the library and
	 * virtual portal; the result is the same whichever constant is called.
	 */
	public ControllableEntry<?> getExample(LibraryEntry library, VirtualPortalEntry vp) {
	    ControllableEntry<?> example = GenericFactory.create(ControllableEntry.class);
	    example.setLibrary(library);
	    example.setVp(vp);
	    return example;
	}
}
