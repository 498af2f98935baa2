/*
 * Holds the outcome of restoring a version: the restored controllable and, grouped by item class,
 * the ids of references that were cleared and those that were replaced. The list constructor sorts
 * each IdentityReference into these groups through the add methods. The two maps are created
 * lazily, on the first get or add. toString summarises the keys and map sizes.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class used to gather information about restoring a version result. This class
 * is principally a data object with no associated behavior
 */
public class RestoreVersionResult implements Serializable
{

    private static final Logger s_log = WCMLogger
            .getLogger(RestoreVersionResult.class);

    private Controllable m_restoredControllable = null;

    /**
     * Keyed by the reference's type class, with a set of ids as the value; stays null until the
     * first get or add.
     */
    private Map<Class, Set> m_clearedReferences = null;

    private Map<Class, Set> m_replacedReferences = null;

    public RestoreVersionResult()
    {
    // default constructor
    }

    /**
     * Each reference is filed under its getTypeClass. For example, cleared refs (X, "1"), (X, "2")
     * and (Y, "3") give cleared {X=[1,2], Y=[3]}, and a repeated id is stored only once.
     */
    public RestoreVersionResult(Controllable ctrl, List<IdentityReference> cleared,
            List<IdentityReference> replaced)
    {
        Assert.NOT_NULL(cleared);
        Assert.NOT_NULL(replaced);
        setRestoredControllable(ctrl);
        if (cleared != null)
        {
            for (IdentityReference clearedRef : cleared)
            {
                addClearedRerences(clearedRef.getTypeClass(), clearedRef.getID());
            }
        }
        if (replaced != null)
        {
            for (IdentityReference replacedRef : replaced)
            {
                addReplacedRerences(replacedRef.getTypeClass(), replacedRef.getID());
            }
        }
    }

    /**
     * The lazy creation means this never returns null. It returns the field itself, so a caller
     * that edits the map changes this result.
     */
    public Map<Class, Set> getClearedReferences()
    {
        if (m_clearedReferences == null)
        {
            m_clearedReferences = new HashMap<Class, Set>();
        }
        return m_clearedReferences;
    }

    public void addClearedRerences(Class type, String id)
    {
        Assert.NOT_NULL(type);
        Assert.NOT_NULL(id);
        if (m_clearedReferences == null)
        {
            m_clearedReferences = new HashMap<Class, Set>();
        }
        // Looks up the id set for this type and creates a new set when the type is not yet
        // present.
        Set ids = m_clearedReferences.get(type);
        if (ids == null)
        {
            ids = new HashSet();
        }
        ids.add(id);
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "addClearedRerences() current size = " + ids.size());
        }
        // Putting the set back is needed when it was just created; for an existing set it stores
        // the same object again.
        m_clearedReferences.put(type, ids);
    }

    public Map<Class, Set> getReplacedReferences()
    {
        if (m_replacedReferences == null)
        {
            m_replacedReferences = new HashMap<Class, Set>();
        }
        return m_replacedReferences;
    }

    public void addReplacedRerences(Class type, String id)
    {
        Assert.NOT_NULL(type);
        Assert.NOT_NULL(id);
        if (m_replacedReferences == null)
        {
            m_replacedReferences = new HashMap<Class, Set>();
        }
        Set ids = m_replacedReferences.get(type);
        if (ids == null)
        {
            ids = new HashSet();
        }
        ids.add(id);
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "addReplacedRerences() current size = " + ids.size());
        }
        m_replacedReferences.put(type, ids);
    }

    public Controllable getRestoredControllable()
    {
        return m_restoredControllable;
    }

    public void setRestoredControllable(Controllable restoredControllable)
    {
        this.m_restoredControllable = restoredControllable;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder(256);

        sb.append("RestoredControllable : ");
        sb.append(m_restoredControllable);
        sb.append("\n");
        sb.append("Cleared References : Keys - ");
        // Going through the getters creates empty maps if none exist, so calling toString can
        // initialise both fields.
        if (getClearedReferences().keySet() != null)
        {
            sb.append(getClearedReferences().keySet().toString());
        }
        sb.append(", total size = ");
        // This size counts distinct types, not ids; {X=[1,2], Y=[3]} reports a total size of 2.
        sb.append(getClearedReferences().size());
        sb.append("\n");
        sb.append("Replaced References : Keys - ");
        if (getReplacedReferences().keySet() != null)
        {
            sb.append(getReplacedReferences().keySet().toString());
        }
        sb.append(", total size = ");
        sb.append(getReplacedReferences().size());

        return sb.toString();
    }

}
