/*
 * Renders the drop-down list image for an empty search bar: a section of RECENTSEARCH results and,
 * outside the native search bar, a section of APP results, each with a header row and a scrollable
 * window of entries. extractData sorts the incoming results by type into remoteData and localData.
 * makeSegments turns the visible window of each section into label rows and sets the scroll-arrow
 * offsets. init measures text with a scratch GC to derive row height and image size, and
 * drawIconAndName and drawName paint single rows. blockHeight, remoteDataLength and the offsets
 * are set by makeSegments and init and are read back while drawing.
 */
package com.ibm.workplace.typeahead.ui;

import com.ibm.rcp.search.ui.internal.bar.SearchBarContribution;
import com.ibm.workplace.typeahead.TypeaheadLogger;
import com.ibm.workplace.typeahead.people.IPerson;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.strings.Messages;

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

public class EmptySearchBarListImageGenerator extends SearchTypeAheadListImageGenerator
{
  /**
   * All arguments are passed unchanged to the superclass, which stores the data and options that
   * the methods below read.
   */
  public EmptySearchBarListImageGenerator(Object[] data, Object[] data2, IPopupLabelProvider labelProvider,
      String inputCriteria,
      int maxSize,
      int remoteMaxSize,
      int localMaxSize,
      Display display, int maxWidth,TypeaheadOptions typeaheadOptions, boolean isEmailSideWindow,
      boolean bDisplayMultiResults,
      int style, final String persons)
  {
    super(data,data2,labelProvider,inputCriteria,maxSize,remoteMaxSize,localMaxSize,display,maxWidth,typeaheadOptions, isEmailSideWindow,bDisplayMultiResults,style,persons);
  }

  /**
   * The native search bar only gets recent searches, so it gets an empty local array; the
   * search-center variant also collects APP results.
   */
  protected void extractData(){
	  if(_typeaheadOptions.isNativeSearchBar()){
		  extractDataforNativeSearchBar();
	  }
	  else{
		  extractDataforSearchCenter();
	  }
  }
  
  /**
   * Uses two passes over data: the first counts each type so the arrays can be sized exactly, and
   * the second fills them in their original order.
   */
  protected void extractDataforSearchCenter(){
	  
		int count = 0;
		int count2 = 0;
		ServiceQueryResult e;
		Object[] remoteData = null;
		Object[] localData = null;
			// Elements that are not ServiceQueryResult, and results of any other type, are
			// skipped, so both arrays can come out empty.
			for (int i = 0; i < data.length; i++) {
				if (data[i] instanceof ServiceQueryResult) {
					e = (ServiceQueryResult) data[i];
					if (e.getType() == ServiceQueryResult.TYPE.RECENTSEARCH) {
						count++;
					}
					else if(e.getType() == ServiceQueryResult.TYPE.APP)
						count2++;
				}
			}
			remoteData = new Object[count];
			localData = new Object[count2];
			// The local section starts right after the recent searches, so its start position
			// equals the recent-search count.
			_localDataPos = count;
			count = 0;
			count2 = 0;
			// The counters are reset above so they can serve as write cursors for this pass.
			for (int i = 0; i < data.length; i++) {
				if (data[i] instanceof ServiceQueryResult) {
					e = (ServiceQueryResult) data[i];
					if (e.getType() == ServiceQueryResult.TYPE.RECENTSEARCH) {
						remoteData[count++] = data[i];
					}
					else if(e.getType() == ServiceQueryResult.TYPE.APP)
					{
					  localData[count2++] = data[i];
					}
				}
			}
			
		
		this.remoteData = remoteData;
		this.localData = localData;
	  
  }
  
  /**
   * Same two-pass split as the search-center variant, but only RECENTSEARCH results are kept.
   */
  protected void extractDataforNativeSearchBar(){
	  
		int count = 0;
		int count2 = 0;
		Object[] remoteData = null;
		Object[] localData = null;
			for (int i = 0; i < data.length; i++) {
				if (data[i] instanceof ServiceQueryResult
						&& ((ServiceQueryResult) data[i]).getType() == ServiceQueryResult.TYPE.RECENTSEARCH) {
					count++;
				}

			}

			remoteData = new Object[count];
			// count2 is never incremented here, so localData is always a zero-length array and the
			// local section stays empty.
			localData = new Object[count2];
			_localDataPos = count;
			count = 0;
			
			for (int i = 0; i < data.length; i++) {
				if (data[i] instanceof ServiceQueryResult
						&& ((ServiceQueryResult) data[i]).getType() == ServiceQueryResult.TYPE.RECENTSEARCH) {
					remoteData[count++] = data[i];
				}

			}
		
		this.remoteData = remoteData;
		this.localData = localData;
	  
  }
  
