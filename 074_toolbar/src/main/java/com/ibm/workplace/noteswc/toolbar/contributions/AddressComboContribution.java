/*
 * Provides an editable address combo box for a toolbar, filled from the toolbar item registered
 * under this contribution's id. Typed or chosen text goes to the plugin's dispatcher service as an
 * execute-command request with an "address" parameter. After that, a background job updates the
 * toolbars and clears the plugin's updating flag when it finishes. One shared listener records the
 * last event type and key code, so a click that activates the window and arrow-key browsing of the
 * list send nothing. A click into an empty field fills it with the last stored URL, and a managed
 * setting can turn on inline completion against the list items.
 */
package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.rcp.jface.action.SControlContribution;
import com.ibm.rcp.managedsettings.ManagedSettingsScope;
import com.ibm.rcp.swt.swidgets.SToolBar;
import com.ibm.rcp.ui.launcher.IMultiURIProvider;
import com.ibm.rcp.ui.launcher.IURIProvider;
import com.ibm.workplace.notes.ipc.common.requests.ExecuteCommandRequest;
import com.ibm.workplace.noteswc.toolbar.ToolbarLogger;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.actions.ProcessNotesRequests;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarItem;
import com.ibm.workplace.noteswc.views.NotesView;

import java.util.Arrays;
import java.util.logging.Level;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 *         Combobox contribution for the toolbar. The user can enter an
 *         address, which is posted to the PlatformDispatcher service as a
 *         command request. The list items come from the toolbar item's
 *         'optionValueList'.
 */
