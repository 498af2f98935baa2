/*
 * Paints calendar entries of an SCalendar onto an SWT GC and measures how large they need to be.
 * paintCalendarEntry is the entry point. It draws the skin shadow or background, then hands off to
 * paintCalendarEntryCells. That method walks the entry's columns left to right, using
 * isColumnVisible and computeCellBounds to place each cell, drawGradientBackground to fill it and
 * paintCellForeground to draw its text and image. The border, conflict bar and focus rectangle are
 * drawn last. computeSize measures with the same visibility rules and padding constants, reusing a
 * caller-supplied TextLayout, and getHoverText builds the extended hover line from
 * semicolon-separated key=value tokens. Many steps save the GC's clipping, colors or font and put
 * them back afterwards.
 */
package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.rcp.g11n.PlatformGlobalizationPreferences;
import com.ibm.workplace.ui.widgets.internal.WidgetsMessages;
import com.ibm.workplace.ui.widgets.skins.CalendarSkin;
import com.ibm.workplace.ui.widgets.skins.CalendarSkinInfo;
import com.ibm.workplace.ui.widgets.skins.Skin;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.widgets.Display;

/**
 * Helper class used by the calendar to paint the calendar entries in the calendar widget
 */
public class CalendarPaintHelper {

	/**
	 * The class name serves as the logger name and as the source class passed to logp.
	 */
	private static final String CLAZZ_NAME = CalendarPaintHelper.class.getName();
	private static final Logger LOGGER = Logger.getLogger(CalendarPaintHelper.CLAZZ_NAME);

	/** Default value for the alpha-blending. */
	static final int ALLDAY_ALPHA_BLENDING_VALUE = 50;

	/** Space the entry text starts with horizontally **/
	final static int ENTRY_WHITE_SPACE_START = 2;

	/** Space the entry text ends with horizontally **/
	final static int ENTRY_WHITE_SPACE_END = 2;

	/** Default width for icons used for sizing entries */
	static int DEFAULT_ICON_WIDTH = 11;

	/** Used for sizing entries in high contrast mode **/
	final static int HIGH_CONTRAST_SIZE_MULTIPLIER = 2;

	/** No alpha blending. */
	private static final int NO_ALPHA_BLENDING = -1;

	/**
	 * Saturation factor handed to gradiateHSV by getGradiatedColor: the derived top color keeps
	 * 40% of the base saturation.
	 */
	private static final float SATURATION_GRADIENT_PERCENT_UP = 0.4f;
	/**
	 * Brilliance factor for getGradiatedColor: brightness moves 70% of the way to full. For a base
	 * color with saturation 1.0 and brightness 0.5, the top color gets saturation 0.4 and
	 * brightness 0.5 + 0.5 * 0.7 = 0.85, a lighter tint of the same hue.
	 */
	private static float BRILLIANCE_GRADIENT_PRECENT_DOWN = 0.7f;
	private static final int ENTRY_LEFT_PADDING = 3;
	private static final int ENTRY_RIGHT_PADDING = 3;
	private static final int ENTRY_TOP_PADDING = 2;
	private static final int ENTRY_BOTTOM_PADDING = 1;
	/**
	 * Lower bound used by computeCellBounds when an extendable task column has to shrink below its
	 * configured width.
	 */
	private static final int SHRINK_TO_WIDTH = 32;
	private static final int FOCUS_RECT_WIDTH = 1;
	/**
	 * One pixel on, one pixel off, giving the dotted focus outline.
	 */
	private static final int[] FOCUS_LINE_DASH = new int[] { 1, 1 };
	/**
	 * computeSize caps an entry's height at this fraction of the display client-area height.
	 */
	private static final float PERCENTAGE_OF_SCREEN_HEIGHT = 0.66f;
	private static final int COLOR_STRIPE_WIDTH = 10;
	/**
	 * Width of the colored stripe drawn ahead of a non-icon first column in color-striping mode;
	 * computeSize adds the same amount to the first visible column.
	 */
	private static final int FIRST_COLUMN_PADDING = 10;
	/**
	 * The delimiters below parse hover source text of the form key=value;key=value in
	 * getHoverText.
	 */
	private static final String ATTRIBUTE_VALUE_DELIMITER = "=";
	private static final String SEPARATOR_SEMICOLON = ";";
	private static final String COLON = ":";
	private static final String DATE_RANGE_SEPARATOR = " - ";

	/**
	 * Unicode bidi controls: LEFT-TO-RIGHT EMBEDDING, POP DIRECTIONAL FORMATTING and RIGHT-TO-LEFT
	 * MARK. getHoverText strips the first two from date values and inserts the third before colons
	 * when the platform is right-to-left.
	 */
	private static final String LRE = "\u202A";
	private static final String PDF = "\u202C";
	private static final String RLM = "\u200F";

	/**
	 * Width in pixels of the hatched strip tiled along the left edge of merged entries.
	 */
	private static final int HATCHING_WIDTH = 7;

	/**
	 * Convenience overload that passes null clip bounds, so each drawing step clips only to its
	 * own cell or entry rectangle.
	 */
	public static void paintCalendarEntry(GC gc, SCalendarEntry entry, Rectangle r, TextLayout textLayout,
			boolean isHover, boolean isMonthView, boolean shrinkIfNeeded, boolean disablePadding) {
		paintCalendarEntry(gc, entry, r, textLayout, isHover, isMonthView, shrinkIfNeeded, disablePadding, null);
	}

	/**
	 * Drawing order is shadow (month view, non-task, no striping), then striped background (month
	 * view with striping), then cells, then border and conflict bar, then the focus outline. A
	 * null entry draws nothing. When hovering, r is shrunk by one pixel in place, so the caller's
	 * rectangle is changed.
	 */
	public static void paintCalendarEntry(GC gc, SCalendarEntry entry, Rectangle r, TextLayout textLayout,
			boolean isHover, boolean isMonthView, boolean shrinkIfNeeded, boolean disablePadding, Rectangle clipBounds) {

		if (entry != null) {
			SCalendar calendar = entry.getParent();
			List columns = calendar.getCalendarEntryColumns();
			boolean calcolorStriping = calendar.isColorStriping();
			boolean conflictOnRight = calendar.isConflictBarOnRight();
			// Saved so that the clipBounds applied below does not leak to the caller; it is
			// restored as the last step.
			Rectangle beforeClip = gc.getClipping();

			//apply cliping to avoid painting on other cells
			//if done in the drawBorder, it results in the first cell to seem
			//cut when scrolled horizontally
			if(clipBounds != null) {
				gc.setClipping(clipBounds);
			}

			if (isMonthView && !entry.displayAsTask() && !calcolorStriping) {
				drawCalendarEntryShadow(gc, calendar.getSkin(), r);
			}

			if (isMonthView && calcolorStriping) {
				drawCalendarEntryBackground(gc, calendar.getSkin(), r);
			}

			paintCalendarEntryCells(calendar, gc, entry, r, columns, textLayout, isHover, isMonthView,
					shrinkIfNeeded, disablePadding, calcolorStriping, conflictOnRight, clipBounds);

			//border draw
			RGB borderColor = null;
			// The border color is chosen in this order. Selected and focused without striping uses
			// skin color 24. Tasks use skin color 31. Otherwise the color comes from the first
			// visible column's foreground, keeping 80% of its saturation and moving brightness
			// halfway to full. If no column is visible, borderColor stays null and that is what
			// the skin receives.
			if (entry.isSelected() && calendar.isFocusControl() && !calcolorStriping) {
				borderColor = ((CalendarSkin)calendar.getSkin()).getCurColor(24).getRGB();
			} else if (entry.displayAsTask()) {
				borderColor = ((CalendarSkin)calendar.getSkin()).getCurColor(31).getRGB();
			} else {
				int firstVisibleColumn = entry.getParent().getFirstVisibleColumnIndex();
				if (firstVisibleColumn != -1) {
					borderColor = gradiateHSV(entry.getForegroundColor(firstVisibleColumn).getRGB(), 0.8f, 0.5f);
				}
			}

			// Shrinking by one pixel keeps the right and bottom border lines inside r. The hover
			// path draws no focus outline.
			if (isHover) {
				r.width--;
				r.height--;
				drawCalendarEntryBorder(gc, calendar.getSkin(), r, isMonthView, entry.isVisibleConflictLine(),
						conflictOnRight, entry.isSelected(), borderColor, clipBounds);
			} else {
				Rectangle borderValue = drawCalendarEntryBorder(gc, calendar.getSkin(), r, isMonthView,
						entry.isVisibleConflictLine(), conflictOnRight, entry.isSelected(), borderColor, clipBounds);

				if (entry.isFocus()) {
					// borderValue is the inner area left after the border and conflict bar.
					// drawFocusRectangle subtracts 2 from each size, so adding 2 here outlines
					// exactly that area: an inner 100x20 is passed as 102x22 and drawn as
					// drawRectangle(x, y, 100, 20).
					if (borderValue != null) {
						drawFocusRectangle(gc, borderValue.x, borderValue.y, borderValue.width + 2,
								borderValue.height + 2);
					}
				}
			}

			gc.setClipping(beforeClip);
		}
	}

