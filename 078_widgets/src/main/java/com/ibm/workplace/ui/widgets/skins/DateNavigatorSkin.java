package com.ibm.workplace.ui.widgets.skins;

import com.ibm.rcp.swt.swidgets.StyledElement;
import com.ibm.workplace.ui.widgets.calendar.CalendarPaintHelper;
import com.ibm.workplace.ui.widgets.datepicker.SDateNavigator;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 * The DateNavigatorSkin is a default implementation of a Skin that paints
 * the SDateNavigator and its various subcomponents.
 */
public class DateNavigatorSkin implements Skin
{
	/**
	 * Share of the arrow bounds the drawn triangle spans: a quarter of the width and half of the
	 * height.
	 */
	private static final double WIDTH_PERCENTAGE = 0.25;
	private static final double HEIGHT_PERCENTAGE = 0.5;

	/**
	 * While null, the arrows are painted as filled triangles. Once set, the image is drawn
	 * centered instead.
	 */
	private Image _leftArrowImage;
	private Image _rightArrowImage;
	
	/**
	 * Index of the date navigator element. 
	 */
	public static final int DATE_NAVIGATOR_ELEMENT = 0;


	private static final int NAVIGATION_ARROW_ELEMENT = 1;

	/** 
	 * Total number of style elements associated with this date navigator.
	 */
	private static final int NUM_STYLE_ELEMENTS = 2;

	/**
	 * Array of styled elements that belong to this renderer.
	 */
	private StoredStyleElement [] styleElements;

	/**
	 * Date navigator control associated with this skin/renderer.
	 */
	private SDateNavigator _control;	

	/**
	 * Element identifier for the date navigator component
	 */
	private static final String DATE_NAVIGATOR = "dateNavigator"; //$NLS-1$

	/**
	 * Element identifier for the date navigator arrows
	 */
	private static final String DATE_NAVIGATOR_ARROWS = "dateNavigatorArrows"; //$NLS-1$

	/**
	 * Constructor for DateNavigatorSkin
	 * @param control SDateNavigator
	 */
	public DateNavigatorSkin (final SDateNavigator control )
	{
		_control =  control;
		// The literal 2 equals NUM_STYLE_ELEMENTS. Both element indices must stay below it.
		styleElements = new StoredStyleElement[2];
		
		// Overriding setStyles makes the control hear of every style change after this element has
		// stored it.
		styleElements[DATE_NAVIGATOR_ELEMENT] = new StoredStyleElement(null, DATE_NAVIGATOR)
		{			
			public void setStyles(final Map styles)
			{
				super.setStyles(styles);
				_control.handleStyleChange();
			}
			
		};
			
		// This must come after the navigator element is created, because that element is passed in
		// here; swapping the two assignments would pass null.
		styleElements[NAVIGATION_ARROW_ELEMENT] = new StoredStyleElement (styleElements[DATE_NAVIGATOR_ELEMENT], DATE_NAVIGATOR_ARROWS);

		styleElements[DATE_NAVIGATOR_ELEMENT].setNativeColor(StoredStyleElement.BACKGROUND_COLOR, SWT.COLOR_WIDGET_BACKGROUND);
		styleElements[DATE_NAVIGATOR_ELEMENT].setNativeColor(StoredStyleElement.FOREGROUND_COLOR, SWT.COLOR_WIDGET_FOREGROUND);

		styleElements[NAVIGATION_ARROW_ELEMENT].setNativeColor(StoredStyleElement.BORDER_TOP_COLOR, SWT.COLOR_WIDGET_BORDER);
		styleElements[NAVIGATION_ARROW_ELEMENT].setNativeColor(StoredStyleElement.BACKGROUND_COLOR, SWT.COLOR_WIDGET_FOREGROUND);
		
		_leftArrowImage = null;
		_rightArrowImage = null;
		
		styleElements[DATE_NAVIGATOR_ELEMENT].setNativeValue(StoredStyleElement.MARGIN_TOP, 0);
		styleElements[DATE_NAVIGATOR_ELEMENT].setNativeValue(StoredStyleElement.MARGIN_BOTTOM, 0);
	}

	/**
	 * Set the image we use for the previous date arrow.
	 * @param image Image to use for the previous date arrow
	 */
	public void setPrevArrowImage (final Image image)
	{
		_leftArrowImage = image;
	}
	
	/**
	 * Set the image we use for the next date arrow.
	 * @param image Image to use for the next date arrow
	 */
	public void setNextArrowImage (final Image image)
	{
		_rightArrowImage = image;
	}

