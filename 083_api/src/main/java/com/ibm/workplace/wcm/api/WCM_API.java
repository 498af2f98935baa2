package com.ibm.workplace.wcm.api;

/**
 * The entry point of the web content API.
 */
public final class WCM_API
{
    private static Repository s_repository;

    private WCM_API()
    {
    }

    /**
     * The repository through which workspaces are obtained; the portal service that publishes the
     * API sets it when it starts.
     */
    public static Repository getRepository()
    {
        return s_repository;
    }

    public static void setRepository(Repository repository)
    {
        s_repository = repository;
    }
}
