package com.ibm.workplace.wcm.services.content;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.folder.PresetFolder;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Value;
import javax.jcr.Workspace;

/**
 * Sets a single property on many repository items at once, by running a QueryService update query
 * over an XPath built for a library and item type. Every public method returns the number of items
 * updated.
 */
public class ItemPropertyValueUpdater
{
    private static Logger s_log =
        WCMLogger.getLogger(ItemPropertyValueUpdater.class);

    /**
     * updateAllItemsProperty runs one update query for each entry here, in this order. Adding a
     * type adds a query to every call. The Cmpnt entry is expanded to the types mapped under
     * Cmpnt.
     */
    public final static Class<?> CONTROLLABLE_TYPES[] =
    {
        Cmpnt.class,
        Content.class,
        ContentLink.class,
        Style.class,
        Template.class,
        Workflow.class,
        WorkflowStage.class,
        WorkflowAction.class,
        Project.class,
        Folder.class,
        PresetFolder.class,
        PortalPage.class,
        SiteArea.class,
        Taxonomy.class,
        Category.class
    };

    /**
     * Empty Constructor
     * 
     */

    public ItemPropertyValueUpdater()
    {
        super();
    }

    /**
     * 
     * @param ws
     * @param libraryIdString
     * @param itemType
     * @param propertyName
     * @param propertyValue
     * @return total updated count
     */
    public long updateItemProperty(
                    Workspace ws,
                    String libraryIdString,
                    Class itemType, 
                    String propertyName,
                    Value propertyValue
                    )
    {
        long updateCount=0;
        // A null or empty library id skips the query and returns 0, so the update never runs
        // without a library restriction.
        if (libraryIdString!=null && libraryIdString.length()>0){
            String xpathstr = generateLibraryItemXPath(libraryIdString, itemType);
            QueryService queryService =
                WCMServiceManager.getService(QueryService.class);
            
            updateCount = queryService.executeUpdateQuery(ws, xpathstr, propertyName,propertyValue, null);
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(
                Level.FINER,
                "Updated count = "+updateCount
            );
        }
        return updateCount;
        
    }
    
    /**
     * Builds a query for items of the given type under the library. Cmpnt is widened to its mapped
     * types. A Folder query is narrowed so that preset folders are left out.
     */
    protected String generateLibraryItemXPath(
                        String libraryId,
                        Class itemType
                        )
    {
        final StringBuilder sb = new StringBuilder(256);
        if(itemType.equals(Cmpnt.class))
        {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(
                    Level.FINER,
                    "type is component. converting to all controllables..."
                );
            }
            //If the item type is a Cmpnt, then we expand to all Controllable   
            RepositoryXPathBuilder.queryByType(sb,
                libraryId ,
                "icm:documentLibrary",
                //Cmpnt is an abstract type, so use the types mapped to Cmpnt for the xpath.
                RepositoryXPathBuilder.ABSTRACT_CONTROLLABLE_TO_CHILDREN.get(Cmpnt.class),
                true
                );
        }else{
            // For a Folder type, the predicate appended below depends on this query having been
            // written to sb first.
            RepositoryXPathBuilder.queryByType(sb,
                libraryId,
                "icm:documentLibrary",
                itemType,
                true
                );
            if(itemType.equals(Folder.class)){
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(
                        Level.FINER,
                        "type is Folder. Appending preset folder predicates into xpath..."
                    );
                }                
                //We need to append the preset folder predicates for a Folder query.
                //Otherwise, a preset folder (which is an instance of folder type) will
                //always be part of the update.
                sb.append(generateNotEqualsPresetFolderPredicates());
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(
                Level.FINER,
                "xpath = "+sb
            );
        }
        return sb.toString();
    }
    
    /**
     * Utility method to generate an xpath predicate that excludes
     * items classified as preset folders.
     * 
     * @return String xpath predicates
     */
    protected  String generateNotEqualsPresetFolderPredicates()
    {
        // The result is a single bracketed predicate, "[" + not-equals expression + "]". Appended
        // straight after the type query, it filters the items that query selects.
        final StringBuilder sb = new StringBuilder(64);
        
        //Build the first predicate expression
        sb.append("[");
        
        //Append the "not equals preset folder" predicate.
        sb.append(XPathUtil.predicateByProperty(
                                    XPathUtil.EXPR_NOT_EQ, 
                                    "ibmcontentwcm:classification", 
                                    "Preset Folder")
        );
        sb.append("]");        
        return sb.toString();
    }   

    /**
     * Update all the wcm items.
     * @param ws
     * @param libraryIdString
     * @param propertyName
     * @param propertyValue
     * @return total updated count 
     */
    public long updateAllItemsProperty(
                Workspace ws,
                String libraryIdString,
                String propertyName,
                Value propertyValue
                )
    {
        long totalCount = 0;
        // Each type is validated and queried separately, so a null or empty library id gives a
        // total of 0 without running any query.
        for (Class clz : CONTROLLABLE_TYPES)
        {
            totalCount+=updateItemProperty(ws, libraryIdString, clz, propertyName, propertyValue);
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(
                Level.FINER,
                "total updated count = "+totalCount
            );
        }
        return totalCount;
    }

    /**
     * Update the items which are selected by a given xpath
     * @param ws
     * @param xpathstr
     * @param propertyName
     * @param propertyValue
     * @return updated count
     */
    public long updateXpathItemsProperty(
                Workspace ws,
                String xpathstr,
                String propertyName,
                Value propertyValue
                )
    {
        // The XPath is passed through unchanged. Unlike updateItemProperty, there is no library
        // restriction and no check for a null or empty string.
        long updateCount=0;
        QueryService queryService =
            WCMServiceManager.getService(QueryService.class);        
        updateCount = queryService.executeUpdateQuery(ws, xpathstr, propertyName,propertyValue, null);
        
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(
                Level.FINER,
                "total updated by xpath count = "+updateCount
            );
        }
        return updateCount;        
    }    
}
