/*
 * Converts between alternate-design components and "AlternateDesign" fragments that carry a normal
 * and a highlight design, each as a name, an id or both, plus an optional type. Both directions
 * refuse input holding none of the four design values, and the fixed code 4 is passed to
 * CmpntUtils whenever a design id is resolved or written.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.AlternateDesignCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;

public class AlternateDesignExtension implements CmpntExtension
{
    /**
     * Records id-and-name lookup failures from generateCmpntFragment.
     */
    private static Logger s_log = WCMLogger.getLogger(AlternateDesignExtension.class);

    public static final String TAG = "AlternateDesign";

    public static final String ATTRIBUTE_TYPE = "type";

    public static final String ATTRIBUTE_NORMAL = "normal";

    public static final String ATTRIBUTE_NORMAL_ID = "normalid";

    public static final String ATTRIBUTE_HIGHLIGHT = "highlight";

    public static final String ATTRIBUTE_HIGHLIGHT_ID = "highlightid";

    public String getTag()
    {
        return TAG;
    }

    public boolean canHandle(Cmpnt cmpnt)
    {
        boolean handled = false;

        if (cmpnt instanceof AlternateDesignCmpnt)
        {
            AlternateDesignCmpnt altDesign = (AlternateDesignCmpnt) cmpnt;

            // A name or an ID must be present. A component holding neither is rejected, and
            // generateCmpntFragment then throws.
            handled = (altDesign.getNormal() != null) || (altDesign.getHighlight() != null)
                || (altDesign.getNormalID() != null) || (altDesign.getHighlightID() != null);
        }

        return handled;
    }

    /**
     * Accepts a matching tag with at least one of the four design attributes; a type is optional,
     * but a given one must be recognised by AlternateDesignCmpnt.toID, since a result of 0 rejects
     * it.
     */
    public boolean canHandle(CmpntFragment fragment)
    {
        boolean handled = TAG.equalsIgnoreCase(fragment.getTag());

        if (handled)
        {
            String type = fragment.getAttribute(ATTRIBUTE_TYPE);

            if ((type != null) && (AlternateDesignCmpnt.toID(type) == 0))
            {
                handled = false;
            }
        }

        if (handled)
        {
            if ((fragment.getAttribute(ATTRIBUTE_NORMAL) == null)
                && (fragment.getAttribute(ATTRIBUTE_NORMAL_ID) == null)
                && (fragment.getAttribute(ATTRIBUTE_HIGHLIGHT) == null)
                && (fragment.getAttribute(ATTRIBUTE_HIGHLIGHT_ID) == null))
            {
                handled = false;
            }
        }

        return handled;
    }

    /**
     * Builds the component after canHandle passes, throwing IllegalArgumentException otherwise. A
     * design with neither name nor id is left unset, and a missing type leaves the component's own
     * default.
     */
    public Cmpnt generateCmpnt(CmpntFragment fragment) throws SXMLException, InvalidCmpntFragmentException
    {
        if (!canHandle(fragment))
        {
            throw new IllegalArgumentException();
        }

        AlternateDesignCmpnt cmpnt = new AlternateDesignCmpnt();

        String highlight = fragment.getAttribute(ATTRIBUTE_HIGHLIGHT);
        String highlightID = fragment.getAttribute(ATTRIBUTE_HIGHLIGHT_ID);
        // An id is read whether or not its name is present.
        if ((highlight != null) || (highlightID != null))
        {
            cmpnt.setHighlight(highlight);
            // getSourceIDR combines the id and name, and the name is also stored on its own, so it
            // is kept when that call gives null.
            cmpnt.setHighlightID(CmpntUtils.getSourceIDR(highlightID, highlight, 4));
        }

        String normal = fragment.getAttribute(ATTRIBUTE_NORMAL);
        String normalID = fragment.getAttribute(ATTRIBUTE_NORMAL_ID);
        if ((normal != null) || (normalID != null))
        {
            cmpnt.setNormal(normal);
            cmpnt.setNormalID(CmpntUtils.getSourceIDR(normalID, normal, 4));
        }

        String type = fragment.getAttribute(ATTRIBUTE_TYPE);
        if (type != null)
        {
            cmpnt.setType(type);
        }

        return cmpnt;
    }

    /**
     * Writes the fragment after canHandle(Cmpnt) passes. For each design an id takes precedence
     * and is written as id and name through CmpntUtils, and only without an id is the stored name
     * written alone; a repository lookup failure is logged at SEVERE and writing continues.
     */
    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException
    {
        if (!canHandle(cmpnt))
        {
            throw new IllegalArgumentException();
        }

        CmpntFragment fragment = new CmpntFragment(TAG);

        AlternateDesignCmpnt aCmpnt = (AlternateDesignCmpnt) cmpnt;

        IdentityReference tmpIDR = aCmpnt.getNormalID();
        String tmpString = aCmpnt.getNormal();
        if (tmpIDR != null)
        {
            try
            {
                CmpntUtils.setSourceIDAndName(fragment, 4, tmpIDR,
                    ATTRIBUTE_NORMAL_ID, ATTRIBUTE_NORMAL);
            }
            catch (ItemNotFoundException e)
            {
                if (s_log.isLoggable(Level.SEVERE))
                    s_log.logp(Level.SEVERE, getClass().getName(), "generateCmpntFragment", "", e);
            }
            catch (RepositoryException e)
            {
                if (s_log.isLoggable(Level.SEVERE))
                    s_log.logp(Level.SEVERE, getClass().getName(), "generateCmpntFragment", "", e);
            }
        }
        else if (tmpString != null)
        {
            fragment.putAttribute(ATTRIBUTE_NORMAL, tmpString);
        }

        tmpIDR = aCmpnt.getHighlightID();
        tmpString = aCmpnt.getHighlight();
        if (tmpIDR != null)
        {
            try
            {
                CmpntUtils.setSourceIDAndName(fragment, 4, tmpIDR,
                    ATTRIBUTE_HIGHLIGHT_ID, ATTRIBUTE_HIGHLIGHT);
            }
            catch (ItemNotFoundException e)
            {
                if (s_log.isLoggable(Level.SEVERE))
                    s_log.logp(Level.SEVERE, getClass().getName(), "generateCmpntFragment", "", e);
            }
            catch (RepositoryException e)
            {
                if (s_log.isLoggable(Level.SEVERE))
                    s_log.logp(Level.SEVERE, getClass().getName(), "generateCmpntFragment", "", e);
            }
        }
        else if (tmpString != null)
        {
            fragment.putAttribute(ATTRIBUTE_HIGHLIGHT, tmpString);
        }

        // The type is written unconditionally, unlike the design attributes above.
        fragment.putAttribute(ATTRIBUTE_TYPE, aCmpnt.getType());

        return fragment;
    }
}
