package com.ibm.workplace.ui.widgets.hoverhandler;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * Shows a popup shell for items of a control. Painting, sizing and item bounds all come from a
 * HoverHandlerPaintListener. activateHoverHelp must run before setEnabled, because setEnabled uses
 * the control and listeners it creates.
 */
public class HoverHandler {

    /**
     * Minimum popup height in pixels. A shorter computed height is raised to this value.
     */
    static final int MIN_HEIGHT = 48;

    private final Shell _tipShell;

    private final Canvas _tipCanvas;

    private final Composite _parent;

    private final TextLayout _layout;

    private final HoverHandlerPaintListener _paintListener;

    private Widget _tipWidget;

    private Point _tipPosition;

    private Control _control;

    private MouseAdapter _mouseAdapter;

    private MouseTrackAdapter _mouseTrackAdapter;

    private MouseMoveListener _mouseMoveListener;

    private KeyListener _keyListener;

    private Listener _keyFocusListener;

    /**
     * Vertical gap in pixels between the pointer and the top of the popup.
     */
    static final int MOUSE_VMARGIN = 16;

    /**
     * Gap kept between the popup and the edge of the client area. The maximum width subtracts it
     * once for each side.
     */
    static final int HOVER_WINDOW_MARGIN = 2;

    /**
     * A hover within this many pixels of an item's bottom edge shows no tip, and moving into this
     * band closes an open tip.
     */
    static final int HOVER_DISABLE_AREA_HEIGHT = 4;
    
    /**
     * Change this only through setEnabled, so the control's listeners stay in step with it.
     */
    boolean _enabled = false;

