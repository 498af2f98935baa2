/*
 * Shows a trimless, always-on-top tool shell holding a double-buffered canvas beside a control,
 * with the canvas content and size supplied by a HoverHandlerPaintListener. The constructor builds
 * the shell, and activateHoverHelp binds the control and attaches listeners through
 * setEnabled(true). It must run before showHover, setEnabled or closeHover, because they
 * dereference _control. Pressing space on the control calls showHover or closeHover. A mouse down
 * on the canvas has the ImagePickerPopup pick the image under the pointer, passes the resulting
 * index to the IElementSelected callback, then closes. Escape, mouse exit and mouse down hide the
 * shell again.
 */
package com.ibm.workplace.ui.widgets.imagepicker;

import com.ibm.workplace.ui.widgets.hoverhandler.HoverHandlerPaintListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

public class ImagePickerHoverHandler
{
  /**
   * Lower bound on the shell height in showHover, applied even when less client area than this
   * remains below the tip position.
   */
  static final int MIN_HEIGHT = 10;
  private final Shell _tipShell;
  private final Canvas _tipCanvas;
  private final Composite _parent;
  private final TextLayout _layout;
  private final HoverHandlerPaintListener _paintListener;
  /**
   * Widget the hover is currently showing, or null when none is; showHover uses it to skip
   * re-layout when asked for the same widget again.
   */
  private Widget _tipWidget;
  /**
   * Display coordinates of the shell's top-left corner, as computed in showHover before clamping.
   */
  private Point _tipPosition;
  private Control _control;
  private MouseAdapter _mouseAdapter;
  private MouseTrackAdapter _mouseTrackAdapter;
  private MouseMoveListener _mouseMoveListener;
  private KeyListener _keyListener;
  private Listener _keyFocusListener;
  /**
   * True while the control listeners are attached; showHover returns at once while it is false.
   */
  boolean _enabled = false;
  boolean _isBiDi = false;
  static final int MOUSE_VMARGIN = 16;
  /**
   * setHoverLocation moves the shell this many pixels left and up from the clamped position.
   */
  static final int HOVER_WINDOW_MARGIN = 2;
  private ImagePickerPopup _imagePickerPopup = null;

  private IElementSelected _elementSelected = null;

  /**
   * The shell is disposed first. Listener removal is skipped when the control was never bound by
   * activateHoverHelp or is already disposed. The TextLayout passed to the constructor is disposed
   * here as well.
   */
  public void dispose()
  {
    if ((this._tipShell != null) && (!this._tipShell.isDisposed()))
      this._tipShell.dispose();
    if ((this._control != null) && (!this._control.isDisposed()))
    {
      this._control.removeMouseListener(this._mouseAdapter);
      this._control.removeMouseTrackListener(this._mouseTrackAdapter);
      this._control.removeMouseMoveListener(this._mouseMoveListener);
      this._control.removeKeyListener(this._keyListener);
      this._control.removeListener(SWT.FocusOut, this._keyFocusListener);
      this._control.removeListener(SWT.KeyDown, this._keyFocusListener);
    }
    if ((this._layout != null) && (!this._layout.isDisposed()))
      this._layout.dispose();
  }