	/**
	 * Draws a one-pixel dotted outline. In high contrast it uses the system list foreground so it
	 * follows the system theme; otherwise it uses black. The foreground, line style, antialias and
	 * line width are read first and set back afterwards.
	 */
	public static void drawFocusRectangle(GC gc, int x, int y, int width, int height) {
		Color oldFG = gc.getForeground();
		int adv = gc.getAntialias();
		int lw = gc.getLineWidth();
		int ls = gc.getLineStyle();

		gc.setLineDash(FOCUS_LINE_DASH);
		gc.setLineStyle(SWT.LINE_CUSTOM);
		gc.setLineWidth(FOCUS_RECT_WIDTH);
		if (Display.getCurrent().getHighContrast()) {
			gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
		} else {
			gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
		}
		gc.drawRectangle(x, y, width - 2, height - 2);
		gc.setForeground(oldFG);
		gc.setLineStyle(ls);
		gc.setAntialias(adv);
		gc.setLineWidth(lw);
	}

	/**
	 * Returns the GC's previous antialias setting and calls the setter only when the value
	 * differs. If the GC throws, for example because it was disposed, the exception is swallowed
	 * and 0 is returned.
	 */
	public static int safeSetAntialias(GC gc, int value) {
		int adv = 0;
		try {
			adv = gc.getAntialias();
			if (adv != value) {
				gc.setAntialias(value);
			}
		} catch (Exception e) {
			// ignore -- gracefully handle case where GC is disposed
			adv = 0;
		}
		return adv;
	}

	/**
	 * Same as safeSetAntialias, but for text antialiasing.
	 */
	public static int safeSetTextAntialias(GC gc, int value) {
		int adv = 0;
		try {
			adv = gc.getTextAntialias();
			if (adv != value) {
				gc.setTextAntialias(value);
			}
		} catch (Exception e) {
			// ignore -- gracefully handle case where GC is disposed
			adv = 0;
		}
		return adv;
	}

	private static Rectangle drawCalendarEntryBorder(GC gc, Skin skin, Rectangle r, boolean isMonthView,
			boolean showConflictLine, boolean onRight, boolean selection, RGB borderColor, Rectangle clipBounds) {
		// Works on a copy, so the caller's r is not moved. The copy becomes the inner area
		// returned to the caller.
		Rectangle to_return = new Rectangle(r.x, r.y, r.width, r.height);
		Rectangle oldClip = gc.getClipping();

		// state 4 is passed for a selected entry and 0 otherwise; the skin interprets these
		// values.
		CalendarSkinInfo info = new CalendarSkinInfo(CalendarSkinInfo.CALENDAR_ENTRY_BORDER);
		info.isInMonthView = isMonthView;
		info.borderRGB = borderColor;
		if (selection) {
			info.state = 4;
		} else {
			info.state = 0;
		}

		// The border size is subtracted even when no border is drawn outside month view, so the
		// inner area is the same size in every view.
		Point borderSize = skin.getSize(info);
		if (isMonthView) {
			skin.drawBorder(gc, to_return, info);
		}

		// Example with r = (10, 20, 100, 30), a border of 1x1 and a conflict bar 4 wide on the
		// left. The bar is drawn at x = 11, width 4, and the method returns (14, 21, 95, 28). With
		// the bar on the right, it is drawn at x = 106 and the result starts at x = 10 with width
		// 95.
		if (showConflictLine) {
			info.part = CalendarSkinInfo.CALENDAR_ENTRY_CONFLICT_BAR;
			Point confLine = skin.getSize(info);
			to_return.width = confLine.x;

			if (!onRight) {
				to_return.x += borderSize.x;
			} else {
				to_return.x = r.x + r.width - confLine.x;
			}

			// The bar is clipped to its overlap with clipBounds so it cannot spill into
			// neighboring cells; it is skipped entirely when there is no overlap.
			if (clipBounds != null) {
				if (to_return.intersects(clipBounds)) {
					Rectangle clip = to_return.intersection(clipBounds);
					gc.setClipping(clip);
					skin.drawDecoration(gc, to_return, info);
					gc.setClipping(oldClip);
				}
			} else {
				skin.drawDecoration(gc, to_return, info);
			}

			if (!onRight) {
				to_return.x = r.x + confLine.x;
			} else {
				to_return.x = r.x;
			}
			to_return.width = Math.max(0, r.width - confLine.x - borderSize.x);
		} else {
			// Without a conflict bar the border is removed from both sides: r = (10, 20, 100, 30)
			// with a 1x1 border gives (11, 21, 98, 28).
			to_return.x += borderSize.x;
			to_return.width = Math.max(0, r.width - borderSize.x * 2);
		}
		to_return.y += borderSize.y;
		// Math.max keeps the width and height from going negative when the entry is smaller than
		// its border.
		to_return.height = Math.max(0, to_return.height - borderSize.y * 2);
		return to_return;
	}

	private static void drawCalendarEntryShadow(GC gc, Skin skin, Rectangle r) {
		skin.drawDecoration(gc, r, new CalendarSkinInfo(CalendarSkinInfo.CALENDAR_ENTRY_SHADOW));
	}

	private static void drawCalendarEntryBackground(GC gc, Skin skin, Rectangle r) {
		skin.drawBackground(gc, r, new CalendarSkinInfo(CalendarSkinInfo.CALENDAR_ENTRY_BACKGROUND));
	}

