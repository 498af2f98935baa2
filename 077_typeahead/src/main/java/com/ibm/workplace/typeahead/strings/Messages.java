package com.ibm.workplace.typeahead.strings;

import org.eclipse.osgi.util.NLS;

/**
 * Typeahead's messages class.
 * The static fields are loaded from the messages resource bundle.
 */
public final class Messages extends NLS
{
	/**
	 * Bundle base name. Every public static field below is loaded from the key with the same name,
	 * so renaming a field means renaming its key as well.
	 */
	private static final String BUNDLE_NAME= "com.ibm.workplace.typeahead.strings.messages"; //$NON-NLS-1$
	
   /**
     * The image descriptor.
     */
	public static String typeaheadPlugin_imageDescriptor;

    /**
     * Default font.
     */
	public static String typeahead_defaultFont;

        /**
        * tree collapse image.
        */
       public static String typeaheadQueryListImageGenerator_TreeCollapseImg;
       
       /**
        * tree expand image.
        */
       public static String typeaheadQueryListImageGenerator_TreeExpandImg;
       
       /**
        * Search image. Like the other image fields it holds a string value read from the bundle,
        * not an image.
        */
       public static String typeaheadQueryListImageGenerator_SearchImg;
	/**
	 * more item image.
	 */
	public static String typeaheadQueryListImageGenerator_MoreItemImg;
	

	/**
     * more item image.
     */
	public static String typeaheadQueryListImageGenerator_MoreItemImgRTL;
	
	/**
	 * more item image.
	 */
	public static String typeaheadQueryListImageGenerator_MoreItemImgWhite;


	/**
     * more item image.
     */
	public static String typeaheadQueryListImageGenerator_MoreItemImgWhiteRTL;
	
	/**
	 * more item image.
	 */
	public static String typeaheadQueryListImageGenerator_MoreItemImgBlack;


	/**
     * more item image.
     */
	public static String typeaheadQueryListImageGenerator_MoreItemImgBlackRTL;
	
    /**
     * group item image.
     */
	public static String typeaheadQueryListImageGenerator_Group;

    /**
     * app arrow image.
     */
	public static String typeaheadQueryListImageGenerator_Apparrow;

    /**
     * recent search image.
     */
	public static String typeaheadQueryListImageGenerator_RecentSearch;
    /**
     * down image.
     */
	public static String typeaheadQueryListImageGenerator_Down;    
    /**
     * up image.
     */
	public static String typeaheadQueryListImageGenerator_Up;    
    /**
     * close image.
     */
	public static String typeaheadQueryListImageGenerator_Close;
    /**
     * check image.
     */
	public static String typeaheadQueryListImageGenerator_Check;    
    /**
     * uncheck image.
     */
	public static String typeaheadQueryListImageGenerator_Uncheck;
	
    /**
     * default service name.
     */
    public static String defaultServiceName;
    
    public static String defaultDirectoryService;

    public static String search;
	/**
	 * searching
	 */
	public static String searching;
	/**
	 * cancel search
	 */
	public static String cancelSearch;

	/**
	 * message to ask about searching a single, local service.
	 */
	public static String searchForSingular;

    /**
     * message to ask about searching a single, local service.
     */
    public static String searchForSingularLocalServices;
    
	/**
	 * message to continue searching for plural, local services.
	 */
	public static String searchForPlural;
	
	/**
	 * people string
	 */
	public static String peopleString;
	/**
	 * more items string
	 */
	public static String showMoreString;
	/**
	 * recent app string
	 */
	public static String recentAppString;
	/**
	 * subject string
	 */
	public static String subjectString;

	/**
	 * recentsearch string
	 */
	public static String recentSearchString;

	/**
	 * search filter string
	 */
	public static String searchFiltersString;

	/**
	 * hasAttachments string
	 */
	public static String hasAttachmentsString;

	/**
	 * thisWeek string
	 */
	public static String thisWeekString;

	/**
	 * lastWeek string
	 */
	public static String lastWeekString;

	/**
	 * thisMonth string
	 */
	public static String thisMonthString;

	/**
	 * olderMessages string
	 */
	public static String OlderMessagesString;

	/**
	 * timeFrame string
	 */
	public static String timeFrameString;

	/**
	 * attachment string
	 */
	public static String attachmentString;

	/**
	 * setFilters
	 */
	public static String setFiltersString;

    public static String refreshingControl;

    public static String liveNameRefreshed;
    /**
     * click
     */
    public static String click;
    /**
     * The field name keeps its own spelling, and the bundle key must match it exactly.
     */
    public static String typeHeadDropDownList;
	/**
	 * otheremails
	 */
	public static String otherEmailAddresses;

	/**
	 * Texts for deleting a contact, followed by the reminder texts for each delete and hide
	 * dialog.
	 */
	public static String deletecontactDialogTitle;

	public static String deletecontactMenu;

	public static String deleteMyContactDialogReminder;
	
	public static String hideInTypeaheadDialogReminder;
	
	public static String deleteRecentContactDialogReminder;
	
	/**
	 * The key spelling must match this field name exactly, or the value is not loaded.
	 */
	public static String hideInTypehead;
	
	public static String localDirectory;

	/*
	 * process the resource bundle.
	 */
	static
	{
		// Runs once, on first use of the class. The fields are null before it completes.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Private so the class is used only through its static fields.
	 */
	private Messages() {}

}
