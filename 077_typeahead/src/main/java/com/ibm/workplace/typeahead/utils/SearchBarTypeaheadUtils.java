package com.ibm.workplace.typeahead.utils;

import com.ibm.rcp.search.ui.actions.SearchQueryAction;
import com.ibm.rcp.search.ui.history.SearchHistory;
import com.ibm.rcp.search.ui.internal.SearchPlugin;
import com.ibm.rcp.search.ui.internal.bar.SearchBarContribution;
import com.ibm.rcp.search.ui.internal.bar.SearchBarItem;
import com.ibm.rcp.search.ui.internal.history.SearchHistoryAction;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.strings.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import lotus.domino.Database;
import lotus.domino.NotesException;
import lotus.domino.NotesFactory;
import lotus.domino.NotesThread;
import lotus.domino.Session;
import lotus.domino.View;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.LabelRetargetAction;

public class SearchBarTypeaheadUtils {
	
	private static final Object DB_ID_LOCK = new Object();
	
	public static final String MAIL_URL = "notes:///0000000000000E00/MailFS?OpenFrameset";  //$NON-NLS-1$

	private static String allMailDbUrl = null;

	private static final Logger logger = Logger.getLogger(SearchBarTypeaheadUtils.class.getName());
	private static String recentAppsList; 
	private static final String RECENT_APPS_MARK = "@RECENT_APPS@"; //$NON-NLS-1$
	private static final String RECENT_APPS_HEADER = "<ul class=\"gsList\">"; //$NON-NLS-1$
	private static final String RECENT_APPS_TRAILER = "</ul>"; //$NON-NLS-1$
	private static final String RECENT_APP_ITEM_HEADER = "<li><a href=\""; //$NON-NLS-1$
	private static final String RECENT_APP_ITEM_MEDIUM= "\">"; //$NON-NLS-1$
	private static final String RECENT_APP_ITEM_TRAILER = "</a></li>";  //$NON-NLS-1$
	private static final String RECENT_APP_INI_BASE = "$Recent_App";  //$NON-NLS-1$
	private static final String RECENT_APP_INI_FIXED_MARKER = "##"; //$NON-NLS-1$
	private static final int RECENT_APPS_MAX = 6; //Max number of recent apps read from the preferences

	private static final String KEY_NO_RECENT_APP_TEXT = "QLNoApps";  //$NON-NLS-1$
	
	public static final int UNID_LENGTH = 16;
	
	public static final String All_MAIL_ID = "com.ibm.workplace.notes.sharednotescontent.search.apps.mail"; //$NON-NLS-1$
	public static final String MAIL_AND_ARCHIVE_ID = "com.ibm.notes.mailarchivesearch.MailAndArchiveSearchEngine"; //$NON-NLS-1$
	private static final String MAIL_FRAMESET = "MailFS";	
	public static final String PERSONALITY_ID = "com.ibm.rcp.platform.PersonalityId"; //$NON-NLS-1$
	public static final String HANNOVER_PERSONALITY_ID = "com.ibm.rcp.platform.personality"; //$NON-NLS-1$
	public static final String DESIGNER_PERSONALITY_ID = "com.ibm.designer.domino.personality"; //$NON-NLS-1$
	
	/**
	 * Get up to 6 most recently used application list for the user
	 * return HashMap (title = URL)
	 */
	public static HashMap<String, String> getRecentApps (){
		HashMap<String, String> recentApps = new HashMap<String, String>();
		IEclipsePreferences prefs = null;
		IEclipsePreferences notesPrefs = null;
		// prefs is always null here, so the lookup always runs.
		if (prefs == null) {
			IEclipsePreferences rootPrefs = Platform.getPreferencesService().getRootNode();
			if (rootPrefs != null) {
				notesPrefs = (IEclipsePreferences)rootPrefs.node("NotesPreferences"); //$NON-NLS-1$
			}	
			if (notesPrefs != null) {
				prefs = (IEclipsePreferences)notesPrefs.node("com.ibm.notes.desktopsets"); //$NON-NLS-1$
			}
		}

		//If the preferences node was found, read the recent apps from it
		if (prefs != null) {
			// The static list is rebuilt from scratch on every call that finds the preferences
			// node.
			recentAppsList = RECENT_APPS_HEADER;
			for(int i = 1; i <= RECENT_APPS_MAX; i++)
			{
				String recentAppINIValue = prefs.get(RECENT_APP_INI_BASE + String.valueOf(i), ""); //$NON-NLS-1$
				if (!("".equals(recentAppINIValue))) { //$NON-NLS-1$
					// Each "$" becomes "\$", which a java.util.regex replacement string reads as a
					// literal dollar. The escaping happens before the split, so the map's titles
					// and URLs keep the backslash too.
					recentAppINIValue = recentAppINIValue.replaceAll("\\$", "\\\\\\$");  //$NON-NLS-1$//$NON-NLS-2$
					// Each value is expected as "title,url". A comma inside either part gives more
					// than two pieces, and the entry is skipped.
					String[] recentApp = recentAppINIValue.split(","); //$NON-NLS-1$
					if (recentApp.length == 2) {
						if (recentApp[1].length() >= 2) {
							if (recentApp[1].substring(recentApp[1].length() - 2).equals(RECENT_APP_INI_FIXED_MARKER)) {
								recentApp[1] = recentApp[1].substring(0, recentApp[1].length() - 2);
							}							
						}
						// Entries whose URL is empty, including one that was only "##", are left
						// out of both the list and the map.
						if (recentApp[1].length() != 0) {
							recentAppsList += (RECENT_APP_ITEM_HEADER + recentApp[1].toString()
									+ RECENT_APP_ITEM_MEDIUM + recentApp[0].toString() + RECENT_APP_ITEM_TRAILER);
							// A duplicate title overwrites the URL of an earlier slot. The HashMap
							// does not keep the slot order.
							recentApps.put(recentApp[0], recentApp[1]);
						}
					}
				}
			}
			recentAppsList += RECENT_APPS_TRAILER;
		}
		
		return recentApps;
	}
	
