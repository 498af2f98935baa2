package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.util.StringTokenizer;

import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.graphics.Image;

/**
 * A calendar item that represents one account's data source. It registers itself with its calendar
 * while being constructed.
 */
public class SCalendarDataSource extends SCalendarItem
{	
	
	private static final String	CLAZZ_NAME = SCalendarDataSource.class.getName();
    private static final Logger LOGGER =  Logger.getLogger(CLAZZ_NAME);

	/**
	 * The name of the internal Notes calendar.
	 */
	public static final String MYNOTESCALENDAR="myNotesCalendar";

	/**
	 * Separator between protocol id and account name in the outline details.
	 */
	private static final String ACCOUNTNAME_SEPARATOR = ":";

	/**
	 * Never null, because the constructor throws before assigning a null id.
	 */
	private	final	String			_uniqueId;
    private			String			_protocolID;
    private			String			_accName;
    private			boolean			_isEnabled;
    
    // Outline parameters.
    private Map<String, Object>	_outlineParams;
    
    private	boolean			_isSelected;
    private Image			_liveNameImage;
	private Action			_openInNewTabAction;
    
	/**
	 * Initialize a new data source containing entries.
	 * 
	 * @param calendar the {@link SCalendar} calendar to which this data source belongs
	 * @param swtStyle style attributes
	 * @param uniqueID the account ID (<code>null</code> is not permitted)
	 * @param outlineDetails must be in the format <protocolID>:<accountName>
	 * @param enabled 
	 */
	public SCalendarDataSource(final SCalendar calendar, int swtStyle, String uniqueID, String outlineDetails, boolean enabled)
	{
		// No outline parameters and no parent data source, so getOutlineParams returns null for
		// instances built here.
		this(calendar, swtStyle, uniqueID, outlineDetails, enabled, null, null);
	}
	
	/**
	 * Initialize a new data source containing entries.
	 * 
	 * @param calendar the {@link SCalendar} calendar to which this data source belongs
	 * @param swtStyle style attributes
	 * @param uniqueID the account ID (<code>null</code> is not permitted)
	 * @param outlineDetails must be in the format <protocolID>:<accountName>
	 * @param enabled  
	 * @param outlineParams outline params
	 * @param parentDS parent data source or <code>null</code>
	 */
	public SCalendarDataSource(final SCalendar calendar, int swtStyle, String uniqueID, String outlineDetails, boolean enabled,
		                         Map<String, Object> outlineParams, SCalendarItem parentDS)
	{
		// The item's date range is copied from the calendar. Without a calendar, both ends fall
		// back to the current instant.
		super(calendar, swtStyle, 
			  (calendar != null)?calendar.getStart():new Date(), 
			  (calendar != null)?calendar.getEnd():new Date());
		
		if(LOGGER.isLoggable(Level.FINER))
		{
			LOGGER.logp(Level.FINER, CLAZZ_NAME, "Constructor", "uniqueId:"+uniqueID);
		}
		// The super call must come first, so a null id is only rejected after the base item has
		// been built.
		if (uniqueID == null)
		{
			if (LOGGER.isLoggable(Level.FINE))
			{
				LOGGER.logp(Level.FINE, CLAZZ_NAME, "Constructor", "Attempt to instantiate the SCalendarDataSource object with no uniqueId");
			}
			throw new NullPointerException();
		}
		_uniqueId = uniqueID;
        
		// Parsing must precede registration so the calendar sees protocol and account already set.
		parseOutlineDetails(outlineDetails);
		_isEnabled = enabled;
		
		// Save the outline parameters.
		_outlineParams = outlineParams;
		
        // Inform the calendar we have a new dataSource.
        calendar.addCalendarDataSource(this, parentDS);
        
	}
	
	/**
	 * Parse the outline details and set the instance
	 * variables accordingly.
	 * 
	 * @param outlineDetails the format must be  <protocolID>:<accountName>
	 */
	private void parseOutlineDetails(final String outlineDetails)
	{
		// Empty tokens are skipped and anything after the second token is ignored. For example,
		// "proto:acct" gives "proto" and "acct", ":acct" gives "acct" and "", and "a:b:c" gives
		// "a" and "b".
		StringTokenizer stok = new StringTokenizer(outlineDetails,ACCOUNTNAME_SEPARATOR);
		_protocolID = stok.hasMoreTokens() ? stok.nextToken() : "";
		_accName = stok.hasMoreTokens() ? stok.nextToken() : "";
	}
	
	/**
     * @return the unique id of this data source.
	 */
	public String getUniqueId()
	{
        return _uniqueId;
	}
	
	/**
	 * @return the account name
	 */
	public String getAccName()
	{
		return _accName;
	}
	
	/**
	 * @return the protocol id
	 */
	public String getProtocolID()
	{
		return _protocolID;
	}		
	
	/**
	 * @return the outline parameters
	 */
	public Map<String, Object> getOutlineParams()
	{
		// This is the same map that was passed to the constructor, so changes to it are shared.
		return _outlineParams;
	}		
	
	/**
	 * @return true if this datasource is enabled
	 */
	public boolean isEnabled()
	{
		return _isEnabled;
	}
	
	/**
	 * set this datasource enabled
	 */
	public void setEnabled(boolean enabled)
	{
		_isEnabled = enabled;
	}

	/**
	 * @return true if this datasource is selected
	 */
	public boolean isSelected()
	{
		return _isSelected;
	}
	
    /**
     * Set selection flag
     */
	void setSelected(boolean selected)
	{
		// Package-private, so only classes in this package can change the selection flag.
		_isSelected = selected;
	}

	/**
     * @return calendar live name image for this data source.
	 */
	public Image getLiveNameImage()
	{
		return _liveNameImage;
	}

	/**
     * Set calendar live name image for this data source.
     */
	public void setLiveNameImage(Image liveNameImage)
	{
		_liveNameImage = liveNameImage;
	}
	
    /**
     * @return the open in new tab action
     */
	public Action getOpenNewTabAction()
	{
		return _openInNewTabAction;
	}

	/**
     * Set the open in new tab action.
     */
	public void setOpenNewTabAction(Action openInNewTabAction)
	{
		_openInNewTabAction = openInNewTabAction;
	}

}
