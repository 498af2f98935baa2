package com.ibm.workplace.ui.widgets.hoverhandler;

import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.widgets.Widget;

/**
 * The painter contract HoverHandler depends on. A null from setTipEntry, computeSize or
 * getWidgetBounds means no tip is shown.
 */
public interface HoverHandlerPaintListener extends PaintListener {

    
    /**
     * set the context for a tip entry at the given position
     * @param widget
     * @param p
     * @return the new tip entry or null
     */
    public Widget setTipEntry(Widget widget, Point p);
    
    /**
     * compute the size of the tip with the given size
     * @param widget
     * @param maxWidth
     * @param layout
     * @param isTipEntryChanged
     * @return
     */
    public Point computeSize(Widget widget, int maxWidth, TextLayout layout, boolean isTipEntryChanged);
    
    /**
     * return the flag indicating if the tip need to be shown after paint
     * @return
     */
    public boolean needTipShellToShow();
    
    /**
     * handle mouse exit
     */
    public void handleMouseExit();

    /**
     * Returns the item's bounds in the hovered control's coordinates, or null. A null closes or
     * suppresses the tip.
     */
    Rectangle getWidgetBounds(Widget widget);

}
