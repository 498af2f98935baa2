package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.RepositoryPermissionsException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.VirtualPrincipal;
import com.obvelix.connect.wmmcomms.VirtualUserHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;

/**
 * A <code>SetNodePermissions</code> instance is retrievable through getStep() and
 * allows, in proper use, the setting of permissions on a node.
 *
 */
public class SetNodePermissions extends AbstractTransactionStep
{
    /**
     * Uses the full class name for entering and exiting trace, while the other step passes a short
     * literal.
     */
    private static final Logger s_log = WCMLogger.getLogger(SetNodePermissions.class); // Tracing
    private static final String CLASSNAME = SetNodePermissions.class.getName();

    /**
     * <code>NodePermissionEntry</code> is an inner class that is used as a holder for information
     * about the entries that are to be associated with this node. It also resolves each
     * non-virtual Principal referred to when it is created.
     */
    private static class NodePermissionEntry
    {
        private Node                        m_node                = null;
        private PermissionEntry             m_permissionEntry     = null;
        private SecurityInheritanceOptions  m_inheritanceOptions  = null;
        private SecurityPropagationOptions  m_propagationOptions  = null;
        private VirtualUserHolder           m_virtualUsers        = null;

        /**
         * Create an instance of a <code>NodePermissionEntry</code>.
         *
         * @param node The node associated with this <code>NodePermissionEntry</code>.
         * @param permissionEntry The <code>PermissionEntry</code>
         * @param inheritanceOptions
         * @param propagationOptions
         * @param virtualUsers
         */
        public NodePermissionEntry(Node node,
                                   PermissionEntry permissionEntry,
                                   SecurityInheritanceOptions inheritanceOptions,
                                   SecurityPropagationOptions propagationOptions,
                                   VirtualUserHolder virtualUsers)
        {
          // Principals are resolved here, when the entry is added, not when the step executes. A
          // null permission entry or virtual user holder skips resolution, but the entry is still
          // stored and passed on as null.
          m_node = node;
          m_permissionEntry = permissionEntry;
          m_inheritanceOptions = inheritanceOptions;
          m_propagationOptions = propagationOptions;
          m_virtualUsers = virtualUsers;
          // verify the real user and group entries.
          if (m_permissionEntry != null)
          {
              // compute the userIds at permission time
              computePrincipals(m_permissionEntry.getUserAccess());
              computePrincipals(m_permissionEntry.getPrivilegedUserAccess());
              computePrincipals(m_permissionEntry.getContributorAccess());
              computePrincipals(m_permissionEntry.getEditorAccess());
              computePrincipals(m_permissionEntry.getManagerAccess());
              computePrincipals(m_permissionEntry.getMarkupEditorAccess());
              computePrincipals(m_permissionEntry.getSecurityAdminAccess());
              computePrincipals(m_permissionEntry.getAdministratorAccess());

              if ( m_permissionEntry instanceof WorkflowPermission )
              {
                  // Approver access exists only on workflow permissions, so it is resolved only
                  // for that subtype.
                  computePrincipals( ((WorkflowPermission)m_permissionEntry).getApproverAccess() );
              }
          }
       
          // verify the virtual user entries.
          if (m_virtualUsers != null) {
              // These lists go through the same filter, so only their non-virtual members are
              // resolved.
              computePrincipals(m_virtualUsers.getAuthors());
              computePrincipals(m_virtualUsers.getOwners());
              computePrincipals(m_virtualUsers.getCreators());
          }
        }
        
        /**
         * Compute the users that are held in the collection.
         * @param users A collection of PrincipalInformation
         */
        private void computePrincipals(Collection<PrincipalInformation> users)
        {
          // ignore a null collection
          if (users != null)
          {
              for (PrincipalInformation principalInfo : users)
              {
                  // Virtual principals are skipped. For the rest, getPrincipal is called only for
                  // its effect, and its return value is discarded.
                  if (!(principalInfo instanceof VirtualPrincipal))
                  {
                      // resolve the principal now
                      principalInfo.getPrincipal();
                  }               
              }
          }
        }

        /**
         * Get the <code>Node</code> associated with this.
         *
         * @return Node
         */
        public Node getNode()
        {
            return m_node;
        }

        /**
         * Get the <code>PermissionEntry</code> associated with this.
         *
         * @return PermissionEntry
         */
        public PermissionEntry getPermissionEntry()
        {
            return m_permissionEntry;
        }

        /**
         * Get the SecurityInheritanceOptions enumerated type.
         *
         * @return SecurityInheritanceOptions
         */
        public SecurityInheritanceOptions getInheritanceOptions()
        {
            return m_inheritanceOptions;
        }

        /**
         * Get the SecurityPropagationOptions enumerated type.
         *
         * @return SecurityPropagationOptions
         */
        public SecurityPropagationOptions getPropagationOptions()
        {
            return m_propagationOptions;
        }

