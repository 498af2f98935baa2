/*
 * Drives the typeahead popup. A subclass supplies matches through getData, setNameFragment stores
 * them in data and marks them as new, and makePopUp turns them into a ResultImageGenerator.
 * generatePopupImage then paints that generator's image into a borderless shell that does not take
 * focus, placed next to the text field. Inner listener classes route hover, clicks, scroll-arrow
 * timing and accessibility queries to the current generator, while workbench shell, control and
 * part listeners close the popup when the surrounding window moves, resizes, deactivates or loses
 * its part. thePopup, shellImageProvider, data and searchText are shared by all these paths, and
 * closePopUp disposes the shell and generator and clears data, so a new fragment must be set
 * before another list can be built. Directory searches through a service, and hiding an address
 * book entry through the lotus.domino API, also start here.
 */
package com.ibm.workplace.typeahead.ui;

import com.ibm.rcp.managedsettings.ManagedSettingsScope;
import com.ibm.rcp.search.ui.internal.SearchPlugin;
import com.ibm.rcp.search.ui.internal.bar.SearchBarContribution;
import com.ibm.workplace.typeahead.ITypeaheadService;
import com.ibm.workplace.typeahead.TypeaheadLogger;
import com.ibm.workplace.typeahead.TypeaheadPlugin;
import com.ibm.workplace.typeahead.people.IEmail;
import com.ibm.workplace.typeahead.people.IPerson;
import com.ibm.workplace.typeahead.services.IService;
import com.ibm.workplace.typeahead.services.Service;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.strings.ErrorMessages;
import com.ibm.workplace.typeahead.strings.LogMessages;
import com.ibm.workplace.typeahead.strings.Messages;
import com.ibm.workplace.typeahead.utils.SearchBarTypeaheadUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.logging.Level;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.DocumentCollection;
import lotus.domino.Name;
import lotus.domino.NotesException;
import lotus.domino.NotesFactory;
import lotus.domino.NotesThread;
import lotus.domino.Session;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleControlAdapter;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleControlListener;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.accessibility.AccessibleListener;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolTip;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * This abstract class provides a basic implementation for query list
 * controllers.
 */
@SuppressWarnings({ "rawtypes", "unchecked", "restriction", "deprecation" })
public abstract class QueryListController implements IQueryListController {
	// Managed-setting key read by getScrollTimeInterval; its value is the scroll timer period in
	// milliseconds.
	private static final String TYPEAHEAD_SCROLL_INTERVAL = "TypeaheadScrollInterval"; //$NON-NLS-1$
	// Shared by all instances; -1 means the setting has not been read yet, so the first call of
	// getScrollTimeInterval fills it and later calls reuse it.
	private static int _scrollTimeInterval=-1; 
	
	/**
	 * Characters that are escaped with a backslash by toRegExStr.
	 */
	private static final String SPECIALCHAR = ".*\\?{}[]()"; //$NON-NLS-1$


	// Constants used to indicate the field values from the ModelData class.
	/** Indicates that a person name was selected. */
	public static final int TYPE_PERSON = 1;
	
	/** Indicates that a room resource name was selected. */
	public static final int TYPE_ROOM_OR_RESOURCE = 2;
	
	/** Indicates that a search data subject name was selected. */
	public static final int TYPE_SUBJECT = 3;
	
	/** Indicates search bar data. */
	public static final int TYPE_SEARCH_DATA = 4;

	// Form names that mark an entry as a DPAB entry, compared ignoring case; only such entries can
	// be hidden through the close icon, and they select the DPAB branch of hideInTypeahead.
	private static String _dpabPersonFormName = "DPABperson";
	private static String _dpabGroupFormName = "DPABgroup";
	// Item names matched by the formulas of hideInTypeahead: groups are found by ListName and
	// persons by MailAddress.
	private static String ListName = "ListName";
	private static String MailAddress = "MailAddress";

	// Display used to create popup shells and image generators; set once by init.
	protected Display display = null;
	// Current popup shell; generatePopupImage creates it again whenever it is null or disposed,
	// and closePopUp disposes it.
	protected Shell thePopup = null;
	// Created lazily on thePopup by displayToolTipText and reused until disposed.
	private ToolTip _tTip;
	// Text of the last tooltip that mouseHover handled, used to hide a stale tooltip when the
	// hovered item changes.
	private String lastToolTip = ""; //$NON-NLS-1$
	// Last debounce job scheduled by makePopUp for the native search bar; it is cancelled when a
	// newer job replaces it.
	private Job _LastModifyJob = null;
	// Optional parent for new popup shells; when it is set but disposed, generatePopupImage builds
	// nothing.
	Shell _parent = null;
	// Lays out and renders the list image and tracks the selected row; null whenever no popup is
	// built.
	protected ResultImageGenerator shellImageProvider = null;

	// Told about selection changes made with the mouse and asked whether the email side window is
	// open; only the one-argument constructor sets it.
	ITypeaheadWindowManager _typeaheadWindowManager = null;

	// If this is non-negative, it contains the index of the last selected proposal
	private int oldSelection=0;
	// If true, then the first item in the list is selected when ever typeahead is made up
	private boolean _initialSelection = true;

	// Results of the last directory search; an empty result is replaced by a single noResults
	// entry, so after a search this holds at least one element.
	protected ServiceQueryResult[] serviceQueryResults = null;

	// Whether arrows have been used to navigate through menus or not.
	protected boolean usingArrowKeys = false;

	// Text direction passed to shells and generators; only LEFT_TO_RIGHT selects the left-to-right
	// placement branches.
	protected int style = SWT.LEFT_TO_RIGHT;
	
	// Whether the items in the datalist should be refreshed
	protected boolean _isNew = true;

	// Matches from the last setNameFragment. closePopUp sets it to null, which makePopUp reads as
	// no new list, only an existing shell to show.
	protected List  data = null;

	private Shell _workbenchShell = null;
	private IPartService _workbenchPartService = null;
	// Query type from the last setNameFragment, one of the TYPE_ constants, reused by
	// makePopUp(String, boolean) and the redraw methods.
	private int _type = TYPE_PERSON;
	private String _altLang = null; // Alternate language to send to directory service.
	private boolean _appendDomain = false;//append domain after name resolve
	// Debounce delay in milliseconds for native search bar jobs; 0 means the managed setting has
	// not been read yet.
	private int _TypeaheadDelay = 0;
	// Item recorded by selectionChanged or setCurrentSelection; getCurrentSelection returns it
	// once the generator is gone.
	private Object _currSelection = null;
	// Width limit taken from the options in setPosition; stays -1 while the options give no
	// positive limit.
	private int _maxWidth = -1;

	// Options of the latest request; setNameFragment and makePopUp replace them only with non-null
	// values.
	private TypeaheadOptions _typeaheadOptions = new TypeaheadOptions();

	// Paints the current generator's image into the popup shell on each paint event.
	protected class QCPaintListener implements PaintListener {
		public void paintControl(PaintEvent event) {
			if (shellImageProvider != null) {
				// Shells made by generatePopupImage carry DOUBLE_BUFFERED, so they take this
				// branch and let the generator draw straight onto the event's GC.
				if ((event.widget.getStyle() & SWT.DOUBLE_BUFFERED) != 0) {
					shellImageProvider.drawImage(event.gc);
				} else {
					// Other shells copy the cached image to the origin; a missing or disposed
					// image leaves the shell unpainted instead of throwing.
					if (shellImageProvider.getImage() == null || shellImageProvider.getImage().isDisposed()) {
						return;
					}
					event.gc.drawImage(shellImageProvider.getImage(), 0,0);
				}
			}
		}
	}

	// Shared by QCMouseListener and ScrollTask. 0 means the down arrow is not hovered, and a
	// positive value is what isDownScrollActive returned, passed to scrollDown on every timer
	// tick. scrollUp works the same way for the upper arrow.
	int scrollDown = 0;  //0 means no action, >0 is the scroll index
	int scrollUp = 0;

	/**
	 * Reads the scroll interval from the managed settings once and caches it.
	 * @return scroll time interval
	 */
	public int getScrollTimeInterval(){

		// Example: with no setting, or an empty one, the interval becomes 120; a setting of 80
		// gives 80. A non-numeric value makes Integer.parseInt throw NumberFormatException, and
		// because 120 was stored first, later calls return 120.
		if (_scrollTimeInterval == -1) {
			IEclipsePreferences node = new ManagedSettingsScope().getNode("com.ibm.notes.desktopsets"); //$NON-NLS-1$
			String scrollTimeIntervalStr = node.get(TYPEAHEAD_SCROLL_INTERVAL, null);
			_scrollTimeInterval = 120;
			if (scrollTimeIntervalStr != null && !"".equals(scrollTimeIntervalStr)) //$NON-NLS-1$
				_scrollTimeInterval = Integer.parseInt(scrollTimeIntervalStr);
		}
	    return _scrollTimeInterval;
	}

	// Repaints the shell and rebuilds it through generatePopupImage so that a scrolled generator
	// is shown at its new size and position; thePopup must be non-null here.
	public void refresh(){
		if(!thePopup.isDisposed() && shellImageProvider!=null){
			thePopup.redraw();
			generatePopupImage(shellImageProvider);
		}
	}

	// Moves the generator's visible rows by the given amount, then refreshes; with no generator
	// only refresh runs.
	public void scrollDown(int scrollDownQuantum){
		if(shellImageProvider!=null) {
			shellImageProvider.scrollDown(scrollDownQuantum);
		}
		refresh();
	}

	public void scrollUp(int scrollUpQuantum){
		if(shellImageProvider!=null) {
			shellImageProvider.scrollUp(scrollUpQuantum);
		}
		refresh();
	}

	protected abstract void showHoverInfo(Point location, Object selectedItem);
	protected abstract void hideHoverInfo();

