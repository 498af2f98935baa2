package com.ibm.workplace.wcm.api;
import com.ibm.workplace.wcm.extensions.EditableExt;

import org.aspectj.lang.JoinPoint;

/******************************************************************************
 * A generic superclass to allow a single aspect to mediate behavior for editable
 * documents, enforcing the Workspace contract.
 *****************************************************************************/
abstract class WCM_AEditableDocument extends WCM_ADocument implements EditableExt
{
    /**
     * Adds users to the editor role on the document's access control, then marks the document
     * changed so it is saved. The editor role uses the workspace's editor access context, and the
     * workspace itself is passed as well.
     */
    static final void addEditorAccessMembers_aroundBody40(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        ctl_wrapper.addEditorAccessMembers( users, wkspc.getEditorAccessContext(), doc.getWorkspace() );
        // Runs only after the wrapper call returns, so a failed update leaves the document
        // unmarked.
        doc.setChanged();

        return;
    }

    static final void addManagerAccessMembers_aroundBody42(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        ctl_wrapper.addManagerAccessMembers( users, wkspc.getManagerAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    static final void addMarkupEditorAccessMembers_aroundBody44(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // The markup editor, security admin and administrator roles use the workspace's API access
        // context, not a context of their own.
        ctl_wrapper.addMarkupEditorAccessMembers( users, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    static final void addSecurityAdminAccessMembers_aroundBody46(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        ctl_wrapper.addSecurityAdminAccessMembers( users, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    static final void addAdministratorAccessMembers_aroundBody48(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        ctl_wrapper.addAdministratorAccessMembers( users, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    /**
     * Removing live access removes user access. Any change to the user path also changes this one.
     */
    static final void removeLiveAccessMembers_aroundBody50(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        doc.removeUserAccessMembers( users );

        return;
    }

    /**
     * Removing read access removes contributor access.
     */
    static final void removeReadAccessMembers_aroundBody52(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        doc.removeContributorAccessMembers( users );

        return;
    }

    /**
     * Removing edit access removes editor access.
     */
    static final void removeEditAccessMembers_aroundBody54(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        doc.removeEditorAccessMembers( users );

        return;
    }

    /**
     * Removing delete access removes manager access.
     */
    static final void removeDeleteAccessMembers_aroundBody56(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        doc.removeManagerAccessMembers( users );

        return;
    }

    static final void removeUserAccessMembers_aroundBody58(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        ctl_wrapper.removeUserAccessMembers( users, wkspc.getUserAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    static final void removePrivilegedUserAccessMembers_aroundBody60(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Privileged users are removed under the API access context, unlike the user, contributor,
        // editor and manager removals, which each use their own workspace context.
        ctl_wrapper.removePrivilegedUserAccessMembers( users, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    static final void removeContributorAccessMembers_aroundBody62(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        ctl_wrapper.removeContributorAccessMembers( users, wkspc.getContributorAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    static final void removeEditorAccessMembers_aroundBody64(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        ctl_wrapper.removeEditorAccessMembers( users, wkspc.getEditorAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    static final void removeManagerAccessMembers_aroundBody66(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        ctl_wrapper.removeManagerAccessMembers( users, wkspc.getManagerAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    /**
     * Same steps as the other removals: update the wrapper under the API access context, then mark
     * the document changed.
     */
    static final void removeMarkupEditorAccessMembers_aroundBody68(WCM_AEditableDocument doc, String[] members, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        ctl_wrapper.removeMarkupEditorAccessMembers( members, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

}
