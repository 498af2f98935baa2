/*
 * Holds one menu's filter criteria and the repository queries built from them.
 * MenuEvaluator.getMenuModel fills the criteria first, then generateQueries reads the query-side
 * ids, keywords, template ids, workflow selector and project uuid back out to build the query
 * strings. Query and user query stay null when the evaluator judges the criteria empty and skips
 * query generation.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;

import java.io.Serializable;

public class MenuModel implements Serializable
{
    private static final long    serialVersionUID = -4609961971856673931L;
    private String[]             m_siteAreaIds;
    /**
     * Starts as the same array as m_siteAreaIds. When a menu without ancestors has more descendant
     * site areas than menu.recursiveSiteAreaThreshold (default 30), it is replaced by the ids for
     * a recursive query, while m_siteAreaIds keeps the full list.
     */
    private String[]             m_siteAreaIdsForQuery;
    private String[]             m_libraryIds;
    /**
     * Set by the evaluator to the same array as m_libraryIds.
     */
    private String[]             m_libraryIdsForQuery;
    /**
     * Flattened from every String[] value of the combined category map; left null when that map is
     * null or empty.
     */
    private String[]             m_categoryIds;
    private String[]             m_keywords;
    /**
     * Null means no template filter. An empty array makes the evaluator return no items unless
     * menu.executeWhenCriteriaEmpty is set.
     */
    private String[]             m_authTemplateIds;
    private WorkflowStatusSelector m_workflowStatusSelector;
    private String               m_query;
    /**
     * Set only when the menu excludes the current content or a project is registered. It is built
     * with getProjectWorkflowStatusSelector(false), where m_query uses true.
     */
    private String               m_userQuery;
    /**
     * Null when no project is registered with the render service; when set, the evaluator uses the
     * project workflow status selector.
     */
    private String               m_projectUUID;
    /**
     * Defaults to OPTIMISED_SORT_NONE; the evaluator never changes it.
     */
    private int m_optimisedSortOrder = OPTIMISED_SORT_NONE;
    
    public static final int OPTIMISED_SORT_NONE = 0;    
    public static final int OPTIMISED_SORT_CREATION_DATE_DESC = 1;
    public static final int OPTIMISED_SORT_LAST_MOD_DATE_DESC = 2;

    /**
     * True only after the evaluator switches to the recursive site area query; it is passed as the
     * recursion flag when the query is built.
     */
    private boolean m_recurseSiteAreas = false;
    
    public boolean isRecurseSiteAreas()
    {
        return m_recurseSiteAreas;
    }

    public void setRecurseSiteAreas( boolean recurseSiteAreas )
    {
        this.m_recurseSiteAreas = recurseSiteAreas;
    }

    public void setSiteAreaIds(String[] ids)
    {
        m_siteAreaIds = ids;
    }
    
    public String[] getSiteAreaIds()
    {
        return m_siteAreaIds;
    }
    
    public String[] getSiteAreaIdsForQuery()
    {
        return m_siteAreaIdsForQuery;
    }

    public void setSiteAreaIdsForQuery(String[] m_siteAreaIdsForQuery)
    {
        this.m_siteAreaIdsForQuery = m_siteAreaIdsForQuery;
    }

    public String[] getLibraryIds()
    {
        return m_libraryIds;
    }
    
    public void setLibraryIds(String[] libraryIds)
    {
        m_libraryIds = libraryIds;
    }

    public String[] getLibraryIdsForQuery()
    {
        return m_libraryIdsForQuery;
    }
    
    public void setLibraryIdsForQuery(String[] libraryIds)
    {
        m_libraryIdsForQuery = libraryIds;
    }
    
    public void setCategoryIds(String[] ids)
    {
        m_categoryIds = ids;
    }
    
    public String[] getCategoryIds()
    {
        return m_categoryIds;
    }

    public void setKeywords(String[] keywords)
    {
        m_keywords = keywords;
    }
    
    public String[] getKeywords()
    {
        return m_keywords;
    }
    
    public String[] getAuthTemplateIds()
    {
        return m_authTemplateIds;
    }
    
    public void setAuthTemplateIds(String[] m_authTemplateIds)
    {
        this.m_authTemplateIds = m_authTemplateIds;
    }

    public WorkflowStatusSelector getWorkflowStatusSelector()
    {
        return m_workflowStatusSelector;
    }
    
    public void setWorkflowStatusSelector(WorkflowStatusSelector selector)
    {
        m_workflowStatusSelector = selector;
    }
    
    
    public void setQuery(String s)
    {
        m_query = s;
    }
    
    public String getQuery()
    {
        return m_query;
    }
    
    public String getUserQuery()
    {
        return m_userQuery;
    }
    
    public void setUserQuery(String userQuery)
    {
        m_userQuery = userQuery;
    }
        
    public void setProjectUUID(String projectId)
    {
        m_projectUUID = projectId;
    }
    
    public String getProjectUUID()
    {
        return m_projectUUID;
    }
    
    public int getOptimisedSortOrder()
    {
        return m_optimisedSortOrder;
    }

    public void setOptimisedSortOrder( int optimisedSortOrder )
    {
        m_optimisedSortOrder = optimisedSortOrder;
    }

    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(getClass().getName()).append(" ");
        // Null arrays are skipped, but the scalar fields below are always appended and print
        // "null" when unset.
        if (m_siteAreaIds != null)
        {
            buf.append("Site Area Ids: " + StringUtils.toString( getSiteAreaIds(), ", "));
        }
        if (m_siteAreaIdsForQuery != null)
        {
            buf.append("Site Area Ids For Query: " + StringUtils.toString( getSiteAreaIdsForQuery(), ", "));
        }
        if (m_categoryIds != null)
        {
            buf.append("Categories: " + StringUtils.toString( getCategoryIds(), ", ") );
        }
        if (m_keywords != null)
        {
            buf.append("Keywords: " + StringUtils.toString( getKeywords(), ", ") );
        }
        if (m_authTemplateIds != null)
        {
            buf.append("Authoring Template Ids: " + StringUtils.toString(getAuthTemplateIds(), ", "));
        }
        buf.append(",recurse site areas: " + isRecurseSiteAreas());
        buf.append(",Query: " + getQuery());
        buf.append(",User Query: " + getUserQuery());
        buf.append(",OptimisedSortOrder: " + getOptimisedSortOrder());
        buf.append(",WorkflowStatus to search: " + getWorkflowStatusSelector());
        buf.append(",Project to render: " + getProjectUUID());
        return buf.toString();
    }    
}
