/*
 * Splits typeahead results into a people section (Person items) and a subject section (all other
 * items), each shown under its own bold header row, and paints them with SWT onto an Image. The
 * constructor sorts the services, compiles the highlight pattern, splits the data and picks
 * colors. init() rebuilds the SplitString rows through makeSegments() and derives the row height
 * and image size, and drawList(), drawImage() and redrawList() paint from those rows. Scrolling,
 * hit-testing and selection share one vertical layout: people header, people rows, subject header
 * at row remoteDataLength + 1, subject rows, with fixed-height scroll strips between them.
 */
package com.ibm.workplace.typeahead.ui;

import com.ibm.collaboration.realtime.im.community.Community;
import com.ibm.collaboration.realtime.im.community.CommunityService;
import com.ibm.collaboration.realtime.people.PeopleService;
import com.ibm.collaboration.realtime.servicehub.ServiceHub;
import com.ibm.rcp.search.ui.internal.bar.SearchBarContribution;
import com.ibm.workplace.typeahead.ITypeaheadService;
import com.ibm.workplace.typeahead.TypeaheadLogger;
import com.ibm.workplace.typeahead.people.IEmail;
import com.ibm.workplace.typeahead.people.IPerson;
import com.ibm.workplace.typeahead.people.Person;
import com.ibm.workplace.typeahead.services.IService;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.strings.Messages;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.graphics.TextStyle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

//Summary: 
//Draws the typeahead popup list as an image. Results are split into a people section
//and a subject section, each with its own header row and "show more" scrolling area.
//Parts of a label that match the typed word are drawn in bold. A negative
//selected index indicates that no item is currently highlighted.
public class SearchTypeAheadListImageGenerator extends ResultImageGenerator
{
	/**
	 * Preference key read from the node below. When its value names the native or low-vision theme
	 * (compared ignoring case), or the display is in high contrast, the constructor takes copies
	 * of the system list colors instead of the fixed RGB palette.
	 */
	private static final String WED_THEME_PREFERENCE = "WED_THEME_PREFERENCE";
	private static final String RCP_UI_NODE = "com.ibm.rcp.ui";
	private static final String NATIVE_THEME = "com.ibm.notes.branding.theme.native";
	private static final String LOWVIS_THEME = "com.ibm.notes.branding.theme.lowvis";
	private static final int SUTPLUSSTEFAULTWIDTH = 30;

	/**
	 * Width of the current user's status image. It is static, so every instance shares it. It is
	 * measured by the first constructor that finds it at zero or below, and drawIconAndName caps
	 * it at 17 on macOS. When it is positive it sets the text indent of ordinary rows and the
	 * width added in init.
	 */
	protected static int livenameImageWidth = 0;

	private static final char SPACE_CHAR = ' ';

	/**
	 * Horizontal padding in pixels. It is used on both sides of text and icons and as the extra
	 * width reserved for the close icon.
	 */
	protected final int xPad = 10;
	/**
	 * Vertical padding added above and below the text when init computes the row height.
	 */
	protected final int yPad = 2;
	/**
	 * A selection value below zero means no row is highlighted: drawImage highlights only for
	 * indexes of zero or more, and getCurrentlySelectedItem returns null for them.
	 */
	public static final int NO_SELECTION = -1;
	/**
	 * Added to every row height in init. getSeparatorHeight also returns it when the service line
	 * is on.
	 */
	private final int separatorHeight = 5;
	/**
	 * Stays null, so getIconImageSize looks the size up in the image cache on every call.
	 */
	private final Point iconImageSize = null;

	/**
	 * Extra top offsets inside a row for the status image and the text. init resets both to 2 and
	 * then pushes the shorter of the two down so that it is centered against the taller one.
	 */
	protected int yOffsetForImage = 0;
	protected int yOffsetForText = 0;

	/**
	 * Replaced in the constructor by the passed options. These options switch the service line,
	 * awareness icons, common-name-only drawing, group exclusion and empty-list drawing.
	 */
	protected TypeaheadOptions _typeaheadOptions = new TypeaheadOptions();
	/**
	 * Only the single-list layout of makeSegments, getTopMatches and the single-list bound of
	 * scrollDown use it; the two sections use remoteMaxSize and localMaxSize instead.
	 */
	protected int maxSize;// Indicate the max rows can be display in the list
	/**
	 * Maximum number of people rows shown at once. The constructor sets it to 8. When remoteData
	 * is longer, makeSegments turns on the people scroll strips.
	 */
	protected int remoteMaxSize;
	
	public int getRemoteMaxSize() {
		return remoteMaxSize;
	}

	public void setRemoteMaxSize(int remoteMaxSize) {
		this.remoteMaxSize = remoteMaxSize;
	}

	public int getLocalMaxSize() {
		return localMaxSize;
	}

	public void setLocalMaxSize(int localMaxSize) {
		this.localMaxSize = localMaxSize;
	}

	/**
	 * Maximum number of subject rows shown at once. It is also set to 8 by the constructor and
	 * drives the subject scroll strips.
	 */
	protected int localMaxSize;
	/**
	 * Holds -1 until the constructor reads the options. init caps the measured text width with it.
	 */
	protected int maxWidth = -1;
	/**
	 * False in common-name-only mode. drawName then skips the secondary text and draws only the
	 * row icon.
	 */
	protected boolean drawAllSegments = true;

	protected Display display;
	/**
	 * Image last produced by drawList. getImage creates it on first use, and refreshImage and
	 * dispose release it. While it is non-null, setSelection repaints it in place instead of only
	 * storing the index.
	 */
	protected Image theImage = null;
	/**
	 * One SplitString per drawn row, section headers included, rebuilt by every init call. A
	 * selection index is an index into this array.
	 */
	protected SplitString[] primaryLabels = null;
	public SplitString[] getPrimaryLabels() {
		return primaryLabels;
	}

	/**
	 * Row index of the highlighted row in primaryLabels, or a negative value for none.
	 */
	protected int selectionIndex = 0;
	/**
	 * Row height in pixels set by init, separatorHeight included. Every row's y position is a
	 * multiple of it plus the scroll strip heights above the row.
	 */
	protected int blockHeight = 0;
	/**
	 * Image size from the last init. The width is finally taken from the search bar, and the
	 * height counts rows, scroll strips and a 2-pixel border.
	 */
	protected int imageWidth = 0;
	protected int imageHeight = 0;
	// fonts
	protected Font normalFont;
	protected Font boldFont;
	// colors
	protected Color backgroundColor;
	protected Color highlightFromColor;
	protected Color highlightToColor;
	protected Color lightGrayColor;
	protected Color borderColor;
	protected Color separatorColor;
	protected Color showMoreColor;
	protected Color textColor;
	protected Color highlightedTextColor;
	protected Color backgoundUpDownRectColor;
	protected Color showMoreBackgroundColor;
	
	/**
	 * Style passed to the label provider for row icons. The constructor changes it from
	 * SWT.COLOR_BLACK only in the system-color branch, depending on whether the list text color
	 * equals white.
	 */
	protected int icontStyle = SWT.COLOR_BLACK;
	/**
	 * The same kind of style value, used for icons of the highlighted row in redrawList.
	 */
	private int highlightedIcontStyle = SWT.COLOR_BLACK;

	/**
	 * The typed text. Besides building the highlight pattern, it is passed to the service expander
	 * to build its label.
	 */
	private String wordToHighlight;
	/**
	 * Matches wordToHighlight at the start of a word, ignoring case. segmentize uses it to split
	 * labels into bold and normal parts.
	 */
	private Pattern splitPattern = null;
	protected IPopupLabelProvider labelProvider;

	/**
	 * Created on first use by getSearchServiceLabelProvider. The constructor also sorts the
	 * services with it as a Comparator.
	 */
	private IPopupLabelProvider searchServiceLabelProvider;

	// used for the up/down scrolling indicator
	protected static final int HEIGHT_UP_DOWN_SCROLL = 25;
	
	private int currentScrollWnd;
	
	/**
	 * Heights of the people section's show-more (down) strip and up strip. Each is 0 or
	 * HEIGHT_UP_DOWN_SCROLL as set by makeSegments, and every y position below a strip adds its
	 * height.
	 */
	protected int offsetFordownScroll =0;
	protected int offsetForupScroll =0;
	/**
	 * The same pair of strip heights for the subject section. Only rows of the subject section and
	 * what follows them are shifted by these.
	 */
	protected int offsetFordownScroll2 =0;
	protected int offsetForupScroll2 =0;
	/**
	 * refreshImage(int) sets these to 1 and 2, and nothing in this class sets them back to 0. Once
	 * one is set, drawImage stops drawing that section's show-more strip.
	 */
	private int peopleShowmoreClicked = 0;
	private int subjectShowmoreClicked = 0;
	/**
	 * Index of the first item shown from remoteData, or from data in the single-list layout. Only
	 * scrollUp and scrollDown change it; currentIndex2 is the same for localData.
	 */
	protected int currentIndex = 0;
	protected int currentIndex2 = 0;

	/**
	 * All results as passed in, with persons and other items mixed. getNumberofMatches and
	 * getTopMatches read this array, not the sections.
	 */
	protected Object[] data;
	/**
	 * Person items from data, in their original order, as filled by extractData.
	 */
	protected Object[] remoteData;
	public Object[] getRemoteData() {
		return remoteData;
	}

	public Object[] getLocalData() {
		return localData;
	}

	/**
	 * Every non-Person item from data, in original order, as filled by extractData.
	 */
	protected Object[] localData;
	/**
	 * Set from the constructor argument, then overwritten by extractData with the number of
	 * persons.
	 */
	protected int _localDataPos = 0;
	/**
	 * Number of people rows shown: remoteData.length, capped at remoteMaxSize by makeSegments.
	 * When people are present the subject header sits at row remoteDataLength + 1, and the scroll,
	 * hit-test and highlight code all rely on that.
	 */
	protected int remoteDataLength;
	private Object localDirectory;
	private Object[] searchServices;
	/**
	 * Created in the constructor from the service count and the expanded flag. setExpanded changes
	 * its flag, getTotalRows reads it, and getCurrentlySelectedItem can return it.
	 */
	private ServiceExpander serviceExpander;
	private ISelection selection = null;
	protected int style = SWT.LEFT_TO_RIGHT;

	// RGB Color Scheme definitions
	private static final int BACKGROUND_RED_BRIGHTNESS = 255;
	private static final int BACKGROUND_GREEN_BRIGHTNESS = 255;
	private static final int BACKGROUND_BLUE_BRIGHTNESS = 255;
	private static final int HIGHLIGHTFROM_RED_BRIGHTNESS = 146;
	private static final int HIGHLIGHTFROM_GREEN_BRIGHTNESS = 175;
	private static final int HIGHLIGHTFROM_BLUE_BRIGHTNESS = 225;
	private static final int HIGHLIGHTTO_RED_BRIGHTNESS = 135;
	private static final int HIGHLIGHTTO_GREEN_BRIGHTNESS = 165;
	private static final int HIGHLIGHTTO_BLUE_BRIGHTNESS = 215;
	private static final int SEPARATOR_RED_BRIGHTNESS = 196;
	private static final int SEPARATOR_GREEN_BRIGHTNESS = 196;
	private static final int SEPARATOR_BLUE_BRIGHTNESS = 196;
	// end RGB Color Scheme Definitions
	
	// DPAB form names
	protected static String _dpabPersonFormName = "DPABperson"; //$NON-NLS-1$
	protected static String _dpabGroupFormName = "DPABgroup"; //$NON-NLS-1$
    
	/**
	 * Chooses between the two-section layout and the single-list layout in makeSegments,
	 * hit-testing and scrolling. The constructor leaves it true.
	 */
	protected boolean _bDisplayMultiResults = true;
	/**
	 * True when the first result is an IEmail. It turns off the live-name lookup, the service
	 * label width and the close icon.
	 */
	protected boolean isEmailSideWindow = false;
	/**
	 * Only the single-list layout of makeSegments reads this: null builds both sections, while
	 * "PEOPLE" or "SUBJECT" builds only that section.
	 */
	public String header;
	/**
	 * Filled by extractData. They start at 0 and are only added to, so extractData must run only
	 * once per instance.
	 */
	private int personCount = 0;
	private int subjectCount = 0;
	/**
	 * Row index of the subject header, set while people rows are added. redrawList never
	 * highlights this row.
	 */
	protected int subjectIndex;

	public int getSubjectIndex() {
		return subjectIndex;
	}

