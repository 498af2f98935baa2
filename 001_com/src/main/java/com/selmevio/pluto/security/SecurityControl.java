package com.selmevio.pluto.security;

import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.control.AbstractControl;
import com.selmevio.pluto.control.ControlSummary;
import com.selmevio.pluto.control.visitor.Visitor;
import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

// -----------------------------------------------------------------------------
// CLASS DECL.
// -----------------------------------------------------------------------------
public class SecurityControl extends AbstractControl
{
    // -------------------------------------------------------------------------
    // CONSTANTS
    // -------------------------------------------------------------------------
    private static final long serialVersionUID = 1L;

    // -------------------------------------------------------------------------
    // VARIABLES
    // -------------------------------------------------------------------------

    private static Logger s_log = WCMLogger
            .getLogger(SecurityControl.class);

    // PermissionEntry summarizing ALL the user accesses.
    //
    private PermissionEntry m_effective = null;

    // The key is one of the UUID's of the various Content Models and the
    // value is the
    // permission hierarchy associated with that node.
    //
    // TODO Need to ensure that a loaded object exists for this structure, if
    // TODO security is turned on.
    //
    private Map<String,PermissionEntry> m_permissions = 
            new HashMap<String,PermissionEntry> ();

    // Inheritance requires knowledge of the parent, so this information cannot
    // be retrieved nor maintained by this Object.  This variable is
    // construct as an Object so that it will not be persisted until one or
    // more fields within yhis Object is explicitly modified.
    //
    private SecurityInheritanceOptions m_inheritedOptions = null;
    
    // Propagation only needs to involve the loaded children, so this
    // information can be retrieved and maintained by this Object.
    //
    // This Object is constructed as an Object so that it will not be
    // persisted until one or more fields within yhis Object is explicitly
    // modified.
    //
    private SecurityPropagationOptions m_propagatedOptions = null;
    
    // --------------------------------------------------------------------------
    // STATIC INITIALIZER
    // -------------------------------------------------------------------------
    static
    {
        // The persistence layer builds instances through this creator, so the public no-arg
        // constructor must stay; every call yields a fresh control with no permissions and no
        // options loaded.
        ObjectBuilderFactory.getInstance().registerClass(
                SecurityControl.class,
                new ObjectCreator()
                {
                    public Object createObject()
                    {
                        return new SecurityControl();
                    }
                });
    }

    // -------------------------------------------------------------------------
    // CTOR
    // -------------------------------------------------------------------------

    /**
     * Constructor for SecurityControl
     */
    public SecurityControl()
    {
        // do nothing.
    }

    /**
     * Hands the persistence argument straight to AbstractControl; no field of this class is set
     * here.
     */
    private SecurityControl(PersistencyConstructorArgument arg)
    {
        super(arg);
    }

    // -------------------------------------------------------------------------
    // METHODS
    // -------------------------------------------------------------------------

    /**
     * Two security controls are equal when their effective permissions are
     * equal.
     */
    @Override
    public boolean equals (Object o)
    {
        // The identity check avoids computing anything when comparing a control with itself.
        boolean rc = (this == o);
        if (!rc && o instanceof SecurityControl)
        {
            SecurityControl other = (SecurityControl)o;
            // getEffective may compute the summary and mark either control dirty, so comparing two
            // controls can change their dirty state.
            rc = getEffective ().equals (other.getEffective ());
        }
        return rc;
    }

    /**
     * Hash code consistent with equals, based on the effective permissions.
     */
    @Override
    public int hashCode ()
    {
        return getEffective ().hashCode ();
    }

    /**
     * This method returns true if a particular UUID contains one or more
     * permissions.
     * 
     * @param nUUID UUID of a particular Content Model. Eg. WorkflowStageModel,
     *                 WorkflowModel, StaticContentModel, WorkflowStageModel,
     *                 CategoryModel.
     * 
     * @return Returns the boolean indicating whether the UUID contains a
     *               permission or not.
     */
    public boolean containsPermission (String nUUID)
    {
        // This is a key lookup only; putPermission dereferences its entry before storing, so a
        // stored value is never null through that path.
        return m_permissions.containsKey (nUUID);
    }

