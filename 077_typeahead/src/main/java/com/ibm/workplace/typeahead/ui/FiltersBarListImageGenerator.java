/*
 * Builds the SWT image for a search-bar filter drop-down. It shows a time-frame group and an
 * attachment group, each under a header row, and paints a "set filters" button below them.
 * extractData loads both filter lists and marks entries checked from the first search bar
 * contribution. init runs makeSegments to turn the data into SplitString rows, then sizes the
 * image from block height, row count and the 25-pixel scroll bands. drawImage paints the border,
 * the rows (drawIconAndName, then drawName) and the button. drawDownScrollIcon records the button
 * rectangle that isDownScrollActive later hit-tests, so hit testing works only after a draw.
 */
package com.ibm.workplace.typeahead.ui;

import com.ibm.rcp.search.ui.internal.SearchPlugin;
import com.ibm.rcp.search.ui.internal.bar.SearchBarContribution;
import com.ibm.workplace.typeahead.TypeaheadLogger;
import com.ibm.workplace.typeahead.people.IPerson;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.strings.Messages;
import com.ibm.workplace.typeahead.utils.SearchBarTypeaheadUtils;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.graphics.TextStyle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class FiltersBarListImageGenerator extends SearchTypeAheadListImageGenerator
{
	private Object[]		filterData;
	/**
	 * Search bar contributions, fetched lazily by getImageForLabel on its first call and reused
	 * afterwards; only element 0 is read.
	 */
	private SearchBarContribution[]	bars;
	
	/**
	 * Most time-frame entries shown at once in the multi-result layout; longer lists get 25-pixel
	 * scroll bands.
	 */
	private int remoteMaxSize =4;
    /**
     * With a limit of 0, any non-empty attachment list takes the overflow branch in makeSegments.
     * That branch sets offsetFordownScroll2 (the band the filter button occupies) and shows one
     * attachment row.
     */
    private int localMaxSize =0;
    
	/**
	 * Rectangle of the filter button, written by drawDownScrollIcon on each draw and read by
	 * isDownScrollActive; all four are 0 until the first draw.
	 */
	private int		filterButtonX,filterButtonY,filterButtonWidth,filterButtonHeight;
	
	 public FiltersBarListImageGenerator(Object[] data, Object[] localData, IPopupLabelProvider labelProvider, String matchingText,
			int maxSize, int remoteCurrentIndex, int localCurrentIndex, Display display, int style, TypeaheadOptions options,
			boolean drawAllSegments, boolean isEmailSideWindow, int menuWidth,String layoutPlacement) {
		super(data, localData, labelProvider, matchingText, maxSize, remoteCurrentIndex, localCurrentIndex, display, style, options, drawAllSegments,
				isEmailSideWindow, menuWidth,layoutPlacement);
	}
	 
	 /**
	  * Replaces remoteData with the date filters and localData with the attachment filters from
	  * SearchBarTypeaheadUtils. It then sets each ServiceQueryResult entry checked when its search
	  * bar flag is on; it only ever sets true here and never clears a flag.
	  */
	 protected void extractData()
	    {
		 	remoteData = SearchBarTypeaheadUtils.getDateFilters().toArray();
		 	
		 	for(int i=0; i<remoteData.length; i++) {
				if(remoteData[i] instanceof ServiceQueryResult) {
		 			
					if(getImageForLabel(remoteData[i])) {
					((ServiceQueryResult)remoteData[i]).setChecked(true);
					}
				}
		 	}
		 	localData = SearchBarTypeaheadUtils.getAttachmentFilters().toArray();
		 	
		 	for(int i=0; i<localData.length; i++) {
				if(localData[i] instanceof ServiceQueryResult) {
					if(getImageForLabel(localData[i]))
					((ServiceQueryResult)localData[i]).setChecked(true);
				}
		 	}
	       
	    }
	 
	 /**
	  * Despite the name, returns whether the filter for this item is checked on the first search
	  * bar contribution. It matches the result string against the localized filter labels. A
	  * non-ServiceQueryResult item or an unmatched string gives false.
	  */
	 private boolean getImageForLabel(Object item)
	    {
	        if(item instanceof ServiceQueryResult)
	        {
	        	if(this.bars==null){
					this.bars = SearchPlugin.getDefault().getSearchBarContributions();
				}
				String pString = ((ServiceQueryResult)item).getResult();
				
		        if(pString.equals(Messages.hasAttachmentsString))
		        	return bars[0].isHasAttachmentChecked();
		        else
		        if(pString.equals(Messages.thisWeekString))
		        	return bars[0].isThisWeekChecked();
		        else
		        if(pString.equals(Messages.lastWeekString))
		        	return bars[0].isLastWeekChecked();
		        else
		        if(pString.equals(Messages.thisMonthString))
		        	return bars[0].isThisMonthChecked();
		        else
		        if(pString.equals(Messages.OlderMessagesString))
		        	return bars[0].isOlderChecked();
		    }
	        
	        return false;    
	    }
	 
	    /**
	     * Returns 3 when (x, y) falls on the filter button, otherwise 0, and always 0 while no
	     * button band is reserved. The y range is the band below every row; the x range comes from
	     * the rectangle stored by the last drawDownScrollIcon call.
	     */
	    public int isDownScrollActive(int x, int y)
	    {
	        int bOnDownScroll = 0;
	        if(this.offsetFordownScroll2!=0)
	        {
	            // Bottom of all rows: rows times blockHeight, plus 3 pixels of border and padding,
	            // plus the scroll bands above. Example: 7 rows at 29 px with only
	            // offsetFordownScroll = 25 gives 203 + 3 + 25 = 231, so a hit needs 231 <= y <
	            // 256.
	            int nOffset = primaryLabels.length * blockHeight+2+1 +offsetForupScroll+offsetForupScroll2+offsetFordownScroll;
	            
	            if(y>=nOffset && y<nOffset+offsetFordownScroll2 && x>=filterButtonX && x<filterButtonX+filterButtonWidth){
	                bOnDownScroll = 3;
	            }
	        }
	        return bOnDownScroll;
	    }
	    
	    protected void makeSegments()
	    {
	    	// Rebuilds primaryLabels and the scroll offsets from the current data and scroll
	    	// indexes. init calls it before every size computation and draw, so those always see
	    	// fresh rows.
	    	TypeaheadLogger.get().entering(this.getClass().getName(), "makeSegments"); //$NON-NLS-1$ //$NON-NLS-2$
	    	try{
	        // In the single-list branch only the scroll offsets change; temp receives no rows, so
	        // primaryLabels ends up empty.
	        if (!_bDisplayMultiResults) {
	            // normal use with scrollbar
	            List<SplitString> temp = new LinkedList<SplitString>();
	            int len = data.length;
	            if (len > maxSize) {
	                // Example with len = 10 and maxSize = 4: currentIndex 0 needs only the down
	                // band, 3 needs both, 6 (10 == 4 + 6) needs only the up band. An index past
	                // the end matches no case and leaves both offsets at their previous values.
	                if (len > maxSize + currentIndex && currentIndex > 0) {
	                    // both scroll buttons needed
	                    offsetForupScroll = 25;
	                    offsetFordownScroll = 25;
	                } else if (len > maxSize + currentIndex && currentIndex == 0) {
	                    // only down scroll button needed
	                    offsetForupScroll = 0;
	                    offsetFordownScroll = 25;
	                } else if (len == maxSize + currentIndex) {
	                    // only up scroll button needed
	                    offsetForupScroll = 25;
	                    offsetFordownScroll = 0;
	                }
	                // From here on len is capped to the visible row count but not read again in
	                // this branch.
	                len = maxSize;
	            }
	            primaryLabels = temp.toArray(new SplitString[0]);
	        } else {
	            // display both scrollbars
	           List<SplitString> datatemp = new LinkedList<SplitString>();
	            remoteDataLength = remoteData.length;
	            // Same three-way scroll decision as the single-list branch, applied to the
	            // time-frame group with its own limit of 4 and currentIndex.
	            if (remoteDataLength > remoteMaxSize) {
	                if (remoteDataLength > remoteMaxSize + currentIndex && currentIndex > 0) {
	                    offsetForupScroll = 25;
	                    offsetFordownScroll = 25;
	                } else if (remoteDataLength > remoteMaxSize + currentIndex && currentIndex == 0) {
	                    offsetForupScroll = 0;
	                    offsetFordownScroll = 25;
	                } else if (remoteDataLength == remoteMaxSize + currentIndex) {
	                    offsetForupScroll = 25;
	                    offsetFordownScroll = 0;
	                }
	                // remoteDataLength is a field that counts visible time-frame entries without
	                // their header. drawDownScrollIcon and drawIconAndName use remoteDataLength +
	                // 1 as the row index where the attachment group begins.
	                remoteDataLength = remoteMaxSize;
	            }
	            int localDataLength = localData.length;
	            if (localDataLength > localMaxSize) {
	                if (localDataLength > localMaxSize + currentIndex2 && currentIndex2 > 0) {
	                    // top and down
	                    offsetForupScroll2 = 25;
	                    offsetFordownScroll2 = 25;
	                } else if (localDataLength > localMaxSize + currentIndex2 && currentIndex2 == 0) {
	                    // only down
	                    offsetForupScroll2 = 0;
	                    offsetFordownScroll2 = 25;
	                } else if (localDataLength == localMaxSize + currentIndex2) {
	                    offsetForupScroll2 = 25;
	                    offsetFordownScroll2 = 0;
	                }
	                // Because localMaxSize is 0, this caps the attachment group at one visible
	                // entry, picked by currentIndex2.
	                localDataLength = 1;
	            }
	            if (remoteData.length > 0) {
	                // The header row is a ServiceQueryResult holding the header label.
	                // drawIconAndName and drawName recognize it by that text to draw it bold with
	                // a separator.
	                datatemp.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(new ServiceQueryResult(Messages.timeFrameString)), true), null, new ServiceQueryResult(Messages.timeFrameString)));
	            }
	            // Stops at whichever comes first: the visible limit or the end of the list, so a
	            // scroll index near the end yields fewer rows.
	            for (int i = currentIndex; i < remoteDataLength + currentIndex && i < remoteData.length; i++) {
	                datatemp.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(remoteData[i]), getSplitPattern()),
	                        null, remoteData[i]));
	                // Ends as the row index just after the last time-frame row. Example:
	                // currentIndex 0 with four entries leaves it at 3 - 0 + 2 = 5, the attachment
	                // header's row.
	                subjectIndex = i - currentIndex + 2;
	            }
	            if (localData.length > 0) {
	                datatemp.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(new ServiceQueryResult(Messages.attachmentString)), true), null, new ServiceQueryResult(Messages.attachmentString)));
	            }
	            // Attachment rows carry a secondary label as well; drawName appends it when
	            // drawAllSegments is set.
	            for (int i = currentIndex2; i < localDataLength + currentIndex2 && i < localData.length; i++) {
	                datatemp.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(localData[i]), getSplitPattern()),
	                        segmentize(labelProvider.getSecondaryLabel(localData[i]), getSplitPattern()), localData[i]));
	            }
	            primaryLabels = datatemp.toArray(new SplitString[0]);
	        }
	    	}finally{
	    		TypeaheadLogger.get().exiting(this.getClass().getName(), "makeSegments");
	    	}
	    }
	
	    /**
	     * Paints the strip holding the "set filters" button and stores the button rectangle for
	     * isDownScrollActive. With bUpsideDown in the multi layout, the strip sits below every
	     * row; otherwise it sits below the time-frame group.
	     */
	    protected void drawDownScrollIcon(GC gc, boolean bUpsideDown)
	    {
	    	
	    	  // The +1 counts the time-frame header row; the 2 + 1 matches the border and padding
	    	  // used in isDownScrollActive.
	    	  int y = (_bDisplayMultiResults? remoteDataLength+1 : primaryLabels.length ) * blockHeight
	                  +2+1
	                  +offsetForupScroll;
	        if(bUpsideDown && _bDisplayMultiResults){
	            // Moves past the attachment group's rows, the up band of that group and the down
	            // band of the time-frame group.
	            y += (primaryLabels.length - (remoteDataLength+1) )* blockHeight +offsetForupScroll2+offsetFordownScroll;
	        }
	        Color oldForeColor = gc.getForeground();
	        gc.setForeground(separatorColor);
	        
	        if(bUpsideDown && _bDisplayMultiResults){
	            // The separator lies on the bottom edge of the band, y + offset, using the band
	            // height of the group the strip belongs to.
	            gc.drawLine(1, y+1+offsetFordownScroll2-1 , imageWidth-1, y+1+offsetFordownScroll2-1);
	        }
	        else {
	        	 gc.drawLine(1, y+1+offsetFordownScroll-1 , imageWidth-1, y+1+offsetFordownScroll-1);
	        }
	        gc.setForeground(oldForeColor);
	        gc.setBackground(showMoreBackgroundColor);
	        
	        if(bUpsideDown && _bDisplayMultiResults){
	            gc.fillRectangle(1, y+1 , imageWidth-2, offsetFordownScroll2-1);
	        }
	        else {
	        	gc.fillRectangle(1, y+1 , imageWidth-2, offsetFordownScroll-1);
	        }
	        
	        gc.setBackground(showMoreColor);
	        
	        gc.setFont(boldFont);
	        
	        int stringWidth = gc.stringExtent(Messages.setFiltersString).x;
	        int stringHeight = gc.stringExtent(Messages.setFiltersString).y;
	        		
	        // The button is right-aligned with a 16-pixel right margin and 32 pixels of padding
	        // around the label. Example: imageWidth 300 and a 60-pixel label give x = 300 - 92 -
	        // 16 = 192 and width 92.
	        filterButtonX = imageWidth-(stringWidth +32)-16;
	        filterButtonY = y;
	        filterButtonWidth = stringWidth+32;
	        // The button height always follows the second band, even when the strip was placed
	        // using offsetFordownScroll.
	        filterButtonHeight = offsetFordownScroll2-2;
	        	
	        gc.fillRectangle(filterButtonX, filterButtonY,filterButtonWidth, filterButtonHeight);
	        
	        gc.setForeground(PlatformUI.getWorkbench().getDisplay().getSystemColor(SWT.COLOR_WHITE));
	        // Label starts 16 pixels inside the button's left edge, e.g. 208 in the example above.
	        gc.drawText(Messages.setFiltersString, imageWidth-stringWidth-32, y+4);
	        
	        gc.setFont(normalFont);
	        
	        // Leaves the foreground at the separator color rather than the color in use before the
	        // call.
	        gc.setForeground(separatorColor);
	    }
	    
	    protected void init()
	    {
	    	TypeaheadLogger.get().entering(this.getClass().getName(), "init"); //$NON-NLS-1$ //$NON-NLS-2$
	    	try{
	        // Rows must exist before measuring, since widths and image height depend on
	        // primaryLabels.
	        makeSegments();
	        
	        // A throwaway 1x1 image supplies a GC for font measurement; both are disposed further
	        // down.
	        Image img = new Image(null, 1, 1);
	        GC gc = new GC(img);
	        int len = findLongestSegmentWidthInPixels(gc, primaryLabels);
	        
	        if (maxWidth > 0)
	        	len = Math.min(len, maxWidth);
	        
	        int totalHeight = gc.getFontMetrics().getHeight();
	        		//ensure both primary string and secondary string can use same yOffset and len
	        		this.yOffsetForText = 2;
	        		this.yOffsetForImage = 2;
	        		if(this.getIconImageSize()!=null) {
	        			// compute vertical offsets	to center the text relative to the image
	        			blockHeight = Math.max(totalHeight, this.getIconImageSize().y)+4;
	        			// Centers the shorter element. Example: 20-pixel font, 16-pixel icon gives
	        			// yOffsetForImage = 2 + 2 = 4 and blockHeight = 24 + 5 = 29. A taller icon
	        			// moves the text by only a quarter of the difference.
	        			if(totalHeight > this.getIconImageSize().y) {
	        				yOffsetForImage +=  Math.abs(totalHeight-this.getIconImageSize().y )/2;
	        			} else {
	        				yOffsetForText += Math.abs(totalHeight-this.getIconImageSize().y )/4;
	        			}
	        		if (!_typeaheadOptions.isExcludeGroupsInList())
	        			if(this.livenameImageWidth>0)
	                    this.imageWidth = len + 20 + this.livenameImageWidth + 20;
	                else
	                    this.imageWidth = len + 20 + this.getIconImageSize().x + 20;
	                else
	                    this.imageWidth = len+ 20;
	                
	            } else {
	                this.blockHeight = totalHeight+4;
	                this.imageWidth = len + 20;
	            }
	            
	            this.blockHeight +=5;
	            gc.dispose();
	            img.dispose();
	         
	           // Extra rows reserved for services, omitted when the directory search entry is
	           // excluded.
	           int servicesno =  _typeaheadOptions.isExcludeSearchInDir() ? 0 : this.getSpaceForServices();
	           // Height covers every row, the separator, a 1-pixel border on each side (the +2),
	           // then all four scroll bands.
	           this.imageHeight = this.blockHeight*(this.primaryLabels.length+servicesno)+  this.getSeparatorHeight();
	           this.imageHeight+=2;
	           this.imageWidth+=2;
	           // space for scrollbars if present
	           this.imageHeight += this.offsetFordownScroll;
	           this.imageHeight += this.offsetForupScroll;
	           
	           this.imageHeight += this.offsetFordownScroll2;
	           this.imageHeight += this.offsetForupScroll2;
	          
	           // Any width computed above is replaced; the image always takes the search bar's
	           // shared final width.
	           this.imageWidth = SearchBarContribution.finalWidth;
	    	}finally{
	    		TypeaheadLogger.get().exiting(this.getClass().getName(), "init"); //$NON-NLS-1$
	    	}
	    }
	    
	    /**
	     * @return Image of the list of results specified by the label provider
	     */
	    public Image getImage()
	    {
	        // Builds the image on first request only; refreshImage forces a rebuild.
	        if (theImage == null)
	            refreshImage();
	        return theImage;
	    }
	    
	    /**
	     * @return size of image
	     */
	    public Point getImageSize()
	    {
	        // Calls init each time, which also rebuilds the rows and scroll offsets before the
	        // size is reported.
	        init();
	        return new Point(imageWidth, imageHeight);
	    }
	    
	    public void refreshImage()
	    {
	        // Disposes the previous image before replacing it, so references to the old image must
	        // not be drawn afterwards.
	        if (theImage != null) {
				if(!theImage.isDisposed())
					theImage.dispose();	
			}
	        theImage = drawList();
	    }
	   
	    /**
	     * @param gc
	     */
	    public void drawImage(GC gc)
	    {
	    	// Re-segments and re-sizes so the drawing matches the current data and scroll
	    	// position.
	    	init();
       
	    	// Do not draw the list is our result is empty.
	        if (!_typeaheadOptions.isDrawEmptyList() &&  (primaryLabels == null || primaryLabels.length == 0 ))
	            return;
	    	
	        // border
	        gc.setForeground(borderColor);
	        // One-pixel border on all four edges; the interior fill then starts at 1 and is 2
	        // pixels smaller.
	        gc.drawLine(0, 0, imageWidth - 1, 0);
	        gc.drawLine(0, 0, 0, imageHeight - 1);
	        gc.drawLine(imageWidth - 1, 0, imageWidth - 1, imageHeight - 1);
	        gc.drawLine(0, imageHeight - 1, imageWidth - 1, imageHeight - 1);
	        
	        gc.setForeground(textColor);
	        gc.setBackground(backgroundColor);
	        gc.fillRectangle(1, 1, imageWidth - 2, imageHeight - 2);
	        
	        // selection colored rectangle
	        if (selectionIndex >= 0)
	            redrawList(gc, selectionIndex);
	        
	        gc.setForeground(textColor);
	        int length = primaryLabels.length;
	        // The selected row was already painted by redrawList with its highlight, so it is
	        // skipped here. Every other row is drawn with bottomList true, which also suppresses
	        // the status icon.
	        for (int i = 0; i < length; i++) {
	            if (i != selectionIndex)
	                drawIconAndName(gc, i, icontStyle,true);
	        }
	        
	        // set filters button box
	        drawDownScrollIcon(gc,  true);
	    }
	    
	    /**
	     * Paints one row at its vertical position. Header rows get a left-aligned label and a
	     * separator line; ordinary rows are offset to the right of the icon column.
	     */
	    protected void drawIconAndName(GC gc, int index, int iconStyle, boolean bottomList)
	    {
	    	TypeaheadLogger.get().entering(this.getClass().getName(), "drawIconAndName"); //$NON-NLS-1$ //$NON-NLS-2$
	    	// Negative indexes, such as when no row is selected, draw nothing.
	    	if(index<0)
	    		return;
	    	try{
	    		
	        Image icon = labelProvider.getSecondaryImage(this.primaryLabels[index].data, this.style,iconStyle);
	        Image statusIcon = null;
	        
	        // A status icon is chosen only for person or group entries of the configured forms,
	        // outside the e-mail side window, and only when bottomList is false.
	        if (!_typeaheadOptions.isCommonNameOnly()) {
	            if (!isEmailSideWindow && !bottomList) {
	                Object data = this.primaryLabels[index].data;
	                if (data != null && data instanceof IPerson) {
	                    String form = ((IPerson)data).getForm();
	                    if (_dpabPersonFormName.equalsIgnoreCase(form) || _dpabGroupFormName.equalsIgnoreCase(form)) {
	                        //image to show disembodied group
	                        statusIcon = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Close);
	                    }
	                }
	            }
	        }
	        
	        int temp = 11;
	        // Rows in the attachment group, its header included (header index is remoteDataLength
	        // + 1), are pushed down past the time-frame down band and the attachment up band.
	        // Example: blockHeight 29, remoteDataLength 4 and a 25-pixel down band put the header
	        // at 145 + 25 = 170.
	        int y = index * blockHeight;
	        
	        if(_bDisplayMultiResults && index > remoteDataLength)
	            y+=offsetFordownScroll+offsetForupScroll2;
	        if ( this.getIconImageSize() != null && !_typeaheadOptions.isExcludeAwarenessIcon()) {
	            Image il = this.labelProvider.getImage(this.primaryLabels[index].data);
	            if (il != null) {  
	                // The awareness image is drawn at its natural size, 11 pixels from the left
	                // edge.
	                gc.drawImage(il, 0, 0, il.getImageData().width, il.getImageData().height, temp, y+yOffsetForImage+1+offsetForupScroll,
	                        il.getImageData().width, il.getImageData().height);
	            }
	            if(this.livenameImageWidth<=0){
	                // Header rows are found by comparing the result text with the two header
	                // labels, the same labels makeSegments used to build them.
	                if(this.primaryLabels[index].data instanceof ServiceQueryResult && (((ServiceQueryResult)this.primaryLabels[index].data).getResult().equals(Messages.timeFrameString)
	                		||((ServiceQueryResult)this.primaryLabels[index].data).getResult().equals(Messages.attachmentString)) 
	                		) {
	                	 drawName(gc, temp + 10, y + yOffsetForText + 1+2+offsetForupScroll, this.primaryLabels[index], icon, bottomList,
		                         statusIcon);
	                	 // draw SEPARATOR LINE
	                	 Color old = gc.getForeground();
	                     gc.setForeground(separatorColor);
	                     // Separator sits 2 pixels above the bottom of the row's block and leaves
	                     // a 21-pixel margin on both sides.
	                     int offset =y + this.yOffsetForText+offsetForupScroll+blockHeight-2;
	                     gc.drawLine(temp + 10, offset, imageWidth - (temp+ 10), offset);
	                     gc.setForeground(old);
	                	
	                }
	                else
	                drawName(gc, temp + 10 + this.getIconImageSize().x, y + this.yOffsetForText+1, this.primaryLabels[index], icon, bottomList,
	                        statusIcon);
	            }else{
	                if(this.primaryLabels[index].data instanceof ServiceQueryResult && (((ServiceQueryResult)this.primaryLabels[index].data).getResult().equals(Messages.timeFrameString)
	                		||((ServiceQueryResult)this.primaryLabels[index].data).getResult().equals(Messages.attachmentString)) 
	                		) {
	                	drawName(gc, temp + 10, y + yOffsetForText + 1+2+offsetForupScroll, this.primaryLabels[index], icon, bottomList,
		                         statusIcon);
	                	 // draw SEPARATOR LINE
	                	 Color old = gc.getForeground();
	                     gc.setForeground(separatorColor);
	                     int offset =y + this.yOffsetForText+offsetForupScroll+blockHeight-2;
	                     gc.drawLine(temp + 10, offset, imageWidth - (temp+ 10), offset);
	                     gc.setForeground(old);
	                }
	        else
	        	if (Platform.getOS().equalsIgnoreCase(Platform.OS_MACOSX)) 
	        	{
	        		// On macOS the text starts after the icon width instead of livenameImageWidth.
	        		System.out.println("IN MACCCCCCCC using icon image size " +this.livenameImageWidth);
	        		drawName(gc, temp + 10 + this.getIconImageSize().x, y + this.yOffsetForText + 1+offsetForupScroll, this.primaryLabels[index], icon,
	                        bottomList, statusIcon);
	        		
	        	}
	        	else
	        	{
	        		System.out.println("IN WINDOWS "  +this.livenameImageWidth);
	                drawName(gc, temp + 10 + this.livenameImageWidth, y + this.yOffsetForText + 1+offsetForupScroll, this.primaryLabels[index], icon,
	                        bottomList, statusIcon);  
	        	}
	       }
	            
	        } else {
	            // Without icons or with awareness icons excluded, text starts at the 11-pixel
	            // margin.
	            drawName(gc, temp, y + 2+1+offsetForupScroll, this.primaryLabels[index], icon, bottomList,
	                    statusIcon);
	        }
	    	}finally{
	    		TypeaheadLogger.get().exiting(this.getClass().getName(), "drawIconAndName");
	    	}
	    }
	    
	    /**
	     * Draws a row's primary text, optionally followed by its secondary text and trailing
	     * images, starting at (x, y). highlight with the common-name-only option draws plain text
	     * in light gray.
	     */
	    protected void drawName(GC gc, int x, int y, SplitString label, Image image, boolean highlight, Image statusIcon)
	    {
	    	
	    	TypeaheadLogger.get().entering(this.getClass().getName(), "drawName"); //$NON-NLS-1$ //$NON-NLS-2$
	    	try {
	       // Set the bold text style.
	    	
	        TextStyle boldStyle = new TextStyle(boldFont, gc.getForeground(), null);
	
	        // If this person has been selected, draw the font in gray instead of black
	        // to convey that the entry has been cleared
	        TextStyle plainStyle;
	        if (highlight && _typeaheadOptions != null && _typeaheadOptions.isCommonNameOnly()) {
	            plainStyle = new TextStyle(normalFont, lightGrayColor, null);
	        } else {
	            plainStyle = new TextStyle(normalFont, gc.getForeground(), null);
	        }
	
	        TextLayout text = new TextLayout(display);
	        text.setOrientation(style);
	        
	        // Set the primary string.
	        StringBuffer buf = new StringBuffer();
	        // Joins the primary segments into one string; a null label or segment array leaves it
	        // empty.
	        if (label != null && label.pSegments != null) {
	            int length = label.pSegments.length;
	            for (int i = 0; i < length; i++) {
	                buf.append(label.pSegments[i].text);
	            }
	        }
	        
	        StringBuffer buff = new StringBuffer(buf.toString());
	        // truncate the name with three dots
	        String truncatedName = null;
	        // Grows a prefix one character at a time until isResultTextTruncated reports it as
	        // well, then keeps all but the last three characters and adds "...". Example: a prefix
	        // stopping at 30 characters draws 27 characters plus "...".
	        if(isResultTextTruncated(buff.toString())){
	        	 
	            StringBuffer prefix = new StringBuffer();
	            int i = 0;
	        	while(!isResultTextTruncated(prefix.toString()) && i<buff.length())
	            	prefix.append(buff.charAt(i++));
	            
	            truncatedName = prefix.substring(0, i-3)+"...";           
	        }
	        
	        if (truncatedName != null)
	            text.setText(truncatedName);
	        else
	            text.setText(buf.toString());
	        
	        int index = 0;
	        int width = 0;
	        if (label != null && label.pSegments != null) {
	            int length = label.pSegments.length;
	            for (int i = 0; i < length; i++) {
	            	// Only segments whose text is one of the header labels get a style, so header
	            	// rows turn bold and other primary text keeps the layout's default style.
	            	if(label.pSegments[i].text.equals(Messages.timeFrameString) || label.pSegments[i].text.equals(Messages.attachmentString) 
	            			) {
	               width = label.pSegments[i].text.length(); 
	               if (label.pSegments[i].bold)
	                    text.setStyle(boldStyle, index, index + width);
	                else
	                    text.setStyle(plainStyle, index, index + width);
	                index += width;
	            	}
	            }
	        }
	
	        // Draw the primary string.
	        text.draw(gc, x, y);
	        
	        // The secondary text starts right after the primary text plus the width of one space.
	        x += text.getBounds().width;
	        text.dispose();
	        x += gc.textExtent(" ", SWT.DRAW_TRANSPARENT).x;
	        
	        if (drawAllSegments) {
	        	
	        	 // Secondary segments are joined the same way into a fresh layout.
	        	 buf = new StringBuffer();
	             // Set the secondary string.
            
	        	text = new TextLayout(display);
		        text.setOrientation(style);
	        	if (label != null && label.sSegments != null) {
	                int length = label.sSegments.length;
	                for (int i = 0; i < length; i++) {
	                    buf.append(label.sSegments[i].text);
	                }
	            } 
            }
	        
	        int lSplitStart = 0;
	        StringBuffer localBuffer = new StringBuffer(buf.toString());
	        // Combined primary and secondary text; its length decides below whether the secondary
	        // part is shortened.
	        String lblF = buff.toString() + localBuffer.toString();
	        
            String secStr = "";
	        if(drawAllSegments) {
	        	// Drops the last character of the secondary text; a text of one character or less
	        	// yields an empty string.
	        	if(buf.toString().length()>1){
	        		secStr = buf.toString().substring(lSplitStart,buf.toString().length()-1);
	        	}
	        	boolean bTruncated=false;
	            // Shortens when the secondary part has over 4 characters and the whole text
	            // exceeds 51. It counts how many secondary characters fit after the primary text
	            // before isResultTextTruncated fires, keeps 8 fewer, and adds "...". Example: 20
	            // fit, so 12 are kept.
	            if(secStr.length()>4 && lblF.length()>(51)){
	               	StringBuffer prefix = new StringBuffer(buff);
	            	int i = 0;
	            	while(!isResultTextTruncated(prefix.toString()) && i<localBuffer.length())
	                	prefix.append(localBuffer.charAt(i++));
	            	
	            	int iDiff = 8;
	            	if(i>iDiff)secStr = secStr.substring(0, i-iDiff);
	            	else
	            		secStr = secStr.substring(0, Math.min(i, secStr.length()));
	            	
	                StringBuilder sBuilder = new StringBuilder(secStr).append("...");
	                secStr = sBuilder.toString();
	                bTruncated = true;
	            }   
	    
        	int startIndex = 0;
        	// Segment styles are applied from offset 0 using the untruncated segment lengths.
        	text.setText(secStr);
	         if (label != null && label.sSegments != null) {
	                int length = label.sSegments.length;
	                for (int j = 0; j < length; j++) {
	                	int width2 = label.sSegments[j].text.length();
	                    if (label.sSegments[j].bold)
	                        text.setStyle(boldStyle, startIndex, startIndex + width2);
	                    else
	                        text.setStyle(plainStyle, startIndex, startIndex + width2);
	                    startIndex += width2;
	                }
	            }
		        
			        // Draw the secondary string.
			        text.draw(gc, x, y);
			        
			        x += text.getBounds().width;
			        text.dispose();
			        
			        // The closing ")" is added only when the secondary text is shown in full.
			        if(secStr!="" && bTruncated==false){
			            text = new TextLayout(display);
			            text.setOrientation(style);
			            text.setText(")");
			            text.draw(gc, x, y);
			            text.dispose();
			        }
	        
		        // Both the type image and the status icon go 15 pixels from the right edge, at
		        // slightly different heights.
		        if (image != null)
		            gc.drawImage(image, imageWidth - 15, y + 4);
		        // added code for DPAB support
		        if (statusIcon != null)
		            gc.drawImage(statusIcon, imageWidth - 15, y + 2);
	        } else {
	        	// method is overkill if we're not displaying "form" info
                // (work or external person or group)
                if (_typeaheadOptions.isCommonNameOnly() && image != null)
                    gc.drawImage(image, imageWidth - 15, y + 4);
                // Without drawAllSegments, only the image is drawn and only under the
                // common-name-only option.
                text.dispose();
	        }

	    	} finally {
	    		TypeaheadLogger.get().exiting(this.getClass().getName(), "drawName"); //$NON-NLS-1$
	    	}
	    }

}