	/**
	 * Get the applications names from the map of recently used application
	 * Returns the List of the applications the user has most recently used.
	 * @return List: Returns List of Apps (results holding the app titles)
	 */
	public static List getRecentAppNames(){
		//Get map of all the names of the recent apps
		Set keys = getRecentApps().keySet();
		// The titles come out in HashMap key order, not in recent-use order.
		List<ServiceQueryResult> appNames = new ArrayList<ServiceQueryResult>();
		
		//Iterate through the keys in the map and add to the list
		Iterator<String> iter = keys.iterator();
		String value;
		while (iter.hasNext()){
			value = iter.next();
			appNames.add( new ServiceQueryResult(value, ServiceQueryResult.TYPE.APP));
		}
		return appNames;	
	}
	
	public static List getRecentSearches() {
		SearchHistoryAction [] actions = SearchHistory.getInstance().getSearchActions(15);
		List<ServiceQueryResult> appNames = new ArrayList<ServiceQueryResult>();
		for(int x=0; x < actions.length; x++) {
			appNames.add( new ServiceQueryResult(actions[x].getQuery().getText(), ServiceQueryResult.TYPE.RECENTSEARCH));
		}
		return appNames;
	}
	
	public static List getDateFilters() {
		List<ServiceQueryResult> appNames = new ArrayList<ServiceQueryResult>();
		appNames.add( new ServiceQueryResult(Messages.thisWeekString, ServiceQueryResult.TYPE.FILTER));
		appNames.add( new ServiceQueryResult(Messages.lastWeekString, ServiceQueryResult.TYPE.FILTER));
		appNames.add( new ServiceQueryResult(Messages.thisMonthString, ServiceQueryResult.TYPE.FILTER));
		appNames.add( new ServiceQueryResult(Messages.OlderMessagesString, ServiceQueryResult.TYPE.FILTER));
		
		return appNames;
	}
	
	public static List getAttachmentFilters() {
		List<ServiceQueryResult> appNames = new ArrayList<ServiceQueryResult>();
		appNames.add( new ServiceQueryResult(Messages.hasAttachmentsString, ServiceQueryResult.TYPE.FILTER));
		return appNames;
	}
	
	public static boolean isMailScope() {
		boolean isMail = false;
		// Only the first search bar contribution is consulted.
		SearchBarContribution sbc = SearchPlugin.getDefault().getSearchBarContributions()[0];
		if (null != sbc){
			SearchBarItem sri = sbc.getSelectedScope();
			if (sri.getActionId().equals(All_MAIL_ID) || 
				sri.getActionId().equals(MAIL_AND_ARCHIVE_ID) ||
				sri.getActionId().contains(MAIL_FRAMESET)){
				isMail = true;
			}
		}
		
		
		return isMail;
	}
	
	
	public static boolean isValidScope() {
		boolean isValid = false;
		SearchBarContribution sbc = SearchPlugin.getDefault().getSearchBarContributions()[0];
		if (null != sbc){
			isValid = sbc.isValidScopeForTypeAhead();
		}
		
		return isValid;
	}
	