        /**
         * Get the holder of additional virtual users.
         *
         * @return VirtualUserHolder
         */
        public VirtualUserHolder getVirtualUsers()
        {
            return m_virtualUsers;
        }

        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("{m_node=").append(m_node);
            sb.append(", m_permissionEntry=").append(m_permissionEntry);
            sb.append(", m_inheritanceOptions=").append(m_inheritanceOptions);
            sb.append(", m_virtualUsers=").append(m_virtualUsers);            
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Entries are applied in the order they were added. m_newNode is one flag for the whole step,
     * so it applies to every entry, not to each one separately.
     */
    private List<NodePermissionEntry> m_entries = new ArrayList<NodePermissionEntry>();
    private boolean m_newNode = false;

    /**
     * Instances of this <code>TransactionStep</code> can only be retrieved through getStep().
     */
    protected SetNodePermissions()
    {
        /* empty */
    }

    /**
     * Every argument may be null. The principals of the permission entry are resolved during this
     * call.
     */
    public void addNodePermissions(Node node, PermissionEntry permEntry, SecurityInheritanceOptions inheritanceOptions,
            SecurityPropagationOptions propagationOptions, VirtualUserHolder virtualUsers)
    {
      m_entries.add(new NodePermissionEntry(node, permEntry, inheritanceOptions, propagationOptions, virtualUsers));
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep#preExecute()
     */
    @Override
    public void preExecute() throws Exception
    {
        // nothing to prepare
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#execute()
     */
    @Override
    public void execute() throws RepositoryPermissionsException,
                                 RepositoryRetrievalException
    {
        long time = System.currentTimeMillis();
        boolean traceOn = s_log.isLoggable(Level.FINER);
        if (traceOn)
        {
            s_log.entering(CLASSNAME, "execute", new Object[]{m_entries, m_newNode});
        }
        // With no entries this makes no repository calls and only traces. An exception from one
        // entry ends the loop, so later entries are not applied.
        for (NodePermissionEntry entry : m_entries)
        {
            RepositoryService reposService = WCMServiceManager.getService(RepositoryService.class);
            reposService.setNodePermissions(entry.getPermissionEntry(), entry.getNode(), m_newNode,
                    entry.getInheritanceOptions(), entry.getPropagationOptions(), entry.getVirtualUsers());
            // Logged after the call, so only entries whose permissions were set without throwing
            // appear here.
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Changing node permissions for " + entry.getNode().getName());
                s_log.log(Level.FINEST, "Using Permission entry = " + entry.getPermissionEntry());
            }
        }
        // Timing is computed only when tracing. There is no finally block, so a throwing execute
        // leaves no exit trace.
        if (traceOn)
        {
            long timeTaken = System.currentTimeMillis() - time;
            s_log.exiting(CLASSNAME, "execute (Time taken: " + Long.toString(timeTaken) + ")");
        }
    }

    /**
     * Get an instance of a <code>SetNodePermissions</code> TransactionStep for updating the
     * permissions on a node.
     *
     * <p>If the <code>PermissionEntry</code> is to be associated with a node that
     * is in the process of being created, clients <b>must</b> invoke this method with
     * the newNode argument equal to true.</p>
     *
     * @param node The node to change the permissions of.
     * @param perm The Permission to associate with node
     * @param newNode If this node is a new node, set this parameter to true
     * @param inheritanceOption - the security entry inheritance option
     * @param propagationOption - the security entry propagation option
     * @param virtualUsers - users not serializable into PermissionEntry
     */
    public static final SetNodePermissions getStep(Node node,
                                                   PermissionEntry perm,
                                                   boolean newNode,
                                                   SecurityInheritanceOptions inheritanceOption,
                                                   SecurityPropagationOptions propagationOption,
                                                   VirtualUserHolder virtualUsers)
    {
        // The flag is set after the entry is added, which is fine because it is read only in
        // execute.
        SetNodePermissions certStep = new SetNodePermissions();
        certStep.addNodePermissions(node, perm, inheritanceOption, propagationOption, virtualUsers);
        certStep.setNewNode(newNode);
        return certStep;
    }

    /**
     * Get an instance of a <code>SetNodePermissions</code> TransactionStep for the use
     * of multiple permission entries.
     *
     * @return SetNodePermissions
     */
    public static final SetNodePermissions getStep()
    {
        // Starts with no entries; callers add them through addNodePermissions and set setNewNode
        // themselves, which defaults to false.
        SetNodePermissions certStep = new SetNodePermissions();
        return certStep;
    }

    /**
     * Set whether these permissions will be added to a new node.
     *
     * @param newNode If this node is a new node, set this parameter to true
     */
    public void setNewNode(boolean newNode)
    {
        m_newNode = newNode;
    }

    /**
     * Return whether these permissions will be added to a new node.
     *
     * @return boolean
     */
    public boolean isNewNode()
    {
        return m_newNode;
    }
}
