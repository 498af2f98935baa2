package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.serialization.SerializationUtil;
import com.ibm.icm.jcr.serialization.handler.ext.AbstractDocLibNodeContentHandler;
import com.ibm.icm.jcr.serialization.handler.ext.AbstractNodeContentHandler;
import com.ibm.icm.jcr.serialization.handler.ext.AbstractWPSBatchNodeContentHandler;
import com.ibm.portal.um.Principal;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.ac.ResourceTypeNotFoundException;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Import handler that runs node names and parent paths through the ReferenceHandler, remembers the
 * first workspace it resolves a parent in, and lets nodes import even when a principal they
 * reference cannot be found.
 */
@SuppressWarnings({"unchecked"})
public class DefaultNodeContentHandler extends AbstractWPSBatchNodeContentHandler
{
  // The class logger.
  private static Logger s_log = WCMLogger.getLogger(DefaultNodeContentHandler.class);

  private ReferenceHandler m_refHandler;
  private static final int DEFAULT_MAX_NODES_ADEED = 50;
  
  // the number of nodes that have been created since the last batch save
  private int m_nodesAdded = 0;
  
  // the first workspace that was used to create a node.  this
  // is the one that we will use to do the final save.
  private Workspace m_firstUsedWorkspace;

  // Replaces the superclass's access and system-view handlers with the inner classes below. The
  // reference handler is used without a null check by getNodeName and getParentNode, so it must
  // not be null.
  public DefaultNodeContentHandler(ReferenceHandler p_refHandler)
  {
    super();
    accessContentHandler = new TemplateWPSAccessContentHandler();
    sysViewContentHandler = new DefaultNodeContentHandler.SysViewContentHandler();
    m_refHandler = p_refHandler;
  }

  

  /**
   * Referencing and linking requires a translation of the node name
   *
   * @param parentNode
   * @param name
   * @return
   */
  protected String getNodeName(Node parentNode, String name)
  {
    if (s_log.isLoggable(Level.FINE))
      s_log.log(Level.FINE, "getNodeName: parentNode:"+parentNode.getPath() + " name:"+ name);
    // The result may differ from the name asked for. Callers compare the two to decide whether
    // sv:name has to be rewritten.
    return m_refHandler.translateNodeName(parentNode, name);
  }
  
  // The path is translated before the superclass looks it up, so export-set paths resolve to their
  // place in the target repository.
  @Override
  protected Node getParentNode(Workspace p_workspace, String p_parentPath)
  throws RepositoryException
  {
    Node parent = null;
    
    if (s_log.isLoggable(Level.FINE))
      s_log.log(Level.FINE, "getParentNode: parentPath:" + p_parentPath);
    
    // get the parent path from the reference handler
    String parentPath = m_refHandler.translatePath(p_workspace, p_parentPath);

    // call our super class to actually get the parent node
    parent = super.getParentNode(p_workspace, parentPath);
    
    // Only the first resolved parent's workspace is kept and later calls never replace it.
    // saveFirstNode saves through this workspace.
    if (m_firstUsedWorkspace == null) {
      m_firstUsedWorkspace = parent.getWorkspace();
    }

    return parent;
  }

  public class SysViewContentHandler extends AbstractNodeContentHandler.SysViewContentHandler
  {
    public SysViewContentHandler()
    {
      super(DefaultNodeContentHandler.this);

    }

    protected void startSysViewElement(String p_uri, String p_localName, String p_qName, Attributes p_attrs) throws SAXException
    {
      // need to override node names to support referencing of nodes within the import set
      // also if name conflict resolution changes the name of the node we need to update the
      // sv:name attribute accordingly.
      if (p_qName.equals("sv:node"))
      {
        // The current node is passed as the parent for the name translation.
        String svName = p_attrs.getValue("sv:name");
        String nodeName = DefaultNodeContentHandler.this.getNodeName(getCurrentNode(), svName);
        // Attributes are copied only when the name actually changed; otherwise the parser's own
        // Attributes go through untouched.
        if (!nodeName.equals(svName))
        {
          p_attrs = AbstractDocLibNodeContentHandler.replaceSVNameInAttributes(p_attrs, nodeName);
        }

      }

      // This must stay after the rewrite so the superclass creates the node under the translated
      // name.
      super.startSysViewElement(p_uri, p_localName, p_qName, p_attrs);
    }


