/*
 * Holds the server, port, user name, password and connection string for a CM8 connection. Values
 * come either from the constructor arguments or, for the no-argument constructor, from the
 * "Connector/CM8Connector" section of the application config through setDefaults.
 * CM8ConnectionManager casts a ConnectionParam to this type to key its pools: the upper-cased
 * server gives the host key, and the user name with the password gives the user key. equals
 * compares all five fields with null-tolerant checks, and toString masks the password.
 */
package com.obvelix.connect.connector.cm8;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.utils.Config;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used for connecting to CM8 via Java methods. These
 * connections do not rely on an application server (relies on the connection
 * established through the JDBC driver).
 */
public class CM8ConnectionParam
    extends ConnectionParam
{   
    public static final Logger s_log = WCMLogger.getLogger(CM8ConnectionParam.class, "com.obvelix.connect.connector.cm8.cm8");
    
    private String m_CM8server;         // Server address without http://
    static final String CM8_CONNECTOR_CONFIG = "CM8Connector";
    static final String DEFAULT_CM8_SERVER = "DefaultCM8server";
    static final String DEFAULT_CM8_USERNAME = "DefaultCM8userName";
    static final String DEFAULT_CM8_PASSWORD = "DefaultCM8password";
    static final String DEFAULT_CM8_PORT = "DefaultCM8port";
    static final String DEFAULT_CM8_CONNECTIONSTRING = "DefaultCM8connectionString";
    private String m_CM8userName;       // User being represented
    private String m_CM8password;       // User's password
    private String m_CM8connectionString;   // Database that will be hit (used for starting point of searching)

    /**
     * -1 marks an unset port. It stays -1 under the three- and four-argument constructors, and
     * when setDefaults finds no config section.
     */
    private int m_CM8port = -1;         // Server port

    /**
     * Constructor that takes its values from the connector configuration.
     */
    public CM8ConnectionParam()
    {
        // Only this constructor reads the config. The others leave any field they do not take as
        // null, or -1 for the port.
        super("<not used>");
        setDefaults();
    }

    /**
     * The connection string stays null and the port stays -1 until the setters are called.
     */
    public CM8ConnectionParam(String inServerName, String inUserName, String inPassword)
    {
        super("<not used>");
        m_CM8server = inServerName;
        m_CM8userName = inUserName;
        m_CM8password = inPassword;
    }
    
    public CM8ConnectionParam(String inServerName, String inUserName, String inPassword, String inConnString)
    {
        super("<not used>");
        m_CM8server = inServerName;
        m_CM8userName = inUserName;
        m_CM8password = inPassword;
        m_CM8connectionString = inConnString;
    }
    
    public CM8ConnectionParam(   String inServerName, 
                                    String inUserName, 
                                    String inPassword,
                                    String inConnString,
                                    int inServerPort )
    {
        super("<not used>");
        m_CM8server = inServerName;
        m_CM8userName = inUserName;
        m_CM8password = inPassword;
        m_CM8connectionString = inConnString;
        m_CM8port = inServerPort;
    }

    /**
     * Sets the default values for use when this particular type of connection
     * is built piece by piece.
     */
    protected void setDefaults()
    {
        if ( s_log.isLoggable(Level.FINER) )
        {
            s_log.log(Level.FINER, "CM8ConnectionParam::setDefaults START" );
        }
        // This resolves to "Connector/CM8Connector", the parent of the "ConnectionManager" section
        // that CM8ConnectionManager reads for its pool limits.
        String configPath = "Connector/" + CM8_CONNECTOR_CONFIG;
        Config cmConfig = Connect.getAppConfig().getChildByPath(configPath);
        // If the section is missing, an INFO message is logged without a level check and the
        // method returns early. Every field then keeps its initial value: null strings and port
        // -1.
        if ( cmConfig == null )
        {
            s_log.log( Level.INFO, ResourceBundleUtils.getFormattedString(
                                        "com.obvelix.connect.connector.cm8.cm8",         // bundlename
                                        "FRAM_UNABLE_TO_ACQUIRE_CM_CONFIG_OBJECT_1",  // msgkey
                                        new Object[] { configPath } ));
            return;
        }
        // Each field is read from the key named by the matching DEFAULT_CM8_* constant, so these
        // keys must exist in the section for the defaults to be complete.
        m_CM8server = cmConfig.getString(DEFAULT_CM8_SERVER);
        m_CM8userName = cmConfig.getString(DEFAULT_CM8_USERNAME);
        m_CM8password = cmConfig.getString(DEFAULT_CM8_PASSWORD);
        m_CM8connectionString = cmConfig.getString(DEFAULT_CM8_CONNECTIONSTRING);
        // getInt is called without a fallback value, so what a missing port key yields is decided
        // by Config, not here.
        m_CM8port = cmConfig.getInt(DEFAULT_CM8_PORT );
    }
    
    public void setCM8server(String inServer)
    {
        m_CM8server = inServer;
    }
    
    public String getCM8server()
    {
        return m_CM8server;
    }
    
    public void setCM8port(int inPort)
    {
        m_CM8port = inPort;
    }
    
    public int getCM8port()
    {
        return m_CM8port;
    }

    public void setCM8userName(String inUserName)
    {
        m_CM8userName = inUserName;
    }
    
    public String getCM8userName()
    {
        return m_CM8userName;
    }
    
    public void setCM8password(String inUserPassword)
    {
        m_CM8password = inUserPassword;
    }
    
    public String getCM8password()
    {
        return m_CM8password;
    }
    
    public void setCM8connectionString(String inConnString)
    {
        m_CM8connectionString = inConnString;
    }
    
    public String getCM8connectionString()
    {
        return m_CM8connectionString;
    }
    
    /**
     * Two params are equal only when server, user name, password, connection string and port all
     * match. The timeout and other superclass state are not compared. For example, two params that
     * differ only in password are unequal.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        if (!(o instanceof CM8ConnectionParam))
        {
            return false;
        }
        CM8ConnectionParam other = (CM8ConnectionParam)o;
        if ( !isEqual(m_CM8server, other.m_CM8server) )
        {
            return false;
        }
        if ( !isEqual(m_CM8userName, other.m_CM8userName) )
        {
            return false;
        }
        if ( !isEqual(m_CM8password, other.m_CM8password) )
        {
            return false;
        }
        if ( !isEqual(m_CM8connectionString, other.m_CM8connectionString) )
        {
            return false;
        }
        if ( m_CM8port != other.m_CM8port )
        {
            return false;
        }
        return true;
    }
    
    /**
     * Two nulls count as equal and a single null as unequal. Otherwise the result comes from
     * o1.equals(o2), so "a" and "a" match while "a" and "A" do not.
     */
    private boolean isEqual(Object o1, Object o2)
    {
        if ( (o1 == null) && (o2 != null) )
        {
            return false;
        }
        else if ( (o1 != null) && (o2 == null) )
        {
            return false;
        }
        else if ( (o1 == null) && (o2 == null) )
        {
            return true;
        }
        else
        {
            if ( !o1.equals(o2) )
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Output looks like {srv:-1; user/pwd=u:****; connectionString=null; timeout= followed by
     * getTimeout(); null fields print as "null".
     */
    public String toString()
    {
        // For example, server "cmhost", port 7001, user "u", a set password and a null connection
        // string give "{cmhost:7001; user/pwd=u:****; connectionString=null; timeout=" followed by
        // the timeout.
        StringBuilder stringBuild = new StringBuilder(200);
        stringBuild.append("{");

        stringBuild.append(m_CM8server);
        stringBuild.append(":");
        stringBuild.append(m_CM8port);
        stringBuild.append("; user/pwd=");
        stringBuild.append(m_CM8userName);
        stringBuild.append(":");
        // The password text never appears in the output. Only the fact that one is set shows, as
        // "****" versus "null".
        stringBuild.append(m_CM8password == null ? "null" : "****");
        stringBuild.append("; connectionString=");
        stringBuild.append(m_CM8connectionString);
        stringBuild.append("; timeout=");
        // getTimeout comes from ConnectionParam, since this class keeps no timeout field of its
        // own.
        stringBuild.append(getTimeout());

        return stringBuild.toString();
    }
}
