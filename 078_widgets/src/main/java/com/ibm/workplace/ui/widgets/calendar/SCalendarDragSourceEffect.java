package com.ibm.workplace.ui.widgets.calendar;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DragSourceEffect;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.widgets.Control;

public class SCalendarDragSourceEffect extends DragSourceEffect
{
	private SCalendar 	 calendar = null;
	private Image		 image	  = null;
	private TextLayout	 textLayout = null;
	
	/**
	 * @param control the drag source control; an {@link SCalendar} enables the drag image
	 */
	public SCalendarDragSourceEffect(Control control)
	{
		super(control);
		
		// Only an SCalendar gets a custom drag image. For any other control, dragStart adds
		// nothing beyond the base effect.
		if (control instanceof SCalendar)
		{
			calendar = (SCalendar) control;
		}
	}
	
	@Override
	public void dragFinished(DragSourceEvent event)
	 {
	    super.dragFinished(event);
	    
	    // The image and layout are native resources. They are released after every drag and
	    // recreated by the next dragStart.
	    if (image != null)
	    {
	    	image.dispose(); 
	    	image = null;
	    }
	    
	    if (textLayout != null)
	    {
			textLayout.dispose();
			textLayout = null;
	    }
	 }
	
	@Override
	public void dragStart(DragSourceEvent event)
	{
		super.dragStart(event);
	
        if (calendar != null && !calendar.isDisposed())
        {
        	if (textLayout == null)
        	{
        		textLayout = new TextLayout(event.display);
        	}
        		
	    	// Call getImage to get the drag image associated with the drag item selection 
	    	image = getImage();
	    	if (image != null)
	    	{
		    	event.image = image;
	    	}
        }
	}
	
	/**
	 * @return the drag image for the current selection, or <code>null</code>
	 */
	protected Image getImage()
	{
		if (calendar != null && !calendar.isDisposed())
		{
			SCalendarItem[] selectedItems = calendar.getSelection();
			
			if (selectedItems != null && selectedItems.length > 0)
			{
				int clientAreaHeight = calendar.getClientArea().height;
				int totalDragImageWidth = 0;
				int totalDragImageHeight = 0;
				SCalendarItem topItem = null;
				// Starts at the maximum value so that any item with a non-negative y replaces it.
				// Items scrolled above the top (negative y) can never be the top item.
				int topItemY = Integer.MAX_VALUE;
				List<SCalendarItem> dragItems = new ArrayList<SCalendarItem>();
				
				// First determine the top most item and the max width
				if (selectedItems != null)
				{
					for (int n = 0; n < selectedItems.length; n = n + 1)
					{
						SCalendarItem item = selectedItems[ n ];
						int itemBoundsY = item.getBounds().y;
						
						if (itemBoundsY >= 0 && itemBoundsY < topItemY)
						{
							// Top most item
							topItem = item;
							topItemY = itemBoundsY;
						}
						
						int itemBoundsWidth = item.getBounds().width; 
						
						if (itemBoundsWidth > totalDragImageWidth)
						{
							// Determine max width
							totalDragImageWidth = itemBoundsWidth;
						}
					}
				}
				
				// Now collect the items within the visible bounds
				// and determine the total height of the drag image
				int minY = 0;
				int maxY = clientAreaHeight;
				
				if (selectedItems != null)
				{
					for (int n = 0; n < selectedItems.length; n = n + 1)
					{
						SCalendarItem item = selectedItems[ n ];
						int itemBoundsY = item.getBounds().y;
						
						// Keep only visible items
						if (itemBoundsY >= minY && itemBoundsY <= maxY)
						{
							// The height is measured from the top item's y. For example, with the
							// top item at y 40, an item at y 100 with height 30 needs 90 pixels.
							int itemHeight = ((itemBoundsY + item.getBounds().height) - topItemY); 
							
							if (itemHeight > totalDragImageHeight)
							{
								totalDragImageHeight = itemHeight;
							}
							
							dragItems.add(item);
						}
					}
				}
				
				if (topItem == null || dragItems.isEmpty())
				{
					// No selected item is within the visible area
					return null;
				}
				
				// Create the drag image
				Rectangle topItemBounds = topItem.getBounds();
				Image dragImage = new Image(calendar.getDisplay(), totalDragImageWidth, totalDragImageHeight);
				GC gcDest = null;
				
				// Mirrors the GC so that right-to-left calendars render the image the same way
				// they are displayed.
				boolean isRightToLeft = ( calendar.getStyle() & SWT.RIGHT_TO_LEFT ) != 0;
				if (!isRightToLeft) {
					gcDest = new GC(dragImage);
				} else {
					gcDest = new GC(dragImage, SWT.RIGHT_TO_LEFT);
				}
	
				int startY = topItemBounds.y;
				
				for (SCalendarItem dragItem : dragItems)
				{
					// Only entries are painted; any other selected item leaves its area blank.
					if (dragItem instanceof SCalendarEntry)
					{
						SCalendarEntry entry = (SCalendarEntry) dragItem;
						Rectangle entryBounds = entry.getBounds();
						// Keeps each entry's vertical offset from the top item.
						int deltaY = (entryBounds.y - startY);
						Point renderAt = new Point(0, deltaY);
						CalendarPaintHelper.paintCalendarEntry(gcDest, entry, 
								new Rectangle(renderAt.x, renderAt.y, entryBounds.width, entryBounds.height),
								textLayout, 
								true,
								true,
								true,
								false);
					}
				}
	
				gcDest.dispose();
				
				// The caller owns this image; dragStart stores it and dragFinished disposes it.
				return dragImage;
			}
			else
			{
				// Nothing selected
				return null;
			}
		}
		else
		{
			// Calendar is missing or disposed
			return null; 
		}
	}
}
