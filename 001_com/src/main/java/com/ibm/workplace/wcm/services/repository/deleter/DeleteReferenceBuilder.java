/*
 * Lazily builds one shared, ordered list of DeleteTypeInfo entries, one per WCM class, each
 * listing the node type and property pairs whose references are cleared before objects of that
 * class are deleted. The list is built once under the class lock and then reused. Each reference
 * is built by buildReferenceInfo, which looks the node type up in the system workspace to decide
 * whether it is an element, a library-component-only element, and multi-valued. Callers get the
 * shared list itself from getDeleteOrder, in the order Style, Cmpnt, Content, the three templates,
 * Taxonomy, Workflow, WorkflowStage, WorkflowAction.
 */
package com.ibm.workplace.wcm.services.repository.deleter;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.PortalPageTemplate;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.icm.jcr.Workspace;
import com.ibm.icm.jcr.nodetype.NodeType;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * This class is responsible for creating the delete order (s_deleteOrder)
 * 
 */
public class DeleteReferenceBuilder
{
    private static Logger s_log = WCMLogger.getLogger( DeleteReferenceBuilder.class );

    /**
     * The system workspace fetched at construction, used only for node type lookups in
     * buildReferenceInfo.
     */
    private Workspace m_workspace = null;

    /**
     * Stays null until a fully built list is assigned at the end of setupDeleteOrder, so readers
     * see either null or a complete list.
     */
    private static List<DeleteTypeInfo> s_deleteOrder = null;

    /**
     * Read by buildReferenceInfo only for node types that are not web components, so it must be
     * filled before the first reference is built.
     */
    private static final List<String> LIBRARY_CMPNTS_ONLY = new ArrayList<String>( 5 );
    
    /**
     * build the delete order and populate the s_deleteOrder structure - this only called once
     */
    private synchronized static void setupDeleteOrder()
    {
        // Rechecked under the class lock so that two threads entering from getDeleteOrder build
        // the list only once and do not add the two entries below twice.
        if (s_deleteOrder == null) 
        {
            // These must be added before any buildReferenceInfo call, because that method reads
            // this list.
            LIBRARY_CMPNTS_ONLY.add( "ibmcontentwcm:menuElement" );
            LIBRARY_CMPNTS_ONLY.add( "ibmcontentwcm:navigatorElement" );
            
            // need an instance of this class in order to build the reference infos
            final DeleteReferenceBuilder sampleBuilder = new DeleteReferenceBuilder();
            DeleteTypeInfo info = null;
            // Entries go into a local list and are published only when complete.
            final List<DeleteTypeInfo> newRefInfo = new ArrayList<DeleteTypeInfo>();
            
            // style
            info = new DeleteTypeInfo( Style.class );
            // The third argument marks the reference as nested, so its query can match element
            // nodes deeper than a direct child of the content or site area.
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:authoringTemplate", "ibmcontentwcm:elementTemplatesReferences", true ) );
            // The two-argument overload builds a reference with isNested set to false.
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:siteArea", "ibmcontentwcm:presentationStyleMap" ) );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:presentationTemplate", "ibmcontentwcm:linkedDoc" ) );
            
            newRefInfo.add( info );
            