  /**
   * Builds primaryLabels for the rows in the current scroll window and sets the 25-pixel offsets
   * reserved for the up and down scroll arrows.
   */
  protected void makeSegments() {
	  TypeaheadLogger.get().entering(this.getClass().getName(), "makeSegments");
		try{
			  // Without multiple results, only the scroll offsets are computed and primaryLabels
			  // ends up as an empty array.
			  if(!_bDisplayMultiResults){
                  List<ResultImageGenerator.SplitString> pLabels = new LinkedList<ResultImageGenerator.SplitString>();
                    
                  final int length = data.length;

                            
                  // Example with 10 items and maxSize 5: at currentIndex 0 only the down arrow
                  // gets space, at 3 both arrows do (10 > 8), and at 5 only the up arrow does (10
                  // == 10). When currentIndex goes past length - maxSize, no branch matches and
                  // the offsets keep their earlier values.
                  if (length > maxSize) {
                        if(( length > maxSize + currentIndex) && (currentIndex > 0) ){
                                    offsetForupScroll = 25;
                                    offsetFordownScroll = 25;
                        }
                        else if(( length > maxSize + currentIndex) && (currentIndex == 0) ){
                              offsetForupScroll = 0;
                              offsetFordownScroll = 25;
                        }
                        else if((length == maxSize + currentIndex)){
                              offsetForupScroll = 25;
                              offsetFordownScroll = 0;
                        }
                  }
                            
                  this.primaryLabels = pLabels.toArray(new ResultImageGenerator.SplitString[0]);
		  } else{
			  
                  List<ResultImageGenerator.SplitString> pLabels = new LinkedList<ResultImageGenerator.SplitString>();

                  // remoteDataLength becomes the number of visible recent-search rows, capped at
                  // remoteMaxSize. drawIconAndName uses it later to find where the local section
                  // begins.
                  remoteDataLength = remoteData.length;
                  if (remoteDataLength > remoteMaxSize) {
                 
                        if(( remoteDataLength > remoteMaxSize +currentIndex) && (currentIndex > 0) ){
                              offsetForupScroll = 25;
                              offsetFordownScroll = 25;
                        }
                        else if(( remoteDataLength > remoteMaxSize + currentIndex) && (currentIndex == 0) ){
                              offsetForupScroll = 0;
                              offsetFordownScroll = 25;
                        }
                        else if((remoteDataLength == remoteMaxSize + currentIndex)){
                              offsetForupScroll = 25;
                              offsetFordownScroll = 0;
                        }
                        
                        remoteDataLength = remoteMaxSize;
                  } 
				

                  // The local section scrolls on its own through currentIndex2 and the offsets
                  // that end in 2, using the same three cases as the remote window.
                  int length2 = localData.length;
                  if (length2 > localMaxSize) {
                        if(( length2 > localMaxSize + currentIndex2) && (currentIndex2 > 0) ){
                              offsetForupScroll2 = 25;
                              offsetFordownScroll2 = 25;
                        }
                        else if(( length2 > localMaxSize + currentIndex2) && (currentIndex2 == 0) ){
                              offsetForupScroll2 = 0;
                              offsetFordownScroll2 = 25;
                        }
                        else if((length2 == localMaxSize + currentIndex2)){
                              offsetForupScroll2 = 25;
                              offsetFordownScroll2 = 0;
                        }
                          length2 = localMaxSize;
                  } 

                  // The header row is added only when there are recent searches. It wraps the
                  // header string in a ServiceQueryResult, and drawIconAndName recognises it by
                  // that string.
                  if (remoteData.length > 0) {
                        pLabels.add(new ResultImageGenerator.SplitString(segmentize(labelProvider.getPrimaryLabel(new ServiceQueryResult(Messages.recentSearchString)), true), null, new ServiceQueryResult(Messages.recentSearchString)));
                  }
                  int j = this.currentIndex;
                  // Walks at most remoteDataLength entries starting at currentIndex and stops
                  // early at the end of the array. For example, with currentIndex 4, a cap of 3
                  // and 6 entries, it adds indices 4 and 5.
                  for (int i = j; i >= j && i < remoteDataLength + j && i < remoteData.length; i++) {
                        pLabels.add(new ResultImageGenerator.SplitString(segmentize(labelProvider.getPrimaryLabel(remoteData[i]), getSplitPattern()),
                                    null, remoteData[i]));
                        // Holds the window position of the last remote row plus 2. For example,
                        // rows at i = 4..6 with j = 4 leave subjectIndex at 4.
                        this.subjectIndex = i - j + 2;
                  }

                  if (localData.length > 0) {
                        pLabels.add(new ResultImageGenerator.SplitString(segmentize(labelProvider.getPrimaryLabel(new ServiceQueryResult(Messages.recentAppString)), true), null, new ServiceQueryResult(Messages.recentAppString)));
                  }
				j = this.currentIndex2;
				// Local rows carry a secondary label as well, and drawName may append it after the
				// primary text.
				for (int i = j; i >= j && i < length2 + j && i < localData.length; i++) {
					pLabels.add(new ResultImageGenerator.SplitString(segmentize(labelProvider.getPrimaryLabel(localData[i]), getSplitPattern()),
							segmentize(labelProvider.getSecondaryLabel(localData[i]), getSplitPattern()),
									localData[i]));
							
				}

				  this.primaryLabels = pLabels.toArray(new ResultImageGenerator.SplitString[0]);
            
			}
		}finally{
			 TypeaheadLogger.get().exiting(this.getClass().getName(), "makeSegments");
		}
  }
  /**
   * Recomputes the segments and then derives blockHeight, the vertical text and icon offsets, and
   * the image size from font and icon metrics.
   */
  protected void  init(){
	  TypeaheadLogger.get().entering(this.getClass().getName(), "init");
	try{
		makeSegments();
		// The 1x1 image exists only to get a GC for measuring text. Both are disposed at the end
		// because they hold native resources.
		final Image image = new Image(null, 1, 1);
		final GC gc = new GC(image);
		int longestLabel = findLongestSegmentWidthInPixels(gc, this.primaryLabels);

		if (this.maxWidth > 0) {
			longestLabel = Math.min(longestLabel, this.maxWidth);
		}

		int listLabelHeight = gc.getFontMetrics().getHeight();
		yOffsetForText = 2;
		yOffsetForImage = 2;
		// The text and the icon are centred against each other. For example, with a 12-pixel font
		// and a 16-pixel icon, blockHeight is 20 and yOffsetForText becomes 2 + 4/4 = 3.
		if (getIconImageSize() != null) {
			blockHeight = Math.max(listLabelHeight, getIconImageSize().y) + 4;
			if (listLabelHeight > getIconImageSize().y){
				yOffsetForImage += Math.abs(listLabelHeight - getIconImageSize().y) / 2;
			}
			else{
				yOffsetForText += Math.abs(listLabelHeight - getIconImageSize().y) / 4;
        	}
			if (!_typeaheadOptions.isExcludeGroupsInList()){
				if (livenameImageWidth > 0)
					this.imageWidth = longestLabel + 20 + livenameImageWidth + 20;
				else
					this.imageWidth = longestLabel + 20 + getIconImageSize().x + 20;
			}
			else
				this.imageWidth = longestLabel + 20;
        }
		else {
			blockHeight = listLabelHeight + 4;
			this.imageWidth = longestLabel + 20;
		}
		// Five extra pixels of spacing per row. For example, 20 becomes 25.
		blockHeight += 5;
        int spaceForSD = 0;
        if (!_typeaheadOptions.isExcludeSearchInDir())
              spaceForSD = getSpaceForServices();
		// The height counts one block per label row, plus any reserved service rows, plus the
		// separator. For example, 5 rows of 25 pixels with no service rows give 125 plus the
		// separator height.
		this.imageHeight = blockHeight * (spaceForSD + this.primaryLabels.length)+getSeparatorHeight();
		this.imageHeight += 2;
		this.imageWidth += 2;
		// All four scroll offsets are added so the arrows of both sections have room above and
		// below the rows.
		this.imageHeight += this.offsetFordownScroll;
		this.imageHeight += this.offsetForupScroll;
		this.imageHeight += this.offsetFordownScroll2;
		this.imageHeight += this.offsetForupScroll2;
		// The final width is taken from SearchBarContribution.finalWidth instead of the measured
		// label width.
		this.imageWidth = SearchBarContribution.finalWidth;
		gc.dispose();
		image.dispose();
	}
	finally{
		TypeaheadLogger.get().exiting(this.getClass().getName(), "init");
	}
	}

