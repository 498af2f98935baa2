/*
 * Holds the host, port, credentials and timeout that describe one connection target, mostly fixed
 * at construction. Fields a constructor does not take keep their defaults: null for the strings
 * and -1 for port and timeout. equals compares host, username, password and port but not the
 * timeout, and equalsForPool defers to it. toString builds a readable summary for logs.
 */
package com.obvelix.connect.connector;

/**
 * Parameters used when creating a connection.
 *
 */
public class ConnectionParam
{

    private String m_host = null;
    /**
     * -1 means no port was given; every constructor without a port argument leaves it at -1.
     */
    private int m_port = -1;
    private String m_username = null;
    private String m_password = null;
    /**
     * -1 means no timeout was passed; equals never reads this field, so params that differ only in
     * timeout count as equal.
     */
    private int    m_connectionTimeout = -1;

    public ConnectionParam(String host)
    {
        m_host = host;
    }

    public ConnectionParam(String host, int port)
    {
        m_host = host;
        m_port = port;        
    }

    public ConnectionParam(String host, String username, String password) 
    {
        m_host = host;
        m_username = username;
        m_password = password;
    }

    public ConnectionParam(String host, int port, String username, String password) 
    {
        m_host = host;
        m_port = port;
        m_username = username;
        m_password = password;
    }

    /**
     * With no port argument m_port stays -1, so this param does not equal one built with any other
     * explicit port.
     */
    public ConnectionParam(String host, String username, String password, int connectionTimeout) 
    {
        m_host = host;
        m_username = username;
        m_password = password;
        m_connectionTimeout = connectionTimeout;
    }

    public ConnectionParam(String host, int port, String username, String password, int connectionTimeout) 
    {
        m_host = host;
        m_port = port;
        m_username = username;
        m_password = password;
        m_connectionTimeout = connectionTimeout;
    }    

    /**
     * Retrieve host parameter.
     * @return
     */
    public String getHost()
    {
        return m_host;
    }

    /**
     * Retrieve port parameter.
     * @return
     */
    public int getPort()
    {
        return m_port;
    }

    /**
     * Retrieve username parameter.
     * @return
     */    
    public String getUsername()
    {
        return m_username;
    }
    
    /**
     * Used to set the Username param.
     * @param user
     */
    protected void setUsername(String user)
    {
       // A new user changes the outcome of equals, so a param that matched a pool before this call
       // may not match afterwards.
       m_username = user; 
    }

    /**
     * Retreive password parameter.
     * @return
     */
    public String getPassword()
    {
        return m_password;
    }

    /**
     * Retreive connection timeout.
     * @return
     */
    public int getTimeout()
    {
        return m_connectionTimeout;
    }



	/**
	 * Determines if a connection parameter is equal.
	 */
	@Override
    public boolean equals(Object object)
	{
		// passed in object is null, not the same parameter
		if (object == null)
		{
			return false;
		}
		
		// passed in object is not a ConnectionParam, can't be the same parameter
		if (!(object instanceof ConnectionParam))
		{
			return false;
		}

		ConnectionParam param = (ConnectionParam)object;

        // Each string field is compared null-safely: both null is a match, exactly one null fails,
        // otherwise String.equals decides.
        if (m_host == null) {
            if (param.getHost() != null)
                return false;
        } else {
            if (param.getHost() == null)
                return false;
            else if (!m_host.equals(param.getHost()))
                return false;
        }

        if (m_username == null) {
            if (param.getUsername() != null)
                return false;
        } else {
            if (param.getUsername() == null)
                return false;
            else if (!m_username.equals(param.getUsername()))
                return false;
        }

        if (m_password == null) {
            if (param.getPassword() != null)
                return false;
        } else {
            if (param.getPassword() == null)
                return false;
            else if (!m_password.equals(param.getPassword()))
                return false;
        }

        // Port is compared by value. Example: two params with host "h", port 80, user "u", the
        // same password, and timeouts 10 and 30 return true.
        if (m_port != param.getPort()) {
            return false;
        }

		return true;
	}


    /**
     * ConnectionPool.getConnection calls this on the caller's param, passing the pool's own param
     * as the argument.
     */
    public boolean equalsForPool(ConnectionParam param) 
    {
        return equals(param);
    }
		

	/**
	 * Example: host "srv", port 80, user "admin", a non-null password and no timeout give {srv:80;
	 * user/pwd= admin:****; timeout=-1}.
	 */
	public String toString() 
    {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append(m_host);
        sb.append(":");
        sb.append(m_port);
		sb.append("; user/pwd= ");
		sb.append(m_username);
        sb.append(":");
        // the password is masked so that it never ends up in log output
        sb.append(m_password == null ? "null" : "****");
		sb.append("; timeout=");
		sb.append(m_connectionTimeout);
		sb.append("}");
		return sb.toString();
	}


}