            // cmpnt
            info = new DeleteTypeInfo( Cmpnt.class );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:webContent", "ibmcontentwcm:linkedDoc" ) );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:resourceElement", "ibmcontentwcm:libraryResourceCmpnt" ) );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:elementReference", "ibmcontentwcm:sourceContent" ) );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:htmlElement", "ibmcontentwcm:references", true ) );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:richTextElement", "ibmcontentwcm:references", true ) );
            newRefInfo.add( info );
            
            // SiteArea - only used as parent info of Content; its references are cleared with the cmpnt ones
            final DeleteTypeInfo siteAreaDeleteTypeInfo = new DeleteTypeInfo( SiteArea.class );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:authoringTemplate", "ibmcontentwcm:allowedParents" ) );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:siteArea", "ibmcontentwcm:linkedDoc" ) );
               
            // Content
            info = new DeleteTypeInfo( Content.class );       
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:linkElement", "ibmcontentwcm:contentRef" ) );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:webContentLink", "ibmcontentwcm:reference" ) );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:siteArea", "ibmcontentwcm:defaultContent" ) );
            // SiteArea is not added to the order itself; it is reached only as a parent info of
            // Content.
            info.addParentInfo( siteAreaDeleteTypeInfo );       
            
            newRefInfo.add( info );
            
            // ContentTmpl
            info = new DeleteTypeInfo( ContentTemplate.class );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:authoringTemplate", "ibmcontentwcm:linkedDoc" ) );
            newRefInfo.add( info );
            
            // SiteAreaTmpl
            info = new DeleteTypeInfo( SiteAreaTemplate.class );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:authoringTemplate", "ibmcontentwcm:linkedDoc" ) );
            newRefInfo.add( info );
            
            // PortalPageTmpl
            info = new DeleteTypeInfo( PortalPageTemplate.class );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:authoringTemplate", "ibmcontentwcm:linkedDoc" ) );
            newRefInfo.add( info );
            
            // Taxonomy
            info = new DeleteTypeInfo( Taxonomy.class );
            info.addReferenceToClear( sampleBuilder.buildReferenceInfo( "ibmcontentwcm:webCategory", "ibmcontentwcm:linkedDoc" ) );
            newRefInfo.add( info );
            
            // Workflow
            info = new DeleteTypeInfo( Workflow.class );
            // The workflow types have no references to clear, but their entries still fix their
            // place at the end of the order.
            newRefInfo.add( info );
            
            // WorkflowStage
            info = new DeleteTypeInfo( WorkflowStage.class );
            newRefInfo.add( info );
            
            // WorkflowAction
            info = new DeleteTypeInfo( WorkflowAction.class );
            newRefInfo.add( info );
            s_deleteOrder = newRefInfo;
        }
    }
    
    /**
     * @return List <DeleteTypeInfo> a list of delete order objects
     */
    public static List<DeleteTypeInfo> getDeleteOrder()
    {
        // Lock-free fast path; the synchronized method repeats the null check before building.
        if (s_deleteOrder == null)
        {
            setupDeleteOrder();
        }
        return s_deleteOrder;
    }
    
    /**
     * package-private constructor - only used to build the actual order
     */
    DeleteReferenceBuilder()
    {
        // Every buildReferenceInfo call made during setup goes through this one instance and its
        // workspace.
        m_workspace = (Workspace) ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
    }
    
    /**
     * put together a reference information
     * 
     * @param nodetype name
     * @param property
     * 
     * @return ReferenceInformation
     */
    private ReferenceInformation buildReferenceInfo( String nodetype,
                                                     String property )
    {
        // Delegates with isNested false.
        return buildReferenceInfo( nodetype, property, false );
    }

    private ReferenceInformation buildReferenceInfo( String nodetype,
                                                     String property,
                                                     boolean isNested )
    {
        // All three flags default to false and stay false if the node type cannot be found.
        boolean isMulti = false;
        boolean isElement = false;
        boolean isLibCmpntOnly = false;

        try
        {
            // node types that are not web components are treated as elements
            NodeType nt = m_workspace.getNodeTypeManager().getNodeType( nodetype );
            // Types that are not web components are treated as elements, whose references are
            // searched under content and site area nodes.
            if (!nt.instanceOfNodeType( "ibmcontentwcm:webComponent" ))
            {
                isElement = true;
                
                // For example, "ibmcontentwcm:menuElement" is not a web component, so both
                // isElement and isLibCmpntOnly become true, and its queries then skip site areas.
                isLibCmpntOnly = LIBRARY_CMPNTS_ONLY.contains( nodetype );
            }

            // Reads from the property definition whether the referencing property holds several
            // values.
            isMulti = nt.getPropertyDef( property ).isMultiple();
        }
        catch (NoSuchNodeTypeException nte)
        {
            // Only NoSuchNodeTypeException is handled here: a warning with an empty message is
            // logged, and the reference is still built with isElement, isLibCmpntOnly and isMulti
            // all false.
            if (s_log.isLoggable( Level.WARNING ))
            {
                s_log.log( Level.WARNING, "", nte );
            }
        }

        // Combines the derived flags with the caller's nodetype, property and isNested values.
        ReferenceInformation ref = new ReferenceInformation( nodetype, property, isMulti, isElement, isLibCmpntOnly, isNested );
        
        return ref;
    }

}
