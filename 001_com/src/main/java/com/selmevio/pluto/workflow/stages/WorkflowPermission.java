/*
 * Extends PermissionEntry with a set of approver principals kept beside the inherited access sets.
 * Approvers are changed through the add, remove and clear methods and queried by containsApprover
 * and canApprove. The plain canApprove checks the raw set, while the Controllable overload first
 * passes it through UserManagementService.virtualUsersToActualUsers with the item's
 * IdentityControl. Both then delegate to the inherited canAccess. The effective contributor and
 * user sets merge approvers in, and equals also compares approver sets.
 */
package com.selmevio.pluto.workflow.stages;

import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Permission entry for a workflow stage, which additionally keeps a set of
 * approvers.
 */
public class WorkflowPermission extends PermissionEntry
{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable only while the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private static final Logger s_logger =
			WCMLogger.getLogger(WorkflowPermission.class);

	/**
	 * The HashSet keeps one entry per equal PrincipalInformation, so adding the same approver
	 * twice leaves a single entry.
	 */
	private Set<PrincipalInformation> m_approverAccess =
			new HashSet<PrincipalInformation>();

	public WorkflowPermission()
	{
		super();
	}

	/**
	 * The field initializer runs after super(args) returns, so the approver set is empty once this
	 * constructor finishes.
	 */
	private WorkflowPermission(
			PersistencyConstructorArgument args)
	{
		super(args);
	}

	/**
	 * Adds an identity to the set of approvers.
	 *
	 * @param who
	 *            the identity to add.
	 */
	public void addApprover(PrincipalInformation who)
	{
		m_approverAccess.add(who);
	}

	/**
	 * Used to add users or roles to a set of approvers
	 *
	 * @param approvers
	 *            the set of approvers to add
	 */
	public void addApprover(Collection<PrincipalInformation> approvers)
	{
		// Each element goes through the single-item addApprover, so duplicates collapse the same
		// way. A null collection fails on iterator().
		Iterator it = approvers.iterator();
		while (it.hasNext())
		{
			addApprover(
					(PrincipalInformation) it.next());
		}
	}

	/**
	 * Removes an identity from the set of approvers. Will do nothing if not
	 * already in the set.
	 *
	 * @param who
	 *            the identity to remove from approvers
	 */
	public void removeApprover(PrincipalInformation who)
	{
		m_approverAccess.remove(who);
	}

