/*
 * Builds the typeahead drop-down's context menu from contact actions that plug-ins contribute
 * under the com.ibm.rcp.pim.typeahead extension points contactsAction and hideContactsAction.
 * getMenu creates a fresh MenuManager, registers it with the active workbench part's site, and
 * adds a listener that rebuilds the items each time the menu opens, using the item selected in the
 * control's ResultImageGenerator. When the menu hides, disposal of that manager is queued on the
 * display thread. The two action getters create new extension objects on every call and give each
 * one the selected person.
 */
package com.ibm.workplace.typeahead.ui;

import com.ibm.workplace.typeahead.TypeaheadLogger;
import com.ibm.workplace.typeahead.action.IContactAction;
import com.ibm.workplace.typeahead.people.IPerson;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.PlatformUI;

/**
 * Builds the context menu of the typeahead drop down list from the contact actions
 * contributed through extension points.
 */
public class CreateContextMenu 
{
	/**
	 * Manager from the latest getMenu call; registerContextMenu reads it, so it must be assigned
	 * first, and it is set back to null once that same manager is disposed.
	 */
	MenuManager _manager= null;
	/**
	 * Passed with the manager when the menu is registered with the part site.
	 */
	ISelectionProvider _selectionProvider= null;
	public CreateContextMenu(ISelectionProvider selectionProvider){
		this._selectionProvider =  selectionProvider; 
	}
	/**
	 * Checks the workbench, active window, page, part and site for null in turn, so registration
	 * under the id mycontextmenu happens only when a part is active; otherwise the menu works
	 * unregistered.
	 */
	private void registerContextMenu()
	{
		if (PlatformUI.getWorkbench()!=null)
		{	
			if (PlatformUI.getWorkbench().getActiveWorkbenchWindow()!=null)
			{	
				if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()!=null)
				{
					if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart()!=null)
					{
						if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite()!=null)
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().registerContextMenu("mycontextmenu",_manager,_selectionProvider);
						
					}	
				}	
			}	
		}	
	}
	
	/**
	 * Form names, compared ignoring case, that enable a hide-contact action.
	 */
	private static String _dpabPersonFormName = "DPABperson";
	private static String _dpabGroupFormName = "DPABgroup";
	/**
	 * showServerFirst flag indicates if local addresses are being shown with people not resolvable to local addresses
	 * isSelectLocal flag indicates if selected person has a local email address
	 */
	public Menu getMenu(final Control control, boolean showServerFirst, boolean isSelectLocal) 
	{
		// Passes no extra manager, so only contact actions and the additions marker appear.
		return getMenu(control, null, showServerFirst, isSelectLocal);
	}
	/**
	 * showServerFirst flag indicates if local addresses are being shown with people not resolvable to local addresses
	 * isSelectLocal flag indicates if selected person has a local email address
	 */
	public Menu getMenu(final Control control, final MenuManager menuManager, final boolean showServerFirst, final boolean isSelectLocal) 
	{

		// A new manager on every call replaces the one in _manager. The hide listener disposes
		// the manager created by the same call.
		_manager = new MenuManager();
		/**
		 * all actions are removed and added again each time the menu is shown
		 */
		_manager.setRemoveAllWhenShown(true);

		//register the listener
		_manager.addMenuListener(new IMenuListener() 
		{
			// Runs on every show because removeAllWhenShown empties the manager first; the order
			// is the passed-in manager, contact actions, hide-contact actions, then the marker.
			public void menuAboutToShow(IMenuManager manager) 
			{
				
				if(menuManager != null) manager.add(menuManager);
				
				// Only a control whose data is a ResultImageGenerator yields a selection; other
				// controls get just the passed-in manager and the marker.
				if( control.getData() instanceof ResultImageGenerator)	
				{
					ResultImageGenerator resultImageGenerator = (ResultImageGenerator)control.getData();
					Object objSelected = resultImageGenerator.getCurrentlySelectedItem();
					
					// The test reduces to !showServerFirst || isSelectLocal: with showServerFirst
					// true and isSelectLocal false a directly selected person gets no actions
					// here.
					if(objSelected instanceof IPerson && (!showServerFirst || (showServerFirst && isSelectLocal))) {
						IPerson person = (IPerson)objSelected;
						if(person!=null){						
							List actionMenuList = getContactsAction(person);
							if(actionMenuList!=null){
							for(int i=0;i<actionMenuList.size();i++)
								manager.add((IAction)actionMenuList.get(i));
							}
						}
					} else if(objSelected instanceof ServiceQueryResult && showServerFirst) {
						// When server results come first, a server hit carries its person in the
						// data field; non-null data must be an IPerson or the cast throws
						// ClassCastException.
						ServiceQueryResult serviceQueryResult = (ServiceQueryResult)objSelected;
						if(serviceQueryResult!=null){
							Object objAssignedObject=serviceQueryResult.getData();
							if(objAssignedObject!=null){
								IPerson person = (IPerson)objAssignedObject;
								
								List actionMenuList = getContactsAction(person);
								if(actionMenuList!=null){
								for(int i=0;i<actionMenuList.size();i++)
									manager.add((IAction)actionMenuList.get(i));
								}
							}	
						}	
					}
					
					// Same selection rules as above, repeated so all hide-contact actions come
					// after all contact actions.
					if(objSelected instanceof IPerson && (!showServerFirst || (showServerFirst && isSelectLocal))) {
						IPerson person = (IPerson)objSelected;
						if(person!=null){						
							List actionMenuList = getHideContactsAction(person);
							if(actionMenuList!=null){
							for(int i=0;i<actionMenuList.size();i++)
								manager.add((IAction)actionMenuList.get(i));
							}
						}
					} else if(objSelected instanceof ServiceQueryResult && showServerFirst) {
						ServiceQueryResult serviceQueryResult = (ServiceQueryResult)objSelected;
						if(serviceQueryResult!=null){
							Object objAssignedObject=serviceQueryResult.getData();
							if(objAssignedObject!=null){
								IPerson person = (IPerson)objAssignedObject;
								
								List actionMenuList = getHideContactsAction(person);
								if(actionMenuList!=null){
								for(int i=0;i<actionMenuList.size();i++)
									manager.add((IAction)actionMenuList.get(i));
								}
							}	
						}	
					}
				}
				// The additions group goes last so contributions registered for the menu id land
				// at the end.
				manager.add(new GroupMarker("additions"));
			}
		});
		// Registers the manager assigned above; moving this before that assignment would register
		// an older or null manager.
		registerContextMenu();
		
		Menu menu;
		// The SWT menu is empty until shown; the listener above fills it each time.
		menu = _manager.createContextMenu(control);
		// Captured so the deferred disposal targets this call's manager even after a later call
		// replaces _manager.
		final MenuManager createdManager = _manager;
     
		menu.addMenuListener(new MenuListener() {
			public void menuHidden(MenuEvent e) {
				//not allow menu dispose directly.
				Display.getDefault().asyncExec(new Runnable(){
					public void run(){
						// Disposal is deferred until after the hide event. The menu check stops a
						// second hide from disposing the same manager twice.
						if(createdManager.getMenu() !=null) {
							createdManager.removeAll();
							createdManager.dispose();
							// Clears the field only if no newer getMenu call has replaced it, so a
							// later menu's manager stays reachable.
							if(_manager == createdManager) _manager=null;
						}
					}
				});

			}

			// Nothing to do here; items come from menuAboutToShow.
			public void menuShown(MenuEvent e) {
			}
			
		});
        
    
	    return menu;
	}
	/**
	 * hide contacts action in typeahead drop down list 
	 * @return hide contact action list
	 */
	protected List<Action> getHideContactsAction(IPerson person) {

		
		// Each call creates new action objects, so menus never share action instances.
		List<Action> actionList= new ArrayList<Action> ();
		try {
			IExtensionPoint extensionPoint= null;
			// Null when no plug-in defines this extension point; the empty list is then returned.
			extensionPoint= Platform.getExtensionRegistry().getExtensionPoint("com.ibm.rcp.pim.typeahead","hideContactsAction");
			if (extensionPoint != null) {
				IExtension extensions[]= extensionPoint.getExtensions();
				for (int i= 0, length= extensions.length; i < length; i++) {
					IConfigurationElement configurationElements[]= extensions[i].getConfigurationElements();
					for (IConfigurationElement element : configurationElements) {
						// Only elements named service, in any case, are used, and created objects
						// that are not Actions are dropped.
						if ("service".equalsIgnoreCase(element.getName())) {
							Object object= element.createExecutableExtension("class");
						
							if (object instanceof Action) {
								Action action= (Action) object;
								boolean enableAction = false;
								String formName = person.getForm();
								// A form of dpabgroup enables the action; any other form, or null,
								// leaves it disabled.
								if(_dpabPersonFormName.equalsIgnoreCase(formName) || _dpabGroupFormName.equalsIgnoreCase(formName))
									enableAction = true;
							
								action.setEnabled(enableAction);
												
								// IContactAction implementations get the person they will act on
								// when run.
								if(action instanceof IContactAction){
									((IContactAction)action).setPerson(person);
								}						
								actionList.add(action);									
							}
						}
					}
				}
				return actionList;
			}
		} catch (CoreException e) {
			// One failing extension class ends the scan; the error is logged at info level and the
			// actions built so far are returned.
			TypeaheadLogger.get().info(e.getMessage());
		}
		return actionList;
	}
	/**
	 * get contacts action in typeahead drop down list 
	 * @return contact action list
	 */
	protected List<Action> getContactsAction(IPerson person) {
		
		// Same scan as getHideContactsAction over contactsAction extensions, but each action keeps
		// the enabled state it was created with.
		List<Action> actionList= new ArrayList<Action> ();
		try {
			IExtensionPoint extensionPoint= null;
			extensionPoint= Platform.getExtensionRegistry().getExtensionPoint("com.ibm.rcp.pim.typeahead","contactsAction");
			if (extensionPoint != null) {
				IExtension extensions[]= extensionPoint.getExtensions();
				for (int i= 0, length= extensions.length; i < length; i++) {
					IConfigurationElement configurationElements[]= extensions[i].getConfigurationElements();
					for (IConfigurationElement element : configurationElements) {
						if ("service".equalsIgnoreCase(element.getName())) {
							Object object= element.createExecutableExtension("class");
						
							if (object instanceof Action) {
								Action action= (Action) object;
								if(action instanceof IContactAction){
									((IContactAction)action).setPerson(person);
								}						
								actionList.add(action);									
							}
						}
					}
				}
				return actionList;
			}
		} catch (CoreException e) {
			// As above, a failure returns the partial list instead of throwing.
			TypeaheadLogger.get().info(e.getMessage());
		}
		return actionList;
	}
}
