package com.ibm.workplace.util.portal.wcl.wclstruts;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * A common class containing String constants and other settings used across the
 * other classes in this framework.
 * 
 */
public class WclGlobals {

	/**
	 * As a compile-time constant, this value is inlined into every class that reads it. Changing
	 * it only takes effect once those classes are recompiled.
	 */
	public static final boolean DEBUG = false;

	/** Identifier string for scope */
	public static final String APPLICATION_SCOPE = "application";

	/** Identifier string for scope */
	public static final String SESSION_SCOPE = "session";

	/** The unique identifier for the WCL facade. */
	public static final String WCL_FACADE_ID = "LwpFacade";

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, " + "(C) "
			+ "Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example " + "Corp.";

	/**
	 * Support for logging.
	 */
	private static LogMgr c_logger = Log.get(WclGlobals.class);

	private static final String className = "WclGlobals";
	private static final String identifier = "TBLE ";

	/** Location of WCL themes and resources. */
	public static final String WCL_RESOURCES_LOCATION = "psw/";

	/**
	 * Unknown CSS template class common to all components, to be used as a
	 * fallback.
	 */
	public static final String WCLCELL = "wclCell";

	/**
	 * This is a CSS class name with no documented meaning. Like the other style constants, its
	 * value is written out as a class name, so renaming it changes which stylesheet rule matches.
	 */
	public static final String WCLTABLEBUTTON = "wclTableButton";

	/**
	 * This is a CSS class name for table columns. Its value is used verbatim, so it must match the
	 * stylesheet rule name exactly.
	 */
	public static final String WCLTABLECOLUMN = "wclTableColumn";
	
	/**
	 * CSS for paging table, which displays a WPS contextual header and
	 * footer around a standard WCL table.
	 */
	public static final String WPS_PAGING_TABLE = "wpsPagingTable";

	/**
	 * CSS for paging table header
	 */
	public static final String WPS_PAGING_TABLE_HEADER = "wpsPagingTableHeader";

	/**
	 * CSS for paging table header starter
	 */
	public static final String WPS_PAGING_TABLE_HEADER_START = "wpsPagingTableHeaderStart";

	/**
	 * CSS for paging table header middle
	 */
	public static final String WPS_PAGING_TABLE_HEADER_MIDDLE = "wpsPagingTableHeaderMiddle";

	/**
	 * CSS for paging table header end
	 */
	public static final String WPS_PAGING_TABLE_HEADER_END = "wpsPagingTableHeaderEnd";

	/**
	 * CSS for paging table header top icon 
	 */
	public static final String WPS_PAGING_TABLE_HEADER_ICON = "wpsPagingTableHeaderIcon";

	/**
	 * CSS for paging table footer
	 */
	public static final String WPS_PAGING_TABLE_FOOTER = "wpsPagingTableFooter";

	/**
	 * CSS for paging table footer starter
	 */
	public static final String WPS_PAGING_TABLE_FOOTER_START = "wpsPagingTableFooterStart";

	/**
	 * CSS for paging table footer middle
	 */
	public static final String WPS_PAGING_TABLE_FOOTER_MIDDLE = "wpsPagingTableFooterMiddle";

	/**
	 * CSS for paging table footer end
	 */
	public static final String WPS_PAGING_TABLE_FOOTER_END = "wpsPagingTableFooterEnd";

	/**
	 * CSS for paging table footer bottom icon 
	 */
	public static final String WPS_PAGING_TABLE_FOOTER_ICON = "wpsPagingTableFooterIcon";

	
	/**
	 * CSS for paging table Body
	 */
	public static final String WPS_PAGING_TABLE_BODY = "wpsPagingTableBody";
	
	/**
	 * CSS for required label
	 */
	public static final String WPS_REQUIRED_LABEL_TEXT = "wpsRequiredLabelText";

	/**
	 * CSS style for a standard WPS table component.
	 */
	public static final String WPS_TABLE = "wpsTable";

	/**
	 * CSS style for table head for a WPS table; may apply to a single cell, or
	 * a group of cells
	 */
	public static final String WPS_TABLE_HEAD = "wpsTableHead";