	public static String getApplicationUNIDforSelectedScope() {
		String unid = null;
		
		SearchBarContribution sbc = SearchPlugin.getDefault().getSearchBarContributions()[0];
		SearchBarItem sri = null;
		if (null != sbc){
			sri = sbc.getSelectedScope();
			// The scope's current URL is tried first. Next comes the search-engine action id, and
			// last the mail All Documents view.
			String urlString = getApplicationURL(sri);
			if (urlString != null) {
				unid = parseAppUNID(urlString);
			}
			else
			//for search engine scopes the action id starts with com.ibm.rcp.search.engines.searchEngines.
			//and the UNID is taken from its dot-separated components
			{
				String actionId = sri.getActionId();
				if (actionId != null && !actionId.isEmpty() && actionId.startsWith("com.ibm.rcp.search.engines.searchEngines.")){ //$NON-NLS-1$
					String [] components = actionId.split("\\."); //$NON-NLS-1$
					int componentSize = components.length;
					// The prefix fills indices 0 to 5, so for
					// "com.ibm.rcp.search.engines.searchEngines.a.b.c" index 7 is "b".
					if(componentSize>7)
						unid = components[7];
				}else{
					//fall back to the All Documents view of the mail database
					urlString = getAllDocumentsViewURL();
					if (urlString != null) {
						unid = parseAppUNID(urlString);
					}
				}
			}
		}

		return unid;
	}
	
	private static String parseAppUNID(String urlString) {
		String unid = null;
		String[] components = urlString.split("/"); //$NON-NLS-1$
		if (components.length>3)
		{
			unid = components[3];
		}
		int dotIndex = 0;
		if (unid != null && unid.contains(".")){ //$NON-NLS-1$
			dotIndex = unid.indexOf("."); //$NON-NLS-1$
			// Keeps the 16 characters just before the first dot. A dot within the first 16
			// characters names the database by its file path, which holds no UNID.
			unid = dotIndex < UNID_LENGTH ? null : unid.substring(dotIndex - UNID_LENGTH, dotIndex);
		}
		return unid;
	}
			
	private static String getApplicationURL(SearchBarItem sri) {
		String ret = null;
		IAction actionHandler = sri.getAction();
		// A retarget action wraps the real handler, so it is unwrapped before the
		// SearchQueryAction check.
		if ( ( (Object) actionHandler)instanceof LabelRetargetAction) {
			actionHandler = ((LabelRetargetAction) ((Object) actionHandler)).getActionHandler();
		}
		if (((Object) actionHandler)instanceof SearchQueryAction) {
			ret = ((SearchQueryAction) ((Object) actionHandler)).getCurrentURL();
		}
		return ret;
	}
	
	public static String getAllDocumentsViewURL() {

		// The URL is cached for the life of the class. If lookup fails it stays null, and the next
		// call tries again.
		if (allMailDbUrl == null) 
		{
			// Within the lock, at most one thread opens a Notes session for this lookup.
			synchronized(DB_ID_LOCK)
			{
				if (allMailDbUrl == null) 
				{
					// Notes must be initialised on this thread before a session is created. The
					// matching stermThread is called below.
					NotesThread.sinitThread();

					Session s = null;   

					try {       
						s = NotesFactory.createSession();
						if (s != null) 
						{ 
							Database mailDb = s.getDbDirectory("").openMailDatabase(); //$NON-NLS-1$
							View view = mailDb.getView("$All"); //$NON-NLS-1$
							allMailDbUrl = view.getNotesURL();
						}
					} 
					catch (NotesException e) 
					{ 
						logger.log(Level.SEVERE,  "Exception in getting All Documents view URL", e); //$NON-NLS-1$
					} 
					finally 
					{        
						if(s != null)
						{           
							try 
							{              
								// Releases the native resources held by the session.
								s.recycle();
								s=null;
							} 
							catch (NotesException e) 
							{              
								logger.log(Level.SEVERE,  "Exception in recycle session when get All Documents view URL", e); //$NON-NLS-1$
							}
						}
					} 
					NotesThread.stermThread();				
				}
			}
		}
		return allMailDbUrl;
	}
	
	
	/**
	 * Returns the Workbench Window for Lotus Notes or Lotus Designer.
	 * @return the Workbench Window.
	 */
	public static IWorkbenchWindow getPrimaryWindow()
	{
		// The Notes window is preferred, and the Designer window is used only when none is found.
		IWorkbenchWindow win = getWindow(HANNOVER_PERSONALITY_ID);

		if (win == null) 
		{
			win = getWindow(DESIGNER_PERSONALITY_ID);
		}
		return win;
	}
	
	/**
	 * Returns the window with given Personality Id supplied
	 * @param personalityId
	 * @return the Workbench Window corresponding to the personality Id.
	 */
	private static IWorkbenchWindow getWindow(String personalityId)
	{
		// Get the workbench windows
		IWorkbenchWindow[] ibwa = PlatformUI.getWorkbench().getWorkbenchWindows();
		IWorkbenchWindow win = null;
		if (ibwa != null)
		{
			// Find the window whose shell carries the given personality id
			for (int i = 0; i < ibwa.length; i++) 
			{
				// Calling equals on the argument means a shell without personality data does not
				// throw. The first matching window wins.
				if (personalityId.equals(ibwa[i].getShell().getData(PERSONALITY_ID)))
				{
					return ibwa[i];    // found
				}		
			}
		}		
		return win;
	}

}