	/**
	 * Checks the stored approvers as they are, with no virtual-user resolution, against the
	 * library the caller supplies.
	 */
	public boolean canApprove(AccessContext context, Library library)
	{
		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(
					Level.FINEST,
					"canApprove() checking if this context has Approver "
						+ "or Manager role on this workflow stage." );    
		}
		return canAccess(m_approverAccess, context, library);
	}


    public boolean canApprove( Controllable controllable, AccessContext context )
    {
	    if (s_logger.isLoggable(Level.FINEST))
	    {
		    s_logger.log(
				    Level.FINEST,
				    "canApprove() given controllable = " 
					    + controllable );    
	    }
    	
    	// The controllable supplies both the IdentityControl used to resolve virtual users and the
    	// library used in the access check.
    	Control identityControl = controllable
    			.getControl( IdentityControl.class );
	    Library lib = controllable.getLibrary();
	    Set<PrincipalInformation> virtualUsersToActualUsers = 
	    	WCMServiceManager
	    			.getService( UserManagementService.class ) 
	    			.virtualUsersToActualUsers(
			                                   identityControl,
			                                   m_approverAccess );
	    return canAccess( virtualUsersToActualUsers, context, lib );
    }

	/**
	 * Clears all approvers. After the method is called there will be no
	 * Approver roles defined.
	 */
	public void clearApprover()
	{
		// After this call both canApprove overloads check against an empty set.
		m_approverAccess.clear();
	}

	public boolean containsApprover(PrincipalInformation who)
	{
		return m_approverAccess.contains( who );
	}

	/**
	 * @return the set of all the Approver users.
	 */
	public Set<PrincipalInformation> getApproverAccess()
	{
		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(
					Level.FINEST,
					"getApproverAccess() returning m_approverAccess=" 
						+ m_approverAccess.toArray() );
		}
		// Callers get a read-only view rather than a copy, so later addApprover or removeApprover
		// calls show through it.
		return Collections.unmodifiableSet( m_approverAccess );
	}

	/**
	 * @return the effective contributor access of the entry together with
	 *         the approver access
	 */
	@Override
    public Set<PrincipalInformation> getEffectiveContributorAccess()
	{
		// A new set merges the inherited contributors with the approvers, skipping a null
		// inherited set. For example, contributors {alice} and approvers {bob, alice} give {alice,
		// bob}.
		Set<PrincipalInformation> s = new HashSet<PrincipalInformation>();

		Set<PrincipalInformation> g = super.getEffectiveContributorAccess();

		if (g != null)
		{
			s.addAll( g );
		}

		g = getApproverAccess();

		if (g != null)
		{
			s.addAll( g );
		}

		return Collections.unmodifiableSet( s );
	}

	/**
	 * @return all users that have access to work with this object
	 */
	@Override
    public Set<PrincipalInformation> getEffectiveUserAccess()
	{
		// Merged the same way as contributor access, so every approver is also reported as a user.
		Set<PrincipalInformation> s = new HashSet<PrincipalInformation>();

		Set<PrincipalInformation> g = super.getEffectiveUserAccess();

		if (g != null)
		{
			s.addAll( g );
		}

		g = getApproverAccess();

		if (g != null)
		{
			s.addAll( g );
		}

		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(
					Level.FINEST,
					"getEffectiveUserAccess() returning user access set=" 
						+ s.toArray() );
		}

		return Collections.unmodifiableSet( s );
	}

	public Set<PrincipalInformation> getEffectiveApproveAccess()
	{
		// Returns the raw approver view, unlike the contributor and user getters, which merge
		// sets.
		return getApproverAccess();
	}

	@Override
    public boolean equals(Object obj)
	{
		// Identical references are equal at once. Non-WorkflowPermission objects, including null,
		// stay unequal. Otherwise both super.equals and the approver sets must match, and set
		// equality ignores insertion order.
		boolean flag = (this == obj);

		if (!flag && obj instanceof WorkflowPermission)
		{
			WorkflowPermission other = (WorkflowPermission) obj;

			synchronized (this)
			{
				flag =
						super.equals( obj ) &&
								(m_approverAccess == null ? (other.m_approverAccess == null)
										: m_approverAccess
												.equals( other.m_approverAccess ));

				if (s_logger.isLoggable(Level.FINEST))
				{
					s_logger.log(
							Level.FINEST,
							"super.equals(obj): " + super.equals( obj ) );
					s_logger.log(
							Level.FINEST,
							"flag: " +
									(m_approverAccess == null ? (other.m_approverAccess == null)
											: m_approverAccess
													.equals( other.m_approverAccess )) );
				}
			}
		}

		return flag;

	}

	@Override
    public String toString()
	{
		// Concatenates the effective and raw access sets, including approvers, then the owners
		// read under SYSTEM_ACCESS, the creator and the name.
		return new String(
				"getEffectiveContributorAccess() = " +
						getEffectiveContributorAccess() +
						" getEffectiveEditorAccess() = " +
						getEffectiveEditorAccess().toString() +
						" getEffectiveContributorAccess() " +
						getEffectiveContributorAccess() +
						" getEffectiveManagerAccess() " +
						getEffectiveManagerAccess() +
						" getEffectiveUserAccess() " +
						getEffectiveUserAccess() +
						" getEditorAccess() " + getEditorAccess() +
						" getManagerAccess " + getManagerAccess() +
						" getApproverAccess " + getApproverAccess() +
						" getUserAccess " + getUserAccess() +
						" getOwners " +
						getOwners( AccessContext.SYSTEM_ACCESS ) +
						" getCreator " + getCreator() + " getName " +
						getName() );
	}

}