	/**
	 * Paints one or more cells of a CalendarEntry.
	 * 
	 * @param columns list of SCalendarEntryColumn, each defining a column in the entry.
	 * @param entry the entry associated with the cells
	 * @param r bounding rectangle for the entry
	 * @param textLayout layout object being used to persevere the layout between paints and
	 *               sizings (instead of allocating a new one
	 *               each time).
	 */
	private static void paintCalendarEntryCells(SCalendar calendar, GC gc, SCalendarEntry entry, Rectangle r,
			List columns, TextLayout textLayout, boolean isHover, boolean isInMonthView, boolean shrinkIfNeeded,
			boolean disablePadding, boolean colorStriping, boolean conflictBarOnRight, Rectangle clipBounds) {

		// Walks the visible columns left to right. curCellX marks where the next cell starts, and
		// each cell's width comes from computeCellBounds. The first visible cell gets the left
		// padding, the merged-entry marker (7 px) and, in striping mode, the stripe offset. The
		// original clipping is restored at the end, because drawGradientBackground leaves the clip
		// set to the last cell.
		CalendarSkin skin = (CalendarSkin)calendar.getSkin();
		int padding = calendar.getObjectPadding();

		Rectangle oldClip = gc.getClipping();

		//corner arcs used for the rounded entry backgrounds
		CalendarSkinInfo corners = new CalendarSkinInfo();
		corners.part = CalendarSkinInfo.BORDER_CORNER_ARC;
		// Arc width and height of the skin's rounded corners, passed to fillRoundRectangle.
		Point sides = skin.getSize(corners);

		boolean is1MonthOn = calendar.getDisplayMode() == CalendarDisplayMode.ONE_MONTH;
		boolean displayEmptyEntryCells = calendar.displayEmptyEntryCells();
		// Follows the calendar's own style bit, so a calendar without LEFT_TO_RIGHT lays out its
		// text right to left.
		textLayout.setOrientation((calendar.getStyle() & SWT.LEFT_TO_RIGHT) != 0 ? SWT.LEFT_TO_RIGHT : SWT.RIGHT_TO_LEFT);
		Font styleFont = null;
		CalendarSkinInfo fontInfo = new CalendarSkinInfo();
		fontInfo.part = CalendarSkinInfo.CALENDAR_ENTRY_TEXT;
		// A skin-defined or overriding font replaces the per-cell entry fonts for every cell.
		if (skin.styleDefinesEntryFont() || skin.shouldOverrideFonts()) {
			styleFont = skin.getFont(fontInfo);
		}
		// No columns, or a zero-sized rectangle, sends painting to the single-text branch further
		// down, which draws the entry's plain text over the whole r.
		if (columns != null && columns.size() > 0 && r.height > 0 && r.width > 0) {
			int nbColumns = columns.size();
			//the x cordinate where the next cell begins to paint from
			int curCellX = r.x;
			//The index of the first visible column
			int firstVisibleCell = -1;
			// Extra left offset for the first text cell in striping mode. It is applied once in
			// the loop and then reset to 0.
			int firstShiftWidth = 0;
			//boolean to keep track wether we painted the BG for the whole entry
			boolean entryPainted = colorStriping ? true : false;
			for (int i = 0; i < nbColumns; i++) {
				SCalendarEntryColumn col = (SCalendarEntryColumn)columns.get(i);
				// In striping mode, outside the one-month display and when not hovering, empty
				// cells count as visible so the columns keep their positions; otherwise the
				// calendar's empty-cell setting decides.
				if (isColumnVisible(entry, col, i, isHover, colorStriping && !is1MonthOn && !isHover ? true
						: displayEmptyEntryCells)) {
					//if is the 1 cell that is visible this is the one that defines the start
					if (firstVisibleCell == -1) {
						firstVisibleCell = i;
					}
					//We paint the background for the stripe with the rounded corner for the row
					if (colorStriping && i == firstVisibleCell) {
						Rectangle cellBounds = new Rectangle(r.x, r.y, r.width, r.height);
						//Here we set the very first cell since while dragging this needs to be painted differently
						ColumnBackgroundInfo backgroundinfo = getColumnColoringInfo(entry, i, isHover, isInMonthView,
								true);
						// In one-month view without hover, the stripe covers the whole entry and
						// only the merged marker width is recorded as shift. Otherwise, an icon
						// first column gets the stripe under its own width, while a text first
						// column gets a separate stripe FIRST_COLUMN_PADDING wide and the
						// following cells start after it. For example, a merged entry gives a
						// stripe 10 + 7 = 17 wide, and curCellX becomes r.x + 17.
						if (is1MonthOn && !isHover) {
							if (entry.isMerged() || entry.hasMergedEntryInLine()) {
								firstShiftWidth += 7; //size of the merged drawing
							}
						} else {
							firstShiftWidth = FIRST_COLUMN_PADDING;
							if (col.isIconColumn()) {
								//image is for first column
								//we have to paint till the end of the image size
								cellBounds.width = col.getWidth();
								if (entry.isMerged() || entry.hasMergedEntryInLine()) {
									cellBounds.width += 7; //size of the merged drawing
									curCellX += 7;
								}
							} else {
								//we independently draw the stripe till the default padding
								cellBounds.width = FIRST_COLUMN_PADDING;
								entryPainted = false;
								if (entry.isMerged() || entry.hasMergedEntryInLine()) {
									cellBounds.width += 7; //size of the merged drawing
								}
								curCellX += cellBounds.width;
							}
						}
						//draw the background with the default rounded corners top-left and bottom-left
						drawGradientBackground(gc, backgroundinfo, r, cellBounds, clipBounds, sides);
					}

					String cellText = entry.getText(i);
					Image cellImage = entry.getImage(i);

					// The cell starts at curCellX, which already includes any stripe or
					// merged-marker width added above.
					Rectangle cellbounds = computeCellBounds(r, entry, i, columns, isHover,
							colorStriping && is1MonthOn == false ? true : displayEmptyEntryCells, curCellX);

					// A zero width means the column is hidden or the entry's width is used up; the
					// cell is skipped and curCellX does not advance.
					if (cellbounds.width > 0) {
						curCellX += cellbounds.width;

						String extHoverValue = null;
						// Extended hover text is taken from another column's text and only while
						// hovering.
						if (isHover) {
							if (col.isShowExtHover()) {
								int hoverColumn = col.getExtHoverColumn();
								if (hoverColumn > -1) {
									extHoverValue = getHoverText(entry.getText(hoverColumn), col.getExtHoverKeys(),
											entry, false);
								}
							}
						}

						// Without striping, the first cell is widened by the merged marker so its
						// background covers the marker as well.
						if (!colorStriping && i == firstVisibleCell && (entry.isMerged() || entry.hasMergedEntryInLine())) {
							cellbounds.width += 7; //size of the merged drawing
						}
						if (r.intersects(cellbounds)) {

							// The first-column flag is true only for the first visible cell in
							// striping mode, when entryPainted is set and the display is not
							// one-month. It makes getColumnColoringInfo skip the selection colors
							// for that cell.
							ColumnBackgroundInfo backgroundinfo = getColumnColoringInfo(entry, i, isHover,
									isInMonthView, colorStriping ? i == firstVisibleCell && entryPainted
											&& is1MonthOn == false : false);

							// Cell backgrounds are drawn only in month view. With striping they
							// are drawn only in one-month view or for a selected entry, and in
							// both cases only when not hovering.
							if (isInMonthView
									&& (!colorStriping || (is1MonthOn && !isHover) || (entry.isSelected() && !isHover))) {
								drawGradientBackground(gc, backgroundinfo, r, cellbounds, clipBounds, sides);
							}

							// Only the first visible cell is indented. The merged marker also
							// pushes curCellX so later cells move right with it.
							if (i == firstVisibleCell) {
								//we need to apply padding
								cellbounds.x += ENTRY_LEFT_PADDING;
								cellbounds.width -= ENTRY_LEFT_PADDING;

								//we add the width of the merged for the rest of the painting
								if (!colorStriping && (entry.isMerged() || entry.hasMergedEntryInLine())) {
									cellbounds.x += 7; //size of the merged drawing
									cellbounds.width -= 7; //size of the merged drawing
									curCellX += 7; //size of the merged drawing
								}
							}

							// Top padding 2 and bottom padding 1, so each cell loses 3 pixels of
							// height.
							cellbounds.y += ENTRY_TOP_PADDING;
							cellbounds.height -= ENTRY_BOTTOM_PADDING + ENTRY_TOP_PADDING;

							Font styleFont2 = styleFont != null ? styleFont : entry.getFont(i);

							//we apply/reset the first visible cell special padding
							if (colorStriping) {
								// The stripe offset goes to the first text cell: either a later
								// column after an icon first column, or the first column itself
								// when it is not an icon. In hover the cell grows by the offset
								// and curCellX moves with it; otherwise the cell shrinks by the
								// offset.
								if (firstShiftWidth > 0
										&& (i != firstVisibleCell || i == firstVisibleCell && !col.isIconColumn())) {
									cellbounds.x += firstShiftWidth;
									if (isHover) {
										cellbounds.width += firstShiftWidth;
										curCellX += firstShiftWidth;
									} else {
										cellbounds.width -= firstShiftWidth;
									}
									firstShiftWidth = 0;
								}
							}

							// Centers the icon in its column by undoing the left padding and
							// adding half of the spare width. With r.x = 10, a column 20 wide and
							// an image 11 wide, cellbounds.x goes from 13 to 13 - 3 + 4 = 14.
							if (colorStriping && i == firstVisibleCell && col.isIconColumn()) {
								//once the padding was done we can reset the cellbounds.x for the image to be painted
								if (cellImage != null) {
									Rectangle imageBounds = cellImage.getBounds();
									int length = col.getWidth();
									if (length > imageBounds.width) { // center the image
										cellbounds.x = cellbounds.x - ENTRY_LEFT_PADDING + (length - imageBounds.width)
												/ 2;
									}
								}
							}

							// shrinkIfNeeded is passed as the boldText flag, so when it is set the
							// first line of the cell is drawn bold.
							paintCellForeground(gc, cellbounds, cellText, textLayout, cellImage,
									col.getVertAlignment(), col.getHorizAlignment(), backgroundinfo.foregroundColor,
									styleFont2, shrinkIfNeeded, disablePadding, clipBounds, padding, extHoverValue);
						}
					}
				}
			}
			// The hatch image is tiled over a strip HATCHING_WIDTH wide at the entry's left edge,
			// only for merged entries. For a 4x4 image the columns start at offsets 0 and 4, and
			// the clip cuts the second column off at 7.
			Image hatch_image = calendar.getHatchingImage();
			if (hatch_image != null) {
				int image_width = hatch_image.getBounds().width;
				int image_height = hatch_image.getBounds().height;
				//this hatch is only painted on the first cell of merged entries
				Rectangle hatchBounds = new Rectangle(r.x, r.y, HATCHING_WIDTH, r.height);
				if (entry.isMerged()) {
					if (clipBounds == null) {
						gc.setClipping(hatchBounds);
					} else {
						Rectangle clip = hatchBounds.intersection(clipBounds);
						gc.setClipping(clip);
					}
					for (int x = 0, i = 0; x < hatchBounds.width; x = image_width * (i + 1), ++i) {
						for (int y = 0, j = 0; y < hatchBounds.height; y = image_height * (j + 1), ++j) {
							gc.drawImage(hatch_image, hatchBounds.x + image_width * i, hatchBounds.y + image_height
									* j);
						}
					}
				}
			}

		} else { //there is no column define so we just use the name of the entry
			// Column index -1 is used for the colors. The vertical gradient runs from the skin's
			// top color, or a lighter tint derived from the background, down to the background.
			// The derived color is a new Color and is disposed here; skin colors are not.
			ColumnBackgroundInfo backgroundinfo = getColumnColoringInfo(entry, -1, isHover, isInMonthView, false);
			Color background_start = backgroundinfo.backgroundColorTop == null ? getGradiatedColor(backgroundinfo.backgroundColor)
					: backgroundinfo.backgroundColorTop;
			if (isInMonthView) {
				Pattern aGradient = new Pattern(Display.getCurrent(), 0, r.y, 0, r.y + r.height, background_start,
						backgroundinfo.backgroundColor);
				gc.setBackgroundPattern(aGradient);
				gc.fillRoundRectangle(r.x, r.y, r.width, r.height, sides.x, sides.y);
				gc.setBackgroundPattern(null);
				aGradient.dispose();
			}
			if (backgroundinfo.backgroundColorTop == null) {
				background_start.dispose();
			}

			String cellText = entry.getText();
			Image cellImage = entry.getImage();
			Font styleFont2 = styleFont != null ? styleFont : entry.getFont();
			// The single-text path always draws the first line bold, aligned top and leading.
			paintCellForeground(gc, r, cellText, textLayout, cellImage, SWT.TOP, SWT.LEAD,
					backgroundinfo.foregroundColor, styleFont2, true, disablePadding, clipBounds, padding, null);
		}

		gc.setClipping(oldClip);
	}

