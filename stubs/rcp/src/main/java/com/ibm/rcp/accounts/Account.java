/*
 * Stand-in for the RCP platform's accounts API (com.ibm.rcp.accounts): one account (a server the
 * user logs in to) as a set of named properties; name, type, auth type and uid are properties
 * too. Its password lives in its login context.
 */
package com.ibm.rcp.accounts;

import com.ibm.rcp.security.auth.AuthProperties;

import java.util.Iterator;
import java.util.Properties;

public class Account implements AuthProperties
{
    private static long s_lastUID = System.currentTimeMillis();

    private final Properties _props = new Properties();

    private transient AccountsLoginContextService _loginContext;

    public Account()
    {
        setProperty("uid", newUID()); //$NON-NLS-1$
    }

    /**
     * A copy of the account, with the same uid.
     */
    public Account(Account account)
    {
        _props.putAll(account._props);
    }

    private static synchronized String newUID()
    {
        return Long.toHexString(++s_lastUID);
    }

    public String getUID()
    {
        return getProperty("uid"); //$NON-NLS-1$
    }

    public String getName()
    {
        return getProperty("name"); //$NON-NLS-1$
    }

    public void setName(String name)
    {
        setProperty("name", name); //$NON-NLS-1$
    }

    public String getType()
    {
        return getProperty("type"); //$NON-NLS-1$
    }

    public void setType(String type)
    {
        setProperty("type", type); //$NON-NLS-1$
    }

    public String getAuthType()
    {
        return getProperty("authtype"); //$NON-NLS-1$
    }

    public void setAuthType(String authType)
    {
        setProperty("authtype", authType); //$NON-NLS-1$
    }

    public String getProperty(String name)
    {
        return _props.getProperty(name);
    }

    /**
     * Sets a property; a null value removes it.
     */
    public void setProperty(String name, String value)
    {
        if (value == null)
        {
            _props.remove(name);
        }
        else
        {
            _props.setProperty(name, value);
        }
    }

    /**
     * Sets a property; with <code>notify</code> the account listeners are told of the change (no
     * plug-in of this build listens).
     */
    public void setProperty(String name, String value, boolean notify)
    {
        setProperty(name, value);
    }

    public void removeProperty(String name)
    {
        _props.remove(name);
    }

    /**
     * A copy of the properties; with <code>all</code> false the uid is left out.
     */
    public Properties getProperties(boolean all)
    {
        Properties copy = new Properties();
        copy.putAll(_props);
        if (!all)
        {
            copy.remove("uid"); //$NON-NLS-1$
        }
        return copy;
    }

    /**
     * Replaces the properties; a uid among them becomes the account's uid.
     */
    public void setProperties(Properties props)
    {
        String uid = getUID();
        _props.clear();
        for (Iterator iter = props.keySet().iterator(); iter.hasNext();)
        {
            String key = (String) iter.next();
            _props.setProperty(key, props.getProperty(key));
        }
        if (getUID() == null && uid != null)
        {
            setProperty("uid", uid); //$NON-NLS-1$
        }
    }

    public synchronized AccountsLoginContextService getLoginContext()
    {
        if (_loginContext == null)
        {
            _loginContext = new AccountsLoginContextService(this);
        }
        return _loginContext;
    }

    public boolean equals(Object o)
    {
        return o instanceof Account && ((Account) o)._props.equals(_props);
    }

    public int hashCode()
    {
        return _props.hashCode();
    }

    public String toString()
    {
        return getName() + " [" + getUID() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