  /**
   * Only builds the shell and canvas; no control is bound until activateHoverHelp runs.
   * RIGHT_TO_LEFT is added to the shell style for bidi layouts.
   */
  public ImagePickerHoverHandler(Composite parent, boolean isBiDi, TextLayout layout, HoverHandlerPaintListener paintListener, IElementSelected listenerOfDialog)
  {
    Display display = parent.getDisplay();
    this._parent = parent;
    this._isBiDi = isBiDi;
    int style = SWT.ON_TOP | SWT.TOOL | SWT.NO_TRIM;
    this._elementSelected=listenerOfDialog;
    if  (isBiDi)
      style |= SWT.RIGHT_TO_LEFT;
    this._layout = layout;
    this._tipShell = new Shell(parent.getShell(), style);

    this._keyListener = new KeyListener()
    {
      public void keyPressed(KeyEvent e)
      {
      }

      public void keyReleased(KeyEvent e)
      {
        // Escape closes the hover
        if ((e != null) && (e.character == SWT.ESC))
          ImagePickerHoverHandler.this.closeHover();
      }
    };
    // Escape is handled on key release in the tip shell itself, so it works while the shell has
    // focus.
    this._tipShell.addKeyListener(this._keyListener);

    // A single column with zero margins makes the canvas fill the shell exactly, so the size set
    // on the shell in showHover is the canvas size.
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 1;
    gridLayout.marginWidth = 0;
    gridLayout.marginHeight = 0;
    this._tipShell.setLayout(gridLayout);
    this._tipShell.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));

    this._tipCanvas = new Canvas(this._tipShell, SWT.DOUBLE_BUFFERED);
    // Leaving the canvas closes the hover unless the pointer, converted from canvas to display to
    // control coordinates, lies inside the shown widget's bounds. ImagePickerPopup returns null
    // bounds, so with it any exit closes.
    this._tipCanvas.addMouseTrackListener(new MouseTrackAdapter()
    {
      public void mouseExit(MouseEvent event)
      {
        if (ImagePickerHoverHandler.this._tipWidget != null)
        {
          Point overallmousePoint = ImagePickerHoverHandler.this._tipCanvas.toDisplay(event.x, event.y);

          Point controlmousePoint = ImagePickerHoverHandler.this._control.toControl(overallmousePoint);

          Rectangle mouseRect = ImagePickerHoverHandler.this._paintListener.getWidgetBounds(ImagePickerHoverHandler.this._tipWidget);

          if ((mouseRect == null) || (!mouseRect.contains(controlmousePoint)))
            ImagePickerHoverHandler.this.closeHover();
        }
      }
    });
    this._paintListener = paintListener;
    // The typed reference is what the canvas click handler uses to select an image and read the
    // selection.
    if (paintListener instanceof ImagePickerPopup)
      _imagePickerPopup = (ImagePickerPopup)paintListener; 
    this._tipCanvas.addPaintListener(this._paintListener);

    this._tipCanvas.setLayoutData(new GridData(GridData.FILL_BOTH));
    this._tipCanvas.addMouseListener(new MouseListener()
    {
      public void mouseDoubleClick(MouseEvent e)
      {
      }

      // Click coordinates are canvas-relative, which is what selectImage expects. The index passed
      // on is whatever getCurrentSelection holds afterwards, which may be the earlier selection if
      // the click index was rejected.
      public void mouseDown(MouseEvent e)
      {
        _imagePickerPopup.selectImage(new Point(e.x,e.y));
        
        getElementSelected().ElementSelected(_imagePickerPopup.getCurrentSelection());
        
        if (_tipShell.isVisible())
          closeHover();
      }

      public void mouseUp(MouseEvent e)
      {
      }

    });
  }

  public ImagePickerPopup getImagePickerPopup()
  {
    return _imagePickerPopup;
  }

  /**
   * Stores the control, adds a parent key listener that hides a visible shell on any key press,
   * builds the control listeners, and attaches them through setEnabled(true).
   */
  public void activateHoverHelp(Control control)
  {
    this._control = control;
    this._parent.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if ((!ImagePickerHoverHandler.this._parent.isDisposed()) && (!ImagePickerHoverHandler.this._tipShell.isDisposed()) && (ImagePickerHoverHandler.this._tipShell.isVisible()))
        {
          ImagePickerHoverHandler.this._tipShell.setVisible(false);
          ImagePickerHoverHandler.this._tipWidget = null;
        }
      }
    });
    // Registered for both FocusOut and KeyDown, but only KeyDown with keyCode 32 (space) acts.
    // Focus loss falls through the switch and does nothing.
    this._keyFocusListener = new Listener()
    {
      public void handleEvent(Event event)
      {
        switch (event.type)
        {
        case SWT.KeyDown:
          // space toggles the hover
          if (event.keyCode != 32)
            break;
          if (ImagePickerHoverHandler.this._tipShell.isVisible())
          {
            ImagePickerHoverHandler.this.closeHover();
          }
          else
          {
            // Origin of the control; showHover then lifts the shell by three quarters of its
            // height above this point.
            Point p = new Point(0, 0);
            ImagePickerHoverHandler.this.showHover(event.widget, p);
          }
          break;
        }
      }
    };
    // Hides the shell directly instead of calling closeHover, so _tipWidget stays set and the move
    // listener stays attached.
    this._mouseAdapter = new MouseAdapter()
    {
      public void mouseDown(MouseEvent e)
      {
        if (ImagePickerHoverHandler.this._tipShell.isVisible())
          ImagePickerHoverHandler.this._tipShell.setVisible(false);
      }
    };
    // Attached in showHover only when the shell is made visible, and removed in closeHover. With
    // null widget bounds, any move over the control closes the hover.
    this._mouseMoveListener = new MouseMoveListener()
    {
      public void mouseMove(MouseEvent event)
      {
        if (ImagePickerHoverHandler.this._enabled)
        {
          Rectangle bounds = ImagePickerHoverHandler.this._paintListener.getWidgetBounds(ImagePickerHoverHandler.this._tipWidget);

          if ((bounds == null) || (!bounds.contains(event.x, event.y)))
            ImagePickerHoverHandler.this.closeHover();
        }
      }
    };
    // When the pointer leaves the control onto the visible canvas, the hover stays open. The point
    // is converted from control to canvas coordinates, and the canvas bounds, taken relative to
    // the shell, start at 0,0 because the canvas fills it. Any other exit closes the hover.
    this._mouseTrackAdapter = new MouseTrackAdapter()
    {
      public void mouseExit(MouseEvent event)
      {
        if (ImagePickerHoverHandler.this._tipShell.isVisible())
        {
          Point p = ImagePickerHoverHandler.this._control.toDisplay(event.x, event.y);

          p = ImagePickerHoverHandler.this._tipCanvas.toControl(p);

          if (ImagePickerHoverHandler.this._tipCanvas.getBounds().contains(p))
            return;
        }
        ImagePickerHoverHandler.this.closeHover();
      }

      public void mouseHover(MouseEvent event)
      {
      }
    };
    setEnabled(true);
  }

  /**
   * A null widget just hides the shell. If setTipEntry rejects the widget or returns the one
   * already shown, only _tipWidget is updated and nothing is moved. Otherwise the shell is hidden,
   * sized from computeSize, placed and shown.
   */
  public void showHover(Widget control, Point point)
  {
    if (!this._enabled)
      return;
    if (control == null)
    {
      this._tipShell.setVisible(false);
      this._tipWidget = null;
      return;
    }

    Widget tipWidget = this._paintListener.setTipEntry(control, point);
    if ((tipWidget == null) || (tipWidget.equals(this._tipWidget)))
    {
      this._tipWidget = tipWidget;
      return;
    }

    this._tipShell.setVisible(false);
    this._tipWidget = tipWidget;

    Rectangle screenSize = Display.getCurrent().getBounds();
    // Width still available to the right of the point on the display, passed to the paint listener
    // as a size limit.
    int maxWidth = screenSize.width - point.x;
    Point size = this._paintListener.computeSize(tipWidget, maxWidth, this._layout, true);
    if (size == null)
      return;

    int parentX = this._parent.getBounds().x;
    int y = point.y;

    Rectangle bounds = this._paintListener.getWidgetBounds(this._tipWidget);
    if (bounds != null)
      y = Math.min(y + MOUSE_VMARGIN, bounds.y + bounds.height);
    // Raises the shell by 3/4 of its height; for a 26-pixel-high hover at y=0, location.y becomes
    // -19 (integer division of 78 by 4).
    Point location = new Point(point.x, point.y - size.y * 3 / 4);

    this._tipPosition = this._control.toDisplay(location);

    // Clamp the height to the client area left below the tip, but not under MIN_HEIGHT; with
    // client height 800 and tip y 795, maxHeight is 5 and the height becomes 10.
    int maxHeight = this._control.getDisplay().getClientArea().height - this._tipPosition.y;
    int height = Math.min(size.y, maxHeight);
    height = Math.max(height, MIN_HEIGHT);
    // The size must be set before setHoverLocation, which reads the shell's width and height from
    // getBounds to keep it on screen.
    this._tipShell.setBounds(0, 0, size.x, height);

    setHoverLocation(this._tipShell, this._tipPosition);
    // When the listener needs no shell, the canvas is only asked to repaint, and the shell stays
    // hidden.
    if (this._paintListener.needTipShellToShow())
    {
      this._tipShell.setVisible(true);
      this._control.addMouseMoveListener(this._mouseMoveListener);
    }
    else
    {
      this._tipCanvas.notifyListeners(SWT.Paint, new Event());
    }
  }

  /**
   * Always resets the listener's hover state, detaches the move listener and clears _tipWidget,
   * even when the shell was already hidden. The parent is redrawn only when the shell was visible.
   */
  private void closeHover()
  {
    if (this._tipShell.isVisible())
    {
      this._tipShell.setVisible(false);
      if ((this._parent != null) && (!this._parent.isDisposed()))
        this._parent.redraw();
    }
    this._paintListener.handleMouseExit();

    this._control.removeMouseMoveListener(this._mouseMoveListener);
    this._tipWidget = null;
  }

  public boolean isEnabled()
  {
    return this._enabled;
  }

  /**
   * Listeners are attached only on a change from disabled to enabled. The else branch runs
   * whenever the handler is currently enabled, detaching the control listeners and hiding the
   * shell before _enabled takes the new value.
   */
  public void setEnabled(boolean enabled)
  {
    if ((enabled) && (!this._enabled))
    {
      this._control.addMouseListener(this._mouseAdapter);
      this._control.addMouseTrackListener(this._mouseTrackAdapter);
      this._control.addListener(SWT.FocusOut, this._keyFocusListener);
      this._control.addListener(SWT.KeyDown, this._keyFocusListener);
    }
    else if (this._enabled)
    {
      this._control.removeMouseListener(this._mouseAdapter);
      this._control.removeMouseTrackListener(this._mouseTrackAdapter);
      this._control.removeMouseMoveListener(this._mouseMoveListener);
      this._control.removeListener(SWT.FocusOut, this._keyFocusListener);
      this._control.removeListener(SWT.KeyDown, this._keyFocusListener);
      this._tipShell.setVisible(false);
    }
    this._enabled = enabled;
  }

  /**
   * Clamps the shell into the display client area on each axis, then shifts it by
   * HOVER_WINDOW_MARGIN. With client width 1000 and shell width 200, x=900 becomes
   * min(900,800)=800, then 798. Negative coordinates stay negative: x=-50 becomes -52, with the
   * magnitude capped at the free width.
   */
  private void setHoverLocation(Shell shell, Point position)
  {
    Rectangle bounds = shell.getDisplay().getClientArea();
    Rectangle trim = shell.getBounds();
    if (position.x < 0)
    {
      int magnitude = Math.abs(position.x);

      magnitude = Math.min(magnitude, bounds.width - trim.width);
      trim.x = (-(Math.max(magnitude, 0) + HOVER_WINDOW_MARGIN));
    }
    else
    {
      int maxWidth = bounds.width - trim.width;
      trim.x = (Math.max(Math.min(position.x, maxWidth), 0) - HOVER_WINDOW_MARGIN);
    }

    if (position.y < 0)
    {
      int magnitude = Math.abs(position.y);

      magnitude = Math.min(magnitude, bounds.height - trim.height);
      trim.y = (-(Math.max(magnitude, 0) + HOVER_WINDOW_MARGIN));
    }
    else
    {
      int maxHeight = bounds.height - trim.height;

      trim.y = (Math.max(Math.min(position.y, maxHeight), 0) - HOVER_WINDOW_MARGIN);
    }

    shell.setBounds(trim);
  }

  public Canvas getTipCanvas()
  {
    return _tipCanvas;
  }

  public IElementSelected getElementSelected()
  {
    return _elementSelected;
  }
}
