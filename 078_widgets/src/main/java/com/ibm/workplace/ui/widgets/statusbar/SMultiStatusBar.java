package com.ibm.workplace.ui.widgets.statusbar;

import com.ibm.rcp.swt.swidgets.StyleService;
import com.ibm.rcp.swt.swidgets.StyledElement;
import com.ibm.rcp.swt.swidgets.StyledWidget;
import com.ibm.workplace.ui.widgets.SLabel;
import com.ibm.workplace.ui.widgets.skins.StoredStyleElement;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * SMultiStatusBar is a status bar which can display a variable number of lines of data, any one visible at a time, and a
 * menu to select which line is visible.
 */
public class SMultiStatusBar extends Composite implements StyledWidget, Listener, SelectionListener {

    /**
     * the status bars' style element.
     */
    private StoredStyleElement _topElement;

    /**
     * the name of our resource bundle.
     */
    private static final String BUNDLE_NAME = "com.ibm.rcp.pim.ui.widgets";

    /**
     * The path to the up-down arrow image.
     */
    private static final String UP_ARROW_PATH = "icons/upArrow.png";

    /**
     * starting size for the status line array.
     */
    private static final int STATUS_ARRAY_START_SIZE = 5;

    /**
     * starting size for the "other" menu options' array.
     */
    private static final int OPTION_ARRAY_START_SIZE = 1;

    /**
     * the style name for this element.
     */
    private static final String CSS_NAME = "statusBar";

    /**
     * ArrayList containing the registered status lines.
     */
    ArrayList _statusLines = null;

    /**
     * ArrayList containing the registered "other menu items".
     */
    ArrayList _otherOptions = null;

    /**
     * the current status line.
     */
    IMultiStatusLine _currentLine = null;

    /**
     * the current string set.
     */
    String[] _currentStrings;

    /**
     * Our current context.
     */
    Object _context = null;

    /**
     * The label which shows the current line's details.
     */
    SLabel _lineLabel = null;

    /**
     * The status bar's menu.
     */
    Menu _menu = null;

    /**
     * Whether the menu should be enabled or not.
     */
    private boolean _menuEnabled = true;

    /**
     * The collection of selection listeners.
     */
    ListenerList _selectionListeners = null;

    private Image _upArrowImage = null;

    public SMultiStatusBar(Composite parent, int style) {
        super(parent, style);

        _statusLines = new ArrayList(STATUS_ARRAY_START_SIZE);
        _otherOptions = new ArrayList(OPTION_ARRAY_START_SIZE);

        // The order matters: addListeners and createMenu both use _lineLabel, which only exists
        // once createChildControls has run.
        initStyle();
        createChildControls();
        createMenu();
        addListeners();

        _selectionListeners = new ListenerList();
    }

    /**
     * Listeners are notified only when a line is picked from the menu, not on setStatusLine calls.
     * The event data carries the chosen line.
     */
    public void addSelectionListener(SelectionListener ls) {
        _selectionListeners.add(ls);
    }

    public void removeSelectionListener(SelectionListener ls) {
        _selectionListeners.remove(ls);
    }

    private void fireSelectionEvent() {

        Event event = new Event();
        event.data = _currentLine;
        event.display = getDisplay();
        event.doit = true;
        event.widget = this;

        SelectionEvent se = new SelectionEvent(event);

        // getListeners returns a snapshot, so a listener may remove itself during notification.
        Object[] listeners = _selectionListeners.getListeners();
        for (int i = 0; i < listeners.length; i++) {
            ((SelectionListener) listeners[i]).widgetSelected(se);
        }
    }

    /**
     * Sets the status bar's status line.
     * 
     * @param line the line to select.
     */
    public void setStatusLine(IMultiStatusLine line) {
        // select the line only if we currently contain it

        if (_statusLines.contains(line)) {
            // A line that was never added is silently ignored.
            _currentLine = line;
            refresh();
        }
    }

    /**
     * Returns the currently selected line.
     * 
     * @return null if no line is selected, the line otherwise
     */
    public IMultiStatusLine getSelected() {
        return _currentLine;
    }

