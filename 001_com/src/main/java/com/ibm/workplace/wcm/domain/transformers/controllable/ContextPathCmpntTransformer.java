/*
 * Maps a context path component's start and end tags to and from two string properties on a
 * repository node, after the base component mapping that each method runs first. Writes rethrow
 * repository failures after logging them, while reads log them and return the object as far as it
 * was filled.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.ContextPathCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transformer for API type ContextPathCmpnt
 */
public class ContextPathCmpntTransformer extends CmpntTransformer<ContextPathCmpnt> {

    /**
     * Shared by all instances; FINEST messages are guarded so tag values are only concatenated
     * when that level is enabled.
     */
    private static final Logger s_log = WCMLogger.getLogger(ContextPathCmpntTransformer.class,
            "com.ibm.workplace.wcm.domain.transformers.transformers");

    public ContextPathCmpntTransformer() {
        super();
    }

    /**
     * Writes the superclass fields first, then the end and start tags. Repository errors here are
     * logged at WARNING and rethrown. One thrown while setting end leaves start unwritten.
     */
    public void addControllableFields(Node node, ContextPathCmpnt obj) throws RepositoryException {
        super.addControllableFields(node, obj);

        ContextPathCmpnt ctxPath = obj;
        try {
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Setting 'end' = " + ctxPath.getEndTag());
            node.setProperty("ibmcontentwcm:end", ctxPath.getEndTag());

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Setting 'start' = " + ctxPath.getStartTag());
            node.setProperty("ibmcontentwcm:start", ctxPath.getStartTag());

        } catch (ItemExistsException iee) {
            // The catches differ only in message key; the three specific exceptions must stay
            // ahead of RepositoryException, their superclass, or the code would not compile.
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { iee.getMessage() });
                s_log.log(Level.WARNING, "", iee);
            }
            throw iee;
        } catch (PathNotFoundException pnfe) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { pnfe.getMessage() });
                s_log.log(Level.WARNING, "", pnfe);
            }
            throw pnfe;
        } catch (NoSuchNodeTypeException nsnte) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { nsnte.getMessage() });
                s_log.log(Level.WARNING, "", nsnte);
            }
            throw nsnte;
        } catch (RepositoryException re) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { re.getMessage() });
                s_log.log(Level.WARNING, "", re);
            }
            throw re;
        }
    }

    /**
     * The node is not inspected; the mapped class is fixed.
     */
    public Class<ContextPathCmpnt> getObjectClass(Node node) {
        return ContextPathCmpnt.class;
    }

    /**
     * Failures in these reads are logged, not thrown, so the caller always gets the object back.
     */
    public void implodeControllable(Node node, ContextPathCmpnt obj) {
        super.implodeControllable(node, obj);

        Property prop = null;
        ContextPathCmpnt ctxPath = obj;
        try {
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'end'");
            // Each tag has its own PathNotFoundException catch, so a node with only a start tag
            // still fills start and leaves the end tag as the object already held it.
            try {
                prop = node.getProperty("ibmcontentwcm:end");
                ctxPath.setEndTag(prop.getString());
            } catch (PathNotFoundException pnfe) {}

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'start'");
            try {
                prop = node.getProperty("ibmcontentwcm:start");
                ctxPath.setStartTag(prop.getString());
            } catch (PathNotFoundException pnfe) {}

        } catch (PathNotFoundException pnfe) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { pnfe.getMessage() });
                s_log.log(Level.WARNING, "", pnfe);
            }
        } catch (RepositoryException re) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { re.getMessage() });
                s_log.log(Level.WARNING, "", re);
            }
        }
    }   
}
