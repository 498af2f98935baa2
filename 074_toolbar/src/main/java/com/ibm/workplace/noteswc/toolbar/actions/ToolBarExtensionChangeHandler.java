/*
 * Listens for extensions added to the controlSets extension point of com.ibm.rcp.ui, using a
 * single instance that registers itself with the workbench extension tracker when the class loads.
 * When a new extension's contributor name is com.ibm.notes.client.toolbars, compared without
 * regard to case, it has ToolbarPlugin's PerspectiveActions apply toolbar set visibility again.
 * Removed extensions are ignored.
 */
package com.ibm.workplace.noteswc.toolbar.actions;

import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;

import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.dynamichelpers.ExtensionTracker;
import org.eclipse.core.runtime.dynamichelpers.IExtensionChangeHandler;
import org.eclipse.core.runtime.dynamichelpers.IExtensionTracker;
import org.eclipse.ui.PlatformUI;

public class ToolBarExtensionChangeHandler implements IExtensionChangeHandler{

	private static final String CONTROLSETS_EXTENSION_ID = "com.ibm.rcp.ui"; //$NON-NLS-1$
	private static final String CONTROLSETS_EXTENSION_ID_LEGACY = "com.ibm.rcp.platform"; //$NON-NLS-1$
	private static final String CONTROLSET_CONTRIBUTOR_ID = "com.ibm.notes.client.toolbars";
	private static final String EXTENSION_POINT_ID = "controlSets"; //$NON-NLS-1$
	
	/**
	 * Private, so s_singleton is the only instance. Registration happens here, so loading this
	 * class needs a running workbench.
	 */
	private ToolBarExtensionChangeHandler() {
		IExtensionTracker tracker = PlatformUI.getWorkbench().getExtensionTracker();
		tracker.registerHandler(this, ExtensionTracker.createExtensionPointFilter(getControlSetExtensionPoint()));
	}
	
	/**
	 * Created during class initialisation, which also registers the tracker handler.
	 */
	private static final ToolBarExtensionChangeHandler s_singleton = new ToolBarExtensionChangeHandler();

	public static ToolBarExtensionChangeHandler getInstance()
	{
		return s_singleton;
	}
	
	public void addExtension(IExtensionTracker tracker, IExtension extension){
		IContributor contributor = extension.getContributor();
		String contributorName = contributor.getName();
		
		// Contributions from other contributors are ignored. This path uses ToolbarPlugin.pa, so
		// that field must already be set.
		if(contributorName.equalsIgnoreCase(CONTROLSET_CONTRIBUTOR_ID))
		{
			PerspectiveActions pa = ToolbarPlugin.pa;
			pa.setToolbarSetVisibility();
		}
	}
	
	private IExtensionPoint[] getControlSetExtensionPoint() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint ep = registry.getExtensionPoint( CONTROLSETS_EXTENSION_ID_LEGACY ,EXTENSION_POINT_ID );
		ep = registry.getExtensionPoint( CONTROLSETS_EXTENSION_ID ,EXTENSION_POINT_ID );
		
		return new IExtensionPoint[] {ep};
	}
	
	/**
	 * Removed extensions need no action here.
	 */
	public void removeExtension(IExtension extension, Object[] objects) {
	}

}
