/*
 * Paint listener that draws a horizontal strip of equal-size images, with a rounded highlight
 * behind the selected one, for ImagePickerHoverHandler. setImageArray takes the cell size from the
 * first image, and computeSize derives the hover size from it. paintControl draws the background,
 * highlight, images and border, then disposes its colors. The selection index changes through
 * selectImage (by click x) or through increment and decrement, which wrap around. Tip entries are
 * accepted only for SCalendar widgets or controls whose parent is an STable.
 */
package com.ibm.workplace.ui.widgets.imagepicker;

import com.ibm.rcp.swt.swidgets.table.STable;
import com.ibm.workplace.ui.widgets.calendar.SCalendar;
import com.ibm.workplace.ui.widgets.hoverhandler.HoverHandlerPaintListener;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;

public class ImagePickerPopup implements HoverHandlerPaintListener
{
	 private static final int PREFERRED_BORDER_WIDTH = 1;

	  private static final int ARC_WIDTH = 8;

	  private static final int ARC_HEIGHT = 8;

	  private static final int TOP_MARGIN = 5;

	  private static final int LEFT_MARGIN = 3;
	  
	  private static final int INTER_IMAGE_SPACING = 6;
	 
	  private static final RGB BORDER_COLOR_RGB = new RGB(128, 145, 165);

	  private static final RGB SECTION_BACKGROUND_RGB = new RGB(220, 226, 236);

	  private static final RGB SELECTION_BACKGROUND_RGB = new RGB(255, 245, 238);

	  private Color _borderColor = null;

	  private Color _sectionBackgroundColor = null;

	  private Color _selectionBackgroundColor = null;

	  boolean _highContrast = false;
	  
	  /**
	   * Every image is laid out with the width and height of the first one.
	   */
	  private Image _imageArray[] = null;
	  
	  /**
	   * -1 means nothing is selected; the highlight is drawn only for an index within the array.
	   */
	  private int _currentSelection = -1;
	  private int _imageWidth = -1;
	  private int _imageHeight = -1;
	  
	  /**
	   * Returns the width stored by the last computeSize call, -1 before the first call.
	   */
	  private int getHoverWidth()
	  {
		  return _computedHoverWidth;
	  }

    private Widget _tipWidget;
    
    private int _computedHoverHeight = -1;
    private int _computedHoverWidth = -1;

    /**
     * Ignores its arguments and needs a non-null image array. Width is 6 + n*w + (n-1)*6 + 2, so
     * three 16x16 images give 6+48+12+2 = 68. Height is 5+5+16 = 26.
     */
    public Point computeSize(Widget widget, int maxWidth, TextLayout layout, boolean isTipEntryChanged)
    {
    _computedHoverWidth = INTER_IMAGE_SPACING + this._imageArray.length * this._imageWidth + (this._imageArray.length - 1 ) * INTER_IMAGE_SPACING+2;
    _computedHoverHeight = TOP_MARGIN +5+_imageHeight;
    return new Point(_computedHoverWidth,_computedHoverHeight);
    }

    /**
     * Null bounds make the hover handler close on any mouse move over the control or exit from the
     * canvas.
     */
    public Rectangle getWidgetBounds(Widget widget)
    {
       return null;
    }

    public void handleMouseExit()
    {
       //do nothing
    }

    public boolean needTipShellToShow()
    {
       return true;
    }

    /**
     * Accepts an SCalendar or a control inside an STable and returns it; any other widget yields
     * null, so showHover shows nothing.
     */
    public Widget setTipEntry(Widget widget, Point point)
    {
    	if(widget instanceof SCalendar || (widget instanceof Control && ((Control)widget).getParent() instanceof STable))
    	_tipWidget = widget; 
    	else
    	{
    		_tipWidget = null;
    	}
    	
      return _tipWidget;
    }

  
	public void paintControl(PaintEvent e)
	{
	  boolean fromCanvas = e.getSource() instanceof Canvas;
	  paintControl(e.gc, e.display);
	}
  
  /**
   * High contrast is re-read on every paint. Nothing is drawn without a GC or images. The section
   * background is used only outside high contrast.
   */
  public void paintControl(GC gc, Display display)
  {
    int borderWidth = 0;
    int origLineWidth = 0;

    setHighContrast(Display.getCurrent().getHighContrast()); 
    if ((gc == null) || (getImageArray() == null) || (getImageArray().length <= 0))
      return;
    
	Color origBackground = gc.getBackground();
	Color origForeground = gc.getForeground();
	if(usingNotesTheme())
		gc.setBackground(getSectionBackgroundColor());
	gc.fillRectangle(0, 0, getHoverWidth(), getComputedHoverHeight());
    
	// The highlight for index i starts at x = 3 + i*(w+6); for i=2 and w=16 that is 47, and the
	// border outline starts one pixel further left.
	if(_currentSelection >= 0 && _currentSelection < _imageArray.length)
	{
		  gc.setBackground(getSelectionBackground());
		  gc.fillRoundRectangle(LEFT_MARGIN + _currentSelection* (_imageWidth + INTER_IMAGE_SPACING), TOP_MARGIN -3, _imageWidth+2, _imageHeight+5,
                  ARC_WIDTH, ARC_HEIGHT);
		  gc.setBackground(origBackground);
		  gc.setForeground(getBorderColor());
		  int lineWidth = gc.getLineWidth();
		  gc.setLineWidth(PREFERRED_BORDER_WIDTH);
		  gc.drawRoundRectangle(LEFT_MARGIN -1 + _currentSelection * (_imageWidth + INTER_IMAGE_SPACING), TOP_MARGIN-3, _imageWidth+3, _imageHeight+4,
                  ARC_WIDTH, ARC_HEIGHT);
		  gc.setLineWidth(lineWidth);
	}
    
	
    // Images sit at y=5, and each starts w+6 pixels right of the previous one, matching the
    // highlight offsets.
    int x = LEFT_MARGIN;
    int y = TOP_MARGIN;
    for(int imageIndex=0; imageIndex<_imageArray.length; imageIndex++)
    {
    	gc.drawImage(_imageArray[imageIndex], x, y);
	  x += _imageWidth + INTER_IMAGE_SPACING;
    }

    
	borderWidth = PREFERRED_BORDER_WIDTH;
    gc.setForeground(getBorderColor());
    origLineWidth = gc.getLineWidth();
    gc.setLineWidth(borderWidth);

    // Width and height minus one keep the one-pixel border inside the painted area.
    gc.drawRectangle(0, 0, getHoverWidth()-1, getComputedHoverHeight()-1);
    gc.setLineWidth(origLineWidth);

    gc.setForeground(origForeground);
    gc.setBackground(origBackground);

    // Colors are released after every paint and rebuilt lazily on the next. A color given to
    // setSelectionBackgroundColor is disposed here too, and the default is used from then on.
    disposeColors();
  }
  
  
  /**
   * False in high contrast, where the GC's existing background is kept; isNative always returns
   * false here.
   */
  private boolean usingNotesTheme()
  {
    if ((getHighContrast()) || (isNative()))
      return false;
    return true;
  }
  