    /**
     * This method returns the permission associated with a particular UUID.
     * 
     * @param nUUID UUID of a particular Content Model. Eg. WorkflowStageModel,
     *                WorkflowModel, StaticContentModel, WorkflowStageModel,
     *                CategoryModel.
     * 
     * @return Returns PermissionEntry mapped to the UUID specified.
     */
    public PermissionEntry getPermission (String nUUID)
    {
        // Returns null when no entry is stored under the UUID.
        return m_permissions.get (nUUID);
    }

    /**
     * This method returns all the permissions found in this map. These are
     * returned in a read-only map.
     * 
     * @return
     * Returns a read-only Map (of Permissions) for all UUID's
     *                               under this node. Hence, the returned
     *                               Map.findIterator has remove operation
     *                               unsupported.
     */
    public Map<String,PermissionEntry> getAllPermissions ()
    {
        // This is a live read-only view, not a copy: later puts and removes show through it, and
        // writes through it throw UnsupportedOperationException.
        return Collections.unmodifiableMap (m_permissions);
    }

    /**
     * remove all the permissions from this map. This methode is generally
     * called when the inheritance options was changed, and a call to SAVE
     * INHERITANCE OPTIONS commits the changes. At this time, all old
     * inherited permissions need to be removed.
     */
    public void clearPermissions ()
    {
        if (s_log.isLoggable (Level.FINEST))
            s_log.log (Level.FINEST, "clearPermissions() clearing permissions.");

        // Clearing an already empty map is a no-op and does not mark the control dirty.
        if (!m_permissions.isEmpty ())
        {
            m_permissions.clear ();

            // With no entries left, this yields a fresh PermissionEntry to which nothing has been
            // added.
            m_effective = computeEffective ();

            // This is the overriding setDirty, so loaded inheritance and propagation options are
            // marked dirty along with the parent level.
            setDirty (true);
        }
    }

    /**
     * Adds a permission to the map
     * 
     * @param nUUID
     *            AddressableNode UUID that is the key for this Permission
     *            entry. Eg. WorkflowStageModel, WorkflowModel,
     *            StaticContentModel, WorkflowStageModel, CategoryModel.
     * 
     * @param p
     *            Permission to be added, identified by the uuid
     *          
     * @return
     *            The previous permission value associated with specified key,
     *                               or null if there was no mapping for key.
     */
    public PermissionEntry putPermission (String nUUID, PermissionEntry p)
    {
        if (s_log.isLoggable (Level.FINEST))
        {
            s_log.log (Level.FINEST, "putPermission() Adding key=" + nUUID
                    + ", PermissionEntry=" + p);
        }

        // p must not be null, since the check below calls p.isDirty() first.
        PermissionEntry old = m_permissions.get (nUUID);

        // If an identical permission entry has been set for this person before,
        // or if the permission entrie ahs been loaded, this should be a NO-OP.
        //
        if (!p.isDirty () && (old != null) && (old.equals (p)))
        {
            if (s_log.isLoggable (Level.FINER))
            {
                s_log.log (Level.FINER,
                        "putPermission() skip the put because nothing "
                                + "has changed");
            }

            return old;
        }

        // Holds the replaced entry, or null if the UUID was new.
        old = m_permissions.put (nUUID, p);

        // The summary is rebuilt from every entry, not patched, so it never keeps roles from a
        // replaced entry.
        m_effective = computeEffective ();

        // IMPORTANT:
        // Must set dirty to the parent-class level to ensure it is saved to
        // the datastore. Do NOT use setDirty() in this class, as that will
        // cause a recursive case.
        //
        setParentDirty (true);
        // Marking the entry itself keeps isDirty true through the entry scan, and keeps a repeat
        // put of this same object from being skipped.
        p.setDirty (true);
        return old;
    }

