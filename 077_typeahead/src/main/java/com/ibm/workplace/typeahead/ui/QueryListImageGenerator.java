package com.ibm.workplace.typeahead.ui;

import com.ibm.collaboration.realtime.im.community.Community;
import com.ibm.collaboration.realtime.im.community.CommunityService;
import com.ibm.collaboration.realtime.people.PeopleService;
import com.ibm.collaboration.realtime.people.Person;
import com.ibm.collaboration.realtime.servicehub.ServiceHub;
import com.ibm.collaboration.realtime.util.PlatformUtil;
import com.ibm.workplace.typeahead.ITypeaheadService;
import com.ibm.workplace.typeahead.TypeaheadLogger;
import com.ibm.workplace.typeahead.people.IEmail;
import com.ibm.workplace.typeahead.people.IPerson;
import com.ibm.workplace.typeahead.services.IService;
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

/**
 * This class displays the items in the autocomplete drop down list.
 */

public class QueryListImageGenerator extends ResultImageGenerator {

	private static final String WED_THEME_PREFERENCE = "WED_THEME_PREFERENCE"; //$NON-NLS-1$

	private static final String RCP_UI_NODE = "com.ibm.rcp.ui"; //$NON-NLS-1$

	private static final String NATIVE_THEME = "com.ibm.notes.branding.theme.native"; //$NON-NLS-1$

	private static final String LOWVIS_THEME = "com.ibm.notes.branding.theme.lowvis"; //$NON-NLS-1$

	/*
	 * Assumption for sut st logo icon width.
	 */
	private static final int SUTPLUSSTEFAULTWIDTH = 30;

	// to cache livename image width
	private static int livenameImageWidth = 0;

	/**
	 * The space character
	 */
	private static final char SPACE_CHAR = ' ';

	/*
	 * The amount of horizontal padding on the left and right side of the block. Used to add an "extra" space around the
	 * icon and text.
	 */
	private final int xPad = 10;

	/*
	 * The amount of vertical padding on the left and right side of the block. Used to add an "extra" space around the
	 * icon and text.
	 */
	private final int yPad = 2;

	/**
	 * selectionIndex value meaning no row is highlighted; drawImage paints no highlight for
	 * negative indexes.
	 */
	public static final int NO_SELECTION = -1;

	/*
	 * The amount of vertical white space padding between the icon/group name block, and the services block.
	 */
	private final int separatorHeight = 5;

	/*
	 * Size of the icon image that will appear for non-People and group name entries. (SizeX, SizeY). Eg: file icon.
	 */
	private final Point iconImageSize = null;

	/*
	 * Y offset to draw the image so that it is drawn in the middle of the hosting item/row.
	 */
	private int yOffsetForImage = 0;

	/*
	 * Y offset to draw the text so that it is drawn in the middle of the hosting item/row.
	 */
	private int yOffsetForText = 0;

	/**
	 * Brief formatting styles
	 */
	private TypeaheadOptions _typeaheadOptions = new TypeaheadOptions();

	/** Maximum number of segments to draw */
	private int maxSize;

	private int remoteMaxSize;

	private int localMaxSize;

	/** Maximum allowed pixel width of images */
	private int maxWidth = -1;

	/** Whether to be verbose or to be brief, e.g. whether to render the secondary segments */
	private boolean drawAllSegments = true;

	/** The active display device */
	private Display display;

	/** The created image */
	private Image theImage = null;

	/** The primary and secondary segments of each displayed entry */
	private SplitString[] primaryLabels = null;

	/**
	 * Row index into the combined list: name rows, then the search row, then service rows.
	 */
	private int selectionIndex = 0; // Current selected number

	/** Height of each entry */
	private int blockHeight = 0;

	/** Width of image creted */
	private int imageWidth = 0;

	/** Height of image created */
	private int imageHeight = 0;

	/**
	 * Font that will be used to draw all the segments of text that are not highlighted.
	 */
	private Font normalFont;

	/**
	 * Font that will be used to draw all the segments of text that are highlighted.
	 */
	private Font boldFont;

	/*
	 * Color used for the background. This will be drawn with when redrawing the popup image (eg; scrolling up and down,
	 * highlighting entries as they're selected, etc.).
	 */
	private Color backgroundColor;

	/*
	 * Color used as the background of the selected entry.
	 */
	private Color highlightFromColor;

	/*
	 * Second highlight color of the selection box.
	 */
	private Color highlightToColor;

	/*
	 * Color used for light grey text.
	 */
	private Color lightGrayColor;

	/*
	 * Color used for the boundary lines.
	 */
	private Color borderColor;

	/*
	 * Color used for separator lines that separate the name entries from the search service entries.
	 */
	private Color separatorColor;

	/*
	 * Color used to draw the text. This color will be used generally through the image that is drawn.
	 */
	private Color textColor;

	/*
	 * Color used to draw the text. This color will be used when redrawing the selected entry in the popup image (eg;
	 * scrolling up and down, highlighting nentries as they're selected, etc.).
	 */
	private Color highlightedTextColor;

	/*
	 * Color used to draw the up and down scroll rectangles.
	 */
	private Color backgoundUpDownRectColor;

	/* Icon Style. */
	private int icontStyle = SWT.IMAGE_GRAY;

	/* Highlighted Icon Style. */
	private int highlightedIcontStyle = SWT.IMAGE_GRAY;

	/** A word being searched for */
	private String wordToHighlight;

	/** The pattern of substrings to split on */
	private Pattern splitPattern = null;

	/** The label provider used to get name strings */
	private IPopupLabelProvider labelProvider;

	/** The label provider used to serch service strings */
	private IPopupLabelProvider searchServiceLabelProvider;

	/*
	 * Height of the Up & Down Scroll zones. Pixels.
	 */
	private static final int HEIGHT_UP_DOWN_SCROLL = 9;

	/*
	 * Cuurent scroll window index.
	 */
	private int currentScrollWnd;

	/*
	 * Down Scroll active?
	 */
	private int offsetFordownScroll = 0;

	/*
	 * Up Scroll active?
	 */
	private int offsetForupScroll = 0;

	/*
	 * Down Scroll active for local?
	 */
	private int offsetFordownScroll2 = 0;

	/*
	 * Up Scroll active for local?
	 */
	private int offsetForupScroll2 = 0;

	/** Which sub-portion of data is being viewed */
	private int currentIndex = 0;

	/**
	 * First local item shown; the counterpart of currentIndex for the local part.
	 */
	private int currentIndex2 = 0;

	/** Item being displayed in list */
	private Object[] data;

	private Object[] remoteData;

	private Object[] localData;

	/**
	 * Index in data of the local directory header; every element before it is remote.
	 */
	private int _localDataPos = 0;

	/**
	 * After makeSegments, the number of remote rows shown, which is also the header's row index.
	 */
	private int remoteDataLength;

	private Object localDirectory;

	/** Services that could be used to search for the selected word */
	private Object[] searchServices;

	/** Represents the search in directory option */
	private ServiceExpander serviceExpander;

	/** Current selection */
	private ISelection selection = null;

	/** The style used in creation of drawing area */
	private int style = SWT.LEFT_TO_RIGHT;

	/*
	 * Default color definitions.
	 */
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

	/**
	 * Compared case-insensitively with IPerson.getForm(). Matching rows get the close image and
	 * extra width.
	 */
	private static String _dpabPersonFormName = "DPABperson";

	private static String _dpabGroupFormName = "DPABgroup";

	private boolean _bDisplayMultiResults = false;

	private boolean isEmailSideWindow = false;

	/**
	 * Constructs a new <CODE>QueryListImageGenerator</CODE> with the given information.
	 * 
	 * @param data
	 *            Array of people, groups, email addresses and IPerson objects, objects
	 * @param searchServices
	 *            Array of services that items are available in
	 * @param labelProvider
	 *            Provider of strings for the objects in the data array
	 * @param wordToHighlight
	 *            Word to highlight
	 * @param selectionIndex
	 *            Initial index of the item to highlight
	 * @param display
	 *            Display used to create the colors and images
	 * @param style
	 *            SWT style of either SWT.LEFT_TO_RIGHT or SWT.RIGHT_TO_LEFT
	 */
	public QueryListImageGenerator(Object[] data, Object[] searchServices, IPopupLabelProvider labelProvider,
			String wordToHighlight, int selectionIndex, int maxSize, int remoteMaxSize, Display display, int style,
			boolean remoteSearch, boolean localSearch, int localDataPos) {
		// Uses default TypeaheadOptions.
		this(data, searchServices, labelProvider, wordToHighlight, selectionIndex, maxSize, remoteMaxSize, display,
				style, new TypeaheadOptions(), remoteSearch, localSearch, localDataPos);
	}

	/**
	 * Splits data into three parts for the split remote/local display. Indices below _localDataPos
	 * are remote results, the element at _localDataPos is the local directory header, and
	 * everything after it is local results. With 8 items and _localDataPos 3 that gives 3 remote
	 * items, the header at index 3 and 4 local items. _localDataPos must lie between 0 and
	 * data.length - 1, otherwise the localData size comes out negative.
	 */
	private void extractData() {
		int j = 0;
		int k = 0;

		remoteData = new Object[_localDataPos];
		localData = new Object[data.length - _localDataPos - 1];

		for (int i = 0; i < data.length; i++) {
			if (i < _localDataPos) {
				remoteData[j++] = data[i];
			} else if (i == _localDataPos) {
				localDirectory = data[i];
			} else {
				localData[k++] = data[i];
			}
		}
	}