	/**
	 * Returns the size of the item we are looking at without taking
	 * extra information or space into consideration.
	 * @param data SkinInfo to determine size information for
	 * @return Point that will fit around this item
	 */
	public Point getSize(final AbstractSkinInfo data)
	{
		Point point = null;

		// Parts not listed here leave the result null.
		switch ( data.part )
		{
			case DateNavigatorSkinInfo.DATENAVIGATOR_AREA:
				final DateNavigatorSkinInfo dateNavInfo = (DateNavigatorSkinInfo)data;
				// A property of -1 means no padding. Otherwise property is looked up as a value on
				// the navigator element and used for both width and height.
				final int padding = ((dateNavInfo.property == -1) ? 0:styleElements[DATE_NAVIGATOR_ELEMENT].getValue(dateNavInfo.property));
				point = new Point (padding, padding);
				break;

			case DateNavigatorSkinInfo.PREV_ARROW:
			case DateNavigatorSkinInfo.NEXT_ARROW:
				// Arrows are square, with each side equal to the point height of the first font
				// data entry. For example, a 9-point font gives 9x9.
				final int size = this.getFont(data).getFontData()[0].getHeight();
				point = new Point (size, size);
				break;
				
			case DateNavigatorSkinInfo.DATENAVIGATOR_ITEM_PADDING:
				final int xPad = styleElements[DATE_NAVIGATOR_ELEMENT].getValue(StoredStyleElement.PADDING_LEFT);
				final int yPad = styleElements[DATE_NAVIGATOR_ELEMENT].getValue(StoredStyleElement.PADDING_TOP);
				point = new Point (xPad, yPad);
				break;
		}

		return point;
	}

	/**
	 * Returns the widget font that should be used to paint text for the specified
	 * skinName and ID.
	 * @param data SkinInfo that contains the information about what we are trying to paint
	 */
	public Font getFont(final AbstractSkinInfo data)
	{
		// The data argument is ignored, so every part gets the same font. High contrast mode
		// overrides any styled font.
		Font font = styleElements[DATE_NAVIGATOR_ELEMENT].getFont();

		// In high contrast mode or without a styled font, use the system font
		if ( Display.getCurrent().getHighContrast() || font == null )
			font =  Display.getCurrent().getSystemFont();

		return font;
	}

	/**
	 * Returns the font metric information for this skin and skin info.
	 * @param data SkinInfo that contains the information about what we are trying to paint
	 */
	public FontMetrics getFontMetrics(final AbstractSkinInfo data)
	{
		FontMetrics fontMetrics = null;
		// Display.getCurrent() is null off the UI thread, so this must run on the UI thread. The
		// native GC is freed before returning; only the metrics object escapes.
		final GC gc = new GC(Display.getCurrent());
		gc.setFont(this.getFont(data));
		fontMetrics = gc.getFontMetrics();
		gc.dispose();
		return fontMetrics;
	}

	/**
	 * Not supported by this skin.
	 * @param data SkinInfo to determine size information for
	 * @return always null
	 */
	public Rectangle getRect(final AbstractSkinInfo data)
	{
		return null;
	}

	/**
	 * The date navigator draws no border.
	 */
	public void drawBorder(final GC gc, final Rectangle bounds, final AbstractSkinInfo data)
	{

	}

	/**
	 * Draws the background for the widget and the part that is specified
	 * inside the skinInfo.
	 */
	public void drawBackground(final GC gc, final Rectangle bounds, final AbstractSkinInfo data)
	{
		// data must be a DateNavigatorSkinInfo, or the cast throws ClassCastException. Unlisted
		// parts get no background.
		switch ( ((DateNavigatorSkinInfo)data).part )
		{
			case DateNavigatorSkinInfo.ROWCOMPOSITE_AREA:
				drawRowCompositeBackground(gc, bounds);
				break;

			case DateNavigatorSkinInfo.PREV_ARROW:
			case DateNavigatorSkinInfo.NEXT_ARROW:
				drawArrowsBackground(gc, bounds);
				break;
			case DateNavigatorSkinInfo.YEAR:
			case DateNavigatorSkinInfo.MONTH:
			case DateNavigatorSkinInfo.DATEFORMAT:
			case DateNavigatorSkinInfo.DAY_OF_WEEK:
			case DateNavigatorSkinInfo.DAY_OF_MONTH:
				drawYMWDBackground(gc, bounds);
				break;
		}

	}

