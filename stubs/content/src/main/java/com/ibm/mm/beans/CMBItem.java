/* Stand-in for the content repository server's client beans (no public artifact): called members only.
   An item holds the attributes that the server returned for it; with no server it holds none. */
package com.ibm.mm.beans;

import com.ibm.mm.sdk.common.DKDDO;

import java.util.ArrayList;
import java.util.List;

public class CMBItem {
    private final String m_pid;
    private CMBConnection m_connection;
    private String m_entityName;
    private String m_version;
    private String m_serverType;
    private DKDDO m_ddo;
    private final List<String> m_attrNames = new ArrayList<String>();
    private final List<String> m_attrValues = new ArrayList<String>();
    private final List<Short> m_attrTypes = new ArrayList<Short>();

    public CMBItem(String pid) {
        m_pid = pid;
    }

    /**
     * No member here ever assigns the connection, entity name, version, server type or DDO, so
     * these getters return null, where the real bean returns the item's values.
     */
    public CMBConnection getConnection() {
        return m_connection;
    }

    public String getEntityName() {
        return m_entityName;
    }

    public String getVersion() {
        return m_version;
    }

    public String getServerType() throws CMBException {
        return m_serverType;
    }

    public DKDDO getDDO() {
        return m_ddo;
    }

    public int getAttrCount() throws CMBException {
        return m_attrNames.size();
    }

    public String getAttrName(int index) throws CMBException {
        return m_attrNames.get(index);
    }

    public String getAttrValue(int index) throws CMBException {
        return m_attrValues.get(index);
    }

    public String getAttrValue(String name) throws CMBException {
        int index = m_attrNames.indexOf(name);
        return (index < 0) ? null : m_attrValues.get(index);
    }

    public short getAttrType(String name) throws CMBException {
        int index = m_attrNames.indexOf(name);
        if (index < 0) {
            throw new CMBException("No attribute " + name);
        }
        return m_attrTypes.get(index).shortValue();
    }
}
