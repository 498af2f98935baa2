package com.ibm.workplace.wcm.api;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.ibm.workplace.wcm.api.security.Access;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.ibm.workplace.wcm.services.repository.security.InheritanceModifier;

import java.util.Date;

import org.aspectj.lang.JoinPoint;

/**
 * Operations shared by all document types. Each static method takes the document as its first
 * argument and reads through that document's workspace, id or controllable wrapper.
 */
abstract class WCM_ADocument implements Document, WCM_WorkspaceRetriever
{
    static final Date getModifiedDate_aroundBody66(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        WCM_APIContentService contentSvc = APIManager.getWCM_APIContentService();
        WCM_ControllableWrapper controllable = proceedingJoinPoint.getControllableWrapper();
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();

       // The service value is taken as milliseconds since the epoch, and a new Date is built on
       // every call.
       Date retDate =  new Date(contentSvc.getLastModified(controllable, ws));
       return retDate;
    }

    static final String getLastModifier_aroundBody68(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        WCM_APIContentService contentSvc = APIManager.getWCM_APIContentService();
        WCM_ControllableWrapper controllable = proceedingJoinPoint.getControllableWrapper();
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
    
        // Uses the same controllable wrapper and workspace as getModifiedDate, so the modifier and
        // the modified date are looked up the same way.
        return contentSvc.getLastModifier(controllable, ws);            
    }
    
    static final HistoryLogIterator getHistoryLog_aroundBody70(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        WCM_ControllableWrapper controllable = proceedingJoinPoint.getControllableWrapper();
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        // History is read from the wrapper itself rather than from the content service.
        return controllable.getHistoryLog(ws);
    }

    // Access
    static final boolean hasLiveAccess_aroundBody72(WCM_ADocument proceedingJoinPoint, UserProfile user, JoinPoint joinPoint)
    {
        // Access levels map onto workspace role checks: live and read need contributor access,
        // edit needs editor access, and delete needs manager access.
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        return ws.hasContributorAccess(docRef, user);
    }

    static final boolean hasReadAccess_aroundBody74(WCM_ADocument proceedingJoinPoint, UserProfile user, JoinPoint joinPoint)
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();

        // Read access is answered by the same contributor check as live access, so the two results
        // always agree for a given user.
        return ws.hasContributorAccess(docRef, user);
    }

    static final boolean hasEditAccess_aroundBody76(WCM_ADocument proceedingJoinPoint, UserProfile user, JoinPoint joinPoint)
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        
        return ws.hasEditorAccess(docRef, user);
    }

    static final boolean hasDeleteAccess_aroundBody78(WCM_ADocument proceedingJoinPoint, UserProfile user, JoinPoint joinPoint)
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        return ws.hasManagerAccess(docRef, user);
    }

    static final boolean hasLiveAccess_aroundBody80(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        // These overloads pass only the document id to the workspace. The role used for each level
        // matches the overloads that take a user.
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        return ws.hasContributorAccess(docRef);
    }

    static final boolean hasReadAccess_aroundBody82(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        return ws.hasContributorAccess(docRef);
    }

    static final boolean hasEditAccess_aroundBody84(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        
        return ws.hasEditorAccess(docRef);
    }

    static final boolean hasDeleteAccess_aroundBody86(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        return ws.hasManagerAccess(docRef);
    }

    // implementation methods
    static final boolean isUserAccessInherited_aroundBody88(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        // Each role-specific method passes its Access constant to isInherited, which makes the
        // actual decision.
        return proceedingJoinPoint.isInherited(Access.USER);
    }

    static final boolean isPrivilegedUserAccessInherited_aroundBody90(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isInherited(Access.PRIVILEGED_USER);
    }

    static final boolean isContributorAccessInherited_aroundBody92(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isInherited(Access.CONTRIBUTOR);
    }

    static final boolean isEditorAccessInherited_aroundBody94(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint) {
        return proceedingJoinPoint.isInherited(Access.EDITOR);
    }

    static final boolean isManagerAccessInherited_aroundBody96(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isInherited(Access.MANAGER);
    }

    static final boolean isMarkupEditorAccessInherited_aroundBody98(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isInherited(Access.MARKUP_EDITOR);
    }

    static final boolean isSecurityAdminAccessInherited_aroundBody100(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isInherited(Access.SECURITY_ADMINISTRATOR);
    }

    static final boolean isAdministratorAccessInherited_aroundBody102(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isInherited(Access.ADMINISTRATOR);
    }

    /** 
     * Identifies the inherited security.
     */
    static final boolean isInherited_aroundBody104(WCM_ADocument proceedingJoinPoint, Access access, JoinPoint joinPoint)
    {
        // The Access value is first turned into the repository's role. The role, not the Access
        // value, picks which modifier is read from the inheritance options.
        AccessRole role = WCM_APISecurityUtils.getAccessRole(access);

        WCM_ControllableWrapper controllable = proceedingJoinPoint.getControllableWrapper();
        SecurityControl security = controllable.getSecurityControl();
        // Inheritance settings come from the document's own security control.
        SecurityInheritanceOptions so = security.getInheritanceOptions();

        InheritanceModifier formIM = role.inheritance(so);
        
        // The answer covers the one requested role only. Other roles on the same document can
        // differ.
        return formIM.isInherited();
    }

    /**
     * Implementation methods
     */
    static final boolean isUserAccessPropagated_aroundBody106(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        // Follows the same pattern as the inheritance checks: each role-specific method delegates
        // to isPropagated with its Access constant.
        return proceedingJoinPoint.isPropagated(Access.USER);
    }

    static final boolean isPrivilegedUserAccessPropagated_aroundBody108(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isPropagated(Access.PRIVILEGED_USER);
    }

    static final boolean isContributorAccessPropagated_aroundBody110(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isPropagated(Access.CONTRIBUTOR);
    }

    static final boolean isEditorAccessPropagated_aroundBody112(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isPropagated(Access.EDITOR);
    }

    static final boolean isManagerAccessPropagated_aroundBody114(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isPropagated(Access.MANAGER);
    }

    static final boolean isMarkupEditorAccessPropagated_aroundBody116(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isPropagated(Access.MARKUP_EDITOR);
    }

    static final boolean isSecurityAdminAccessPropagated_aroundBody118(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isPropagated(Access.SECURITY_ADMINISTRATOR);
    }
}