    /**
     * Removes the permission for a given AddressableNode UUID, identified by
     * the uuid.
     * 
     * @param nUUID UUID of an AddressableNode
     */
    public void removePermission (String nUUID)
    {
        if (s_log.isLoggable (Level.FINEST))
            s_log.log (Level.FINEST, "removePermission() removing key=" + nUUID);

        // An unknown UUID leaves the map, the summary and the dirty state untouched.
        if (m_permissions.containsKey (nUUID))
        {
            m_permissions.remove (nUUID);
            m_effective = computeEffective ();

            // IMPORTANT:
            // Must set dirty to the parent-class level to ensure it is saved to
            // the datastore. Do NOT use setDirty() in this class, as that will
            // cause a recursive case.
            //
            setParentDirty (true);
        }
    }

    /**
     * set dirty in the parent class
     * 
     * @param bFlag
     *            indicates dirtiness when set to true and cleanliness when false
     *            NOTE: Using a private method named setDirty() has the UNINTENDED 
     *            side-effect of causing a compile-time error in any circumstance 
     *            where the Visitor attempts to set dirty on the Control.
     */
    private void setParentDirty (boolean bFlag)
    {
        // Calls AbstractControl's setDirty directly, bypassing the override below that cascades
        // the flag to options and every permission entry.
        super.setDirty (bFlag);
    }

