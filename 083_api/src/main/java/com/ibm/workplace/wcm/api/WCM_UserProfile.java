package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.taxonomy.TaxonomyUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.query.ItemPathUtil;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

class WCM_UserProfile implements UserProfile, java.io.Serializable, WCM_WorkspaceRetriever
{
    private PrincipalInformation m_user = null;
    /** The workspace used by this UserProfile */
    private WCM_Workspace m_workspace;
    /** Logger */
    private static Logger s_log = WCMLogger.getLogger(WCM_UserProfile.class);

    /** Constructor - for this constructor, a valid workspace must be
        passed, as getUsername depends on it. */
    WCM_UserProfile(PrincipalInformation user, WCM_Workspace workspace)
    {
        m_user = user;
        m_workspace = workspace;
    }

    /** Gets the wrapped user.  Note that this should only be used by classes
        in the WCMAPI package. */
    PrincipalInformation getUser()
    {
        return m_user;
    }
    
    /**
     * Gets the workspace for this User Profile.
     *
     * @return the workspace for this UserProfile.
     */
    public WCM_Workspace getWorkspace()
    {
        return m_workspace;
    }

    /** Sets the wrapped user.  Note that this should only be used by classes
        in the WCMAPI package. */
    void setUser(PrincipalInformation user)
    {
        m_user = user;
    }


    /**
     * Which name is returned depends on the workspace setting, so the same user can yield a DN or
     * a display name; a null workspace throws here.
     */
    public String getUsername()
    {
        if (m_workspace.isDistinguishedNamesUsed())
        {
            return m_user.getDistinguishedName();
        }
        else
        {
            return m_user.getDisplayName();
        }
    }

    /**
     * Always the display name, whatever the workspace's distinguished-name setting.
     */
    public String getCommonName()
    {
        return m_user.getDisplayName();
    }

    public String getDistinguishedName()
    {
        return m_user.getDistinguishedName();
    }

    public String[] getCategories()
    {
        String[] categories = null;

        try
        {
            List categoryIdRefs = TaxonomyUtils.getCategoriesForUser(m_user);
            // The array is sized before the loop, so one failed lookup leaves trailing nulls
            // rather than a shorter array.
            categories = new String[categoryIdRefs.size()];

            for (int i = 0; i < categoryIdRefs.size(); i++)
            {
                IdentityReference categoryId = (IdentityReference)(categoryIdRefs.get(i));

                ItemPathUtil ipUtil = ServiceLayerManager.getItemPathUtil();
                // Paths are resolved through the default workspace retriever, not this profile's
                // workspace.
                WorkspaceRetriever wsRetriever = DefaultWorkspaceRetriever.get();
                ItemPath itemPath = ipUtil.getItemPath(wsRetriever, categoryId);

                categories[i] = itemPath.toString();
            }
        }
        catch (RepositoryException e)
        {
            // If the category lookup fails, null is returned; if a path lookup fails partway, the
            // array is returned with the remaining entries left null.
            s_log.log(Level.WARNING, e.getMessage(), e);
        }
        catch (ItemNotFoundException e)
        {
            s_log.log(Level.WARNING, e.getMessage(), e);
        }
        return categories;
    }

    public String[] getKeywords()
    {
        List keywordList = m_user.getKeywords();
        // Sized exactly, so toArray fills this array instead of allocating another.
        String[] keywords = new String[keywordList.size()];
        return (String[])keywordList.toArray(keywords);
    }

}