	/**
	 * Fills the row composite background with the vertical gradient.
	 */
	private void drawRowCompositeBackground(final GC gc, final Rectangle bounds)
	{
		gc.setForeground(styleElements[DATE_NAVIGATOR_ELEMENT].getBackgroundGradientTop());
		gc.setBackground(styleElements[DATE_NAVIGATOR_ELEMENT].getBackgroundGradientBottom());

		gc.fillGradientRectangle(bounds.x, bounds.y, bounds.width, bounds.height, true);
	}

	/**
	 * Fills the year, month, weekday and day background with the vertical gradient.
	 */
	private void drawYMWDBackground(final GC gc, final Rectangle bounds)
	{
		gc.setForeground(styleElements[DATE_NAVIGATOR_ELEMENT].getBackgroundGradientTop());
		gc.setBackground(styleElements[DATE_NAVIGATOR_ELEMENT].getBackgroundGradientBottom());

		gc.fillGradientRectangle(bounds.x, bounds.y, bounds.width, bounds.height, true);
	}

	/**
	 * Fills the arrow background with the vertical gradient.
	 */
	private void drawArrowsBackground(final GC gc, final Rectangle bounds)
	{
		gc.setForeground(styleElements[DATE_NAVIGATOR_ELEMENT].getBackgroundGradientTop());
		gc.setBackground(styleElements[DATE_NAVIGATOR_ELEMENT].getBackgroundGradientBottom());

		gc.fillGradientRectangle(bounds.x, bounds.y, bounds.width, bounds.height, true);
	}

	/**
	 * Draws the part specific information above the current item being
	 * rendered or decorates it in some way.
	 */
	public void drawDecoration(final GC gc, final Rectangle bounds, final AbstractSkinInfo data)
	{
		// Same cast precondition as drawBackground.
		final DateNavigatorSkinInfo skinInfo = (DateNavigatorSkinInfo)data;

		switch ( skinInfo.part )
		{
			case DateNavigatorSkinInfo.NEXT_ARROW:
				drawArrow(gc, bounds, skinInfo.state, false);
				break;
				
			case DateNavigatorSkinInfo.PREV_ARROW:
				drawArrow(gc, bounds, skinInfo.state, true);
				break;
				
			case DateNavigatorSkinInfo.YEAR:
			case DateNavigatorSkinInfo.MONTH:
			case DateNavigatorSkinInfo.DATEFORMAT:
			case DateNavigatorSkinInfo.DAY_OF_WEEK:
			case DateNavigatorSkinInfo.DAY_OF_MONTH:
			case DateNavigatorSkinInfo.ARROW_HOVER_REC:
				drawRect(gc, bounds);
				break;
		}
	}

	/**
	 * Draws the previous or next arrow; only the normal state is painted.
	 */
	private void drawArrow(final GC gc, final Rectangle rect, final int state, final boolean isPrevious)
	{
		// Only state NORMAL (0) paints an arrow. Any set flag, such as HOT or PRESSED, draws
		// nothing.
		switch ( state )
		{
			case AbstractSkinInfo.NORMAL:
				if(isPrevious)
					drawPrevArrow( gc, rect);
				else
					drawNextArrow( gc, rect);
				
                // Leaving advanced mode drops the antialiasing turned on for the triangle, so
                // later painting on this GC is not antialiased.
                gc.setAdvanced ( false);
				break;
		}
	}
	
	/**
	 * Draws the left arrow for the date navigator.
	 */
	private void drawPrevArrow(final GC gc, final Rectangle rect)
	{
		if(_leftArrowImage == null)
		{
			gc.setBackground(styleElements[NAVIGATION_ARROW_ELEMENT].getBackgroundGradientTop());
			gc.setForeground(styleElements[NAVIGATION_ARROW_ELEMENT].getColor(StoredStyleElement.BORDER_TOP_COLOR));
			CalendarPaintHelper.safeSetAntialias(gc ,SWT.ON);
			// For bounds 40x20, the triangle points are (26,4), (15,10) and (26,16), with the tip
			// pointing left. Coordinates are relative to the GC origin, not to rect.x and rect.y.
			final int x1 = (rect.width/2) + ((int)(rect.width * WIDTH_PERCENTAGE)/2) + 1;
			final int x2 = (rect.width/2) - ((int)(rect.width * WIDTH_PERCENTAGE)/2);
			final int x3 = x1;
			final int y1 = (rect.height/2) - ((int)(rect.height * HEIGHT_PERCENTAGE)/2) - 1;
			final int y2 = (rect.height/2);
			final int y3 = (rect.height/2) + ((int)(rect.height * HEIGHT_PERCENTAGE)/2) + 1;
			final int []points = {x1,y1,x2,y2,x3,y3};
	        gc.fillPolygon(points);
	        gc.drawPolygon(points);
		}
		else
			gc.drawImage(_leftArrowImage, (rect.width - _leftArrowImage.getBounds().width)/2, (rect.height - _leftArrowImage.getBounds().height)/2);
		
	}

