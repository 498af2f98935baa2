package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.ibm.workplace.wcm.api.security.Access;
import com.ibm.workplace.wcm.extensions.EditableExt;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.ibm.workplace.wcm.services.repository.security.InheritanceModifier;
import com.ibm.workplace.wcm.util.log.Trace;

import org.aspectj.lang.JoinPoint;

/**
 * Editable document whose operations are static bodies that take the document explicitly. Every
 * call inside them is bracketed by the workspace aspect's cflow counter.
 */
abstract class WCM_AEditableDocument extends WCM_ADocument implements EditableExt
{
   /**
    * Class name passed to Trace. It is read separately for the entering record and for the exiting
    * record.
    */
   private final static String LOG_CLASS;

   // Woven bodies of the editable-document operations. Every call made from them is bracketed
   // by the workspace aspect's cflow counter so that the aspect can tell it runs inside them.

   // Security Administrator Methods

   static final void removeSecurityAdminAccessMembers_aroundBody70(WCM_AEditableDocument document, String[] members,
         JoinPoint point)
   {
      // Each inc is paired with a dec in a finally block, so the counter returns to its previous
      // value even when the bracketed call throws. Dropping either half of a pair shifts the count
      // for every later call, and the aspect would then misjudge whether it runs inside these
      // bodies.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_ControllableWrapper controllableWrapper;
      try
      {
         controllableWrapper = document.getControllableWrapper();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace workspace;
      try
      {
         workspace = document.getWorkspace();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      AccessContext apiAccessContext;
      try
      {
         apiAccessContext = workspace.getAPIAccessContext();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace targetWorkspace;
      try
      {
         // The workspace is read a second time for the target argument. The same document supplies
         // both the access-context source and the target workspace.
         targetWorkspace = document.getWorkspace();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // If this removal throws, the setChanged call below never runs and the document is not
         // marked changed.
         controllableWrapper.removeSecurityAdminAccessMembers(members, apiAccessContext, targetWorkspace);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Runs only after the removal has returned normally.
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void removeAdministratorAccessMembers_aroundBody72(WCM_AEditableDocument document, String[] members,
         JoinPoint point)
   {
      // Same sequence as the security-admin removal, applied to the administrator role.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_ControllableWrapper controllableWrapper;
      try
      {
         controllableWrapper = document.getControllableWrapper();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace workspace;
      try
      {
         workspace = document.getWorkspace();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      AccessContext apiAccessContext;
      try
      {
         apiAccessContext = workspace.getAPIAccessContext();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace targetWorkspace;
      try
      {
         targetWorkspace = document.getWorkspace();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         controllableWrapper.removeAdministratorAccessMembers(members, apiAccessContext, targetWorkspace);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void addHistoryLogEntry_aroundBody74(WCM_AEditableDocument document, String message, JoinPoint point)
   {
      // The wrapper is obtained before the workspace. The entry is written through the wrapper,
      // and only then is the document flagged as changed.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_ControllableWrapper controllableWrapper;
      try
      {
         controllableWrapper = document.getControllableWrapper();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace workspace;
      try
      {
         workspace = document.getWorkspace();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The message is passed on as given, with no null or empty check here.
         controllableWrapper.addHistoryLogEntry(workspace, message);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   // Inheritance Methods

   static final void setUserAccessInheritance_aroundBody76(WCM_AEditableDocument document, boolean inheritUsers,
         JoinPoint point)
   {
      // Each inheritance setter maps one fixed Access constant onto the document's setInheritance,
      // which does the role lookup and the tracing.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.USER;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Goes through the document's own setInheritance rather than the static body, so the
         // entry and exit tracing of that method applies to this call.
         document.setInheritance(access, inheritUsers);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Reached only if setInheritance returned without throwing.
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setPrivilegedUserAccessInheritance_aroundBody78(WCM_AEditableDocument document,
         boolean inheritPrivilegedUsers, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.PRIVILEGED_USER;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setInheritance(access, inheritPrivilegedUsers);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setContributorAccessInheritance_aroundBody80(WCM_AEditableDocument document,
         boolean inheritContributors, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.CONTRIBUTOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setInheritance(access, inheritContributors);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setEditorAccessInheritance_aroundBody82(WCM_AEditableDocument document, boolean inheritEditors,
         JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.EDITOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setInheritance(access, inheritEditors);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setManagerAccessInheritance_aroundBody84(WCM_AEditableDocument document, boolean inheritManagers,
         JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.MANAGER;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setInheritance(access, inheritManagers);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setMarkupEditorAccessInheritance_aroundBody86(WCM_AEditableDocument document,
         boolean inheritMarkupEditors, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.MARKUP_EDITOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setInheritance(access, inheritMarkupEditors);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setSecurityAdminAccessInheritance_aroundBody88(WCM_AEditableDocument document,
         boolean inheritSecurityAdmin, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.SECURITY_ADMINISTRATOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setInheritance(access, inheritSecurityAdmin);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setAdministratorAccessInheritance_aroundBody90(WCM_AEditableDocument document,
         boolean inheritAdmins, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.ADMINISTRATOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setInheritance(access, inheritAdmins);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   // Propagation Methods

   static final void setUserAccessPropagation_aroundBody92(WCM_AEditableDocument document, boolean propagateUsers,
         JoinPoint point)
   {
      // Each propagation setter only forwards its fixed Access constant and the flag to
      // setPropagation.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.USER;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setPropagation(access, propagateUsers);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setPrivilegedUserAccessPropagation_aroundBody94(WCM_AEditableDocument document,
         boolean propagatePrivilegedUsers, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.PRIVILEGED_USER;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setPropagation(access, propagatePrivilegedUsers);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setContributorAccessPropagation_aroundBody96(WCM_AEditableDocument document,
         boolean propagateContributors, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.CONTRIBUTOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setPropagation(access, propagateContributors);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setEditorAccessPropagation_aroundBody98(WCM_AEditableDocument document, boolean propagateEditors,
         JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.EDITOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setPropagation(access, propagateEditors);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setManagerAccessPropagation_aroundBody100(WCM_AEditableDocument document,
         boolean propagateManagers, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.MANAGER;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setPropagation(access, propagateManagers);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setMarkupEditorAccessPropagation_aroundBody102(WCM_AEditableDocument document,
         boolean propagateMarkupEditors, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.MARKUP_EDITOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setPropagation(access, propagateMarkupEditors);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setSecurityAdminAccessPropagation_aroundBody104(WCM_AEditableDocument document,
         boolean propagateSecurityAdmin, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.SECURITY_ADMINISTRATOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setPropagation(access, propagateSecurityAdmin);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setAdministratorAccessPropagation_aroundBody106(WCM_AEditableDocument document,
         boolean propagateAdmin, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         access = Access.ADMINISTRATOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setPropagation(access, propagateAdmin);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void setInheritance_aroundBody108(WCM_AEditableDocument document, Access p_access,
         boolean p_inheritAccess, JoinPoint point)
   {
      // The same label is used for the entering record and the exiting record, so the two records
      // pair up in the trace.
      final String METHOD_NAME = "setInheritance(p_access, p_inheritAccess)";
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      String logClass;
      try
      {
         logClass = LOG_CLASS;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // Trace parameters are kept in declaration order. For Access.EDITOR and true, the array is
      // {Access.EDITOR, Boolean.TRUE}.
      Object[] params = new Object[2];
      params[0] = p_access;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Boolean inheritAccess;
      try
      {
         // Boxes the primitive so it fits the Object array. For example, false becomes
         // Boolean.FALSE.
         inheritAccess = p_inheritAccess;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      params[1] = inheritAccess;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Logged before any security object is touched, so a later failure still leaves an
         // entering record.
         Trace.entering(logClass, METHOD_NAME, params);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_ControllableWrapper controllableWrapper;
      try
      {
         // The chain runs from the wrapper to the security control to the inheritance options. A
         // null at any step throws NullPointerException at the next call.
         controllableWrapper = document.getControllableWrapper();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      SecurityControl securityControl;
      try
      {
         securityControl = controllableWrapper.getSecurityControl();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      SecurityInheritanceOptions options;
      try
      {
         options = securityControl.getInheritanceOptions();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      AccessRole role;
      try
      {
         // If getAccessRole returns null for p_access, the role.inheritance call below throws
         // NullPointerException.
         role = WCM_APISecurityUtils.getAccessRole(p_access);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      InheritanceModifier modifier;
      try
      {
         // The modifier is obtained from the role for these particular options, so the flag
         // applies to the options of this document's security control.
         modifier = role.inheritance(options);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Applies the flag without marking the document changed. The callers that need the change
         // recorded call setChanged themselves.
         modifier.setInheritance(p_inheritAccess);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      String exitLogClass;
      try
      {
         // Reached only when every step above returned normally. The exit trace is not in a
         // finally block, so a thrown exception leaves the entering record without a matching
         // exit.
         exitLogClass = LOG_CLASS;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         Trace.exiting(exitLogClass, METHOD_NAME);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }
}