	/**
	 * CSS style for the starting (left) edge of a table head. A table head may
	 * consist of several columns side by side.
	 */
	public static final String WPS_TABLE_HEAD_START = "wpsTableHeadStart";

	/**
	 * CSS style for middle table head rows 
	 */
	public static final String WPS_TABLE_HEAD_MIDDLE = "wpsTableHeadMiddle";

	/**
	 * CSS style for the ending (right) edge of a table head. A table head may
	 * consist of several columns side by side.
	 */
	public static final String WPS_TABLE_HEAD_END = "wpsTableHeadEnd";

	/**
	 * CSS style for "normal" rows in table
	 */
	public static final String WPS_TABLE_NRM_ROW = "wpsTableNrmRow";

	/**
	 * CSS style for shaded or alternate rows in table
	 */
	public static final String WPS_TABLE_SHD_ROW = "wpsTableShdRow";

	/**
	 * CSS style for standard cell in left-to-right tables
	 */
	public static final String WPS_TABLE_DATA_START = "wpsTableDataStart";

	/**
	 * CSS style for standard cell in intermediate tables where the actual layout direction is not important
	 */
	public static final String WPS_TABLE_DATA_MIDDLE = "wpsTableDataMiddle";

	/**
	 * CSS style for standard cell in right-to-left tables
	 */
	public static final String WPS_TABLE_DATA_END = "wpsTableDataEnd";

	/**
	 * CSS style for WPS editable input field
	 */
	public static final String WPS_EDIT_FIELD = "wpsEditField";

	/** Common theme style, used to define base colors and tones */
	public static final String PORTLET_FORM_FIELD = "portlet-form-field";

	/** Theme style, used to define color and style for field labels */
	public static final String PORTLET_FORM_FIELD_LABEL = "portlet-form-field-label";
	
	/** Theme style, used to define color and style for field labels */
	public static final String PORTLET_FORM_LABEL = "portlet-form-label";	

	/** Theme style, used to define color and style for edit fields */
	public static final String PORTLET_FORM_INPUT_FIELD = "portlet-form-input-field";

	/** Theme style, used to define color and style for informational msgs */
	public static final String PORTLET_MSG_INFO = "portlet-msg-info";

	/** Theme style, used to define color and style for table/block footer */
	public static final String PORTLET_SECTION_FOOTER = "portlet-section-footer";

	/**
	 * Theme style, used to define color and style for successful operation msgs
	 */
	public static final String PORTLET_MSG_SUCCESS = "portlet-msg-success";

	/** Theme style, used to define color and style for warning msgs */
	public static final String PORTLET_MSG_ALERT = "portlet-msg-alert";

	/** Theme style, used to define color and style for error msgs */
	public static final String PORTLET_MSG_ERROR = "portlet-msg-error";

	/**
	 * CSS style for WPS status message
	 */
	public static final String WPS_STATUS_MSG = "wpsStatusMsg";

	/**
	 * CSS style for normal informational text
	 */
	public static final String WPS_FIELD_INFO_TEXT = "wpsFieldInfoText";

	/** CSS style for error text */
	public static final String WPS_FIELD_ERROR_TEXT = "wpsFieldErrorText";

	/** CSS style for warning text */
	public static final String WPS_FIELD_WARNING_TEXT = "wpsFieldWarningText";

	/** CSS style for button text */
	public static final String WPS_BUTTON_TEXT = "wpsButtonText";

	/*
	 * Location/names of images used for display of status (error, info,
	 * warning) messages.
	 */
	public static final String IMG_MESSAGE_ERROR = "error.gif";
	
	/**
	 * These are bare file names without a directory. The caller has to supply the location,
	 * presumably under the resource path defined above.
	 */
	public static final String IMG_MESSAGE_INFORMATION = "info.gif";
	
	public static final String IMG_MESSAGE_WARNING = "warning.gif";
	
	/**
	 * Every status image has a right-to-left counterpart with an _rtl suffix. When adding a status
	 * image, add both variants so the two orientations stay in step.
	 */
	public static final String IMG_MESSAGE_ERROR_RTL = "error_rtl.gif";
	
	public static final String IMG_MESSAGE_INFORMATION_RTL = "info_rtl.gif";
	
	public static final String IMG_MESSAGE_WARNING_RTL = "warning_rtl.gif";
}
