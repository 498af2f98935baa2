/*
 * Describes a person entry in the typeahead as paired getters and setters. These cover names,
 * addresses, domain, type, form, live-name presence data and two boolean flags. The live-name
 * members carry an icon, a LiveName controller and an int status. Nothing in the interface fixes
 * which fields must be set or how they relate.
 */
package com.ibm.workplace.typeahead.people;

import com.ibm.rcp.realtime.livenames.LiveName;

import java.util.List;

import org.eclipse.swt.graphics.Image;

public interface IPerson {
	public String getId();

	public String getDisplayName();

	public void setDisplayName(String displayName);

	public String getDisplayId();

	public void setDisplayId(String displayId);

	public Image getLiveNameIcon();

	public void setLiveNameIcon(Image livenameIcon);

	public LiveName getLiveNameController();

	public void setLiveNameController(LiveName livenameController);

	public void setLiveNameStatus(int livenameStatus);

	public int getLiveNameStatus();
	
	/**
	 * The returned list is untyped; in Person it starts as an empty ArrayList rather than null.
	 */
	public List getOtherEmails();
	
	public void setOtherEmails(List emails);
	
	public String getDomain();
	
	public void setDomain(String domain);
	
	public String getType();
	
	public void setType(String type);
	
	public String getForm();
	
	public void setForm(String form);

	/**
	 * @return the mailAddress
	 */
	public abstract String getMailAddress();

	/**
	 * @param mailAddress
	 *            the mailAddress to set
	 */
	public abstract void setMailAddress(String mailAddress);
	
	/**
	 * @return the DIP names of this person
	 */
	public List<String> getDIPNames();
	
	/**
	 * @param dipNames the DIP names of this person
	 */
	public void setDIPNames(List dipNames);
	
	public String getInternetaddress();

	public void setInternetaddress(String internetaddress);
	
	public boolean getTypeDownAttriStatus();

	public void setTypeDownAttriStatus(boolean typeDownAttriStatus);
	
	public boolean isCommonNameOnly();

	public void setCommonNameOnly(boolean commonNameOnly);
}
