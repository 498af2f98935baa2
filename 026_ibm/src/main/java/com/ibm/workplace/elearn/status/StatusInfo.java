/*
 * Holds one named status entry with its value, its description and the time it last changed, as
 * returned by status providers and printed by the status servlet.
 */
package com.ibm.workplace.elearn.status;

import java.util.Date;

/**
 * This class is used to represent a status element inside the
 * StatusManager.
 **/

public class StatusInfo {

	private String mName = null;
	private String mValue = null;
	private String mDescription = null;
	private Date mUpdateTime = null;

	public StatusInfo(String name, String value, String desc) {
		mName = name;
		mValue = value;
		mDescription = desc;
		mUpdateTime = new Date(System.currentTimeMillis());
	}

	public void setName(String name) {
		mName = name;
	}

	/**
	 * Changing the value also restamps the update time with the current clock, while name and
	 * description changes leave the time alone.
	 */
	public void setValue(String value) {
		mValue = value;
		mUpdateTime = new Date(System.currentTimeMillis());

	}

	public void setDescription(String desc) {
		mDescription = desc;
	}

	/**
	 * Sets the time directly, overriding the stamp that setValue or the constructor applied.
	 */
	public void setUpdateTime(Date time) {
		mUpdateTime = time;
	}

	public String getName() {
		return mName;
	}

	public String getValue() {
		return mValue;
	}

	public String getDescription() {
		return mDescription;
	}

	public Date getUpdateTime() {
		return mUpdateTime;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("StatusInfo: [");
		sb.append("name: ");
		sb.append(mName);
		sb.append(", value: ");
		sb.append(mValue);
		sb.append(", description: ");
		sb.append(mDescription);
		sb.append(", updated: ");
		sb.append(mUpdateTime);
		return sb.toString();
	}

}