	/**
	 * Constructs a new <CODE>QueryListImageGenerator</CODE> with the given information.
	 * 
	 * @param data
	 *            Array of people, groups, email addresses and IPerson objects, objects
	 * @param searchServices
	 *            Array of services that items are available in
	 * @param labelProvider
	 *            Provider of strings for the objects in the data array
	 * @param wordToHighlight
	 *            Word to highlight
	 * @param selectionIndex
	 *            Initial index of the item to highlight
	 * @param options
	 *            Options to determine how much details are put into contact display
	 * @param display
	 *            Display used to create the colors and images
	 * @param style
	 *            SWT style of either SWT.LEFT_TO_RIGHT or SWT.RIGHT_TO_LEFT
	 */
	public QueryListImageGenerator(Object[] data, Object[] searchServices, IPopupLabelProvider labelProvider,
			String wordToHighlight, int selectionIndex, int maxSize, int remoteMaxSize, Display display, int style,
			TypeaheadOptions options, boolean remoteSearch, boolean localSearch, int localDataPos) {
		super();

		_localDataPos = localDataPos;

		// Whether this is the email side window is judged from the first element only. A null or
		// empty data array counts as not.
		this.isEmailSideWindow = data != null && data.length != 0 && (data[0] instanceof IEmail);

		// The split remote/local layout is used only when a search was requested, full details are
		// shown and this is not the email side window.
		this._bDisplayMultiResults = (remoteSearch || localSearch) && !options.isCommonNameOnly()
				&& isEmailSideWindow == false;

		// Arrays.asList is backed by the given array, so sorting the list also reorders the
		// caller's searchServices array. That same array is what the code further down keeps.
		List<Object> sortedServices = Arrays.asList(searchServices);
		Collections.sort(sortedServices, (Comparator<Object>) getSearchServiceLabelProvider());
		this.searchServices = sortedServices.toArray(new Object[0]);

		this.wordToHighlight = wordToHighlight;

		Pattern p = Pattern.compile("\\b" + QueryListController.toRegExStr(this.wordToHighlight), Pattern.CASE_INSENSITIVE); //$NON-NLS-1$
		splitPattern = p;

		this.labelProvider = labelProvider;

		this.data = data;

		// extractData relies on data and _localDataPos having been set above.
		if (this._bDisplayMultiResults) {
			extractData();
		}
		if (this.searchServices == null) {
			this.searchServices = new ITypeaheadService[0];
		} else {
			this.searchServices = searchServices;
		}
		this.serviceExpander = new ServiceExpander(this.searchServices.length, remoteSearch);
		_typeaheadOptions = (options != null) ? options : new TypeaheadOptions();
		_typeaheadOptions.setDisplayMultipleResults(this._bDisplayMultiResults);

		// A remote search in split mode leaves out the "Search in Directory" row.
		if (this._bDisplayMultiResults && remoteSearch) {
			_typeaheadOptions.setExcludeSearchInDir(true);
		}

		this.maxSize = maxSize;

		this.remoteMaxSize = remoteMaxSize;

		// The local part gets the rows the remote part does not use: maxSize 10 and remoteMaxSize
		// 6 leave 4.
		this.localMaxSize = this.maxSize - this.remoteMaxSize;

		maxWidth = _typeaheadOptions.getLimitWidth();
		// -1 means no limit was given, so half the active workbench shell width is used, 600 px
		// for a 1200 px shell.
		if (maxWidth == -1) {
			maxWidth = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getBounds().width / 2;
		}
		drawAllSegments = !_typeaheadOptions.isCommonNameOnly();
		this.selectionIndex = selectionIndex;

		this.display = display;

		this.style = style;
		this.normalFont = JFaceResources.getDefaultFont();
		// The bold variant is looked up in the JFace font registry with normalFont.toString() as
		// the key.
		this.boldFont = JFaceResources.getFontRegistry().getBold(this.normalFont.toString());

		//Choose the colors depending on the theme
		String theme = Platform.getPreferencesService().getString(RCP_UI_NODE, WED_THEME_PREFERENCE, "", null); //$NON-NLS-1$

		// The fixed palette is used unless the native or low-vision theme is set or the display is
		// in high contrast. In those cases the system list colours are copied into new Color
		// objects.
		if (!theme.equalsIgnoreCase(NATIVE_THEME) && !theme.equalsIgnoreCase(LOWVIS_THEME)
				&& !this.display.getHighContrast()) {
			this.backgroundColor = new Color(this.display, BACKGROUND_RED_BRIGHTNESS, BACKGROUND_GREEN_BRIGHTNESS,
					BACKGROUND_BLUE_BRIGHTNESS);
			this.highlightFromColor = new Color(this.display, HIGHLIGHTFROM_RED_BRIGHTNESS,
					HIGHLIGHTFROM_GREEN_BRIGHTNESS, HIGHLIGHTFROM_BLUE_BRIGHTNESS);
			this.highlightToColor = new Color(this.display, HIGHLIGHTTO_RED_BRIGHTNESS, HIGHLIGHTTO_GREEN_BRIGHTNESS,
					HIGHLIGHTTO_BLUE_BRIGHTNESS);
			this.textColor = new Color(this.display, 0, 0, 0);
			// In this branch this is the same instance as textColor, so disposing textColor
			// releases both.
			this.highlightedTextColor = this.textColor;
			this.borderColor = new Color(this.display, 0, 0, 0);

		} else {

			this.backgroundColor = new Color(this.display, this.display.getSystemColor(SWT.COLOR_LIST_BACKGROUND)
					.getRGB());
			this.highlightFromColor = new Color(this.display, this.display.getSystemColor(SWT.COLOR_LIST_SELECTION)
					.getRGB());
			this.highlightToColor = new Color(this.display, this.display.getSystemColor(SWT.COLOR_LIST_SELECTION)
					.getRGB());
			this.textColor = new Color(this.display, this.display.getSystemColor(SWT.COLOR_LIST_FOREGROUND).getRGB());
			this.highlightedTextColor = new Color(this.display, this.display
					.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT).getRGB());
			this.borderColor = new Color(this.display, this.display.getSystemColor(SWT.COLOR_WIDGET_BORDER)
					.getRGB());

			// The icon styles depend on whether the text colours equal the system white.
			if (this.textColor.equals(this.display.getSystemColor(SWT.COLOR_WHITE))) {
				this.icontStyle = 1;
			} else {
				this.icontStyle = 3;
			}

			if (this.highlightedTextColor.equals(this.display.getSystemColor(SWT.COLOR_WHITE))) {
				this.highlightedIcontStyle = 1;
			} else {
				this.highlightedIcontStyle = 3;
			}
		}

		this.lightGrayColor = new Color(Display.getDefault(), 119, 119, 119);
		this.separatorColor = new Color(this.display, SEPARATOR_RED_BRIGHTNESS, SEPARATOR_GREEN_BRIGHTNESS,
				SEPARATOR_BLUE_BRIGHTNESS);

		this.backgoundUpDownRectColor = new Color(this.display, 240, 240, 240);

