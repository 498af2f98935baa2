package com.obvelix.connect.user;

import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;

/**
 * This class encapsulates a username and password pair that users must enter on
 * a BusinessObject-by-BusinessObject basis. It is also used to pass information
 * in an http header.
 * 
 */

public class PassAuthentication implements Cacheable
{
    private String m_username = null;
    private String m_password = null;
    /**
     * Each instance owns its own CacheData. equals does not compare it.
     */
    protected CacheData m_cacheData = new CacheData();

    /** Constructs a new PassAuthentication with empty values for username and 
     * password
     */
    public PassAuthentication()
    {
    }

    /** Constructs a new PassAuthentication
     *	@param userName the user's name
     *	@param password the user's password
     */
    public PassAuthentication(String userName, String password)
    {
        m_username = userName;
        m_password = password;
    }

    public CacheData getCacheData()
    {
        return m_cacheData;
    }

    /** Retrieves the username
     *	@return a String object containing the username
     */
    public String getUsername()
    {
        return m_username;
    }

    /** Retrieves the user's password
     *	@return a String object containing the password
     */
    public String getPassword()
    {
        return m_password;
    }

    /** Returns a String representation of username and password separated by 
     * colon
     * @return A standard representation of the object of the form: 
     * "username":"password"
     */
    public String toString()
    {
        // Build a String containing the username password pair 
        // in the format "username:password"

        StringBuilder ba = new StringBuilder();

        // A null username or password adds nothing, but the colon is always written. For example,
        // (null, null) gives ":" and ("u", null) gives "u:".
        if (m_username != null)
            ba.append(m_username);

        ba.append(":");

        if (m_password != null)
            ba.append(m_password);

        return ba.toString();
    }

    /**
     * Compares two PassAuthentication objects for equality of username and
     * password
     * 
     * @param obj
     *            the object to compare against
     * 
     * @return true if all members of both objects are the same
     */
    public boolean equals(Object obj)
    {
        boolean rval = false;

        if (obj == null)
        {
            return (false);
        }

        try
        {
            // Any object that is not a PassAuthentication fails this cast. The ClassCastException
            // is caught below and equals returns false.
            PassAuthentication other = (PassAuthentication) obj;

            // A null username equals only a null username. A non-null one is compared with
            // String.equals.
            if (getUsername() == null)
            {
                if (other.getUsername() != null)
                {
                    return (false);
                }
            }
            else if (!(getUsername().equals(other.getUsername())))
            {
                return (false);
            }

            // rval becomes true only here, once the usernames have matched and the passwords are
            // both null or equal.
            if (getPassword() == null)
            {
                if (other.getPassword() != null)
                {
                    return (false);
                }
                rval = true;
            }
            else if (getPassword().equals(other.getPassword()))
            {
                rval = true;
            }
        }
        catch (ClassCastException e)
        {
            rval = false;
        }

        return (rval);
    }

    /**
     * Returns a hash code based on username and password, consistent with equals
     * 
     * @return the hash code of this object
     */
    public int hashCode()
    {
        int result = (getUsername() == null) ? 0 : getUsername().hashCode();
        return 31 * result + ((getPassword() == null) ? 0 : getPassword().hashCode());
    }
}