    /**
     * Computes the effective permission
     * 
     * @return Returns a permission entry summarizing ALL the user accesses.
     *
     */
    private PermissionEntry computeEffective ()
    {
        // Builds a new PermissionEntry on each call, so an entry handed out earlier never changes
        // when permissions change later.
        if (s_log.isLoggable (Level.FINEST))
            s_log.log (Level.FINEST, "computeEffective() ENTERING");

        // instantiate permission entry
        PermissionEntry effective = new PermissionEntry ();

        // look through the hash map, get the PermissionEntry for each key and
        // read the field value. If the value is not null then add that to the
        // corresponding field in the PermissionEntry which has to be returned.
        for (PermissionEntry p : m_permissions.values())
        {

            // first check for USER
            Set user = null;
            // Null role sets are skipped; each non-null set is passed to the matching add method
            // once per stored entry. Example: entry A with users {u1}, entry B with users {u2} and
            // a WorkflowPermission with approvers {u3} lead to two addUser calls and one
            // addContributor call with {u3}.
            user = p.getUserAccess ();
            if (user != null)
            {
                if (s_log.isLoggable (Level.FINEST))
                {
                    s_log.log (Level.FINEST, "computeEffective() Effective "
                            + "User=" + user.toString ());
                }
                // add this to effective.m_User.
                effective.addUser (user);
            }

            Set privilegedUser = null;
            privilegedUser = p.getPrivilegedUserAccess ();
            if (privilegedUser != null)
            {
                if (s_log.isLoggable (Level.FINEST))
                {
                    s_log.log (Level.FINEST, "computeEffective() Effective "
                            + "Privileged User=" + privilegedUser.toString ());
                }
                // add this to effective.m_PrivilegedUser.
                effective.addPrivilegedUser (privilegedUser);
            }

            // check for contributor
            Set contributor = null;
            contributor = p.getContributorAccess ();
            if (contributor != null)
            {
                if (s_log.isLoggable (Level.FINEST))
                {
                    s_log.log (Level.FINEST, "computeEffective() Effective "
                            + "Cont.=" + contributor.toString ());
                }
                // add to effective.m_Contributor.
                effective.addContributor (contributor);
            }

            // check for approver.
            if (p instanceof WorkflowPermission)
            {
                Set approver = null;
                // Approvers are folded into the contributor set, so the summary has no separate
                // approver role and cannot tell an approver from a contributor.
                approver = ((WorkflowPermission)p).getApproverAccess ();
                if (approver != null)
                {
                    if (s_log.isLoggable (Level.FINEST))
                    {
                        s_log.log (Level.FINEST,
                                "computeEffective() WorkflowPermission-"
                                        + "Effective Approver= "
                                        + approver.toString ());
                    }
                    // Needs to be added into contributor permission set as it
                    // needs same privilege as a contributor.
                    effective.addContributor (approver);
                }
            }

            // check for editor
            Set editor = null;
            editor = p.getEditorAccess ();
            if (editor != null)
            {
                if (s_log.isLoggable (Level.FINEST))
                {
                    s_log.log (Level.FINEST, "computeEffective() Effective "
                            + "Editor= " + editor.toString ());
                }
                effective.addEditor (editor);
            }

            // check for manager
            Set manager = null;
            manager = p.getManagerAccess ();
            if (manager != null)
            {
                if (s_log.isLoggable (Level.FINEST))
                {
                    s_log.log (Level.FINEST, "computeEffective() Effective "
                            + "Mgr.= " + manager.toString ());
                }
                effective.addManager (manager);
            }

            // check for markup editor
            Set markupEditor = null;
            markupEditor = p.getMarkupEditorAccess ();
            if (markupEditor != null)
            {
                if (s_log.isLoggable (Level.FINEST))
                {
                    s_log.log (Level.FINEST, "computeEffective() Effective "
                            + "MarkupEditor = " + markupEditor.toString ());
                }
                effective.addMarkupEditor (markupEditor);
            }

            // check for securityadmin
            Set securityAdmin = null;
            securityAdmin = p.getSecurityAdminAccess ();
            if (securityAdmin != null)
            {
                if (s_log.isLoggable (Level.FINEST))
                {
                    s_log.log (Level.FINEST, "computeEffective() Effective "
                            + "SecurityAdmin= " + securityAdmin.toString ());
                }
                effective.addSecurityAdmin (securityAdmin);
            }

            // check for administrator
            Set administrator = null;
            administrator = p.getAdministratorAccess ();
            if (administrator != null)
            {
                if (s_log.isLoggable (Level.FINEST))
                {
                    s_log.log (Level.FINEST, "computeEffective() Effective "
                            + "Admin= " + administrator.toString ());
                }
                effective.addAdministrator (administrator);
            }
        }

        // return the permission entry.
        if (s_log.isLoggable (Level.FINEST))
            s_log.log (Level.FINEST, "computeEffective() EXITING");

        return effective;
    }

    /**
     * Returns PermissionEntry summarizing ALL user accesses.
     * 
     * @return Returns the PermissionEntry summarizing ALL user accesses.
     */
    public PermissionEntry getEffective ()
    {
        // Computed lazily on first read; this read then marks the control dirty so the computed
        // summary gets saved.
        if (m_effective == null)
        {
            m_effective = computeEffective ();

            // IMPORTANT:
            // Must set dirty to the parent-class level to ensure it is saved to
            // the datastore. Do NOT use setDirty() in this class, as that will
            // cause a recursive case.
            //
            setParentDirty (true);
        }

        if (s_log.isLoggable (Level.FINEST))
            s_log.log (Level.FINEST, "getEffective() EXITING.");

        return m_effective;
    }

    /**
     * Returns a summary of this control.
     * 
     * @return Returns ControlSummary.
     */
    public ControlSummary getControlSummary ()
    {
        // create new summary
        SecurityControlSummary summary = new SecurityControlSummary(
                getEffective ());

            // Only logs; the summary is built above from getEffective.
            if (s_log.isLoggable (Level.FINEST))
                s_log.log (Level.FINEST, "ControlSummary() EXITING with " + "summary="
		+ summary);

        // The summary holds the same PermissionEntry object as this control at this moment; a
        // later put or remove swaps in a new object, which this summary does not see.
        return summary;
    }

