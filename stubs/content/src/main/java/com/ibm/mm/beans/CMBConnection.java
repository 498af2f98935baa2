/* Stand-in for the content repository server's client beans (no public artifact): called members only.
   No federated content server runs beside this build: connecting fails as it does when the server
   can't be reached, and the services of an unconnected connection report that it is not connected. */
package com.ibm.mm.beans;

public class CMBConnection {
    private short m_connectionType;
    private short m_serviceConnectionType;
    private String m_dsType;
    private boolean m_connectToWorkFlow;
    private String m_serverName;
    private String m_userid;
    private String m_password;
    private String m_connectString;

    public void setConnectionType(short type) {
        m_connectionType = type;
    }

    public void setServiceConnectionType(short type) {
        m_serviceConnectionType = type;
    }

    public void setDsType(String dsType) {
        m_dsType = dsType;
    }

    public void setConnectToWorkFlow(boolean connect) {
        m_connectToWorkFlow = connect;
    }

    public void setServerName(String serverName) {
        m_serverName = serverName;
    }

    public String getServerName() {
        return m_serverName;
    }

    public void setUserid(String userid) {
        m_userid = userid;
    }

    public void setPassword(String password) {
        m_password = password;
    }

    public void setConnectString(String connectString) {
        m_connectString = connectString;
    }

    public void connect() throws CMBException {
        throw new CMBConnectFailedException("Cannot connect to the content server " + m_serverName, 0);
    }

    /**
     * The credential and connect string are ignored and only the server name is kept, for the
     * failure message; the real bean uses all three to log on, and this stub always throws.
     */
    public void connectWithCredential(String serverName, Object credential, String connectString) throws CMBException {
        m_serverName = serverName;
        connect();
    }

    public void disconnect() throws CMBException {
    }

    public boolean isConnected() {
        return false;
    }

    public Object getDatastore() throws CMBException {
        throw new CMBNoConnectionException("Not connected to " + m_serverName);
    }

    public CMBDataManagement getDataManagement() {
        return new CMBDataManagement(this);
    }

    public CMBQueryService getQueryService() {
        return new CMBQueryService(this);
    }

    public CMBSchemaManagement getSchemaManagement() {
        CMBSchemaManagement schemaManagement = new CMBSchemaManagement();
        schemaManagement.setConnection(this);
        return schemaManagement;
    }

    void checkConnected() throws CMBNoConnectionException {
        if (!isConnected()) {
            throw new CMBNoConnectionException("Not connected to " + m_serverName);
        }
    }
}
