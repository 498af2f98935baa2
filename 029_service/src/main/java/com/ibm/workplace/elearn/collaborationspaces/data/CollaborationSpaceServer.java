package com.ibm.workplace.elearn.collaborationspaces.data;

import java.net.URL;

/**
 * The collaboration space server an integration service talks to: its id in the server
 * settings, its base URL and the account the learning server uses there.
 */
public class CollaborationSpaceServer
{
    private String mServerId;
    private URL mBaseUrl;
    private String mUsername;
    private String mPassword;

    public CollaborationSpaceServer(String serverId, URL baseUrl, String username, String password)
    {
        mServerId = serverId;
        mBaseUrl = baseUrl;
        mUsername = username;
        mPassword = password;
    }

    public String getServerId()
    {
        return mServerId;
    }

    public URL getBaseUrl()
    {
        return mBaseUrl;
    }

    public String getUsername()
    {
        return mUsername;
    }

    public String getPassword()
    {
        return mPassword;
    }

    public String toString()
    {
        return mServerId + " (" + mBaseUrl + ")";
    }
}
