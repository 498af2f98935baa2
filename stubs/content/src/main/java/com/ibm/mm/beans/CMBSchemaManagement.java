/* Stand-in for the content repository server's client beans (no public artifact): called members only. */
package com.ibm.mm.beans;

public class CMBSchemaManagement {
    private CMBConnection m_connection;

    public void setConnection(CMBConnection connection) {
        m_connection = connection;
    }

    private void checkConnected() throws CMBException {
        if (m_connection == null) {
            throw new CMBNoConnectionException("No connection");
        }
        m_connection.checkConnected();
    }

    public String[] getSearchTemplateNames() throws CMBException {
        checkConnected();
        return new String[0];
    }

    public CMBSearchTemplate getSearchTemplate(String name) throws CMBException {
        checkConnected();
        throw new CMBException("No search template " + name);
    }

    public String[] getEntityNames() throws CMBException {
        checkConnected();
        return new String[0];
    }

    public boolean isEntityTextSearchable(String entityName) throws CMBException {
        checkConnected();
        return false;
    }

    public CMBEntity getEntity(String entityName) throws CMBException {
        checkConnected();
        throw new CMBException("No entity " + entityName);
    }
}
