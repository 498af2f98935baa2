package com.ibm.workplace.ui.widgets.skins;

/**
 * DateNavigatorSkinInfo stores skin rendering information for the
 * date navigator control.
 */
public class DateNavigatorSkinInfo extends AbstractSkinInfo
{

	/**
	 * UI component that represents the date navigator widget.
	 * The full date navigator.
	 */
	public static final int DATENAVIGATOR_AREA = 0x01;

	/**
	 * UI component that represents the top composite of the data navigator
	 * that contains all the annual, monthly, and weekly, elements.
	 */
	public static final int ROWCOMPOSITE_AREA = 0x02;

	/**
	 * UI component that represents the FIRST button - (left arrow)
	 */
	public static final int PREV_ARROW = 0x03;

	/**
	 * UI component that represents the LAST button - (right arrow)
	 */
	public static final int NEXT_ARROW = 0x04;

	/**
	 * UI component that represents the weekday.
	 */
	public static final int DAY_OF_WEEK = 0x05;
	
	/**
	 * UI component that represents the day of the month.
	 */
	public static final int DAY_OF_MONTH = 0x06;
	

	/**
	 * UI component that represents the Year.
	 */
	public static final int YEAR = 0x07;
		
	/**
	 * UI component that represents the month.
	 */
	public static final int MONTH = 0x08;
			
	/**
	 * UI component that represents the dateformat.
	 */
	public static final int DATEFORMAT = 0x09;
	

	
	
	/**
	 * UI component that represents the hover rectangle.
	 */
	public static final int ARROW_HOVER_REC = 0x0A;
	
	/**
	 * UI component that represents the Padding arround the items inside the date navigator items.
	 */
	public static final int DATENAVIGATOR_ITEM_PADDING = 0x0B;
	
	/**
	 * Style property whose value gives the size of the date navigator area, or -1 for none
	 */
	public int property;
	
	/**
	 * part starts at 0, which none of the constants above use (they run 1 to 11), so it must be
	 * set before painting.
	 */
	public DateNavigatorSkinInfo ()
	{
		// -1 tells getSize to return zero padding for DATENAVIGATOR_AREA. Any other value is read
		// as a style value index on the navigator element.
		this.property = -1;
	}
}
