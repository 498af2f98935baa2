package com.selmevio.deployment;

import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Container controllable for deployment purposes.
 *
 * Holds the draft, the non-draft and the versions of an item in one
 * controllable.
 *
 */
public class DeploymentItemContainer extends AbstractControllable
{
    private static final long serialVersionUID = 1L;
    /**
     * Keyed by version date as a Long. A HashMap, so version dates come back in no particular
     * order, and adding the same date again replaces the earlier entry.
     */
    private Map m_versionDataMap = new HashMap();
    private Controllable m_nonDraft = null;
    private Controllable m_draft = null;
    /**
     * A plain flag. Nothing in this class derives it from the draft or non-draft controllable.
     */
    private boolean m_checkedOut = false;

    /**
     * Version data wrapper.
     *
     * Holds the controllable, the labels and the deleted flag of a version.
     *
     */
    public static class VersionData implements Serializable
    {
        private static final long serialVersionUID = 1L;
        private Controllable m_controllable;
        /**
         * May be null. addDeletedVersion stores null labels, and toString prints "null" for that
         * case.
         */
        private String[] m_labels;
        private boolean m_deleted = false;

        /**
         * Create an instance.
         *
         * @param ctrl controllable for the version.
         * @param labels label for the version.
         */
        public VersionData(Controllable ctrl,String[] labels)
        {
            m_controllable = ctrl;
            m_labels = labels;
        }

        /**
         * Get the labels.
         *
         * @return Labels.
         */
        public String[] getLabels()
        {
            return m_labels;
        }

        /**
         * Get the controllable.
         *
         * @return Controllable.
         */
        public Controllable getControllable()
        {
            return m_controllable;
        }

        /**
         * @see java.lang.Object#toString()
         */
        public String toString()
        {
            return ("VersionData( controllable:" + m_controllable
            + " labels:" + ((m_labels==null)? "null" : StringUtils.toString(m_labels,","))
            +", deleted: " + isDeleted()
            + " )");
        }

        /**
         * Get the deleted flag.
         * @return deleted flag.
         */
        public boolean isDeleted()
        {
            return m_deleted;
        }

        /**
         * Set the deleted flag.
         * @param deleted deleted value.
         */
        public void setDeleted(boolean deleted)
        {
            m_deleted = deleted;
        }
    }

    /**
     * Add a version to this container.
     *
     * @param version version date.
     * @param ctrl controllable.
     * @param labels version labels.
     */
    public void addVersion(Long version,Controllable ctrl,String[] labels)
    {
        m_versionDataMap.put(version,new VersionData(ctrl,labels));
    }

    public void addDeletedVersion(Long version)
    {
        // A deleted version has no controllable and no labels. It replaces any entry already
        // stored for that date.
        VersionData vd = new VersionData(null, null);
        vd.setDeleted(true);
        m_versionDataMap.put(version, vd);
    }

    /**
     * Get the version dates.
     *
     * @return Iterator of version dates.
     */
    public Iterator getVersionDates()
    {
        // Iterates the live key set, so adding a version while iterating may throw
        // ConcurrentModificationException.
        return m_versionDataMap.keySet().iterator();
    }

    /**
     * Get the controllable for the version date.
     *
     * @return controllable.
     */
    public Controllable getControllable(Long version)
    {
        // Returns null both for an unknown date and for a deleted version. Use getVersionData and
        // isDeleted to tell them apart.
        Controllable ret = null;
        VersionData vd = (VersionData) m_versionDataMap.get(version);
        if (vd != null)
        {
            ret = vd.getControllable();
        }
        return ret;
    }

    /**
     * Get the labels for the version date.
     *
     * @return Labels.
     */
    public String[] getLabels(Long version)
    {
        // Same rule as getControllable: unknown and deleted versions both give null.
        String[] ret = null;
        VersionData vd = (VersionData) m_versionDataMap.get(version);
        if (vd != null)
        {
            ret = vd.getLabels();
        }
        return ret;
    }

    /**
     * Get the version data for the version date.
     *
     * @param version version date.
     * @return version data.
     */
    public VersionData getVersionData(Long version)
    {
        return (VersionData) m_versionDataMap.get(version);
    }

    /*
     * @see com.selmevio.pluto.control.AbstractControllable#createAddedEvent(java.lang.Object)
     */
    public AddedEvent createAddedEvent(Object source)
    {
        // All three event factories throw, so the container must not be passed anywhere that
        // creates added, updated or removed events for it.
        throw new UnsupportedOperationException();
    }

    /*
     * @see com.selmevio.pluto.control.AbstractControllable#createUpdatedEvent(java.lang.Object, com.selmevio.pluto.control.Controllable)
     */
    public UpdatedEvent createUpdatedEvent(Object source, Controllable oldControllable)
    {
        throw new UnsupportedOperationException();
    }

    /*
     * @see com.selmevio.pluto.control.AbstractControllable#createRemovedEvent(java.lang.Object)
     */
    public RemovedEvent createRemovedEvent(Object source)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Get the draft control.
     *
     * @return Draft control.
     */
    public Controllable getDraft()
    {
        return m_draft;
    }

    /**
     * Set the draft control.
     *
     * @param draft Draft control.
     */
    public void setDraft(Controllable draft)
    {
        m_draft = draft;
    }

    /**
     * Get the non-draft control.
     *
     * @return Non-draft control.
     */
    public Controllable getNonDraft()
    {
        return m_nonDraft;
    }

    /**
     * Set the non-draft control.
     *
     * @param nonDraft Non-draft control.
     */
    public void setNonDraft(Controllable nonDraft)
    {
        m_nonDraft = nonDraft;
    }

    /**
     * Convienence to method to create string form of the
     * instance.
     */
    public String toString()
    {
        return "DeploymentItemContainer( nonDraft:" + m_nonDraft +
            ", draft:" + m_draft + ", versionDataMap:" + m_versionDataMap + " )";
    }

    /**
     * Flag indicating whether this object is checked out.
     *
     * @return Flag indicating whether this object is checked out.
     */
    public boolean isCheckedOut()
    {
        return m_checkedOut;
    }

    /**
     * Flag indicating whether this object is checked out.
     *
     * @param checkOutState Flag indicating whether this object is checked out.
     */
    public void setCheckedOut(boolean checkOutState)
    {
        m_checkedOut = checkOutState;
    }

}