	/**
	 * Calculates the size for an entry.
	 * 
	 * @param maxWidth maximum width for the entry (should be column width in the case of timed events
	 *            or column 0 width for allDay events)
	 * @param isHover boolean to find out what the size needed is for
	 * @param findLastColumn boolean to find out whether we will search for the last visible column, whose
	 *            text is then wrapped to the remaining width
	 * @param showEmpty this value is used in order to define wether or not we display the empty cells of
	 *            calndar entry.
	 */
	static Point computeSize(SCalendarEntry entry, int maxWidth, TextLayout textLayout, boolean isHover,
			boolean findLastColumn, boolean showEmpty) {
		// Widths are added up column by column and heights take the maximum. Both are clamped
		// after each visible column.
		Point size = new Point(0, 0);
		List columns = entry.getParent().getCalendarEntryColumns();
		boolean colorStriping= entry.getParent().isColorStriping();
		if (columns != null && columns.size() > 0) {
			final int nbColumns = columns.size();
			SCalendarEntryColumn lastVisibleColumn = null;
			int firstVisibleColumnIndex = -1;
			// The last visible column is looked up only when findLastColumn is set, and only that
			// column's text wraps to the remaining width. Otherwise firstVisibleColumnIndex stays
			// -1 and no first-column padding is added.
			if (findLastColumn) {
				for (int i = 0; i < nbColumns; i++) {
					SCalendarEntryColumn col = (SCalendarEntryColumn)columns.get(i);
					if (isColumnVisible(entry, col, i, isHover, showEmpty)) {
						if (firstVisibleColumnIndex == -1) {
							firstVisibleColumnIndex = i;
						}
						lastVisibleColumn = col;
					}
				}
			}
			for (int i = 0; i < nbColumns; i++) {
				SCalendarEntryColumn col = (SCalendarEntryColumn)columns.get(i);

				if (isColumnVisible(entry, col, i, isHover, showEmpty)) {
					int height = 0;
					int preferredWidth = 0;
					String cellText = entry.getText(i);
					if (cellText != null && !"".equals(cellText)) {
						int wrapWidth = -1;

						Font boldFont = null;
						Font plainFont = entry.getFont(i);
						// The first line is measured in bold to match painting with boldText; the
						// remaining lines use the plain font.
						boldFont = applyFontStyle(plainFont, SWT.BOLD);
						Font oneFont = boldFont != null ? boldFont : plainFont;
						// The width available to the last column is maxWidth minus the width
						// already taken by earlier columns.
						if (lastVisibleColumn == col && maxWidth > 0) {
							int columnWidthRemaining = maxWidth - size.x;
							// Temporary GC on the display for text measurement; it is disposed
							// once both parts are measured.
							GC gc = getGC();
							String primeText = null;
							String extText = null;
							int index = cellText.indexOf("\n");

							if (index != -1) {
								primeText = cellText.substring(0, index);
								extText = cellText.substring(index + 1);
							} else {
								primeText = cellText;
							}

							Point extents = getColumnBounds(primeText, gc, oneFont, col, textLayout,
									columnWidthRemaining);
							int primeWidth = extents.x;
							height += extents.y;

							// Like painting, hovering puts the extended hover text ahead of the
							// remaining lines, so it is included in the measured height.
							if (isHover) {
								if (col.isShowExtHover()) {
									int hoverColumn = col.getExtHoverColumn();
									if (hoverColumn > -1) {
										StringBuffer sb = new StringBuffer(getHoverText(
												entry.getText(hoverColumn), col.getExtHoverKeys(), entry, false));
										if (sb.length() > 0) {
											if (extText != null && !"".equals(extText)) {
												sb.append("\n").append(extText);
											}
											extText = sb.toString();
										}
									}
								}
							}

							extents = getColumnBounds(extText, gc, plainFont, col, textLayout, columnWidthRemaining);
							// The wrap width is the wider of the first line and the rest, plus the
							// left padding. The height gains getEntryPadding.
							wrapWidth = Math.max(extents.x, primeWidth);
							wrapWidth += ENTRY_LEFT_PADDING;
							height = height + extents.y + getEntryPadding();

							gc.dispose();
						}

						// The whole text is then laid out in the bold font, wrapped at wrapWidth
						// if one was computed, or unwrapped (-1) otherwise, to get the preferred
						// width.
						textLayout.setFont(oneFont);
						textLayout.setWidth(wrapWidth > 0 ? wrapWidth : -1);
						textLayout.setText(cellText);
						textLayout.setAlignment(col.getHorizAlignment());
						preferredWidth = textLayout.getBounds().width;
						// applyFontStyle returns a new Font owned by this method, so it is
						// disposed here.
						if (boldFont != null) {
							boldFont.dispose();
							oneFont = null;
						}
					}

					// An image adds its width beside the text and raises the height to at least
					// the image height plus padding.
					Image image = entry.getImage(i);
					if (image != null) {
						Rectangle imageSize = image.getBounds();
						preferredWidth += imageSize.width;
						height = Math.max(height, imageSize.height + getEntryPadding());
					}
					// Each column takes at least its configured width. For example, two visible
					// columns 40 and 60 wide with short text give 40 + 3 padding + 60 = 103.
					size.x += Math.max(preferredWidth, col.getWidth());

					// The left padding follows the same rule as computeCellBounds: it is left out
					// only for an icon first column in striping mode.
					if (i == firstVisibleColumnIndex) {
						if (!colorStriping || (colorStriping && !col.isIconColumn())) {
							size.x += ENTRY_LEFT_PADDING;
						}
					}

					if (i == firstVisibleColumnIndex && colorStriping) {
						size.x += FIRST_COLUMN_PADDING;
					}

					size.x = Math.min(size.x, maxWidth);
					size.y = Math.max(height, size.y);
					// Height cap: with a client area 900 high, entries stop at (int)(900 * 0.66) =
					// 594.
					size.y = Math.min((int)(Display.getCurrent().getClientArea().height * PERCENTAGE_OF_SCREEN_HEIGHT),
							size.y);
				}
			}
		}
		return size;
	}

	private static Point getColumnBounds(String text, GC gc, Font font, SCalendarEntryColumn column,
			TextLayout textLayout, int columnWidthRemaining) {
		// Null or empty text measures as (0, 0).
		Point size = new Point(0, 0);
		if (text != null && !"".equals(text)) {
			gc.setFont(font);
			// Width is the larger of the text extent and the column width, limited to the
			// remaining width when that is positive. For example, extent 150, column 50 and 100
			// remaining give 100. With no remaining width the result is min(..., -1) = -1, which
			// TextLayout treats as no wrapping.
			size.x = Math.min(Math.max(gc.textExtent(text).x, column.getWidth()), columnWidthRemaining > 0
					? columnWidthRemaining : -1);

			textLayout.setFont(font);
			textLayout.setWidth(size.x);
			textLayout.setText(text);
			textLayout.setAlignment(column.getHorizAlignment());

			// Height is the number of wrapped lines times the font height.
			for (int line = 0, end = textLayout.getLineCount(); line < end; line++) {
				size.y += (getFontHeight(gc, font));
			}
		}
		return size;
	}

	/**
	 * Reads the font height by switching the GC's font temporarily. A null font measures the GC's
	 * current font.
	 */
	private static int getFontHeight(GC gc, Font font) {
		Font oldFont = null;
		int height = 0;
		if (font != null) {
			oldFont = gc.getFont();
			gc.setFont(font);
		}
		height = gc.getFontMetrics().getHeight();
		if (oldFont != null) {
			gc.setFont(oldFont);
		}
		return height;
	}

