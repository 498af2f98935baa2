/*
 * Backs a people typeahead popup: it runs the query against a remote directory service and a local
 * service found through the plug-in extension registry, and merges their results into one list
 * with a header row between them. Each shown person is kept in a shared person list. A live-name
 * listener scans that list to update presence icons and redraws the popup when a status changes.
 * Hovering or right-clicking a row unwraps the person from its query result to open a business
 * card or a context menu. Services are loaded lazily and reloaded on registry changes, so dispose
 * must be called to remove the registry listener that the constructor adds.
 */
package com.ibm.workplace.typeahead.people;

import com.ibm.rcp.bizcard.api.BusinessCard;
import com.ibm.rcp.bizcard.api.BusinessCardConfig;
import com.ibm.rcp.bizcard.api.BusinessCardService;
import com.ibm.rcp.bizcard.data.BCPersonIDimpl;
import com.ibm.rcp.bizcard.data.IBCPersonId;
import com.ibm.rcp.livename.adapter.LiveNameProxy;
import com.ibm.rcp.livename.service.IMService;
import com.ibm.rcp.realtime.livenames.LiveName;
import com.ibm.rcp.realtime.livenames.LiveNameListener;
import com.ibm.rcp.realtime.livenames.LiveNameResolver;
import com.ibm.rcp.realtime.livenames.LiveNameSelection;
import com.ibm.rcp.realtime.livenames.LiveNameService;
import com.ibm.workplace.typeahead.ITypeaheadService;
import com.ibm.workplace.typeahead.ITypeaheadService2;
import com.ibm.workplace.typeahead.TypeaheadLogger;
import com.ibm.workplace.typeahead.TypeaheadPlugin;
import com.ibm.workplace.typeahead.services.IService;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.strings.LogMessages;
import com.ibm.workplace.typeahead.strings.Messages;
import com.ibm.workplace.typeahead.ui.CreateContextMenu;
import com.ibm.workplace.typeahead.ui.IPopupLabelProvider;
import com.ibm.workplace.typeahead.ui.ITypeaheadWindowManager;
import com.ibm.workplace.typeahead.ui.MoreEmailAction;
import com.ibm.workplace.typeahead.ui.QueryListController;
import com.ibm.workplace.typeahead.ui.QueryListImageGenerator;
import com.ibm.workplace.typeahead.ui.TypeaheadOptions;
import com.ibm.workplace.typeahead.utils.SearchBarTypeaheadUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionFilter;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