    /**
     * This method creates a new node and sets its type. If a subnode of the same name already exist, it will be
     * *REPLACED*. The resulting node becomes the current one.
     *
     * @param nodeType
     * @throws RepositoryException
     */
    protected void createNode(String nodeType) throws RepositoryException
    {
      if (s_log.isLoggable(Level.FINE))
        s_log.log(Level.FINE, "******** createNode :" + nodeType);
      // Counts every node this handler creates.
      m_nodesAdded++;
      // in order to be able to import the dynamic nodes even if they are not defined in the
      // target repository we load the node type now.
      AbstractDocLibNodeContentHandler.loadDynamicNodeType(getParentNode().getWorkspace(), nodeType, DefaultNodeContentHandler.this.getParameters());

      // Must follow the dynamic type load above, or creation would depend on the type already
      // being defined in the target.
      super.createNode(nodeType);
      // if the current node has a UUID property we store it for the reference resolution at the end
      if (getCurrentNode().getUUID() != null)
      {
        DefaultNodeContentHandler.this.setCurrentUUID(getCurrentNode().getUUID());
        // if first level, add the node to the export import path map
        if (getCurrentNode().getDepth() - 1 == SerializationUtil.getDepth(m_refHandler.getImportContainingPath()))
        {
          if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "adding path to map - value : export path = " + m_refHandler.getExportCurrentFirstLevelPath() + "import path: " + getCurrentNode().getPath());
          // The node's parent sits at the depth of the import containing path. For example, with a
          // containing path at depth 2, a node at depth 3 qualifies. A later node with the same
          // export path replaces the earlier map entry.
          m_refHandler.getExportImportPathMap().put(m_refHandler.getExportCurrentFirstLevelPath(), getCurrentNode().getPath());
        }
      }
      if (s_log.isLoggable(Level.FINE))
        s_log.log(Level.FINE, "createNode : new Node created " + getCurrentNode() + " with UUID " + getCurrentNode().getUUID() + " nodes created since last save " + m_nodesAdded);

    }
    
    
    
  }
  
  
  /**
   * Creates a new access contenthandler with small modification to allow import of nodes if
   * the principal they are referencing is disabled or missing. A cached of users who could not be
   * located is maintained to speed up import
   */
  protected class TemplateWPSAccessContentHandler extends WPSAccessContentHandler
   {
     /**
      * Ids whose lookup found nothing. They are never looked up again for the life of this
      * handler.
      */
     Set m_missingUsers = new HashSet();
     /**
      * Ids that were found, mapped to the ACPrincipal created for them.
      */
     Map m_resolvedUsers = new HashMap();

     protected TemplateWPSAccessContentHandler()
     {
       super();
     }

     /**
      * This method is called to create a <code>Principal</code> object that will be used in a resource access control
      * list.
      * <br>p_resourceType: resource on which the privileges will apply.
      * <br>p_id: id that identifies the principal
      * @param p_id the id that identifies the <code>WPSPrincipal</code> that will be created.
      * @param p_resourceType the type of the resource that will be created.
      * @return the principal associated to the given name or null if the principal doesn't exist anymore
      * 
      */
     protected ACPrincipal createPrincipal(String p_id, String p_domain, String p_resourceType) throws com.ibm.icm.jcr.serialization.SerializationException
     {
       // Returns null for an unknown id, whether the lookup returned null or threw
       // PrincipalNotFoundException. Other authorization errors leave both caches unchanged and
       // propagate as SerializationException.
       String mn = "createPrincipal ";
       if (s_log.isLoggable(Level.FINER))
         s_log.log(Level.FINER, "createPrincipal: " + p_id + "," + p_resourceType);
       ACPrincipal principal = null;

       // has something happened since the last time we looked for this user and not found him
       if (m_missingUsers.contains(p_id) == false)
       {
           
         // A cache hit skips the user management service entirely.
         principal = (ACPrincipal) m_resolvedUsers.get(p_id);
         if (principal == null)
         {
           // have not already found this user, try to find him now => cache to get better performance
           try
           {
				// getPrincipal turns MemberNotFoundException into null, so that miss lands in the
				// else branch below, not in the catch.
				Principal find_principal = getPrincipal(p_id);
             boolean userExists = (find_principal != null ? true : false);
               if (s_log.isLoggable(Level.FINEST))
                   s_log.finest(mn + "user exists: " + userExists);
             if (userExists)
             {
               // the principal is always created from the object id of the found user
               principal = relDomainAccessControl.createPrincipal(find_principal.getObjectID());
               
               if (s_log.isLoggable(Level.FINEST)) {
                   s_log.finest (mn + "AC principal objectId: " + principal.getObjectID());
                   s_log.finest (mn + "puma principal objectId: " + principal.getObjectID());
               }
               
               // The cache key is the id passed in, not the object id of the found user.
               m_resolvedUsers.put(p_id, principal);
             }
             else
             {
               // not found, don't look for him again next time
               m_missingUsers.add(p_id);
             }
           }
           catch(PrincipalNotFoundException e)
           {
             // user not found
             if (s_log.isLoggable(Level.FINEST))
               s_log.log(Level.FINEST, p_id + " not found");
             m_missingUsers.add(p_id);
             // don't break just set principal to null
             principal = null;
           }
           catch(ResourceTypeNotFoundException e)
           {
             // The failure propagates and nothing is cached, so the next call for this id tries
             // the lookup again.
             throw new com.ibm.icm.jcr.serialization.SerializationException(e);
           }
           catch(AuthorizationDataException e)
           {
             throw new com.ibm.icm.jcr.serialization.SerializationException(e);
           }


         }
       }
       else
       {
         if (s_log.isLoggable(Level.FINEST))
           s_log.log(Level.FINEST, p_id + " previously not found. Skipping lookup");
       }

         if (s_log.isLoggable(Level.FINER))
           s_log.log(Level.FINER, "createPrincipal: result:" + principal);
       return principal;
     }
   }



  /**
   * Get the Principal object for the given group or user
   *
   * @param pName
   */
  private Principal getPrincipal(String pName)
  {
    String mn = "getPrincipal ";

    if (s_log.isLoggable(Level.FINEST))
      s_log.log(Level.FINEST, mn + "getting principal for: " + pName);

    Principal principal = null;
    try	{
        // The service is fetched on every call. Only MemberNotFoundException is caught; it yields
        // null, and any other exception propagates.
        UserManagementService userMgmntService = WCMServiceManager.getService(UserManagementService.class);
        principal = userMgmntService.findPrincipalByIdentifier(pName);
      }
      catch (MemberNotFoundException pe) 	{
        if (s_log.isLoggable(Level.FINER))
          s_log.log(Level.FINER, mn + "principal not found for dn name " + pName +
              "; error " + pe.getMessage());
      }

    return principal;
  }
  
  // Saves pending changes through the first workspace recorded by getParentNode. It only logs when
  // no parent was ever resolved or that workspace is no longer valid.
  public void saveFirstNode()
  throws RepositoryException
  {
    if (m_firstUsedWorkspace != null) {
      s_log.log(Level.FINER, "saving manually with workspace: " + m_firstUsedWorkspace.getName());
      // The cast requires the com.ibm.icm.jcr Workspace implementation; any other Workspace throws
      // ClassCastException.
      if (((com.ibm.icm.jcr.Workspace)m_firstUsedWorkspace).isValid()) {
        m_firstUsedWorkspace.save();
      }
      else {
        s_log.info("saveFirstNode invalid workspace: " + m_firstUsedWorkspace);
      }
    }
    else {
      s_log.warning("saveFirstNode firstUsedWorkspace workspace is null.");
    }
  }


  protected void bindToWorkspace(String p_workspaceName) throws RepositoryException
  {
     // no-op     
  }
}