	/*
	 * Returns the bounds of the column based on column number and entry coordinates
	 */
	public static Rectangle computeCellBounds(Rectangle entryBounds, SCalendarEntry entry, int index, List columns,
			boolean isHover, boolean showEmpty, int curX) {
		// The cell takes the entry's y and height, and its width stays 0 when no width remains or
		// the column is hidden.
		Rectangle r = new Rectangle(entryBounds.x, entryBounds.y, 0, entryBounds.height);
		boolean colorStriping = entry.getParent().isColorStriping();
		int size = 0;
		int x = curX;
		int remainingWidth = entryBounds.x + entryBounds.width - x;
		if (remainingWidth > 0) {
			int nbColumns = columns.size();
			SCalendarEntryColumn col = (SCalendarEntryColumn)columns.get(index);
			if (isColumnVisible(entry, col, index, isHover, showEmpty)) {

				// Example: entry x = 0, width 300, curX = 0, an 80-wide extendable task column,
				// and later visible columns 50 and 40 wide. The size starts at 80 + 3 = 83.
				// remainingSize is 90 + 3 = 93 and the extension is 207, which is at least 83, so
				// the cell is 207 wide. With an entry 150 wide the extension is 57, so the size is
				// min(150, max(57, 32)) = 57.
				size = Math.min(col.getWidth(), remainingWidth);

				// Only a cell starting at the entry's left edge gets the left padding, except an
				// icon column in striping mode.
				if (x == entryBounds.x) {
					if (!colorStriping || (colorStriping && !col.isIconColumn())) {
						size += ENTRY_LEFT_PADDING;
					}
				}

				boolean showRemaining = true;
				for (int i = index + 1; i < nbColumns; i++) {
					SCalendarEntryColumn col2 = (SCalendarEntryColumn)columns.get(i);
					if (isColumnVisible(entry, col2, i, isHover, showEmpty)) {
						showRemaining = false;
						break;
					}
				}

				// The last visible column absorbs all the width that remains.
				if (showRemaining) {
					size = remainingWidth;
				} else {
					//In 'task' entries, an extendable column grows to fill the space left by the later columns
					col = (SCalendarEntryColumn)columns.get(index);
					if (entry.displayAsTask() && col.isExtendable()) {
						int remainingSize = 0;
						for (int i = index + 1; i < nbColumns; i++) {
							SCalendarEntryColumn laterCol = (SCalendarEntryColumn)columns.get(i);
							if (isColumnVisible(entry, laterCol, i, isHover, showEmpty)) {
								remainingSize += laterCol.getWidth();
							}
						}
						remainingSize += ENTRY_LEFT_PADDING;
						int auto_extend_width = remainingWidth - remainingSize;

						//only auto extend the width if the size of the widget is large enough
						if (auto_extend_width >= size) {
							size = auto_extend_width;
						} else {
							//otherwise shrink, but not below the minimum width
							size = Math.min(remainingWidth, Math.max(auto_extend_width, SHRINK_TO_WIDTH));
						}
					}
				}
			}
		}
		r.x = x;
		r.width = size;
		return r;
	}

	/*
	 * Draws a rectangle with alpha-blending.
	 */
	static void fillRectAlphaBlend(GC gc, Rectangle r, int value, Color color) {
		// NO_ALPHA_BLENDING draws the rectangle opaque. Otherwise advanced mode is requested, and
		// if the platform cannot provide it the fill falls back to opaque.
		boolean useAlphaBlending = value != NO_ALPHA_BLENDING;
		if (useAlphaBlending) {
			gc.setAdvanced(true);
			useAlphaBlending = gc.getAdvanced();
		}

		Color oldBackground = gc.getBackground();
		gc.setBackground(color);

		if (useAlphaBlending) {
			int oldAlpha = gc.getAlpha();
			gc.setAlpha(value);
			gc.fillRectangle(r);
			gc.setAlpha(oldAlpha);
		} else {
			gc.fillRectangle(r);
		}

		gc.setBackground(oldBackground);
		// Advanced mode is switched off afterwards whether or not it was used.
		gc.setAdvanced(false);
	}

	/*
	 * Fills a rectangle with a gradient through the given colors; the offsets are percentages
	 * of the rectangle. A null color continues with the last color.
	 */
	private static void fillGradient(GC gc, Rectangle r, Color colors[], int offsets[], boolean vertical) {
		// Null entries in colors are replaced by this last color. With a single color, the
		// rectangle is filled solid.
		Color last_color = colors[colors.length - 1];
		if (colors.length == 1) {
			if (colors[0] != null) {
				gc.setBackground(colors[0]);
			}
			gc.fillRectangle(r.x, r.y, r.width, r.height);
			return;
		}
		Color previous_color = colors[0];
		int pos = vertical ? r.y : r.x;
		// There is one gradient segment per offset, up to colors.length - 1. For r.y = 0, height
		// 100, three colors and offsets {30, 100}, the segments are 30 and 70 pixels high.
		int finishColor = Math.min(colors.length - 1, offsets.length);
		for (int i = 0; i < finishColor; i++) {
			gc.setForeground(previous_color);
			previous_color = colors[i + 1];
			if (previous_color == null) {
				previous_color = last_color;
			}
			gc.setBackground(previous_color);
			if (vertical) {
				// The offset is a percentage of the full height, minus what is already filled, so
				// segments stack without gaps.
				int height = (offsets[i] * r.height / 100) - (pos - r.y);
				gc.fillGradientRectangle(r.x, pos, r.width, height, true);
				pos += height;
			} else {
				int width = (offsets[i] * r.width / 100) - (pos - r.x);
				gc.fillGradientRectangle(pos, r.y, width, r.height, false);
				pos += width;
			}
		}
		// Any space left past the last offset is filled with the last color.
		if (vertical && pos < r.height) {
			gc.setBackground(last_color);
			gc.fillRectangle(r.x, pos, r.width, r.height - pos);
		}
		if (!vertical && pos < r.width) {
			gc.setBackground(last_color);
			gc.fillRectangle(pos, r.y, r.width - pos, r.height);
		}
	}

	/*
	 * Returns the color with its saturation scaled by sfact and its brilliance
	 * moved towards full brightness by vfact (both in [0,1]).
	 */
	static RGB gradiateHSV(RGB color, float sfact, float vfact) {

		// Example: HSB (0.6, 0.5, 0.4) with sfact 0.8 and vfact 0.5 becomes (0.6, 0.4, 0.7), the
		// same hue but paler and brighter.
		float hsb[] = color.getHSB();
		float s = hsb[1] * sfact;
		float v = hsb[2] + (1 - hsb[2]) * vfact;
		return new RGB(hsb[0], s, v);
	}

	static void fillGradientRect(GC gc, Rectangle r, int hue, Color color) {
		// Delegates with a null top color, so the top is derived from color by getGradiatedColor.
		fillGradientRect(gc, r, null, color);
	}

	public static Color getGradiatedColor(Color color) {
		// Returns a new Color that the caller must dispose; the callers in this class dispose it
		// after drawing.
		RGB background_end = CalendarPaintHelper.gradiateHSV(color.getRGB(), SATURATION_GRADIENT_PERCENT_UP,
				BRILLIANCE_GRADIENT_PRECENT_DOWN);
		return new Color(Display.getCurrent(), background_end);
	}

	static void fillGradientRect(GC gc, Rectangle r, Color color, Color backgroundColor) {
		// Vertical two-stop gradient from the top color down to backgroundColor over the whole
		// rectangle (offset 100). A derived top color is disposed here.
		Color arrayc[] = new Color[2];
		arrayc[0] = color != null ? color : getGradiatedColor(backgroundColor);
		arrayc[1] = backgroundColor;
		fillGradient(gc, r, arrayc, new int[] { 100 }, true);
		if (color == null) {
			arrayc[0].dispose();
		}
	}

