package com.ibm.workplace.wcm.jcr.copy.handler;

import com.selmevio.children.ChildPosition;
import com.selmevio.history.LogEntry;
import com.selmevio.history.LogEntryType;
import com.selmevio.pluto.workflow.Workflow;
import com.ibm.icm.jcr.BinaryValue;
import com.ibm.icm.jcr.CopiedNodeHandler;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.control.SecurityControlTransformer;
import com.ibm.workplace.wcm.jcr.copy.BranchCopyUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.CopyOptions;
import com.ibm.workplace.wcm.services.content.PositioningEngine;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.AuthorPrincipalInformation;
import com.obvelix.connect.wmmcomms.CreatorPrincipalInformation;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.Value;

/**
 * This implementation of CopiedNodeHandler is used to perform the extra steps 
 * after copying a branch or component in WCM. 
 *
 */
public class CopiedNodeHandlerImpl
		implements CopiedNodeHandler
{
    private static final String LOG_CLASS = CopiedNodeHandlerImpl.class.getName();
    private static Logger s_log = WCMLogger.getLogger(CopiedNodeHandlerImpl.class);

    /**
     * The map retaining the old path->set(uuid) info for all exported nodes
     */
    private final Map<String, Set<String>> m_copiedTree;
    
    /**
     * The path to where the existing nodes will be imported
     */
    private final String m_parentPath;
    
    /**
     * The existing root path for the nodes that we're exporting
     */
    private final String m_existingRootPath;
    
    /**
     * The name given to the root node
     */
    private final String m_newRootName;

    /**
     * The newly generated UUID for the root of the nodes being imported
     */
    private String m_newRootUuid;
    
    /**
     * The project Uuid for copy/move action
     */
    private String m_projectUuid;
    
    /**
     * The new creator for exported nodes
     */
    private PrincipalInformation m_creator;
    
    /**
     * The new author for exported nodes. This overrides any authors on the original item
     */
    private List<PrincipalInformation> m_authors;
    
    /**
     * The new title for exported nodes. This overrides any title on the original item
     */
    private String m_newRootTitle = null;

    /**
     * For text provider. 
     *   Set to true if m_rootTitleTextProviderKey/Name should be cleared on root node.
     */
    private boolean m_clearRootTitleTextProvider = false;
    
    /**
     * For text provider. 
     *   Contains the text name for the supplied title. (e.g., "ibmcontentwcm")
     */
    private String m_rootTitleTextProviderName = null;
    
    /**
     * For text provider. 
     *    Contains the text key for the supplied title.
     */
    private String m_rootTitleTextProviderKey = null;

   /**
    * For Projects. Contains the workflow Map to advance
    */
    private Map<String, Workflow> m_workflowMap;
    
    /**
     * The new position for the node import. If this value is changed, this is the actual order number
     * given to the repository.
     */
    private double m_position = -1;
    
    /**
     * Indicates whether the position was calculated from an unspecified ChildPosition.
     * Only then is m_position written to the root node.
     */
    private boolean m_positionDefined = false;
    
    /*
     * The target nodes that need the PAC refresh. This is a subset of the original exported nodes.
     */
    private Set<String> m_updateSecurityRequired = new HashSet<String>();

    /*
     * This is a map that maps the content UUID to the content link UUIDs that reference it.
     */
    private Map<String, List<String>> m_contentLinksImportedByContentUUID = new HashMap<String, List<String>>();;
    
    /**
     * Constructor
     * @param p_parentPath the parent for the node being copied
     * @param p_existingRootPath the existing root path
     * @param p_copyOptions the copy options
     */
    public CopiedNodeHandlerImpl(String p_parentPath, String p_existingRootPath, CopyOptions p_copyOptions )
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "CopiedNodeHandlerImpl(p_parentPath, p_existingRootPath, p_copyOptions)", new Object[] { p_parentPath, p_existingRootPath, p_copyOptions });
        }
        // The copied tree and workflow map start empty and are handed out live through their
        // getters. Changes made through the getters change this handler's state.
        m_copiedTree = new HashMap<String, Set<String>>();
        m_parentPath = p_parentPath;
        m_workflowMap = new HashMap<String, Workflow>();
        m_existingRootPath = p_existingRootPath;
        
        if (p_copyOptions != null)
        {
            m_newRootName = p_copyOptions.getNewName();
            m_projectUuid = p_copyOptions.getProjectUuid();
            m_newRootUuid = p_copyOptions.getItemOverrideUuid();
            if (p_copyOptions.getCreator() != null)
            {
                this.m_creator = p_copyOptions.getCreator();
            }
            if(p_copyOptions.getAuthors() != null)
            {
                this.m_authors = p_copyOptions.getAuthors();
            }
            if(p_copyOptions.getChildPosition() != null)
            {
                ChildPosition childPosition_ = p_copyOptions.getChildPosition();
                if(childPosition_.isSpecified())
                {
                    // A specified position is stored but m_positionDefined stays false, so
                    // updateCopiedNode never writes it to the root node. Only a position
                    // calculated by the PositioningEngine is written.
                    m_position = childPosition_.getSpecifiedPosition();
                }
                else
                {
                    try
                    {
                        // Calculate the position from the child position
                        m_position = PositioningEngine.getInstance().calculatePosition(p_copyOptions.getChildPosition());
                        m_positionDefined = true;
                    }
                    catch(RepositoryException e)
                    {
                        // If the calculation fails, the failure is logged only at FINE. m_position
                        // stays -1 and m_positionDefined stays false, so the copied root keeps
                        // whatever position it was copied with.
                        Trace.log(LOG_CLASS, Level.FINE, e.getMessage(), e);
                    }
                }
            }
            
            // setup the new title, text provider name and text provider key definitions
            m_newRootTitle = p_copyOptions.getNewTitle();
            m_clearRootTitleTextProvider = p_copyOptions.isClearingTextProvider();
            m_rootTitleTextProviderName = p_copyOptions.getTitleTextProviderName();
            m_rootTitleTextProviderKey = p_copyOptions.getTitleTextProviderKey();
        }
        else
        {
            // The final field m_newRootName must be assigned in both branches. The title and text
            // provider fields keep their declared defaults of null and false.
            m_newRootName = null;
            m_projectUuid = null;
            m_newRootUuid = null;
            m_creator = null;
            m_authors = null;
        }
        
        Trace.exiting(LOG_CLASS, "CopiedNodeHandlerImpl(p_parentPath, p_existingRootPath, p_copyOptions)");
    }
    
    /**
     * Getter for the copied tree
     * @return the copied tree map
     */
    public Map<String, Set<String>> getCopiedTree()
    {
        return m_copiedTree;
    }

    /**
     * Getter for the newly generated root uuid of the nodes being imported
     * @return the uuid of the root
     */
    public String getNewRootUuid()
    {
        return m_newRootUuid;
    }

    /**
     * Getter for the import parent path
     * @return the path of the parent
     */
    public String getParentPath()
    {
        return m_parentPath;
    }

    /**
     * Getter for the name of the new root node
     * @return the new name
     */
    public String getNewRootName()
    {
        return m_newRootName;
    }

    /**
     * Setter for the newly generated root uuid
     * @param p_rootUuid the root UUID to set
     */
    public void setNewRootUuid(String p_rootUuid)
    {
        this.m_newRootUuid = p_rootUuid;
    }

    /**
     * The CopiedNodeHandler interface's callback method.  Changes the properties of the copied node to reflect
     * the proper values.
     * 
     * @see com.ibm.icm.jcr.CopiedNodeHandler#updateCopiedNode(javax.jcr.Node)
     */
    public void updateCopiedNode(Node p_node)
    {
        // The FINEST check is read once, so changing the log level while a node is handled does
        // not affect that node.
        boolean traceOn_ = s_log.isLoggable(Level.FINEST);
        // Get the library for the Node. This will be used during copiedNode handling
        LibraryService libraryService_ = WCMServiceManager.getService(LibraryService.class);
        // The library lookup is outside the try block, so any exception it throws propagates to
        // the caller instead of being logged.
        Library library_ = libraryService_.getLibraryForNode(p_node);
        Locale defaultLocale_ = library_.getBaseLocale();
        
        try
        {
            
            // Update the properties of the current node.
            if (traceOn_)
                s_log.log(Level.FINEST, "******** Handling copied branch node -  name: " + p_node.getName() + "  uuid: " + p_node.getUUID());
            
            if ( p_node.hasProperty("icm:language") ) {
                Property prop = p_node.getProperty("icm:language");                
                if( prop != null) {
                    Value v = prop.getValue();   
                    // A missing, empty or whitespace-only language is replaced with the library's
                    // base locale string, for example "en_US". A non-blank language is kept.
                    if (v == null ||  v.getString().trim().length() == 0) {
                        prop.setValue(defaultLocale_.toString());
                    } 
                }                
                if (traceOn_)
                    s_log.log(Level.FINEST, "Setting the property " + "icm:language" + "  to " + p_node.getProperty("icm:language"));
            }
                        
            // Point the library UUID at the node's library
            if ( p_node.hasProperty("ibmcontentwcm:libraryUuid") ) {
                
                Property prop = p_node.getProperty("ibmcontentwcm:libraryUuid");
                
                if( prop != null) {
                    // The library UUID is set to the library that now holds the node, so an item
                    // copied into another library no longer points at its source library.
                    prop.setValue(library_.getId());
                }
               
                if (traceOn_)
                    s_log.log(Level.FINEST, "Setting the property " + "ibmcontentwcm:libraryUuid" + "  to " + p_node.getProperty("ibmcontentwcm:libraryUuid"));
            }
            
            // The creator is overwritten only where the property already exists. It is never added
            // to a node that lacks it.
            if( m_creator != null && p_node.hasProperty("icm:creator"))
            {
                if (traceOn_)
                    s_log.log(Level.FINEST, "Setting the property " + "icm:creator" + "  to " + m_creator.getDistinguishedName());
                
                Property creator_ = p_node.getProperty("icm:creator");
                creator_.setValue(m_creator.getDistinguishedName());
            }
 
            if( m_authors != null && p_node.hasProperty("icm:authors"))
            {
                // Authors are passed through a HashSet, so duplicate principals are dropped and
                // the stored order is not guaranteed to match the list.
                String[] valueArray_ = DataLayerManager.getTransformerUtils().explodePrincipalInformationSet(new HashSet<PrincipalInformation>(m_authors));
                
                if (traceOn_){
                    for( int i = 0; i < valueArray_.length; i++ )
                    {
                        s_log.finest("Setting Node '" + "icm:authors" + "' to " + valueArray_[i]);
                    }
                }
                
                // Set the attribute
                p_node.setProperty("icm:authors", valueArray_, PropertyType.STRING);
            }            
            
            // Reset the history sequence
            if( p_node.hasProperty("ibmcontentwcm:historySequence"))
            {
                Property historySequence_ = p_node.getProperty("ibmcontentwcm:historySequence");
                // A copied item's history sequence restarts at 1, or at 0 for prototypes.
                int initialSequence_ = 1;
                
                // The prototype nodes start at sequence 0, so we'll reset it here
                if( RepositoryServiceUtils.isPrototype(p_node) )
                {
                    initialSequence_ = 0;
                }
                
                historySequence_.setValue(initialSequence_);
            }
            
            // The copied history is replaced by one DOCUMENT_CREATED entry written by the new
            // creator. If createXMLBlob returns null, the original log entries are left in place.
            if( m_creator != null && p_node.hasProperty("ibmcontentwcm:historyLogEntries"))
            {
                Property historyLogEntries_ = p_node.getProperty("ibmcontentwcm:historyLogEntries");
                final LogEntry logEntry_;
                // The entry uses the JVM default locale, not the library base locale used for
                // icm:language.
                logEntry_ = new LogEntry(new Date(), m_creator, Locale.getDefault(), LogEntryType.DOCUMENT_CREATED, new Object[] { m_creator.getDisplayName()});
                // Initialize the history log
                List<LogEntry> logEntryList_ = new ArrayList<LogEntry>(1);
                logEntryList_.add(logEntry_);

                InputStream historyLogStream_ = DataLayerManager.getTransformerUtils().createXMLBlob(10240, logEntryList_);
                
                if( historyLogStream_ != null )
                {                    
                    Value historyLog_ = new BinaryValue(historyLogStream_,"application/octet-stream");
                    historyLogEntries_.setValue(historyLog_);
                }
            }
    
            // Copied Project properties
            if(getProjectUuid() != null)
            {
                BranchCopyUtils.setPropertiesForProject(p_node, getProjectUuid(), getWorkflowMap());
            }
            
            // Only the root of the copied branch gets the new UUID, name, title, text provider and
            // position. Descendants keep their own values.
            if (BranchCopyUtils.isRootNode(p_node, getParentPath()))
            {
                // Make sure that the UUID is correct
                setNewRootUuid( p_node.getUUID() );
                setRootNodeProperties(p_node);
                
                if(isPositionDefined())
                {
                    double position_ = getPosition();
                    if(position_ == Double.NEGATIVE_INFINITY)
                    {
                        // Infinite positions are replaced by finite values
                        position_ = Double.MIN_VALUE;
                    }
                    else if(position_ == Double.POSITIVE_INFINITY)
                    {
                        position_ = Double.MAX_VALUE;
                    }
                    
                    if(traceOn_)
                        s_log.log(Level.FINEST, "Setting the property " + "ibmcontentwcm:position" + "  to " + position_);
                    
                    p_node.setProperty("ibmcontentwcm:position", position_);
                }

            }

            // Calculate the tree
            BranchCopyUtils.calculateTree(p_node, getCopiedTree(), false);

            // Persist the changes
            p_node.save();
            
            // Track the nodes whose PAC has to be refreshed
            if( m_authors == null  &&  m_creator == null){ // no author or creator info exists, nothing to fix later.
                return;
            }
            // A node already flagged is not checked again. Its content link entry is also not
            // recorded a second time.
            if ( m_updateSecurityRequired.contains(p_node.getUUID()) ){ // no need to re-add, its already on the list.
                return;
            }
           
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "Processing node {0} for virtual princpals that will require PAC to be refreshed.",p_node.getUUID());
            
            // Content links are not checked here. Each link is recorded under the UUID of the
            // content it references. They are resolved in getItemsRequiringPACUpdate, because the
            // referenced content may be handled after the link.
            if( p_node.isNodeType("ibmcontentwcm:webContentLink")){
                
                 if( p_node.hasProperty("ibmcontentwcm:referenceUuid") ){
                     String referenceUuid = p_node.getProperty("ibmcontentwcm:referenceUuid").getString();
                     List<String> updateList = m_contentLinksImportedByContentUUID.get(referenceUuid);
                     if( updateList == null){
                         updateList = new ArrayList<String>();
                         updateList.add(p_node.getUUID());
                         m_contentLinksImportedByContentUUID.put(referenceUuid, updateList);
                     }else{
                         updateList.add(p_node.getUUID());
                     }
                 }
                 
             }else{      
                 // Prototype nodes return here and are never flagged for a PAC refresh, even when
                 // their access holds a creator or author principal.
                 if( p_node.hasProperty("ibmcontentwcm:isPrototype") && p_node.getProperty("ibmcontentwcm:isPrototype").getBoolean()){
                     // prototypes are not flagged for a PAC refresh
                     return; 
                 }
                 // add the node if its effective access holds a creator or author principal
                 if( p_node.hasProperty("ibmcontentwcm:effectivePermissions") ) {
                     SecurityControlTransformer scTransformer = new SecurityControlTransformer();
                     for(PrincipalInformation pi:scTransformer.implode(p_node).getEffective().getEffectiveUserAccess() ){ 
                         // One creator or author principal is enough to flag the node, so the loop
                         // stops at the first match.
                         if( pi instanceof CreatorPrincipalInformation || pi instanceof AuthorPrincipalInformation){
                             if (s_log.isLoggable(Level.FINEST))
                                 s_log.log( Level.FINEST, "Will refresh PAC data for {0}", p_node.getUUID() );
                             m_updateSecurityRequired.add(p_node.getUUID());
                             break;
                         }
                     }
                  }
             }
        } 
        catch (PathNotFoundException e)
        {
            Trace.error(this.getClass(), "Copied node update failed", e);
        }
        catch (javax.jcr.RepositoryException e)
        {
            Trace.error(this.getClass(), "Copied node update failed", e);
        }
        
    }

    /**
     * Sets the new name, title and text provider properties on the root node
     * @param p_node the node to update
     * @throws javax.jcr.RepositoryException 
     */
    private void setRootNodeProperties(Node p_node) throws javax.jcr.RepositoryException
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(LOG_CLASS, "setRootNodeProperties(p_node)", new Object[]{p_node});
        
        // The root check repeats the caller's test. Called on any other node, this method changes
        // nothing.
        if (BranchCopyUtils.isRootNode(p_node, getParentPath()))
        {
            if( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Updating the node" + p_node.getName() + " with uuid " + p_node.getUUID() + ".");
            
            if (getNewRootName() != null)
            {
                // The label is forced to match the name.
                
                ((com.ibm.icm.jcr.Node)p_node).setProperty("ibmcontentwcm:name", getNewRootName(), 
                        PropertyType.STRING, true);
                ((com.ibm.icm.jcr.Node)p_node).setProperty("icm:label", getNewRootName().toLowerCase(Locale.ENGLISH), 
                        PropertyType.STRING, true);

                if ( s_log.isLoggable(Level.FINEST) ) {
                    s_log.finest(
                    "Property: " + "ibmcontentwcm:name" + 
                    " with value " + getNewRootName());
                    s_log.finest(
                            "Property: " + "icm:label" + 
                            " with value " + getNewRootName());
                }
            }
            
            // if provided, set the "icm:title" property
            if (getNewRootTitle() != null) {
                p_node.setProperty("icm:title", getNewRootTitle(), 
                        PropertyType.STRING);
                if ( s_log.isLoggable(Level.FINEST) ) {
                    s_log.finest(
                    "Property: " + "icm:title" + 
                    " with value " + getNewRootTitle()); 
                }
            }

            // typed null so that the String overload of setProperty is used
            String NULL_STRING = null;
            
            // if requested, clear the text provider key and name
            if(isClearRootTitleTextProvider()) {
                
                // clear the provider key, if present, then the provider name
                if (p_node.hasProperty("ibmcontentwcm:titleTextProviderKey")) {
                    p_node.setProperty("ibmcontentwcm:titleTextProviderKey", NULL_STRING);
                }
                // The key is cleared only if it already exists, but the name is cleared every
                // time. Clearing runs before the supplied key and name are set, so a supplied
                // value still wins when clearing is also requested.
                p_node.setProperty("ibmcontentwcm:titleTextProviderName", NULL_STRING);
                if ( s_log.isLoggable(Level.FINEST) ) {
                    s_log.finest(
                    "Clearing Property: " + "ibmcontentwcm:titleTextProviderKey" + 
                    " with value " + NULL_STRING);
                    s_log.finest(
                    "Clearing Property: " + "ibmcontentwcm:titleTextProviderName" + 
                    " with value " + NULL_STRING);        
                }                
            }
            // The supplied key is written even when clearing is not requested, replacing any
            // copied key.
            if (getRootTitleTextProviderKey() != null) {
                // Set the text provider key
                p_node.setProperty("ibmcontentwcm:titleTextProviderKey", getRootTitleTextProviderKey(), 
                        PropertyType.STRING);
                if ( s_log.isLoggable(Level.FINEST) ) {
                    s_log.finest(
                    "Property: " + "ibmcontentwcm:titleTextProviderKey" + 
                    " with value " + getRootTitleTextProviderKey());        
                }
            }
            if (getRootTitleTextProviderName() != null) {
                // Set the text provider name
                p_node.setProperty("ibmcontentwcm:titleTextProviderName", getRootTitleTextProviderName(), 
                        PropertyType.STRING);
                if ( s_log.isLoggable(Level.FINEST) ) {
                    s_log.finest(
                    "Property: " + "ibmcontentwcm:titleTextProviderName" + 
                    " with value " + getRootTitleTextProviderName());        
                }
            }
        }
        
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(LOG_CLASS, "setRootNodeProperties(p_node)");
    }
    
    /**
     * The project Uuid for copy/move action
     * @return Project uuid
     */
    public String getProjectUuid()
    {
        return  m_projectUuid;
    }
    
    /**
     * This allows the CopiedNodeHandler to know the root of the path to be exported.
     * @return Path root for exported nodes.
     */
    public String getExistingRootPath()
    {
        return m_existingRootPath;
    }

    /**
     * This returns the live map that is passed to BranchCopyUtils.setPropertiesForProject for
     * every node in a project copy.
     */
    public Map<String, Workflow> getWorkflowMap()
    {
        return m_workflowMap;
    }
    public double getPosition()
    {
        return m_position;
    }

    /**
     * This is true only when the position came from an unspecified ChildPosition and the
     * calculation succeeded.
     */
    public boolean isPositionDefined()
    {
        return m_positionDefined;
    }

    /**
     * This must run after every copied node has been handled, or links to content flagged later
     * are missed. It adds the links to the live set and returns that set, not a copy. Repeated
     * calls are harmless because the set ignores duplicates.
     */
    public Set<String> getItemsRequiringPACUpdate()
    {
        /*
         * Content links whose referenced content was flagged for a PAC update
         * are flagged as well.
         */
        for( String contentUuid : m_contentLinksImportedByContentUUID.keySet()){
            if( m_updateSecurityRequired.contains(contentUuid)){
                List<String> links = m_contentLinksImportedByContentUUID.get(contentUuid);
                // Add all the links that reference this content
                m_updateSecurityRequired.addAll(links);
            }
        }
        
        return m_updateSecurityRequired;
    }

    /**
     * Returns the value of the supplied title
     */
    public String getNewRootTitle()
    {
        return m_newRootTitle;
    }

    /**
     * Returns the boolean indicating if the new root title should have the text provider values cleared on root node.
     */
    public boolean isClearRootTitleTextProvider()
    {
        return m_clearRootTitleTextProvider;
    }

    /**
     * Returns the TextProvider:name value of the supplied title
     */
    public String getRootTitleTextProviderName()
    {
        return m_rootTitleTextProviderName;
    }

    /**
     * Returns the TextProvider:key value of the supplied title
     */
    public String getRootTitleTextProviderKey()
    {
        return m_rootTitleTextProviderKey;
    }
    
    /**
     * The CopiedNodeHandler interface's callback method.  Return the UUID to use when creating the 
     * copied node.  Return null to use the UUID that the node being copied has.
     * 
     * @see com.ibm.icm.jcr.CopiedNodeHandler#changeUUID(java.lang.String, java.lang.String)
     */
    public String changeUUID(String p_nodeTypeName, String p_originalPath)
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CopiedNodeHandlerImpl.class.getName(), "changeUUID", new Object[] { p_nodeTypeName, p_originalPath });
        
        String result = null;
        
        // Only the node copied from the existing root path gets the override UUID. Every other
        // node gets null and so keeps its original UUID. With no override set, no UUID is changed.
        if (null != getNewRootUuid() && null != p_originalPath && p_originalPath.equals(getExistingRootPath()))
        {
            result = getNewRootUuid();
        }
        
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CopiedNodeHandlerImpl.class.getName(), "changeUUID", result);
        
        return result;
    }
    
}
