package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.workplace.ui.widgets.hoverhandler.HoverHandlerPaintListener;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Widget;

/**
 * CalendarHHPainter which will be used with HoverHandler only.
 * It has all paint related methods of SCalendar for tool tips.
 * Currently, only support paint SCalendarEntry.
 * 
 */
class CalendarHHPainter
    implements HoverHandlerPaintListener
{
  /**
   * TextLayout used to render text
   */
  TextLayout _layout;
  
  /**
   * The target SCalendarEntry to be painted as tool tip.
   */
  private SCalendarEntry _tipEntry;
  
  /**
   * True until setTipEntry reads the setting from an SCalendar. computeSize passes it on.
   */
  private boolean _displayEmptyCells = true;
  
  /**
   * Constructor
   */
  public CalendarHHPainter(TextLayout layout)
  {
    this._layout = layout;
  }

  /**
   * Paint method. Paints the tip entry onto the canvas.
   */
  public void paintControl(PaintEvent e)
  {
    Widget w = e.widget;
    // Only a Canvas has bounds to paint into. Any other widget, or a missing tip entry, paints
    // nothing.
    Canvas canvas = (w instanceof Canvas)?(Canvas)w:null;
    if(this._tipEntry == null || canvas == null)
    {
      return;
    }
    
    GC gc = e.gc;
    // The paint helper may change the colours, so they are saved and restored to leave the event's
    // GC as it was received.
    Color oldForeground = gc.getForeground();
    Color oldBackground = gc.getBackground();

    _layout.setFont(gc.getFont());
    
    Rectangle bounds = canvas.getBounds();

    // Paint it directly
    CalendarPaintHelper.paintCalendarEntry(gc,
                                           this._tipEntry,
                                           bounds,
                                           this._layout,
                                           true,  // paint
                                           true,  // layout
                                           true,  // first
                                           false); // no hover change

    gc.setForeground(oldForeground);
    gc.setBackground(oldBackground);
  }

  /**
   * Set the target of the tip object and returned the entry
   */
  public Widget setTipEntry(Widget widget, Point canvasPos)
  {
    if(widget instanceof SCalendar)
    {
      SCalendar cal = (SCalendar)widget;
      this._displayEmptyCells = cal.displayEmptyEntryCells();
      // A calendar is mapped to the item under canvasPos, and only an SCalendarEntry becomes the
      // tip.
      widget = cal.getItem(canvasPos);
    }
    if(widget instanceof SCalendarEntry)
    {
      this._tipEntry = (SCalendarEntry)widget;
      return this._tipEntry;
    }
    else
    {
      // A non-entry widget returns null but keeps the previous _tipEntry.
      return null;
    }
  }
  
  /**
   * Compute size of the tip.
   */
  public Point computeSize(Widget w, int maxWidth, TextLayout layout, boolean computeText)
  {
    // Stays null for any widget that is not an SCalendarEntry.
    Point size = null;
    
    if(w instanceof SCalendarEntry)
    {
      size = CalendarPaintHelper.computeSize((SCalendarEntry)w,
                                             maxWidth, 
                                             layout, 
                                             true, // first
                                             computeText,
                                             this._displayEmptyCells);
    }
    
    return size;
  }

  /**
   * Nothing to do on mouse exit.
   */
  public void handleMouseExit()
  {
  }

  public boolean needTipShellToShow()
  {
    return true;
  }

  /**
   * Return the Widget's current bounds
   */
  public Rectangle getWidgetBounds(Widget w)
  {
    Rectangle bounds = null;
    
    // The current tip entry is matched by identity before the general SCalendarItem case.
    if(w == this._tipEntry)
    {
      bounds = this._tipEntry.getBounds();
    }
    else if(w instanceof SCalendarItem)
    {
      bounds = ((SCalendarItem)w).getBounds();
    }
    
    return bounds;
  }

}