	/**
	 * Paints the foreground of a cell in an entry
	 *
	 * @param bounds boundaries for the cell (or entry, if there are no columns)
	 * @param boldText paints the first line with a bold font
	 * @param disablePadding paints only the first line, without wrapping
	 */
	private static void paintCellForeground(GC gc, Rectangle bounds, String text, TextLayout textLayout, Image image,
			int vertAlignment, int alignment, Color foregroundColor, Font font, boolean boldText,
			boolean disablePadding, Rectangle clipBounds, int padding, String extHoverValue) {
		// Advanced mode is turned off while drawing and restored afterwards with antialiasing on.
		// Drawing is clipped to the cell, intersected with clipBounds. Lines after the first are
		// drawn in the plain font, and only when at least one plain-font line still fits above the
		// cell's bottom. bounds is moved down in place as lines are drawn.
		boolean adv = gc.getAdvanced();
		if (adv) {
			gc.setAdvanced(false);
		}
		Color oldForeground = gc.getForeground();
		Font oldFont = gc.getFont();
		Font myFont = font;
		Font boldFont = null;
		Rectangle oldClip = gc.getClipping();

		if (clipBounds == null) {
			gc.setClipping(bounds);
		} else {
			Rectangle clip = bounds.intersection(clipBounds);
			gc.setClipping(clip);
		}
		if (boldText) {
			boldFont = applyFontStyle(font, SWT.BOLD);
			if (boldFont != null) {
				myFont = boldFont;
			}
		}
		// Empty text with an image draws only the image. With no image, the text is drawn alone:
		// the first line in bold and the rest after the first newline below it.
		if ("".equals(text) || image == null) {
			if (image == null) {
				if (text != null) {
					int maxBottomY = bounds.y + bounds.height;
					int indexNewLine = text.indexOf("\n");
					if (indexNewLine == -1) {
						paintCellText(gc, bounds, text, textLayout, vertAlignment, alignment, foregroundColor,
								myFont, disablePadding, clipBounds);
					} else {
						String line1 = text.substring(0, indexNewLine);
						String line2 = text.substring(indexNewLine + 1);
						paintCellText(gc, bounds, line1, textLayout, vertAlignment, alignment, foregroundColor,
								myFont, disablePadding, clipBounds);
						if (!disablePadding) {
							int height = textLayout.getBounds().height;
							bounds.y += height;
							bounds.height -= height;
							if (textLayout.getLineCount() > 0 && maxBottomY - bounds.y >= getFontHeight(gc, font)) {
								paintCellText(gc, bounds, line2, textLayout, vertAlignment, alignment,
										foregroundColor, font, disablePadding, clipBounds);
							}
						}
					}
				}
			} else {
				paintCellImage(gc, bounds, image, myFont, vertAlignment, alignment);
			}
		} else {
			if (image != null) {
				int maxBottomY = bounds.y + bounds.height;
				int indexNewLine = text.indexOf("\n");
				// Multi-line layout applies when a newline occurs before the final character or
				// when hover text is present. Otherwise the image and the whole text share one
				// row.
				if (indexNewLine != -1 && indexNewLine != (text.length() - 1) || (extHoverValue != null && extHoverValue.length() != 0)) {
					String line1 = null;
					String line2 = null;
					int textShift = 0;
					// Top alignment: the first line is drawn bold next to the image and the rest
					// below it. Hover text is inserted after the first line of the rest, so "Room
					// 5\nNotes" becomes "Room 5\n<hover>\nNotes".
					if (vertAlignment == SWT.TOP) {
						indexNewLine = text.indexOf("\n");
						line1 = indexNewLine != -1 ? text.substring(0, indexNewLine) : text;
						line2 = indexNewLine != -1 ? text.substring(indexNewLine + 1) : "";
						if (!"".equals(line1)) {
							paintCellImageAndText(gc, bounds, line1, textLayout, image, vertAlignment, alignment,
									foregroundColor, myFont, maxBottomY, disablePadding, clipBounds, padding);
							if (!disablePadding && textLayout.getLineCount() > 0
									&& maxBottomY - bounds.y >= getFontHeight(gc, font) && !"".equals(line2)) {
								if (extHoverValue != null && extHoverValue.length() > 0) {
									StringBuffer sb = new StringBuffer(line2);
									int i = sb.indexOf("\n");
									if (i != -1) {
										sb.insert(i + 1, new StringBuilder(extHoverValue).append("\n").toString());
									} else {
										sb.append(new StringBuilder("\n").append(extHoverValue).toString());
									}
									line2 = sb.toString();
								}
								paintCellText(gc, bounds, line2, textLayout, vertAlignment, alignment,
										foregroundColor, font, disablePadding, clipBounds);
							}
						}
					} else if (vertAlignment == SWT.CENTER) {
						// Center alignment splits the text into at most three parts. The first
						// line is drawn bold with the hover text on its own line after it, the
						// second line goes next to the image, and anything further goes below.
						indexNewLine = text.indexOf("\n");
						line1 = indexNewLine != -1 ? text.substring(0, indexNewLine) : text;
						line2 = indexNewLine != -1 ? text.substring(indexNewLine + 1) : "";
						indexNewLine = line2.indexOf("\n");
						String line3 = null;
						if (indexNewLine != -1) {
							line3 = line2.substring(indexNewLine + 1);
							line2 = line2.substring(0, indexNewLine);
						}
						if (!"".equals(line1)) {
							if (extHoverValue != null && extHoverValue.length() > 0) {
								StringBuffer sb = new StringBuffer(line1);
								sb.append(new StringBuilder("\n").append(extHoverValue).toString());
								line1 = sb.toString();
							}
							paintCellText(gc, bounds, line1, textLayout, vertAlignment, alignment, foregroundColor,
									myFont, disablePadding, clipBounds);
							textShift = textLayout.getBounds().height;
							bounds.y += textShift;
							bounds.height -= textShift;
							//just to make sure we don't paint if doesn't fit
							if (!disablePadding && textLayout.getLineCount() > 0
									&& maxBottomY - bounds.y >= getFontHeight(gc, font) && !"".equals(line2)) {
								paintCellImageAndText(gc, bounds, line2, textLayout, image, vertAlignment,
										alignment, foregroundColor, font, maxBottomY, disablePadding,
										clipBounds, padding);
								//just to make sure we don't paint if doesn't fit
								if (!disablePadding && textLayout.getLineCount() > 0
										&& maxBottomY - bounds.y >= getFontHeight(gc, font)
										&& line3 != null && !"".equals(line3)) {
									paintCellText(gc, bounds, line3, textLayout, vertAlignment, alignment,
											foregroundColor, font, disablePadding, clipBounds);
								}
							}
						}
					} else {
						// Other alignments: the first line is drawn bold, and the hover text is
						// placed ahead of the remainder. The remainder's last line is drawn next
						// to the image, and any lines before it are drawn as plain text above. For
						// example, "A\nB" draws A as text and B beside the image.
						indexNewLine = text.indexOf("\n");
						line1 = indexNewLine != -1 ? text.substring(0, indexNewLine) : text;
						line2 = indexNewLine != -1 ? text.substring(indexNewLine + 1) : "";
						if (!"".equals(line1)) {
							paintCellText(gc, bounds, line1, textLayout, vertAlignment, alignment, foregroundColor,
									myFont, disablePadding, clipBounds);
							textShift = textLayout.getBounds().height;
							bounds.y += textShift;
							bounds.height -= textShift;

							if (extHoverValue != null && extHoverValue.length() > 0) {
								StringBuffer buffer = new StringBuffer();
								buffer.append(new StringBuilder(extHoverValue).append("\n").toString());
								buffer.append(line2);
								line2 = buffer.toString();
							}
							//just to make sure we don't paint if doesn't fit
							if (!disablePadding && !"".equals(line2) && textLayout.getLineCount() > 0
									&& maxBottomY - bounds.y >= getFontHeight(gc, font)) {
								//The line2 may contain more new lines
								int lastIndexNewLine = line2.lastIndexOf("\n");
								String line_start = null;
								String line_end = null;
								if (lastIndexNewLine == -1) {
									indexNewLine = line2.length() - 1;
									line_start = line2;
								} else {
									line_start = line2.substring(0, lastIndexNewLine);
									line_end = line2.substring(lastIndexNewLine + 1);
								}
								if (line_start != null && !line_start.equals("")) {
									if (line_end == null || "".equals(line_end)) {
										paintCellImageAndText(gc, bounds, line_start, textLayout, image,
												vertAlignment, alignment, foregroundColor, font, maxBottomY,
												disablePadding, clipBounds, padding);
									} else {
										paintCellText(gc, bounds, line_start, textLayout, vertAlignment,
												alignment, foregroundColor, font, disablePadding, clipBounds);
										textShift = textLayout.getBounds().height;
										bounds.y += textShift;
										bounds.height -= textShift;

										if (line_end != null && !"".equals(line_end)) {
											paintCellImageAndText(gc, bounds, line_end, textLayout, image,
													vertAlignment, alignment, foregroundColor, font, maxBottomY,
													disablePadding, clipBounds, padding);
										}
									}
								}
							}
						}
					}
				} else {
					// Simple case: one row with the image and the whole text. The bold font
					// created above is disposed before returning.
					paintCellImageAndText(gc, bounds, text, textLayout, image, vertAlignment, alignment,
							foregroundColor, myFont, maxBottomY, disablePadding, clipBounds, padding);
					if (boldFont != null) {
						boldFont.dispose();
					}
					return;
				}
			}
		}

		gc.setForeground(oldForeground);
		gc.setFont(oldFont);
		gc.setClipping(oldClip);
		if (adv) {
			gc.setAdvanced(true);
			safeSetAntialias(gc, SWT.ON);
			safeSetTextAntialias(gc, SWT.ON);
			gc.setAdvanced(false);
		}

		if (boldFont != null) {
			boldFont.dispose();
		}
	}

	/*
	 * Returns a new font with the given style applied, or null if there is no font
	 */
	private static Font applyFontStyle(Font font, int style) {
		// Replaces, rather than adds to, the style of every FontData and builds a new Font on the
		// same device, which the caller must dispose. A null font gives null.
		Font boldFont = null;
		if (font != null) {
			FontData[] fontDatas = font.getFontData();
			if (fontDatas != null) {
				for (int i = 0; i < fontDatas.length; i++) {
					FontData fontData = fontDatas[i];
					fontData.setStyle(style);
				}
				boldFont = new Font(font.getDevice(), fontDatas);
			}
		}
		return boldFont;
	}

	/**
	 * A helper to paint the images first and then align the text after the image
	 */
	private static void paintCellImageAndText(GC gc, Rectangle bounds, String text, TextLayout textLayout,
			Image image, int vertAlignment, int alignment, Color foregroundColor, Font font, int maxBottomY,
			boolean shouldDisablePadding, Rectangle clipBounds, int padding) {
		// Paint the image and shift the text over by the width of the image
		Rectangle imageBounds = null;
		// The image is drawn at the top-left of bounds and the text is indented by the image width
		// plus padding. A disposed image is logged and adds no indentation.
		int indentation = 0;
		//Draw the image first
		if (image != null) {
			if (image.isDisposed()) {
				if (LOGGER.isLoggable(Level.WARNING)) {
					LOGGER.logp(Level.WARNING, CLAZZ_NAME, "paintCellImageAndText",
							WidgetsMessages.getString("warning.calendar.image.disposed"));
				}
			} else {
				imageBounds = image.getBounds();
				indentation = imageBounds.width + padding;

				imageBounds.x = bounds.x;
				imageBounds.y = bounds.y;

				paintCellImage(gc, imageBounds, image, font, vertAlignment, alignment);
			}
		}

		//Draw the text after the image
		//If the image is too wide, the indent could be larger than the width, so ensure that the
		//width can never be negative
		int width = Math.max(0, bounds.width - indentation);
		if (width > 0) {
			paintCellText(gc, new Rectangle(bounds.x + indentation, bounds.y, width, bounds.height), text, textLayout,
					vertAlignment, alignment, foregroundColor, font, shouldDisablePadding, clipBounds);
		}
		// bounds is advanced by the layout height so the next line starts below this one.
		int textHeight = textLayout.getBounds().height;
		bounds.y += textHeight;
		bounds.height -= textHeight;
	}