    /**
     * This iterates the live list, so adding or removing lines while iterating throws
     * ConcurrentModificationException.
     */
    public Iterator iterator() {
        return _statusLines.iterator();
    }

    private void initStyle() {
        _topElement = new StoredStyleElement(CSS_NAME);
    }

    /**
     * Add all the default listeners.
     */
    private void addListeners() {
        addTraverseListener(new TraverseListener() {
            public void keyTraversed(TraverseEvent e) {
                // we want keypresses that might be associated with the menu
                // to make it to the superclass's handler

                switch (e.detail) {
                // Only these traversals are allowed, so keys tied to the menu still reach the
                // default handling.
                case SWT.TRAVERSE_ESCAPE:
                case SWT.TRAVERSE_PAGE_NEXT:
                case SWT.TRAVERSE_PAGE_PREVIOUS:
                case SWT.TRAVERSE_RETURN:
                case SWT.TRAVERSE_TAB_NEXT:
                case SWT.TRAVERSE_TAB_PREVIOUS:
                    e.doit = true;
                    break;

                default:
                    // nothing
                }
            }
        });

        addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                // The menu's parent is the shell, not this composite, so it has to be disposed
                // here along with the bar.
                if (_menu != null && !_menu.isDisposed()) {
                    _menu.dispose();
                }
                // The image belongs to no widget and would never be released otherwise.
                if (_upArrowImage != null && !_upArrowImage.isDisposed()) {
                    _upArrowImage.dispose();
                }
            }
        });

        // when our width changes, we need to make sure our text fits

        _lineLabel.addControlListener(new ControlAdapter() {
            // A width change can change which text fits.
            public void controlResized(ControlEvent e) {
                fitString();
            }
        });

        // when the label is activated, drop the menu

        _lineLabel.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Enter, space and keypad Enter open the menu anchored at the bar's bounds origin.
                switch (e.keyCode) {
                case SWT.CR: // enter
                case 32: // space
                case SWT.KEYPAD_CR: // numpad enter
                    Menu menu = getMenu();
                    Rectangle bounds = getBounds();
                    menu.setLocation(toDisplay(new Point(bounds.x, bounds.y)));
                    menu.setVisible(true);
                    break;

                default:
                    // nothing
                }
            }
        });

        _lineLabel.addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent e) {
                // Any mouse button opens the menu at the pointer.
                Menu menu = getMenu();
                menu.setLocation(toDisplay(new Point(e.x, e.y)));
                menu.setVisible(true);
            }
        });
    }

    /**
     * Create the label and image widget (to hold them in place) which comprise our widget.
     */
    private void createChildControls() {
        setLayout(new FillLayout());

        // create the style elements

        _lineLabel = new SLabel(this, SWT.NONE);
        // Platform.getBundle returns null if the bundle is not installed, and this line then
        // throws.
        ImageDescriptor desc = ImageDescriptor.createFromURL(Platform.getBundle(BUNDLE_NAME).getResource(UP_ARROW_PATH));
        // Releases an image from an earlier call before replacing it.
        if (_upArrowImage != null && !_upArrowImage.isDisposed()) {
            _upArrowImage.dispose();
        }
        // With false, createImage returns null instead of a placeholder when the icon cannot be
        // loaded.
        _upArrowImage = desc.createImage(false);

        _lineLabel.setImage(_upArrowImage);

        // The label is styled only when a StyleService is registered on the display under its
        // class name.
        StyleService service = (StyleService) _lineLabel.getDisplay().getData(StyleService.class.getName());
        if (service != null) {
            service.style(_lineLabel, false, true);
        }

    }

    /**
     * Create the menu we'll use.
     */
    private void createMenu() {

        _menu = new Menu(getShell(), SWT.POP_UP);
        // The Show listener fills the menu lazily each time it opens.
        _menu.addListener(SWT.Show, this);

        // because we don't care about our menu being rendered until it needs to be
        // we'll take care of the menu item additions in the show event
        // when the menu is about to be rendered.

        setMenu(_menu);
        _lineLabel.setMenu(_menu);

    }

    /**
     * Register a multistatus line with us.
     * 
     * @param line the line to register
     */
    public void addStatusLine(IMultiStatusLine line) {
        // Duplicates are ignored. The first line ever added becomes current and is displayed at
        // once.
        if (!_statusLines.contains(line)) {
            _statusLines.add(line);
            if (_currentLine == null) {
                _currentLine = line;
                refresh();
            }
        }
    }

    /**
     * Add a menu item.
     * 
     * @param action an IAction which represents the item
     */
    public void addMenuItem(IAction action) {
        // Actions are shown after the status lines. Duplicates are not filtered.
        _otherOptions.add(action);
    }

    /**
     * Set the context for the status bar.
     * 
     * @param context the context passed to the status lines
     */
    public void setContext(Object context) {
        _context = context;
        refresh();
    }

    /**
     * Refresh the status lines for the status bar.
     */
    public void refresh() {
        // With no current line, the label is cleared.
        if (_currentLine == null) {
            _currentStrings = null;
            _lineLabel.setText("");
        } else {
            _currentStrings = _currentLine.getTexts(_context);
            fitString();
        }
    }

    /**
     * Get rid of all the ampersands in the text so that it's rendered correctly.
     * 
     * @param text the text for the string
     * @return the filtered string
     */
    private String filterOutAmpersands(String text) {
        // The regex drops each ampersand and keeps the following character, so "&File" becomes
        // "File" and "a&&b" becomes "a&b". A trailing lone "&" stays, since nothing follows it.
        return text.replaceAll("&(.)", "$1");
    }

    /**
     * Fit the given dataset into the status line.
     */
    private void fitString() {

        // given the current widget width, choose the right string from a list
        // of possibilities

        String out = "";
        String filtered = null;

        if (_currentStrings != null) {

            int parentWidth = _lineLabel.getSize().x;

            // compute available space

            int availableSpace = parentWidth;
            // Example: a label 200 wide with left and right margins of 5 leaves 190. Unset margins
            // read as 0 through the native defaults.
            availableSpace -= (_topElement.getValue(StoredStyleElement.MARGIN_RIGHT) + _topElement.getValue(StoredStyleElement.MARGIN_LEFT));

            // grab a temporary gc...

            GC gc = new GC(_lineLabel);
            gc.setFont(_lineLabel.getFont());


            // loop over the strings until we find one that's < available
            // space. defer to one that's the smallest if/when we can't
            // find something to fit.        
                        
            int indexOfStringToUse = -1;
            int indexMin = Integer.MAX_VALUE;
            
            // The first string narrower than the available space wins. If none fits, the narrowest
            // one is used. Example: with 100 pixels available and extents 150, 120 and 130, index
            // 1 is shown. The test is strict, so an exact fit does not count.
            for (int i = 0; i < _currentStrings.length; i++) {

                filtered = filterOutAmpersands(_currentStrings[i]);

                Point extent = gc.textExtent(filtered, SWT.DRAW_TRANSPARENT);
                if (extent.x < availableSpace) {
                    indexOfStringToUse = i;
                    break;

                } else if (indexOfStringToUse == -1 || indexMin > extent.x) {
                    indexOfStringToUse = i;
                    indexMin = extent.x;
                }
            }
            
            // This stays -1 only for an empty array, which leaves the label blank.
            if (indexOfStringToUse != -1) {
                out = filterOutAmpersands(_currentStrings[indexOfStringToUse]);
            }
            
            // get rid of the gc

            gc.dispose();
        }

        _lineLabel.setText(out);
    }

    public void clearStatusLines() {
        // The label keeps its old text until the next refresh.
        _statusLines.clear();
        _currentLine = null;
    }

    /**
     * Remove the given status line from this bar.
     * 
     * @param line the line to remove. does nothing if line isn't present
     */
    public void removeStatusLine(IMultiStatusLine line) {

        // Lines are matched with equals. Only removing the current line moves the selection to the
        // first remaining line and redraws.
        _statusLines.remove(line);
        if (_currentLine != null && _currentLine.equals(line)) {

            if (_statusLines.size() > 0) {
                _currentLine = (IMultiStatusLine) _statusLines.get(0);
            } else {
                _currentLine = null;
            }

            refresh();
        }
    }

    // ------------------------------------------------------------------------
    // Overrides for StyledWidget
    // ------------------------------------------------------------------------

    /**
     * Return this widget's style element.
     * 
     * @return the style element
     */
    @Override
    public StyledElement[] getStyledElements() {
        // A new array holding the single style element is returned on each call.
        return new StyledElement[] { _topElement };
    }

    public void setNative(boolean isNative) {
        // no-op
    }

    // ------------------------------------------------------------------------
    // From Listener
    // ------------------------------------------------------------------------

    /**
     * Handle menu show events -- flush the old menu items, and add the new ones according to the registered elements.
     */
    public void handleEvent(Event event) {
        if (event.type == SWT.Show) {

            // The menu opens only when it is enabled and there are at least two lines to choose
            // from. Registered actions alone do not open it. Setting doit to false cancels the
            // show.
            if (_menuEnabled && _statusLines.size() > 1) {
                refreshMenu();
            } else {
                event.doit = false;
            }
        }
    }

    // ------------------------------------------------------------------------
    // Menu helper methods
    // ------------------------------------------------------------------------

    private void refreshMenu() {
        // begin by flushing the existing menu

        MenuItem[] items = _menu.getItems();
        // Items are rebuilt on every show so the texts follow the current context and line set.
        if (items != null) {
            for (int k = 0; k < items.length; k++) {
                items[k].dispose();
            }
        }

        // now add in our elements

        IMultiStatusLine line = null;
        MenuItem item = null;

        for (Iterator itr = _statusLines.iterator(); itr.hasNext();) {

            line = (IMultiStatusLine) itr.next();

            item = new MenuItem(_menu, SWT.RADIO);

            // use the first (most verbose) text of each line as its menu label.

            String[] list = line.getTexts(_context);

            String text = "";

            if (list == null || list.length == 0) {
                text = "";
            } else {
                // The most verbose text labels the menu item. A null or empty array gives an empty
                // label.
                text = list[0];
            }

            item.setText(text);

            // attach the line so that a selection can find it

            item.setData(line);

            // if it's our current status line, select it in the menu.

            item.setSelection(line == _currentLine);
            item.addSelectionListener(this);
        }

        // if the "other options" list is not empty, add a separator
        // and the other elements.

        if (!_otherOptions.isEmpty()) {

            // The separator and actions are added only when at least one action is registered.
            new MenuItem(_menu, SWT.SEPARATOR);

            ArrayList options = _otherOptions;

            for (Iterator itrOptions = options.iterator(); itrOptions.hasNext();) {

                IAction action = (IAction) itrOptions.next();

                item = new MenuItem(_menu, SWT.CHECK);
                item.setText(action.getText());
                item.setData(action);
                // The check mark reflects the action's state at the moment the menu opens.
                item.setSelection(action.isChecked());
                item.addSelectionListener(this);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        // This listener is only added to menu items in refreshMenu, so the source is a MenuItem
        // there.
        MenuItem item = (MenuItem) e.getSource();

        // at this point, there will either be a multistatusline or a
        // list of options.

        Object obj = item.getData();

        if (obj instanceof IMultiStatusLine) {
            if (!item.getSelection()) {
                return;
            }
            // The current line is updated before listeners are told, so getSelected already
            // returns the new line during notification.
            this.setStatusLine((IMultiStatusLine) obj);
            fireSelectionEvent();

        } else if (obj instanceof IAction) {
            ((IAction) obj).run();
        }

    }

    public void widgetDefaultSelected(SelectionEvent e) {}

    /**
     * The flag is checked each time the menu is about to show.
     */
    public void setMenuEnabled(boolean isMenuEnabled) {
        _menuEnabled = isMenuEnabled;
    }

    public boolean getMenuEnabled() {
        return _menuEnabled;
    }
}
