package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.extensions.EditableExt;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;

import org.aspectj.lang.JoinPoint;

/**
 * Base for editable documents; records whether an edit has been made through these setters.
 */
abstract class WCM_AEditableDocument extends WCM_ADocument implements EditableExt {
	/**
	 * Set by the setters below; nothing shown here clears it.
	 */
	private boolean m_changed = false;

    static final boolean isChanged_aroundBody0(WCM_AEditableDocument document, JoinPoint joinPoint)
   {
       return document.m_changed;
   }

    static final void setName_aroundBody2(WCM_AEditableDocument document, String name, JoinPoint joinPoint)
	{
		WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
		WCM_Workspace workspace = document.getWorkspace();
		controllableWrapper.setName(name, workspace);
		// Set only after the wrapper accepts the name, so a throwing setName leaves the flag as it
		// was.
		document.setChanged();
	}

    static final void setTitle_aroundBody4(WCM_AEditableDocument document, String title, JoinPoint joinPoint)
	{
		WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
		WCM_Workspace workspace = document.getWorkspace();
		controllableWrapper.setTitle(title, workspace);
		document.setChanged();
	}

    /**
     * Checks run in order: not null, valid custom form, not already used, item still new, identity
     * control present. Any failure throws before the id is set, and the changed flag is never set
     * here.
     */
    static final void overrideId_aroundBody6(WCM_AEditableDocument document, String uuid, JoinPoint joinPoint)
	{
		WCM_Utils wcmUtils = APIManager.getWCM_Utils();
		wcmUtils.checkAPIArgumentNotNull("uuid", uuid);

		if(!RepositoryServiceUtils.isValidCustomUUID(uuid))
		{
			Object invalidArgs[] = {
				uuid
			};
			String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_ID_INVALID_1", invalidArgs);
			throw new IllegalArgumentException(message);
		}
		RepositoryService repositoryService = (RepositoryService)WCMServiceManager.getService(com.ibm.workplace.wcm.services.repository.RepositoryService.class);
		WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
		javax.jcr.Workspace systemWorkspace = workspaceManager.getSystemWorkspace();
		boolean exists;
		// Uniqueness is checked against the system workspace, not the document's own workspace.
		if(repositoryService.contains(systemWorkspace, uuid))
			exists = true;
		else
			exists = false;
        if(exists)
		{
			Object existsArgs[] = {
				uuid
			};
			String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_ID_ALREADY_EXISTS_1", existsArgs);
			throw new IllegalStateException(message);
		}
		// The id can only be overridden on an item that has not been saved yet
		WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
		Controllable controllable = controllableWrapper.getControllable();
		// The id can only be set before the item is first saved; a saved item gets
		// IllegalStateException.
		if(controllable.isNew())
		{
			WCM_ControllableWrapper identityWrapper = document.getControllableWrapper();
			IdentityControl identityControl = identityWrapper.getIdentityControl();
			if(identityControl != null)
				identityControl.setID(uuid);
			else
			{
				Object notFoundArgs[] = {
					document.getId()
				};
				String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ID_CONTROL_NOT_FOUND_1", notFoundArgs);
				throw new UnsupportedOperationException(message);
			}
		} else
		{
			Object notNewArgs[] = {
				document.getId()
			};
			String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ITEM_SHOULD_BE_NEW_1", notNewArgs);
			throw new IllegalStateException(message);
		}
	}

    /**
     * Unlike setName and setTitle, this needs an identity control and throws
     * UnsupportedOperationException when there is none.
     */
    static final void setTitleTextProviderName_aroundBody8(WCM_AEditableDocument document, String name, JoinPoint joinPoint)
	{
		WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
		IdentityControl identityControl = controllableWrapper.getIdentityControl();
		if(identityControl != null)
		{
			identityControl.setTitleTextProviderName(name);
			document.setChanged();
		} else
		{
			String message = "Title text provider name can not be set on this Document";
			throw new UnsupportedOperationException(message);
		}
	}

}