  private boolean isNative()
  {
	  return false;
  }

  private Color getBorderColor()
  {
    if (this._borderColor == null)
      this._borderColor = new Color(Display.getCurrent(), BORDER_COLOR_RGB);
    return this._borderColor;
  }

  private Color getSectionBackgroundColor()
  {
    if (this._sectionBackgroundColor == null)
      this._sectionBackgroundColor = new Color(Display.getCurrent(), SECTION_BACKGROUND_RGB);
    return this._sectionBackgroundColor;
  }

  private Color getSelectionBackground()
  {
    return getSelectionBackgroundColor();
  }
  
  public void setSelectionBackgroundColor(Color color)
  {
	  _selectionBackgroundColor = color;
  }

  
  /**
   * A missing or disposed color is replaced by the default selection color.
   */
  private Color getSelectionBackgroundColor()
  {
    if ((this._selectionBackgroundColor == null) || (this._selectionBackgroundColor.isDisposed()))
      this._selectionBackgroundColor = new Color(Display.getCurrent(), SELECTION_BACKGROUND_RGB);
    return this._selectionBackgroundColor;
  }

  public void dispose()
  {
    disposeColors();
  }

  private void disposeColors()
  {
    if (this._borderColor != null)
    {
      this._borderColor.dispose();
      this._borderColor = null;
    }
    if (this._sectionBackgroundColor != null)
    {
      this._sectionBackgroundColor.dispose();
      this._sectionBackgroundColor = null;
    }
    if (this._selectionBackgroundColor != null)
    {
      this._selectionBackgroundColor.dispose();
      this._selectionBackgroundColor = null;
    }
  }

  private boolean getHighContrast()
  {
    return this._highContrast;
  }

  private void setHighContrast(boolean highContrast)
  {
    this._highContrast = highContrast;
  }

  private Image[] getImageArray()
  {
	  
	  return _imageArray;
  }
  
  /**
   * A null or empty array is stored without changing the cell size from the previous images.
   */
  public void setImageArray(Image[] imageArray)
  {
	  _imageArray = imageArray;
	  if(_imageArray != null && _imageArray.length > 0)
	  {
		  _imageWidth = _imageArray[0].getBounds().width;
		  _imageHeight = _imageArray[0].getBounds().height;
	  }
  }


  public int getCurrentSelection() {
    return _currentSelection;
  }
  
  /**
   * Indexes outside the array are ignored, leaving the previous selection; the array must not be
   * null.
   */
  public void setCurrentSelection(int elem) {
    if (elem>=0 && elem<_imageArray.length) _currentSelection = elem;
  }  
  
  /**
   * From index 0, or from -1 when nothing is selected, this wraps to the last image.
   */
  public void decrementSelection() {
    if (getCurrentSelection() > 0) {
      setCurrentSelection(getCurrentSelection()-1);
    } else {
      //wrap around from the first image to the last
      setCurrentSelection(_imageArray.length-1); 
    }
  }
  
  /**
   * From the last image this wraps to index 0.
   */
  public void incrementSelection() {
    if (getCurrentSelection() < _imageArray.length-1) {
      setCurrentSelection(getCurrentSelection()+1);
    } else {
      //wrap around from the last image to the first
      setCurrentSelection(0);
    }
  }
  
  /**
   * The index is x / (w+6); for w=16, x=50 gives 2, and any x at or left of LEFT_MARGIN gives 0.
   * Past the last image, for example x=70 with three images, the result is 3, which
   * setCurrentSelection rejects.
   */
  public void selectImage(Point point)
  {
	  if(_imageArray != null)
		 {
		  int index = 0;
			 if(point.x > LEFT_MARGIN)
			 {
				 index = point.x / (_imageWidth+INTER_IMAGE_SPACING);
				 index = Math.min(index, _imageArray.length);
			 }
			 setCurrentSelection(index);
		 }
  }

/**
 * Returns -1 until computeSize has run.
 */
public int getComputedHoverHeight()
{
	return _computedHoverHeight;
}
}
