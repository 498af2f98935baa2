/*
 * Holds a title together with either a component object or a node UUID string, plus an optional
 * text provider name and key, as a mutable value marked XMLisable and Serializable. Each
 * constructor fills only the fields it takes and leaves the rest null, so later setters or
 * persistency can complete it.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.util.PersistencyConstructorArgument;

import java.io.Serializable;

public class CmpntValues implements XMLisable, Serializable {

    //
    // Member variables
    //

    private String m_textProviderName = null;
    /**
     * Set only by the Cmpnt constructors or setCmpnt; the node UUID constructors leave it null.
     */
    private Cmpnt m_cmpnt;
    private String m_title;
    /**
     * Set only by the String constructors or setNodeUUID, so an instance may carry this instead of
     * m_cmpnt.
     */
    private String m_nodeUUID;
    private String m_textProviderKey;


    public CmpntValues(Cmpnt cmpnt, String title, String textProviderName, String textProviderKey) {
        m_textProviderName = textProviderName;
        m_textProviderKey = textProviderKey;
        m_cmpnt = cmpnt;
        m_title = title;
    }

    /**
     * Leaves both text provider fields and the node UUID null.
     */
    public CmpntValues(Cmpnt cmpnt, String title) {
        m_cmpnt = cmpnt;
        m_title = title;
    }

    public CmpntValues(String nodeUUID, String title, String textProviderName, String textProviderKey) {
        m_nodeUUID = nodeUUID;
        m_title = title;
        m_textProviderName = textProviderName;
        m_textProviderKey = textProviderKey;
    }

    /**
     * Leaves the component and both text provider fields null.
     */
    public CmpntValues(String nodeUUID, String title) {
        m_nodeUUID = nodeUUID;
        m_title = title;
    }

    /**
     * Protected constructor used by persistency.
     *
     * @param arg not currently used, but must be present. It's presence indicates that this constructor is used by persistency.
     */
    protected CmpntValues(PersistencyConstructorArgument arg) {

    }

    public Cmpnt getCmpnt() {
        return m_cmpnt;
    }

    public void setCmpnt(Cmpnt cmpnt) {
        m_cmpnt = cmpnt;
    }

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public String getTextProviderName() {
        return m_textProviderName;
    }

    public void setTextProviderName(String textProviderName) {
        m_textProviderName = textProviderName;
    }

    public String getTextProviderKey() {
        return m_textProviderKey;
    }

    public void setTextProviderKey(String textProviderKey) {
        m_textProviderKey = textProviderKey;
    }

    public String getNodeUUID() {
        return m_nodeUUID;
    }

    public void setNodeUUID(String nodeUUID) {
        m_nodeUUID = nodeUUID;
    }
}