    /**
     * Construct a hover handler
     * 
     * @param parent
     */
    public HoverHandler(Composite parent, boolean isRtl, 
            TextLayout textLayout,
            HoverHandlerPaintListener paintListener) {

        Display display = parent.getDisplay();
        _parent = parent;

        // Create our popup Shell, using OS specific style params.
        int shellStyle = SWT.ON_TOP | SWT.TOOL | SWT.NO_TRIM;

        // ON_TOP is kept only on Linux. Other platforms get a trimless tool shell without it.
        if (!Platform.getOS().equalsIgnoreCase("linux")) {
            shellStyle = SWT.TOOL | SWT.NO_TRIM;
        }

        if (isRtl) {
            shellStyle |= SWT.RIGHT_TO_LEFT;
        }

        // This layout is disposed together with this handler.
        _layout = textLayout;

        // The popup is a child of the parent's shell.
        _tipShell = new Shell(parent.getShell(), shellStyle);
        
        
        _keyListener = new KeyListener() {
            public void keyPressed(KeyEvent evt) {}
            public void keyReleased(KeyEvent evt) {
                // Releasing Escape while the popup has focus closes it.
                if ( evt != null && evt.character == SWT.ESC ) {
                    closeHover();
                }
            }
        };
        
        _tipShell.addKeyListener( _keyListener );
        
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        _tipShell.setLayout(gridLayout);

        _tipShell.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));

        _tipCanvas = new Canvas(_tipShell, SWT.DOUBLE_BUFFERED);
        _tipCanvas.addMouseMoveListener(new MouseMoveListener() {
            public void mouseMove(MouseEvent event) {
                if (_tipWidget != null) {
                    // Canvas coordinates are mapped through display space into control space, so
                    // they can be compared with item bounds.
                    Point loc = _tipCanvas.toDisplay(event.x, event.y);
                    Point xy = _control.toControl(loc);
                    Rectangle r;
                    // The popup closes when the item has no bounds or the pointer is near the
                    // item's bottom edge. This is the same band that showHover refuses.
                    if (((r = _paintListener.getWidgetBounds(_tipWidget)) == null) ||
                               (xy.y + HOVER_DISABLE_AREA_HEIGHT >= (r.y + r.height))) {
                        closeHover();
                    }
                 }
            }
        });

        _tipCanvas.addMouseTrackListener(new MouseTrackAdapter() {

            public void mouseExit(MouseEvent event) {
                if (_tipWidget != null) {
                    Point loc = _tipCanvas.toDisplay(event.x, event.y);
                    Point xy = _control.toControl(loc);
                    Rectangle r;
                    // Leaving the popup closes it unless the pointer is still over the item that
                    // owns the tip.
                    if ((r = _paintListener.getWidgetBounds(_tipWidget)) == null  || ! r.contains(xy)) {
                        closeHover();
                    }
                }
            }
        });

        // Paint the selection rectangle
        _paintListener = paintListener;
        // The same listener paints the popup and also answers the sizing and bounds queries.
        _tipCanvas.addPaintListener(_paintListener);

        GridData canvasGridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
                | GridData.FILL_BOTH);
        _tipCanvas.setLayoutData(canvasGridData);

        // Clean up if widgets are disposed or app is shutdown
        DisposeListener dl = new DisposeListener() {
            public void widgetDisposed(DisposeEvent event) {
                // Disposal of either the parent or the popup shell tears everything down.
                if ((event.widget == _parent) || (event.widget == _tipShell)) {
                        dispose();
                }
            }
        };
        _parent.addDisposeListener(dl);

        // Kill the shell and canvas if the parent gets destroyed from
        // underneath us
        _tipShell.addDisposeListener(dl);
    }

    /**
     * Dispose any SWT resources we own
     */
    public void dispose() {
        if (_tipShell != null && !_tipShell.isDisposed()) {
            // Disposing the shell fires its dispose listener, which calls this method again.
            _tipShell.dispose();
        }
        if (_control != null && !_control.isDisposed()) {
            _control.removeMouseListener(_mouseAdapter);
            _control.removeMouseTrackListener(_mouseTrackAdapter);
            _control.removeMouseMoveListener(_mouseMoveListener);
            _control.removeKeyListener(_keyListener);
            _control.removeListener(SWT.FocusOut, _keyFocusListener);
            _control.removeListener(SWT.KeyDown, _keyFocusListener);
        }
        if (_layout != null && !_layout.isDisposed()) {
            // The TextLayout given to the constructor belongs to this handler and is disposed with
            // it.
            _layout.dispose();
        }
    }

    /**
     * Activate hover help for the specified control
     * 
     * @param control
     */
    public void activateHoverHelp(Control control) {
        _control = control;
        // Any key press on the parent hides a visible popup.
        _parent.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent event) {
                // Close the hover window if the parent is not disposed and
                // the tip shell is visible
                if (!_parent.isDisposed() && !_tipShell.isDisposed() && _tipShell.isVisible()) {
                    _tipShell.setVisible(false);
                    _tipWidget = null;
                }
            }
        });

        _keyFocusListener = new Listener() {
            public void handleEvent(Event event) {
                switch (event.type) {
                case SWT.KeyDown: {
                    // The space bar toggles the popup for the focused widget, anchored at the
                    // control origin (0, 0).
                    if (event.keyCode == 32) { // This is the space bar
                        if (_tipShell.isVisible()) {
                            closeHover();
                        } else {
                            showHover(event.widget, new Point(0, 0));
                        }
                    }
                    break;
                }
                // Losing focus closes the popup.
                case SWT.FocusOut: {
                    if (_tipShell.isVisible()) {
                        closeHover();
                    }
                    break;
                }
                }
            }
        };

        // If the user has the eventTip displayed and chooses to click the
        // mouse, hide any open eventTip.
        _mouseAdapter = new MouseAdapter() {
            // A click hides the popup but leaves _tipWidget set. A later hover over the same item
            // then shows nothing, because showHover skips an unchanged item.
            public void mouseDown(MouseEvent event) {
                if (_tipShell.isVisible()) {
                    _tipShell.setVisible(false);
                }
            }
        };

        // This listener is added only while the popup is shown. It closes the popup once the
        // pointer leaves the current item's bounds.
        _mouseMoveListener = new MouseMoveListener() {
            public void mouseMove(MouseEvent event) { // Hide the tip window in the case the mouse has left the hidden window
                if(_enabled) {
                    Rectangle r = _paintListener.getWidgetBounds(_tipWidget);
                    if (r == null || ! r.contains(event.x, event.y)) {
                    	closeHover();
                    }
                }
            }
        };

        // The mouse hover listener is what actually displays the tip window
        _mouseTrackAdapter = new MouseTrackAdapter() { // Hide the tip window
            // in the case the
            // mouse has just
            // left the main
            // control (happens
            // when the mouse is
            // in the tip shell or
            // outside the bounds of both)
            public void mouseExit(MouseEvent event) {
                // If the pointer leaves the control into the popup, the popup stays open. Any
                // other exit closes it.
                if (_tipShell.isVisible()) {
                    Point loc = _control.toDisplay(event.x, event.y);
                    Point xy = _tipCanvas.toControl(loc);
                    if (_tipCanvas.getBounds().contains(xy)) {
                        // Ignore the exit if the mouse has moved over the
                        // tip window.
                        return;
                    }

                }
                closeHover();
            }

            // If the mouse hovers over ourselves, we want to setup the paint
            // and the bounds so that the tool tip will be shown at the next
            // paint() event
            public void mouseHover(MouseEvent event) {
                // The hover point is in control coordinates.
                showHover(event.widget, new Point(event.x, event.y));
            }
        };

        // This attaches the control listeners, so _control must already be set above.
        setEnabled(true);
    }

    public void showHover(Widget widget, Point p) {
        // Nothing is shown until activateHoverHelp has enabled the handler.
        if (!_enabled) { return; }
        // A null widget hides the popup and clears the current item.
        if (widget == null) {
            _tipShell.setVisible(false);
            _tipWidget = null;
            return;
        }

        // Have the painter component setup any data
        Widget newTipWidget = _paintListener.setTipEntry(widget, p);

        // With no item, or the same item as before, the popup is not rebuilt or moved.
        if (newTipWidget == null || newTipWidget.equals(_tipWidget)) {
            _tipWidget = newTipWidget;
            return;
        }

        _tipShell.setVisible(false);

        // Setup the system tool tips if needed
        _tipWidget = newTipWidget;

        int maxWidth = 0;
        Rectangle clientArea;

        // The display client area is the default. The loop below replaces it with the monitor that
        // holds the pointer.
        Monitor[] monitors = Display.getCurrent().getMonitors();
        Rectangle rect = _parent.getClientArea();
        clientArea = Display.getCurrent().getClientArea();

        /*
         * If dual monitor is available, find the client area that contains the
         * mouse pointer.
         */
        if (monitors.length > 1) {
            Point pt = _control.toDisplay(p);
            int i;
            // If no monitor contains the point, the display client area stays in use.
            for (i = 0; i < monitors.length; i++) {
                Rectangle mclient = monitors[i].getClientArea();
                if (mclient.contains(pt)) {
                    clientArea = mclient;
                    break;
                }
            }
        }

        // Example: a client area 1920 wide gives a maximum tip width of 1916.
        maxWidth = clientArea.width - HOVER_WINDOW_MARGIN * 2;
        // A null size shows nothing, yet _tipWidget has already been set to the new item.
        Point ttext = _paintListener.computeSize(newTipWidget, maxWidth, _layout, true);
        if (ttext == null) {
            return;
        }

        int x = rect.x;
        // If the Parent shell is rtl layout then all the Item's internal
        // coordinate system will be rtl layout.
        if ((_parent.getParent().getStyle() & SWT.RIGHT_TO_LEFT) != 0) {
            // In a right-to-left layout the anchor is the tip's far edge, capped at the control
            // width. Example: p.x 100 with a tip 200 wide gives x 200.
            x = Math.min((p.x + ttext.x / 2), _control.getBounds().width);
        } else {
            // The tip is centred on the pointer. Example: p.x 300 with a tip 200 wide gives x 200.
            x = p.x - ttext.x / 2;
        }

        Rectangle r = null;
        // An item with no bounds gets no tip.
        if ((r = _paintListener.getWidgetBounds(_tipWidget)) == null) {
            _tipWidget = null;
            return;
        }
        // A pointer within 4 px of the item's bottom gets no tip, matching the close rule in the
        // popup's move listener.
        if ( p.y + HOVER_DISABLE_AREA_HEIGHT >= (r.y + r.height)) {
            _tipWidget = null;
            return;
        }
        // The tip goes 16 px below the pointer, but never below the item's bottom edge. Example:
        // p.y 50 with an item bottom of 60 gives y 60.
        int y = (r != null ? Math.min(p.y + MOUSE_VMARGIN, r.y + r.height) : p.y + MOUSE_VMARGIN);
        Point topLeft = new Point(Math.max(rect.x, x), y);

        // Convert to display coordinates
        _tipPosition = _control.toDisplay(topLeft);

        // Fix its distance from monitor's bottom , if it is too close.
        int space = _control.getDisplay().getClientArea().height - _tipPosition.y;
        // The height is cut to the room left below the tip and then raised to 48 at least.
        // Example: a tip 200 high with 120 px left gives 120; with 30 px left it gives 48.
        int height = Math.min(ttext.y, space);

        int h = Math.max(height, MIN_HEIGHT);

        // Only the size matters at this point; setHoverLocation sets the final position.
        _tipShell.setBounds(0, 0, ttext.x, h);
        setHoverLocation(_tipShell, _tipPosition, clientArea);

        // If paint draws the tip then show the shell, otherwise reset
        // it
        if (_paintListener.needTipShellToShow()) {
            _tipShell.setVisible(true);

            // Force a Canvas refresh on Mac OSX.
            if (Platform.getOS().equalsIgnoreCase("macosx")) {
                _tipCanvas.redraw();
            }

            // Track mouse moves on the control so the eventTip hides when
            // the mouse drifts away.
            _control.addMouseMoveListener(_mouseMoveListener);
        } else {
            // Make sure the painter gets called again
            _tipCanvas.notifyListeners(SWT.Paint, (new Event()));
        }
    }

    private void closeHover() {
        if (_tipShell.isVisible()) {
            _tipShell.setVisible(false);
            if (_parent != null && !_parent.isDisposed()) {
                _parent.redraw();
            }
        }
        _paintListener.handleMouseExit();
        // SWT ignores removal of a listener that is not registered, so this also runs when no
        // popup was shown.
        _control.removeMouseMoveListener(_mouseMoveListener);
        _tipWidget = null;
        _parent.redraw();
    }

    public boolean isEnabled() {
        return _enabled;
    }

    public void setEnabled(boolean enabled) {
        // Listeners change only on a real state change, so they are never added twice.
        if(enabled && !_enabled) {
            _control.addMouseListener(_mouseAdapter);
            _control.addMouseTrackListener(_mouseTrackAdapter);
            _control.addListener(SWT.FocusOut, _keyFocusListener);
            _control.addListener(SWT.KeyDown, _keyFocusListener);
        } else if(!enabled && _enabled) {
            _control.removeMouseListener(_mouseAdapter);
            _control.removeMouseTrackListener(_mouseTrackAdapter);
            // Disabling also hides the popup but leaves _tipWidget set.
            _control.removeMouseMoveListener(_mouseMoveListener);
            _control.removeListener(SWT.FocusOut, _keyFocusListener);
            _control.removeListener(SWT.KeyDown, _keyFocusListener);
            _tipShell.setVisible(false);
        }
        _enabled = enabled;
    }
    
    /**
     * Keeps the popup inside clientArea. If it would overflow an edge, it is moved back against
     * that edge.
     */
    private void setHoverLocation(Shell shell, Point position, Rectangle clientArea) {
        Rectangle toolTipRect = shell.getBounds();

        int right = clientArea.x + clientArea.width;
        int bottom = clientArea.y + clientArea.height;

        // Horizontal adjust:
        if (position.x <= right - toolTipRect.width) {
            // If it fits, it is placed at the position plus the margin. Example: x 100 in an area
            // 0..1920 with width 300 gives 102.
            toolTipRect.x = Math.max(position.x, clientArea.x) + HOVER_WINDOW_MARGIN;
        } else {
            // If it overflows, the right edge is aligned to the area's edge minus the margin.
            // Example: x 1800 with width 300 and right 1920 gives 1618.
            toolTipRect.x = Math.max(right - toolTipRect.width, clientArea.x) - HOVER_WINDOW_MARGIN;
        }

        // Vertical adjust

        if (position.y <= bottom - toolTipRect.height) {
            // The same rule applies vertically: the position plus the margin when it fits.
            toolTipRect.y = Math.max(position.y, clientArea.y) + HOVER_WINDOW_MARGIN;
        } else {
            // Otherwise the bottom edge is aligned to the area's bottom minus the margin, but
            // never above the area's top minus the margin.
            toolTipRect.y = Math.max(bottom - toolTipRect.height, clientArea.y) - HOVER_WINDOW_MARGIN;
        }

        shell.setBounds(toolTipRect);
    }

    public Canvas getTipCanvas() {
        return _tipCanvas;
    }
}