	@Override
	public Image getImage() {
		// The image is drawn lazily on first request and cached in theImage until refreshImage
		// replaces it.
		if (theImage == null) {
			refreshImage();
		}
		return theImage;
	}

	public Point getImageSize() {
		// Calls init on every call, so the segments and size are rebuilt from the current scroll
		// indices before the size is reported.
		init();
		return new Point(this.imageWidth, this.imageHeight);
	}

	public void refreshImage() {
		// The previous image is disposed before being replaced, so its native resources are
		// released.
		if (theImage != null && !theImage.isDisposed())
			theImage.dispose();
		theImage = drawList();
	}
	protected void drawIconAndName(GC gc, int itemIndex, int style, boolean isSelected) {
		TypeaheadLogger.get().entering(this.getClass().getName(), "drawIconAndName");
		// A negative index means no row to draw, so the method returns without painting anything.
		if( itemIndex <0)
			return;
	try{
		Image secondaryImage = labelProvider.getSecondaryImage(primaryLabels[itemIndex].data, this.style, style);
		Image img_form = null;
		// The extra form image is used only for unselected person entries whose form matches one
		// of the two known form names, and only when full names are shown outside the email side
		// window.
		if(!_typeaheadOptions.isCommonNameOnly() && !isEmailSideWindow && !isSelected){
			Object data = primaryLabels[itemIndex].data;
			if (data != null && data instanceof IPerson) {
				IPerson person = (IPerson) data;
				String form = person.getForm();
				if(_dpabPersonFormName.equalsIgnoreCase(form) || _dpabGroupFormName.equalsIgnoreCase(form)){
					img_form = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Close);
				}
			}
		}
		// Each row's top is its index times blockHeight. In multi-result mode, header 0 and the
		// remote rows 1..remoteDataLength come first, so any index past remoteDataLength lies in
		// the local section. Those rows shift down to leave room for the scroll arrows between the
		// sections.
		int blockHeightMarginAdjust = itemIndex * blockHeight;
		int longNameAdjust = 21;
			if (_bDisplayMultiResults) {
				if (itemIndex > remoteDataLength) {
					blockHeightMarginAdjust = blockHeightMarginAdjust + offsetFordownScroll + offsetForupScroll2;
				}
			}
			
			if (getIconImageSize() != null && !_typeaheadOptions.isExcludeAwarenessIcon()) {
				// draw semaphore icon
				Image icon = labelProvider.getImage(primaryLabels[itemIndex].data);
				if(icon != null)
					gc.drawImage(icon, 
							0, 0,
							icon.getImageData().width, icon.getImageData().height,
							11,
							blockHeightMarginAdjust + yOffsetForImage + 1 + offsetForupScroll,
							icon.getImageData().width, icon.getImageData().height
				);
				// draw name
				if (livenameImageWidth <= 0){
					// Header rows, recognised by their text, are drawn at the left margin with a
					// separator line under them. Other rows are indented past the icon.
					if (primaryLabels[itemIndex].data instanceof ServiceQueryResult && ( ((ServiceQueryResult) primaryLabels[itemIndex].data).getResult().equals(Messages.recentSearchString) || ((ServiceQueryResult) primaryLabels[itemIndex].data).getResult().equals(Messages.recentAppString)) ){
						drawName(gc, longNameAdjust, blockHeightMarginAdjust + yOffsetForText + 3 + offsetForupScroll, primaryLabels[itemIndex], secondaryImage, isSelected,img_form);
						Color color = gc.getForeground();
						// The foreground colour is saved and restored so the separator colour does
						// not leak into later text.
						gc.setForeground(separatorColor);
						gc.drawLine(longNameAdjust, blockHeightMarginAdjust + yOffsetForText + offsetForupScroll +blockHeight-2,this.imageWidth - longNameAdjust,blockHeightMarginAdjust + yOffsetForText + offsetForupScroll + blockHeight-2);
						gc.setForeground(color);
	                    
					}else{
						drawName(gc, longNameAdjust + getIconImageSize().x, blockHeightMarginAdjust + yOffsetForText + 1 + offsetForupScroll, primaryLabels[itemIndex], secondaryImage, isSelected,img_form);
					  }
				}
				else{
					if (primaryLabels[itemIndex].data instanceof ServiceQueryResult && ( ((ServiceQueryResult) primaryLabels[itemIndex].data).getResult().equals(Messages.recentSearchString) || ((ServiceQueryResult) primaryLabels[itemIndex].data).getResult().equals(Messages.recentAppString)) ){
						drawName(gc, longNameAdjust, blockHeightMarginAdjust + yOffsetForText + 3 + offsetForupScroll, primaryLabels[itemIndex], secondaryImage, isSelected,img_form);
						Color color = gc.getForeground();
						gc.setForeground(separatorColor);
						gc.drawLine(longNameAdjust, blockHeightMarginAdjust + yOffsetForText + offsetForupScroll +blockHeight-2,this.imageWidth - longNameAdjust,blockHeightMarginAdjust + yOffsetForText + offsetForupScroll + blockHeight-2);
						gc.setForeground(color);
						}
					else if (Platform.getOS().equalsIgnoreCase("macosx")) {
					    drawName(gc, longNameAdjust + getIconImageSize().x, blockHeightMarginAdjust + yOffsetForText + 1 + offsetForupScroll, primaryLabels[itemIndex], secondaryImage, isSelected,img_form);
                    }else{
						drawName(gc, longNameAdjust + livenameImageWidth, blockHeightMarginAdjust + yOffsetForText + 1 + offsetForupScroll, primaryLabels[itemIndex], secondaryImage, isSelected,img_form);
					}
				}
			} else { // no awareness icon
				// Without awareness icons the text starts at x = 11, the same x the icon would
				// use.
				drawName(gc, 11, blockHeightMarginAdjust + 2 + 1 + offsetForupScroll, primaryLabels[itemIndex], secondaryImage, isSelected,img_form);
			}
		}
		finally{
			 TypeaheadLogger.get().exiting(this.getClass().getName(), "drawIconAndName");
		}
	}

	/**
	 * Draws the primary text, truncated with "..." when it is too wide, then optionally the
	 * secondary segments and the right-aligned status images.
	 */
	protected void drawName(GC gc, int x, int y, ResultImageGenerator.SplitString name, Image secondaryImage, boolean isSelected,Image banImage) { 
		TypeaheadLogger.get().entering(this.getClass().getName(), "drawName");
		try{
			TextStyle boldStyle = new TextStyle(boldFont, gc.getForeground(), null);
			TextStyle normalStyle;
			// Selected rows in common-name-only mode use light-gray text. Every other case uses
			// the current foreground colour.
			if(!isSelected || _typeaheadOptions == null  || !_typeaheadOptions.isCommonNameOnly()){
				normalStyle = new TextStyle(normalFont, gc.getForeground(), null);
			} else{ // selection with common name only: light gray text
				normalStyle = new TextStyle(normalFont, lightGrayColor, null);
			}
			TextLayout textLayout = new TextLayout(display);
			textLayout.setOrientation(style);

			TextLayout tagTextLayout = null;
			// collect the primary text
			int plen = 0;
			StringBuffer primaryBuffer = new StringBuffer();
			if (name != null && name.pSegments != null) {
				plen = name.pSegments.length;
				for (int i = 0; i < plen; i++) {
					primaryBuffer.append(name.pSegments[i].text);
				}
			}
			StringBuffer primaryBuffer2 = new StringBuffer(primaryBuffer.toString());
			String primaryCopy = null;
			String buffer = null;
			// Finds the first prefix that is already truncated, then keeps its length minus 6
			// characters and adds "...". For example, if a 40-character prefix is too wide, 34
			// characters are kept.
			if (isResultTextTruncated(primaryBuffer.toString())) {
				StringBuffer len2 = new StringBuffer();
				int primary_qname = 0;
				while (!isResultTextTruncated(len2.toString()) && (primary_qname < primaryBuffer2.length()))
					len2.append(primaryBuffer2.charAt(primary_qname++));
				buffer = len2.substring(0, primary_qname - 6);
				primaryCopy = buffer + "...";
			}
			if (primaryCopy != null)
				textLayout.setText(primaryCopy);
			else
				textLayout.setText(primaryBuffer.toString());
			int startIndex = 0;
			if (name != null && name.pSegments != null) {
				plen = name.pSegments.length;
				for (int i = 0; i < plen; i++) {
					// Styles are set only on segments whose text is one of the two header strings.
					// startIndex advances only past those segments.
					if (name.pSegments[i].text.equals(Messages.recentSearchString) || name.pSegments[i].text.equals(Messages.recentAppString)) {
						int slen = name.pSegments[i].text.length();
						if (name.pSegments[i].bold)
							textLayout.setStyle(boldStyle, startIndex, startIndex + slen);
						else
							textLayout.setStyle(normalStyle, startIndex, startIndex + slen);
						startIndex += slen;
					}
				}
			}
			textLayout.draw(gc, x, y);
			// The secondary text starts one space width after the measured right edge of the
			// primary text.
			int startMarker = x + textLayout.getBounds().width;
			textLayout.dispose();
			int tagTextMarker = startMarker + gc.textExtent(" ", SWT.DRAW_TRANSPARENT).x;

			// primaryBuffer is reused here to collect the secondary segments.
			if (drawAllSegments) {
				primaryBuffer = new StringBuffer();
				tagTextLayout = new TextLayout(display);
				tagTextLayout.setOrientation(style);
				if (name != null && name.sSegments != null) {
					plen = name.sSegments.length;
					for (int i = 0; i < plen; i++) {
						primaryBuffer.append(name.sSegments[i].text);
					}
				}
			}
			StringBuffer secondaryBuffer = new StringBuffer(primaryBuffer.toString());
			String concatedName = primaryBuffer2.toString() + secondaryBuffer.toString();
			int startedTime = 0;
			if (drawAllSegments) {
				String tempString = "";
				// The last character of the secondary text is dropped, and a closing ")" may be
				// drawn in its place further down.
				if (primaryBuffer.toString().length() > 1) {
					tempString = primaryBuffer.toString().substring(0, primaryBuffer.toString().length() - 1);
				}
				int bol = 0;
				// Long combined names are cut by counting how many secondary characters fit after
				// the primary text. For example, if 20 fit, 12 are kept and "..." is added, and
				// bol marks that truncation.
				if (tempString.length() > 4 && concatedName.length() > 51) {
					int h2 = 0;
					StringBuffer m2 = new StringBuffer(primaryBuffer2);

					while (!isResultTextTruncated(m2.toString()) && (h2 < secondaryBuffer.length()))
						m2.append(secondaryBuffer.charAt(h2++));

					if (h2 > 8)
						tempString = tempString.substring(0, h2 - 8);
					else
						tempString = tempString.substring(0, Math.min(h2, tempString.length()));

					tempString = tempString + "...";
					bol = 1;
				}

				tagTextLayout.setText(tempString);
				// Styles follow the untrimmed segment lengths, one run after another.
				int secStyleIndex = 0;
				if (name != null && name.sSegments != null) {
					plen = name.sSegments.length;
					for (int i = 0; i < plen; i++) {
						int slen = name.sSegments[i].text.length();
						if (name.sSegments[i].bold)
							tagTextLayout.setStyle(boldStyle, secStyleIndex, secStyleIndex + slen);
						else
							tagTextLayout.setStyle(normalStyle, secStyleIndex, secStyleIndex + slen);
						secStyleIndex += slen;
					}
				}
				tagTextLayout.draw(gc, tagTextMarker, y);
				startedTime = tagTextMarker + tagTextLayout.getBounds().width;
				tagTextLayout.dispose();

				// close the parenthesis when the secondary text was not truncated
	            if (tempString != "" && bol == 0) {
	                
	                // The closing parenthesis is drawn right after the secondary text, whose right
	                // edge is held in startedTime.
	                final TextLayout tagStaticTextLayout = new TextLayout(display);
	                tagStaticTextLayout.setOrientation(style);

	                tagStaticTextLayout.setText(")");
	                tagStaticTextLayout.draw(gc, startedTime, y);
	                tagStaticTextLayout.dispose();
	                
	            }
			
			// Both status images sit 15 pixels from the right edge of the list image.
			if (secondaryImage != null)
				gc.drawImage(secondaryImage, this.imageWidth - 15, y + 4);
			if (banImage != null)
				gc.drawImage(banImage, this.imageWidth - 15, y + 2);

		} else {if((_typeaheadOptions.isCommonNameOnly())&& (secondaryImage != null)){
						// When segments are not all drawn, the secondary image is shown only in
						// common-name-only mode.
						gc.drawImage(secondaryImage, this.imageWidth - 15, y + 4);
						}
		textLayout.dispose();
		}
		}finally{
			TypeaheadLogger.get().exiting(this.getClass().getName(), "drawName");
		}
	}
	
	
}
