/*
 * Lists what differs between two editions as three iterators of versions: those added, those
 * deleted and those updated; each lookup may fail with an edition or versioning error.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.Version;
import com.ibm.workplace.wcm.api.exceptions.EditionException;
import com.ibm.workplace.wcm.api.exceptions.VersioningException;
import java.util.Iterator;

/**
 * The differences between two editions.
 */
public interface EditionDelta
{
    public Iterator<Version> getAdditions() throws EditionException, VersioningException;

    public Iterator<Version> getDeletions() throws EditionException, VersioningException;

    public Iterator<Version> getUpdates() throws EditionException, VersioningException;
}
