/*
 * Removes old history log entries from every item in a library, or only from items of the
 * requested types, while keeping a minimum number of entries per item. processUtility reads the
 * keep, date, preserve_dates and type parameters into fields, then walks the content iterator and
 * passes each item to processItem. processItem calls the static removeEntries and, in fix mode,
 * saves the changed item. removeEntries reads the static m_minKeep, m_minDate and m_preserveDates,
 * so processUtility must set them before any item is processed, and all instances share them.
 * displayUtilityResults reports the counters gathered during the run.
 */
package com.selmevio.history;

import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.SelmevioVersion;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Extends from PlutoUtilityModule and removes old log entries from the history
 * of the items in the library, keeping a minimum number of entries per item.
 */
public class ClearHistoryModule extends PlutoUtilityModule implements ServletModule {

	/**
	 * Request parameter that gives how many history entries each item keeps.
	 */
	public static final String PARAM_KEEP = "keep";
	public static final int DEFAULT_MIN_KEEP = 10;
	private static Logger s_log = WCMLogger.getLogger(ClearHistoryModule.class);

	
   	/**
   	 * Classes of items to restrict the run to; processRestricted casts each element to Class, and
   	 * a null or empty collection makes the run cover the whole library.
   	 */
   	public Collection m_controllableTypes;
   	
   	/**
   	 * Static so that the static removeEntries can read it; each run of processUtility overwrites
   	 * it for all instances.
   	 */
   	public static int m_minKeep = DEFAULT_MIN_KEEP;
   	/**
   	 * Cutoff date: only entries dated strictly before it can be removed. It stays null until
   	 * processUtility sets it, and a null value stops the run before any item is touched.
   	 */
   	public static Date m_minDate = null;
     
    /**
     * Per-run counters, reset at the start of processUtility and printed by displayUtilityResults.
     */
    private long m_errorCount = 0;
    private long m_totalRemovedEntry = 0;
    private long m_totalEffectedItems = 0;
    
	/**
	 * When true, removeEntries does not append its own "entries removed" log entry, so the item's
	 * last modified time and modifier stay as they were.
	 */
	private static boolean m_preserveDates = false;

    /**
     * No configuration key; buildInfo passes this null into ModuleInfo.
     */
    protected String getConfigurationKey() {
        return null;
    }

    protected ModuleInfo buildInfo() {

        // The same version string fills all three version slots.
        return new ModuleInfo(getName(),
                              getDescription(),
                              SelmevioVersion.getVersion(),
                              SelmevioVersion.getVersion(),
                              SelmevioVersion.getVersion(),
                              getConfigurationKey());
    }

    protected String getName() {
        return ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_CLEAR_HISTORY_NAME");
    }
    
    private String getDescription() {
    	return ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_CLEAR_HISTORY_DESC");
    }
    
	public static final String PERSIST_HISTORY = "PERSIST_HISTORY";
	/**
	 * This will tell the HistoryControl to preserve any updated last modified date
	 * when updating (or adding to)  the history control.
	 * 
	 * @param persist
	 */
	private void setPersistHistory(boolean persist) {
		// True stores Boolean.TRUE under PERSIST_HISTORY in LocalDataManager, and false stores
		// null under that key.
		if(persist) {
			LocalDataManager.put(PERSIST_HISTORY, Boolean.TRUE);
		}
		else {
			LocalDataManager.put(PERSIST_HISTORY, null);
		}
	}