	/**
	 * Delegates with fresh TypeaheadOptions and a null header, so the single-list layout would
	 * show both sections.
	 */
	public SearchTypeAheadListImageGenerator(Object[] unfitered_data, Object[] searchService,
			IPopupLabelProvider labelProvider, String wordToHighlight, int selectedIndex, 
			int numMaxSize, int widthToFit, Display theDisplay, int style, 
			boolean fExpanded, boolean isPopupList, int localDataPos)
	{
		this(unfitered_data, searchService, labelProvider, wordToHighlight, selectedIndex, 
				numMaxSize, widthToFit, theDisplay, style, new TypeaheadOptions(), 
				fExpanded, isPopupList, localDataPos, null);
	}

	/**
	 * Counts persons and others in a first pass, then copies them into arrays of exactly that size
	 * in a second pass, keeping order. For example, data [P1, S1, P2] gives remoteData [P1, P2],
	 * localData [S1] and _localDataPos 2. data must not be null.
	 */
	protected void extractData() {
		for (int i = 0; i < data.length; i++) {
			if (data[i] instanceof Person) {
				personCount++;
			} else {
				subjectCount++;
			}
		}
		remoteData = new Object[personCount];
		localData = new Object[subjectCount];
		_localDataPos = personCount;
		int j = 0, k = 0;
		for (int i = 0; i < data.length; i++) {
			if (data[i] instanceof Person) {
				remoteData[j++] = data[i];
			} else {
				localData[k++] = data[i];
			}
		}
	}

	/**
	 * Order matters here: the options are changed first, the services are sorted before the data
	 * is split, and colors are created before any drawing. The live-name width is measured last
	 * because it depends on the options and the email check.
	 */
	public SearchTypeAheadListImageGenerator(Object[] unfiltered_data, Object[] searchService,
			IPopupLabelProvider labelProvider, String wordToHighlight, int selectedIndex, 
			int numMaxSize, int widthToFit, Display theDisplay, int style,
			TypeaheadOptions to, boolean fExpanded, boolean isPopupList, int localDataPos, String header)
	{   
		// This changes the caller's options object too. With search in directory excluded, the
		// service line, its separator and its extra height stay off unless the options are changed
		// again later.
		to.setExcludeSearchInDir(true);
		// extractData overwrites this below with the number of persons.
		_localDataPos = localDataPos;
		this.header = header;
		// A null or empty result array counts as not an email list.
		isEmailSideWindow = ((unfiltered_data != null) && (unfiltered_data.length != 0)) ? unfiltered_data[0] instanceof IEmail : false;
		_bDisplayMultiResults = (fExpanded || isPopupList)
				&& (!to.isCommonNameOnly()) && 
				(!isEmailSideWindow);
		// multiple results are always displayed
		_bDisplayMultiResults = true;
		
		// sort search services by their labels
		if (searchService != null)
		{
			// Arrays.asList returns a view backed by the passed array, so the sort reorders the
			// caller's array itself.
			List sortServicesList = Arrays.asList(searchService);
			// The cast requires the service label provider to be a Comparator; if it is not, a
			// ClassCastException is thrown here.
			Collections.sort(sortServicesList, (Comparator) getSearchServiceLabelProvider());
			this.searchServices = sortServicesList.toArray(new Object[0]);
		}

		// word to highlight
		this.wordToHighlight = wordToHighlight;
		// The typed word is prefixed with a word boundary and matched ignoring case. For example,
		// a pattern \bjo bolds "Jo" in "Mary Jo" but not the "jo" inside "Majors".
		this.splitPattern = Pattern.compile("\\b" + //$NON-NLS-1$
				QueryListController.toRegExStr(this.wordToHighlight), Pattern.CASE_INSENSITIVE);
		this.labelProvider = labelProvider;

		this.data = unfiltered_data;
		_typeaheadOptions = (to == null) ? new TypeaheadOptions() : to;
		
		// Splits data into remoteData and localData, which makeSegments reads on every init.
		if (_bDisplayMultiResults) {
			extractData();
		}
		
		// handle no search services case
		if (this.searchServices == null)
		{
			// An empty array lets the length checks below run without null tests.
			this.searchServices = new ITypeaheadService[0];
		} else
		{
			// This is the caller's array, already reordered by the sort above through its list
			// view.
			this.searchServices = searchService;
		}

		serviceExpander = new ServiceExpander(this.searchServices.length, fExpanded);
		_typeaheadOptions.setDisplayMultipleResults(_bDisplayMultiResults);
		if (_bDisplayMultiResults && fExpanded) {
			// exclude search in directory in multiResults mode to 
			// prevent the expanding of this link
			_typeaheadOptions.setExcludeSearchInDir(true);
		}
		
		// A larger data array turns on the scroll strips of the single-list layout.
		this.maxSize = numMaxSize;
		// Each section shows at most eight rows. setRemoteMaxSize and setLocalMaxSize can change
		// this before the next init.
		remoteMaxSize = 8;
		localMaxSize = 8;
		// For example, with no limit set and an active shell 1200 pixels wide, the text width is
		// capped at 600. This needs an active workbench window.
		this.maxWidth = _typeaheadOptions.getLimitWidth();
		if (this.maxWidth == -1)
		{
			// no width limit given: use half the shell width
			this.maxWidth = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()
					.getBounds().width / 2;
		}

		// Common-name-only lists draw no secondary text.
		this.drawAllSegments = !_typeaheadOptions.isCommonNameOnly();
		this.selectionIndex = selectedIndex;
		this.display = theDisplay;
		this.style = style;

		// Both fonts come from the JFace registry, and dispose does not release them.
		// setNormalFont and setBoldFont can replace them before drawing.
		normalFont = JFaceResources.getDefaultFont();
		boldFont = JFaceResources.getFontRegistry().getBold(normalFont.toString());
		
		// Retrieve the theme setting
		String themePref = Platform.getPreferencesService().getString(RCP_UI_NODE,
				WED_THEME_PREFERENCE, "", null); //$NON-NLS-1$

		// Set the colors for the theme
		if (!themePref.equalsIgnoreCase(NATIVE_THEME)
				&& !themePref.equalsIgnoreCase(LOWVIS_THEME) && !display.getHighContrast())
		{
			// Fixed palette branch. The background and highlight use the constants above or
			// literal RGB values.
			backgroundColor = new Color(display, BACKGROUND_RED_BRIGHTNESS,
					BACKGROUND_GREEN_BRIGHTNESS, BACKGROUND_BLUE_BRIGHTNESS);
			
			highlightFromColor = new Color(display, 240, 240, 240);
			
			highlightToColor = new Color(display, HIGHLIGHTTO_RED_BRIGHTNESS,
					HIGHLIGHTTO_GREEN_BRIGHTNESS, HIGHLIGHTTO_BLUE_BRIGHTNESS);
			
			// Here the highlighted text color and the normal text color are the same Color object,
			// so disposing textColor releases both.
			highlightedTextColor = textColor = new Color(display, 0, 0, 0);
			// used to draw the border line
			borderColor = new Color(display, 240, 240, 240);

		} else
		{
			// Copies of the system list colors are made so that dispose can release them without
			// disposing the system colors themselves.
			backgroundColor = new Color(display, display.getSystemColor(SWT.COLOR_LIST_BACKGROUND).getRGB());
			highlightFromColor = new Color(display, display.getSystemColor(
					SWT.COLOR_LIST_SELECTION).getRGB());
			highlightToColor = new Color(display, display.getSystemColor(
					SWT.COLOR_LIST_SELECTION).getRGB());
			textColor = new Color(display, display.getSystemColor(SWT.COLOR_LIST_FOREGROUND).getRGB());
			highlightedTextColor = new Color(display, display.getSystemColor(
					SWT.COLOR_LIST_SELECTION_TEXT).getRGB());
			borderColor = new Color(display, display.getSystemColor(
					SWT.COLOR_WIDGET_BORDER).getRGB());
			
			// The icon style depends on whether the list text (or, below, the highlighted text) is
			// white.
			if (textColor.equals(display.getSystemColor(SWT.COLOR_WHITE)) ){
			   icontStyle = 1;	
			}else{
			   icontStyle = 3;
			}
			if (highlightedTextColor.equals(display.getSystemColor(SWT.COLOR_WHITE)) ){
			   highlightedIcontStyle = 1;	
			}else{
			   highlightedIcontStyle = 3;
			}					
		}

		// used for unhighlighted text in common-name-only lists
		lightGrayColor = new Color(Display.getDefault(), 119, 119, 119);
		// used for separator lines
		separatorColor = new Color(display, 199, 199, 199);
		
		// Colors of the show-more text, the up-strip background and the show-more background.
		showMoreColor = new Color(display, 0, 102, 179);
		backgoundUpDownRectColor = new Color(display, 240, 240, 240);
		showMoreBackgroundColor = new Color(display, 255, 255, 255);

		// disable livename icon for common name view
		if (livenameImageWidth <= 0 && !_typeaheadOptions.isCommonNameOnly() && 
				!isEmailSideWindow)
		{
			// A failure anywhere in the community or people lookup, including a missing service,
			// leaves the shared width at its old value.
			try
			{
				// get current community
				Community currentCommunity = ((CommunityService) ServiceHub
						.getService(CommunityService.SERVICE_TYPE)).getDefaultCommunity();
				// get user
				String userId = currentCommunity.getUserId();
				// get community's id
				String communityId = currentCommunity.getId();

				// look up the current user to measure the status image
				com.ibm.collaboration.realtime.people.Person me = ((PeopleService) ServiceHub
						.getService(PeopleService.SERVICE_TYPE)).getPersonById(userId + "::" //$NON-NLS-1$
									+ communityId);

				// When the user is not found or has no status image, the width stays at zero or
				// below, and ordinary rows are then indented by the cached icon width instead.
				Image myStatusImage = null;
				if (me != null)
				{
					myStatusImage = me.getStatusImage();
				}
				if (myStatusImage != null)
				{
					livenameImageWidth = myStatusImage.getBounds().width;
				}
			} catch (Exception e)
			{
				// live names not available; keep the width as it is
			}
		}
	}

	// returns row selected -1 if none selected
	@Override
	public int getSelectedIndex()
	{
		return selectionIndex;
	}

	// height in pixels of one row
	@Override
	public int getBlockHeight()
	{
		return blockHeight;
	}

