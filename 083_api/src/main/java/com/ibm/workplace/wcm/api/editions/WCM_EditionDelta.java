/*
 * Adapts an internal services edition delta to the public editions API. Each of the three
 * accessors builds its iterator on first use by wrapping the matching services iterator of version
 * data in a WCM_VersionIterator tied to the edition service, then caches it. Later calls return
 * that same iterator object, so it keeps its position. Services and WCM exceptions raised while
 * building are rethrown as EditionException carrying the original as cause.
 */
package com.ibm.workplace.wcm.api.editions;

import com.selmevio.versioncontrol.VersionData;
import com.ibm.workplace.wcm.api.Version;
import com.ibm.workplace.wcm.api.exceptions.EditionException;
import com.ibm.workplace.wcm.api.exceptions.VersioningException;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.workplace.wcm.services.editions.EditionsException;
import com.ibm.workplace.wcm.services.editions.query.EditionsIterator;

import java.util.Iterator;

/** 
 * Describes changes between two editions.
 */
public class WCM_EditionDelta implements EditionDelta {
    
    /**
     * Construct an EditionDelta wrapping an internal 'services' delta.
     * @param delta The wrapped internal delta. 
     */
    
    WCM_EditionDelta(EditionServiceImpl editionService, com.ibm.workplace.wcm.services.editions.EditionDelta delta) {
        this.delta = delta;
        this.editionService = editionService;
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.editions.EditionDelta#getAdditions()
     */
    public Iterator<Version> getAdditions()
            throws EditionException, VersioningException 
    {
        // Built only on the first successful call; if building throws, the field stays null and
        // the next call tries again.
        if (additionsIterator == null) {
            try {
                // A services EditionsException from the delta is translated below, so callers only
                // see API exception types.
                additionsIterator = getIterator(delta.getAdditions());
            } catch (EditionsException e) {
                throw new EditionException(e.getMessage(), e);
            }
        }
        return additionsIterator;
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.editions.EditionDelta#getDeletions()
     */
    public Iterator<Version> getDeletions()
            throws EditionException, VersioningException 
    {
        if (deletionsIterator == null) {
            try {
                deletionsIterator = getIterator(delta.getDeletions());
            } catch (EditionsException e) {
                throw new EditionException(e.getMessage(), e);
            }
        }
        return deletionsIterator;
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.editions.EditionDelta#getUpdates()
     */
    public Iterator<Version> getUpdates()
            throws EditionException, VersioningException 
    {
        if ( updatesIterator == null ) {
            try {
                updatesIterator = getIterator(delta.getUpdates());
            } catch (EditionsException e) {
                throw new EditionException(e.getMessage(), e);
            }
        }
        return updatesIterator;
    }

    /**
     * Shared by all three accessors; WCMException from the wrapper is turned into
     * EditionException, while VersioningException passes through unchanged.
     */
    private Iterator<Version> getIterator(EditionsIterator<VersionData> versionDataIterator)
            throws EditionException, VersioningException {
        try {
            return new WCM_VersionIterator(editionService, versionDataIterator);
        } catch (WCMException x) {
            throw new EditionException(x.getMessage(), x); 
        }
    }

    final com.ibm.workplace.wcm.services.editions.EditionDelta delta;

    /**
     * Cached iterators, null until their accessor first succeeds.
     */
    private Iterator<Version> additionsIterator;
    private Iterator<Version> deletionsIterator;
    private Iterator<Version> updatesIterator;
    /**
     * Handed to every version iterator this class creates.
     */
    final EditionServiceImpl editionService;
}
