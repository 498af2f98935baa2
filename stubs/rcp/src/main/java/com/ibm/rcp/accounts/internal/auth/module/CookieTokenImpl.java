/*
 * Stand-in for the RCP platform's accounts login modules (com.ibm.rcp.accounts.internal.auth.module):
 * the single sign-on token of an account's server, made of the cookies the platform's cookie
 * handler holds for that server.
 */
package com.ibm.rcp.accounts.internal.auth.module;

import com.ibm.rcp.accounts.DefaultCookieHandler;
import com.ibm.rcp.security.auth.AuthProperties;
import com.ibm.rcp.security.auth.SingleSignonToken2;

import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * Builds the token on demand from the cookies the shared cookie handler holds for the properties'
 * "server" URI; a missing or malformed URI gives no cookies, and destroy only sets a flag that
 * isCurrent checks.
 */
public class CookieTokenImpl implements SingleSignonToken2
{
    private final AuthProperties _props;

    private boolean _destroyed;

    public CookieTokenImpl(AuthProperties props)
    {
        _props = props;
    }

    private List<HttpCookie> cookies()
    {
        try
        {
            return DefaultCookieHandler.getInstance().getCookieStore().get(new URI(_props.getProperty("server"))); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            return new java.util.ArrayList<HttpCookie>();
        }
    }

    public <E> E getTokenObject(Class<E> type)
    {
        Object cookies = cookies();
        return type.isInstance(cookies) ? type.cast(cookies) : null;
    }

    /**
     * The cookies as a Cookie header value.
     */
    public String toExternalForm()
    {
        StringBuffer sb = new StringBuffer();
        for (HttpCookie cookie : cookies())
        {
            if (sb.length() > 0)
            {
                sb.append("; "); //$NON-NLS-1$
            }
            sb.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return sb.toString();
    }

    public boolean isSecure()
    {
        for (HttpCookie cookie : cookies())
        {
            if (!cookie.getSecure())
            {
                return false;
            }
        }
        return true;
    }

    public int getMajorVersion()
    {
        return 1;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    public boolean isCurrent()
    {
        return !_destroyed && !cookies().isEmpty();
    }

    public void refresh()
    {
    }

    public void destroy()
    {
        _destroyed = true;
    }

    public boolean isDestroyed()
    {
        return _destroyed;
    }
}