    /**
     * The steps run in a fixed order: reset counters, read preserve_dates, parse keep, parse the
     * date, then choose types. A bad keep value, a bad date or a null date ends the run before any
     * item is processed.
     */
    public void processUtility(PlutoRequestContext p_context) throws PlutoException
    {
    	m_errorCount = 0;
    	m_totalRemovedEntry = 0;
    	m_totalEffectedItems = 0;
    	
    	// Boolean.valueOf is true only for "true" in any letter case; a missing parameter defaults
    	// to "false", so any other value leaves dates unpreserved.
    	m_preserveDates = Boolean.valueOf(p_context.getParameter("preserve_dates", Boolean.FALSE.toString()));
    	if(m_preserveDates) {
    		setPersistHistory(true);
    	}
    	
    	// Validate our parameters
    	String keepValue = p_context.getParameter(PARAM_KEEP, null);
    	// A missing keep value gives 10; a non-numeric value, or one outside the int range such as
    	// "3000000000", throws, and the run stops here after logging.
    	try {
    		m_minKeep = getMinKeepParamValue(keepValue);
    	}
    	catch(NumberFormatException e) {
    		s_log.info(ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_CLEAR_HISTORY_KEEP_PARAM_ERROR"));
    		return;
    	}
    	
    	try {
	    	m_minDate = processDateParam(p_context);
	    	// A null cutoff ends the run without logging, because removeLogEntries compares each
	    	// entry's date against it.
	    	if(m_minDate == null)
	    		return;
    	}
    	catch(NumberFormatException e) {
    		s_log.info(ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_CLEAR_HISTORY_MINDATE_ERROR"));
    		return;
    	}
    	
        // Restrict processing to the requested types, if any
        m_controllableTypes = getControllableTypeList(p_context);
        // A non-empty type list limits the walk to those classes; otherwise every item in the
        // library is visited.
        if (m_controllableTypes != null && !m_controllableTypes.isEmpty())
        {
            processRestricted(p_context);
        } else {
        	processAll(p_context);
        }
    }
    
    /**
     * This will go through all the items in the system and will
     * remove any log entries from their HistoryControl
     * 
     * @param p_context
     */
    protected void processAll(PlutoRequestContext p_context) {
    	// Iterate through all the items in the library and remove their old log entries
    	for(Iterator it = WCMServiceManager.getService( ContentService.class ).iterator(AccessContext.SYSTEM_ACCESS, m_library.getName() ); it.hasNext(); )
    	{
    		// Each item from the library iterator is cast to Controllable, so the iterator must
    		// yield only Controllable objects.
    		processItem((Controllable)it.next(),p_context);
    	}
    }
    
    /**
     * This will go through all the items in the system of the 
     * appropriate type and will remove any log entries from their HistoryControl
     * 
     * @param p_context
     */
    protected void processRestricted(PlutoRequestContext p_context) {
    	// Iterate through the client types
        for (Iterator cl = m_controllableTypes.iterator(); cl.hasNext();)
        {
            Class c = (Class) cl.next();
            // Logs each type before its items are walked.
            s_log.info(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_CLEAR_HISTORY_PROCESS_TYPE", new Object[] {c.toString()}));
            for(Iterator it = WCMServiceManager.getService( ContentService.class ).iterator( AccessContext.SYSTEM_ACCESS, m_library.getName(), c); it.hasNext(); )
            {
            	processItem((Controllable)it.next(), p_context);
            }
        }
    	
    }
    
    /**
     * Handles one item: it trims the item's history, counts the item only when something was
     * removed, and saves it only in fix mode.
     */
    protected void processItem(Controllable p_current, PlutoRequestContext p_context)
    {
        s_log.info(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_CLEAR_HISTORY_LOG_ENTRY", new Object[] { p_current.getControl(IdentityControl.class)}));
        try
        {
            // removeEntries changes the in-memory history control; outside fix mode nothing is
            // saved, yet the counters still report what was removed.
            int totalRemovedEntry = removeEntries(p_context.getUser(), p_current);
            if (totalRemovedEntry > 0)
            {
            	m_totalEffectedItems++;
            	m_totalRemovedEntry += totalRemovedEntry;
                if(isFixMode())
                {
                	s_log.info(ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_CLEAR_HISTORY_SAVING"));
                    saveUpdatedControllable(p_current, m_library);    
                }
                
            }
        } catch(Exception e)
        {
            // An exception for one item is logged and counted, and the loop moves on to the next
            // item.
            s_log.info("Exception occurred saving updated controllable (" + p_current.toString() + "), Error: " + e.toString());
            m_errorCount++;
        }
    }

    /**
     * This will remove log entries created before a given date but will keep a minimum of 'minimumKeep' number
     * of log entries.
     * 
     * @param principal
     * @param p_controllable
     * @return the number of removed log entries
     */
	public static int removeEntries(PrincipalInformation principal, Controllable p_controllable)
	{
		// Asserts that the item is not null; the containsControl check and the null check below
		// skip items that have no history control.
		Assert.NOT_NULL(p_controllable);
		int removedEntries = 0;
		if (p_controllable.containsControl(HistoryControl.class))
		{
			HistoryControl ctrl = p_controllable.getControl(HistoryControl.class);
			if (ctrl != null)
		    {
				int originalEntries = ctrl.getLogEntries().size();
				s_log.info(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_CLEAR_HISTORY_LOGS", new Object[] { originalEntries }));
                // Uses the static values set by processUtility. Example: with 15 entries, keep 10
                // and the oldest 7 dated before the cutoff, only 5 are removed, because removal
                // stops when 10 remain.
                removedEntries = ctrl.removeLogEntries(principal, m_minKeep, m_minDate);

                if (removedEntries > 0)
                {
                	if(!m_preserveDates) {
                    // Appends one HISTORY_ENTRIES_REMOVED entry, which also stamps the last
                    // modified time and modifier, so the item in the example above ends with 11
                    // entries. This is skipped under preserve_dates.
                    ctrl.logDynamicMessage(principal, LogEntryType.HISTORY_ENTRIES_REMOVED, new Object[] { removedEntries });
                	}
                    
                    s_log.info(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_CLEAR_HISTORY_LOGS_REVOMED", new Object[] { removedEntries }));
                }
		    }
		}
	    return removedEntries;
	}

	
	/* (non-Javadoc)
	 * @see com.selmevio.pluto.util.PlutoUtilityModule#displayUtilityResults()
	 */
	public void displayUtilityResults()
	{
		// Summary block: a blank line, a localized heading, a blank line, then the three counters
		// from the last run.
		logInfoAndAddToResponse(""); 
		logInfoAndAddToResponse(ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "SUMMARY_INFO", m_locale));
		logInfoAndAddToResponse(""); 
		logInfoAndAddToResponse("Total Removed Log Entries: " + m_totalRemovedEntry);
		logInfoAndAddToResponse("Total Effected Items: " + m_totalEffectedItems);
		logInfoAndAddToResponse("Errors: " + m_errorCount);
	}

	public int getMinKeepParamValue(String minKeepParamString) throws NumberFormatException {
		String keepValue = minKeepParamString;
		int minKeep;
		// Example: "25" gives 25, null gives 10, and "abc" throws NumberFormatException to the
		// caller.
		if (keepValue != null) {
			minKeep = Integer.parseInt(keepValue);
                        s_log.info(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_CLEAR_HISTORY_KEEP_PARAM", new Object[] { minKeep }));
		}
                else {
			minKeep = DEFAULT_MIN_KEEP;
                        s_log.info(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_CLEAR_HISTORY_KEEP_PARAM_DEFAULT", new Object[] { minKeep }));
		}
		return minKeep;
	}
}
