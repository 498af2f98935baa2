package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Package-private factory for content items; each method creates the item through ItemFactory on
 * behalf of the accessor in the given access context.
 */
public class WCM_APIContentService 
{
    
    /**
     * Class name passed as the source class to the entering and exiting log calls.
     */
    private final String LOG_CLASS = WCM_APIContentService.class.getName();
    private Logger s_log =  WCMLogger.getLogger(WCM_APIContentService.class);
    
    
    //----------------------------------------------------------------------
    /**
     * Create a new project template
     * @param p_project project the template is built from; when null a
     *                  default template is created
     */
    //----------------------------------------------------------------------                 
    com.ibm.workplace.wcm.data.project.ProjectTemplate createProjectTemplate( 
                                           AccessContext p_accessContext,
                                           Project       p_project )
    {
        // Checked once so entering and exiting are logged as a pair, and the argument array is
        // only built when FINER is enabled.
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
        {   
            s_log.entering(LOG_CLASS, "createProjectTemplate(p_accessContext, p_project)", new Object[]{p_accessContext, p_project});                                          
        }
        
        com.ibm.workplace.wcm.data.project.ProjectTemplate template = null;
        
        if (p_project != null)
        {
            // The cast assumes every Project passed in is a WCM_Project; any other implementation
            // fails here with a ClassCastException.
            WCM_Project   apiProject = (WCM_Project) p_project;
            
            // p_accessContext must be non-null; its accessor is the principal the template is
            // created for.
            PrincipalInformation     accessor          = p_accessContext.getAccessor();
            Controllable             controllable      = apiProject.getControllable();
            // The controllable behind an API project must be the data-layer Project, since the
            // template is built from that object rather than the API wrapper.
            com.ibm.workplace.wcm.data.project.Project project = (com.ibm.workplace.wcm.data.project.Project) controllable;
            
            
            template = ItemFactory.createProjectTemplate(accessor, project);
            
            com.ibm.workplace.wcm.data.project.Project newProject = ItemFactory.createProject(p_accessContext.getAccessor());
            newProject.setAuthors(new ArrayList());
            newProject.setOwners(new ArrayList());
        }

        else
        
            template = createProjectTemplate(p_accessContext);

        if (isFiner)
        {   
            s_log.exiting(LOG_CLASS, "createProjectTemplate(p_accessContext, p_project)", template);                                          
        }
        
        return template;
    }
    
    //----------------------------------------------------------------------
    /**
     * Create a new taxonomy
     */
    //----------------------------------------------------------------------                 
    com.selmevio.pluto.taxonomy.Taxonomy createTaxonomy( 
                                           AccessContext p_accessContext,
                                           WCM_Workspace p_workspace )
    {
        // p_accessContext must be non-null; the new taxonomy is created for its accessor.
        com.selmevio.pluto.taxonomy.Taxonomy taxonomy = ItemFactory.createTaxonomy(p_accessContext.getAccessor());
        return taxonomy; 
    }  
    
    //----------------------------------------------------------------------
    /**
     * Create a new category
     */
    //----------------------------------------------------------------------                 
    com.selmevio.pluto.taxonomy.Category createCategory( 
                                           AccessContext p_accessContext,
                                           WCM_Workspace p_workspace )
    {
        // p_accessContext must be non-null; the new category is created for its accessor.
        com.selmevio.pluto.taxonomy.Category category = ItemFactory.createCategory(p_accessContext.getAccessor());
        return category; 
    }  
    
    //----------------------------------------------------------------------
    /**
     * Create a new workflow 
     */
    //----------------------------------------------------------------------                 
    com.selmevio.pluto.workflow.Workflow createWorkflow( 
                                           AccessContext p_accessContext,
                                           WCM_Workspace p_workspace )
    {
        com.selmevio.pluto.workflow.Workflow workflow = ItemFactory.createWorkflow(p_accessContext.getAccessor());
        return workflow; 
    }  
    
    //----------------------------------------------------------------------
    /**
     * Create a new workflow stage
     */
    //----------------------------------------------------------------------                 
    com.selmevio.pluto.workflow.stages.WorkflowStage createWorkflowStage( 
                                           AccessContext p_accessContext,
                                           WCM_Workspace p_workspace )
    {
        com.selmevio.pluto.workflow.stages.WorkflowStage workflowStage = ItemFactory.createWorkflowStage(p_accessContext.getAccessor());
        return workflowStage; 
    }  
    
}
