package com.ibm.workplace.ui.widgets.skins;

/**
 * For internal use only. This is a helper class to customize the look of SDatePicker.
 */
public class DatePickerSkinInfo extends AbstractSkinInfo
{

	/**
	 * Part representing calendar area.
	 */
	public static final int DATEPICKER_AREA = 1;
	/**
	 * Part representing border of calendar area.
	 */
	public static final int DATEPICKER_AREA_BORDER = 2;
	/**
	 * Part representing margin of calendar area.
	 */
	public static final int DATEPICKER_AREA_MARGIN = 3;
	/**
	 * Part representing inset of calendar area.
	 */
	public static final int DATEPICKER_AREA_INSET = 4;
	/**
	 * Part representing separator of month calendar header.
	 */
	public static final int DATEPICKER_AREA_SEPARATOR = 5;
	/**
	 * Part representing month calendar.
	 */
	public static final int MONTH_AREA = 6;
	/**
	 * Part representing day item of month calendar.
	 */
	public static final int DAY_ITEM = 7;
	/**
	 * Part representing day of week element.
	 */
	public static final int HEADER_ITEM = 8;
	/**
	 * Part representing left arrow element.
	 */
	public static final int LEFT_ARROW = 9;
	/**
	 * Part representing right arrow element.
	 */
	public static final int RIGHT_ARROW = 10;
	/**
	 * Part representing today string.
	 */
	public static final int TODAY_STRING = 11;

	/**
	 * System Date
	 */
	public boolean isSystemDate;
	/**
	 * If this date belongs to current month
	 */
	public boolean isInMonth;
	/**
	 * If this date is secondary selected.
	 */
	public boolean isSecondaryDate;
}
