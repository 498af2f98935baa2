package com.ibm.workplace.ui.widgets.skins;

/**
 * Abstract class for storing SkinInfo.
 *
 */
public abstract class AbstractSkinInfo
{
	/**
	 * Rendering state that reflects a general widget rendering.
	 * State is used to give information about the widget that
	 * can help with rendering.
	 */
	public static final int NORMAL=0x00;
	
	/**
	 * Renering state that indicates that an item is disabled.
	 * Disabled widgets appear differently than normal widgets.
	 */
	public static final int DISABLED=0x01;

	/**
	 * State indicating that the mouse is pressed over a 
	 * widget.
	 */
	public static final int PRESSED=0x02;

	/**
	 * State indicating that this item is selected.
	 */
	public static final int SELECTED=0x04;

	/**
	 * State indicating that the mouse is hovering over
	 * an item.
	 */
	public static final int HOT=0x08;

	/**
	 * State indicating that the widget is active.
	 */
	public static final int ACTIVE=0x10;

	/**
	 * State indicating that this button is the default push 
	 * button.
	 */
	public static final int DEFAULT_BUTTON=0x20;

	/**
	 * State indicating that this item has the focus.
	 */
	public static final int HAS_FOCUS=0x40;
	
	/**
	 * State indicating that this item is collapsed.
	 */
	public static final int COLLAPSED=0x80;

	/**
	 * The meaning of part depends on the subclass, because each subclass numbers its own parts.
	 * The state constants are separate bits, so several can be OR'ed together; NORMAL (0) means no
	 * flag is set.
	 */
	public int part;
	public int state;
}