    // HACK
    // This is a suspect method, since the get, set, and save methods for
    // inheritance options should be consistent. There is a getInheritanceOptions
    // and getInheritedOption for no apparent reason.
    public boolean getInheritanceOption (int nSecType)
    {
        if (s_log.isLoggable (Level.FINEST))
        {
            s_log.log (Level.FINEST,
                    "getInheritanceOption() ENTERING " + "with sec. type="
                            + nSecType);
        }

        // The first read creates default options and marks the control dirty, so reading alone can
        // cause a save and makes isInheritanceOptionsLoaded return true.
        if(m_inheritedOptions == null) 
        {
            m_inheritedOptions = new SecurityInheritanceOptions();
            
            // IMPORTANT:
            // Must set dirty to the parent-class level to ensure it is saved to
            // the datastore. Do NOT use setDirty() in this class, as that will
            // cause a recursive case.
            //
            setParentDirty (true);
        }
        
        return 
            m_inheritedOptions.getInheritanceOption (nSecType);
    }

    public void setInheritanceOption (int nSecType, boolean bFlag)
    {
        if (s_log.isLoggable (Level.FINEST))
        {
            s_log.log (Level.FINEST,
                    "setInheritanceOption() ENTERING " + "with sec. type=" + nSecType);
        }

        // No separate dirty mark is needed here because the control is marked dirty after the
        // change below.
        if(m_inheritedOptions == null) 
        {
            m_inheritedOptions = new SecurityInheritanceOptions();
        }

        m_inheritedOptions.setInheritanceOption(nSecType, bFlag);

        setParentDirty (true);
    }
    
    public void setInheritanceOptions (SecurityInheritanceOptions inheritanceOptions)
    {
        if (s_log.isLoggable (Level.FINEST))
        {
            s_log.log (Level.FINEST,
                    "setInheritanceOptions() ENTERING");
        }
        
        // A null argument is replaced by fresh default options, so the field is never null after
        // this call.
        this.m_inheritedOptions = inheritanceOptions;

        if(m_inheritedOptions == null) 
        {
            m_inheritedOptions = new SecurityInheritanceOptions();
        }

        setParentDirty (true);
        // The options object is marked too, so isDirty reports it even if the parent level flag is
        // cleared alone.
        m_inheritedOptions.setDirty (true);
    }
    
    public SecurityInheritanceOptions getInheritanceOptions ()
    {
        if (s_log.isLoggable (Level.FINEST))
        {
            s_log.log (Level.FINEST,
                    "getInheritanceOptions() ENTERING");
        }

        if(m_inheritedOptions == null) 
        {
            m_inheritedOptions = new SecurityInheritanceOptions();
            
            // IMPORTANT:
            // Must set dirty to the parent-class level to ensure it is saved to
            // the datastore. Do NOT use setDirty() in this class, as that will
            // cause a recursive case.
            //
            setParentDirty (true);
        }

        if (s_log.isLoggable (Level.FINEST))
        {
            s_log.log (Level.FINEST,
                    "getInheritanceOptions() EXITING");
        }
        
        return m_inheritedOptions;
    }
    
    public boolean getPropagationOption(int type)
    {
        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(SecurityControl.class.getName(),
                    "getPropagationOption",
                    Integer.valueOf(type));
        }

        // As with the inheritance options, the first read creates defaults and marks the control
        // dirty.
        if(m_propagatedOptions == null)
        {
            m_propagatedOptions = new SecurityPropagationOptions();
            
            // IMPORTANT:
            // Must set dirty to the parent-class level to ensure it is saved to
            // the datastore. Do NOT use setDirty() in this class, as that will
            // cause a recursive case.
            //
            setParentDirty (true);
        }
        