	// Handles pointer movement over the popup: selection by hovering, timed scrolling while a
	// scroll arrow is hovered, and hover info or tooltips. createShellListeners makes one instance
	// per controller and reuses it for every popup shell, so its flags and timer outlive a single
	// popup.
	protected class QCMouseListener extends MouseTrackAdapter
	implements MouseMoveListener {

		boolean mouseOverPopup = false;
		boolean firstMouseMoveAfterEnter = false;
		/**
		 * Set to false by the first mouseMove and never set back, so only the very first move this
		 * listener receives is ignored.
		 */
		boolean firstMouseMove = true;
		/**
		 * Last answer of the generator's scroll call; false stops the timer on the current tick.
		 */
		boolean enableScroll = true;
		/**
		 * Repeats ScrollTask every getScrollTimeInterval milliseconds; null when no scroll is
		 * running.
		 */
		Timer timer = null;

		/**
		 * Runs on the Timer's own thread and hands each tick to the UI thread with asyncExec,
		 * because SWT shells and images may only be touched there.
		 */
		public class ScrollTask extends TimerTask {
			public void run() {
				Display.getDefault().asyncExec(new Runnable(){
					public void run() {
						boolean cancel = false;
						if (thePopup != null){
							if (scrollDown > 0 && shellImageProvider!=null){
								// Search-bar generators are not scrolled by the timer; the tick
								// then only refreshes and keeps the previous enableScroll value.
								if (!(shellImageProvider instanceof SearchTypeAheadListImageGenerator)) {
									enableScroll = shellImageProvider.scrollDown(scrollDown);
									
								}
							} else if (scrollUp > 0 &&  shellImageProvider!=null) {
								if (!(shellImageProvider instanceof SearchTypeAheadListImageGenerator)) {
									enableScroll = shellImageProvider.scrollUp(scrollUp);
								}
							} else {
								// Neither arrow is active any more, so the timer stops.
								cancel = true;
							}
							if (!enableScroll){
								cancel = true;
							}else {
								refresh();
							}
						} else {
							cancel = true;
						}
						// Both directions are reset so that the next hover over an arrow starts a
						// new timer.
						if (cancel){
							scrollDown = 0;
							scrollUp = 0;
							if (timer != null){
								timer.cancel();
								timer = null;
							}
						}
					}
				});
			}
		}
		public void mouseMove(MouseEvent e) {
			if (shellImageProvider == null || thePopup == null) {
				return;
			}
			if (firstMouseMove) {
				firstMouseMove = false;
				return;
			}
			// Check whether a scroll arrow is hovered over and start the
			// scroll timer. The down scroll arrow is checked first.
			int tmp = shellImageProvider.isDownScrollActive(e.x, e.y);
			// Example: hovering the down arrow while scrollDown is 0 stores the returned value and
			// starts a timer whose first tick runs at once. Further moves over the arrow only
			// return, so no second timer starts, and moving off the arrow cancels it.
			if (tmp > 0) {
				if(scrollDown == 0){
					scrollDown = tmp;
					timer = new Timer("ScrollTaskTimer"); //$NON-NLS-1$
					timer.schedule(new ScrollTask(),0, getScrollTimeInterval());
				}
				return;
			} else if (scrollDown > 0) {
				scrollDown = 0;
				if (timer != null){
					timer.cancel();
					timer = null;
				}
			}

			// The up arrow is tested by y only, while the down arrow test also takes x.
			tmp = shellImageProvider.isUpScrollActive(e.y);
			if (tmp > 0) {
				if (scrollUp == 0){
					scrollUp = tmp;
					timer = new Timer("ScrollTaskTimer"); //$NON-NLS-1$
					timer.schedule(new ScrollTask(),0, getScrollTimeInterval());
				}
				return;
			} else if (scrollUp > 0){
				scrollUp = 0;
				if (timer != null){
					timer.cancel();
					timer = null;
				}
			}

			// Row under the pointer; the popup is redrawn and the window manager told only when it
			// differs from the current selection.
			tmp=shellImageProvider.getSelectedIndex(e.x,e.y);
			// if the hovered selection has changed, redraw
			// the popup image
			if(shellImageProvider.getSelectedIndex()!=tmp)
			{
				shellImageProvider.setSelection(tmp);
				selectionChanged();
				thePopup.redraw();
				// For SearchTypeAheadListImageGenerator update the imageProvider so that the filter icon does
				// not move.
				if (shellImageProvider instanceof SearchTypeAheadListImageGenerator) {
					// Search-bar generators are rebuilt as well, so that the filter icon keeps its
					// place.
					refresh();
				}
				_typeaheadWindowManager.selectionChangedOnMouseMove(QueryListController.this);
			} else if (firstMouseMoveAfterEnter) {
				firstMouseMoveAfterEnter = false;
				_typeaheadWindowManager.sameSelectionOnMouseEnter(QueryListController.this);
			}
		}

		public void mouseEnter(MouseEvent e) {
			mouseOverPopup = true;
			firstMouseMoveAfterEnter = true;
		}

		public void mouseExit(MouseEvent e) {
			// Whenever the mouse leaves the list, the scroll timer should stop.
			if (timer!=null){
				scrollDown = 0;
				scrollUp = 0;
				timer.cancel();
				timer = null;
			}
			mouseOverPopup = false;
			// The pop up info needs to be hidden, when the mouse cursor leaves
			// the popup.
			hideHoverInfo();
			hideToolTipText();
		};

		@Override
		public void mouseHover(MouseEvent e) {
			// A shell that still receives hover events without a generator was not torn down, so
			// the event is logged and the popup closed.
			if (shellImageProvider == null) {
				// The Typeahead shell is still open although its image provider is gone.
				TypeaheadLogger.get().warning("The Typeahead Shell was not disposed properly."); //$NON-NLS-1$
				closePopUp();
			} else {
				Object currSelection = shellImageProvider.getCurrentlySelectedItem();
				ServiceQueryResult strSelection = null;

				if (currSelection instanceof ServiceQueryResult) {
					strSelection = (ServiceQueryResult) currSelection;
				}

				// Hover info is shown only when no scroll arrow is active, the pointer is not over
				// the local directory text, and it is either more than 15 pixels left of the
				// image's right edge, beyond that edge, or no email window is open. Example: with
				// image width 300, x 290 and the email window open, 300 - 290 = 10, so hover info
				// is hidden.
				if (scrollDown <= 0 && scrollUp <= 0 && ((shellImageProvider.getImageWidth() - e.x > 15
						|| shellImageProvider.getImageWidth() - e.x < 0) || !_typeaheadWindowManager.isEmailWindowOpen())
						&& !shellImageProvider.isHoveringLocalDirectoryText(e.x,e.y)) {

					// display tool tip text for listproviders entries of type SUBJECT, RECENTSEARCH and APP

					if (strSelection != null && ((strSelection.getType() == ServiceQueryResult.TYPE.SUBJECT) || (strSelection.getType() == ServiceQueryResult.TYPE.RECENTSEARCH) || (strSelection.getType() == ServiceQueryResult.TYPE.APP))) {
						String str = strSelection.getResult();
						// A different text hides the old tooltip first, because displayToolTipText
						// does nothing while a tooltip is visible.
						if (str == null || !str.equals(lastToolTip)) {
							hideToolTipText();
							lastToolTip = str;
						}

						// Only a truncated result gets a tooltip with its full text.
						if (shellImageProvider.isResultTextTruncated(str)) {
							if (shellImageProvider instanceof SearchTypeAheadListImageGenerator) {
								displayToolTipText(strSelection.getResult(), SWT.BALLOON);
							} else {
								displayToolTipText(strSelection.getResult(), SWT.BALLOON);
							}
						}
					}
					else if(_typeaheadWindowManager.isEmailWindowOpen()) {
						// With the email side window open, the hover info follows the pointer.
						showHoverInfo(new Point(e.x, e.y), shellImageProvider.getCurrentlySelectedItem());
					// Don't do anything on hover for Empty state
					} else if(shellImageProvider instanceof SearchTypeAheadListImageGenerator) {
						// Search-bar hover info is anchored at the search bar's x position, except
						// for the empty-search generator, which shows none.
						if(!(shellImageProvider instanceof EmptySearchBarListImageGenerator)) {
							showHoverInfo(new Point(SearchBarContribution.searchBarX, e.y), shellImageProvider.getCurrentlySelectedItem());
						}
					} else {
						// Other lists anchor hover info 16 pixels left of the image's right edge.
						showHoverInfo(new Point(shellImageProvider.getImageWidth()-16, e.y), shellImageProvider.getCurrentlySelectedItem());
					}
				} else {
					hideHoverInfo();
				}
				// Over the close icon, hover info gives way to a tooltip for hiding the entry.
				if (shellImageProvider.isHoveringCloseIcon(e.x, e.y)) {
					hideHoverInfo();
					displayToolTipText(Messages.hideInTypehead, SWT.BALLOON);
				}
			}
		}
	}

	// Turns a mouse-up on the popup into a selection, a context action, a section expansion or a
	// filter change.
	private class QCMouseClickListener extends MouseAdapter {
		public void mouseUp(MouseEvent e) {
			if (shellImageProvider == null) return;

			// Control-click is treated as a context click where MOD1 is not Control
			int button = 0;
			// On platforms whose primary modifier is not Control, a Control+left click counts as
			// button 3, the context button checkSelection understands.
			if (SWT.MOD1 != SWT.CONTROL && (SWT.CONTROL & e.stateMask) != 0 && e.button == 1) {
				button = 3;
			} else {
				button = e.button;
			}

			// ONLY consume the mouseclick if the cell is selectable
			Object obj = shellImageProvider.getCurrentlySelectedItem();
			boolean dpabTypeAhead = false;
			IPerson temp_entry = null;
			if(obj != null && obj instanceof IPerson){
				temp_entry = (IPerson) obj;
				String formname = temp_entry.getForm();
				if(_dpabPersonFormName.equalsIgnoreCase(formname) || _dpabGroupFormName.equalsIgnoreCase(formname))
					dpabTypeAhead = true;
			}
			// Hiding an entry first asks for confirmation, showing its display name, before
			// hideInTypeahead changes the address book.
			if (dpabTypeAhead && shellImageProvider.isHoveringCloseIcon(e.x, e.y)){
				String displayName = temp_entry == null ? "" : temp_entry.getDisplayName();			
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				if (SWT.getPlatform().equalsIgnoreCase("gtk")) //$NON-NLS-1$
				{
					shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				}
				boolean answer = MessageDialog.openConfirm(shell, Messages.deletecontactDialogTitle, Messages.bind(Messages.hideInTypeaheadDialogReminder, displayName));
				if (answer){
					hideInTypeahead(temp_entry);
				}
			} else if (shellImageProvider instanceof SearchTypeAheadListImageGenerator) {
				SearchTypeAheadListImageGenerator imageProvider = (SearchTypeAheadListImageGenerator) shellImageProvider;
				// On a search-bar generator isDownScrollActive reports which control was clicked:
				// 1 and 2 expand the remote and the local section, and 3 applies the filter list.
				// Each of them ends the click handling here.
				int tmp = shellImageProvider.isDownScrollActive(e.x, e.y);
				if (tmp>0) {
					if (tmp == 1) {
						// Expanding the remote rows keeps the total at 25: when the local section
						// allows more than 8 rows, the remote section gets the rest; otherwise it
						// gets at most 16. Example: local max 10 gives remote 15; local max 5 with
						// 20 remote items gives 16; local max 5 with 12 remote items gives 12.
						if (imageProvider.getRemoteData().length >= 16) {
							if (imageProvider.getLocalMaxSize() > 8) {
								imageProvider.setRemoteMaxSize(25-imageProvider.getLocalMaxSize());	
							} else {
								imageProvider.setRemoteMaxSize(16);
							}
						} else {
							if (imageProvider.getLocalMaxSize() > 8) {
								imageProvider.setRemoteMaxSize(25-imageProvider.getLocalMaxSize());	
							} else {
								imageProvider.setRemoteMaxSize(imageProvider.getRemoteData().length);
							}
						}
						imageProvider.refreshImage(1);
					} 
					// The local section is expanded the same way, with the roles of remote and
					// local swapped.
					if(tmp ==2) {
						if (imageProvider.getLocalData().length >= 16) {
							if (imageProvider.getRemoteMaxSize() > 8) {
								imageProvider.setLocalMaxSize(25-imageProvider.getRemoteMaxSize());	
							} else {
								imageProvider.setLocalMaxSize(16);
							}
						} else {
							if (imageProvider.getRemoteMaxSize() > 8) {
								imageProvider.setLocalMaxSize(25-imageProvider.getRemoteMaxSize());	
							} else {
								imageProvider.setLocalMaxSize(imageProvider.getLocalData().length);		
							}
						}
						imageProvider.refreshImage(2);
					}
					// tmp==3 represents show filter/
					if (tmp == 3) {
						// The current filter selection of SearchBarContribution is only altered when the
						// filter pop up has been interacted with.
						SearchBarContribution.filterButtonClicked = false;
						// In the filter list, each FILTER entry of the remote data sets the
						// matching period flag on the first search bar contribution by comparing
						// its text with the localized labels. Only the first local entry is
						// checked, for the attachment flag, so the local data must hold at least
						// one element.
						if (shellImageProvider instanceof FiltersBarListImageGenerator) {
							SearchBarContribution[] contri = SearchPlugin
									.getDefault().getSearchBarContributions();
							Object [] remoteData = ((FiltersBarListImageGenerator)shellImageProvider).getRemoteData();
							String result ="";
							for (int i = 0; i<remoteData.length;i++) {
								if (remoteData[i] instanceof ServiceQueryResult) {
									result = ((ServiceQueryResult)remoteData[i]).getResult();
									if (((ServiceQueryResult) remoteData[i]).getType() == ServiceQueryResult.TYPE.FILTER) {
										if (result.equals(Messages.thisWeekString)) {
											contri[0].setThisWeekChecked(((ServiceQueryResult)remoteData[i]).isChecked());
										} 
										if (result.equals(Messages.lastWeekString)) {
											contri[0].setLastWeekChecked(((ServiceQueryResult)remoteData[i]).isChecked());
										} 
										if (result.equals(Messages.thisMonthString)) {
											contri[0].setThisMonthChecked(((ServiceQueryResult)remoteData[i]).isChecked());
										} 
										if (result.equals(Messages.OlderMessagesString)) {
											contri[0].setOlderChecked(((ServiceQueryResult)remoteData[i]).isChecked());
										}
									}
								}
							}

							Object [] localData = ((FiltersBarListImageGenerator)shellImageProvider).getLocalData();
							if (localData[0] instanceof ServiceQueryResult) {
								result = ((ServiceQueryResult)localData[0]).getResult();
								if (((ServiceQueryResult)localData[0]).getType() == ServiceQueryResult.TYPE.FILTER) {
									if (result.equals(Messages.hasAttachmentsString)) {
										contri[0].setHasAttachmentChecked(((ServiceQueryResult)localData[0]).isChecked());
									}
								}
							}
						}
						// The popup closes once the filter control is handled, whatever generator
						// is shown.
						closePopUp();
					}
					return;
				}
				// Any other click on a search-bar row closes the popup only when the selection is
				// not a FILTER entry, so filter rows can be toggled while the list stays open.
				if (checkSelection(button, shellImageProvider.getCurrentlySelectedItem())) {
					// The popup might have been disposed already.
					if(!thePopup.isDisposed())
						thePopup.redraw();
					if (getCurrentSelection() instanceof ServiceQueryResult && !((ServiceQueryResult)getCurrentSelection()).getType().equals(ServiceQueryResult.TYPE.FILTER)) {
						closePopUp();
					}
				}
			}
			else
			{
				// Other lists close once checkSelection reports that the item was handled.
				if(checkSelection(button,shellImageProvider.getCurrentlySelectedItem())){
					closePopUp();
				}
			}
		}

	}