// This class controls the displays and functions between the typeahead view and the model (local)
public class SearchDataTypeaheadController extends QueryListController implements
		IPersonTypeaheadController {

	/**
	 * Row limits returned to the inherited list logic, one for local results and one for remote
	 * results.
	 */
	private static final int MAX_LIST_SIZE = 20;
	private static final int MAX_LIST_SIZE_REMOTE = 15;
	/**
	 * Horizontal pixel offset from the hover point to where the business card is anchored.
	 */
	private static final int MOUSE_VMARGIN = 16;
	private static final int BIZCARD_DELAY_TIME = 1 * 1000;
	/**
	 * Separator used by getLivenameId, which keeps only the text after the first ", " in a display
	 * ID.
	 */
	private static final String MSG_COMMA_SPACE = ", ";
	private static final String TYPEAHEAD_EXTENSION_POINT_ID = "directorySearchService"; //$NON-NLS-1$
	private static final String PROP_SHOW_HOVER_BIZCARD = "showHoverBizCard";

	

	/**
	 * Created lazily by getSelectabilityProvider; getObjectComparator returns this same field, so
	 * it is null until that method has run once.
	 */
	private SearchTypeaheadLabelProvider provider = null;

	private LiveNameResolver _liveNameResolver = null;
	private LiveNameListener liveNameListener = null;
	private List _liveNames = new ArrayList();

	/**
	 * People and raw query results collected from searches. The live-name listener and
	 * hookupLiveName scan it, and closePopUp(true) clears it.
	 */
	private List _personList = new ArrayList();
	/**
	 * Remote services built from the extension registry; null until getServices runs, and replaced
	 * when the registry reports changes for the extension point.
	 */
	private ITypeaheadService[] registeredSearchServices;
	private ITypeaheadService remoteDominoService = null;
	private List localSearchServices = null;
	private IRegistryChangeListener registryChangeListener = null;
	private BusinessCard bizCard = null;
	private IBCPersonId _person = null;
	/**
	 * Index in the merged result list of the header row placed before the second service's
	 * results; reset to 0 on each non-empty search.
	 */
	private int _localDataPos = 0;

	/** Create a new Typeahead controller
	 * 
	 * @param theCallback
	 *            call back into the view
	 */
	public SearchDataTypeaheadController(ITypeaheadWindowManager theCallback) {
		super(theCallback);
		// Registers the registry listener before any lookup, so later plug-in changes refresh the
		// remote service array; dispose removes it.
		init();
	}

	/**
	 * Initialize the controller
	 */
	private void init() {
		registryChangeListener = new IRegistryChangeListener() {

			public void registryChanged(IRegistryChangeEvent event) {
				IExtensionDelta[] deltas = event
						.getExtensionDeltas(
								TypeaheadPlugin.getDefault().getBundle()
										.getSymbolicName(),
								TYPEAHEAD_EXTENSION_POINT_ID);
				// Reloads only when the event has deltas for this extension point, so unrelated
				// registry changes leave the cached services alone.
				if (deltas.length != 0) {
					registeredSearchServices = loadServices();
				}
			}

		};

		Platform.getExtensionRegistry().addRegistryChangeListener(
				registryChangeListener);
	}

	/**
	 * Hook for handling the selection of a person; does nothing here.
	 * 
	 * @param person
	 *            object of the selection
	 */
	public void handlePersonSelection(IPerson person) {
	}

	/** This overrides query list's handle selection. It will unwrap the
	 * IPerson from the ServiceQueryResult and pass it to the
	 * handlePersonSelection method.
	 * @param selection note: this object could be instance of IPerson or
	 * ServiceQueryResult.
	 */
	protected void handleSelection(Object selection) {
	    TypeaheadLogger.get().entering(this.getClass().getName(), "handleSelection");
	    try {
		// Rows can be bare persons or service query results that wrap a person. Both lead to
		// handlePersonSelection, and any other selection is ignored.
		if (selection instanceof IPerson) {
		    IPerson person = (IPerson) selection;
		    handlePersonSelection(person);
		} else if (selection instanceof ServiceQueryResult) {
		    ServiceQueryResult sqr = (ServiceQueryResult) selection;
		    Object person = sqr.getData();
		    if (person instanceof IPerson) {
			handlePersonSelection((IPerson) person);
		    }
		}
	    } finally {
		TypeaheadLogger.get().exiting(this.getClass().getName(), "handleSelection");
	    }
	}

	/**
	 * Remote search is not performed by this controller.
	 * 
	 * @param query
	 *            the value to query against
	 */
	protected void searchRemotelyAndShowResults(String query, int filter,
			String sortField) {
	}

	/**
	 * Show the context menu for the selected person.
	 */
	protected void handleMenuDetect(Object selection) {
	    TypeaheadLogger.get().entering(this.getClass().getName(), "handleMenuDetect");
	    try {
		if (selection instanceof IPerson) {
		    IPerson person = (IPerson) selection;
		    // The context menu works on a live-name selection built from the person's live-name
		    // ID, not on the person itself.
		    String livenameId = getLivenameId(person);

		    shellImageProvider.setSelection(new StructuredSelection(
			    new TypeaheadLivename(livenameId)));
		    showMenu();
		} else if (selection instanceof ServiceQueryResult) {
		    ServiceQueryResult sqr = (ServiceQueryResult) selection;
		    Object person = sqr.getData();
		    if (person instanceof IPerson) {
			String livenameId = getLivenameId((IPerson) person);
			shellImageProvider
				.setSelection(new StructuredSelection(
					new TypeaheadLivename(livenameId)));
			showMenu();
		    }
		}
	    } finally {
		TypeaheadLogger.get().exiting(this.getClass().getName(), "handleMenuDetect");
	    }
	}

	private void showMenu() {
		// Builds the popup's context menu. When the selected person has extra email addresses, it
		// adds one action for each.
		CreateContextMenu menuCreator = new CreateContextMenu(
				shellImageProvider);

		Person person = null;
		

		// Uses the item the image generator marks as selected, which may differ from the object
		// passed to handleMenuDetect.
		Object obj = ((QueryListImageGenerator) shellImageProvider)
				.getCurrentlySelectedItem();

		if (obj instanceof ServiceQueryResult) {
			person = (Person)((ServiceQueryResult) obj).getData();
		} else if (obj instanceof Person) {
			person = (Person) obj;
		}

		Menu m = null;
		if (person != null && person.getOtherEmails().size() > 0) {
			MenuManager moreEmails = new MenuManager(Messages.otherEmailAddresses);
			
			String otherEmail = null;
			IEmail otherIEmail = null;
			List otherEmails = person.getOtherEmails();
			int len = otherEmails.size();
			for(int i=0; i<len; i++){
				otherIEmail = (IEmail)otherEmails.get(i);
				otherEmail = otherIEmail.getEmail();
				// Each extra address gets a trailing "@" before it is handed to its
				// MoreEmailAction.
				otherEmail = otherEmail + "@"; //$NON-NLS-1$ 
				moreEmails.add(new MoreEmailAction(this, otherEmail, person));
			}
			
			m = menuCreator.getMenu(getPopup(), moreEmails, TypeaheadPlugin
					.showServerFirst(), isLocalContactSelected());
		} else {
			m = menuCreator.getMenu(getPopup(), TypeaheadPlugin
					.showServerFirst(), isLocalContactSelected());
		}

		// With keyboard navigation there is no mouse point, so the menu is placed 5 px inside the
		// popup's top-right corner. If its bottom would pass the display, it is moved up: with
		// display height 1000, menu height 300 and y=800, y becomes 700.
		if (usingArrowKeys) {
			int x = getPopup().getLocation().x + getPopup().getSize().x - 5;
			int y = getPopup().getLocation().y + 5;
			if (y + m.getShell().getSize().y > (display.getBounds().height)) {
				y = display.getBounds().height - m.getShell().getSize().y;
			}
			m.setLocation(x, y);
			// Reset so that the next menu opened by mouse uses the default placement.
			usingArrowKeys = false;
		}

		m.setVisible(true);
	}

	/*
	 * Collect the results of the configured services for the query, or the
	 * recent searches and app names when the query is empty.
	 */
	protected Object[] getData(String query, boolean inSearch, int filter,
			String sortField, boolean forceSearch, TypeaheadOptions options) {
		Object[] returnList = null;
	
		//only do the search when the query is not empty
		if (!query.isEmpty() && SearchBarTypeaheadUtils.isValidScope()) {
                TypeaheadLogger.get().entering(this.getClass().getName(), "getData");

                    ServiceQueryResult[] sqrResults = null;
                    Object[] searchList = null;
                    List localServices = getLocalServices();
                    // Reset so the local header index is recomputed for this search.
                    _localDataPos = 0;
    
                    // Server-first mode searches two slots: slot 0 is the remote service and slot
                    // 1 is the first local service. The loop bound of 1 takes at most one local
                    // service, and slot 1 stays null when there is none. Otherwise only the first
                    // local service is searched.
                    if (TypeaheadPlugin.showServerFirst() && !options.isCommonNameOnly()) {
                        int index = 1;
                        searchList = new Object[2];
                        searchList[0] = getRemoteDominoService();
                        for (int i = 0; i < 1 && i < localServices.size(); i++) {
                            if (localServices.get(i) != null) {
                                searchList[index++] = localServices.get(i);
                            }
                        }
                    } else if (localServices != null && !localServices.isEmpty()) {
                        searchList = new Object[]{ localServices.get(0) };
                    }
    
                    List results = new ArrayList();
    
                    // Services are queried in slot order, and the results are appended to one
                    // list, so remote rows come before local rows.
                    if (searchList != null && searchList.length > 0) {
                        ITypeaheadService[] searchServices = new ITypeaheadService[searchList.length];
                        for (int s = 0, l = searchList.length; s < l; s++) {
                            searchServices[s] = (ITypeaheadService) searchList[s];
                            if (searchServices[s] != null) {
                                sqrResults = searchServices[s].search(query, filter,
                                            sortField, options == null? 
                                                new TypeaheadOptions() : options);
                                int length = sqrResults.length;
                                // With filter 3 the loop stops after the first non-null service.
                                // Its raw query results are later returned unchanged, because
                                // nothing was added to results.
                                if (filter != 3) {									
									// Before the second service's rows, a placeholder person with
									// only a display name is added as a section header, and its
									// index is saved. For example, with 4 remote hits the header
									// sits at index 4 and local hits start at 5.
									if (TypeaheadPlugin.showServerFirst()
											&& s == 1 && !options.isCommonNameOnly()) {
										_localDataPos = results.size();
										//insert local directory label
										IPerson nextPerson = new Person();
										nextPerson.setDisplayName(Messages.localDirectory);
										results.add(nextPerson);
									} 
									else if (TypeaheadPlugin.showDircatFirst()
											&& s == 1 && !options.isCommonNameOnly()) {
										_localDataPos = results.size();
										//insert other email address label
										IPerson nextPerson = new Person();
										nextPerson.setDisplayName(Messages.otherEmailAddresses);
										results.add(nextPerson);
									}
										
									for (int i = 0; i < length; i++) {
										// Results that wrap a person are added as the person, with
										// the domain appended when forceSearch is set. Results
										// without person data are added as they are. Both kinds
										// also go into _personList for live-name updates.
										IPerson next = (IPerson) sqrResults[i].getData();
		
										if (next != null) {
											if (forceSearch) { 
												appendDomain(next, sqrResults[i]);
											}
											results.add(next);
											_personList.add(next);
										} else {
											results.add(sqrResults[i]);
											_personList.add(sqrResults[i]);
										}
									}
								} 
								else {
									break;
								}
                            }
                        }
                    	
                        // Copied into an Object array because the list holds mixed person and
                        // query-result entries.
                        if (results.size() > 0) {
                            returnList = new Object[results.size()];
                            for (int k = 0, l = results.size(); k < l; k++) {
                                returnList[k] = results.get(k);
                            }
                        } else if (filter == 3 
                            && sqrResults != null){
                            returnList = sqrResults;
                        }
						else {
							returnList = new IPerson[0];
						}
                    } else {
                        returnList = new IPerson[0];
                    }
		} else if (query.isEmpty()) {
			List recentSearches = SearchBarTypeaheadUtils.getRecentSearches();
			List pinnedApps = SearchBarTypeaheadUtils.getRecentAppNames();
			
			returnList = new Object[recentSearches.size() + pinnedApps.size()];
			int index = 0;
			
			for (int i = 0; i < recentSearches.size(); i++) {
				returnList[index++] =  recentSearches.get(i);
			}
			
			for (int i = 0; i < pinnedApps.size(); i++) {
				returnList[index++] = pinnedApps.get(i);
			}
		}

		return returnList;
	}

	/**
	 * This method will return the list of local services found in plugin manifest.
	 * 
	 * @return list of local services
	 */
	public List getLocalServices() {
		TypeaheadLogger.get().entering(this.getClass().getName(), "getLocalServices");
		// Loaded once. The list is kept even when it is empty or a CoreException stops loading
		// part way, so later calls never retry.
		if (localSearchServices == null) {
			localSearchServices = new ArrayList();

			try {

				IExtension[] extensions = null;
				IExtensionPoint extensionPoint = Platform
						.getExtensionRegistry().getExtensionPoint(
								"com.ibm.rcp.pim.typeahead", //$NON-NLS-1$
								TYPEAHEAD_EXTENSION_POINT_ID);
				if (extensionPoint != null) {
					extensions = extensionPoint.getExtensions();
					for (int i = 0; i < extensions.length; i++) {
						IExtension extension = extensions[i];
						String lbl = extension.getLabel();
						if ("".equals(lbl)) { //$NON-NLS-1$
							lbl = "Local Service"; //$NON-NLS-1$
						}
						IConfigurationElement[] elements = extension
								.getConfigurationElements();
						for (int j = 0; j < elements.length; j++) {
							IConfigurationElement element = elements[j];
							// Only "service" elements whose remote attribute is "false", matched
							// ignoring case, are local. A missing remote attribute does not match.
							if ("service".equalsIgnoreCase(element.getName()) && //$NON-NLS-1$
									"false".equalsIgnoreCase(element.getAttribute("remote"))) { //$NON-NLS-1$ //$NON-NLS-2$

								Object svc = element
										.createExecutableExtension("class"); //$NON-NLS-1$

								// Services that support IDs get the element's id attribute before
								// they are stored.
								if (svc instanceof ITypeaheadService2)
									((ITypeaheadService2) svc)
											.setServiceId(element
													.getAttribute("id")); //$NON-NLS-1$
								localSearchServices.add(svc);
							}
						}
					}
				}
			} catch (CoreException e) {
			    TypeaheadLogger.get().info(e.getMessage());
			} finally {
			    TypeaheadLogger.get().exiting(this.getClass().getName(), "getLocalServices");
			}

		}
		return localSearchServices;
	}

	/**
	 * Return the live name object for the live name ID
	 * 
	 * @param livenameId
	 *            the live name ID
	 * @return the live name object
	 */
	public LiveName getLiveName(String livenameId) {
		// Returns only an already resolved live name. TypeaheadLivename.getLiveName asks for
		// resolution first.
		return IMService.getLiveNameService().getResolvedLiveName(livenameId);
	}

    /**
	 * Return the current selection, unwrapping a person from a service query result
	 * 
	 * @return the selected person or the selection itself
	 */
	public Object getCurrentSelection() {
		TypeaheadLogger.get().entering(this.getClass().getName(), "getCurrentSelection");
		try {
			// Unwraps a query result to its person when it holds one; otherwise the selection is
			// returned as is, including null.
			Object selection = super.getCurrentSelection();
			Object returnList = null;

			if (selection != null) {
				if (selection instanceof ServiceQueryResult) {
					Object selectedObj = ((ServiceQueryResult) selection)
							.getData();
					if (selectedObj instanceof IPerson) {
						returnList = (IPerson) selectedObj;
					} else {
						returnList = selection;
					}
				} else if (selection instanceof IPerson) {
					returnList = (IPerson) selection;
				} else {
					returnList = selection;
				}
			}

			return returnList;
		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "getCurrentSelection");
		}
	}

	public void setCurrentSelection(Object sel) {
		super.setCurrentSelection(sel);
	}

	/**
	 * return the label provider object, creating it if needed
	 * 
	 * @return instance of SearchTypeaheadLabelProvider label provider
	 */
	protected IPopupLabelProvider getSelectabilityProvider() {
		if (provider == null) {
			provider = new SearchTypeaheadLabelProvider();
		}
		return provider;
	}
	
	/**
	 * return the comparator instance.
	 * 
	 * @return the SearchTypeaheadLabelProvider label provider
	 */
	protected Comparator getObjectComparator() {
		return provider;
	}
	
	protected int getMaxListSize() {
		return MAX_LIST_SIZE;
	}

	protected int getRemoteMaxListSize() {
		return MAX_LIST_SIZE_REMOTE;
	}

	public ITypeaheadService[] getServices() {
		// Built on first use. The registry listener may replace the array later.
		if (registeredSearchServices == null) {
			registeredSearchServices = loadServices();
		}
		return registeredSearchServices;
	}

	public ITypeaheadService getRemoteDominoService() {
		// loadServices sets remoteDominoService as a side effect. The array it returns is not
		// stored here.
		if (remoteDominoService == null) {
			loadServices();
		}
		return remoteDominoService;
	}

	private ITypeaheadService[] loadServices() {
        TypeaheadLogger.get().entering(this.getClass().getName(), "getServices");
		try {
			IExtension[] extensions = null;
			IExtensionPoint extensionPoint = Platform.getExtensionRegistry()
					.getExtensionPoint("com.ibm.rcp.pim.typeahead", //$NON-NLS-1$
							TYPEAHEAD_EXTENSION_POINT_ID);
			Object svc = null;
			List servicesList = new ArrayList();
			if (extensionPoint != null) {
				extensions = extensionPoint.getExtensions();
				for (int i = 0; i < extensions.length; i++) {
					IExtension extension = extensions[i];
					String lbl = extension.getLabel();
					if ("".equals(lbl)) { //$NON-NLS-1$
						lbl = "Directory Service"; //$NON-NLS-1$
					}
					IConfigurationElement[] elements = extension
							.getConfigurationElements();
					for (int j = 0; j < elements.length; j++) {
						IConfigurationElement element = elements[j];
						// Remote services must have remote exactly "true" (this check is
						// case-sensitive, unlike the local one). Each one is instantiated and
						// added to the returned list.
						if ("service".equalsIgnoreCase(element.getName()) && //$NON-NLS-1$
								"true".equals(element.getAttribute("remote"))) { //$NON-NLS-1$ //$NON-NLS-2$

							svc = element
									.createExecutableExtension("class"); //$NON-NLS-1$

							if (svc instanceof ITypeaheadService2)
								((ITypeaheadService2) svc)
										.setServiceId(element
												.getAttribute("id")); //$NON-NLS-1$
							servicesList.add(svc);

							// The element with order "1" also becomes the remote service used by
							// getData. createExecutableExtension is called a second time, so that
							// field is a different instance from the one in the array.
							if ("1".equals(element.getAttribute("order"))) { //$NON-NLS-1$ //$NON-NLS-2$
								remoteDominoService = (ITypeaheadService) element
										.createExecutableExtension("class"); //$NON-NLS-1$
							}
						}
					}
				}
			}

			// Returns an empty array when no remote services are found, and null only on
			// CoreException.
			if (servicesList.size() > 0) {
				ITypeaheadService[] services = new ITypeaheadService[servicesList
						.size()];
				for (int i = 0, l = servicesList.size(); i < l; i++) {
					services[i] = (ITypeaheadService) servicesList.get(i);
				}
				return services;
			} else {
				return new ITypeaheadService[0];
			}

		} catch (CoreException e) {
			// Unable to obtain the extension point. So just pass back null
			return null;
		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "getServices");
		}
	}

	protected IPopupLabelProvider getServiceResultProvider() {
		return new PersonTypeaheadLabelProvider();
	}

	protected void createShellListeners(Shell shell) {
	    TypeaheadLogger.get().entering(this.getClass().getName(), "createShellListeners");
	    try {
		// The parent's listeners are set up first. The live-name listener must exist before
		// hookupLiveName registers it.
		super.createShellListeners(shell);

		liveNameListener = new LiveNameListener() {
			public void statusChanged(String liveNameId, LiveName liveName) {
				// Only updates that carry a status image are applied. Matching is by live-name ID,
				// ignoring case, against every person in _personList.
				Image availabilityImage = liveName.getStatusImage();
				boolean bNeedUpdate = false;

				if (availabilityImage != null) {
					IPerson person;
					String lookupCompare;
					int statusValue;

					int len = _personList.size();
					for (int i = 0; i < len; i++) {
						if (!(_personList.get(i) instanceof IPerson))
							continue;
						person = ((IPerson) _personList.get(i));
						lookupCompare = getLivenameId(person);

						if (liveNameId.compareToIgnoreCase(lookupCompare) == 0) {
							person.setLiveNameIcon(availabilityImage);
							person.setLiveNameController(liveName);

							statusValue = liveName.getStatus();
							// The popup is redrawn only if some person's numeric status actually
							// changed; icon updates alone trigger no refresh.
							if (statusValue != person.getLiveNameStatus()) {
								bNeedUpdate = true;
								person.setLiveNameStatus(statusValue);
							}
						}
					}
				}
				if (!bNeedUpdate)
					return;
				// Status events can arrive off the UI thread, so the redraw runs synchronously on
				// the display thread, and only while the popup is still open.
				if (thePopup != null && !thePopup.isDisposed())
					Display.getDefault().syncExec(new Runnable() {

						public void run() {
							if (shellImageProvider != null) {
								// Without double buffering, the cached image is rebuilt before the
								// redraw so the new icons appear.
								if ((thePopup.getStyle() & SWT.DOUBLE_BUFFERED) == 0)
									shellImageProvider.refreshImage();
								thePopup.redraw();
								TypeaheadLogger.get().finest(Messages.liveNameRefreshed);
							}
						}

					});
			}

			public void resolveFailed(String liveNameId, String reason) {
			}
		};
		hookupLiveName();
	    } finally {
		TypeaheadLogger.get().exiting(this.getClass().getName(), "createShellListeners");
	    }

	}

	private void hookupLiveName() {
		// The resolver is fetched once and kept. If the live name service is missing, the listener
		// is not added and resolve is skipped.
		if (_liveNameResolver == null) {
			LiveNameService liveNameService = IMService
					.getLiveNameService();
			_liveNameResolver = (liveNameService == null ? null
					: liveNameService.getLiveNameResolver());
		}
		if (_liveNameResolver != null)
			_liveNameResolver.addLiveNameListener(liveNameListener);
		List nameList = new ArrayList();
		for (int i = 0, len = _personList.size(); i < len; i++) {
			if (_personList.get(i) instanceof Person) {
				IPerson person = ((IPerson) _personList.get(i));
				// get livename and check to avoid duplicated calls
				String liveName = getLivenameId(person);
				// IDs already in _liveNames get their cached icon and controller right away. All
				// others are queued for lookup.
				if (!_liveNames.contains(liveName)) {
					nameList.add(liveName);
				} else {
					LiveName laName = getLiveName(liveName);
					if (laName != null) {
						person.setLiveNameIcon(laName.getStatusImage());
						person.setLiveNameController(laName);
					}
				}
			}
		}

		// setup lookup names for realtime look up
		final String[] lookupNames = new String[nameList.size()];
		for (int i = 0, len = lookupNames.length; i < len; i++) {
			lookupNames[i] = ((String) nameList.get(i));
		}

		// kick off realtime look up process in a separate thread
		Job job = new Job("TypeAheadResolveName") { //$NON-NLS-1$

			protected IStatus run(IProgressMonitor monitor) {
				if (_liveNameResolver != null)
					_liveNameResolver.resolve(lookupNames);
				return Status.OK_STATUS;
			}

		};

		job.setSystem(true);
		job.schedule();
	}

	public void searchDirectory(IService controller, int filter,
			boolean exact, boolean forceSearch) {

	    TypeaheadLogger.get().entering(this.getClass().getName(), "searchDirectory");
	    try {
		// The parent runs the directory search first, so serviceQueryResults is filled before its
		// persons are collected here.
		super.searchDirectory(controller, filter, exact, forceSearch);

		createLivenameListAndAddDomain(forceSearch);
	    } finally {
		TypeaheadLogger.get().exiting(this.getClass().getName(), "searchDirectory");
	    }
	}

	/**
	 * close the pop-up
	 */
	public void closePopUp() {
		closePopUp(true);
	}

	public void closePopUp(boolean clear) {
	    TypeaheadLogger.get().entering(this.getClass().getName(), "closePopUp");
	    try {
		// Closes the popup and removes the live-name listener. With clear=false the collected
		// persons are kept for the next showing.
		super.closePopUp();
		if (clear)
			_personList.clear();
		_liveNames.clear();
		if (_liveNameResolver != null)
			_liveNameResolver.removeLiveNameListener(liveNameListener);
	    } finally {
		TypeaheadLogger.get().exiting(getClass().getName(), "closePopUp");
	    }
	}

	/**
	 * Wraps a live-name ID as a selection, so context menu contributions and action filters can
	 * act on the chosen person.
	 */
	private class TypeaheadLivename implements LiveNameSelection {
		private static final String LIVENAME_TYPEAHEAD_FILTER = "livename_typeahead";

		private LiveNameService svc = null;

		private IActionFilter filter;

		String livename = null;

		public TypeaheadLivename(String liveName_id) {
			livename = liveName_id;
		}

		public LiveName getLiveName() {
			// Requests resolution before reading the resolved name, so a name not yet looked up
			// can still be returned.
			IMService.resolve(livename);
			return IMService.getLiveNameService().getResolvedLiveName(livename);
		}

		public Object getAdapter(Class adapter) {
			Object result = null;
			// Only IActionFilter is adapted. It comes from the live name service, or, when no
			// service is available, from a local filter that accepts every attribute. Any
			// exception is logged at SEVERE, and null is returned.
			if (adapter.equals(IActionFilter.class)) {
				try {
					if (svc == null)
						svc = IMService.getLiveNameService();
					if (svc != null)
						result = svc
								.getLiveNameActionFilter(LIVENAME_TYPEAHEAD_FILTER);
					else
						result = getFilter();
				} catch (Exception e) {
					if (TypeaheadLogger.get().isLoggable(Level.SEVERE)) {
						TypeaheadLogger.get().log(Level.SEVERE,
								LogMessages.livenameServiceAdapter, e); 
					}
				}
			}
			return result;
		}

		private IActionFilter getFilter() {
			if (filter == null) {
				filter = new IActionFilter() {

					public boolean testAttribute(Object target, String name,
							String value) {
						return true;
					}

				};
			}

			return filter;
		}
	}

	public boolean isBizCardActive() {
		// True only on a UI thread when the card exists, is not disposed, is visible, and its
		// shell is the display's active shell.
		if (bizCard != null && !bizCard.isDisposed() && bizCard.isVisible()  
				&& Display.getCurrent() != null) {
		if ( bizCard.getShell().equals((Display.getCurrent().getActiveShell())) ) {
			return true;
		}
		}

		return false;
	}
	
	protected void doShellDeactivated() {
		// The check is deferred to a UI job, so the popup stays open when focus has moved into the
		// business card and closes otherwise.
		UIJob closePopupJob = new UIJob("Shell Deactivated Job") { //$NON-NLS-1$
			public IStatus runInUIThread(IProgressMonitor monitor) {
				if (!isBizCardActive()) {
					closePopUp();
				}
				return Status.OK_STATUS;
			}
		};
		closePopupJob.setSystem(true);
		closePopupJob.schedule();
	}
	
	protected void showHoverInfo(Point eventPoint, Object o) {

		// Any card already shown is hidden first, so only one card is visible per hover.
		hideBizCard();
		
		
		Object selected = getCurrentSelection();
		if (selected instanceof Person) {
			if (((IPerson) selected).getDisplayName() != null) {
				String lookupName = LiveNameProxy.prepareLookupName(((IPerson)selected).getDisplayName());
				BCPersonIDimpl person = new BCPersonIDimpl();
				person.set("notesId", lookupName);

				// reuse the card when it already shows the same person
				if (_person == null ||
					(_person != null && 
					(_person.get("notesId") == null || !_person.get("notesId").equals(lookupName)))
					|| bizCard == null || bizCard.isDisposed()
					) {

					bizCard = BusinessCardService.getCard(thePopup.getShell(),
							person, new BusinessCardConfig(329));
				}

				_person = person;

				eventPoint.x = eventPoint.x
						- bizCard.getShell().getBounds().width - eventPoint.x;

				showBizCard(eventPoint);
			}

		} else if (selected instanceof ServiceQueryResult) {
			// Filter rows get no card. Every other query result creates a new card, keyed by the
			// result text.
			if (!((ServiceQueryResult) selected).getType().equals(ServiceQueryResult.TYPE.FILTER)) {
				BCPersonIDimpl person = new BCPersonIDimpl();
				person.set("notesId",
						((ServiceQueryResult) selected).getResult());

				bizCard = BusinessCardService.getCard(
						thePopup.getShell(),
						person,
						new BusinessCardConfig(0));

				showBizCard(eventPoint);
			}

		}
	}

	private void showBizCard(Point eventPoint) {
		// The hover point is relative to the popup. It is converted to display coordinates and
		// shifted by MOUSE_VMARGIN: point (10,20) on a popup at (300,400) gives an anchor at
		// (326,420).
		Point where = thePopup.toDisplay(eventPoint.x, eventPoint.y);

		Rectangle anchor = new Rectangle(where.x + MOUSE_VMARGIN, where.y, 1, 1);

		if (bizCard != null && !bizCard.isDisposed()) {
			// The inherited placement helper positions the card's full size around the 1x1 anchor.
			Point centered = calculateOptimumPopUpLocation(anchor, new Point(
					bizCard.getShell().getBounds().width, bizCard.getShell()
							.getBounds().height));
			bizCard.setLocation(centered);

			bizCard.open();
			bizCard.getShell().setVisible(true);
		}
	}

	private void hideBizCard() {
		if (bizCard != null && !bizCard.isDisposed()) {
			// Hidden at once, and the shell is also made invisible, so isBizCardActive reports
			// false afterwards.
			bizCard.hideNow();
			bizCard.getShell().setVisible(false);
		}
	}
	
	private String getLivenameId(IPerson person) {
		String livenameId = null;

		if (person != null) {
			if (person.getDisplayId() != null){
				// A display ID with ", " after its first character keeps only the text after it:
				// "abc, def" gives "def". With no separator, or one at index 0, the whole ID is
				// returned. A null person or ID gives null.
				int format = person.getDisplayId().indexOf(MSG_COMMA_SPACE);
				if ( format <= 0 ) {
					return person.getDisplayId();
				} else {
					livenameId = person.getDisplayId().substring(format + MSG_COMMA_SPACE.length());
				}
			}
		}
		return livenameId;
	}

	public void setServiceQueryResults(ServiceQueryResult[] results,
			boolean add) {
		super.setServiceQueryResults(results, add);
		// The add flag is passed on as forceSearch, so adding results also appends domains.
		createLivenameListAndAddDomain(add);
	}
	
	public void createLivenameListAndAddDomain(boolean forceSearch)
	{
		if(serviceQueryResults != null)
		{
			Object o = null;
			int len = serviceQueryResults.length;
			ServiceQueryResult result = null;
			IPerson person = null;
	
			// Only results that wrap a person are collected. Each is added to _personList for
			// live-name tracking.
			for (int i = 0; i < len; i++) {
				result = serviceQueryResults[i];
				o = result.getData();
				if (o instanceof IPerson) {
					person = (IPerson)o;
					
					if(forceSearch){
						appendDomain(person, result);
					}
			
					_personList.add(person);
				}
			}
		}
	}
	
	/**
	 * Append the person's domain to its display name and to the result.
	 * @param next IPerson to be appended domain to.
	 * @param result ServiceQueryResult
	 */
	private void appendDomain(IPerson next, ServiceQueryResult result){
		// Persons with no domain or an empty domain are left unchanged.
		if (next == null || next.getDomain() == null 
			|| next.getDomain().length()<=0)
			return; 
		
		// Display name "abc" with domain "xyz" becomes "abc@xyz", and the same text is written
		// back to the query result.
		String domainName = next.getDisplayName() + "@" + next.getDomain(); //$NON-NLS-1$
		next.setDisplayName(domainName);   
		if (result != null)  
			result.setResults(domainName);   
	}

	/**
	 * A cleanup routine.
	 */
	public void dispose() {
		if (bizCard != null && !bizCard.isDisposed())
			bizCard.dispose();
		// Pairs with the registration made in init.
		Platform.getExtensionRegistry().removeRegistryChangeListener(
				registryChangeListener);
	}

	/**
	 * Hide the BizCard unless the mouse cursor is currently over it.
	 */
	protected void hideHoverInfo() {
		boolean onBizCard = false;
		if ( bizCard != null && !bizCard.isDisposed()) {
			Rectangle bizcardRect = bizCard.getShell().getBounds();
			Point newPoint = PlatformUI.getWorkbench().getDisplay()
					.getCursorLocation();

			// The bounds test is half-open: for a card at x=100 with width 50, the cursor is
			// inside from x=100 to x=149, and at x=150 it is outside.
			if (newPoint.x >= bizcardRect.x
					&& newPoint.x < bizcardRect.x + bizcardRect.width
					&& newPoint.y >= bizcardRect.y
					&& newPoint.y < bizcardRect.y + bizcardRect.height) {
				onBizCard = true;
			}
			if ( !onBizCard ) {
				hideBizCard();
			}
		}
	}
	
	/**
	 * Lets the inherited list logic locate the header row that getData placed between the two
	 * services' results.
	 */
	protected int getLocalDataPos() {
		return _localDataPos;
	}
}