        return
            m_propagatedOptions.getPropagationOption(type);
    }
    
    public void setPropagationOptions(
        SecurityPropagationOptions propagationOptions
    )
    {
        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(SecurityControl.class.getName(),
                           "setPropagationOptions",
                           propagationOptions);
        }

        this.m_propagatedOptions = propagationOptions;

        // A null argument is replaced by fresh default options, so the field is never null after
        // this call.
        if(m_propagatedOptions == null)
        {
            m_propagatedOptions = new SecurityPropagationOptions();
        }

        setParentDirty(true);
        // The options object is marked too, so isDirty reports it even if the parent level flag is
        // cleared alone.
        m_propagatedOptions.setDirty(true);
    }
    
    public SecurityPropagationOptions getPropagationOptions()
    {
        if (s_log.isLoggable (Level.FINEST))
        {
            s_log.entering(SecurityControl.class.getName(),
                           "getPropagationOptions");
        }

        // The first read creates defaults and marks the control dirty, which also makes
        // isPropagationOptionsLoaded return true.
        if(m_propagatedOptions == null)
        {
            m_propagatedOptions = new SecurityPropagationOptions();
            
            // IMPORTANT:
            // Must set dirty to the parent-class level to ensure it is saved to
            // the datastore. Do NOT use setDirty() in this class, as that will
            // cause a recursive case.
            //
            setParentDirty (true);
        }

        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(SecurityControl.class.getName(),
                          "getPropagationOptions");
        }

        return m_propagatedOptions;
    }   
    
    /**
     * Get dirty state for this control
     * 
     * @return
     *           true if dirty, false if not
     */
    @Override
    public boolean isDirty ()
    {
        // If something has changed on this class... OR
        // if the value on one of the super-class components 
        // has been changed. 
        //
        boolean rc = super.isDirty ();
        // The checks stop at the first dirty part: the parent level, then any permission entry,
        // then propagation options, then inheritance options. Options never created count as
        // clean.
        if (!rc)
        {
            if (m_permissions != null)
            {
                Iterator entries = m_permissions.values ().iterator ();
                while (entries.hasNext ())
                {
                    PermissionEntry entry = (PermissionEntry)entries.next ();
                    if (entry.isDirty ())
                    {
                        rc = true;
                        break;
                    }
                }
            }
            
            if(!rc)
            {
                rc =
                   m_propagatedOptions != null &&
                   m_propagatedOptions.isDirty();
                
                if(!rc)
                {
                    rc =
                        m_inheritedOptions != null &&
                        m_inheritedOptions.isDirty();
                }
            }
        }
        
        return rc;
    }

    /**
     * Set the dirty state of all permission objects to match the given state.
     * 
     * @param dirty
     *          true to set dirty
     */
    @Override
    public void setDirty (boolean dirty)
    {
        // Clearing or setting the flag here reaches every part isDirty inspects, so
        // setDirty(false) leaves isDirty false until the next change.
        setParentDirty (dirty);

        if(m_inheritedOptions != null)
        {
            m_inheritedOptions.setDirty(dirty);
        }
        
        if(m_propagatedOptions != null)
        {
            m_propagatedOptions.setDirty(dirty);
        }

        if (m_permissions != null)
        {
            Iterator entries = m_permissions.values ().iterator ();
            while (entries.hasNext ())
            {
                PermissionEntry entry = (PermissionEntry)entries.next ();
                entry.setDirty (dirty);
            }
        }
    }
    
    public boolean isInheritanceOptionsLoaded() 
    {
        // True once any inheritance getter or setter has run, because each creates the options
        // when absent.
        return(null != m_inheritedOptions);
    }
    
    /**
     * True once any propagation getter or setter has run, because each creates the options when
     * absent.
     */
    public boolean isPropagationOptionsLoaded() {
        return(null != m_propagatedOptions);
    }

    /**
     * Accept a Visitor for this container
     * 
     * @param v
     *          Visitor to accept
     */
    @Override
    public void accept (Visitor v)
    {
        // Passes this control to the visitor's visit overload for SecurityControl.
        v.visit (this);
    }
}