	// builds the rows and computes the row height and the image size
	protected void init()
	{
		// Recomputes everything from the current scroll positions. drawList, drawImage and
		// getImageSize call it, so each call reflects currentIndex and currentIndex2 as they are
		// at that moment.
		TypeaheadLogger.get().entering(this.getClass().getName(), "init"); //$NON-NLS-1$
		try
		{
			// Rows come first because makeSegments also sets the scroll strip heights and
			// primaryLabels that the height below uses.
			makeSegments();
			// A throwaway 1x1 image provides a GC for measuring text before the real image exists.
			// Both are disposed after the measuring.
			Image gcimage = new Image(null, 1, 1);
			GC gc = new GC(gcimage);
			int actualWidth = findLongestSegmentWidthInPixels(gc, primaryLabels);
			// A maxWidth of zero or less means no cap.
			int strWidth = (maxWidth > 0) ? Math.min(actualWidth, maxWidth) : actualWidth;
			int strHeight = gc.getFontMetrics().getHeight();
			// Both offsets restart at 2, so repeated init calls do not accumulate the centering
			// added below.
			yOffsetForText = 2;
			yOffsetForImage = 2;
			// center line of image with line string
			if (getIconImageSize() != null)
			{
				// For example, text 15 pixels high with a 16-pixel icon gives 16 + 4 = 20, then 25
				// after the separator is added. yOffsetForText stays at 2 because (16 - 15) / 4
				// rounds to 0.
				blockHeight = Math.max(strHeight, getIconImageSize().y) + (2 * yPad);
				// center image within text
				if (strHeight > getIconImageSize().y)
					yOffsetForImage += Math.abs(strHeight - getIconImageSize().y) / 2;
				else
				{
					// center text within image
					yOffsetForText += Math.abs(strHeight - getIconImageSize().y) / 4;
				}
				// The widths below are replaced later by the search bar width, but strWidth still
				// depends on the text measured above.
				if (!_typeaheadOptions.isExcludeGroupsInList())
				{
					if (livenameImageWidth > 0)
					{
						imageWidth = strWidth + 2 * xPad + livenameImageWidth + 2 * xPad;
					} else
					{
						imageWidth = strWidth + 2 * xPad + getIconImageSize().x + 2 * xPad;
					}
				} 
				else
				{
					imageWidth = xPad + strWidth + xPad;
				}
			} else
			{
				// Only reached when getIconImageSize returns null, which this class never does.
				blockHeight = strHeight + (2 * yPad);
				imageWidth = xPad + strWidth + xPad;
			}
			// now compensate for separator height
			blockHeight += separatorHeight;
			// get height bigger to account for service lines (if present) at the bottom
			int addLines = (!_typeaheadOptions.isExcludeSearchInDir()) ? getSpaceForServices() : 0;

			// For example, 3 people and 2 subjects with both headers make 7 rows. With a 25-pixel
			// row, no service line and no strips, this gives 175, and the 2-pixel border added
			// next makes 177.
			imageHeight = blockHeight * (primaryLabels.length + addLines) + getSeparatorHeight();
			imageHeight += offsetForupScroll;
			imageHeight += offsetForupScroll2;
			
			// room for the border
			imageHeight += 2;
			imageWidth += 2;
						
			// The down strips are added last. The width computed above is then replaced by
			// SearchBarContribution.finalWidth.
			imageHeight += offsetFordownScroll;
			imageHeight += offsetFordownScroll2;
			// the width always follows the search bar
			imageWidth = SearchBarContribution.finalWidth;

			gc.dispose();
			// close tiny image
			gcimage.dispose();
		} finally
		{
			TypeaheadLogger.get().exiting(this.getClass().getName(), "init"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns the size of the collapse image from the image cache, or 0x0 when that image is
	 * missing. In this class it therefore never returns null, and the null checks on it always
	 * pass.
	 */
	protected Point getIconImageSize() {
		Point iconImageSize = null;
		if (this.iconImageSize != null) {
			iconImageSize = this.iconImageSize;
		} else {
			Image image = ImageCache
					.getImage(Messages.typeaheadQueryListImageGenerator_TreeCollapseImg);
			if (image != null) {
				Rectangle bounds = image.getBounds();
				iconImageSize = new Point(bounds.width, bounds.height);
			} else {
				iconImageSize = new Point(0, 0);
			}
		}
		return iconImageSize;
	}
	
	/**
	 * Created once and reused. The constructor sorts with it and drawServiceIconAndName asks it
	 * for images.
	 */
	private IPopupLabelProvider getSearchServiceLabelProvider()
	{
		if (searchServiceLabelProvider == null)
		{
			searchServiceLabelProvider = new ServiceLabelProvider();
		}

		return searchServiceLabelProvider;
	}

	// gets the space if any to add for a line to indicate search in different services
	protected int getSpaceForServices()
	{
		// Returns 1 extra row for the service line, or 0 when the line is off, there are no
		// services, or the first row's data is an IService.
		int retval = 0;

		if ((!_typeaheadOptions.isExcludeSearchInDir()) && (searchServices != null)
				&& (searchServices.length > 0))
		{
			if ((primaryLabels.length > 0) && (primaryLabels[0].data instanceof IService))
			{
				retval = 0;
			} else
			{
				retval = 1;
			}
		}
		return retval;
	}

	/**
	 * Rebuilds primaryLabels from the current scroll positions and sets the scroll strip heights
	 * on the way. In the two-section layout the rows are: people header (only when persons exist),
	 * up to remoteMaxSize people from currentIndex, subject header (only when other items exist),
	 * then up to localMaxSize subjects from currentIndex2. A strip height is only set when its
	 * section is longer than its maximum; otherwise it keeps its previous value.
	 */
	protected void makeSegments()
	{

		TypeaheadLogger.get().entering(this.getClass().getName(), "makeSegments"); //$NON-NLS-1$

		try
		{
			// Single-list layout: one window of maxSize entries from currentIndex applies to data
			// as a whole.
			if(_bDisplayMultiResults == false){
				
				List segmentizedData = new LinkedList();
				int limit = data.length;
				if (limit > maxSize)
				{
					// For example, with 10 entries and maxSize 8: currentIndex 0 shows only the
					// down strip, 1 shows both strips, and 2 (where 10 == 8 + 2) shows only the up
					// strip.
					if ((limit > maxSize + currentIndex)&&(currentIndex > 0)){ 
						offsetForupScroll = HEIGHT_UP_DOWN_SCROLL;
						offsetFordownScroll = HEIGHT_UP_DOWN_SCROLL;
					}
					else if ((limit > maxSize + currentIndex)&&(currentIndex == 0)){ 
						offsetForupScroll = 0;
						offsetFordownScroll = HEIGHT_UP_DOWN_SCROLL;
					}
					else if (limit == maxSize + currentIndex) {
						offsetForupScroll = HEIGHT_UP_DOWN_SCROLL;
						offsetFordownScroll = 0;
					}
					limit =maxSize;
				}
				// Segmentize the label, and handle turning bold service label
				if(header==null){
					// With no header, both section headers are added. Each loop then filters the
					// same window of data, persons first and then the rest.
					segmentizedData.add(new SplitString(segmentizeLabel(Messages.peopleString, getSplitPattern()), null,
							new String("PEOPLE")));
					for (int loop = currentIndex; loop < limit+currentIndex && loop < data.length; loop++)
					{
						if(data[loop] instanceof Person){
							segmentizedData.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(data[loop]),
									getSplitPattern()), segmentize(labelProvider.getSecondaryLabel(data[loop]),
									getSplitPattern()), data[loop]));
						}
					}
					
					segmentizedData.add(new SplitString(segmentizeLabel("SUBJECT", getSplitPattern()), null,
						new String("SUBJECT")));
						
						for (int loop = currentIndex; loop < limit+currentIndex && loop < data.length; loop++)
						{
							if(!(data[loop] instanceof Person)){
								segmentizedData.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(data[loop]),
										getSplitPattern()), segmentize(labelProvider.getSecondaryLabel(data[loop]),
										getSplitPattern()), data[loop]));
							}
						}
				}else{
					// A "PEOPLE" or "SUBJECT" header builds only that section's rows from the
					// window.
					if(header.equals("PEOPLE")){
						segmentizedData.add(new SplitString(segmentizeLabel("PEOPLE", getSplitPattern()), null,
								new String("PEOPLE")));
						for (int loop = currentIndex; loop < limit+currentIndex && loop < data.length; loop++)
						{
							if(data[loop] instanceof Person){
								segmentizedData.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(data[loop]),
										getSplitPattern()), segmentize(labelProvider.getSecondaryLabel(data[loop]),
										getSplitPattern()), data[loop]));
							}
						}
						segmentizedData.add(new SplitString(segmentizeLabel("test data", getSplitPattern()), null,
								new String("test data")));
						segmentizedData.add(new SplitString(segmentizeLabel("test data", getSplitPattern()), null,
								new String("test data")));
					}else if(header.equals("SUBJECT")){
						segmentizedData.add(new SplitString(segmentizeLabel("SUBJECT", getSplitPattern()), null,
								new String("SUBJECT")));
						for (int loop = currentIndex; loop < limit+currentIndex && loop < data.length; loop++)
							{
							if(!(data[loop] instanceof Person)){
								segmentizedData.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(data[loop]),
										getSplitPattern()), segmentize(labelProvider.getSecondaryLabel(data[loop]),
										getSplitPattern()), data[loop]));
								}
							}
						segmentizedData.add(new SplitString(segmentizeLabel("test data", getSplitPattern()), null,
								new String("test data")));
						segmentizedData.add(new SplitString(segmentizeLabel("test data", getSplitPattern()), null,
								new String("test data")));
					}
				}
			// The row array replaces the previous one, so indexes held from an earlier init may
			// now point to different rows.
			primaryLabels = (SplitString[]) segmentizedData
					.toArray(new SplitString[0]);
			}else{
				List segmentizedData = new LinkedList();
				// For example, with 10 people and remoteMaxSize 8: currentIndex 0 shows only the
				// down strip, 1 shows both, and 2 shows only the up strip. remoteDataLength then
				// becomes 8.
				remoteDataLength = remoteData.length;
				if (remoteDataLength  > remoteMaxSize)
				{
					if ((remoteDataLength  > remoteMaxSize + currentIndex)&&(currentIndex > 0)){
						offsetForupScroll = HEIGHT_UP_DOWN_SCROLL;
						offsetFordownScroll = HEIGHT_UP_DOWN_SCROLL;
					}
					else if ((remoteDataLength  > remoteMaxSize + currentIndex)&&(currentIndex == 0)){
						offsetForupScroll = 0;
						offsetFordownScroll = HEIGHT_UP_DOWN_SCROLL;
						
					}
					else if (remoteDataLength  == remoteMaxSize + currentIndex) {
						offsetForupScroll = HEIGHT_UP_DOWN_SCROLL;
						offsetFordownScroll = 0;
					}
					// From here on, remoteDataLength is the number of people rows shown, not the
					// number of persons.
					remoteDataLength =remoteMaxSize;
				} 
				// The subject section applies the same strip rules to localData with currentIndex2
				// and localMaxSize.
				int limit2 = localData.length;
				if (limit2 > localMaxSize)
				{
					if ((limit2 > localMaxSize + currentIndex2)&&(currentIndex2 > 0)){
						offsetForupScroll2 = HEIGHT_UP_DOWN_SCROLL;
						offsetFordownScroll2 = HEIGHT_UP_DOWN_SCROLL;
					}
					else if ((limit2 > localMaxSize + currentIndex2)&&(currentIndex2 == 0)){
						offsetForupScroll2 = 0;
						offsetFordownScroll2 = HEIGHT_UP_DOWN_SCROLL;
					}
					else if (limit2 == localMaxSize + currentIndex2) {
						offsetForupScroll2 = HEIGHT_UP_DOWN_SCROLL;
						offsetFordownScroll2 = 0;
					}
					limit2 =localMaxSize;
				}
				// Segmentize the label, and handle turning bold service label
				if(remoteData.length > 0){
					// The header text comes from the label provider for a ServiceQueryResult
					// wrapping the section name, and is drawn entirely in bold. drawIconAndName
					// recognizes header rows by that wrapper.
					segmentizedData.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(new ServiceQueryResult(Messages.peopleString)), true), 
								null, new ServiceQueryResult(Messages.peopleString)));
				}
				// The loop also stops at the end of remoteData, so fewer rows are added when fewer
				// persons remain.
				for (int loop = currentIndex; loop < remoteDataLength+currentIndex && loop < remoteData.length; loop++)
					{
						
							// People rows carry no secondary text, so only the primary label is
							// split for highlighting.
							segmentizedData.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(remoteData[loop]),
									getSplitPattern()), null, remoteData[loop]));
							// This is the row index of the subject header. For example, 3 people
							// shown from loop 0 end at loop 2, giving 4. When no person rows are
							// added it keeps its previous value.
							subjectIndex =loop-currentIndex+2;

					}		
					
				// The subject header is added only when non-Person items exist, so with no
				// subjects the rows end after the people.
				if(localData.length > 0){
					segmentizedData.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(new ServiceQueryResult(Messages.subjectString)), true), 
								null, new ServiceQueryResult(Messages.subjectString)));
				}
				// Subject rows keep both primary and secondary labels, and each is split for
				// highlighting.
				for (int loop2 = currentIndex2; loop2 < limit2+currentIndex2 && loop2 < localData.length; loop2++)
					{
							segmentizedData.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(localData[loop2]),
									getSplitPattern()), segmentize(labelProvider.getSecondaryLabel(localData[loop2]),
									getSplitPattern()), localData[loop2]));
					}
				primaryLabels = (SplitString[]) segmentizedData
						.toArray(new SplitString[0]);
			}
				
		} finally
		{

			TypeaheadLogger.get().exiting(this.getClass().getName(), "makeSegments"); //$NON-NLS-1$
		}
	}

	// returns the pixel width of the widest row, taking the service line and
	// the close icon of DPAB entries into account
	protected int findLongestSegmentWidthInPixels(GC gc, SplitString[] segments)
	{
		TypeaheadLogger.get().entering(this.getClass().getName(),
				"findLongestSegmentWidthInPixels"); //$NON-NLS-1$
		try
		{
			
			// Set when any row holds an IPerson with one of the form names above. Room for the
			// close icon is then added at the end.
			boolean isDPABEntry = false;
		
			// one space of padding
			int spaceSize = gc.getCharWidth(SPACE_CHAR);
			// For example, a widest row of 180 pixels, a service label of 150 and a 4-pixel space
			// give 184, plus xPad for 194 when a row uses one of the form names.
			int result = 0;
			if (segments.length != 0)
			{
				result = pixelWidthofSegment(gc, segments[0].pSegments)
						+ pixelWidthofSegment(gc, segments[0].sSegments);
				// DPAB entries need room for the close icon
				Object itemData = segments[0].data;
			
				if (itemData != null 
						&& itemData instanceof IPerson)
				{
					String itemForm = ((IPerson)itemData).getForm();
					
					if((_dpabPersonFormName.equalsIgnoreCase(itemForm) || _dpabGroupFormName.equalsIgnoreCase(itemForm))){
						isDPABEntry = true;
					}
				}

				int len = segments.length;
				// Row 0 seeds the maximum above; the loop compares the remaining rows.
				for (int i = 1; i < len; i++)
				{
					int width = pixelWidthofSegment(gc, segments[i].pSegments)
							+ pixelWidthofSegment(gc, segments[i].sSegments);
					if (width > result)
					{
						result = width;
					}
				
					itemData = segments[i].data;
				
					if (itemData != null 
							&& itemData instanceof IPerson)
					{
						String itemForm = ((IPerson)itemData).getForm();
						
						if((_dpabPersonFormName.equalsIgnoreCase(itemForm) || _dpabGroupFormName.equalsIgnoreCase(itemForm))){
							isDPABEntry = true;
						}
					}			
				}
			}

			// set the length based off the service.
			int servicesLabelLength = 0;

			// The service label needs room for its icon and the expander text, plus a second icon
			// when there are several services. It counts only when the service line is on.
			if (!isEmailSideWindow && (!_typeaheadOptions.isExcludeSearchInDir())
			                 && (getIconImageSize() != null) 
			                 && (searchServices != null)
					         && (serviceExpander != null))
			{
				servicesLabelLength = getIconImageSize().x
						+ gc.textExtent(serviceExpander.getText(wordToHighlight), SWT.DRAW_TRANSPARENT).x;

				// extra room for a second icon when there are several services
				if (searchServices.length > 1)
				{
					servicesLabelLength += getIconImageSize().x;
				}
			}

			// The sum is done in long and cast back on return.
			long imageWidth = -1;
			if (result > servicesLabelLength)
			{
				imageWidth = (long) result + spaceSize;
			} else
			{
				imageWidth = (long) servicesLabelLength + spaceSize;
			}
			
			// makes room for close icon
			if((_typeaheadOptions.isCommonNameOnly() == false)
			 && isEmailSideWindow == false
			 && isDPABEntry){
				// Skipped for common-name-only and email lists, which never draw the close icon.
				imageWidth += xPad;
			}

			return (int) imageWidth;
		} finally
		{
			TypeaheadLogger.get().exiting(this.getClass().getName(), "findLongestSegmentWidthInPixels"); //$NON-NLS-1$
		}

	}

	// find the pixel width for a given segment
	private int pixelWidthofSegment(GC gc, StringSegment[] segments)
	{
		TypeaheadLogger.get().entering(this.getClass().getName(), "pixelWidthofSegment"); //$NON-NLS-1$
		
		try
		{
			int result = 0;
			// Bold and normal text are gathered into two strings and each is measured once with
			// its own font. A row's width is therefore the sum of its normal and bold extents,
			// whatever the order of the parts. Null segments measure 0.
			StringBuffer normalText = new StringBuffer();
			StringBuffer boldText = new StringBuffer();
			if (segments != null)
			{
				int segLen = segments.length;
				StringSegment currentSeg = null;
				for (int i = 0; i < segLen; i++)
				{
					currentSeg = segments[i];
					if (currentSeg.bold)
					{
						boldText.append(currentSeg.text);
					} else
					{
						normalText.append(currentSeg.text);
					}
				}
			}

			// now that we have both buffers filled out for regular and
			// bold text, we find the extent for each and add it up
			if (normalText.length() > 0)
			{
				// The GC keeps the last font set here, so callers that draw text afterwards must
				// set their own font.
				gc.setFont(normalFont);
				result += gc.textExtent(normalText.toString(), SWT.DRAW_TRANSPARENT).x;
			}

			if (boldText.length() > 0)
			{
				gc.setFont(boldFont);
				result += gc.textExtent(boldText.toString(), SWT.DRAW_TRANSPARENT).x;
			}
			return result;
		} finally
		{
			TypeaheadLogger.get().exiting(this.getClass().getName(), "pixelWidthofSegment"); //$NON-NLS-1$
		}
	}

	@Override
	public Image getImage()
	{
		// The image is built on first request. Later calls return the same image until
		// refreshImage or dispose replaces or releases it.
		if (theImage == null)
		{
			refreshImage();
		}
		return theImage;
	}

	// Returns total number of rows that make up the image:
	// all the items in the list, plus a "ServiceExpander" row if searching in
	// directories is supported, plus a row for each search service
	// if the service expander is expanded
	private int getTotalRows()
	{
		// Counts the list rows, plus the service expander row when the service line is on, plus
		// one row per service while the expander is expanded.
		int totalServiceRows = primaryLabels.length;
		if (!_typeaheadOptions.isExcludeSearchInDir() && (searchServices != null)
				&& (searchServices.length > 0))
		{
			totalServiceRows++;

			if ((serviceExpander != null) && (serviceExpander.expanded))
			{
				totalServiceRows += searchServices.length;
			}
		}
		return totalServiceRows;
	}

	// draws the whole list into a new image
	protected Image drawList()
	{
		TypeaheadLogger.get().entering(this.getClass().getName(), "drawList"); //$NON-NLS-1$

		try
		{
			// Rows and sizes must be current before an image of the right size can be made.
			init();

			// nothing to draw for an empty list unless empty lists are drawn
			if (_typeaheadOptions.isDrawEmptyList() || (primaryLabels != null && primaryLabels.length > 0))
			{

			} else
			{
				return null;
			}

			// The caller of drawList stores this image in theImage, and refreshImage and dispose
			// release it.
			Image image = new Image(display, imageWidth, imageHeight);
			// The style passed in the constructor sets the GC's text orientation.
			GC gc = new GC(image, style);
			// drawImage runs init again, which rebuilds the same rows because no scroll position
			// changes in between.
			drawImage(gc);
			gc.dispose();
			
			return image;
		} finally
		{
			TypeaheadLogger.get().exiting(this.getClass().getName(), "drawList"); //$NON-NLS-1$
		}
	}

	@Override
	public Point getImageSize()
	{
		// This rebuilds the rows, so the size matches what the next draw would produce.
		init();
		return new Point(imageWidth, imageHeight);
	}

	// Paint a typeahead image upon provided GC
	@Override
	public void drawImage(GC gc)
	{

		// Rows are rebuilt here too, so drawImage can be called on any GC without a prior
		// drawList.
		init();

		// nothing to draw for an empty list unless empty lists are drawn
		if (_typeaheadOptions.isDrawEmptyList()
				|| (primaryLabels != null && primaryLabels.length > 0))
		{

		} else
		{
			return;
		}

		// draw image border
		gc.setForeground(borderColor);
		
		// draw image border top, left, right, bottom
		gc.drawLine(0, 0, imageWidth - 1, 0);
		// The border is one pixel inside the image edges; the fill below starts just inside it.
		gc.drawLine(0,0, 0, imageHeight - 1);
		gc.drawLine(imageWidth - 1, 0, imageWidth - 1, imageHeight - 1);
		gc.drawLine(0, imageHeight - 1, imageWidth - 1, imageHeight - 1);

		// set inner to have normal color and paint it
		gc.setForeground(textColor);
		gc.setBackground(backgroundColor);
		// The whole interior is cleared to the background before any row is drawn.
		gc.fillRectangle(1, 1,imageWidth-2, imageHeight-2);

		// draw the selected item first
		if (selectionIndex >=0)
		{
			// redrawList first repaints the same row normally and then highlights it, so the
			// highlight sits under the text drawn for that row.
			redrawList(gc, selectionIndex);
		}

		// Set color back to normal before we paint the labels
		gc.setForeground(textColor);

		int numberOfSegments = primaryLabels.length;
        
		// Rows other than the selected one are drawn unhighlighted, which also leaves the close
		// icon off.
		for (int loop1 = 0; loop1 < numberOfSegments; loop1++) {
			// skip drawing selected because we handled it already
			if (loop1 != selectionIndex) {
				drawIconAndName(gc, loop1, icontStyle, true);
			}
		}
		
		// draw the search service option
		if ((!_typeaheadOptions.isExcludeSearchInDir()) && (searchServices != null)
				&& (searchServices.length > 0) && (numberOfSegments > 0)
				&& (!(primaryLabels[0].data instanceof IService)))
		{
			// now paint the service if there are any entries!
			if (primaryLabels.length > 0)
			{
				// The separator is drawn only with at least one row, above the service option row.
				drawSeparator(gc);
			}

			drawSearchServiceOption(gc);
		}
		// scroll areas of the people section
		if (offsetForupScroll != 0) {
			// The strips are painted after the rows so that they cover whatever lies beneath them.
			drawUpScrollIcon(gc, false);
		}
		// A section's show-more strip is hidden once refreshImage(int) has recorded a click on it.
		if ((offsetFordownScroll != 0)&&(peopleShowmoreClicked == 0)) {
			drawDownScrollIcon(gc, false);
		}
		// scroll areas of the subject section
		if (offsetForupScroll2 != 0) {
			drawUpScrollIcon(gc, true);
		}
		if ((offsetFordownScroll2 != 0)&& (subjectShowmoreClicked == 0)) {
			drawDownScrollIcon(gc, true);
		}
	}

	// helper method to draw an icon and the name of a row
	// side effect: name will be drawn as appropriate depending on whether it will be
	// highlighted or not
	protected void drawIconAndName(GC gc, int segIndex, int iconStyle, boolean fUseNoHighlight)
	{
		TypeaheadLogger.get().entering(this.getClass().getName(), "drawIconAndName"); //$NON-NLS-1$
		// A negative index means there is no row to draw.
		if (segIndex < 0)
		{
			return;
		}
		try
		{
			// The secondary icon is drawn at the right edge by drawName; the icon style selects
			// the normal or highlighted variant.
			Image icon = labelProvider.getSecondaryImage(primaryLabels[segIndex].data, style, iconStyle);
			// close icon for DPAB entries
			Image extraIcon = null;
			// The close icon is only drawn on the highlighted row, and never in common-name-only
			// or email lists.
			if(_typeaheadOptions.isCommonNameOnly() == false
					&& isEmailSideWindow == false
				 && fUseNoHighlight == false){
				Object itemData = primaryLabels[segIndex].data;
			
				if (itemData != null 
						&& itemData instanceof IPerson)
				{
					String itemForm = ((IPerson)itemData).getForm();
					
					if((_dpabPersonFormName.equalsIgnoreCase(itemForm) || _dpabGroupFormName.equalsIgnoreCase(itemForm))){
						extraIcon = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Close);
					}
				}
			}
			// The row's top is its index times the row height. The people up strip is added to
			// every row below, and subject rows also get the strips that lie between the two
			// sections.
			int strHeight = blockHeight *  segIndex;
			
			// Header rows start here; ordinary rows are indented further by the icon or live-name
			// width.
			int startX = 2 * xPad + 1;
			
			// rows of the subject section sit below the scroll areas in between
			if (_bDisplayMultiResults && segIndex > remoteDataLength) {
				// For example, with 25-pixel rows, remoteDataLength 3, and a 25-pixel people down
				// strip, row 5 starts at 125 + 25 = 150 before the people up strip is added.
				strHeight += offsetFordownScroll + offsetForupScroll2;
			}
			if (getIconImageSize() != null && !_typeaheadOptions.isExcludeAwarenessIcon())
			{
				// The status image from the label provider is drawn at the left, if any, and is
				// not scaled.
				Image statusImage = labelProvider.getImage(primaryLabels[segIndex].data);
				if (statusImage != null)
				{
					gc.drawImage(statusImage, 0, 0, statusImage.getImageData().width,statusImage.getImageData().height, xPad + 1, 
							strHeight + yOffsetForImage + 1+offsetForupScroll, statusImage.getImageData().width,
							statusImage.getImageData().height);
					
				}
				
				// Without a measured live-name width, ordinary rows are indented by the cached
				// icon width.
				if (livenameImageWidth <= 0)
				{		
					// section header row
					if (primaryLabels[segIndex].data instanceof ServiceQueryResult && 
							(((ServiceQueryResult)primaryLabels[segIndex].data).getResult().equals(Messages.peopleString) || 
									((ServiceQueryResult)primaryLabels[segIndex].data).getResult().equals(Messages.subjectString))){
						
						// Header rows sit 2 pixels lower than ordinary rows, and a separator line
						// is drawn under them near the bottom of the row.
						drawName(gc, startX, strHeight + yOffsetForText + 3 + offsetForupScroll,
										primaryLabels[segIndex], icon, fUseNoHighlight,extraIcon);
						
						// Draw a line under this.
						Color originalForeground = gc.getForeground();
						gc.setForeground(separatorColor);
						// For example, with 25-pixel rows, text offset 2 and no up strip, header
						// row 0 gets its line at y 25.
						int tmp = strHeight + yOffsetForText +
																offsetForupScroll + blockHeight-2;
						gc.drawLine(startX, tmp , imageWidth - startX, tmp);
						gc.setForeground(originalForeground);
					}else{
						// Ordinary row text starts after the icon width.
						drawName(gc, startX + getIconImageSize().x, strHeight + yOffsetForText + 1 + offsetForupScroll,
								primaryLabels[segIndex], icon, fUseNoHighlight,extraIcon);
					}
				} else
				{
					if (primaryLabels[segIndex].data instanceof ServiceQueryResult && 
							(((ServiceQueryResult)primaryLabels[segIndex].data).getResult().equals(Messages.peopleString)|| 
									((ServiceQueryResult)primaryLabels[segIndex].data).getResult().equals(Messages.subjectString))){
						drawName(gc, startX , strHeight + yOffsetForText + 3 + offsetForupScroll,
								primaryLabels[segIndex], icon, fUseNoHighlight,extraIcon);
						Color originalForeground = gc.getForeground();
						gc.setForeground(separatorColor);
						int tmp = strHeight + yOffsetForText +
																offsetForupScroll + blockHeight-2;
						gc.drawLine(startX, tmp , imageWidth - startX, tmp);
						gc.setForeground(originalForeground);
					}else{
						// On macOS the shared width is capped at 17. Because the field is static,
						// later init calls and other instances see the capped value too.
						if (Platform.getOS().equalsIgnoreCase("macosx")){
							if (livenameImageWidth > 17){
								livenameImageWidth =17;
								drawName(gc, startX + livenameImageWidth, strHeight + yOffsetForText + 1 + offsetForupScroll,
										primaryLabels[segIndex], icon, fUseNoHighlight,extraIcon);
							}else{
								drawName(gc, startX + livenameImageWidth, strHeight + yOffsetForText + 1 + 
		                        		offsetForupScroll, 
		                        		primaryLabels[segIndex], icon, fUseNoHighlight,extraIcon);
							}
						}else{
							drawName(gc, startX + livenameImageWidth, strHeight + yOffsetForText + 1 + 
		                    		offsetForupScroll, 
								   primaryLabels[segIndex], icon, fUseNoHighlight,extraIcon);
						}
					}
				}
			}else
			{
				
				// Without an awareness icon the text starts at the left padding and uses yPad
				// instead of the centering offset.
				drawName(gc, xPad + 1, strHeight + yPad + 1
						+ offsetForupScroll, primaryLabels[segIndex],
								icon, fUseNoHighlight,extraIcon);
			}
		} finally
		{
			TypeaheadLogger.get().exiting(this.getClass().getName(), "drawIconAndName"); //$NON-NLS-1$
		}
	}

	// helper method to draw the primary and secondary text of a row and its icons
	protected void drawName(GC gc, int startX, int strHeight, SplitString theString, Image icon,
			boolean fUseNoHighlight, Image extraIcon)
	{
		TypeaheadLogger.get().entering(this.getClass().getName(), "drawName"); //$NON-NLS-1$

		try
		{
			// Bold parts keep the GC's current foreground, so they follow the normal or
			// highlighted text color chosen by the caller.
			TextStyle boldStyle = new TextStyle(boldFont, gc.getForeground(), null);
			TextStyle normalStyle = null;
			if (fUseNoHighlight && _typeaheadOptions != null
					&& _typeaheadOptions.isCommonNameOnly())
			{
				// In common-name-only lists, unhighlighted rows draw their normal parts in gray;
				// highlighted rows keep the GC color.
				normalStyle = new TextStyle(normalFont, lightGrayColor, null);
			} else
			{
				normalStyle = new TextStyle(normalFont, gc.getForeground(), null);
			}

			// TextLayout allows bold and normal runs in one string. It is disposed right after
			// drawing.
			TextLayout layout = new TextLayout(display);
			layout.setOrientation(style);

			int startOffsetAdd = 0;
			int currentStart = 0;
			
			// initialize with primary labels for text
			StringBuffer combinedBuffer = new StringBuffer();
			if ((theString != null) && (theString.pSegments != null))
			{
				int lengthPrim = theString.pSegments.length;
				for (int i = 0; i < lengthPrim; i++)
				{
					combinedBuffer.append(theString.pSegments[i].text);
				}
			}
			StringBuffer justEmailBuffer = new StringBuffer(combinedBuffer.toString());
			
			// find out whether we need to truncate since the string for a segment is too long
			String truncatedString = null;
			// If the full primary text is too wide, characters are added one by one until the text
			// no longer fits. The last 6 characters added are then dropped and "..." is appended.
			// For example, if the overflow is first reached at 40 characters, the text becomes the
			// first 34 characters plus "...".
			if (isResultTextTruncated(justEmailBuffer.toString()))
			{
				// Grab prefix of field, truncate, and add "..."
				StringBuffer addStrName = new StringBuffer();

				int line = 0;
				while ((!isResultTextTruncated(addStrName.toString()))
						&& (line < justEmailBuffer.length()))
				{
					addStrName.append(justEmailBuffer.charAt(line++));
				}
				addStrName = new StringBuffer(addStrName.substring(0, line - 6) + "..."); //$NON-NLS-1$
				truncatedString = addStrName.toString();
			}

			if (truncatedString != null)
			{
				layout.setText(truncatedString);
			} else
			{
				layout.setText(combinedBuffer.toString());
			}

			// set up bold/normal text now
			if ((theString != null) && (theString.pSegments != null))
			{
				// Styles are applied by running offsets over the original segment lengths, so bold
				// runs line up with the matched parts of the primary text.
				int pSegLen = theString.pSegments.length;
				for (int i = 0; i < pSegLen; i++)
				{
					int len = theString.pSegments[i].text.length();
					if (theString.pSegments[i].bold)
					{
						layout.setStyle(boldStyle, currentStart, currentStart + len);

					} else
					{
						layout.setStyle(normalStyle, currentStart, currentStart + len);
					}
					currentStart = currentStart + len;
				}
			}

			// draw primary label
			layout.draw(gc, startX, strHeight);
			// The secondary text starts after the drawn primary width plus one space.
			startOffsetAdd = layout.getBounds().width;
			layout.dispose();

			// Draw secondary segments here
			int startString = startOffsetAdd + startX + gc.textExtent(" ", SWT.DRAW_TRANSPARENT).x; //$NON-NLS-1$

			// Left empty when secondary text is not drawn, so the checks below see no secondary
			// text.
			combinedBuffer = new StringBuffer();

			if (drawAllSegments)
			{
				// don't need to do everything unless handle secondary segments
				layout = new TextLayout(display);
				layout.setOrientation(style);
				if ((theString != null) && (theString.sSegments != null))
				{
					int lengthPrim = theString.sSegments.length;
					for (int i = 0; i < lengthPrim; i++)
					{
						combinedBuffer.append(theString.sSegments[i].text);
					}
				}
			}

			StringBuffer justEmailBufferSec = new StringBuffer(combinedBuffer.toString());

			// Combined length of the primary and secondary text, used only for the 51-character
			// check below.
			String palabra = justEmailBuffer.toString() + justEmailBufferSec.toString();

			if (drawAllSegments)
			{
				String parentheses = ""; //$NON-NLS-1$
				// The last character of the secondary text is dropped here. A ")" is drawn in its
				// place after the text unless the text is cut.
				if (combinedBuffer.toString().length() > 1)
				{
					parentheses = combinedBuffer.toString().substring(0,
							combinedBuffer.toString().length() - 1);
				}

				boolean fParentheses = false;
				// find out if we need to truncate since it is too long
				if (parentheses.length() > 4 && palabra.length() > 51)
				{
					// Secondary characters are appended to the primary text until the whole row is
					// too wide. line counts the characters taken.
					fParentheses = true;

					StringBuffer addStrName = new StringBuffer();
					addStrName.append(justEmailBuffer);
					int line = 0;
					while ((!isResultTextTruncated(addStrName.toString()))
							&& (line < justEmailBufferSec.length()))
					{
						addStrName.append(justEmailBufferSec.charAt(line++));
					}
					// For example, if 20 secondary characters are taken before the row overflows,
					// the first 12 are kept, then "...".
					if (line > 8)
					{
						parentheses = parentheses.substring(0, line - 8);
					} else
					{
						parentheses = parentheses.substring(0, line);
					}

					parentheses += "..."; //$NON-NLS-1$
				}

				// draw the secondary text
				layout.setText(parentheses);

				int currentStartSec = 0;

				if ((theString != null) && (theString.sSegments != null))
				{
					int sSegLen = theString.sSegments.length;
					for (int i = 0; i < sSegLen; i++)
					{
						int len = theString.sSegments[i].text.length();
						if (theString.sSegments[i].bold)
						{
							layout.setStyle(boldStyle, currentStartSec, currentStartSec + len);
						} else
						{
							layout.setStyle(normalStyle, currentStartSec, currentStartSec + len);

						}
						currentStartSec = currentStartSec + len;
					}
				}

				// The secondary layout is drawn on the same baseline as the primary text, and its
				// width moves the ")" along.
				layout.draw(gc, startString, strHeight);
				startString = startString + layout.getBounds().width;

				layout.dispose();

				// only print out paranthesis if something to add there
				if (parentheses != "" && fParentheses == false) //$NON-NLS-1$
				{
					// draw the ")" at the end
					layout = new TextLayout(display);
					layout.setOrientation(style);
					layout.setText(")"); //$NON-NLS-1$
					layout.draw(gc, startString, strHeight);
					layout.dispose();
				}

				// draw the secondary icon
				if (icon != null)
				{
					// The secondary icon and the close icon share the column 15 pixels from the
					// right edge. The close icon is drawn second and 2 pixels higher, so it covers
					// the secondary icon.
					gc.drawImage(icon, this.imageWidth - 15,
							strHeight + 4);					
				}
				
				// now draw previously calculated close icon 
				if(extraIcon != null){
					gc.drawImage(extraIcon, this.imageWidth - 15, 
							strHeight + 2);	
				}
			} else
			{
				// common-name-only lists still show the secondary icon
				if (_typeaheadOptions.isCommonNameOnly() && (icon != null))
				{
					// Common-name-only lists keep the icon but no secondary text.
					gc.drawImage(icon, this.imageWidth - 15,
							strHeight + 4);
				}
				layout.dispose();
			}
		} finally
		{
			TypeaheadLogger.get().exiting(this.getClass().getName(), "drawName"); //$NON-NLS-1$
		}
	}
	
	// helper to draw the up scroll area with its arrow icon
	private void drawUpScrollIcon(GC gc, boolean hasOffset){
		// With false, this paints the people up strip at the top of the list. With true and the
		// two-section layout, it paints the subject up strip below the people header, the people
		// rows and both people strips.
		int strHeight =0;

		Color originalForeground = gc.getForeground();
								
		gc.setForeground(separatorColor);
		
		if(hasOffset == true && _bDisplayMultiResults == true){
		
			// For example, with both people strips at 25, remoteDataLength 8 and 25-pixel rows,
			// the subject up strip starts at 50 + 225 = 275.
			strHeight += offsetFordownScroll + offsetForupScroll;
			strHeight += (remoteDataLength +1)*blockHeight;
			
			// top lines
			gc.drawLine(1, strHeight, imageWidth - 1,
							strHeight);
			gc.drawLine(1, offsetForupScroll2+ strHeight, imageWidth - 1, 
							offsetForupScroll2+ strHeight);
						
			gc.setForeground(originalForeground);
			
			gc.setBackground(backgoundUpDownRectColor);
			
			// fills rectangle
			gc.fillRectangle(1, strHeight + 1, imageWidth - 2, 
						offsetForupScroll2  - 1);
			
			
			Image extraIcon = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Up);
			if(extraIcon != null){
				// The arrow is placed near the horizontal center, 4 pixels left of the middle.
				gc.drawImage(extraIcon, this.imageWidth/2-4,strHeight);	
			}
		}else{
			// The lines mark the strip's top and bottom; the fill between them leaves the lines
			// visible.
			gc.drawLine(1, strHeight, imageWidth - 1,
					strHeight);
			gc.drawLine(1, offsetForupScroll+ strHeight, imageWidth - 1, 
					offsetForupScroll+ strHeight);
					
			gc.setForeground(originalForeground);
	
			gc.setBackground(backgoundUpDownRectColor);
	
			gc.fillRectangle(1, strHeight + 1, imageWidth - 2, 
					offsetForupScroll  - 1);
	
			// drawing the up arrow
			Image extraIcon = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Up);
			if(extraIcon != null){
				gc.drawImage(extraIcon,this.imageWidth/2-4,  strHeight);	
			}
				
		}
		
	}
	
	// helper to draw the "show more" area
	private void drawDownScrollIcon(GC gc, boolean hasOffset){
		
		// The people show-more strip starts 3 pixels below the people header and rows, after the
		// people up strip. With true, the remaining rows and the strips in between are added, so
		// the subject strip starts below the last subject row. These formulas match
		// isDownScrollActive.
		int strHeight = ((_bDisplayMultiResults)?remoteDataLength+1:primaryLabels.length)*blockHeight + 2 + 1 +offsetForupScroll;
		
		if(hasOffset == true && _bDisplayMultiResults ==true){
			strHeight += (primaryLabels.length)*blockHeight -(remoteDataLength+1)*blockHeight + offsetForupScroll2 + offsetFordownScroll;	
		}

		Color originalForeground = gc.getForeground();
				
		gc.setForeground(separatorColor);
		
		if(hasOffset == true && _bDisplayMultiResults ==true){
			// The separator marks the bottom edge of the strip.
			gc.drawLine(1, strHeight + offsetFordownScroll2, imageWidth 
					- 1, strHeight+ offsetFordownScroll2);
		}else{
			gc.drawLine(1, strHeight + offsetFordownScroll, imageWidth 
					- 1, strHeight+ offsetFordownScroll);
		}
		
		gc.setForeground(originalForeground);
		
		gc.setBackground(showMoreBackgroundColor);
		
		if(hasOffset == true && _bDisplayMultiResults ==true){
			gc.fillRectangle(1, strHeight + 1,
					imageWidth - 2, offsetFordownScroll2 - 1);			
		}else{
			gc.fillRectangle(1, strHeight + 1,
					imageWidth - 2, offsetFordownScroll - 1);
		}
		// now draw the "show more" text
			
		gc.setForeground(showMoreColor);
		
		gc.setFont(boldFont);
	
		// The "show more" text is right-aligned with xPad to spare, at the strip's top.
		int length = gc.stringExtent(Messages.showMoreString).x;
		
		if(hasOffset == true && _bDisplayMultiResults ==true){
			gc.drawText(Messages.showMoreString, imageWidth - length - xPad,
					strHeight);
		}else{
			gc.drawText(Messages.showMoreString, imageWidth - length - xPad,
					strHeight);
		}
			
		// now reset font
		gc.setFont(normalFont);
		gc.setForeground(separatorColor);
	}

	// helper method that draws the "search service option" row
	private void drawSearchServiceOption(GC gc)
	{
		// The service option row lies below every list row and every scroll strip, after the
		// separator gap.
		if ((_typeaheadOptions.isExcludeSearchInDir()) || (searchServices == null)
				|| (serviceExpander == null))
		{
			return;
		}
			

		TypeaheadLogger.get().entering(this.getClass().getName(), "drawSearchServiceOption"); //$NON-NLS-1$
		try
		{
			if (getIconImageSize() != null)
			{
				if (searchServices.length > 1)
				{
					Image searchServiceImage = labelProvider.getSecondaryImage(searchServices, style, icontStyle);

					if (searchServiceImage != null)
					{
						// The multi-service image goes in the right-hand icon column; when the
						// label provider has none, the expand image is drawn at the left instead.
						gc.drawImage(searchServiceImage, this.imageWidth - 15, primaryLabels.length
								 * blockHeight + getSeparatorHeight() + 
								   5 + offsetForupScroll + offsetFordownScroll);
					} 
					else
					{	
						gc
								.drawImage(
										ImageCache
												.getImage(Messages.typeaheadQueryListImageGenerator_TreeExpandImg),
										0, 0, getIconImageSize().x, getIconImageSize().y,
										xPad + 1,
										(primaryLabels.length * blockHeight) + yOffsetForImage
												+ getSeparatorHeight() + 1, 
											getIconImageSize().x, getIconImageSize().y);
					}
				}
				// now draw the search icon
				
				gc.drawImage(ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_SearchImg),
					0, 0, getIconImageSize().x, getIconImageSize().y, xPad + getIconImageSize().x
							+ 1, 
							(primaryLabels.length * blockHeight) + yOffsetForImage
							+ getSeparatorHeight() + 1 
							+ offsetForupScroll + offsetFordownScroll + offsetForupScroll2 + offsetFordownScroll2
							,
							getIconImageSize().x, getIconImageSize().y);
			}

			// now draw the text
			gc.setFont(normalFont);
			
			// The text starts after two icon widths, leaving room for the expand and search icons.
			gc.drawText(serviceExpander.getText(wordToHighlight), xPad + (getIconImageSize().x * 2)
					+ 1, primaryLabels.length * blockHeight + 
					  getSeparatorHeight() + 1 + 
					   offsetForupScroll + offsetFordownScroll + offsetForupScroll2 + offsetFordownScroll2, SWT.DRAW_TRANSPARENT);
		} finally
		{
			TypeaheadLogger
					.get().exiting(this.getClass().getName(), "drawSearchServiceOption"); //$NON-NLS-1$
		}
	}

	// helper to draw the separator line above the search service option
	private void drawSeparator(GC gc)
	{
		TypeaheadLogger.get().entering(this.getClass().getName(), "drawSeparator"); //$NON-NLS-1$
		try
		{
			Color prevColor = gc.getForeground();
			gc.setForeground(separatorColor);
			
			// The line sits 3 pixels below the last row and all strips, inset 3 pixels on each
			// side.
			gc.drawLine(3, primaryLabels.length * blockHeight
					+ 2 + 1
					+ offsetForupScroll + offsetFordownScroll+ offsetForupScroll2+offsetFordownScroll2, 
						imageWidth - 3, 
							primaryLabels.length * blockHeight
							+ 2 + 1
							+ offsetForupScroll + offsetFordownScroll+ offsetForupScroll2+offsetFordownScroll2);
			gc.setForeground(prevColor);
		} finally
		{
			TypeaheadLogger.get().exiting(this.getClass().getName(), "drawSeparator"); //$NON-NLS-1$
		}
	}

	// selection index starts at 0. Sets selection index to be a particular value. The list
	// is redrawn to show the selection.
	@Override
	public void setSelection(int newSelIndex)
	{
		// Only indexes from 1 up to the row count minus 1 are accepted, so 0 and negative values
		// are ignored. Before the first image exists the index is only stored; after that, the
		// image is repainted in place.
		if (newSelIndex > 0 && newSelIndex < getListLength())
		{
			if (theImage == null)
			{
				this.selectionIndex = newSelIndex;
			} else
			{
				redrawList(null, newSelIndex);
			}
		}
	}

	/**
	 * Draws a service name in its row below the list. The extra 1 in the row index skips the
	 * expander row. Nothing is drawn for indexes beyond the service array.
	 */
	private void drawServiceIconAndName(GC gc, int segmentNumber)
	{
		if (_typeaheadOptions.isExcludeSearchInDir() || (searchServices == null))
		{
			return;
		}

		TypeaheadLogger.get().entering(this.getClass().getName(), "drawServiceIconAndName"); //$NON-NLS-1$
		try
		{

			gc.setFont(normalFont);

			if (segmentNumber < searchServices.length)
			{
				ITypeaheadService theService = (ITypeaheadService) searchServices[segmentNumber];

				if (getIconImageSize() != null)
				{
					// the service image is looked up but not drawn
					getSearchServiceLabelProvider().getImage(searchServices[segmentNumber]);
					
					gc.drawText(theService.getServiceName(), 2 * xPad + getIconImageSize().x
							+ 1, (primaryLabels.length + segmentNumber + 1)
							* blockHeight + getSeparatorHeight() + 1, SWT.DRAW_TRANSPARENT);
				} else
				{
					gc.drawText(theService.getServiceName(), xPad + 1,
							(primaryLabels.length + segmentNumber + 1) * blockHeight
									+ getSeparatorHeight() + 1, SWT.DRAW_TRANSPARENT);
				}
			}
		} finally
		{
			TypeaheadLogger.get().exiting(this.getClass().getName(), "drawServiceIconAndName"); //$NON-NLS-1$
		}
	}

	// repaints the previously selected row normally and highlights the row at newSelIndex
	protected void redrawList(GC gc, int newSelIndex)
	{
		TypeaheadLogger.get().entering(this.getClass().getName(), "redrawList"); //$NON-NLS-1$

		try
		{
			// With no people rows, row 0 is the subject header. A stored selection of 0 is moved
			// to 1 before the old row is repainted; the new index still replaces it below.
			if (_bDisplayMultiResults 
					&& (remoteDataLength == 0)
				 && (localData.length > 0)
				 && (this.selectionIndex == 0))
			{
				this.selectionIndex++;
			}
			
			// The old index is kept for the branch that repaints the service option row.
			int prevIndexSelection = this.selectionIndex;
			
			boolean gcCreated = false;

			// With no GC given, this draws on theImage, which must already exist. The GC made here
			// is disposed at the end; a GC passed in is left to its owner.
			if (gc == null)
			{
				gc = new GC(theImage, style);
				gcCreated = true;
			}

			// The previous selection is repainted unhighlighted first, using the same row
			// positions as drawIconAndName.
			if (selectionIndex != -1)
			{	
				// if less than exists, re-draw, otherwise its one of the service
				// segments
				gc.setBackground(backgroundColor);
				gc.setForeground(textColor);
				if (selectionIndex < primaryLabels.length)
				{	
					
					// item of the subject section
					if(_bDisplayMultiResults 
							&& selectionIndex >= remoteDataLength+1){
						// Subject rows, including the subject header, sit below the strips that
						// lie between the sections.
						gc.fillRectangle(1 , 
						selectionIndex * blockHeight + 1+offsetForupScroll+offsetForupScroll2+offsetFordownScroll,
								imageWidth - 2,
								blockHeight);
						drawIconAndName(gc, selectionIndex, icontStyle, true);	
					}else{
						gc.fillRectangle(1 , 
						selectionIndex * blockHeight + 1+offsetForupScroll,
								imageWidth - 2,
								blockHeight);
						drawIconAndName(gc, selectionIndex, icontStyle, true);
					}
					
				} else if (selectionIndex == primaryLabels.length)
				{
					// Row index equal to the row count is the service option row, shifted by the
					// separator and all strips.
					gc.fillRectangle(1 ,
							selectionIndex * blockHeight + 1 + 
									getSeparatorHeight()+offsetForupScroll+offsetFordownScroll+offsetForupScroll2+offsetFordownScroll2,
							imageWidth - 2, blockHeight);
					drawSearchServiceOption(gc);
				} else if (selectionIndex < this.getTotalRows())
				{
					gc.fillRectangle(1 ,
							selectionIndex * blockHeight + 1 + 
							getSeparatorHeight()+offsetForupScroll+offsetFordownScroll,
							imageWidth - 2, blockHeight);

					drawServiceIconAndName(gc, selectionIndex - primaryLabels.length - 1);
				}
			}

			// only paint rectangle for label being selected
			selectionIndex = newSelIndex;

			// For each highlight below, the gradient is covered by the solid fill that follows it,
			// so the row ends up in highlightFromColor with text in highlightedTextColor.
			gc.setForeground(highlightedTextColor);
			gc.setBackground(highlightFromColor);
			// The subject header row is never highlighted. With no people rows, subjectIndex keeps
			// its earlier value, 0 on a new instance, which is then also the subject header's row.
			if ((selectionIndex < primaryLabels.length) && 
					( selectionIndex != subjectIndex)) // draw highlight using first color
			{	
				// selected item is the divider
						
				if(_bDisplayMultiResults &&
						selectionIndex == remoteDataLength+1){
						
					// Reached when row remoteDataLength + 1 is not the subject header, as with no
					// people rows, where it is the first subject row. If the previous selection
					// lay further down and was the service option row, that row is painted
					// instead.
					if(_bDisplayMultiResults && prevIndexSelection > remoteDataLength+1){
						if(prevIndexSelection == primaryLabels.length){

							gc.fillGradientRectangle(1 , 
							prevIndexSelection * blockHeight + 1 + 
									getSeparatorHeight()+offsetForupScroll +offsetForupScroll2
									+offsetFordownScroll+offsetFordownScroll2,
									imageWidth - 2,
									blockHeight, true);
							gc.fillRectangle(1 , 
									prevIndexSelection * blockHeight + 1 + 
									getSeparatorHeight()+offsetForupScroll +offsetForupScroll2+offsetFordownScroll+offsetFordownScroll2,
									imageWidth - 2,
									blockHeight);
									drawSearchServiceOption(gc);																
						}else{
						
							gc.fillGradientRectangle(1 , 
							selectionIndex * blockHeight + 1+offsetForupScroll+
																	offsetForupScroll2+offsetFordownScroll,
							imageWidth - 2 ,
							blockHeight, true);
							gc.fillRectangle(1 , 
									selectionIndex * blockHeight + 1+offsetForupScroll+offsetForupScroll2+offsetFordownScroll,
									imageWidth - 2,
									blockHeight);
							drawIconAndName(gc, selectionIndex, highlightedIcontStyle, false);
						}			
					}else{
											
						gc.fillGradientRectangle(1 , 
						selectionIndex * blockHeight + 1+offsetForupScroll,
						imageWidth - 2 ,
						blockHeight, true);

						gc.fillRectangle(1 , 
								selectionIndex * blockHeight + 1+offsetForupScroll,
								imageWidth - 2,
								blockHeight);						
						drawIconAndName(gc, selectionIndex, highlightedIcontStyle, false);
					}	
				}else if(_bDisplayMultiResults && selectionIndex > remoteDataLength+1){
					
					// Subject rows are highlighted below the strips between the sections.
					gc.fillGradientRectangle(1 , 
							selectionIndex * blockHeight + 1+offsetForupScroll+
																	offsetForupScroll2+offsetFordownScroll,
							imageWidth - 2 ,
							blockHeight, true);
							gc.fillRectangle(1 , 
									selectionIndex * blockHeight + 1+offsetForupScroll+offsetForupScroll2+offsetFordownScroll,
									imageWidth - 2,
									blockHeight);
							drawIconAndName(gc, selectionIndex, highlightedIcontStyle, false);
				}else{
					
					// People rows and the people header are shifted only by the people up strip.
					gc.fillGradientRectangle(1 , 
						selectionIndex * blockHeight + 1+offsetForupScroll,
						imageWidth - 2 ,
						blockHeight, true);
						gc.fillRectangle(1 , 
								selectionIndex * blockHeight + 1+offsetForupScroll,
								imageWidth - 2,
								blockHeight);
						drawIconAndName(gc, selectionIndex, highlightedIcontStyle, false);
				}				
			} else if (selectionIndex == primaryLabels.length)
			{
					// The service option row is highlighted and its icons and text are redrawn
					// over the fill.
					gc.fillGradientRectangle(1 , 
						selectionIndex * blockHeight + 1 + getSeparatorHeight()
						+offsetForupScroll+offsetFordownScroll+offsetForupScroll2+offsetFordownScroll2 ,
						imageWidth - 2, 
						blockHeight, true);
						gc.fillRectangle(1 , 
							selectionIndex * blockHeight + 1 + getSeparatorHeight()
							+offsetForupScroll+offsetFordownScroll+offsetForupScroll2+offsetFordownScroll2 ,
							imageWidth - 2, 
							blockHeight);
						drawSearchServiceOption(gc);						
				
			} else if (selectionIndex < this.getTotalRows()
					&& selectionIndex != subjectIndex)
			{	
				// Service rows get only the gradient and are redrawn in the normal text color.
				gc.fillGradientRectangle(1 ,
						selectionIndex * blockHeight + 1 + getSeparatorHeight()
						+ offsetForupScroll + offsetFordownScroll,
						imageWidth - 2 ,
						blockHeight, true);
				
				gc.setForeground(textColor);
				drawServiceIconAndName(gc, selectionIndex - primaryLabels.length - 1);
			}
		
			// Only a GC created above is disposed here.
			if (gcCreated)
			{
				gc.dispose();
			}

		} finally
		{

			TypeaheadLogger.get().exiting(this.getClass().getName(), "redrawList"); //$NON-NLS-1$
		}
	}

	/**
	 * Splits a label into alternating normal and bold segments, bolding each match of the pattern.
	 * For example, "Mary Jo Jones" with \bjo gives "Mary " normal, "Jo" bold, " " normal, "Jo"
	 * bold and "nes" normal. A null label gives an empty array.
	 */
	protected static StringSegment[] segmentize(String wholething, Pattern lookFor)
	{
		// used to build segmentized swt object

		StringSegment[] result = new StringSegment[0];
		if (wholething != null)
		{
			List segmentizedData = new LinkedList();

			Matcher processForMatches = lookFor.matcher(wholething);
			int lastEnd = 0;
			// Text between the previous match and this one becomes a normal segment; the match
			// itself becomes bold.
			while (processForMatches.find())
			{
				// text did not match. Make regular
				if (processForMatches.start() > lastEnd)
				{
					segmentizedData.add(new StringSegment(wholething.substring(lastEnd,
							processForMatches.start()), false));
				}
				// text matches. Make bold
				segmentizedData
						.add(new StringSegment(wholething.substring(processForMatches.start(),
								processForMatches.end()), true));
				lastEnd = processForMatches.end();
			}
			// now finish up
			if (lastEnd < wholething.length())
			{
				// Any text after the last match becomes a final normal segment.
				segmentizedData.add(new StringSegment(wholething.substring(lastEnd, wholething
						.length()), false));
			}
			result = (StringSegment[]) segmentizedData.toArray(new StringSegment[0]);
		}
		return result;
	}

	/**
	 * Turns a whole label into one bold segment. A null label gives an empty array.
	 */
	private static StringSegment[] segmentizeLabel(String wholething, Pattern lookFor)
	{
		// the whole label is one bold segment

		StringSegment[] result = new StringSegment[0];
		if (wholething != null)
		{
			List segmentizedData = new LinkedList();
			segmentizedData.add(new StringSegment(wholething.substring(0, wholething.length()),
					true));
			result = (StringSegment[]) segmentizedData.toArray(new StringSegment[0]);
		}
		return result;
	}


	// Takes the label data to be segmented and does whole thing normal or bold
	protected static StringSegment[] segmentize(String wholething, boolean fBold)
	{
		StringSegment[] result = new StringSegment[0];
		List segmentizedData = new LinkedList();
		// Unlike the pattern version, this has no null check, so a null label becomes one segment
		// with null text.
		segmentizedData.add(new StringSegment(wholething, fBold));
		result = (StringSegment[]) segmentizedData.toArray(new StringSegment[0]);

		return result;
	}

	/**
	 * Returns the data behind the selected row, or null when the index is negative or beyond the
	 * rows. Header rows return their header object, which is a ServiceQueryResult in the
	 * two-section layout and a String in the single-list layout.
	 */
	@Override
	public Object getCurrentlySelectedItem()
	{
		Object result = null;
		if (selectionIndex < getListLength() && selectionIndex >= 0)
		{
			if (selectionIndex < (primaryLabels.length))
			{
				result = primaryLabels[selectionIndex].data;
			} else if (selectionIndex == (primaryLabels.length))
			{
				result = this.serviceExpander;
			} else
			{
				int serviceIndex = selectionIndex - 1 - primaryLabels.length;
				result = searchServices[serviceIndex];
			}
		}

		return result;
	}

	@Override
	public int getNumberofMatches()
	{
		// This counts every result passed in, not only the rows currently shown.
		return data.length;
	}

	// Returns: number of selectable items in the list,
	// think of this return value as the corresponding max bound for the selection index
	@Override
	public int getListLength()
	{
		int length = 0;
		
		if (_bDisplayMultiResults)
		{
			length = primaryLabels.length;
		} else
		{
			length = primaryLabels.length;
		}
		return length;
	}

	// height of the separator above the search service row, if that row is shown
	@Override
	public int getSeparatorHeight()
	{
		// The separator gap exists only while the service line is on and there is at least one
		// row.
		return (!_typeaheadOptions.isExcludeSearchInDir() && primaryLabels.length>0)
			? separatorHeight: 0;
	}
	
	protected Pattern getSplitPattern()
	{
		return splitPattern;
	}
	
	/**
	 * Only the flag changes. getTotalRows and the service rows reflect it at the next draw.
	 */
	public void setExpanded(boolean expanded)
	{
		if (this.serviceExpander != null)
			serviceExpander.expanded = expanded;
	}

	/**
	 * Replacement fonts are used for measuring and drawing from the next init on. dispose does not
	 * release them.
	 */
	public void setNormalFont(Font newFont)
	{
		this.normalFont = newFont;
	}

	public void setBoldFont(Font newFont)
	{
		this.boldFont = newFont;
	}

	/**
	 * dispose releases whatever Color these setters last stored, including colors passed in here.
	 * The Color replaced is not released by the setter.
	 */
	public void setBackGroundColor(Color newColor)
	{
		this.backgroundColor = newColor;
	}

	public void setHighlightFromColor(Color newColor)
	{
		this.highlightFromColor = newColor;
	}

	public void setHighlightToColor(Color newColor)
	{
		this.highlightToColor = newColor;
	}

	public void setSeparatorColor(Color newColor)
	{
		this.separatorColor = newColor;
	}

	public void setTextColor(Color newColor)
	{
		this.textColor = newColor;
	}

	/**
	 * Stores the index as given, with no range check and no repaint, unlike setSelection(int).
	 */
	@Override
	public void setSelectedIndex(int selectedIndex)
	{
		this.selectionIndex = selectedIndex;
	}

	/**
	 * Releases the image and the colors this object holds. Fonts are not released, and each color
	 * is checked for null and earlier disposal first.
	 */
	@Override
	public void dispose()
	{
		TypeaheadLogger.get().entering(this.getClass().getName(), "dispose"); //$NON-NLS-1$
		try
		{
			if (theImage != null && !theImage.isDisposed())
			{
				theImage.dispose();
			}

			// release the colors
			if ((lightGrayColor != null) && (!lightGrayColor.isDisposed()))
			{
				lightGrayColor.dispose();
			}
			if ((backgroundColor != null) && (!backgroundColor.isDisposed()))
			{
				backgroundColor.dispose();
			}
			if ((highlightFromColor != null) && (!highlightFromColor.isDisposed()))
			{
				highlightFromColor.dispose();
			}
			if ((highlightToColor != null) && (!highlightToColor.isDisposed()))
			{
				highlightToColor.dispose();
			}
			if ((separatorColor != null) && (!separatorColor.isDisposed()))
			{
				separatorColor.dispose();
			}
			if ((backgoundUpDownRectColor != null) && (!backgoundUpDownRectColor.isDisposed()))
			{
				backgoundUpDownRectColor.dispose();
			}
			if ((borderColor != null) && (!borderColor.isDisposed()))
			{
				borderColor.dispose();
			}
			if ((textColor != null) && (!textColor.isDisposed()))
			{
				textColor.dispose();
			}

		} finally
		{
			TypeaheadLogger.get().exiting(this.getClass().getName(), "dispose"); //$NON-NLS-1$
		}

	}

	/**
	 * Records which section's show-more was clicked (1 people, 2 subject) before redrawing, so
	 * that its strip is no longer drawn. The previous image is disposed first, so callers must not
	 * keep using it.
	 */
	public void refreshImage(int currentlyScrollWnd) {
		if(theImage != null && !theImage.isDisposed())
		{
			theImage.dispose();
		}
		if (currentlyScrollWnd == 1) {
			peopleShowmoreClicked = currentlyScrollWnd;
		} else if (currentlyScrollWnd == 2) {
			subjectShowmoreClicked = currentlyScrollWnd;
		}
		theImage = drawList();
	}

	/**
	 * Disposes the previous image and builds a new one from the current state. drawList can return
	 * null for an empty list.
	 */
	@Override
	public void refreshImage()
	{
		if (theImage != null && !theImage.isDisposed())
		{
			theImage.dispose();
		}
		
		theImage = drawList();
	}

	/**
	 * Returns the width from the last init, which is 0 before any init.
	 */
	@Override
	public int getImageWidth()
	{
		return this.imageWidth;
	}

	/**
	 * Listeners are not stored, so no selection events are sent.
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener)
	{

	}

	public ISelection getSelection()
	{
		return selection;
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener)
	{

	}

	/**
	 * Only stores the selection; no row index changes and nothing is repainted.
	 */
	@Override
	public void setSelection(ISelection selection)
	{
		this.selection = selection;
	}

	// returns an array of items that contains the objects of maximum size that can be
	// be shown in a list
	public Object[] getTopMatches()
	{
		// Returns the first min(data.length, maxSize) entries of data in their original order,
		// ignoring scroll positions and sections. For example, 12 results with maxSize 8 give the
		// first 8.
		int itemsInList = 0;
		if (data.length <= this.maxSize)
		{
			itemsInList = data.length;
		} else
		{
			itemsInList = this.maxSize;
		}

		Object[] result = new Object[itemsInList];

		for (int i = 0; i < itemsInList; i++)
		{
			result[i] = data[i];
		}
		return result;
	}

	// maps a mouse position to a row index, skipping the scroll areas
	@Override
	public int getSelectedIndex(int mousex, int mousey)
	{
		// Maps a y position to a row index; x is not used. A position over a scroll strip counts
		// as the row next to it. For example, with 25-pixel rows, remoteDataLength 8 and only the
		// two down strips at 25: y 100 gives row 4, y 240 gives row 8 (the people show-more
		// strip), and y 300 gives row 11.
		int comparevalue = 0;
		if (!_bDisplayMultiResults)
		{
			// Above the end of the rows, the position minus the up strip divided by the row height
			// is the row.
			if(mousey <= (offsetForupScroll+(primaryLabels.length)*getBlockHeight())){
				comparevalue = (mousey-offsetForupScroll) / getBlockHeight();
			}
			else{
				if(mousey < (offsetForupScroll+offsetFordownScroll+(primaryLabels.length)*getBlockHeight())){
					comparevalue = primaryLabels.length - 1;
				}
				else
					comparevalue = (mousey  - getSeparatorHeight()-offsetFordownScroll-offsetForupScroll)/getBlockHeight();
			}
		} else
		{
			// People header and people rows, measured below the people up strip.
			if(mousey <= (offsetForupScroll+(remoteDataLength+1)*getBlockHeight())){
				comparevalue = (mousey-offsetForupScroll) / getBlockHeight();
			}
			else{
				if(mousey < (offsetForupScroll+offsetFordownScroll+(remoteDataLength+1)*getBlockHeight())){
					// Over the people show-more strip: the last people row.
					comparevalue = remoteDataLength+1 - 1;
				}
				else
				if(mousey < (offsetForupScroll+offsetFordownScroll+offsetForupScroll2+(remoteDataLength+1)*getBlockHeight())){
					// Over the subject up strip: the subject header row.
					comparevalue = remoteDataLength+1;
				}
				else{
					if(mousey < (offsetForupScroll+offsetFordownScroll+offsetForupScroll2+
							(primaryLabels.length)*getBlockHeight())){
						// Subject rows, with all strips above them subtracted.
						comparevalue = (mousey-offsetFordownScroll-offsetForupScroll-offsetForupScroll2) / getBlockHeight();
					}
					else
					{	
						if(mousey < (offsetForupScroll+offsetFordownScroll+offsetForupScroll2+offsetFordownScroll2+
								(primaryLabels.length)*getBlockHeight())){
							// Over the subject show-more strip: the last row.
							comparevalue = primaryLabels.length - 1;
						}
						else
							comparevalue = (mousey  - getSeparatorHeight()-(offsetForupScroll
									+offsetFordownScroll+offsetForupScroll2+offsetFordownScroll2))/getBlockHeight();
					}
				}	
			}
		}
		return comparevalue;
	}
	
	// returns 1 over the people "show more" area, 2 over the subject one, 0 otherwise
	@Override
	public int  isDownScrollActive(int mousex, int mousey){
		// Returns 1 when y is inside the people show-more strip, 2 inside the subject one, and 0
		// otherwise; x is not used. For example, with 25-pixel rows, remoteDataLength 8 and no up
		// strips, the people strip covers y 228 to 252.
		int DownScrollFlag = 0;
		if(_bDisplayMultiResults == false){
			if(offsetFordownScroll != 0){
				int startHeight = primaryLabels.length * blockHeight + 2 + 1 + offsetForupScroll;
				if( (mousey>=startHeight) && (mousey < startHeight + offsetFordownScroll)){
					DownScrollFlag = 1;
				}
			}
		}else{
			if(offsetFordownScroll != 0){
				int startHeight = (remoteDataLength+1) * blockHeight + 2 + 1
																									+ offsetForupScroll;
				if( (mousey>=startHeight) && (mousey < startHeight + offsetFordownScroll)){
					DownScrollFlag = 1;
				}
			}
			if(offsetFordownScroll2 != 0){
				int startHeight = primaryLabels.length * blockHeight + 2 + 1 + 
																			offsetForupScroll + offsetForupScroll2 + offsetFordownScroll;
				if( (mousey>=startHeight) && (mousey < startHeight + offsetFordownScroll2)){
					DownScrollFlag = 2;
				}
			}
		}
		return DownScrollFlag;
	}
	
	@Override
	public int isUpScrollActive(int mousey){
		// Returns 1 inside the people up strip, which starts at y 3, and 2 inside the subject up
		// strip. The subject check runs second, so it wins if both match.
		int UpScrollFlag = 0;
		if(offsetForupScroll != 0){
			int startHeight = 3;
			if( (mousey>=startHeight) && (mousey < startHeight + offsetForupScroll)){
				UpScrollFlag = 1;
			}
		}
		if(offsetForupScroll2 != 0){
			int startHeight = (remoteDataLength+1)*blockHeight + 2 + 1 + offsetForupScroll + offsetFordownScroll;
			if( (mousey>=startHeight) && (mousey < startHeight + offsetForupScroll2)){
				UpScrollFlag = 2;
			}
		}
		return UpScrollFlag;
	}
	
	// scrolls the list up one person/subject
	//scrollType is 0, scrolls the list the current selection is in, 
	//scrollType is 1,only scrolling person list
	//scrollType is 2, only scrolling subject list
	@Override
	public boolean scrollUp(int scrollType){
		// Moves one section's window up by one item and returns whether it moved. Scrolling people
		// puts the selection on row 0; scrolling subjects puts it on row remoteDataLength + 1.
		boolean bScrollSuccess = false;
		if(scrollType == 0){
			// Type 0 picks the section from the selection: indexes past remoteDataLength
			// scroll the subject section.
			if(getSelectedIndex() > remoteDataLength)
				scrollType = 2;
			else
				scrollType = 1;
		}
		if(scrollType == 1 || _bDisplayMultiResults == false){
			// At the top already, nothing changes and false is returned.
			if(currentIndex >0 ) {
				currentIndex --;
				selectionIndex = 0;
				bScrollSuccess = true;
			}
		}		
		if(scrollType == 2 && _bDisplayMultiResults){
			if((_bDisplayMultiResults)&&(currentIndex2 >0 ) ) {
				currentIndex2 --;
				selectionIndex =remoteDataLength+1;
				bScrollSuccess = true;
			}
		}
		return bScrollSuccess;
	}
	
	// scrolls the list down one person/subject
	@Override
	public boolean scrollDown(int scrollType){
		// Moves one section's window down by one item, but only while items remain past the
		// window. For example, with 10 people and remoteMaxSize 8, currentIndex goes from 0 to 1
		// to 2 and then stops. The selection moves to row remoteMaxSize - 1 for people, or to row
		// remoteDataLength + localMaxSize for subjects.
		boolean bScrollSuccess = false;
		if(scrollType == 0){
			if(getSelectedIndex() > remoteDataLength){
				scrollType = 2;
			}
			else
				scrollType = 1;
		}
		if(scrollType == 1 || _bDisplayMultiResults == false){
			if((_bDisplayMultiResults == false)&&(currentIndex<data.length-maxSize)){
				currentIndex++;
			    selectionIndex =maxSize-1;
			    bScrollSuccess = true;
			}
			if((_bDisplayMultiResults)&&(currentIndex<remoteData.length-remoteMaxSize)){
				currentIndex++;
				selectionIndex =remoteMaxSize-1;
				bScrollSuccess = true;
			}				
		}
		if(scrollType == 2 && _bDisplayMultiResults){
			if((_bDisplayMultiResults)&&(currentIndex2<localData.length-localMaxSize) ) {
				currentIndex2 ++;
				selectionIndex =remoteDataLength+localMaxSize;
				bScrollSuccess = true;
			}
		}
		return bScrollSuccess;
	}
	
	@Override
	public boolean isResultTextTruncated(String aString)
	{
		
		// First create a bogus image and see if the current text will fit:
		Image bogusImage = new Image(null, 1, 1);
		// A throwaway 1x1 image provides a GC for measuring. The text is measured in that GC's
		// default font, not normalFont.
		GC bogusGC = new GC(bogusImage, style);

		// The text is too wide when it plus the icon width and both paddings exceeds the image
		// width. For example, 300 + 16 + 20 = 336 against a 320-pixel image gives true. imageWidth
		// comes from init, so this is only meaningful after init has run.
		int addWidth = bogusGC.textExtent(aString, SWT.DRAW_TRANSPARENT).x + getIconImageSize().x + 2 * xPad
				- imageWidth;

		bogusGC.dispose();
		bogusImage.dispose();

		if (addWidth > 0)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean isHoveringLocalDirectoryText(int mousex, int mousey)
	{
		// only used when multiple results are displayed
		if (!_bDisplayMultiResults)
		{
			return false;
		}
		// Tests the subject header row, below the people rows and the strips between the sections.
		// For example, with 25-pixel rows, remoteDataLength 8 and a 25-pixel people show-more
		// strip, it covers y 250 to 274.
		int spaceSize = blockHeight;
		int adjust = offsetFordownScroll + offsetForupScroll + offsetForupScroll2;

		// rectangle around the subject header row
		Rectangle aRect = new Rectangle(0, spaceSize * (remoteDataLength+1) + adjust,
				imageWidth, spaceSize);

		if (aRect.contains(mousex, mousey))
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean isHoveringCloseIcon(int mousex, int mousey)
	{
		// rectangle around the close icon of the selected row
		Rectangle aRect = new Rectangle(imageWidth - 15,
						getSideWindowTopOffset(), imageWidth, blockHeight);
		// The hit area is the icon column on the selected row. A hit counts only when the selected
		// item is an IPerson with one of the form names that get a close icon.
		boolean contains = aRect.contains(mousex, mousey);
		if(contains){
			Object currentlySelectedItem = getCurrentlySelectedItem();
			if(currentlySelectedItem!= null && 
					 currentlySelectedItem instanceof IPerson)
			{
				String itemForm = ((IPerson)currentlySelectedItem).getForm();
				
				if((_dpabPersonFormName.equalsIgnoreCase(itemForm) || _dpabGroupFormName.equalsIgnoreCase(itemForm))){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int getSideWindowTopOffset()
	{
		// Returns the top of the selected row minus 1, shifted by the strips above it. For
		// example, row 11 with 25-pixel rows, remoteDataLength 8 and a 25-pixel people show-more
		// strip gives 275 - 1 + 25 = 299.
		int result = (getSelectedIndex() * getBlockHeight())
				- 1;
		if (_bDisplayMultiResults)
		{
			if (selectionIndex > remoteDataLength)
			{
				// rows of the subject section sit below the scroll areas in between
				result += (offsetForupScroll + offsetFordownScroll+offsetForupScroll2);
			} else
			{
				result += offsetForupScroll;
			}
		} else
		{
			result += offsetForupScroll;
		}
		return result;
	}

	/**
	 * True for any selection past the people rows in the two-section layout, which includes the
	 * subject header.
	 */
	@Override
	public boolean isSelectLocalDirectory()
	{
		if (_bDisplayMultiResults && selectionIndex > remoteDataLength)
		{
			return true;
		}
		return false;
	}
}
