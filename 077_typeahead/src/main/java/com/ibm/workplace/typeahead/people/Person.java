/*
 * Stores the data of one person entry behind IPerson as plain fields. Each setter replaces the
 * stored value and each getter returns it as held, with no copying or validation. Only otherEmails
 * starts non-null, as an empty list. The strings, icon, controller and dipNames start null,
 * liveNameStatus starts at zero and both flags start false.
 */
package com.ibm.workplace.typeahead.people;

import com.ibm.rcp.realtime.livenames.LiveName;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public class Person implements IPerson {

	/**
	 * id is final, initialized to null and has no setter, so getId always returns null.
	 */
	private final String id = null;

	private String displayName = null;

	private String displayId = null;
	
	private String mailAddress = null;

	private Image liveNameIcon = null;

	private LiveName liveNameController = null;

	private int liveNameStatus = 0;

	private String domain = null;

	private String type = null;

	private String form = null;
	
	private List<String> dipNames;

	private String internetaddress;
	/**
	 * @return the internetaddress
	 */
	public String getInternetaddress() {
		return internetaddress;
	}

	/**
	 * @param internetaddress the internetaddress to set
	 */
	public void setInternetaddress(String internetaddress) {
		this.internetaddress = internetaddress;
	}
    			    			
	private boolean typeDownAttriStatus = false;
	
	private boolean commonNameOnly = false;
	
	/**
	 * Starts as an empty list so callers can read it without a null check, until setOtherEmails
	 * replaces it, possibly with null.
	 */
	private List otherEmails = new ArrayList();

	public String getDisplayId() {
		return this.displayId;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public String getId() {
		return this.id;
	}

	public void setDisplayId(String displayId) {
		this.displayId = displayId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Image getLiveNameIcon() {
		return this.liveNameIcon;
	}

	public void setLiveNameIcon(Image icon) {
		this.liveNameIcon = icon;
	}

	public LiveName getLiveNameController() {
		return this.liveNameController;
	}

	public void setLiveNameController(LiveName liveNameController) {
		this.liveNameController = liveNameController;
	}

	public int getLiveNameStatus() {
		return this.liveNameStatus;
	}

	/**
	 * The status int is stored unchanged; zero is its value before any call.
	 */
	public void setLiveNameStatus(int status) {
		this.liveNameStatus = status;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller affect this Person.
	 */
	public List getOtherEmails() {
		return otherEmails;
	}

	/**
	 * Stores the given reference, not a copy; a caller that later changes its list changes this
	 * Person's emails.
	 */
	public void setOtherEmails(List otherEmails) {
		this.otherEmails = otherEmails;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getForm() {
		return form;
	}

	public void setForm(String form) {
		this.form = form;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.typeahead.people.IPerson#setMailAddress(java.lang.String)
	 */
	public void setMailAddress(String mailAddress) {
		this.mailAddress = mailAddress;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.typeahead.people.IPerson#getMailAddress()
	 */
	public String getMailAddress() {
		return this.mailAddress;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.typeahead.people.IPerson#getDIPNames()
	 */
	public List<String> getDIPNames() {
		// Null until setDIPNames is called; the raw list passed to setDIPNames is returned as
		// List<String> without checking its elements.
		return this.dipNames;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.typeahead.people.IPerson#setDIPNames(java.util.List)
	 */
	public void setDIPNames(List dipNames) {
		this.dipNames = dipNames;
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.typeahead.people.IPerson#getTypeDownAttriStatus()
	 */
 
	public boolean getTypeDownAttriStatus() {
		return typeDownAttriStatus;
	}

	public void setTypeDownAttriStatus(boolean typeDownAttriStatus) {
		this.typeDownAttriStatus = typeDownAttriStatus;
	}

	@Override
	public boolean isCommonNameOnly() {
		return commonNameOnly;
	}

	@Override
	public void setCommonNameOnly(boolean commonNameOnly) {
		this.commonNameOnly = commonNameOnly;
	}
}