	/**
	 * Draws the right arrow for the date navigator.
	 */
	private void drawNextArrow(final GC gc, final Rectangle rect)
	{
		if(_rightArrowImage == null)
		{
			// Fills with the gradient bottom color, while the previous arrow uses the gradient top
			// color.
			gc.setBackground(styleElements[NAVIGATION_ARROW_ELEMENT].getBackgroundGradientBottom());
			gc.setForeground(styleElements[NAVIGATION_ARROW_ELEMENT].getColor(StoredStyleElement.BORDER_TOP_COLOR));
			CalendarPaintHelper.safeSetAntialias(gc,SWT.ON);
			// The mirror of the previous arrow: for bounds 40x20, the points are (14,4), (25,10)
			// and (14,16), with the tip pointing right.
			final int x1 = (rect.width/2) - ((int)(rect.width * WIDTH_PERCENTAGE)/2) - 1;
			final int x2 = (rect.width/2)+ ((int)(rect.width * WIDTH_PERCENTAGE)/2);
			final int x3 = x1;
			final int y1 = (rect.height/2) - ((int)(rect.height * HEIGHT_PERCENTAGE)/2) - 1;
			final int y2 = (rect.height/2);
			final int y3 = (rect.height/2) + ((int)(rect.height * HEIGHT_PERCENTAGE)/2) + 1;
			final int []points = {x1,y1,x2,y2,x3,y3};
			gc.fillPolygon(points);
	        gc.drawPolygon(points);
		}
		else
			gc.drawImage(_rightArrowImage, (rect.width - _rightArrowImage.getBounds().width)/2, (rect.height - _rightArrowImage.getBounds().height)/2);
		
	}
	
	/**
	 * Draws a one pixel rectangle around the bounds.
	 */
	private void drawRect(final GC gc, final Rectangle bounds)
	{
		gc.setForeground(styleElements[DATE_NAVIGATOR_ELEMENT].getColor(StoredStyleElement.FOREGROUND_COLOR));
		// drawRectangle covers width+1 by height+1 pixels, so subtracting 1 keeps the outline
		// inside bounds.
		gc.drawRectangle (bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
	}

	/**
	 * Renders the text of the widget
	 */
	public void drawText(final GC gc, final Rectangle bounds, final String text, final int gcStyle, final AbstractSkinInfo data)
	{
		gc.setFont( this.getFont(data));
		gc.setForeground(styleElements[DATE_NAVIGATOR_ELEMENT].getColor(StoredStyleElement.FOREGROUND_COLOR));
		final Point textExtent = gc.textExtent(text);

		// When the text is at least as tall or wide as bounds, that coordinate stays 0, which is
		// the GC origin rather than bounds.x or bounds.y.
		int y = 0;
		int x = 0;

		if ( textExtent.y < bounds.height )
			y = bounds.y + ( bounds.height - textExtent.y )/2;

		if ( textExtent.x < bounds.width )
			x = bounds.x + ( bounds.width - textExtent.x )/2;

		gc.drawText(text, x, y, gcStyle);
	}

	/**
	 * The date navigator draws no images through this method.
	 */
	public void drawImage(final GC gc, final Rectangle bounds, final Image image, final AbstractSkinInfo data)
	{

	}

	/**
	 * Nothing is released here. Arrow images passed to the setters remain the caller's to dispose.
	 */
	public void dispose()
	{		
	}

	/**
	 * Returns the styled elements that are associated with this renderer
	 * @return StyledElement[]
	 */
	public StyledElement[] getStyledElements()
	{
		// A new array, so callers cannot replace this skin's entries. The elements themselves are
		// shared, not copied.
		final StyledElement [] copy = new StyledElement [ styleElements.length ];

		for ( int i=0; i<styleElements.length; i++ )
			copy[i] = styleElements[i];

		return copy;
	}
}