	private static void paintCellImage(GC gc, Rectangle bounds, Image image, Font font, int vertAlignment,
			int alignment) {
		if (image != null) {
			if (image.isDisposed()) {
				if (LOGGER.isLoggable(Level.WARNING)) {
					LOGGER.logp(Level.WARNING, CLAZZ_NAME, "paintCellImage",
							WidgetsMessages.getString("warning.calendar.image.disposed"));
				}
			} else {
				Font oldFont = gc.getFont();
				gc.setFont(font);
				FontMetrics fontInfo = gc.getFontMetrics();
				// The image is lowered by the font descent minus one to line it up with the text:
				// a descent of 4 moves it 3 pixels down.
				int y = bounds.y + fontInfo.getDescent() - 1;
				gc.drawImage(image, bounds.x, y);

				gc.setFont(oldFont);
			}
		}
	}

	private static void paintCellText(GC gc, Rectangle bounds, String text, TextLayout textLayout, int vertAlignment,
			int alignment, Color foregroundColor, Font font, boolean shouldDisablePadding, Rectangle clipBounds) {
		// A zero or negative width draws nothing and leaves textLayout holding whatever it held
		// before.
		if (bounds.width > 0) {
			gc.setForeground(foregroundColor);

			textLayout.setFont(font);

			// disablePadding turns off wrapping and clips the drawing to the height of the first
			// line.
			if (shouldDisablePadding) {
				textLayout.setWidth(-1);
			} else {
				textLayout.setWidth(bounds.width);
			}

			textLayout.setText(text);
			textLayout.setAlignment(alignment);

			Rectangle oldClip = gc.getClipping();
			Rectangle clip;
			if (clipBounds == null) {
				clip = new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height);
			} else {
				clip = bounds.intersection(clipBounds);
			}
			if (shouldDisablePadding) {
				// only the first line is shown
				Rectangle lineBounds = textLayout.getLineBounds(0);
				clip.height = Math.min(clip.height, lineBounds.height);
			}
			gc.setClipping(clip);

			textLayout.draw(gc, bounds.x, bounds.y);

			gc.setClipping(oldClip);
		}
	}

	/**
	 * Colors chosen by getColumnColoringInfo. A null backgroundColorTop means the drawing code
	 * derives the top color with getGradiatedColor and disposes it; the colors stored here are not
	 * disposed by the callers.
	 */
	private static class ColumnBackgroundInfo {
		public boolean gradiate;
		public Color backgroundColor;
		public Color backgroundColorTop;
		public Color foregroundColor;
	}

	private static ColumnBackgroundInfo getColumnColoringInfo(SCalendarEntry entry, int columnIndex, boolean isHover,
			boolean isMonthView, boolean isFirstColumnColumn) {
		// There are three cases. A selected entry, unless this is the striping first column or a
		// hover, uses skin selection colors, whose set depends on whether the calendar has focus,
		// with the skin foreground only in month view. A task uses skin color 15 or the override.
		// Any other entry uses its own column colors or the override, and gradiate is off in high
		// contrast.
		SCalendar calendar = entry.getParent();

		ColumnBackgroundInfo to_return = new ColumnBackgroundInfo();

		boolean isHighContrast = Display.getCurrent().getHighContrast();
		CalendarSkin skin = (CalendarSkin)entry.getParent().getSkin();

		if (entry.isSelected() && !isFirstColumnColumn && !isHover) {
			if (calendar.isFocusControl()) {
				to_return.gradiate = true;
				to_return.backgroundColor = skin.getCurColor(CalendarSkin.COLOR_SELECTED_CALENDAR_ENTRY_BACKGROUND_BOTTOM);
				to_return.backgroundColorTop = skin.getCurColor(CalendarSkin.COLOR_SELECTED_CALENDAR_ENTRY_BACKGROUND_TOP);
				to_return.foregroundColor = isMonthView ? skin.getCurColor(CalendarSkin.COLOR_SELECTED_CALENDAR_ENTRY_FOREGROUND)
						: entry.getForegroundColor(columnIndex);
			} else {
				to_return.gradiate = true;
				to_return.backgroundColor = skin.getCurColor(CalendarSkin.COLOR_SECONDARY_SELECTED_CALENDAR_ENTRY_BACKGROUND);
				to_return.backgroundColorTop = skin.getCurColor(CalendarSkin.COLOR_SECONDARY_SELECTED_CALENDAR_ENTRY_BACKGROUND);
				to_return.foregroundColor = isMonthView ? skin.getCurColor(CalendarSkin.COLOR_SECONDARY_SELECTED_CALENDAR_ENTRY_FOREGROUND)
						: entry.getForegroundColor(columnIndex);
			}
		} else if (entry.displayAsTask()) {
			to_return.gradiate = false;
			to_return.backgroundColor = skin.shouldOverrideColors() ? skin.getEntryBackgroundOverride() : skin
					.getCurColor(15);
			to_return.backgroundColorTop = null;
			to_return.foregroundColor = skin.shouldOverrideColors() ? skin.getEntryForegroundOverride() : skin.getTaskForeground();
		} else {
			to_return.gradiate = !isHighContrast;
			to_return.backgroundColor = skin.shouldOverrideColors() ? skin.getEntryBackgroundOverride() : entry
					.getBackgroundColor(columnIndex);
			to_return.backgroundColorTop = null;
			to_return.foregroundColor = skin.shouldOverrideColors() ? skin.getEntryForegroundOverride() : entry.getForegroundColor(columnIndex);
		}

		return to_return;
	}

	/** The number of pixels between adjacent ScalendarEntry objects. */
	public static int getEntrySpacing() {
		// Spacing in pixels between adjacent entries.
		return 4;
	}

	/** The number of padding pixels around entries. */
	public static int getEntryPadding() {
		// Padding in pixels added to entry heights by computeSize.
		return 3;
	}

	/** Returns a new GC on the current display; the caller disposes it. */
	public static GC getGC() {
		// computeSize disposes the GC it gets from here.
		GC gc = new GC(Display.getCurrent());
		return gc;
	}

	/**
	 * Polishes the rectangle of a calendar entry.
	 * 
	 * @param gc output GC.
	 * @param r rectangle of the entry.
	 */
	static void polish(GC gc, Rectangle r, Skin skin, CalendarSkinInfo info) {
		// Draws the decoration in a strip of skin-defined width along the right edge. For example,
		// r.x = 10, r.width = 100 and a width of 6 give x1 = 104.
		int width = skin.getSize(info).x;
		int x1 = r.x + r.width - width;
		skin.drawDecoration(gc, new Rectangle(x1, r.y, width, r.height), info);
	}

	/**
	 * Returns the number of pixels the given number of field characters would take when
	 * written out using this widget's font.
	 * 
	 * @return number of pixels.
	 */
	public static int getPixelsFromCharacters(GC gc, Font font, int numChars, boolean isIcon) {
		Font oldFont = null;
		if (font != null) {
			oldFont = gc.getFont();
			gc.setFont(font);
		}
		// A character counts as the wider of the average character width and the width of 'm'.
		final int charWidth = Math.max(gc.getFontMetrics().getAverageCharWidth(), gc.getAdvanceWidth('m'));
		if (oldFont != null) {
			gc.setFont(oldFont);
		}

		int pixelWidth;
		if (isIcon) {
			/*
			 * If we are operating in an icon context, then we want to size the width of the column based off
			 * the width of a default icon.
			 */
			pixelWidth = (numChars * DEFAULT_ICON_WIDTH) / 8;
			if (Display.getCurrent().getHighContrast()) {
				pixelWidth = pixelWidth * CalendarPaintHelper.HIGH_CONTRAST_SIZE_MULTIPLIER;
			}
		} else {
			pixelWidth = (numChars * charWidth) / 8;
		}

		return pixelWidth;
	}

	/*
	 * This method checks to see if the requested column in a calendar entry is visible based on the
	 * column visibility flags.
	 * An empty cell is only visible if showEmptyColumns is true.
	 */
	public static boolean isColumnVisible(SCalendarEntry entry, SCalendarEntryColumn col, int column, boolean isHover,
			boolean showEmptyColumns) {

		boolean isColumnVisible = false;

		// An empty cell counts only when showEmptyColumns is set. Task entries then depend only on
		// isShownInTasks. Other entries use the hover-hidden flag when hovering and the hidden
		// flag otherwise, since && binds tighter than ||.
		if (showEmptyColumns || entry.isCellEmpty(column) == false) {
			if (entry.displayAsTask()) {
				if (col.isShownInTasks()) {
					isColumnVisible = true;
				}
			} else if (isHover && col.isHiddenFromHover() == false || isHover == false && col.isHidden() == false) {
				isColumnVisible = true;
			}
		}

		return isColumnVisible;
	}

	/*
	 * Loop thru and put the extended hover string together.
	 */
	public static String getHoverText(String text, String keys, SCalendarEntry entry, boolean useShortMonth) {

		StringBuffer stringBuff = new StringBuffer();
		String title = null;
		Date startDate = null;
		Date endDate = null;
		String startDG = null;
		String endDG = null;
		// The first key names the title, the second the start and the third the end. Empty or
		// missing tokens or keys give an empty string.
		String[] keysArray = splitString(keys, SEPARATOR_SEMICOLON);
		String[] tokens = splitString(text, SEPARATOR_SEMICOLON);
		if (tokens == null || tokens.length == 0) {
			return stringBuff.toString();
		}
		if (keysArray == null || keysArray.length == 0) {
			return stringBuff.toString();
		}
		for (int cntr = 0; cntr < tokens.length; cntr++) {

			// Matching looks for the key inside the lowercased token, so a key is matched only in
			// lowercase form. The value is cut from the original token, so "Title=Lunch" with key
			// "title" gives "Lunch".
			int index = tokens[cntr].toLowerCase().indexOf(keysArray[0]);
			if (index > -1) {
				title = tokens[cntr].substring(index + keysArray[0].length());
				index = title.indexOf(ATTRIBUTE_VALUE_DELIMITER);
				if (index > -1) {
					title = title.substring(index + 1);
				}
				break;
			}
		}
		if (keysArray.length > 1) {
			for (int cntr = 0; cntr < tokens.length; cntr++) {

				int index = tokens[cntr].toLowerCase().indexOf(keysArray[1]);
				if (index > -1) {
					startDG = tokens[cntr].substring(index + keysArray[1].length());
					index = startDG.indexOf(ATTRIBUTE_VALUE_DELIMITER);
					if (index > -1) {
						startDG = startDG.substring(index + 1);
					}
					break;
				}
			}
		}
		if (keysArray.length > 2) {
			for (int cntr = 0; cntr < tokens.length; cntr++) {

				int index = tokens[cntr].toLowerCase().indexOf(keysArray[2]);
				if (index > -1) {
					endDG = tokens[cntr].substring(index + keysArray[2].length());
					index = endDG.indexOf(ATTRIBUTE_VALUE_DELIMITER);
					if (index > -1) {
						endDG = endDG.substring(index + 1);
					}
					break;
				}
			}
		}
		if (startDG != null && startDG.length() > 0) {
			// For right-to-left platforms, embedding and pop marks are stripped from the date text
			// before it is parsed as ISO.
			if (PlatformGlobalizationPreferences.getInstance().isRTL()) {
				startDG = CalendarHelper.cleanDirection(CalendarHelper.cleanDirection(startDG,
						LRE), PDF);
			}
			startDate = CalendarHelper.isoToDate(startDG);
		}
		if (endDG != null && endDG.length() > 0) {
			if (PlatformGlobalizationPreferences.getInstance().isRTL()) {
				endDG = CalendarHelper.cleanDirection(CalendarHelper.cleanDirection(endDG, LRE),
						PDF);
			}
			endDate = CalendarHelper.isoToDate(endDG);
		}

		if (title != null && title.length() > 0) {
			if (PlatformGlobalizationPreferences.getInstance().isRTL()) {
				// Each colon in the title gets a right-to-left mark in front of it so it sits
				// correctly in right-to-left text.
				title = applyRLMToChar(title, COLON);
			}
			stringBuff.append(title);
		}
		if (startDate != null) {
			// If the start falls on the entry's own day, only times are shown, plus dates when the
			// end is on another day. Otherwise the start is shown with its full date, and the end
			// with a time only if it falls on the same day as the start.
			if (CalendarHelper.getInstance().isSameDay(startDate, new Date(entry.getStart()))) {
				if (endDate != null) {
					if (CalendarHelper.getInstance().isSameDay(startDate, endDate)) {
						stringBuff.append(CalendarHelper.getInstance().getTimeFormatHourMinuteAMPM().format(startDate));
						stringBuff.append(DATE_RANGE_SEPARATOR);
						stringBuff.append(CalendarHelper.getInstance().getTimeFormatHourMinuteAMPM().format(endDate));
					} else {
						stringBuff.append(CalendarHelper
								.getInstance()
								.applyDirectionMarkers(
										CalendarHelper.getInstance().getDOWMonthDayYearFormat(useShortMonth).format(
												startDate)));
						stringBuff.append(" ");
						stringBuff.append(CalendarHelper.getInstance().getTimeFormatHourMinuteAMPM().format(startDate));
						stringBuff.append(DATE_RANGE_SEPARATOR);
						stringBuff.append(CalendarHelper.getInstance().applyDirectionMarkers(
								CalendarHelper.getInstance().getDOWMonthDayYearFormat(useShortMonth)
										.format(endDate)));
						stringBuff.append(" ");
						stringBuff.append(CalendarHelper.getInstance().getTimeFormatHourMinuteAMPM().format(endDate));
					}
				} else {
					stringBuff.append(CalendarHelper.getInstance().getTimeFormatHourMinuteAMPM().format(startDate));
				}
			} else {
				stringBuff.append(CalendarHelper
						.getInstance()
						.applyDirectionMarkers(
								CalendarHelper.getInstance().getDOWMonthDayYearFormat(useShortMonth).format(
										startDate)));
				stringBuff.append(" ");
				stringBuff.append(CalendarHelper.getInstance().getTimeFormatHourMinuteAMPM().format(startDate));

				if (endDate != null) {
					stringBuff.append(DATE_RANGE_SEPARATOR);
					if (CalendarHelper.getInstance().isSameDay(startDate, endDate)) {
						stringBuff.append(CalendarHelper.getInstance().getTimeFormatHourMinuteAMPM().format(endDate));
					} else {
						stringBuff.append(CalendarHelper.getInstance().applyDirectionMarkers(
								CalendarHelper.getInstance().getDOWMonthDayYearFormat(useShortMonth)
										.format(endDate)));
						stringBuff.append(" ");
						stringBuff.append(CalendarHelper.getInstance().getTimeFormatHourMinuteAMPM().format(endDate));
					}
				}
			}
		}

		return stringBuff.toString();
	}

	/*
	 * Split a string into an array
	 */
	private static String[] splitString(String string, String sep) {
		String[] stringArray = null;
		if (string == null || sep == null) {
			return null;
		}
		// StringTokenizer skips empty tokens, so "a;;b" gives {"a", "b"}. A null string or
		// separator gives null.
		StringTokenizer st = new StringTokenizer(string, sep);
		if (st != null) {
			stringArray = new String[st.countTokens()];
		} else {
			return stringArray;
		}
		int i = 0;
		while (st.hasMoreTokens()) {
			stringArray[i] = st.nextToken();
			i++;
		}
		return stringArray;
	}

	/*
	 * This is for RTL language support. 
	 * Inserts a right-to-left mark before each occurrence of the char
	 */
	private static String applyRLMToChar(String str, String findChar) {

		StringBuffer sb = new StringBuffer();
		sb.append(str);
		int rlmLength = RLM.length();
		int findCharLength = findChar.length();
		// After each insertion the search resumes past the inserted mark and the matched text, so
		// the same occurrence is not found again. "Re: x" gets the mark at index 2.
		int index = sb.indexOf(findChar);
		while (index != -1) {
			if (index > -1) {
				sb.insert(index, RLM);
				index += rlmLength + findCharLength;
			}
			index = sb.indexOf(findChar, index);
		}
		return sb.toString();
	}

	private static void drawGradientBackground(GC gc, ColumnBackgroundInfo backgroundinfo, Rectangle entryBounds,
			Rectangle cellBounds, Rectangle clipBounds, Point sides) {
		Color background_start = backgroundinfo.backgroundColorTop == null ? getGradiatedColor(backgroundinfo.backgroundColor)
				: backgroundinfo.backgroundColorTop;

		// The gradient spans the whole entry height, so the cells of one entry share one
		// continuous shading.
		Pattern aGradient = new Pattern(Display.getCurrent(), 0, entryBounds.y, 0, entryBounds.y + entryBounds.height,
				background_start, backgroundinfo.backgroundColor);
		gc.setBackgroundPattern(aGradient);
		// The whole rounded entry shape is filled but clipped to this cell, so only the cells at
		// the entry's ends show rounded corners. The clip is left set to the cell for the caller
		// to reset.
		if (clipBounds == null) {
			gc.setClipping(cellBounds);
		} else {
			Rectangle clip = cellBounds.intersection(clipBounds);
			gc.setClipping(clip);
		}
		gc.fillRoundRectangle(entryBounds.x, entryBounds.y, entryBounds.width, entryBounds.height, sides.x, sides.y);
		gc.setBackgroundPattern(null);
		gc.setAdvanced(false);
		aGradient.dispose();

		// Only a derived top color is owned here and disposed; a skin-provided one is left alone.
		if (backgroundinfo.backgroundColorTop == null) {
			background_start.dispose();
		}
	}
}
