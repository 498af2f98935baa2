package com.selmevio.pluto.workflow;

import com.selmevio.pluto.control.DirtyWritable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * WorkflowDocumentFields is used to store information in regards to the categorized
 * metadata fields on the document: a set of named dates and the additional viewers
 * of the document.
 */
public class WorkflowDocumentFields implements Serializable, DirtyWritable {
	/*---------------------------------------------------------------
	 * 			Constants
	 *--------------------------------------------------------------*/
	/** KEY: Defines text that shows up when a date has not been selected yet. */
	public static final String SELECT_DATE = "Select Date Below";

	/** KEY: Defines the string key used to store the live date value in m_dates.  */
	public static final String KEY_LIVE_DATE = "Live Date";

	/** KEY: Defines the string key used to store the expire date value in m_dates. */
	public static final String KEY_EXPIRY_DATE = "Expiry Date";

	/** KEY: Defines the string key used to store the first General Date value in m_dates. */
	public static final String KEY_GENERAL_DATE_ONE = "General Date One";

	/** KEY: Defines the string key used to store the second General Date value in m_dates. */
	public static final String KEY_GENERAL_DATE_TWO = "General Date Two";

	/** KEY: Defines the string key used to store the date that object entered this stage. */
	public static final String KEY_ENTER_STAGE_DATE = "::IWK_ENTER_STAGE_DATE::";

	/** KEY: Defines the string key used to store the actual live date which may contain a time too. */
	public static final String KEY_ACTUAL_LIVE_DATE = "::IWK_ACTUAL_LIVE_DATE::";

	/** KEY: Defines the string key used to store the actual expiry date which may contain a time too. */
	public static final String KEY_ACTUAL_EXPIRY_DATE = "::IWK_ACTUAL_EXPIREY_DATE::";

	/** KEY: Defines the string key used to store the value of the Custom Date value in m_dates. */
	public static final String KEY_CUSTOM_DATE = "Custom Date";
	
	/*---------------------------------------------------------------
	 * 			Internal Variables
	 *--------------------------------------------------------------*/
	/** Defines a map of all the date values via its descriptive text name */
	private Map<String, Date> m_dates = new HashMap<String, Date>();

	/** Users which are read only viewers of the document. */
	private Set<PrincipalInformation> m_additionalViewers = new HashSet<PrincipalInformation>();
	
	/** Whether the object has been changed since it was loaded. */
	private boolean m_isDirty = true;

	/**
	 * New instances start dirty, because m_isDirty is initialised to true, so an unsaved object is
	 * written on its first commit.
	 */
	public WorkflowDocumentFields() {
	}


	/** Constructor used by the persistency layer. 
	 *  @param argument PersistencyConstructorArgument 
	 */
	@SuppressWarnings("unused")
	private WorkflowDocumentFields(PersistencyConstructorArgument argument) {
	}

	/*********************************************************
	 *		Manipulating Dates methods 
	 * 
	 *********************************************************/
	/** 
	 * Retrieve the date set previously.
	 * @param key String - unique identifier for the date object to be retrieved. 
	 * @return Date - the date object associated with the unique identified.
	 */
	public Date getDate(String key) {
		// Returns null both when the key was never set and when null was stored under it, since
		// HashMap allows null values.
		return m_dates.get(key);
	}

	/** 
	 * Set or modify the date with the given id to the given date value.
	 * @param key String - unique identifier for the date object to be retrieved.
	 * @param date Date object that is to be stored.
	 */
	public void setDate(String key, Date date) {
		// Replaces any earlier date for the key and marks the object dirty even when the value is
		// unchanged.
		m_dates.put(key, date);
		
		setDirty(true);
	}

	/** 
	 * Remove the date for the given identifier
	 * @param key String - unique identifier for the date object to be retrieved.
	 */
	public void removeDate(String key) {
		// Marks the object dirty even when the key was not present.
		m_dates.remove(key);
		
		setDirty(true);		
	}

	/** 
	 * Add an additional viewer to those that will be rendered read only access to the document.
	 * @param user PrincipalInformation, unique identifier of the user to be given read only privileges to the document.
	 */
	public void addAdditionalViewer(PrincipalInformation user) {
		// A null user is ignored and leaves the dirty flag alone. Adding a user already in the set
		// changes nothing but still marks the object dirty.
		if (user != null) {
			m_additionalViewers.add(user);
			setDirty(true);
		}
	}

	/** 
	 * Remove an additional viewer from those that will be rendered read only access to the document.
	 * @param user PrincipalInformation, unique identifier of the user to be removed.
	 */
	public void removeAdditionalViewer(PrincipalInformation user) {
		if (user != null) {
			m_additionalViewers.remove(user);
			setDirty(true);
		}
	}


	/**
	 * Remove all viewers from those that will be rendered read only access to the document.
	 */
	public void clearAdditionalViewers() {
		m_additionalViewers.clear();
		setDirty(true);
	}

	/**  
	 * Set the entire additional viewers Set to the one given. This also forces the object to be "dirty"
	 * such that on commit, it is stored.
	 * @param viewers Set<PrincipalInformation> of all the unique users associated with the viewers set.
	 */
	public void setAdditionalViewers(Set<PrincipalInformation> viewers) {
		// Keeps the caller's set itself, not a copy. Later changes made through that reference
		// alter this object without marking it dirty.
		m_additionalViewers = viewers;
		setDirty(true);
	}

	/** 
	 * Determine if the given user identifier is on the additional viewers list.
	 * @param user PrincipalInformation, unique identifier of the user to be looked up.
	 * @return boolean true when the user is in the additional viewers set.
	 */
	public boolean containsAdditionalViewer(PrincipalInformation user) {
		return (user != null && m_additionalViewers.contains(user));
	}

	public List<PrincipalInformation> getAdditionalViewerList() {
		// This is a fresh list in the set's iteration order, which is not stable. Use
		// getAdditionalViewerReferenceList when order matters.
		return new ArrayList<PrincipalInformation>(m_additionalViewers);
	}
	
	/** 
	 * Return a sorted List of the additional viewers for use in a Control.
	 */
	public List<PrincipalInformation> getAdditionalViewerReferenceList() {
		// Copies into a new list so that sorting never touches the set. The sort uses
		// PrincipalInformation's natural ordering.
		List<PrincipalInformation> list = new ArrayList<PrincipalInformation>();
		
		Iterator<PrincipalInformation> iter = this.m_additionalViewers.iterator();
		while (iter.hasNext()) 
			list.add(iter.next());
		
		// Order these for determinancy...
		Collections.sort(list);
		return list;
	}
	
	
	/**
	 * Always returns an empty container, so these fields never fail validation.
	 */
	public MessageContainer validate() {
		return new MessageContainer();
	}

	
	
	/* (non-Javadoc)
	 * @see com.selmevio.pluto.control.DirtyWritable#isDirty()
	 */
	public boolean isDirty() {
		return m_isDirty;
	}
	
	/* (non-Javadoc)
	 * @see com.selmevio.pluto.control.DirtyWritable#setDirty(boolean)
	 */
	public void setDirty(boolean inDirty) {
		m_isDirty = inDirty;
	}
	
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WorkflowDocumentFields [");
		// The null guards let toString still work after setAdditionalViewers(null).
		if (m_dates != null) {
			builder.append("m_dates=");
			builder.append(m_dates);
			builder.append(", ");
		}
		if (m_additionalViewers != null) {
			builder.append("m_additionalViewers=");
			builder.append(m_additionalViewers);
			builder.append(", ");
		}
		builder.append("m_isDirty=");
		builder.append(m_isDirty);
		builder.append("]");
		return builder.toString();
	}

}
