package com.selmevio.util;

/**
 * <p>Provides string keys for use in miscQuickr80bundle.properties.</p>
 * 
 * 
 */
public final class MiscQuickr80BundleKeyConstants {
	
	/**
	 * Constants only, so the class is final and cannot be instantiated.
	 */
	private MiscQuickr80BundleKeyConstants(){
		// Prevent instantiation
	}
	
	/** <p>The name of the Quickr 8.0 bundle.</p> */
	public static final String BUNDLE_NAME = "com.selmevio.util.miscQuickr80bundle";

	/** <p>You must enter a link or select an item to insert.</p> */
	public static final String INSERT_LINKCMPNT_LINK_MUST_BE_ENTERED_SELECTED = "INSERT_LINKCMPNT_LINK_MUST_BE_ENTERED_SELECTED";	
	/**
	 * These link keys carry no text here. Each value is the lookup key and must match
	 * miscQuickr80bundle.properties exactly, or ResourceBundleUtils returns the key wrapped in "!"
	 * instead of text.
	 */
	public static final String CREATE_LINK_TO_BLOG_POST = "CREATE_LINK_TO_BLOG_POST";
	public static final String CREATE_LINK_TO_WIKI_PAGE = "CREATE_LINK_TO_WIKI_PAGE";
	public static final String CREATE_LINK_TO_LIST_PAGE = "CREATE_LINK_TO_LIST_PAGE";
	public static final String CREATE_LINK_TO_BLOG = "CREATE_LINK_TO_BLOG";
	public static final String CREATE_LINK_TO_WIKI = "CREATE_LINK_TO_WIKI";
	/**
	 * Renaming a value here without renaming the property makes every lookup fall back, and a
	 * warning is logged on each call.
	 */
	public static final String CREATE_LINK_TO_LIST = "CREATE_LINK_TO_LIST";
	
	/** <p>Select who to send notification e-mail messages to for modified or added contacts.</p> */
	public static final String SUBSCRIBE_TO_CONTACTS = "SUBSCRIBE_TO_CONTACTS";
	
	/** <p>Select who to send notification e-mail messages to for modified or added announcements.</p> */
	public static final String SUBSCRIBE_TO_ANNOUNCEMENTS = "SUBSCRIBE_TO_ANNOUNCEMENTS";
	
	/** <p>Select who to send notification e-mail messages to for modified or added announcements item &quot;{0}&quot;.</p> */
	public static final String SUBSCRIBE_TO_ANNOUNCEMENTS_ITEM = "SUBSCRIBE_TO_ANNOUNCEMENTS_ITEM";
	
	/** <p>Select who to send notification e-mail messages to for modified or added tasks.</p> */
	public static final String SUBSCRIBE_TO_TASKS = "SUBSCRIBE_TO_TASKS";
	
	/** <p>Select who to send notification e-mail messages to for modified or added tasks item &quot;{0}&quot;.</p> */
	public static final String SUBSCRIBE_TO_TASKS_ITEM = "SUBSCRIBE_TO_TASKS_ITEM";
	
	/** <p>Unable to create a link between two different teamspaces.</p> */
	public static final String ERROR_CREATE_LINK_BETWEEN_TEAMSPACES = "ERROR_CREATE_LINK_BETWEEN_TEAMSPACES";
	
	/** <p>Back to Agenda List</p> */
	public static final String BACK_TO_AGENDA_LIST = "BACK_TO_AGENDA_LIST";
	
	/** <p>Not covered; {0}</p> */
	public static final String AGENDA_NOT_COVERED = "AGENDA_NOT_COVERED";
	
	/** <p>Covered; {0}</p> */
	public static final String AGENDA_COVERED = "AGENDA_COVERED";
	
	/**
	 * <p>Subscribe to Comments</p> 
	 * <p>Select who to send notification email messages to for newly added comments.</p> 
	 * <table><tr><td></td><td><input type="checkbox"></td><td>Document contributors and editors</td></tr>
	 * <tr><td></td><td></td><td>Document contributors and editors</td></tr></table>
	 * */
	public static final String SUBSCRIBE_TO_COMMENTS = "SUBSCRIBE_TO_COMMENTS";
	
	/** <p>You must enter both a date and time, or leave them both blank.</p> */
	public static final String ENTER_DATE_AND_TIME = "ENTER_DATE_AND_TIME";
	
	/** <p>You must select at least one event..</p> */
	public static final String SELECT_ITEM = "SELECT_ITEM";
	
}