	// Builds a lotus.domino selection formula that matches documents of the given form whose named
	// item equals value, both compared in lower case. Example: form Group, item ListName and value
	// Sales give ( @LowerCase(Form)=@LowerCase("Group"))  & (
	// (@LowerCase(ListName)=@LowerCase("Sales"))). Only value passes through escapeFormulaValue.
	private String buildFormulaString(String form, String entryname, String value )
	{
		StringBuffer  buff = new StringBuffer("");
		buff.append("( @LowerCase(Form)=@LowerCase(\"");
		buff.append(form);
		buff.append("\")) ");

		buff.append(" & ");
		buff.append("( ");
		buff.append("(");
		buff.append("@LowerCase(");
		buff.append(entryname);
		buff.append(")=@LowerCase(\"");
		buff.append(escapeFormulaValue(value));
		buff.append("\")))");

		return buff.toString();
	}

	// Escapes backslashes and quotes so the value stays inside a formula string literal.
	private static String escapeFormulaValue(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped, so the backslash added in front of a
		// quote is not doubled again. Example: a"b becomes a\"b and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	// Notes environment variable holding the address book list; hideInTypeahead opens its first
	// comma-separated entry, or names.nsf when the variable is empty.
	private static String _names = "NAMES";
	private static String _defaultNames = "names.nsf";
	private static String _personFormName = "Person";
	private static String _groupFormName = "Group";
	private static String _groupType = "Group";
	// hideInTypeahead writes both state items with the same value but reads only $DPABState.
	private static String $DPABState = "$DPABState";
	private static String $DPAB_State = "$DPAB_State";

	private static String TYPE = "type";

	private static String FORM = "form";
	// Forms written into matching documents by hideInTypeahead, chosen by whether the document's
	// type item is Group.
	private static String DPABIgnoreGroup = "DPABIgnoreGroup";
	private static String DPABIgnorePerson = "DPABIgnorePerson";

	/**
	 * Marks the matching address book entries so that they are excluded from
	 * DPAB updates and hidden in typeahead.
	 *
	 * @param inputEntry the entry to hide
	 */
	public void hideInTypeahead(IPerson inputEntry) {

		String cf = inputEntry.getForm();
		// false for DPAB entries, which makes the search formula use the DPAB form names instead
		// of Person and Group.
		boolean isPerson = true;
		if (_dpabPersonFormName.equalsIgnoreCase(cf)
				|| _dpabGroupFormName.equalsIgnoreCase(cf)) {
			isPerson = false;
		}
		// Initializes lotus.domino for this thread; stermThread in the finally block ends it on
		// every path.
		NotesThread.sinitThread();
		Session sess = null;
		DocumentCollection dc = null;
		try {
			Database db = null;
			sess = NotesFactory.createSessionWithFullAccess();
			if (sess != null) {

				String dbsvr_ah = null;
				// The first entry of the NAMES list chooses the address book; the null server
				// argument makes getDatabase open a local file.
				dbsvr_ah = sess.getEnvironmentString(_names, true);

				if (dbsvr_ah != null && !dbsvr_ah.equals("")) //$NON-NLS-1$
				{
					String dbsvrs_ah[] = dbsvr_ah.split(","); //$NON-NLS-1$
					db = sess.getDatabase(null, dbsvrs_ah[0]); //$NON-NLS-1$
				} else {
					db = sess.getDatabase(null, _defaultNames); //$NON-NLS-1$
				}
				if (db != null) {
					// Groups are matched by ListName, persons by MailAddress.
					Name name = sess.createName(inputEntry
							.getMailAddress());
					String formString = null;
					if (!isPerson) {
						// Without a type no formula is built and no document changes.
						if (inputEntry.getType() != null) {
							// For DPAB entries the type is compared with Group ignoring case,
							// while the Person branch below compares it case-sensitively.
							if (_groupType.toLowerCase().equals(
									inputEntry.getType()
											.toLowerCase())) {
								formString = buildFormulaString(
										_dpabGroupFormName, ListName,
										inputEntry.getDisplayName());
							} else {
								// With no RFC 821 part the entry is matched by its canonical name
								// in MailAddress; otherwise MailAddress only has to contain the
								// address, giving (@LowerCase(Form)=@LowerCase("DPABperson"))
								// &(@Contains(MailAddress;"<address>")).
								String email = name.getAddr821();
								if (email.length() == 0)
									formString = buildFormulaString(
											_dpabPersonFormName, MailAddress,
											name.getCanonical());
								else {
									StringBuilder bb = new StringBuilder();
									formString = bb.append("(")
											.append("@LowerCase")
											.append("(Form)=")
											.append("@LowerCase")
											.append("(\"")
											.append(_dpabPersonFormName)
											.append("\"))").append(" &")
											.append("(")
											.append("@Contains")
											.append("(").append(MailAddress)
											.append(";").append("\"")
											.append(escapeFormulaValue(email)).append("\")")
											.append(")").toString();
								}
							}
						}
					} else {
						if (inputEntry.getType() != null) {
							if (_groupType
									.equals(inputEntry.getType())) {
								formString = buildFormulaString(
										_groupFormName, ListName,
										inputEntry.getDisplayName());
							} else {
								String email = name.getAddr821();
								if (email.length() == 0)
									formString = buildFormulaString(
											_personFormName, MailAddress,
											name.getCanonical());
								else {
									StringBuilder bb = new StringBuilder();
									formString = bb.append("(")
											.append("@LowerCase")
											.append("(Form)=")
											.append("@LowerCase")
											.append("(\"")
											.append(_personFormName)
											.append("\"))").append(" &")
											.append("(")
											.append("@Contains")
											.append("(").append(MailAddress)
											.append(";").append("\"")
											.append(escapeFormulaValue(email)).append("\")")
											.append(")").toString();
								}
							}
						}
					}
					if (formString != null) {
						dc = db.search(formString);
						if (dc != null) {
							Vector v1 = null;
							Vector v2 = null;
							Document nextDoc = null;
							Document doc = dc.getFirstDocument();
							while (doc != null) {
								// The next document is fetched before recycle frees the current
								// one, which getNextDocument needs as its starting point.
								nextDoc = dc.getNextDocument(doc);
								String myType = "";
								v1 = doc.getItemValue($DPABState);
								v2 = doc.getItemValue(TYPE);
								// if $DPAB_state equals 0 or null, set it to 20
								// to exclude it from update.
								// if $DPAB_state equals 50, set it to 70.
								if (v1 != null && v1.size() > 0) {
									myType = doc.getItemValue($DPABState).get(0) == null ? ""
											: v1.get(0).toString();
								}
								if ("0".equals(myType)
										|| "".equals(myType)) {
									doc.replaceItemValue($DPABState,
											"20");
									doc.replaceItemValue($DPAB_State,
											"20");
								} else if ("50".equals(myType)) {
									doc.replaceItemValue($DPABState,
											"70");
									doc.replaceItemValue($DPAB_State,
											"70");
								}
								// The form becomes DPABIgnoreGroup when the type item is Group in
								// any case, and DPABIgnorePerson for everything else.
								if (v2 != null && v2.size() > 0
										&& _groupType.equalsIgnoreCase(v2
												.get(0).toString())) {
									doc.replaceItemValue(FORM,
											DPABIgnoreGroup);
								} else {
									doc.replaceItemValue(FORM,
											DPABIgnorePerson);
								}

								// Each document is saved and recycled before the loop moves on.
								doc.save(false, false);
								doc.recycle();
								doc = nextDoc;
							}
						}
					}
				}
			}
		} catch (NotesException e) {
			// Notes errors are only printed; documents saved before the failure keep their
			// changes.
			e.printStackTrace();
		} finally {
			// The session is recycled on every path, and an error while doing so is ignored.
			if (sess != null) {
				try {
					sess.recycle();
				} catch (NotesException ee) {
				}
			}
			NotesThread.stermThread();
		}

	}

	// Reacts to the workbench shell: deactivation and minimizing close the popup by default, and
	// the other events are only logged at FINEST.
	protected class QCShellListener implements ShellListener {

		public void shellActivated(ShellEvent e) {
			if(TypeaheadLogger.get().isLoggable(Level.FINEST)) {
				TypeaheadLogger.get().finest("shellActivated"); //$NON-NLS-1$
			}

		}

		public void shellClosed(ShellEvent e) {
			if(TypeaheadLogger.get().isLoggable(Level.FINEST)) {
				TypeaheadLogger.get().finest("shellClosed"); //$NON-NLS-1$
			}
		}

		public void shellDeactivated(ShellEvent e) {
			if(TypeaheadLogger.get().isLoggable(Level.FINEST)) {
				TypeaheadLogger.get().finest("shellDeactivated"); //$NON-NLS-1$
			}
			// Goes through an overridable hook, so subclasses can decide what deactivation does to
			// the popup.
			doShellDeactivated();
		}

		public void shellDeiconified(ShellEvent e) {
			if(TypeaheadLogger.get().isLoggable(Level.FINEST)) {
				TypeaheadLogger.get().finest("shellDeiconified"); //$NON-NLS-1$
			}
		}

		public void shellIconified(ShellEvent e) {
			if(TypeaheadLogger.get().isLoggable(Level.FINEST)) {
				TypeaheadLogger.get().finest("shellIconified"); //$NON-NLS-1$
			}
			closePopUp();
		}

	}

	/**
	 * The default behavior is to close the popup.
	 */
	protected void doShellDeactivated() {
		this.closePopUp();
	}

	// Any move or resize of the workbench shell closes the popup, because its position was
	// computed from the old text field location.
	protected class QCControlListener implements ControlListener {

		public void controlMoved(ControlEvent e) {
			if(TypeaheadLogger.get().isLoggable(Level.FINEST)) {
				TypeaheadLogger.get().finest("controlMoved"); //$NON-NLS-1$
			}
			closePopUp();
		}

		public void controlResized(ControlEvent e) {
			if(TypeaheadLogger.get().isLoggable(Level.FINEST)) {
				TypeaheadLogger.get().finest("controlResized"); //$NON-NLS-1$
			}
			closePopUp();
		}
	}

	// Closes the popup when a workbench part closes or is deactivated; other part events are
	// ignored.
	protected class QCPartListener implements IPartListener {

		public void partActivated(IWorkbenchPart part) {
		}

		public void partBroughtToTop(IWorkbenchPart part) {
		}

		public void partClosed(IWorkbenchPart part) {
			closePopUp();
		}

		public void partDeactivated(IWorkbenchPart part) {
			closePopUp();
		}

		public void partOpened(IWorkbenchPart part) {
		}

	}

	// Created once by createShellListeners and reused for every new popup shell.
	private QCPaintListener qcPaintListener = null;
	private QCMouseClickListener qcMouseClickListener = null;
	private QCMouseListener qcMouseListener = null;
	private QCShellListener qcShellListener = null;
	private QCControlListener qcControlListener = null;
	private QCPartListener qcPartListener = null;
	// Text the current list was built for: the fragment itself, or the old text with the fragment
	// appended when retainOldText is false.
	String searchText;
	private Point location;
	// Height of the text field; -1 stops setNameFragment and makePopUp from building a list.
	protected int searchTextHeight;
	// Kept so that closePopUp can detach the same accessibility listeners before disposing the
	// shell.
	private AccessibleListener qcAccessibleListener = null;
	private AccessibleControlListener qcAccessibleControlListener = null;
	// Set by checkSelection when a String status row is chosen, just before the directory results
	// are shown again.
	public String header;// status text of the last selected string item

	// Second list over the same filtered array as data, set together with it; closePopUp does not
	// clear it.
	private List<Object> origData;
	// True when the last search-bar fragment was empty, which selects the empty-search generator.
	private boolean isEmptySearchBar = false;

	public QueryListController() {
		super();
		init();
	}

	public QueryListController(ITypeaheadWindowManager typeaheadWindowManager){
		super();
		_typeaheadWindowManager = typeaheadWindowManager;
		init();
	}

	// Uses the calling thread's display, and a thread without one gets a new Display. The text
	// direction comes from the JFace default orientation, with NONE treated as left to right.
	private void init(){
		Display displayToBeUsed = Display.getCurrent();
		if (displayToBeUsed == null){
			displayToBeUsed = new Display();
		}
		display = displayToBeUsed;
		style = Window.getDefaultOrientation();
		if (style == SWT.NONE) {
			style = SWT.LEFT_TO_RIGHT;
		}
	}

	// Only hides the shell; the generator and data stay for a later showPopUp.
	public void hidePopUp() {
		if(thePopup!=null && !thePopup.isDisposed()) {
			thePopup.setVisible(false);
		}
	}

	private void showPopUp() {
		if(thePopup!=null && !thePopup.isDisposed()) {
			thePopup.setVisible(true);
		}
	}

	// The flag is ignored and the popup is always fully closed.
	public void closePopUp(boolean deactivated) {
		closePopUp();
	}

	// Tears down in dependency order: accessibility listeners come off before the shell is
	// disposed, the generator's image is disposed before the generator, and workbench listeners
	// are removed so they stop closing a popup that no longer exists. Any Throwable is logged at
	// SEVERE and not rethrown, so a failure midway leaves the later steps undone.
	public void closePopUp() {
		TypeaheadLogger.get().entering(this.getClass().getName(), "closePopUp"); //$NON-NLS-1$
		try {
			// A null data tells makePopUp that no new list was supplied since this close.
			data = null; // flag used to indicate whether we should refresh list or not.
			if (thePopup != null && !thePopup.isDisposed()) {
				Accessible acc = thePopup.getAccessible();
				if (acc != null) {
					acc.removeAccessibleListener(qcAccessibleListener);
					acc.removeAccessibleControlListener(qcAccessibleControlListener);
				}
				thePopup.dispose();
			}

			if (shellImageProvider != null) {
				Image image = shellImageProvider.getImage();
				if (image != null && !image.isDisposed()) {
					image.dispose();
				}
				shellImageProvider.dispose();
				shellImageProvider = null;
			}

			if (getWorkbenchShell() != null) {
				if (qcShellListener != null) {
					getWorkbenchShell().removeShellListener(qcShellListener);
				}
				if (qcControlListener != null) {
					getWorkbenchShell().removeControlListener(qcControlListener);
				}
			}
			if (qcPartListener != null && getWorkbenchPartService() != null) {
					getWorkbenchPartService().removePartListener(qcPartListener);
			}
		} catch (Throwable t) {
			if(TypeaheadLogger.get().isLoggable(Level.SEVERE)) {
				TypeaheadLogger.get().log(Level.SEVERE, LogMessages.closePopUp, t);
			}
		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "closePopUp"); //$NON-NLS-1$
		}
	}