		// livenameImageWidth is static and shared by all instances. It is measured once from the
		// default community user's status image and stays 0 if any step throws or yields no image,
		// so a later instance tries again.
		if ((livenameImageWidth <= 0) && !options.isCommonNameOnly() && isEmailSideWindow == false) {
			try {
				// Find the default user
				CommunityService commService = (CommunityService) ServiceHub
						.getService(CommunityService.SERVICE_TYPE);
				Community comm = commService.getDefaultCommunity();

				String protocol = comm.getUserId();
				String id = comm.getId();

				// Find matching Person object
				PeopleService peopleService = (PeopleService) ServiceHub.getService(PeopleService.SERVICE_TYPE);

				// The person id is the community user id and the community id joined by "::".
				Person person = peopleService.getPersonById(protocol + "::" + id); //$NON-NLS-1$

				org.eclipse.swt.graphics.Image statusImg = null;

				if (person != null) {

					statusImg = person.getStatusImage();
				}

				if (statusImg != null) {
					livenameImageWidth = statusImg.getBounds().width;
				}
			} catch (Exception se) {
				// ignore, livenameImageWidth will stay 0.
			}
		}
	}

	/**
	 * Returns the currently selected index
	 * 
	 * @return The index of the currently selected item
	 */
	@Override
	public int getSelectedIndex() {

		return selectionIndex;
	}

	@Override
	public int getBlockHeight() {

		return blockHeight;
	}

	//Creates the necessary imageWidth and imageHeight for this generator (takes into account all the current number of
	//entries that are about the show).  Also does all the setup needed to do the drawing of the image.
	private void init() {
		TypeaheadLogger.get().entering(getClass().getName(), "init"); //$NON-NLS-1$
		try {
			// Must run first. The row labels and the scroll band heights set there feed every size
			// computed below.
			makeSegments();

			// A 1x1 scratch image gives a GC used only for text measurement; both are disposed at
			// the end.
			Image testImage = new Image(null, 1, 1);
			GC testGC = new GC(testImage);

			//Calculate the width of the image that will be drawn.  If the there is a maxWidth value set, make
			//sure we limit the size to that.
			int largestSegments = findLongestSegmentWidthInPixels(testGC, primaryLabels);

			if (maxWidth > 0) {
				largestSegments = Math.min(largestSegments, maxWidth);
			}

			int fontHeight = testGC.getFontMetrics().getHeight();
			yOffsetForText = yPad;
			yOffsetForImage = yPad;
			//Calculate the height of a row and the width of the image.


			if (getIconImageSize() != null) {
				// A row is as tall as the larger of the font and the icon, plus yPad above and
				// below. With a 20 px font and a 16 px icon that is 24 px, and the icon is moved
				// down (20 - 16) / 2 = 2 px to centre it.
				blockHeight = Math.max(fontHeight, getIconImageSize().y) + 2 * yPad;
				if (fontHeight > getIconImageSize().y) {
					yOffsetForImage += Math.abs(fontHeight - getIconImageSize().y) / 2;
				} else {
					// When the icon is taller, the text moves down by only a quarter of the
					// difference.
					yOffsetForText += Math.abs(fontHeight - getIconImageSize().y) / 4;
				}
				if (!_typeaheadOptions.isExcludeGroupsInList()) {

					if (livenameImageWidth > 0) {

						// Leaves room for the widest label with padding on both sides of it and of
						// the status image. 200 px of text with a 16 px status image gives 200 +
						// 20 + 16 + 20 = 256, and 258 after the two extra pixels below.
						imageWidth = largestSegments + xPad * 2 + livenameImageWidth + xPad * 2;
					} else {

						imageWidth = largestSegments + xPad * 2 + getIconImageSize().x + xPad * 2;
					}

				} else {


					imageWidth = largestSegments + xPad * 2;

				}
			} else {

				blockHeight = fontHeight + 2 * yPad;
				imageWidth = largestSegments + xPad * 2;
			}
			int b = 0;
			if (_typeaheadOptions.isExcludeSearchInDir()) {

			} else {
				b = getSpaceForServices();
			}

			// b adds the "Search in Directory" row when it is shown. With 5 rows of 24 px, that
			// row and the 5 px separator give 24 * 6 + 5 = 149. That becomes 151 after the 2 spare
			// pixels, and 160 with a 9 px down band. Expanded service rows are not included here.
			imageHeight = blockHeight * (primaryLabels.length + b) + getSeparatorHeight();

			imageHeight += 2; //To make sure there are a few pixels of blank space at the end (will prevent text from being scrunched up under the border line).
			imageWidth += 2; //To make sure there are a few pixels of blank space at the end (will prevent text from being scrunched up under the border line).

			// Every visible scroll band adds HEIGHT_UP_DOWN_SCROLL pixels; makeSegments sets these
			// offsets.
			imageHeight += offsetFordownScroll;
			imageHeight += offsetForupScroll;
			imageHeight += offsetFordownScroll2;
			imageHeight += offsetForupScroll2;

			testGC.dispose();
			testImage.dispose();
		} finally {
			TypeaheadLogger.get().exiting(getClass().getName(), "init");
		}
	}

	/**
	 * Never returns null. iconImageSize is always null, so the size comes from the tree collapse
	 * image, or 0 x 0 when that image is not in the cache.
	 */
	private Point getIconImageSize() {
		Point icImgSize = null;

		if (this.iconImageSize != null) {
			icImgSize = this.iconImageSize;
		} else {
			Image img = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_TreeCollapseImg);
			if (img != null) {
				Rectangle bounds = img.getBounds();
				icImgSize = new Point(bounds.width, bounds.height);
			} else {
				icImgSize = new Point(0, 0);
			}
		}

		return icImgSize;
	}

	/**
	 * Created on first use. The constructor casts the result to Comparator to sort the services,
	 * so the provider returned here must implement Comparator.
	 */
	private IPopupLabelProvider getSearchServiceLabelProvider() {
		if (searchServiceLabelProvider == null) {
			searchServiceLabelProvider = new ServiceLabelProvider();
		}
		return searchServiceLabelProvider;
	}

	/**
	 * Rows reserved below the names: 1 for the "Search in Directory" row, and 0 when that row is
	 * excluded, there are no services, or the first row is itself an IService.
	 */
	private int getSpaceForServices() {
		int b = -1;
		if (_typeaheadOptions.isExcludeSearchInDir() || (searchServices == null) || (searchServices.length <= 0)) {
			//No services to show, so no need to an extra blank line.
			b = 0;
		} else {
			b = 1;
		}

		if (b == 1 && (this.primaryLabels.length > 0) && (this.primaryLabels[0].data instanceof IService)) {
			b = 0;
		}

		return b;
	}

	//Inserts 'markup' into the strings from the SegmentProvider. All these sections are prepared to be drawn by the
	//#drawImage method.
	private void makeSegments() {
		TypeaheadLogger.get().entering(getClass().getName(), "makeSegments"); //$NON-NLS-1$
		try {
			if (!(this._bDisplayMultiResults)) {

				List<SplitString> li = new LinkedList<SplitString>();
				//Iterate over the data collection, and put in the primary and secondary segments.
				int loopMax = data.length;
				// Only a window of maxSize rows starting at currentIndex is shown. The up band
				// appears once the window has moved down, and the down band while items remain
				// below it. With 12 items and maxSize 10, currentIndex 0 gives only the down band,
				// 1 gives both, and 2 (12 == 10 + 2) gives only the up band.
				if (loopMax > maxSize) {
					if ((data.length > (maxSize + currentIndex)) && (currentIndex > 0)) {

						offsetForupScroll = HEIGHT_UP_DOWN_SCROLL;
						offsetFordownScroll = HEIGHT_UP_DOWN_SCROLL;

					} else if ((data.length > (maxSize + currentIndex)) && (currentIndex == 0)) {
						offsetForupScroll = 0;
						offsetFordownScroll = HEIGHT_UP_DOWN_SCROLL;
					} else if (data.length == (maxSize + currentIndex)) {
						offsetForupScroll = HEIGHT_UP_DOWN_SCROLL;
						offsetFordownScroll = 0;

					}
					loopMax = maxSize;
				}
				for (int i = currentIndex; ((i < (loopMax + currentIndex)) && (i < data.length)); i++) {
					li.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(data[i]), getSplitPattern()),
							segmentize(labelProvider.getSecondaryLabel(data[i]), getSplitPattern()), data[i]));
				}

				primaryLabels = li.toArray(new SplitString[0]);

			} else {
				List<SplitString> li = new LinkedList<SplitString>();
				//Iterate over the remote data collection, and put in the primary and secondary segments.


				this.remoteDataLength = remoteData.length;
				// remoteDataLength first holds the number of all remote results and is then capped
				// to the rows actually shown. Every drawing and hit-test method treats it both as
				// the count of remote rows and as the row index of the local directory header.
				if (this.remoteDataLength > remoteMaxSize) {
					if ((this.remoteData.length > (this.remoteMaxSize + currentIndex)) && (currentIndex > 0)) {

						offsetForupScroll = HEIGHT_UP_DOWN_SCROLL;
						offsetFordownScroll = HEIGHT_UP_DOWN_SCROLL;

					} else if ((this.remoteData.length > (this.remoteMaxSize + currentIndex)) && (currentIndex == 0)) {
						offsetForupScroll = 0;
						offsetFordownScroll = HEIGHT_UP_DOWN_SCROLL;
					} else if (this.remoteData.length == (this.remoteMaxSize + currentIndex)) {
						offsetForupScroll = HEIGHT_UP_DOWN_SCROLL;
						offsetFordownScroll = 0;

					}
					this.remoteDataLength = this.remoteMaxSize;
				}

				int localDataLength = this.localData.length;
				// Same banding for the local part, using currentIndex2, localMaxSize and the
				// second pair of offsets.
				if (localDataLength > this.localMaxSize) {
					if ((this.localData.length > (this.localMaxSize + currentIndex2)) && (currentIndex2 > 0)) {

						offsetForupScroll2 = HEIGHT_UP_DOWN_SCROLL;
						offsetFordownScroll2 = HEIGHT_UP_DOWN_SCROLL;

					} else if ((this.localData.length > (this.localMaxSize + currentIndex2)) && (currentIndex2 == 0)) {
						offsetForupScroll2 = 0;
						offsetFordownScroll2 = HEIGHT_UP_DOWN_SCROLL;
					} else if (this.localData.length == (this.localMaxSize + currentIndex2)) {
						offsetForupScroll2 = HEIGHT_UP_DOWN_SCROLL;
						offsetFordownScroll2 = 0;

					}
					localDataLength = this.localMaxSize;
				}

				// loop through remote data
				for (int i = currentIndex; ((i < (remoteDataLength + currentIndex)) && (i < remoteData.length)); i++) {
					// Remote rows come first, taken from remoteData starting at currentIndex. The
					// local directory header follows with its whole label bold and no secondary
					// label.
					li.add(new SplitString(segmentize(labelProvider.getPrimaryLabel(remoteData[i]), getSplitPattern()),
							segmentize(labelProvider.getSecondaryLabel(remoteData[i]), getSplitPattern()), remoteData[i]));
				}

				// 	add local directory group
				li	.add(new SplitString(
							segmentize(labelProvider.getPrimaryLabel(this.localDirectory), true), null,
							this.localDirectory));

				// Local rows follow the header, so in primaryLabels they start at remoteDataLength
				// + 1.
				for (int i = this.currentIndex2; ((i < (localDataLength + currentIndex2)) && (i < localData.length)); i++) {
					li	.add(new SplitString(
								segmentize(labelProvider.getPrimaryLabel(localData[i]), getSplitPattern()),
								segmentize(labelProvider.getSecondaryLabel(localData[i]), getSplitPattern()),
								localData[i]));
				}

				primaryLabels = li.toArray(new SplitString[0]);

			}
		} finally {
			TypeaheadLogger.get().exiting(getClass().getName(), "makeSegments");
		}
	}

	//Returns number of pixels needed to display the longest string (segments) within an Array of Arrays of Strings, p's
	private int findLongestSegmentWidthInPixels(GC gc, SplitString[] p) {
		int result = 0, current = 0;
		TypeaheadLogger.get().entering(getClass().getName(), "findLongestSegmentWidthInPixels"); //$NON-NLS-1$
		try {

			boolean isCustomServer = false;
			// _maxWidth is the width of one space, added once to the final width as trailing room.
			final int _maxWidth = gc.getCharWidth(SPACE_CHAR);

			//Check all of the segments against the current longest segment width. If it is longer, keep it as the longest.
			if (p.length != 0) {
				// A row's width is its primary plus its secondary text, each measured as bold and
				// normal runs.
				int p0 = pixelWidthofSegment(gc, p[0].pSegments);

				result = p0 + pixelWidthofSegment(gc, p[0].sSegments);
				if ((p[0].data != null) && (p[0].data instanceof IPerson)) {
					String f = ((IPerson) p[0].data).getForm();
					// Rows whose IPerson form matches either form name reserve xPad more width at
					// the end. This does not apply when only common names are shown or in the
					// email side window.
					if (((_dpabPersonFormName.equalsIgnoreCase(f)) || (_dpabGroupFormName.equalsIgnoreCase(f)))) {
						isCustomServer = true;
					}
				}

				int loopMax = p.length;
				for (int i = 1; i < loopMax; i++) {
					current = pixelWidthofSegment(gc, p[i].pSegments) + pixelWidthofSegment(gc, p[i].sSegments);
					if (current > result)
						result = current;
					if ((p[i].data != null) && (p[i].data instanceof IPerson)) {
						String f = ((IPerson) p[i].data).getForm();
						if (((_dpabPersonFormName.equalsIgnoreCase(f)) || (_dpabGroupFormName.equalsIgnoreCase(f)))) {
							isCustomServer = true;
						}
					}
				}
			}
			current = 0;
			// The "Search in Directory" row also has to fit: its icon plus its text. One more icon
			// width is added for the expand image when there are several services.
			if (!isEmailSideWindow && !(_typeaheadOptions.isExcludeSearchInDir()) && (getIconImageSize() != null)
					&& (searchServices != null) && (serviceExpander != null)) {
				//Check the "Search in Directory" option (if it is shown)
				current = getIconImageSize().x + gc.textExtent(serviceExpander.getText(wordToHighlight), SWT.DRAW_TRANSPARENT)
						.x;
				if (searchServices.length > 1) {
					current += getIconImageSize().x;
				}
			}

			// Example: a widest row of 180 px, a search row of 166 px and a 4 px space give 184; a
			// matching form adds 10 for 194.
			if (result > current) {
				current = result + _maxWidth;
			} else {
				current = current + _maxWidth;
			}

			if (!_typeaheadOptions.isCommonNameOnly()) {

				if (!isEmailSideWindow && isCustomServer) {
					current += xPad;
				}
			}

		} finally {
			TypeaheadLogger.get().exiting(getClass().getName(), "findLongestSegmentWidthInPixels");
		}
		return current;
	}

	/**
	 * Sums the widths of a segment list's bold text and normal text, measured as two separate
	 * runs. A null or empty list measures 0. The GC is left set to whichever font was used last.
	 */
	private int pixelWidthofSegment(GC gc, StringSegment[] a) {
		int result;

		TypeaheadLogger.get().entering(getClass().getName(), "pixelWidthofSegment"); //$NON-NLS-1$
		try {
			StringBuffer norm = new StringBuffer(), bold = new StringBuffer();

			if (a != null) {

				int loopMax = a.length;
				for (int i = 0; i < loopMax; i++) {
					if (a[i].bold)
						bold.append(a[i].text);
					else
						norm.append(a[i].text);
				}
			}
			result = 0;
			if (norm.length() > 0) {
				gc.setFont(normalFont);

				result += gc.textExtent(norm.toString(), SWT.DRAW_TRANSPARENT).x;
			}

			if (bold.length() > 0) {
				gc.setFont(boldFont);
				result += gc.textExtent(bold.toString(), SWT.DRAW_TRANSPARENT).x;
			}
		} finally {
			TypeaheadLogger.get().exiting(getClass().getName(), "pixelWidthofSegment");
		}
		return result;
	}

	/**
	 * Returns the image that is created when any of the update methods are called for this class.
	 * 
	 * @return The generated image
	 */
	@Override
	public Image getImage() {
		// Built lazily. drawList returns null for an empty list unless isDrawEmptyList is set, so
		// such a list is rebuilt on every call.
		if (theImage == null) {
			refreshImage();
		}
		return theImage;
	}

	// Returns how many total rows we will be drawing.
	private int getTotalRows() {

		// Counts name rows, the "Search in Directory" row and, when expanded, one row per service.
		// redrawList treats indexes below this value as rows it can highlight.
		int b = 0;

		b = primaryLabels.length;
		if (_typeaheadOptions.isExcludeSearchInDir() || ((searchServices == null) || (searchServices.length <= 0))) {

		} else {
			b += 1;
			if (serviceExpander != null && serviceExpander.expanded) {
				b += searchServices.length;
			}
		}
		return b;
	}

	private Image drawList() {
		TypeaheadLogger.get().entering(getClass().getName(), "drawList");
		try {
			Image result = null;
			// init runs here and again inside drawImage, so sizes and labels always follow the
			// current scroll positions.
			init();
			//results of making strings and calculating width/height
			if (!_typeaheadOptions.isDrawEmptyList() && (primaryLabels == null || primaryLabels.length == 0)) {
				return null;
			}

			result = new Image(display, imageWidth, imageHeight);

			GC gc = new GC(result, this.style);
			drawImage(gc);
			gc.dispose();
			return result;

		} finally {
			TypeaheadLogger.get().exiting(getClass().getName(), "drawList");
		}
	}

	@Override
	public Point getImageSize() {
		init();

		return new Point(imageWidth, imageHeight);
	}

	@Override
	public void drawImage(GC gc) {
		// drawImage recomputes the layout itself, so it also works on an outside GC without going
		// through drawList.
		init();

		if (!_typeaheadOptions.isDrawEmptyList() && (primaryLabels == null || primaryLabels.length == 0)) {
			return;
		}

		//Now do actual drawing to the GC
		gc.setForeground(this.borderColor);
		gc.drawLine(0, 0, imageWidth - 1, 0);
		gc.drawLine(0, 0, 0, imageHeight - 1);
		gc.drawLine(imageWidth - 1, 0, imageWidth - 1, imageHeight - 1);
		gc.drawLine(0, imageHeight - 1, imageWidth - 1, imageHeight - 1);

		gc.setForeground(this.textColor);
		gc.setBackground(this.backgroundColor);
		gc.fillRectangle(1, 1, imageWidth - 2, imageHeight - 2);

		// Draw the highlighted selection, if there is one.
		if (selectionIndex >= 0) {
			// The selected row is painted first by redrawList, which also stores selectionIndex.
			// The loop below skips that row so its highlight is not painted over.
			redrawList(gc, selectionIndex);
		}

		// draw list to the gc
		gc.setForeground(this.textColor);

		int loopMax = primaryLabels.length;
		for (int i = 0; i < loopMax; i++) {
			if (i != selectionIndex) {
				drawIconAndName(gc, i, icontStyle, true);
			}
		}

		// The separator and the "Search in Directory" row are drawn under the same conditions that
		// made getSpaceForServices reserve space for them.
		if (_typeaheadOptions.isExcludeSearchInDir() || ((searchServices == null) || (searchServices.length <= 0))
				|| (loopMax <= 0) || (primaryLabels[0].data instanceof IService)) {

		} else {
			if (primaryLabels.length > 0) {
				drawSeparator(gc);
			}
			drawSearchServiceOption(gc);

		}

		// all elements in list have been rendered at this point

		if (offsetForupScroll != 0) {
			// Scroll bands are painted last, so they sit on top of any row that reaches into them.
			drawUpScrollIcon(gc, false);
		}

		if (offsetFordownScroll != 0) {
			drawDownScrollIcon(gc, false);
		}

		if (offsetForupScroll2 != 0) {
			drawUpScrollIcon(gc, true);
		}

		if (offsetFordownScroll2 != 0) {
			drawDownScrollIcon(gc, true);
		}
	}

	/**
	 * Draws row i below the bands above it. currentStyle is handed to the label provider for the
	 * secondary image. isNormalState false means the row is highlighted, which is the only state
	 * that shows the close image for rows with a matching IPerson form.
	 */
	private void drawIconAndName(GC gc, int i, int currentStyle, boolean isNormalState) {
		TypeaheadLogger.get().entering(getClass().getName(), "drawIconAndName");
		if (i < 0) {
			return;
		}
		try {
			Image img = labelProvider.getSecondaryImage(primaryLabels[i].data, style, currentStyle);
			Image imgSut = null;
			if (!_typeaheadOptions.isCommonNameOnly() && !isEmailSideWindow && !isNormalState) {
				Object selItem = primaryLabels[i].data;
				if ((selItem != null) && (selItem instanceof IPerson)) {
					String f = ((IPerson) selItem).getForm();
					if (((_dpabPersonFormName.equalsIgnoreCase(f)) || (_dpabGroupFormName.equalsIgnoreCase(f)))) {
						imgSut = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Close);
					}
				}
			}
			// Example: row 3 with 24 px rows starts at 72 before the band offsets are added.
			final int textPosition = blockHeight * i;
			int xOffset = xPad * 2 + 1;
			int yDrawPos = 0;
			// Rows at or after the header also sit below the remote down band and the local up
			// band.
			if (this._bDisplayMultiResults && (i >= this.remoteDataLength)) {
				yDrawPos = textPosition + offsetFordownScroll + offsetForupScroll2;
				if (i == this.remoteDataLength) {
					// the local directory header is drawn further to the left
					xOffset = xPad;
				}
			} else {
				yDrawPos = textPosition;
			}
			if ((getIconImageSize() != null) && !_typeaheadOptions.isExcludeAwarenessIcon()) {
				Image iconImage = labelProvider.getImage(primaryLabels[i].data);
				if (iconImage != null) {
					//if we have an icon to draw, then draw it at its own size.
					gc.drawImage(iconImage, 0, 0, iconImage.getImageData().width, iconImage.getImageData().height,
							xPad + 1, yDrawPos + yOffsetForImage + 1 + offsetForupScroll, iconImage.getImageData().width, iconImage.getImageData().height);
				}


				// Text x is the base offset (xPad * 2 + 1 = 21, or xPad for the header) plus one
				// of these: the cached status image width; SUTPLUSSTEFAULTWIDTH when
				// PlatformUtil.isSutInstalled(); otherwise the icon width.
				if (livenameImageWidth > 0) {
					drawName(gc, xOffset + livenameImageWidth, yDrawPos + yOffsetForText + 1 + offsetForupScroll,
							primaryLabels[i], img, isNormalState, imgSut);
				} else {
					if (PlatformUtil.isSutInstalled()) {

						drawName(gc, xOffset + SUTPLUSSTEFAULTWIDTH, yDrawPos + yOffsetForText + 1
								+ offsetForupScroll, primaryLabels[i], img, isNormalState, imgSut);
					} else {

						drawName(gc, xOffset + getIconImageSize().x, yDrawPos + yOffsetForText + 1
								+ offsetForupScroll, primaryLabels[i], img, isNormalState, imgSut);
					}
				}
			} else {
				//no icon is drawn, so the name starts right after the padding.
				drawName(gc, xPad + 1, yDrawPos + yPad + 1 + offsetForupScroll, primaryLabels[i], img,
						isNormalState, imgSut);
			}
		} finally {
			TypeaheadLogger.get().exiting(getClass().getName(), "drawIconAndName");
		}
	}

	// draw a name string for the people list
	private void drawName(GC gc, int x, int y, SplitString p, Image ipModImg, boolean isNormalState, Image imgSut) {

		TypeaheadLogger.get().entering(getClass().getName(), "drawName");

		TextLayout tl;
		//first, draw the primary search segment.
		try {

			Color normColor = gc.getForeground();

			/*
			 * The styles that will be used for text layouting.
			 */
			TextStyle ts0 = new TextStyle(boldFont, normColor, null);
			TextStyle ts1;

			// In common-name-only mode, rows that are not highlighted draw their normal text in
			// light grey.
			if (isNormalState && (_typeaheadOptions != null) && _typeaheadOptions.isCommonNameOnly()) {
				ts1 = new TextStyle(normalFont, lightGrayColor, null);
			} else {
				ts1 = new TextStyle(normalFont, gc.getForeground(), null);
			}

			int endOfLastPrimarySegment = 0;
			int endOfLastOtherSegment = 0;

			tl = new TextLayout(display);
			tl.setOrientation(style);
			StringBuffer pSegText = new StringBuffer();
			if (p != null && p.pSegments != null) {
				for (int i = 0; i < p.pSegments.length; i++)
					pSegText.append(p.pSegments[i].text);
			}
			tl.setText(pSegText.toString());
			int startIndex = 0;

			// Styles are applied by character ranges that follow the same segment order used to
			// build the text.
			if (p != null && p.pSegments != null) {
				for (int i = 0; i < p.pSegments.length; i++) {
					int len = p.pSegments[i].text.length();
					if (p.pSegments[i].bold)
						tl.setStyle(ts0, startIndex, startIndex + len);
					else
						tl.setStyle(ts1, startIndex, startIndex + len);
					startIndex += len;
				}
			}
			tl.draw(gc, x, y);

			endOfLastPrimarySegment = x + tl.getBounds().width;
			tl.dispose();

			//second, draw the other segments
			endOfLastOtherSegment = endOfLastPrimarySegment + gc.textExtent(" ", SWT.DRAW_TRANSPARENT).x; //$NON-NLS-1$

			if (drawAllSegments) {
				pSegText = new StringBuffer();
				tl = new TextLayout(display);
				tl.setOrientation(style);
				if (p != null && p.sSegments != null) {
					for (int i = 0; i < p.sSegments.length; i++)
						pSegText.append(p.sSegments[i].text);
				}
			}
			if (drawAllSegments) {

				String s = ""; //$NON-NLS-1$
				// A secondary text of one character or none produces no text. Because s then stays
				// the same "" literal, the closing parenthesis is skipped as well.
				if (pSegText.toString().length() > 1) {
					s = pSegText.toString().substring(0, pSegText.toString().length() - 1);
				}

				tl.setText(s);
				startIndex = 0;

				if (p != null && p.sSegments != null) {
					for (int i = 0; i < p.sSegments.length; i++) {
						int len = p.sSegments[i].text.length();
						if (p.sSegments[i].bold)
							tl.setStyle(ts0, startIndex, startIndex + len);
						else
							tl.setStyle(ts1, startIndex, startIndex + len);
						startIndex += len;
					}
				}
				tl.draw(gc, endOfLastOtherSegment, y);

				endOfLastOtherSegment += tl.getBounds().width;
				tl.dispose();

				if (s != "") { //$NON-NLS-1$
					tl = new TextLayout(display);
					tl.setOrientation(style);
					tl.setText(")"); //$NON-NLS-1$
					tl.draw(gc, endOfLastOtherSegment, y);
					tl.dispose();
				}

				if (ipModImg != null) {
					gc.drawImage(ipModImg, this.imageWidth - 15, y + 4);
				}

				if (imgSut != null) {

					gc.drawImage(imgSut, this.imageWidth - 15, y + 2);
				}

			} else {
				if (_typeaheadOptions.isCommonNameOnly()) {
					if (ipModImg != null) {

						gc.drawImage(ipModImg, this.imageWidth - 15, y + 4);
					}
				}
				tl.dispose();
			}
		} finally {
			TypeaheadLogger.get().exiting(getClass().getName(), "drawName");
		}
	}

	/**
	 * Paints an up band: two separator lines HEIGHT_UP_DOWN_SCROLL apart, a grey fill between
	 * them, and the up image placed 4 px left of the middle. The remote band is at the top. The
	 * local band sits under the remote rows and both remote bands.
	 */
	private void drawUpScrollIcon(GC gc, boolean isLocalScrollBlock) {
		int ylocation = 0;

		Color oldColor = gc.getForeground();
		gc.setForeground(separatorColor);

		if (isLocalScrollBlock && this._bDisplayMultiResults) {
			// Example: 3 remote rows of 24 px with both remote bands at 9 px put the local band at
			// 9 + 9 + 72 = 90.
			ylocation += offsetFordownScroll + offsetForupScroll + blockHeight * remoteDataLength;
			gc.drawLine(1, ylocation, imageWidth - 1, ylocation);
			gc.drawLine(1, ylocation + offsetForupScroll2, imageWidth - 1, ylocation + offsetForupScroll2);
			gc.setForeground(oldColor);

			gc.setBackground(this.backgoundUpDownRectColor);
			gc.fillRectangle(1, ylocation + 1, imageWidth - 2, offsetForupScroll2 - 1);

			Image imgUp = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Up);

			if (imgUp != null) {
				gc.drawImage(imgUp, this.imageWidth / 2 - 4, ylocation);
			}
		} else {
			gc.drawLine(1, ylocation, imageWidth - 1, ylocation);
			gc.drawLine(1, ylocation + offsetForupScroll, imageWidth - 1, ylocation + offsetForupScroll);
			gc.setForeground(oldColor);

			gc.setBackground(this.backgoundUpDownRectColor);
			gc.fillRectangle(1, ylocation + 1, imageWidth - 2, offsetForupScroll - 1);

			Image imgUp = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Up);

			if (imgUp != null) {
				gc.drawImage(imgUp, this.imageWidth / 2 - 4, ylocation);
			}
		}
	}

	/**
	 * The down band for the remote list, or the only list, sits 3 px below its last row. The local
	 * band also adds the header, the local rows, the local up band and the remote down band.
	 */
	private void drawDownScrollIcon(GC gc, boolean isLocalScrollBlock) {
		int ylocation = 0;

		if (this._bDisplayMultiResults) {
			// Example: 3 remote rows of 24 px with a 9 px up band start the band at 72 + 3 + 9 =
			// 84.
			ylocation = remoteDataLength * blockHeight + 2 + 1 + offsetForupScroll;
		} else {
			ylocation = primaryLabels.length * blockHeight + 2 + 1 + offsetForupScroll;
		}

		if (isLocalScrollBlock && this._bDisplayMultiResults) {
			ylocation += (primaryLabels.length * blockHeight - this.remoteDataLength * blockHeight
					+ offsetForupScroll2 + offsetFordownScroll);
		}

		Color oldColor = gc.getForeground();
		gc.setForeground(separatorColor);
		gc.drawLine(1, ylocation, imageWidth - 1, ylocation);
		if (isLocalScrollBlock && this._bDisplayMultiResults) {
			gc.drawLine(1, ylocation + offsetFordownScroll2, imageWidth - 1, ylocation + offsetFordownScroll2);
		} else {
			gc.drawLine(1, ylocation + offsetFordownScroll, imageWidth - 1, ylocation + offsetFordownScroll);
		}
		gc.setForeground(oldColor);

		gc.setBackground(this.backgoundUpDownRectColor);
		if (isLocalScrollBlock && this._bDisplayMultiResults) {
			gc.fillRectangle(1, ylocation + 1, imageWidth - 2, offsetFordownScroll2 - 1);

		} else {
			gc.fillRectangle(1, ylocation + 1, imageWidth - 2, offsetFordownScroll - 1);
		}

		Image imgDown = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Down);

		if (imgDown != null) {
			gc.drawImage(imgDown, this.imageWidth / 2 - 4, ylocation);
		}
	}

	/**
	 * Draws the "Search in Directory" row under the names and separator. Its text starts after two
	 * icon widths, one for the expand image and one for the search image.
	 */
	private void drawSearchServiceOption(GC gc) {
		if (_typeaheadOptions.isExcludeSearchInDir() || (searchServices == null) || (serviceExpander == null)) {
			return;
		}
		TypeaheadLogger.get().entering(getClass().getName(), "drawSearchServiceOption"); //$NON-NLS-1$
		try {

			// topOffset alone leaves out the scroll bands; each draw call below adds the ones it
			// uses.
			int topOffset = primaryLabels.length * getBlockHeight() + getSeparatorHeight();

			//First we will show + icon for the services
			if (getIconImageSize() != null) {
				//Draw the expand icon
				if (searchServices.length > 1) {
					Image img = labelProvider.getSecondaryImage(searchServices, style, icontStyle);

					if (img != null) {
						gc.drawImage(img, this.imageWidth - 15, topOffset + 5 + offsetForupScroll
								+ offsetFordownScroll);
					} else {
						gc.drawImage(ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_TreeExpandImg), 0,
								0, getIconImageSize().x, getIconImageSize().y, xPad + 1, 1 + topOffset + yOffsetForImage,
								getIconImageSize().x, getIconImageSize().y);
					}

				}

				//Show the "Search in Directory" icon.
				gc.drawImage(ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_SearchImg), 0, 0,
						getIconImageSize().x, getIconImageSize().y, xPad + getIconImageSize().x + 1,
						topOffset + 1 + yOffsetForImage + offsetForupScroll + offsetFordownScroll + offsetForupScroll2 + offsetFordownScroll2,
						getIconImageSize().x, getIconImageSize().y);
			}
			//Now draw the text at the correct offset.
			gc.setFont(normalFont);
			gc.drawText(serviceExpander.getText(wordToHighlight), xPad + (getIconImageSize().x * 2) + 1, topOffset + 1
					+ offsetForupScroll + offsetFordownScroll + offsetForupScroll2 + offsetFordownScroll2, SWT.DRAW_TRANSPARENT);

		} finally {
			TypeaheadLogger.get().exiting(getClass().getName(), "drawSearchServiceOption"); //$NON-NLS-1$
		}
	}

	/**
	 * Draws a separator line between the group names (above the line) and the search service selections (below the
	 * line).
	 * 
	 * @param gc
	 *            GC to draw the separator on.
	 */
	private void drawSeparator(GC gc) {
		TypeaheadLogger.get().entering(getClass().getName(), "drawSeparator"); //$NON-NLS-1$
		try {
			//We want to set the oldColor to the current foreground color so that we can restore when we're done drawing.
			Color oldColor = gc.getForeground();
			gc.setForeground(separatorColor);

			// The line sits 3 px below the last row plus all band heights, and is inset 3 px from
			// both sides.
			gc.drawLine(2 + 1, primaryLabels.length * blockHeight + 2 + 1 + offsetForupScroll + offsetFordownScroll + offsetForupScroll2 + offsetFordownScroll2,
					imageWidth - 2 - 1, primaryLabels.length * blockHeight + 2 + 1 + offsetForupScroll + offsetFordownScroll + offsetForupScroll2 + offsetFordownScroll2);

			gc.setForeground(oldColor);

		} finally {
			TypeaheadLogger.get().exiting(getClass().getName(), "drawSeparator"); //$NON-NLS-1$
		}
	}

	/**
	 * Change current selection
	 * 
	 * @param selection
	 */
	@Override
	public void setSelection(int selection) {
		// Out-of-range values are ignored. Before the image exists only the index is stored; after
		// that the highlight is moved directly on theImage.
		if (selection >= 0 && selection < getListLength()) {

			if (theImage == null) {
				selectionIndex = selection;
			} else {
				redrawList(null, selection);
			}
		}
	}

	//Draws the search service name at the index passed into serviceIndex.

	private void drawServiceIconAndName(GC gc, int serviceIndex) {
		// Service rows follow the "Search in Directory" row, so service k is drawn at row
		// primaryLabels.length + k + 1 below the separator. searchServices must hold
		// ITypeaheadService objects.
		if (_typeaheadOptions.isExcludeSearchInDir() || (searchServices == null)) {
			return;
		}
		TypeaheadLogger.get().entering(getClass().getName(), "drawServiceIconAndName");
		try {

			gc.setFont(normalFont);
			if (serviceIndex < searchServices.length) {
				ITypeaheadService service = (ITypeaheadService) searchServices[serviceIndex];
				if (getIconImageSize() != null) {
					getSearchServiceLabelProvider().getImage(searchServices[serviceIndex]);

					gc.drawText(service.getServiceName(), xPad + 10 + getIconImageSize().x + 1, (primaryLabels.length
							+ serviceIndex + 1) * blockHeight + getSeparatorHeight() + 1, SWT.DRAW_TRANSPARENT);
				} else {
					gc.drawText(service.getServiceName(), xPad + 1, (primaryLabels.length + serviceIndex + 1)
							* blockHeight + getSeparatorHeight() + 1, SWT.DRAW_TRANSPARENT);
				}
			}
		} finally {
			TypeaheadLogger.get().exiting(getClass().getName(), "drawServiceIconAndName");
		}
	}

	//Handles the redrawing of the people list without having to entirely redrawn the image. Since the contents of the image around the selected entry need to be changed, we're just changing the contents of this entry.
	private void redrawList(GC gc, int newIdx) {
		TypeaheadLogger.get().entering(getClass().getName(), "redrawList");
		try {

			// In split mode with no remote rows, row 0 is the local directory header, which cannot
			// be selected, so the selection starts at row 1.
			if (this._bDisplayMultiResults && (this.remoteDataLength == 0) && (this.localData.length > 0)
					&& (this.selectionIndex == 0)) {
				this.selectionIndex++;
			}

			// The old row is erased first and the new highlight painted after, so only those two
			// rows change.
			int oldIdx = this.selectionIndex;

			//If we don't have a GC object, use the image we've got for the drawing.
			boolean createdGC = false;
			if (gc == null) {
				// A GC created here is disposed at the end.
				gc = new GC(theImage, style);
				createdGC = true;
			}

			//If oldIdx == -1, we've scrolled, so we don't need to draw over the last index again.
			if (this.selectionIndex != -1) {
				//If we had something selected before, then clear that previous entry.
				gc.setBackground(this.backgroundColor);
				gc.setForeground(textColor);

				if (oldIdx < primaryLabels.length) {
					//regular name entry
					if (this._bDisplayMultiResults && (oldIdx >= this.remoteDataLength)) {

						// Local rows are shifted by the remote down band and the local up band as
						// well as the top band.
						gc.fillRectangle(1, oldIdx * blockHeight + 1 + offsetForupScroll + offsetForupScroll2 + offsetFordownScroll, imageWidth - 2, blockHeight);
						//and then draw the icon/name over it, but don't highlight it.
						drawIconAndName(gc, oldIdx, icontStyle, true);
					} else {
						gc.fillRectangle(1, oldIdx * blockHeight + 1 + offsetForupScroll, imageWidth - 2, blockHeight);
						//and then draw the icon/name over it, but don't highlight it.
						drawIconAndName(gc, oldIdx, icontStyle, true);
					}

				} else if (oldIdx == primaryLabels.length) {
					//just fill in the area with blank space (this will erase the highlight)
					gc.fillRectangle(1, oldIdx * blockHeight + 1 + getSeparatorHeight() + offsetForupScroll + offsetFordownScroll + offsetForupScroll2 + offsetFordownScroll2,
							imageWidth - 2, blockHeight);
					//and then draw the "Search in Directory" option, but don't highlight it.
					drawSearchServiceOption(gc);

				} else if (oldIdx < getTotalRows()) {
					//it must be one of the service labels
					//just fill in the area with blank space (this will erase the highlight)
					gc.fillRectangle(1, oldIdx * blockHeight + 1 + getSeparatorHeight() + offsetForupScroll + offsetFordownScroll,
							imageWidth - 2, blockHeight);
					//and then draw the service name, but don't highlight it.
					drawServiceIconAndName(gc, oldIdx - primaryLabels.length - 1);
				}
			}

			//With the previous selection "erased", we can now highlight the selected entry.
			this.selectionIndex = newIdx; //set the new selection index (doing it here ensures that we actually erased the last selection)

			gc.setForeground(highlightedTextColor);
			gc.setBackground(highlightFromColor);
			// Row indexes: below remoteDataLength are remote rows, equal to it is the header,
			// above it are local rows. primaryLabels.length is the "Search in Directory" row and
			// higher indexes are service rows. A request for the header row keeps the previous row
			// highlighted and puts selectionIndex back to it.
			if (this.selectionIndex < primaryLabels.length) {
				//regular name entry

				if (this._bDisplayMultiResults && (this.selectionIndex == this.remoteDataLength)) {
					//the local directory row is not selectable, so keep the previous entry highlighted.
					if (this._bDisplayMultiResults && (oldIdx > this.remoteDataLength)) {

						if (oldIdx == primaryLabels.length) {

							// the selection block
							gc.fillGradientRectangle(1, oldIdx * blockHeight + 1 + getSeparatorHeight() + offsetForupScroll + offsetForupScroll2 + offsetFordownScroll + offsetFordownScroll2, imageWidth - 2, blockHeight, true);
							gc.fillRectangle(1, oldIdx * blockHeight + 1 + getSeparatorHeight() + offsetForupScroll + offsetForupScroll2 + offsetFordownScroll + offsetFordownScroll2,
									imageWidth - 2, blockHeight);
							//and then draw the "Search in Directory" option over it.
							drawSearchServiceOption(gc);
						} else {
							//highlight the entry and draw the name over it
							gc.fillGradientRectangle(1, oldIdx * blockHeight + 1 + offsetForupScroll + offsetForupScroll2 + offsetFordownScroll, imageWidth - 2, blockHeight, true);
							gc.fillRectangle(1, oldIdx * blockHeight + 1 + offsetForupScroll + offsetForupScroll2 + offsetFordownScroll, imageWidth - 2, blockHeight);
							//and then draw the icon/name over it.
							drawIconAndName(gc, oldIdx, this.highlightedIcontStyle, false);
						}
					} else {
						//highlight the entry and draw the name over it
						gc.fillGradientRectangle(1, oldIdx * blockHeight + 1 + offsetForupScroll, imageWidth - 2, blockHeight, true);
						gc.fillRectangle(1, oldIdx * blockHeight + 1 + offsetForupScroll, imageWidth - 2, blockHeight);
						//and then draw the icon/name over it.
						drawIconAndName(gc, oldIdx, this.highlightedIcontStyle, false);
					}

					//and reset to selection index to what it should be.
					this.selectionIndex = oldIdx;
				} else if (this._bDisplayMultiResults && (this.selectionIndex > this.remoteDataLength)) {

					//highlight the entry and draw the name over it
					gc.fillGradientRectangle(1, this.selectionIndex * blockHeight + 1 + offsetForupScroll + offsetForupScroll2 + offsetFordownScroll, imageWidth - 2, blockHeight, true);
					gc.fillRectangle(1, this.selectionIndex * blockHeight + 1 + offsetForupScroll + offsetForupScroll2 + offsetFordownScroll, imageWidth - 2, blockHeight);
					//and then draw the icon/name over it.
					drawIconAndName(gc, this.selectionIndex, this.highlightedIcontStyle, false);
				} else {
					//highlight the entry and draw the name over it
					gc.fillGradientRectangle(1, this.selectionIndex * blockHeight + 1 + offsetForupScroll, imageWidth - 2, blockHeight, true);
					gc.fillRectangle(1, this.selectionIndex * blockHeight + 1 + offsetForupScroll, imageWidth - 2, blockHeight);
					//and then draw the icon/name over it.
					drawIconAndName(gc, this.selectionIndex, this.highlightedIcontStyle, false);
				}

			} else if (this.selectionIndex == primaryLabels.length) {

				//select the "Search in Directory"
				gc.fillGradientRectangle(1, this.selectionIndex * blockHeight + 1 + getSeparatorHeight() + offsetForupScroll + offsetFordownScroll + offsetForupScroll2 + offsetFordownScroll2, imageWidth - 2, blockHeight, true);
				gc.fillRectangle(1, this.selectionIndex * blockHeight + 1 + getSeparatorHeight() + offsetForupScroll + offsetFordownScroll + offsetForupScroll2 + offsetFordownScroll2, imageWidth - 2, blockHeight);
				//and then draw the "Search in Directory" option over it.
				drawSearchServiceOption(gc);
			} else if (this.selectionIndex < getTotalRows()) {
				//it must be one of the service items, so highlight the current one.
				gc.fillGradientRectangle(1, this.selectionIndex * blockHeight + 1 + getSeparatorHeight() + offsetForupScroll + offsetFordownScroll, imageWidth - 2, blockHeight, true);

				// Service rows keep the normal text colour when highlighted.
				gc.setForeground(textColor);
				drawServiceIconAndName(gc, this.selectionIndex - primaryLabels.length - 1);
			}

			//If we created the GC, then we need to get rid of it and it's resources, since we're done using it.
			if (createdGC)
				gc.dispose();
		} finally {
			TypeaheadLogger.get().exiting(getClass().getName(), "redrawList");
		}
	}

	/**
	 * Breaks up a string into segments based on the <CODE>pattern</CODE> and returns them as an array of segments.
	 * 
	 * @param src
	 *            The string to break apart
	 * @param pattern
	 *            The substring to search on to break the string appart
	 * @return The broken string
	 */
	private static StringSegment[] segmentize(String src, Pattern pattern) {
		// Splits src into alternating normal and bold segments where the pattern matches. With a
		// pattern matching \bjo case-insensitively, "John Jones" becomes "Jo" bold, "hn " normal,
		// "Jo" bold and "nes" normal. "Bjorn" gets no match because the pattern needs a word
		// boundary. A null src gives an empty array.
		StringSegment[] results = new StringSegment[0];

		if (src != null) {
			List<StringSegment> result = new LinkedList<StringSegment>();
			Matcher m = pattern.matcher(src);

			int startIndex = 0;
			while (m.find()) {
				if (m.start() > startIndex) {
					result.add(new StringSegment(src.substring(startIndex, m.start()), false));
				}
				result.add(new StringSegment(src.substring(m.start(), m.end()), true));
				startIndex = m.end();
			}

			if (startIndex < src.length())
				result.add(new StringSegment(src.substring(startIndex, src.length()), false));

			results = result.toArray(new StringSegment[0]);
		}

		return results;
	}

	//Wraps the whole string in a single segment, bold or not.
	private static StringSegment[] segmentize(String src, boolean highlight) {
		// Returns one segment holding src as given, null included, which is bold when highlight is
		// true. Used for the local directory header.
		StringSegment[] results = new StringSegment[0];

		List<StringSegment> result = new LinkedList<StringSegment>();
		result.add(new StringSegment(src, highlight));

		results = result.toArray(new StringSegment[0]);

		return results;
	}

	/**
	 * Get piece of data that is currently being highlighted
	 * 
	 * @return The currently highlighted object
	 */
	@Override
	public Object getCurrentlySelectedItem() {
		Object result = null;
		// Maps the row index back to its object: a name row's data, the serviceExpander for the
		// "Search in Directory" row, or a search service after it. Needs primaryLabels, so init
		// must have run.
		if (selectionIndex < getListLength() && selectionIndex >= 0) {
			if (selectionIndex < primaryLabels.length) {
				result = primaryLabels[selectionIndex].data;
			} else if (selectionIndex == primaryLabels.length) {
				result = this.serviceExpander;
			} else {
				result = searchServices[selectionIndex - primaryLabels.length - 1];
			}
		}

		return result;
	}

	/**
	 * Retrieve size of original collection
	 * 
	 * @return The size of the original data
	 */
	@Override
	public int getNumberofMatches() {
		// Length of the full input, so in split mode it includes the local directory header.
		return data.length;
	}

	/**
	 * Retrieve number of matches that are being displayed
	 * 
	 * @return The number of matches being displayed
	 */
	@Override
	public int getListLength() {
		// Counts selectable rows: each part capped at its maximum, plus the header in split mode,
		// plus the "Search in Directory" row. With 8 items, _localDataPos 3, remoteMaxSize 6 and
		// localMaxSize 4 this is 3 + 4 + 1 = 8, or 9 with the search row. Expanded service rows
		// are not counted.
		int result = 0;
		if (this._bDisplayMultiResults) {
			int remoteMatchSize = 0;
			if (this._localDataPos >= this.remoteMaxSize) {
				remoteMatchSize = this.remoteMaxSize;
			} else {
				remoteMatchSize = this._localDataPos;
			}

			int localMatchSize = 0;
			int localDataSize = data.length - _localDataPos - 1;
			if (localDataSize >= this.localMaxSize) {
				localMatchSize = this.localMaxSize;
			} else {
				localMatchSize = localDataSize;
			}

			result = remoteMatchSize + localMatchSize + 1;

		} else {
			if (data.length <= maxSize) {
				result = data.length;
			} else {
				result = maxSize;
			}
		}

		if (_typeaheadOptions.isExcludeSearchInDir() || ((searchServices == null) || (searchServices.length <= 0))
				|| ((data.length > 0) && (data[0] instanceof IService))) {

		} else {
			result++; // add 1 for the "Search in Directory" item
		}
		return result;
	}

	@Override
	public int getSeparatorHeight() {
		// 5 px only when the search row may be shown and there are name rows. Needs primaryLabels.
		int result = 0;
		if (_typeaheadOptions.isExcludeSearchInDir()) {
			//Search Services aren't shown, so do nothing.

		} else {
			if (primaryLabels.length > 0) {
				result = separatorHeight;
			}
		}
		return result;
	}

	protected Pattern getSplitPattern() {
		return splitPattern;
	}

	public void setExpanded(boolean expanded) {
		if (this.serviceExpander != null) {
			this.serviceExpander.expanded = expanded;
		}
	}

	public void setNormalFont(Font normalFont) {
		this.normalFont = normalFont;
	}

	public void setBoldFont(Font boldFont) {
		this.boldFont = boldFont;
	}

	/*
	 * Sets the desired background color that will be used in drawing the list.
	 */
	public void setBackGroundColor(Color bgColor) {
		this.backgroundColor = bgColor;
	}

	/*
	 * Sets the desired highlight "from" color that will be used in drawing the list.
	 */
	public void setHighlightFromColor(Color bgColor) {
		this.highlightFromColor = bgColor;
	}

	/*
	 * Sets the desired highlight "to" color that will be used in drawing the list.
	 */
	public void setHighlightToColor(Color bgColor) {
		this.highlightToColor = bgColor;
	}

	/*
	 * Sets the desired separator color that will be used to draw the separator lines.
	 */
	public void setSeparatorColor(Color separatorColor) {
		this.separatorColor = separatorColor;
	}

	/*
	 * Sets the desired text color that will be used to draw the text.
	 */
	public void setTextColor(Color textColor) {
		this.textColor = textColor;
	}

	/**
	 * Change selected index value, but does not alter anything visually
	 * 
	 * @param selection
	 */
	@Override
	public void setSelectedIndex(int selection) {
		selectionIndex = selection;
	}

	@Override
	public void dispose() {
		TypeaheadLogger.get().entering(getClass().getName(), "dispose");
		try {
			// Releases the cached image and the colours held in these fields. Colours passed to
			// the setters replace those fields, so they are disposed here as well.
			if ((theImage != null) && !theImage.isDisposed()) {
				theImage.dispose();
			}

			if (this.lightGrayColor != null && !this.lightGrayColor.isDisposed()) {
				this.lightGrayColor.dispose();
			}

			if (this.backgroundColor != null && !this.backgroundColor.isDisposed()) {
				this.backgroundColor.dispose();
			}

			if (this.highlightFromColor != null && !this.highlightFromColor.isDisposed()) {
				this.highlightFromColor.dispose();
			}

			if (this.highlightToColor != null && !this.highlightToColor.isDisposed()) {
				this.highlightToColor.dispose();
			}

			if (this.separatorColor != null && !this.separatorColor.isDisposed()) {
				this.separatorColor.dispose();
			}

			if (this.backgoundUpDownRectColor != null && !this.backgoundUpDownRectColor.isDisposed()) {
				this.backgoundUpDownRectColor.dispose();
			}

			if (this.borderColor != null && !borderColor.isDisposed()) {
				this.borderColor.dispose();
			}

			if (this.textColor != null && !this.textColor.isDisposed()) {
				this.textColor.dispose();
			}
		} finally {
			TypeaheadLogger.get().exiting(getClass().getName(), "dispose");
		}
	}

	@Override
	public void refreshImage() {
		// The previous image is disposed before a new one is built; theImage may become null for
		// an empty list.
		if ((this.theImage != null) && !this.theImage.isDisposed())
			this.theImage.dispose();
		this.theImage = drawList();
	}

	@Override
	public int getImageWidth() {
		return imageWidth;
	}

	/**
	 * Method addSelectionChangedListener. It does nothing.
	 * 
	 * @param listener
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {

	}

	/**
	 * Get the current selection
	 * 
	 * @return The current selection
	 */
	public ISelection getSelection() {
		return selection;
	}

	/**
	 * Method removeSelectionChangedListener. It does nothing.
	 * 
	 * @param listener
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {

	}

	/**
	 * Change current selection
	 * 
	 * @param selection
	 */
	@Override
	public void setSelection(ISelection selection) {
		this.selection = selection;
	}

	/**
	 * Get maxSize matches data string
	 * 
	 * @return data string matches
	 */
	public Object[] getTopMatches() {
		// Always the first maxSize items of data, whatever the scroll position or the remote/local
		// split.
		int loopMax = 0;
		if (data.length <= maxSize) {
			loopMax = data.length;
		} else {
			loopMax = maxSize;
		}
		Object[] topMatches = new Object[loopMax];
		for (int i = 0; i < loopMax; i++) {
			topMatches[i] = data[i];
		}
		return topMatches;
	}

	@Override
	public int getSelectedIndex(int x, int y) {
		// Maps a y coordinate to a row; x is not used. A y inside a down band maps to the last row
		// above it, and one inside the local up band maps to the header row. Example without
		// splitting, with 24 px rows and a 9 px up band: y 60 gives (60 - 9) / 24 = 2.
		int selectedIndex = 0;
		if (this._bDisplayMultiResults) {
			if (y <= offsetForupScroll + remoteDataLength * getBlockHeight()) {
				selectedIndex = (y - offsetForupScroll) / getBlockHeight();
			} else if (y < offsetForupScroll + offsetFordownScroll + remoteDataLength * getBlockHeight()) {
				selectedIndex = remoteDataLength - 1;
			} else if (y < offsetForupScroll + offsetFordownScroll + offsetForupScroll2 + remoteDataLength * getBlockHeight()) {
				selectedIndex = remoteDataLength;
			} else if (y < offsetForupScroll + offsetFordownScroll + offsetForupScroll2 + primaryLabels.length * getBlockHeight()) {
				selectedIndex = (y - offsetFordownScroll - offsetForupScroll - offsetForupScroll2) / getBlockHeight();
			} else if (y < offsetForupScroll + offsetFordownScroll + offsetForupScroll2 + offsetFordownScroll2 + primaryLabels.length * getBlockHeight()) {
				selectedIndex = primaryLabels.length - 1;
			} else {
				// Below all name rows the separator and all band heights are taken off, so the
				// search row maps to primaryLabels.length.
				selectedIndex = (y - getSeparatorHeight() - (offsetForupScroll + offsetFordownScroll + offsetForupScroll2 + offsetFordownScroll2)) / getBlockHeight();
			}
		} else {
			// Calculate the selected index
			if (y <= offsetForupScroll + primaryLabels.length * getBlockHeight()) {
				selectedIndex = (y - offsetForupScroll) / getBlockHeight();
			} else if (y < offsetForupScroll + offsetFordownScroll + primaryLabels.length * getBlockHeight()) {
				selectedIndex = primaryLabels.length - 1;
			} else {
				selectedIndex = (y - getSeparatorHeight() - offsetFordownScroll - offsetForupScroll) / getBlockHeight();
			}
		}
		return selectedIndex;
	}

	@Override
	public int isDownScrollActive(int x, int y) {
		// Returns 0 outside any down band, 1 for the band of the remote or only list, and 2 for
		// the local band. The band positions match drawDownScrollIcon.
		int res = 0;

		if (!this._bDisplayMultiResults) {
			if (offsetFordownScroll != 0) {

				int tmpPos = primaryLabels.length * blockHeight + 2 + 1 + offsetForupScroll;

				if ((y >= tmpPos) && (y < (tmpPos + offsetFordownScroll))) {
					res = 1;
				}
			}
		} else {

			if (offsetFordownScroll != 0) {

				int tmpPos = this.remoteDataLength * blockHeight + 2 + 1 + offsetForupScroll;
				//test for remote data part
				if ((y >= tmpPos) && (y < (tmpPos + offsetFordownScroll))) {
					res = 1;
				}
			}
			if (offsetFordownScroll2 != 0) {

				int tmpPos = primaryLabels.length * blockHeight + 2 + 1 + offsetForupScroll + offsetForupScroll2 + offsetFordownScroll;
				//test for local data part
				if ((y >= tmpPos) && (y < (tmpPos + offsetFordownScroll2))) {
					res = 2;
				}
			}

		}

		return res;
	}

	@Override
	public int isUpScrollActive(int y) {
		// Returns 0 outside any up band, 1 for the top band starting at y 3, and 2 for the local
		// up band.
		int res = 0;

		if (offsetForupScroll != 0) {
			int tmpPos = 2 + 1;
			if ((y >= tmpPos) && (y < (tmpPos + offsetForupScroll))) {
				res = 1;
			}
		}
		if (offsetForupScroll2 != 0) {
			int tmpPos = this.remoteDataLength * blockHeight + 2 + 1 + offsetForupScroll + offsetFordownScroll;
			//test for local data part
			if ((y >= tmpPos) && (y < (tmpPos + offsetForupScroll2))) {
				res = 2;
			}
		}
		return res;
	}

	/*
	 * force to scroll up in the List
	 * Parameter:		int region					1:	Search Result
	 * 												2:  local directory
	 * return			boolean						is scrolled ?
	 */
	@Override
	public boolean scrollUp(int region) {

		// Region 0 picks the part holding the selection. Only the window start moves, so the
		// caller has to rebuild the image for the change to show. The selection moves to the first
		// row of the scrolled part.
		boolean res = false;

		if (region == 0) {
			if (this.getSelectedIndex() >= this.remoteDataLength) {
				region = 2;
			} else {
				region = 1;
			}
		}

		if ((region == 1) || !this._bDisplayMultiResults) {

			if (currentIndex > 0) {
				currentIndex--;
				this.selectionIndex = 0;
				res = true;
			}
		} else if ((region == 2) && (this._bDisplayMultiResults)) {
			// for local data processing
			if (currentIndex2 > 0) {
				currentIndex2--;

				this.selectionIndex = this.remoteDataLength + 1;
				res = true;
			}
		}

		return res;
	}

	/*
	 * force to scroll down in the List
	 * Parameter:		int region					1:	Search Result
	 * 												2:  local directory
	 * return			boolean						is scrolled ?
	 */
	@Override
	public boolean scrollDown(int region) {
		// The window stops once it reaches the end: with 12 items and maxSize 10, currentIndex
		// goes no higher than 2. The selection moves to the last row of the scrolled part.
		boolean res = false;

		// get the region, where cursor located
		if (region == 0) {
			if (this.getSelectedIndex() >= this.remoteDataLength) {
				region = 2;
			} else {
				region = 1;
			}
		}

		if ((region == 1) || !this._bDisplayMultiResults) {

			if (!this._bDisplayMultiResults) {
				if (currentIndex < data.length - maxSize) {
					currentIndex++;

					this.selectionIndex = maxSize - 1;
					res = true;
				}
			}
			if (this._bDisplayMultiResults) {
				if (currentIndex < remoteData.length - remoteMaxSize) {
					currentIndex++;

					this.selectionIndex = remoteMaxSize - 1;
					res = true;
				}
			}
		} else if ((region == 2) && (this._bDisplayMultiResults)) {

			if (currentIndex2 < localData.length - this.localMaxSize) {
				currentIndex2++;

				this.selectionIndex = this.remoteDataLength + localMaxSize;
				res = true;
			}
		}

		return res;
	}

	//Returns whether the given text is wider than the space available in the list.
	@Override
	public boolean isResultTextTruncated(String text) {

		// Only checked when the awareness icon is excluded; otherwise the result is always false.
		// The text is measured with the scratch GC's default font. With imageWidth 260, text wider
		// than 250 px counts as truncated.
		if (_typeaheadOptions.isExcludeAwarenessIcon()) {
			Image testImage = new Image(null, 1, 1);
			GC testGC = new GC(testImage, this.style);

			int fontTruncatedWidth = 0;

			fontTruncatedWidth = testGC.textExtent(text, SWT.DRAW_TRANSPARENT).x;

			testGC.dispose();
			testImage.dispose();

			//we can't just do fontTruncatedWidth > imageWidth, because there are an additional 10 pixels avaiable
			//to the right of the widest entry.
			if ((fontTruncatedWidth - imageWidth + 10) > 0) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/*
	 * check whether the mouse is hovering over the local directory text
	 */
	@Override
	public boolean isHoveringLocalDirectoryText(int x, int y) {

		// There is a local directory only while displaying multiple results
		if (!this._bDisplayMultiResults) {
			return false;
		}
		// The header row starts below the remote rows, the remote bands and the local up band.
		int topOffset = this.blockHeight * this.remoteDataLength + this.offsetFordownScroll + this.offsetForupScroll + this.offsetForupScroll2;
		Rectangle area = new Rectangle(0, topOffset, this.imageWidth, this.blockHeight);
		if (area.contains(x, y)) {
			return true;
		}
		return false;
	}

	/*
	 * check whether the mouse is hovering over the close icon
	 */
	@Override
	public boolean isHoveringCloseIcon(int x, int y) {
		// Counts only the selected row's right-hand 15 px, and only when the selected item is an
		// IPerson with one of the two form names.
		boolean isOver = false;

		Rectangle area = new Rectangle(this.imageWidth - 15, this.getSideWindowTopOffset(), this.imageWidth, this.blockHeight);
		if (area.contains(x, y)) {
			Object selItem = this.getCurrentlySelectedItem();
			if ((selItem != null) && (selItem instanceof IPerson)) {
				String f = ((IPerson) selItem).getForm();
				if (((_dpabPersonFormName.equalsIgnoreCase(f)) || (_dpabGroupFormName.equalsIgnoreCase(f)))) {
					isOver = true;
				}
			}

		}

		return isOver;
	}

	@Override
	public int getSideWindowTopOffset() {
		int selectedIndex = getSelectedIndex();
		// Example: selected row 2 with 24 px rows and a 9 px up band gives 48 - 1 + 9 = 56.
		int topOffset = selectedIndex * getBlockHeight() - 1; // -1 is for the side window with a border of 1 pixel.

		if (this._bDisplayMultiResults) {
			if (this.selectionIndex > this.remoteDataLength) {

				topOffset = topOffset + this.offsetForupScroll + this.offsetFordownScroll + this.offsetForupScroll2;
			} else {
				topOffset = topOffset + this.offsetForupScroll;
			}
		} else {
			topOffset = topOffset + this.offsetForupScroll;
		}
		return topOffset;
	}

	@Override
	public boolean isSelectLocalDirectory() {

		// True for any local row past the header; false for the header itself and in single-list
		// mode.
		if (this._bDisplayMultiResults) {
			if (this.selectionIndex > this.remoteDataLength) {
				return true;
			}
		}

		return false;
	}

}
