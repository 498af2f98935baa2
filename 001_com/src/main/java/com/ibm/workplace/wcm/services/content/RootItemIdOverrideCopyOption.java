package com.ibm.workplace.wcm.services.content;

/**
 * An extension of CopyOption that allows specifying a new explicit UUID value
 * for the root item. 
 */
public class RootItemIdOverrideCopyOption implements CopyOption
{
    private String m_newRootUuid;

    public RootItemIdOverrideCopyOption(String newRootUuid)
    {
        m_newRootUuid = newRootUuid;
    }

    public String getRootItemOverrideUuid()
    {
        return m_newRootUuid;
    }
}
