/*
 * Adapts a LibraryACL to the DocumentLibraryACL API for one workspace. Each operation maps a
 * LibraryMemberRole to an AccessRole and forwards to the LibraryACL, converting between name
 * strings and principal information along the way. Each public method builds a JoinPoint from a
 * static part prepared in the static initializer. If either WCMAPIWorkspaceAspect cflow counter is
 * already valid, it calls its static ...Body method directly; otherwise it hands a matching
 * closure to the aspect's around advice. Inside the bodies and helpers, each step is bracketed by
 * an increment and decrement of counter 0, so nested calls back into advised methods such as
 * getWorkspace run straight through instead of being advised again.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.LibraryACL;
import com.ibm.workplace.wcm.services.repository.security.AccessModifier;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WCM_DocumentLibraryACL
    implements DocumentLibraryACL, WCM_WorkspaceRetriever
{
    /* ----------  Member Fields  ---------- */
    private WCM_Workspace m_workspace;
    /**
     * Set only by the two-argument constructor and never reassigned. The bodies read it directly
     * whenever the role maps to an AccessRole.
     */
    private LibraryACL m_libraryACL;

    /**
     * Static join point parts, one per advised public method (0 for getMembers through 7 for
     * getWorkspace), assigned once by ajc$preClinit during class initialization.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    
    /* ----------  Construction & Initialization  ---------- */
    WCM_DocumentLibraryACL(WCM_Workspace p_workspace)
    {
        // Leaves m_libraryACL null for the object's life, so operations that reach the LibraryACL
        // need the two-argument constructor.
        m_workspace = p_workspace;
    }

    WCM_DocumentLibraryACL(LibraryACL p_libraryACL, WCM_Workspace p_workspace)
    {
        m_libraryACL = p_libraryACL;
        m_workspace = p_workspace;
    }

    /* ----------  DocumentLibraryACL Implementation  ---------- */

    /**
     * @see DocumentLibraryACL#getMembers(LibraryMemberRole)
     */
    public String[] getMembers(LibraryMemberRole p_role)
    {		
        final WCM_DocumentLibraryACL ACL = this;
    
	// The join point records this as both the executing object and the target, plus the role
	// argument, matching the signature held in ajc$tjp_0.
	JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, p_role);
	// A valid counter means this call is already inside a counted region, such as a body or helper
	// of this class. In that case the advice is skipped and the body runs directly.
	if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
		return getMembersBody(ACL, p_role, jp);
	} else {
		WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
		// The arguments are packed in the order GetMembersClosure.run unpacks them: ACL, role,
		// join point. The advice's Object result is cast back to String[].
		return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new GetMembersClosure(new Object[] { ACL, p_role, jp }), jp);
	}

    }

    /**
     * Casts to WCM_LibraryMemberRole, so any other LibraryMemberRole implementation fails with
     * ClassCastException, and a null p_role fails at getAccessRole. The returned AccessRole may be
     * null; every body treats that as an unmapped role and turns it into a no-op, false, or an
     * empty array.
     */
    private AccessRole accessRoleFor(LibraryMemberRole p_role)
    {
    	WCM_LibraryMemberRole role = (WCM_LibraryMemberRole) p_role;
		// Raising counter 0 here means advised code reached under getAccessRole runs unadvised.
		// The finally block lowers the counter even if the call throws.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	try
	{
	    return role.getAccessRole();
	}
	finally
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	}
    }

    /**
     * @see DocumentLibraryACL#addMembers(LibraryMemberRole,String[])
     */
    public void addMembers(LibraryMemberRole p_role, String[] p_names)
    {
        final WCM_DocumentLibraryACL ACL = this;
        
        
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, p_role, p_names);
        // Same dispatch as getMembers; the closure state adds the names array at index 2, before
        // the join point at index 3.
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
        	addMembersBody(ACL, p_role, p_names, jp);
        } else {
        	WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
        	aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AddMembersClosure(new Object[] { ACL, p_role, p_names, jp }), jp);
        }
    }

    /**
     * @see DocumentLibraryACL#removeMembers(LibraryMemberRole,String[])
     */
    public void removeMembers(LibraryMemberRole p_role, String[] p_names)
    {

        final WCM_DocumentLibraryACL ACL = this;
        
       
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, p_role, p_names);
        // Same dispatch as addMembers, with state in the order RemoveMembersClosure.run expects.
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
        	removeMembersBody(ACL, p_role, p_names, jp);
        } else {
        	WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
        	aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new RemoveMembersClosure(new Object[] { ACL, p_role, p_names, jp }), jp);
        }
        
    }

    /**
     * @see DocumentLibraryACL#isInherited(LibraryMemberRole)
     */
    public boolean isInherited(LibraryMemberRole p_role)
    {
    	final WCM_DocumentLibraryACL ACL = this;

    
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, p_role);
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
        	return isInheritedBody(ACL, p_role, jp);
        } else {
        	WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
        	// The advice returns an Object, so the boolean travels boxed through
        	// IsInheritedClosure and is unboxed here.
        	return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new IsInheritedClosure(new Object[] { ACL, p_role, jp }), jp));
        }
        
    }

    /**
     * @see DocumentLibraryACL#setInheritance(LibraryMemberRole,boolean)
     */
    public void setInheritance(LibraryMemberRole p_role, boolean p_inherit)
    {
        final WCM_DocumentLibraryACL ACL = this;

        
        // The flag is boxed for both the join point arguments and the closure state, where
        // SetInheritanceClosure unboxes it from index 2.
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this, p_role, Conversions.booleanObject(p_inherit));
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
        	setInheritanceBody(ACL, p_role, p_inherit, jp);
        } else {
        	WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
        	aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new SetInheritanceClosure(new Object[] { ACL, p_role, Conversions.booleanObject(p_inherit), jp }), jp);
        }
        
    }

    /**
     * @see DocumentLibraryACL#isPropagated(LibraryMemberRole)
     */
    public boolean isPropagated(LibraryMemberRole p_role)
    {
    	final WCM_DocumentLibraryACL ACL = this;

        
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this, p_role);
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
        	return isPropagatedBody(ACL, p_role, jp);
        } else {
        	WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
        	// As in isInherited, the boxed result from IsPropagatedClosure is unboxed here.
        	return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new IsPropagatedClosure(new Object[] { ACL, p_role, jp }), jp));
        }
        
    }

    /**
     * @see DocumentLibraryACL#setPropagation(LibraryMemberRole,boolean)
     */
    public void setPropagation(LibraryMemberRole p_role, boolean p_propagate)
    {
        final WCM_DocumentLibraryACL ACL = this;
        
        
        // The flag is boxed in the same way as in setInheritance, for SetPropagationClosure's
        // index 2.
        JoinPoint jp = Factory.makeJP(ajc$tjp_6, this, this, p_role, Conversions.booleanObject(p_propagate));
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
        	setPropagationBody(ACL, p_role, p_propagate, jp);
        } else {
        	WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
        	aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new SetPropagationClosure(new Object[] { ACL, p_role, Conversions.booleanObject(p_propagate), jp }), jp);
        }
        
    }

    /* ----------  Package Private  ---------- */
    
    LibraryACL getACL()
    {
		// Returns the field unadvised under counter 0; the result is null for objects built with
		// the workspace-only constructor.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return m_libraryACL;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
    }

    /* ----------  WCM_WorkspaceRetriever Implementation  ---------- */

    @Override
    public WCM_Workspace getWorkspace()
    {
    	final WCM_DocumentLibraryACL ACL = this;
        
        
        JoinPoint jp = Factory.makeJP(ajc$tjp_7, this, this);
        // When called from inside a body, counter 0 is already raised, so this branch runs
        // getWorkspaceBody directly and its null check still applies.
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
        	return getWorkspaceBody(ACL, jp);
        } else {
        	WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
        	return (WCM_Workspace) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new GetWorkspaceClosure(new Object[] { ACL, jp }), jp);
        }
        
    }

    /**
     * Replaces the workspace used by later calls; passing null makes every later getWorkspace
     * throw IllegalStateException.
     */
    void setWorkspace(WCM_Workspace p_workspace)
    {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			m_workspace = p_workspace;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
    }

	/**
	 * Resolves the workspace first, so a missing workspace throws before the role is looked at.
	 * With a mapped role, it reads the role's principals from the LibraryACL and asks
	 * UserManagementService for their names, as distinguished names when the workspace says so.
	 * Example: a role whose AccessRole is null returns a fresh zero-length array, not null.
	 */
	final static String[] getMembersBody(WCM_DocumentLibraryACL ACL, LibraryMemberRole l_role, JoinPoint thisJoinPoint) {
		WCM_Workspace workspace;

		// Every read and call below follows the same pattern: raise counter 0, act, lower it in
		// finally. That way ACL.getWorkspace() and anything else advised that is reached from here
		// sees a valid counter.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			workspace = ACL.getWorkspace();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		AccessRole role;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			role = ACL.accessRoleFor(l_role);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		// Default result, kept when the role is unmapped.
		String[] members = new String[0];
		if (role != null) {
			LibraryACL libraryACL;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				libraryACL = ACL.m_libraryACL;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			Set l_principalInformations;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				l_principalInformations = libraryACL.getMembers(role);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			boolean l_useDistinguishedNames;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				l_useDistinguishedNames = workspace.isDistinguishedNamesUsed();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			// The service is looked up by its interface class on every call rather than cached;
			// the cast expects WCMServiceManager to return a UserManagementService for that key.
			Class cls = UserManagementService.class;
			Object service;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				service = WCMServiceManager.getService(cls);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			UserManagementService l_userMgmtService = (UserManagementService) service;

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				members = l_userMgmtService.getNamesFromPrincipalInformations(l_principalInformations, l_useDistinguishedNames);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		return members;
	}

	/**
	 * Unlike removeMembersBody, this fetches the workspace and converts the names before checking
	 * the role. So a missing workspace throws, and the conversion runs, even when the role is
	 * unmapped. The whole converted list goes to LibraryACL.addMembers in one call.
	 */
	final static void addMembersBody(WCM_DocumentLibraryACL ACL, LibraryMemberRole l_role, String[] l_members, JoinPoint thisJoinPoint) {
		WCM_Workspace workspace;

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			workspace = ACL.getWorkspace();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCM_Utils utils;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			utils = APIManager.getWCM_Utils();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		boolean l_useDistinguishedNames;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			l_useDistinguishedNames = workspace.isDistinguishedNamesUsed();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		List l_principals;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// Names are parsed as distinguished or short names according to the workspace flag,
			// the same choice getMembersBody uses when converting back.
			l_principals = utils.toPrincipalInformations(l_members, l_useDistinguishedNames);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		AccessRole role;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			role = ACL.accessRoleFor(l_role);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		if (role != null) {
			LibraryACL libraryACL;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				libraryACL = ACL.m_libraryACL;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				libraryACL.addMembers(role, l_principals);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
	}

	/**
	 * Checks the role first, so an unmapped role touches nothing else, not even the workspace.
	 * Members are then removed one principal at a time, through the AccessModifier that the role
	 * yields for the library's permission entry. Example: names {"a","b"} convert to two
	 * principals, giving two passes of the loop, each obtaining a modifier and removing one
	 * principal.
	 */
	final static void removeMembersBody(WCM_DocumentLibraryACL ACL, LibraryMemberRole l_role, String[] l_members, JoinPoint thisJoinPoint) {
		AccessRole role;

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			role = ACL.accessRoleFor(l_role);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (role != null) {
			WCM_Workspace workspace;

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				workspace = ACL.getWorkspace();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCM_Utils utils;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				utils = APIManager.getWCM_Utils();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			boolean l_useDistinguishedNames;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				l_useDistinguishedNames = workspace.isDistinguishedNamesUsed();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			List l_principals;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				l_principals = utils.toPrincipalInformations(l_members, l_useDistinguishedNames);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			Iterator itr;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				itr = l_principals.iterator();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			// The hasNext check sits inside the try so it runs with counter 0 raised. Breaking out
			// passes through finally, which still lowers the counter, so the count stays balanced
			// when the loop ends.
			while (true) {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					if (!itr.hasNext()) {
						break;
					}
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}

				// The LibraryACL, its permission entry and the modifier are fetched again on every
				// pass, so each removal uses whatever getAccess returns at that point.
				LibraryACL libraryACL;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					libraryACL = ACL.m_libraryACL;
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}

				PermissionEntry access;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					access = libraryACL.getAccess();
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				AccessModifier modifier;

				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					modifier = role.access(access);
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				PrincipalInformation pi;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					pi = (PrincipalInformation) itr.next();
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					modifier.removeMember(pi);
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
			}
		}
	}

	/**
	 * Returns false for an unmapped role, so a false result does not distinguish an unmapped role
	 * from one that does not inherit. The workspace is not consulted.
	 */
	final static boolean isInheritedBody(WCM_DocumentLibraryACL ACL, LibraryMemberRole l_role, JoinPoint thisJoinPoint) {
		AccessRole role;

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			role = ACL.accessRoleFor(l_role);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (role != null) {
			LibraryACL libraryACL;

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				libraryACL = ACL.m_libraryACL;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// Returning from inside the try still runs the finally block, so the counter is
				// lowered after isInherit answers.
				return libraryACL.isInherit(role);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		return false;
	}

	/**
	 * Does nothing for an unmapped role; otherwise it stores the flag for that role on the
	 * LibraryACL.
	 */
	final static void setInheritanceBody(WCM_DocumentLibraryACL ACL, LibraryMemberRole l_role, boolean l_inherit, JoinPoint thisJoinPoint) {
		AccessRole role;

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			role = ACL.accessRoleFor(l_role);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (role != null) {
			LibraryACL libraryACL;

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				libraryACL = ACL.m_libraryACL;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				libraryACL.setInherit(role, l_inherit);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
	}

	/**
	 * Mirrors isInheritedBody: false for an unmapped role, otherwise the LibraryACL's propagation
	 * flag for the role.
	 */
	final static boolean isPropagatedBody(WCM_DocumentLibraryACL ACL, LibraryMemberRole l_role, JoinPoint thisJoinPoint) {
		AccessRole role;

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			role = ACL.accessRoleFor(l_role);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (role != null) {
			LibraryACL libraryACL;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				libraryACL = ACL.m_libraryACL;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				return libraryACL.isPropagate(role);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		return false;
	}

	/**
	 * Mirrors setInheritanceBody: no effect for an unmapped role, otherwise the flag is stored on
	 * the LibraryACL.
	 */
	final static void setPropagationBody(WCM_DocumentLibraryACL ACL, LibraryMemberRole l_role, boolean l_propagate, JoinPoint thisJoinPoint) {
		AccessRole role;

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			role = ACL.accessRoleFor(l_role);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (role != null) {
			LibraryACL libraryACL;

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				libraryACL = ACL.m_libraryACL;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				libraryACL.setPropagate(role, l_propagate);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}

	}

	/**
	 * Guards against a workspace that was never set, or was cleared with setWorkspace(null), by
	 * throwing IllegalStateException. The message comes from the com.ibm.workplace.wcm.api.api
	 * resource bundle under NO_WORKSPACE_SET.
	 */
	final static WCM_Workspace getWorkspaceBody(WCM_DocumentLibraryACL ACL, JoinPoint thisJoinPoint) {
		WCM_Workspace workspace;

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			workspace = ACL.m_workspace;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (workspace == null) {
			String l_message;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				l_message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "NO_WORKSPACE_SET");
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			IllegalStateException ise;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				ise = new IllegalStateException(l_message);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw ise;
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			workspace = ACL.m_workspace;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		return workspace;
	}
	
	static  {
		// Runs during class initialization, before any instance exists, so every static part is in
		// place before a public method passes it to Factory.makeJP.
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		// The Factory is tied to this class and a source file name, which the static parts it
		// makes will report.
		Factory factory = new Factory("WCM_DocumentLibraryACL.java", WCM_DocumentLibraryACL.class);
		// Each static part describes a method-execution join point: a modifier string, the method
		// name, the declaring type, colon-separated parameter types and names, declared exceptions
		// (empty here) and the return type. Arrays are written in JVM form, such as
		// [Ljava.lang.String; for String[].
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMembers",
				"com.ibm.workplace.wcm.api.WCM_DocumentLibraryACL", "com.ibm.workplace.wcm.api.LibraryMemberRole", "role", "", "[Ljava.lang.String;"), 70);
		ajc$tjp_1 = factory.makeSJP("method-execution", factory
				.makeMethodSig("1", "addMembers", "com.ibm.workplace.wcm.api.WCM_DocumentLibraryACL", "com.ibm.workplace.wcm.api.LibraryMemberRole:[Ljava.lang.String;",
						"role:members", "", "void"), 104);
		ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeMembers",
				"com.ibm.workplace.wcm.api.WCM_DocumentLibraryACL", "com.ibm.workplace.wcm.api.LibraryMemberRole:[Ljava.lang.String;", "role:members", "", "void"), 124);
		ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isInherited", "com.ibm.workplace.wcm.api.WCM_DocumentLibraryACL",
				"com.ibm.workplace.wcm.api.LibraryMemberRole", "role", "", "boolean"), 148);
		ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setInheritance",
				"com.ibm.workplace.wcm.api.WCM_DocumentLibraryACL", "com.ibm.workplace.wcm.api.LibraryMemberRole:boolean", "role:inherit", "", "void"), 167);
		ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isPropagated", "com.ibm.workplace.wcm.api.WCM_DocumentLibraryACL",
				"com.ibm.workplace.wcm.api.LibraryMemberRole", "role", "", "boolean"), 176);
		ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPropagation",
				"com.ibm.workplace.wcm.api.WCM_DocumentLibraryACL", "com.ibm.workplace.wcm.api.LibraryMemberRole:boolean", "role:propagate", "", "void"), 195);
		ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getWorkspace", "com.ibm.workplace.wcm.api.WCM_DocumentLibraryACL", "", "", "",
				"com.ibm.workplace.wcm.api.WCM_Workspace"), 219);
	}
}
