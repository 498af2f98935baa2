/* Stand-in for the content repository server's client beans (no public artifact): called members only. */
package com.ibm.mm.beans;

public class CMBDataManagement {
    private final CMBConnection m_connection;
    private CMBItem m_item;

    CMBDataManagement(CMBConnection connection) {
        m_connection = connection;
    }

    public void setDataObject(CMBItem item) {
        m_item = item;
    }

    /**
     * Only checks the connection, never filling the item as the real bean does.
     */
    public void retrieveItem() throws CMBException {
        m_connection.checkConnected();
    }

    public void retrieveItem(String version) throws CMBException {
        m_connection.checkConnected();
    }

    public int getContentCount() throws CMBException {
        m_connection.checkConnected();
        return 0;
    }

    public CMBObject getContent(int index) throws CMBException {
        m_connection.checkConnected();
        throw new CMBException("No content part " + index);
    }
}