public class AddressComboContribution extends SControlContribution implements
        IExecutableExtension {

    /**
     * Set from the configuration "id" attribute and refreshed from getId() in createControl and
     * postRequest; getId() returns it only when the superclass has no id.
     */
    private String _id = null;

    /**
     * Type of the last event the address listener saw; a MouseDown right after an Activate only
     * records itself, so the click that focuses the window does not fill in a URL.
     */
    private int _lastEvent;

    /**
     * Key code of the last KeyDown; a Selection that follows one of the navigation keys in
     * _keyCodes is skipped once, and this is then reset to 0.
     */
    private int _lastKeyCode = 0;

    /**
     * Cached result of the inline autocomplete setting, read again only while _checkPref is true.
     */
    private boolean _inlineAutoComplete = false;

    /**
     * True means the setting must be read on the next key release; each Activate sets it and
     * getInlineAutoComplete clears it, so the setting is read at most once per activation.
     */
    private boolean _checkPref = true;

    /**
     * Navigation keys whose following Selection events come from moving through the list rather
     * than choosing an entry.
     */
    private static int[] _keyCodes = { SWT.ARROW_UP, SWT.ARROW_DOWN, SWT.ARROW_LEFT,
            SWT.ARROW_RIGHT, SWT.PAGE_UP, SWT.PAGE_DOWN };

    /**
     * Attached to every maintenance job; only done does anything, clearing the updating flag that
     * postRequestForMaintenance set before scheduling.
     */
    IJobChangeListener changeListener = new IJobChangeListener() {

        public void done(IJobChangeEvent event) {
            ToolbarPlugin.setUpdating(false);
        }

        public void aboutToRun(IJobChangeEvent event) {
        }

        public void awake(IJobChangeEvent event) {
        }

        public void running(IJobChangeEvent event) {
        }

        public void scheduled(IJobChangeEvent event) {
        }

        public void sleeping(IJobChangeEvent event) {
        }
    };

    /**
     * Shared by all the combo events registered in createControl; every branch stores the event
     * type in _lastEvent, so the checks for the previous event depend on that bookkeeping.
     */
    Listener addressListener = new Listener() {

        public void handleEvent(Event event) {

            String text = ((Combo) event.widget).getText();
            Combo widget = (Combo) event.widget;

                if (ToolbarLogger.get().isLoggable(Level.FINEST))
                    ToolbarLogger.get().finest(
                            this.getClass() + " event.data is: " + text);

            switch (event.type) {
            case SWT.KeyDown: {

                _lastEvent = event.type;
                _lastKeyCode = event.keyCode;

                // Both the main and the keypad Enter key send the address and then the maintenance
                // request; an empty field sends nothing.
                if (event.keyCode == SWT.CR || event.keyCode == SWT.KEYPAD_CR) {

                    if (((text != null) & (text.length() > 0))) {
                        postRequest(text);
                        postRequestForMaintenance();

                    }

                }

                break;

            }

            case SWT.MouseDown: {

                // The first click after activation only records itself and returns, leaving the
                // field untouched.
                if (_lastEvent == SWT.Activate) {
                    _lastEvent = event.type;
                    break;
                }

                _lastEvent = event.type;

                // if combobox field is empty, put last url

                retrieveLastUrl();

                // Only an empty field is filled with the stored URL; text already in the combo is
                // kept.
                String lastnotesurl = ToolbarPlugin.getLastNotesURL();

                if (lastnotesurl != null
                        && lastnotesurl != widget.getText()) {
                    if (widget.getText().length() == 0)
                        widget.setText(lastnotesurl);

                }

                break;

            }

            case SWT.MouseUp: {

                if (_lastEvent == SWT.Activate) {
                    _lastEvent = event.type;
                    break;
                }

                _lastEvent = event.type;
                break;
            }

            case SWT.Selection: {

                _lastEvent = event.type;

                // Selections arriving right after a navigation key are treated as keyboard
                // browsing. For example, ARROW_DOWN then Selection returns here and resets
                // _lastKeyCode to 0, so the next mouse selection does send its text.
                if (((text != null) & (text.length() > 0))) {
                    // Ignore selections made while moving through the list
                    // with the keyboard

                    for (int i = 0; i < _keyCodes.length; i++) {

                        if (_keyCodes[i] == _lastKeyCode) {

                            _lastKeyCode = 0;
                            return;
                        }

                    }

                    postRequest(text);
                    postRequestForMaintenance();

                }

                break;

            }

            case SWT.DefaultSelection: {

                // The default selection sends the text the same way Enter does.
                _lastEvent = event.type;

                System.out.println("***  DEFAULT SELECTION");

                if (((text != null) & (text.length() > 0))) {

                    postRequest(text);
                    postRequestForMaintenance();

                }

                break;

            }

            case SWT.Activate: {

                _lastEvent = event.type;
                // Forces the setting to be read again on the next key release, so a change made
                // while the window was inactive takes effect.
                _checkPref = true;
                break;

            }

            case SWT.MouseWheel: {

                _lastEvent = event.type;
                break;

            }

            default:
                _lastEvent = event.type;
                break;

            } // End Switch

        }

    };

    /**
     * Default constructor.
     */
    public AddressComboContribution() {
        super();
    }

    /**
     * Constructor for an id.
     * 
     * @param id
     *            the contribution id
     */
    public AddressComboContribution(String id) {
        super(id);
    }

    /**
     * Stores the URL of the first matching view, taken from the Notes view or
     * from its current selection, as the last URL; the active Notes editor
     * takes precedence. The last URL is null if none is found.
     */
    public void retrieveLastUrl() {
        // Cleared first, so a scan that finds no URL leaves null rather than an earlier value.
        ToolbarPlugin.setLastUrl(null);
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                .getActivePage();

        // Views are checked in page order, and the first qualifying view that yields a URL wins
        // through the break.
        IViewReference[] refs = page.getViewReferences();
        for (int i = 0; i < refs.length; i++) {
            IViewReference viewRef = refs[i];
            // Passing false does not restore a view that has not been created yet.
            IViewPart viewPart = viewRef.getView(false);
            // Views that have not been created yet have no part
            if (viewPart == null) {
                continue;
            }
            String impl = viewPart.getClass().getName();
            // Matching is by exact implementation class name, so a subclass with another name is
            // not considered.
            if (impl.compareTo("com.ibm.workplace.noteswc.views.NotesViewPart") == 0 
                    || impl.compareTo("com.ibm.notes.toolbox.provider.NotesView2") == 0
                    || impl.compareTo("com.ibm.workplace.noteswc.views.NotesHomepage") == 0
                    || impl.compareTo("com.ibm.rcp.csiviews.viewpart.CSIViewPart") == 0
                    || impl.compareTo("com.ibm.rcp.csiviews.viewpart.CSINavViewPart") == 0
                    || impl.compareTo("com.ibm.collaboration.realtime.imhub.workbench.ImHubViewPart") == 0
                    || impl.compareTo("com.ibm.workplace.ui.sidecalendar.views.SideCalendarViewPart") == 0
                    || impl.compareTo("com.ibm.workplace.ae.client.activityshelf.views.AEShelfViewPart") == 0) {
                
                // If we have found a Notes view, get its URL
                if(viewPart instanceof NotesView) {
                   String notesUrl = ((NotesView)viewPart).getContext().getUrl();
                   if(notesUrl!=null){
                       ToolbarPlugin.setLastUrl(notesUrl);
                       break;
                   }
               } else {
                   // Otherwise try to get a URL from the current selection
                   //
                   ISelectionProvider provider = viewPart.getSite().getSelectionProvider();
                   if (provider != null) {
                       ISelection sel = provider.getSelection();
                       if (sel != null) {
                           String url = getSelectionUrl(sel);
                           if (url != null) {
                               ToolbarPlugin.setLastUrl(url);
                               break;
                           }
                       }
                   }
      
               }

            }
        }

        // Checked after the loop so the Notes editor's URL overrides the one found in the views;
        // if the editor has no URL, the loop's value stays.
        IWorkbenchPart part = page.getActivePart();

        // the active part may be the Notes editor
        if (part != null
                && part.getSite().getId().equals(
                        "com.ibm.workplace.noteswc.editors.NotesEditorPart")) {
            if (part instanceof NotesView) {
                String notesUrl = ((NotesView) part).getContext().getUrl();
                if (notesUrl != null) {
                    ToolbarPlugin.setLastUrl(notesUrl);
                }
            }

        }
    }



    /**
     * Posts a request to the dispatch service asking for maintenance items to
     * be updated.
     */
    public void postRequestForMaintenance() {

        // Marked as a system job rather than a user job; its listener clears the updating flag
        // when the job finishes.
        ProcessNotesRequests requests = new ProcessNotesRequests("UpdateToolbars");
        requests.setUser(false);
        requests.setSystem(true);
        requests.addJobChangeListener(changeListener);

        // The flag is set before scheduling, so the job's done callback always clears it
        // afterwards and never runs before it is set.
        ToolbarPlugin.setUpdating(true);
        requests.schedule();

    }

    /**
     * Reads URLBARINLINEAUTOCOMPLETE from the desktop settings node; only 1 turns completion on,
     * and any other value, including the default 0 when the key is missing, turns it off.
     */
    private boolean getInlineAutoComplete() {
        int result = new ManagedSettingsScope().getNode(
                "com.ibm.notes.desktopsets").getInt("URLBARINLINEAUTOCOMPLETE", 0);

        _checkPref = false;
        if(result==1)
        	return true;
        else
            return false;
    }

    /**
     * Create the control.
     * 
     */
    protected Control createControl(Composite parent) {

        _id = getId();

        ToolbarItem tbItem = ToolbarPlugin.getToolbarInfo().getToolbarItem(_id);

        Control control = null;

        // A plain editable combo; its list is filled below only when the toolbar item is enabled.
        control = new Combo(parent, SWT.NONE);
       
        FontData[] fontData = Display.getDefault().getSystemFont().getFontData();       
        Rectangle bounds = control.getBounds();
        
        // Starting from the system font, the font height drops one step per pass and the combo is
        // measured again, until the combo is no taller than 24 pixels.
        while(bounds.height>24){
          int height = fontData[0].getHeight();
          fontData[0].setHeight(height-1);
          control.setFont(new Font(Display.getDefault ( ), fontData));
          bounds = control.getBounds();
        }

        if (parent instanceof SToolBar) {
            parent.setData("id", "notescontroltoolbar");

        }
        // A disabled item gets no list entries. An enabled item with options gets each value in
        // order, and the visible item count equals the number of options, so the whole list shows
        // without scrolling.
        if (!tbItem.getEnabled()) {
            control.setEnabled(false);
        } else {

            if (tbItem.getOptionValueList() != null) {
                control.setEnabled(true);
                ((Combo)control).setVisibleItemCount(tbItem.getOptionValueList().size());
                for (int i = 0; i < tbItem.getOptionValueList().size(); i++) {

                    ((Combo) control).add((String) tbItem.getOptionValueList()
                            .get(i));
                }

            }
        }

        control.addListener(SWT.Selection, addressListener);
        control.addListener(SWT.KeyDown, addressListener);
        control.addListener(SWT.MouseDown, addressListener);
        control.addListener(SWT.Activate, addressListener);
        control.addListener(SWT.MouseWheel, addressListener);

        // On key release, inline completion runs when enabled; on Backspace press, the selection
        // start moves one character left.
        control.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {

                Combo source = (Combo) e.getSource();

                // make sure combobox auto completion is set
                if (_checkPref)
                    _inlineAutoComplete = getInlineAutoComplete();

                if (_inlineAutoComplete) {

                    findURL(source);

                }

            }

            public void keyPressed(KeyEvent e) {

                if (e.keyCode == SWT.BS) {
                    Combo source = (Combo) e.getSource();
                    Point oldSourcePt = source.getSelection();

                    // Clamped at 0. For example, after completion the selection (5,12) becomes
                    // (4,12), so Backspace removes the last typed character together with the
                    // completed tail.
                    Point newSourcePt = new Point(Math.max(0,
                            oldSourcePt.x - 1), oldSourcePt.y);
                    source.setSelection(newSourcePt);

                }

            }

        });

        control.setFocus();

        // Registers this combo with the plugin as the last address combo created.
        ToolbarPlugin.setLastAddressCombo((Combo) control);

        return control;

    }

    /**
     * Return the default id.
     * 
     * @return String id
     */
    public String getId() {

        // The superclass id wins; the configured _id is only a fallback.
        if (super.getId() == null) {
            return _id;

        }

        else {

            return super.getId();

        }

    }

    /**
     * Gets the configuration elements.
     * 
     * API method declared by IExecutableExtension.
     * 
     * @param config
     *            an <code>IConfigurationElement</code>
     * @param prop
     *            a <code>String</code>
     * @param unknown
     *            an <code>Object</code>
     */
    public void setInitializationData(IConfigurationElement config, String prop,
            Object unknown) throws CoreException {

        // A missing attribute leaves any id already held unchanged.
        String id = config.getAttribute("id");
        if (id != null) {
            _id = id;
        }

    }

    /**
     * Completes the typed text with the first item, in sorted order, that starts with it, and
     * selects the completed part.
     */
    private void findURL(Combo source) {

        String sourceSt = source.getText();

        String[] items = source.getItems();

        // Sorting is needed for the binary search; Combo.getItems returns a copy, so the combo's
        // own order stays unchanged.
        Arrays.sort(items);

        int index = Arrays.binarySearch(items, sourceSt);

        // A missing key gives -(insertion point)-1, which this turns into the insertion point. For
        // example, with items alpha, beta, gamma and text "be", the search returns -2, giving
        // index 1 and "beta".
        if (index < 0)
            index = Math.abs(index) - 1;

        // An insertion point equal to the item count means the text sorts after every item, so
        // there is no candidate.
        if (index > source.getItemCount() - 1 || index < 0)
            return;

        // The candidate must start with the typed text.
        if (items[index].startsWith(sourceSt)) {

            // An empty field is not completed.
            if (source.getText() == items[index] || source.getText().length()==0)
                return;

            Point oldSourcePt = source.getSelection();
            source.select(index);
            source.setText(items[index]);
            // Selects from the old selection start to the end of the candidate. With "be" typed
            // and "beta" found, this selects (2,4), so typing further replaces the completed part.
            source.setSelection(new Point(oldSourcePt.x, items[index].length()));

        }

    }

    /**
     * Posts a request to the dispatch service to put in the dispatch queue to
     * be sent to DXL.
     * 
     * @param url
     *            A String containing the address to be opened.
     */
    public void postRequest(String url) {

        _id = this.getId();

        // The command to run comes from the toolbar item registered under this contribution's id.
        int cmdId = ToolbarPlugin.getToolbarInfo().getToolbarItem(_id)
                .getCommandId();

        ExecuteCommandRequest message = new ExecuteCommandRequest(cmdId);

        message.addParameter("address", url);

        String xml = message.toXmlString();

        // The request goes to the dispatcher serialized as XML.
        ToolbarPlugin.getDefault().getDispatcherService().postMessage(xml);

    }

    /**
     * Returns the width of the control, which is a hard coded value.
     * */

    protected int computeWidth(Control control) {

        // The width is 400 whatever the control's content.
        int minWidth = 400;

        return minWidth;
    }

    /**
     * Gets the URL of the given selection.
     * 
     * @param sel
     *            the selection of a view
     * @return the URL, or null if none is available
     */
    private String getSelectionUrl(ISelection sel) {
        // Returns a URL only for a non-structured selection or a structured selection with exactly
        // one element. It tries the application URI provider of an IMultiURIProvider adapter
        // first, then an IURIProvider adapter.
        String selUrl = null;
        IURIProvider uriProvider = null;

        Object castedSelection = null;
        if (!(sel instanceof IStructuredSelection)) {
            castedSelection = sel;
        } else {
            IStructuredSelection structuredSelection = (IStructuredSelection) sel;
            if (structuredSelection.size() != 1) {

                return null;
            }

            castedSelection = structuredSelection.getFirstElement();
        }

        if (castedSelection == null) {
            return null;
        }

        Object object = null;
        object = getAdapterObject(castedSelection, IMultiURIProvider.class);

        if (object instanceof IMultiURIProvider) {
            uriProvider = ((IMultiURIProvider) object).getApplicationURIProvider();
            if (uriProvider != null) {
                if (uriProvider.getURI() != null) {
                    selUrl = uriProvider.getURI().toString();
                }
            }
        }

        if (selUrl != null) {
            return selUrl;
        }

        object = getAdapterObject(castedSelection, IURIProvider.class);

        if (object instanceof IURIProvider) {
            uriProvider = (IURIProvider) object;
            if (uriProvider != null) {
                if (uriProvider.getURI() != null) {
                    selUrl = uriProvider.getURI().toString();
                }
            }
        }
        return selUrl;
    }

    /**
     * Get the adapter for a given class from an object
     * 
     * @param object
     *            - Object to get adapter from
     * @param className
     *            - Class of the adapter queried
     */
    private static Object getAdapterObject(Object object, Class className) {

        // The object's own getAdapter is asked first; the platform adapter manager is asked only
        // when that gives nothing.
        Object result = null;

        if (object instanceof IAdaptable) {
            result = ((IAdaptable) object).getAdapter(className);

        }

        if (result == null) {
            IAdapterManager manager = Platform.getAdapterManager();
            if (manager != null) {
                result = manager.getAdapter(object, className);
            }
        }

        return result;

    }

}
