/*
 * Pairs a syndicated LibraryEntry with the SyndicationMode it uses.
 */
package com.ibm.workplace.wcm.eventlog.model;

public interface SyndicationLibrary {
    
    public LibraryEntry getSyndicatedLibrary();

    public SyndicationMode getSyndicationMode();
}