	/**
	 * Resolves the selected entry through a directory search.
	 * @see com.ibm.workplace.typeahead.ui.IQueryListController#directorySearchSelected(java.lang.Object)
	 */
	public void directorySearchSelected(Object selectedObject) {
		// Button 1 with asynchronous resolution makes checkSelection search at once, then close
		// the popup or list the results.
		checkSelection(1, selectedObject, true);
	}

	// Must run for each new shell. The listener objects are reused across shells, and the
	// workbench listeners added here are removed again by closePopUp, so each open is paired with
	// one close.
	protected void createShellListeners(Shell thePopup) {
		TypeaheadLogger.get().entering(this.getClass().getName(), "createShellListeners"); //$NON-NLS-1$
		try {
			if (qcPaintListener == null) {
				qcPaintListener = new QCPaintListener();
			}
			if (qcMouseClickListener == null) {
				qcMouseClickListener = new QCMouseClickListener();
			}
			if (qcMouseListener == null) {
				qcMouseListener = new QCMouseListener();
			}
			if (qcShellListener == null) {
				qcShellListener = new QCShellListener();
			}
			if (qcControlListener == null) {
				qcControlListener = new QCControlListener();
			}
			if (qcPartListener == null) {
				qcPartListener = new QCPartListener();
			}
			thePopup.addMouseTrackListener(qcMouseListener);
			thePopup.addPaintListener(qcPaintListener);
			thePopup.addMouseListener(qcMouseClickListener);
			thePopup.addMouseMoveListener(qcMouseListener);

			if (getWorkbenchShell() != null) {
				getWorkbenchShell().addShellListener(qcShellListener);
				getWorkbenchShell().addControlListener(qcControlListener);
			}
			if (getWorkbenchPartService() != null) {
				getWorkbenchPartService().addPartListener(qcPartListener);
			}
			// Add accessibility listeners to the Typeahead widgets so that screen readers recognize them.
			addAccessiblityListeners(thePopup);
		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "createShellListeners"); //$NON-NLS-1$
		}
	}

	// New adapters are created for each shell and kept in fields for removal in closePopUp. Child
	// IDs are row indices of the generator, and the name, description and location answers
	// describe the currently selected row.
	protected void addAccessiblityListeners(Shell thePopup) {

		qcAccessibleListener = new AccessibleAdapter() {
			/*
			 * (non-Javadoc)
			 *
			 * @see
			 * org.eclipse.swt.accessibility.AccessibleAdapter#getName(org.eclipse
			 * .swt.accessibility.AccessibleEvent)
			 */
			public void getName(AccessibleEvent e) {
				if (e.childID == ACC.CHILDID_SELF)
				{  // The control widget itself (composite)
					e.result = Messages.typeHeadDropDownList;
				}
				else {
					Object obj = shellImageProvider.getCurrentlySelectedItem();
					if (obj instanceof ServiceExpander) {
						e.result = (((ServiceExpander) obj).getText(searchText));
					} else {
						if (obj instanceof ITypeaheadService)
						{  // A directory service entry is announced by its service name.
							// A service row's index counts from the row after the matches and the
							// separating row. Example: with 7 matches and selected index 9, the
							// service is 9 - 7 - 1 = 1.
							e.result =  getServices()[shellImageProvider.getSelectedIndex() - shellImageProvider.getNumberofMatches() - 1].getServiceName();

						} else {
							e.result =  getServiceResultProvider().getAccessibleName((shellImageProvider.getCurrentlySelectedItem()));
						}
					}
				}
			}

			/*
			 * (non-Javadoc)
			 *
			 * @see org.eclipse.swt.accessibility.AccessibleAdapter#getDescription
			 * (org.eclipse.swt.accessibility.AccessibleEvent)
			 */
			public void getDescription(AccessibleEvent e) {
				if (e.childID == ACC.CHILDID_SELF)
				{  // The control widget itself (composite)
					e.result = Messages.typeHeadDropDownList;
				}
				else {
					Object currentlySelectedItem = shellImageProvider.getCurrentlySelectedItem();
					if (currentlySelectedItem instanceof ServiceExpander) {
						e.result = ((ServiceExpander)currentlySelectedItem).getText(searchText);
					} else {
						e.result =  getServiceResultProvider().getAccessibleName(shellImageProvider.getCurrentlySelectedItem());
					}
				}
			}
		};
		thePopup.getAccessible().addAccessibleListener(qcAccessibleListener);

		qcAccessibleControlListener = new AccessibleControlAdapter() {

			/*
			 * (non-Javadoc)
			 *
			 * @see org.eclipse.swt.accessibility.AccessibleControlAdapter#
			 * getChildAtPoint(org.eclipse.swt.accessibility.AccessibleControlEvent)
			 */
			public void getChildAtPoint(AccessibleControlEvent e) {
				// Accessibility to get the child which contains the specified
				// x,y point relative to this Control. return the child control of
				// this Control that contains the x,y.
				int tempCurrentlySelectedIndex = -2;
				// The point is not used: the selected row, or -2 when nothing is selected, is
				// reported as the child under it.
				if (shellImageProvider.getSelectedIndex() >= 0)
					tempCurrentlySelectedIndex = shellImageProvider.getSelectedIndex();

				e.childID  = tempCurrentlySelectedIndex;
			}

			/*
			 * (non-Javadoc)
			 *
			 * @see
			 * org.eclipse.swt.accessibility.AccessibleControlAdapter#getRole(
			 * org.eclipse.swt.accessibility.AccessibleControlEvent)
			 */
			public void getRole(AccessibleControlEvent e) {
				// Accessibility to get the role for this Control.
				int role = 0;
				if (e.childID == ACC.CHILDID_SELF) // The control widget itself
				{
					role = ACC.ROLE_LIST;
				}
				else { // Individual list items
					// Negative child IDs other than CHILDID_SELF get role 0.
					if (e.childID >= 0)
						role = ACC.ROLE_LISTITEM;
				}
				e.detail = role;

			}

			/*
			 * (non-Javadoc)
			 *
			 * @see
			 * org.eclipse.swt.accessibility.AccessibleControlAdapter#getChildren
			 * (org.eclipse.swt.accessibility.AccessibleControlEvent)
			 */
			public void getChildren(AccessibleControlEvent e) {
				// Accessibility to get an array of childIDs. return the IDs of
				// the children of this Control
				Object[] children = new Object[shellImageProvider.getListLength()];

				// Child IDs are the integers 0 to list length - 1, matching the generator's row
				// indices.
				for (int i = 0, max = children.length; i < max; i++)
					children[i] = new Integer(i);
				e.children = children;
			}

			/*
			 * (non-Javadoc)
			 *
			 * @see
			 * org.eclipse.swt.accessibility.AccessibleControlAdapter#getChildCount
			 * (org.eclipse.swt.accessibility.AccessibleControlEvent)
			 */
			public void getChildCount(AccessibleControlEvent e) {
				// Accessibility to get the number of children. return the number of
				// children that belong to this Control.
				e.detail = shellImageProvider.getListLength();
			}

			/*
			 * (non-Javadoc)
			 *
			 * @see
			 * org.eclipse.swt.accessibility.AccessibleControlAdapter#getDefaultAction
			 * (org.eclipse.swt.accessibility.AccessibleControlEvent)
			 */
			public void getDefaultAction(AccessibleControlEvent e) {
				// Accessibility to get the default action string for the child (Each
				// row/Item). return the default action string for the child.
				String value = null;
				if (e.childID >= 0)
					value = Messages.click;
				else
					value = null;
				e.result = value;
			}

			/*
			 * (non-Javadoc)
			 *
			 * @see
			 * org.eclipse.swt.accessibility.AccessibleControlAdapter#getLocation
			 * (org.eclipse.swt.accessibility.AccessibleControlEvent)
			 */
			public void getLocation(AccessibleControlEvent e) {
				// The bounds are computed for the selected row. Example: index 3 with block height
				// 20 gives a row at y 60, as wide as the shell, then converted to display
				// coordinates.
				int selectedIndex = shellImageProvider.getSelectedIndex();
				int blockHeight = shellImageProvider.getBlockHeight();

				int topCoord = selectedIndex*blockHeight;
				int width = thePopup.getBounds().width;
				Rectangle itemRect = new Rectangle(0, topCoord , width, blockHeight);
				Rectangle location = e.childID == ACC.CHILDID_SELF ? thePopup.getBounds() : itemRect;

				Point pt = thePopup.toDisplay(new Point(location.x, location.y));
				e.x = pt.x;
				e.y = pt.y;

				e.width = location.width;
				e.height = location.height;
			}

			/*
			 * (non-Javadoc)
			 *
			 * @see
			 * org.eclipse.swt.accessibility.AccessibleControlAdapter#getSelection
			 * (org.eclipse.swt.accessibility.AccessibleControlEvent)
			 */
			public void getSelection(AccessibleControlEvent e) {
				// Reports -2 when nothing is selected, as getFocus does.
				int tempCurrentlySelectedIndex = -2;
				if (shellImageProvider.getSelectedIndex() >= 0)
					tempCurrentlySelectedIndex = shellImageProvider.getSelectedIndex();
				else
					tempCurrentlySelectedIndex = -2;

				e.childID = tempCurrentlySelectedIndex;
			}

			/*
			 * (non-Javadoc)
			 *
			 * @see
			 * org.eclipse.swt.accessibility.AccessibleControlAdapter#getFocus(
			 * org.eclipse.swt.accessibility.AccessibleControlEvent)
			 */
			public void getFocus(AccessibleControlEvent e) {
				int tempCurrentlySelectedIndex = -2;
				if (shellImageProvider.getSelectedIndex() >= 0)
					tempCurrentlySelectedIndex = shellImageProvider.getSelectedIndex();
				else
					tempCurrentlySelectedIndex = -2;

				e.childID = tempCurrentlySelectedIndex;
			}

			/*
			 * (non-Javadoc)
			 *
			 * @see
			 * org.eclipse.swt.accessibility.AccessibleControlAdapter#getState(
			 * org.eclipse.swt.accessibility.AccessibleControlEvent)
			 */
			public void getState(AccessibleControlEvent e) {
				// Accessibility to get the states of the specified child of this
				// Control object. returns an integer representing the states of the
				// child.
				int state = 0;
				int childID = e.childID;
				if (childID == ACC.CHILDID_SELF) {// self
					state = 0;
				}
				else if (childID >= 0) {  // Individual list items
					// Every row is focusable and selectable; the selected row is also selected and
					// focused, and a selected expander adds expanded or collapsed.
					state = ACC.STATE_FOCUSABLE | ACC.STATE_SELECTABLE;

					// determine if this child is selected and/or arrowed.
					if (childID == shellImageProvider.getSelectedIndex()){
						state |= ACC.STATE_SELECTED | ACC.STATE_FOCUSED;
					}
					if (shellImageProvider.getCurrentlySelectedItem() instanceof ServiceExpander) {
						if (((ServiceExpander)shellImageProvider.getCurrentlySelectedItem()).expanded)
							state |= ACC.STATE_EXPANDED;
						else
							state |= ACC.STATE_COLLAPSED;
					}
				}
				e.detail = state;
			}
		};
		thePopup.getAccessible().addAccessibleControlListener(qcAccessibleControlListener);
	}

	// Stores a new match list for makePopUp to render and shows nothing itself.
	public void setNameFragment(String nameFragment, boolean retainOldText, int type, String altLang, boolean appendDomain,
			TypeaheadOptions options) {
		TypeaheadLogger.get().entering(this.getClass().getName(), "setNameFragment"); //$NON-NLS-1$
		// Stored before the try, so that even the early returns keep the latest options.
		_typeaheadOptions = (options != null) ? options : _typeaheadOptions; // Set even if the function returns earlier.
		try {
			if (type != TYPE_SEARCH_DATA) {
				// Non-search types need a non-empty fragment.
				if (nameFragment == null || nameFragment.length() <= 0) {
					return;
				}

				String temp = null;
				// retainOldText true makes the fragment the whole text, and false appends it to
				// the previous text. Example: text Jo and fragment hn give John.
				if (retainOldText) {
					temp = nameFragment;
				} else {
					temp = searchText+nameFragment;
				}
				searchText = temp;
				// After the assignment above this comparison holds, so with a live popup the
				// method returns without loading data.
				if(temp.equals(searchText) && thePopup!=null && !thePopup.isDisposed()){
					return;
				}
				// setPosition must have supplied a location, and a height other than -1, before
				// any data is loaded.
				if (location == null || searchTextHeight == -1) {
					return;
				}
				// The subclass loads matches, filterData may drop some, and the result replaces
				// data; _isNew makes the next makePopUp build a new generator.
				Object[] temp2 = getData( searchText, retainOldText, type, altLang, appendDomain, _typeaheadOptions );
				temp2 = filterData(searchText, temp2);
				origData = Arrays.asList(temp2);
				_type = type;
				data =  Arrays.asList(temp2);
				_isNew = true;
				_altLang = altLang;
				_appendDomain = appendDomain;
			}
			// Search bar data: an empty fragment is allowed
			else if(nameFragment != null){
				// Search-bar requests accept an empty fragment and remember it, so that makePopUp
				// picks the empty-search generator.
				if(nameFragment.isEmpty())
					isEmptySearchBar = true;
				else
					isEmptySearchBar = false;
				String temp = null;
				if (retainOldText) {
					temp = nameFragment;
				} else {
					temp = searchText+nameFragment;
				}
				searchText = temp;
				if(temp.equals(searchText) && thePopup!=null && !thePopup.isDisposed()){ 
					return;
				}
				if (location == null || searchTextHeight == -1) {
					return;
				}
				Object[] temp2 = getData( searchText, retainOldText, type, altLang, appendDomain, _typeaheadOptions );
				temp2 = filterData(searchText, temp2);
				origData = Arrays.asList(temp2);
				_type = type;
				data =  Arrays.asList(temp2);
				_isNew = true;
				_altLang = altLang;
				_appendDomain = appendDomain;
			}
		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "setNameFragment"); //$NON-NLS-1$
		}
	}

	// Renders the list stored by setNameFragment, or shows the existing shell when no new list was
	// stored.
	public void makePopUp(TypeaheadOptions options) {

		//Create a popup for this primary window only
		if (options.isNativeSearchBar() && SearchBarTypeaheadUtils.getPrimaryWindow() != PlatformUI.getWorkbench().getActiveWorkbenchWindow()) {
			return;
		}
		TypeaheadLogger.get().entering(this.getClass().getName(), "makePopUp");  //$NON-NLS-1$
		_typeaheadOptions = (options != null) ? options : _typeaheadOptions; // Set even if the function returns earlier.
		try {
			// With data null only an existing shell is made visible.
			if (data !=null) {
				// Only rebuild the popup when the data list has changed.
				if (_isNew) {
					// The first item is selected unless the options say otherwise.
					if (_typeaheadOptions != null ) {
						_initialSelection = _typeaheadOptions.isInitialSelection();
					}
					// The first row is selected, or -1 when the options turn initial selection
					// off; generatePopupImage applies the -1.
					oldSelection = _initialSelection ? 0 : -1;
					if (_type != TYPE_SEARCH_DATA) {
						shellImageProvider = new QueryListImageGenerator(data.toArray(new Object[0]), getServices(),
								getSelectabilityProvider(), searchText, 0,
								_typeaheadOptions.getMaxLines() > 0 ? _typeaheadOptions.getMaxLines() : getMaxListSize(),
								getRemoteMaxListSize(), display, style, _typeaheadOptions,
								TypeaheadPlugin.showServerFirst(), TypeaheadPlugin.showDircatFirst(), getLocalDataPos());
						generatePopupImage(shellImageProvider);
					} else {
						// A filter button click shows the filter list once and clears the flag, so
						// the next build is a normal list.
						if (SearchBarContribution.filterButtonClicked) {
							shellImageProvider = new FiltersBarListImageGenerator(data.toArray(new Object[0]), getServices(),
									getSelectabilityProvider(), searchText, -1, 
									_typeaheadOptions.getMaxLines() > 0 ? _typeaheadOptions.getMaxLines() : getMaxListSize(),
											getRemoteMaxListSize(), display, style, _typeaheadOptions,
											TypeaheadPlugin.showServerFirst(), TypeaheadPlugin.showDircatFirst(), getLocalDataPos(), null);
							generatePopupImage(shellImageProvider);
							SearchBarContribution.filterButtonClicked = false;

						} else {
							// An empty search-bar list builds nothing.
							if (data.size() > 0) {
								// Without hint text the list is built at once, with the
								// empty-search generator for an empty fragment.
								if (!SearchBarContribution.isHintText) {
									if(isEmptySearchBar){
										shellImageProvider = new EmptySearchBarListImageGenerator(data.toArray(new Object[0]), getServices(),
												getSelectabilityProvider(), searchText, -1, 
												_typeaheadOptions.getMaxLines() > 0 ? _typeaheadOptions.getMaxLines() : getMaxListSize(),
														getRemoteMaxListSize(), display, style, _typeaheadOptions,
														TypeaheadPlugin.showServerFirst(), TypeaheadPlugin.showDircatFirst(), getLocalDataPos(), null);
										generatePopupImage(shellImageProvider);
									}
									else{
										shellImageProvider = new SearchTypeAheadListImageGenerator(data.toArray(new Object[0]), getServices(),
												getSelectabilityProvider(), searchText, -1, 
												_typeaheadOptions.getMaxLines() > 0 ? _typeaheadOptions.getMaxLines() : getMaxListSize(),
														getRemoteMaxListSize(), display, style, _typeaheadOptions,
														TypeaheadPlugin.showServerFirst(), TypeaheadPlugin.showDircatFirst(), getLocalDataPos(), null);
										generatePopupImage(shellImageProvider);
									}
								}
								// While hint text is shown, build the list in a delayed job.
								else if(_typeaheadOptions.isNativeSearchBar()){

									// While hint text is shown, the build runs in a system job
									// that moves onto the UI thread with syncExec.
									final Job job = new Job("TypeaheadTextField.modifyText") { //$NON-NLS-1$
										protected IStatus run(IProgressMonitor monitor) {
											getDisplay().syncExec(new Runnable() {
												public void run() {
													generateTypeaheadForNativeSearchBar(_typeaheadOptions);
												}
											});
											return Status.OK_STATUS;
										}
									};
									job.setSystem(true);
									job.setPriority(Job.INTERACTIVE);
									// The first job runs at once. Each later job cancels the
									// previous one and waits TypeDownDelay milliseconds, 200 when
									// the setting is absent, so fast typing builds only the last
									// list. The delay is read once and kept while it is non-zero.
									if (_LastModifyJob != null){
										if (_TypeaheadDelay == 0){
											IEclipsePreferences node = new ManagedSettingsScope().getNode("com.ibm.notes.desktopsets"); //$NON-NLS-1$
											if (node != null)
												_TypeaheadDelay = node.getInt("TypeDownDelay", 200); //$NON-NLS-1$
										}
										_LastModifyJob.cancel();
										job.schedule(_TypeaheadDelay);
										_LastModifyJob = job;
									}else
									{
										job.schedule();
										_LastModifyJob = job;
									}
								}
							}

						}
					}
				}
			} else {
				showPopUp();
			}
		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "makePopUp"); //$NON-NLS-1$
		}
	}

	// Display of the calling thread, or the default display when called from a thread that has
	// none, such as a job.
	private Display getDisplay() {
		Display thisDisplay = Display.getCurrent();
		if (thisDisplay == null)
			thisDisplay = Display.getDefault();
		return thisDisplay;
	}

	// Builds the native search bar list from data with the given options; nothing happens when
	// data or options are null.
	public void generateTypeaheadForNativeSearchBar(TypeaheadOptions options){
		if (data != null && options!= null ) {
			if (isEmptySearchBar) {
				shellImageProvider = new EmptySearchBarListImageGenerator(data.toArray(new Object[0]), getServices(),
						getSelectabilityProvider(), searchText, -1, 
						options.getMaxLines()> 0 ? options.getMaxLines() : getMaxListSize(),
								getRemoteMaxListSize(), display, style, options,
								TypeaheadPlugin.showServerFirst(), TypeaheadPlugin.showDircatFirst(), getLocalDataPos(), null);
				// Without remote data there is nothing to display, so don't show the popup.
				if(((EmptySearchBarListImageGenerator)shellImageProvider).getRemoteData().length>0){
				generatePopupImage(shellImageProvider);}
			} else {
				shellImageProvider = new SearchTypeAheadListImageGenerator(data.toArray(new Object[0]), getServices(),
						getSelectabilityProvider(), searchText, -1, 
						options.getMaxLines()> 0 ? options.getMaxLines() : getMaxListSize(),
								getRemoteMaxListSize(), display, style, options,
								TypeaheadPlugin.showServerFirst(), TypeaheadPlugin.showDircatFirst(), getLocalDataPos(), null);
				generatePopupImage(shellImageProvider);
			}
		}

	}

	/** {@inheritDoc}
	 * @see com.ibm.workplace.typeahead.ui.IQueryListController#makePopUp(java.lang.String, boolean)
	 */
	public void makePopUp(String nameFragment, boolean retainOldText) {
		// Reuses the type and language from the last setNameFragment.
		makePopUp(nameFragment, retainOldText, _type, _altLang);
	}
	/**
	 * Builds and shows the query list for the given name fragment.
	 * @param nameFragment
	 * @param retainOldText
	 * @param type Indicates whether this request is for a personal name,
	 * room, or text.
	 * @param altLang
	 */
	private void makePopUp(String nameFragment, boolean retainOldText, int type, String altLang) {
		TypeaheadLogger.get().entering(this.getClass().getName(), "makePopUp"); //$NON-NLS-1$
		try {
			if (nameFragment == null || nameFragment.length() <= 0) {
				return;
			}
			String temp = null;
			if (retainOldText) {
				temp = nameFragment;
			} else {
				temp = searchText+nameFragment;
			}
			searchText = temp;
			// With a live shell the existing popup is only made visible again; redrawPopUp closes
			// it first, so its call reaches the build.
			if(temp.equals(searchText) && thePopup!=null && !thePopup.isDisposed()){
				showPopUp();
				return;
			}
			if (location == null || searchTextHeight == -1) {
				return;
			}
			Object[] temp2 = getData( searchText, retainOldText, type, altLang, _appendDomain, _typeaheadOptions );
			temp2 = filterData(searchText, temp2);
			List list = Arrays.asList(temp2);

			// Uses getMaxListSize instead of the options' line limit, and leaves data and _isNew
			// untouched.
			shellImageProvider = new QueryListImageGenerator(list.toArray(new Object[0]), getServices(),
					getSelectabilityProvider(), searchText, 0, getMaxListSize(),
					getRemoteMaxListSize(), display, style, _typeaheadOptions,
					TypeaheadPlugin.showServerFirst(), TypeaheadPlugin.showDircatFirst(), getLocalDataPos());
			generatePopupImage(shellImageProvider);
		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "makePopUp"); //$NON-NLS-1$
		}
	}
	/**
	 * Builds and shows the search list for the given name fragment, if
	 * there is any data.
	 * @param nameFragment
	 * @param retainOldText
	 * @param type Indicates whether this request is for a personal name,
	 * room, or text.
	 * @param altLang
	 */
	private void makePopUpForSearch(String nameFragment, boolean retainOldText, int type, String altLang) {
		TypeaheadLogger.get().entering(this.getClass().getName(), "makePopUp"); //$NON-NLS-1$
		try {
			if (nameFragment == null || nameFragment.length() <= 0) {
				return;
			}
			String temp = null;
			if (retainOldText) {
				temp = nameFragment;
			} else {
				temp = searchText+nameFragment;
			}
			searchText = temp;
			if(temp.equals(searchText) && thePopup!=null && !thePopup.isDisposed()){
				showPopUp();
				return;
			}
			if (location == null || searchTextHeight == -1) {
				return;
			}
			Object[] temp2 = getData( searchText, retainOldText, type, altLang, _appendDomain, _typeaheadOptions );
			temp2 = filterData(searchText, temp2);
			List list = Arrays.asList(temp2);
			// An empty match list leaves no popup.
			if (list.size() > 0) {

				shellImageProvider = new SearchTypeAheadListImageGenerator(list.toArray(new Object[0]), getServices(),
						getSelectabilityProvider(), searchText, 0, getMaxListSize(),
						getRemoteMaxListSize(), display, style, _typeaheadOptions,
						TypeaheadPlugin.showServerFirst(), TypeaheadPlugin.showDircatFirst(), getLocalDataPos(), null);
				generatePopupImage(shellImageProvider);
			}
		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "makePopUp"); //$NON-NLS-1$
		}
	}

	public String getSearchText() {
		return searchText;
	}

	protected void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	// Must be called before setNameFragment can load data; location is used as display coordinates
	// of the text field, and the height places the popup below or above it.
	public void setPosition(Point location, int searchTextHeight) {
		this.location = location;
		this.searchTextHeight = searchTextHeight;
		// The options' width limit replaces _maxWidth only when it is positive.
		_maxWidth = (_typeaheadOptions!=null && _typeaheadOptions.getLimitWidth() > 0)?_typeaheadOptions.getLimitWidth():_maxWidth;
	}
	public Point getLocation() {
		return location;
	}

	private void generatePopupImage(ResultImageGenerator resultGen) {
		TypeaheadLogger.get().entering(this.getClass().getName(), "generatePopupImage"); //$NON-NLS-1$
		try {
			// With oldSelection at -1 a list generator starts with no row selected; oldSelection
			// is then reset to 0 when the options turn initial selection off.
			if(resultGen instanceof QueryListImageGenerator)
			if(oldSelection == -1)
			((QueryListImageGenerator)resultGen).setSelectedIndex(oldSelection);
			if(oldSelection == -1) {
				if (_typeaheadOptions != null && !_typeaheadOptions.isInitialSelection()){
					oldSelection = 0;
				}
			}
			// The size comes from shellImageProvider, which every caller sets to resultGen
			// beforehand.
			Point imageSize = shellImageProvider.getImageSize();
			// A disposed parent stops the build before any shell is created.
			if (_parent != null && _parent.isDisposed()) {
				return;
			}
			// Listeners are attached only when a new shell is created, so a reused shell is not
			// registered twice.
			if (thePopup == null || thePopup.isDisposed()) {

				if (_parent != null) {
					// NO_FOCUS keeps keyboard focus in the text field, and ON_TOP, NO_TRIM and
					// TOOL make a borderless floating list.
					thePopup = new Shell(_parent, SWT.NO_FOCUS | SWT.ON_TOP | SWT.NO_TRIM | SWT.TOOL | style | SWT.DOUBLE_BUFFERED);
				}
				else {
					thePopup = new Shell(display, SWT.NO_FOCUS | SWT.ON_TOP | SWT.NO_TRIM | SWT.TOOL | style | SWT.DOUBLE_BUFFERED);
				}
				createShellListeners(thePopup); // Must be done after shell creation.
			}

			if (thePopup != null) {
				// The generator is attached to the shell as its data.
				thePopup.setData(shellImageProvider);
			}

			// The location is set before the size; with no location known the shell keeps its
			// previous position.
			Rectangle textBounds = calculateWidgetBoundsInDisplayCoords();
			if (textBounds != null) {
				Point loc = calculateOptimumPopUpLocation(textBounds, new Point(imageSize.x, imageSize.y));
				thePopup.setLocation(loc);
			}

			thePopup.setSize(imageSize.x, imageSize.y);
			// For the native search bar only show the popup while the search bar is visible
			if(_typeaheadOptions.isNativeSearchBar()){
				if(isNativeSearchBarVisible())
					thePopup.setVisible(true);
			}
			else
				thePopup.setVisible(true);

			// Runs last, so that the accessibility focus and _currSelection match the new
			// generator.
			selectionChanged();

		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "generatePopupImage"); //$NON-NLS-1$
		}
	}
	// The native search bar counts as visible when the parent of the focused control is visible;
	// with no focused control it counts as hidden.
	private boolean isNativeSearchBarVisible(){
		Control focusControl = thePopup.getDisplay().getFocusControl();
		if(focusControl != null && focusControl.getParent() != null )
			return focusControl.getParent().isVisible();
		else
			return false;
	}
	/**
	 * By default this method calculates the bounds of the
	 * widget in display coordinates. It can be overridden by subclasses
	 * to return widget bounds of some other widget.
	 * @return Rectangle containing the display coordinates of the widget bounds
	 */
	protected Rectangle calculateWidgetBoundsInDisplayCoords() {
		Rectangle bounds = null;
		// Returns null when no location is known or the display is gone, and the caller then
		// leaves the shell where it is.
		if (location != null && display != null && !display.isDisposed()) {
			Rectangle clientArea = display.getClientArea();
			if (style == SWT.LEFT_TO_RIGHT) {
				bounds = new Rectangle(location.x, location.y, clientArea.width	- location.x - 5, searchTextHeight);
			} else {
				bounds = new Rectangle(location.x, location.y, location.x - 5, searchTextHeight);
			}
			// The width is forced to 1, so the popup is placed against a one-pixel anchor at
			// location, whatever width the branch above computed.
			bounds.width = 1;
		}
		return bounds;
	}

	/**
	 * Helper method to determine where the popupimage should go. The
	 * implementation is based on finding the rectangle with the maximum intersection
	 * with the DisplayArea.
	 * @param searchBoxBounds - The bounds of the searchbox
	 * @param imageSize - The size of the image
	 * @return The optimum location where the image size box will be drawn.
	 */
	protected Point calculateOptimumPopUpLocation(Rectangle searchBoxBounds, Point imageSize) {
		TypeaheadLogger.get().entering(this.getClass().getName(), "calculateOptimumPopUpLocation"); //$NON-NLS-1$
		try {
			Rectangle clientArea = display.getClientArea();
			Rectangle below = null;
			Rectangle belowRight = null;
			Rectangle above = null;
			Rectangle aboveRight = null;

			// Left to right: candidates below and above the anchor, aligned on its left edge or
			// right-aligned to its right edge. Right to left: the same positions extending to the
			// left.
			if (style == SWT.LEFT_TO_RIGHT) {
				below = new Rectangle(searchBoxBounds.x,	searchBoxBounds.y + searchBoxBounds.height + 1, imageSize.x, imageSize.y);
				belowRight = new Rectangle(searchBoxBounds.x + searchBoxBounds.width - imageSize.x, searchBoxBounds.y + searchBoxBounds.height + 1, imageSize.x, imageSize.y);
				above = new Rectangle(searchBoxBounds.x, searchBoxBounds.y - 1 - imageSize.y, imageSize.x, imageSize.y);
				aboveRight = new Rectangle(searchBoxBounds.x + searchBoxBounds.width - imageSize.x, searchBoxBounds.y - 1 - imageSize.y, imageSize.x, imageSize.y);
			} else {
				below = new Rectangle(searchBoxBounds.x - imageSize.x, searchBoxBounds.y + searchBoxBounds.height + 1, imageSize.x, imageSize.y);
				belowRight = new Rectangle(searchBoxBounds.x - searchBoxBounds.width, searchBoxBounds.y + searchBoxBounds.height + 1, imageSize.x, imageSize.y);
				above = new Rectangle(searchBoxBounds.x - imageSize.x, searchBoxBounds.y - 1 - imageSize.y, imageSize.x, imageSize.y);
				aboveRight = new Rectangle(searchBoxBounds.x - searchBoxBounds.width, searchBoxBounds.y - 1 - imageSize.y, imageSize.x, imageSize.y);
			}
			// The candidate that overlaps the client area most wins; the search runs twice, once
			// for x and once for y, with the same result.
			return new Point(findRectWithMaximumIntesection(clientArea, new Rectangle[] {below, belowRight, above, aboveRight} ).x,
					        findRectWithMaximumIntesection(clientArea, new Rectangle[] {below, belowRight, above, aboveRight} ).y);
		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "calculateOptimumPopUpLocation");  //$NON-NLS-1$
		}
	}

	private int areaOfRectangle( Rectangle r1) {
		return (r1.height * r1.width);
	}

	// Ties keep the earlier candidate because the comparison is strict, and when none overlaps the
	// client area the first one, below, is returned. Example: client area 1000x800, anchor at
	// (100,700) with height 20 and width 1, image 300x200: below starts at y 721 and overlaps
	// 300x79 = 23700, above starts at y 479 and fits fully, 60000, so above is chosen.
	private Rectangle findRectWithMaximumIntesection( Rectangle clientArea, Rectangle[] rects) {
		int index = 0;
		int maxArea = 0;
		int length = rects.length;
		for (int i = 0; i < length; i++) {
			int area = areaOfRectangle(clientArea.intersection(rects[i]));
			if (area > maxArea) {
				maxArea = area;
				index = i;
			}
		}
		return rects[index];
	}

	// Moves accessibility focus to the selected row and records the selected item for
	// getCurrentSelection; thePopup and shellImageProvider must both exist.
	protected void selectionChanged(){
		thePopup.getAccessible().setFocus(shellImageProvider.getSelectedIndex());
		_currSelection = shellImageProvider.getCurrentlySelectedItem();
	}

	public boolean checkSelection(int button, Object currItem) {
		return checkSelection(button, currItem, false);
	}

	// Returns true only when the item was used up, which callers take as the signal to close the
	// popup.
	public boolean checkSelection(int button, Object currItem, boolean resolveDirAsync) {
		TypeaheadLogger.get().entering(this.getClass().getName(), "checkSelection"); //$NON-NLS-1$
		try {
			// The right arrow key acts like a context click
			if (button == SWT.ARROW_RIGHT) {
				// The right arrow is handled as a context click and marks keyboard navigation.
				button = 3;
				usingArrowKeys = true;
			}
			boolean value = false;

			// New Service Object Handling
			if (currItem instanceof ServiceExpander) {
				// If only one service, perform the service search immediately
				if (getServices().length == 1) {
					// Pick up the service
					Service _service = new Service();
					// An expander starts a search only when there is exactly one service: with
					// showServerFirst it is the first local service, otherwise the first of
					// getServices. The expander click itself returns false.
					if (TypeaheadPlugin.showServerFirst()) {
						List listData = getLocalServices();

						if (listData != null && listData.size() > 0
								&& listData.get(0) instanceof ITypeaheadService) {
							_service.setServiceInst(((ITypeaheadService) listData
									.get(0)));
							_service.setServiceName(((ITypeaheadService) listData
									.get(0)).getServiceName());
						}
					} else {
						_service.setServiceInst(getServices()[0]);
						_service.setServiceName(getServices()[0].getServiceName());
					}
					performDirectorySearch(_service, _type, resolveDirAsync);
				}
			} else if (currItem instanceof IService) {
				final IService thisService = (IService) currItem;
				// A service row starts a directory search in that service and counts as handled.
				performDirectorySearch(thisService, _type, resolveDirAsync);
				value = true;
			} else if (currItem instanceof String) {
				// A sub status message like "Searching..." or "No Results." only
				// updates the search status field.
				header = (String)currItem;

				// update status field
				showDirectorySearchResult();
				value = false;
			} else {
				// Ordinary rows: button 1 on a selectable item goes to handleSelection and returns
				// true, while button 3 goes to handleMenuDetect and always returns false, so the
				// popup stays open.
				value = getSelectabilityProvider().isSelectable(currItem);
				if (value && button == 1) {
					this.handleSelection(currItem);
					value = true;
				}

				if (button == 3) {
					handleMenuDetect(currItem);
					value = false;
				}
			}
			return value;
		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "checkSelection"); //$NON-NLS-1$
		}
	}

	private void performDirectorySearch(IService _service, final int resultType,
			boolean resolveDirAsync) {
		// Perform the service search
		searchDirectory(_service, resultType, resolveDirAsync, _appendDomain);

		// Close the popup if the directory search result contains exactly one
		// matching result, otherwise show the results.
		if (resolveDirAsync && (display != null)) {
			// Asynchronous resolution with exactly one result that has data selects it directly
			// and closes the popup when that selection succeeds; any other result set is listed in
			// a new popup. syncExec runs both on the display's thread and waits for them.
			if ((serviceQueryResults.length == 1) && (serviceQueryResults[0].getData() != null)) {
				if (checkSelection(1, serviceQueryResults[0])) {
					display.syncExec(new Runnable() {
						public void run() {
							closePopUp();
						}
					});
				}
			} else {
				display.syncExec(new Runnable() {
					public void run() {
						showDirectorySearchResult();
					}
				});
			}
		}
	}

	public void searchDirectory(IService _service, int resultType, boolean resolveDirAsync, boolean appendDomain) {
		TypeaheadLogger.get().entering(this.getClass().getName(), "searchDirectory"); //$NON-NLS-1$
		try {
			if (_service != null) {
				// Asynchronous resolution queries the service right here with default options and
				// stores the results, an empty array becoming one noResults row. Otherwise the
				// subclass searches and shows the results itself.
				if (resolveDirAsync) {
					ITypeaheadService iTypeaheadService = _service.getServiceInst();
					ServiceQueryResult[] res = iTypeaheadService.search(searchText, resultType, _altLang,
							new TypeaheadOptions());
					if (res.length <= 0){
						res = new ServiceQueryResult[] { new ServiceQueryResult(ErrorMessages.noResults) };
					}
					serviceQueryResults = res;
				} else {
					searchRemotelyAndShowResults(searchText,resultType,_altLang);
				}
			}
		}
		finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "searchDirectory"); //$NON-NLS-1$
		}
	}

	/**
	 * Send a search request to the specified Service.
	 * @param serviceNumber - the serviceNumber of the service to perform the search
	 * @param resultType - the type of information to search for (Person or room)
	 */
	protected void searchDirectory2(int serviceNumber, int resultType) {
		TypeaheadLogger.get().entering(this.getClass().getName(), "searchDirectory"); //$NON-NLS-1$
		try {
			// Service numbers outside the array do nothing.
			if ((serviceNumber >=0) && (serviceNumber < getServices().length)) {
				getServices()[serviceNumber].search(searchText, resultType, _altLang, new TypeaheadOptions());
			}
		}
		finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "searchDirectory"); //$NON-NLS-1$
		}
	}

	/**
	 * Show the results from the DirectoryLookup in the QueryList
	 */
	public void showDirectorySearchResult() {
		TypeaheadLogger.get().entering(this.getClass().getName(), "showDirectorySearchResult"); //$NON-NLS-1$
		try {
			// Closing first disposes the old shell and generator and clears data; the stored
			// results are then drawn with the service result label provider.
			if (serviceQueryResults != null) {
				List tmpList = Arrays.asList(serviceQueryResults);

				// Close the existing popup
				closePopUp(false);


				IPopupLabelProvider slp = getServiceResultProvider();

				shellImageProvider = new QueryListImageGenerator(tmpList.toArray(new Object[0]), getServices(),
						slp, searchText, 0, getMaxListSize(), getRemoteMaxListSize(),
						display, style, _typeaheadOptions, TypeaheadPlugin.showServerFirst(),false,
						getLocalDataPos());
				generatePopupImage(shellImageProvider);
			}
		}
		finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "showDirectorySearchResult"); //$NON-NLS-1$
		}
	}

	protected abstract void handleMenuDetect(Object currItem);

	protected abstract void handleSelection(Object currItem);

	protected abstract void searchRemotelyAndShowResults(String searchText, int type, String altLang);

	/**
	 * Returns the data as a new array; subclasses may filter it.
	 */
	protected Object[] filterData(String prefix, Object[] original) {
		TypeaheadLogger.get().entering(this.getClass().getName(), "filterData");  //$NON-NLS-1$
		try {
			// A null array gives an empty one; otherwise the items are copied in order into a new
			// array, which callers may change without touching the input.
			List result = new LinkedList();
			if (original == null) {
				return new Object[0];
			}

			for(Object next : original)
				result.add(next);

			return result.toArray(new Object[0]);

		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "filterData");  //$NON-NLS-1$
		}
	}

	protected abstract Object[] getData(String fragment, boolean retainOldText, int type, String altLang, boolean appendDomain, TypeaheadOptions options);

	
	// Row index of the local data block, passed to every generator and used by setSelection to
	// find the blank separator row; 0 by default.
	protected int getLocalDataPos() {
		return 0;
	}

	protected abstract IPopupLabelProvider getSelectabilityProvider();

	protected abstract Comparator getObjectComparator();

	// Row limit used when the options give no positive max lines.
	protected int getMaxListSize() {
		return 10;
	}
	

	protected int getRemoteMaxListSize() {
		return 10;
	}

	/**
	 * Redraw the UI
	 */
	protected void redrawPopUp() {
		// Closing first disposes the shell, so the rebuild is not cut short by the live-popup
		// check; retainOldText true keeps searchText unchanged.
		closePopUp();
		makePopUp(searchText,true, _type, _altLang);
	}

    /**
     * Redraw popup for search
     */
    protected void redrawPopUpForSearch() {
        closePopUp();
        makePopUpForSearch(searchText, true, _type, _altLang);
    }


    // Replaces the list with a status image for the given search state.
    protected void drawSearching(int searchingStatus){
    	TypeaheadLogger.get().entering(this.getClass().getName(), "drawSearching"); //$NON-NLS-1$
		try {
			closePopUp();

			shellImageProvider = new SearchingStatusImageGenerator(searchingStatus,
			         display);
			generatePopupImage(shellImageProvider);
		}
		finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "drawSearching"); //$NON-NLS-1$
		}
		    }

	ResultLabelProvider resultLabelProvider = null;

	// Created on first use and reused afterwards.
	protected IPopupLabelProvider getServiceResultProvider() {
	 if (resultLabelProvider == null) {
		  resultLabelProvider = new ResultLabelProvider();
	   }
	   return resultLabelProvider;
		    }

	public Shell getPopup() {
		return thePopup;
	}
	protected QCMouseListener getQCMouseListener(){
		return qcMouseListener;
	}

	// Falls back to the last recorded selection once closePopUp has dropped the generator.
	public Object getCurrentSelection() {
		Object selection = null;
		if (shellImageProvider != null) {
			selection =  shellImageProvider.getCurrentlySelectedItem();
		}
		else {
			selection =  _currSelection;
		}

		return selection;
	}


	public void setCurrentSelection(Object sel) {
		_currSelection = sel;
	}


	public void setSelection(int select) {
		TypeaheadLogger.get().entering(this.getClass().getName(), "setSelection"); //$NON-NLS-1$
		try {
			// We're going to skip the row about to display the sub-status.
			if (((select == -1) || (select == 1)) && (thePopup != null) && (shellImageProvider != null)) {
				if (shellImageProvider instanceof SearchTypeAheadListImageGenerator) {
					// Search-bar lists jump over the subject header row. Example: selected 2,
					// subject row 3 and step 1 give 4; from no selection, -1, a step of 1 lands on
					// row 1.
					if (((SearchTypeAheadListImageGenerator)shellImageProvider).getSubjectIndex() == shellImageProvider.getSelectedIndex() + select) {
						shellImageProvider.setSelection(shellImageProvider.getSelectedIndex() + (select*2));
					} else if(shellImageProvider.getSelectedIndex() == -1){
					     //Make the subject header selectable
						shellImageProvider.setSelection(shellImageProvider.getSelectedIndex() + select + 1);
					} else {
						shellImageProvider.setSelection(shellImageProvider.getSelectedIndex() + select);
					}
				} else if(TypeaheadPlugin.showServerFirst() && !_typeaheadOptions.isCommonNameOnly() && (shellImageProvider.getCurrentlySelectedItem() instanceof IEmail)==false &&  ((getLocalDataPos() > getRemoteMaxListSize() ? getRemoteMaxListSize(): getLocalDataPos()) == (shellImageProvider.getSelectedIndex() + select))) {
					//If blank row is displayed, skip it.
					shellImageProvider.setSelection(shellImageProvider.getSelectedIndex() + (2*select));
				} else if(TypeaheadPlugin.showDircatFirst() && !_typeaheadOptions.isCommonNameOnly() && _typeaheadOptions.isDisplayMultiResults() && (shellImageProvider.getCurrentlySelectedItem() instanceof IEmail)==false &&  ((getLocalDataPos() > getRemoteMaxListSize() ? getRemoteMaxListSize(): getLocalDataPos()) == (shellImageProvider.getSelectedIndex() + select))) {
					//If blank row is displayed, skip it.
					shellImageProvider.setSelection(shellImageProvider.getSelectedIndex() + (2*select));
				} else {
					shellImageProvider.setSelection(shellImageProvider.getSelectedIndex() + select);
				}
				selectionChanged();

				// The popup is redrawn after the accessibility focus has moved.
				thePopup.redraw();
				}
		} finally {
			TypeaheadLogger.get().exiting(this.getClass().getName(), "setSelection"); //$NON-NLS-1$
		}
	}

	/**
	 * Escape out any special characters that happen to be in the query string
	 * so that they are not interpreted by a regular expression.
	 * @param str
	 * @return String
	 */
	public static String toRegExStr(String str) {
		String strRegExStr = null;
		if (str != null) {
			StringBuffer strSbtoRegExStr = new StringBuffer();

			String strChar = null;
			int iSeriesStrLen = str.length();
			// Each character found in SPECIALCHAR, backslash included, gets a backslash in front
			// of it. Example: a.b(c) becomes a\.b\(c\); null stays null.
			for (int x = 0; x < iSeriesStrLen; x++) {
				strChar = str.substring(x, x + 1);

				// If the special character is found, add an additional
				// backslash indicated to the Pattern engine that the current
				// character is NOT to be interpreted as special.
				if (SPECIALCHAR.indexOf(strChar) >= 0) {
					strSbtoRegExStr.append("\\"); //$NON-NLS-1$
				}
				strSbtoRegExStr.append(strChar);
			}
			strRegExStr = strSbtoRegExStr.toString();
		}
		return strRegExStr;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.workplace.typeahead.ui.IQueryListController#getWorkbenchShell
	 * ()
	 */
	public Shell getWorkbenchShell() {
		// The workbench shell is fetched again whenever the cached one is disposed; the part
		// service below is fetched only once.
		if (_workbenchShell == null || _workbenchShell.isDisposed()) {
			 _workbenchShell = PlatformUI
				   .getWorkbench().getActiveWorkbenchWindow().getShell();
		}
		return _workbenchShell;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ibm.workplace.typeahead.ui.IQueryListController#getWorkbenchPartService
	 * ()
	 */
	public IPartService getWorkbenchPartService() {
		if (_workbenchPartService == null) {
			_workbenchPartService = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getPartService();
		}
		return _workbenchPartService;
	}

	/**
	 * @return Returns true if the list window is visible
	 */
	public boolean isVisible() {
		boolean isVisible = false;
		if (thePopup != null && !thePopup.isDisposed()) {
			isVisible = thePopup.isVisible();
		}
		return isVisible;
	}

	public void setServiceQueryResults(ServiceQueryResult[] results,
		  boolean showResults) {
		ServiceQueryResult[] res = results;
		// results must be non-null; an empty array is stored as one noResults row.
		if (res.length <= 0) {
			res = new ServiceQueryResult[] { new ServiceQueryResult(ErrorMessages.noResults) };
		}
		this.serviceQueryResults = res;
	}

	public ServiceQueryResult[] getServiceQueryResults() {
		return serviceQueryResults;
	}


	public boolean isLocalLookupEmpty() {
		if (data == null || data.isEmpty()) {
			return true;
		}
		return false;
	}

	public Shell getParent() {
		return _parent;
	}

	public void setParent(Shell parent) {
		_parent = parent;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.workplace.typeahead.ui.IQueryListController#getLocationForSideWindow()
	 */
	public Point getLocationForSideWindow() {
		Point sideWindowPosition = null;
		// Returns null until both a shell and a generator exist.
		if (shellImageProvider != null && thePopup != null) {

			// Determine where the top of the side window should be (in image
			// coords)
			int sideWindowYOffset = 0;

			// The y coordinate should be the size of the shell Image offset.
			sideWindowYOffset = shellImageProvider.getSideWindowTopOffset();

			// A selected expander below the first row moves the side window 6 pixels further down.
			if (getCurrentSelection() instanceof ServiceExpander && shellImageProvider.getSelectedIndex() > 0)
				sideWindowYOffset = sideWindowYOffset + 6;


			// Determine the x position of the right edge of the image
			int sideWindowXOffset = 0;
			// Both text directions use the image width as the x offset before it is converted to
			// display coordinates.
			if (style == SWT.LEFT_TO_RIGHT) {
				int imageWidth = shellImageProvider.getImageWidth();
				sideWindowXOffset = imageWidth;

			} else {
				sideWindowXOffset = shellImageProvider.getImageWidth();
			}

			Point offset = new Point(sideWindowXOffset, sideWindowYOffset);
			sideWindowPosition = thePopup.toDisplay(offset);
		}

		return sideWindowPosition;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.workplace.typeahead.ui.IQueryListController#setInitialSelection(boolean)
	 */
	public void setInitialSelection(boolean init) {
		_initialSelection = init;
	}

	public void dispose() {
	}

	public void displayToolTipText(String text, int style) {
		displayToolTipText(text, style, null);
	}

	/**
	 *
	 * @param text
	 * @param style
	 * @param loc must be a DISPLAY LEVEL point.
	 */
	public void displayToolTipText(String text, int style, Point loc) {
		// The tooltip belongs to thePopup and keeps the style from when it was created; a new
		// style takes effect only after it is disposed, for example together with the shell.
		if (_tTip == null || _tTip.isDisposed()) {
			_tTip = new ToolTip(thePopup, style);
		}

		// While a tooltip is visible, new text is ignored, so callers hide it first to change the
		// message.
		if (_tTip.isVisible()) {
			return;
		}
		if (loc != null) {
			_tTip.setLocation(loc);
		}
		_tTip.setMessage(text);
		_tTip.setVisible(true);
	}

	public void hideToolTipText() {
		if (_tTip != null && !_tTip.isDisposed() && _tTip.isVisible()) {
			_tTip.setVisible(false);
		}
	}

	public boolean isLocalContactSelected() {
		// Requires a built generator and returns its answer about the local directory row.
		return shellImageProvider.isSelectLocalDirectory();
	}
}
