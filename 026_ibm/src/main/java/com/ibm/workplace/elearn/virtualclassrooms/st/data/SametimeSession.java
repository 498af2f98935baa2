package com.ibm.workplace.elearn.virtualclassrooms.st.data;

import java.util.List;

/**
 * Sametime meeting data with a flag per field recording whether its setter was called.
 */
public class SametimeSession {

	/**
	 * Equality may rest on id, on name, or on nothing, so one shared hash code keeps hashCode
	 * consistent with equals.
	 */
	private static final int CONSTANT_HASHCODE = 4857;

	private String id;

	private String name;

	private String description;

	private String startDateTime;

	private int duration;

	private String moderator;

	private String moderatorDisplayName;

	private String creator;

	private String creatorDisplayName;

	private List presentersList;

	private List restrictedList;

	private String password;

	private boolean isListed;

	private boolean isEncrypted;

	private boolean isRecorded;

	private String meetingState;

	private String detailsUrl;

	private String attendUrl;

	private List toolsList;

	/**
	 * Each flag turns true when its setter is called, even with null or a default value, and is
	 * never cleared.
	 */
	private boolean isIdSet;

	private boolean isNameSet;

	private boolean isDescriptionSet;

	private boolean isStartDateTimeSet;

	private boolean isDurationSet;

	private boolean isModeratorSet;

	private boolean isModeratorDisplayNameSet;

	private boolean isCreatorSet;

	private boolean isCreatorDisplayNameSet;

	private boolean isPresentersListSet;

	private boolean isRestrictedListSet;

	private boolean isPasswordSet;

	private boolean isListedSet;

	private boolean isEncryptedSet;

	private boolean isRecordedSet;

	private boolean isDetailsUrlSet;

	private boolean isAttendUrlSet;

	private boolean isToolsListSet;

	/**
	 * compare this with other object based on the equality of id or name if id is not set
	 * 
	 * @param obj other Session object
	 * @return true if two object are equal, otherwise false
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof SametimeSession))
			return false;
		SametimeSession areObject = (SametimeSession) obj;
		// When this side has an id, only the ids are compared; names and other fields are ignored.
		if (this.isIdSet())
			return this.id == null ? areObject.getId() == null : this.id.equals(areObject.getId());
		// Without an id, the name is compared only if this side set it.
		if (this.isNameSet() && (this.name == null ? areObject.getName() != null : !this.name.equals(areObject.getName())))
			return false;
		// With neither id nor name set, this equals any SametimeSession.
		return true;
	}

	/**
	 * Overrides the hashCode() method to ensure that two equivalent objects (based on the result of equals()) will
	 * return the same value for hashCode()
	 * 
	 * @return int The computed hash code.
	 */
	public int hashCode() {
		// Every instance returns the same value, so hash-based collections hold them all in one
		// bucket.
		return CONSTANT_HASHCODE;
	}

	/**
	 * Returns the attendUrl.
	 * 
	 * @return the attendUrl
	 */
	public String getAttendUrl() {
		return attendUrl;
	}

	/**
	 * @param attendUrl The attendUrl to set.
	 */
	public void setAttendUrl(String attendUrl) {
		this.attendUrl = attendUrl;
		isAttendUrlSet = true;
	}

	/**
	 * Returns the creator.
	 * 
	 * @return the creator
	 */
	public String getCreator() {
		return creator;
	}

	/**
	 * @param creator The creator to set.
	 */
	public void setCreator(String creator) {
		this.creator = creator;
		isCreatorSet = true;
	}

	/**
	 * Returns the creatorDisplayName.
	 * 
	 * @return the creatorDisplayName
	 */
	public String getCreatorDisplayName() {
		return creatorDisplayName;
	}

	/**
	 * @param creatorDisplayName The creatorDisplayName to set.
	 */
	public void setCreatorDisplayName(String creatorDisplayName) {
		this.creatorDisplayName = creatorDisplayName;
		isCreatorDisplayNameSet = true;
	}

	/**
	 * Returns the description.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
		isDescriptionSet = true;
	}

	/**
	 * Returns the detailsUrl.
	 * 
	 * @return the detailsUrl
	 */
	public String getDetailsUrl() {
		return detailsUrl;
	}

	/**
	 * @param detailsUrl The detailsUrl to set.
	 */
	public void setDetailsUrl(String detailsUrl) {
		this.detailsUrl = detailsUrl;
		isDetailsUrlSet = true;
	}

	/**
	 * Returns the duration.
	 * 
	 * @return the duration
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * @param duration The duration to set.
	 */
	public void setDuration(int duration) {
		// The flag tells an explicit 0 apart from an unset duration, which also reads as 0.
		this.duration = duration;
		isDurationSet = true;
	}

	/**
	 * Returns the id.
	 * 
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		this.id = id;
		isIdSet = true;
	}

	/**
	 * Returns the isEncrypted.
	 * 
	 * @return the isEncrypted
	 */
	public boolean isEncrypted() {
		return isEncrypted;
	}

	/**
	 * @param isEncrypted The isEncrypted to set.
	 */
	public void setEncrypted(boolean isEncrypted) {
		// The flag tells an explicit false apart from the unset default, which also reads as
		// false.
		this.isEncrypted = isEncrypted;
		isEncryptedSet = true;
	}

	/**
	 * Returns the isListed.
	 * 
	 * @return the isListed
	 */
	public boolean isListed() {
		return isListed;
	}

	/**
	 * @param isListed The isListed to set.
	 */
	public void setListed(boolean isListed) {
		this.isListed = isListed;
		isListedSet = true;
	}

	/**
	 * Returns the isRecorded.
	 * 
	 * @return the isRecorded
	 */
	public boolean isRecorded() {
		return isRecorded;
	}

	/**
	 * @param isRecorded The isRecorded to set.
	 */
	public void setRecorded(boolean isRecorded) {
		this.isRecorded = isRecorded;
		isRecordedSet = true;
	}

	/**
	 * Returns the meetingState.
	 * 
	 * @return the meetingState
	 */
	public String getMeetingState() {
		return meetingState;
	}

	/**
	 * @param meetingState The meetingState to set.
	 */
	public void setMeetingState(String meetingState) {
		// Unlike the other setters, this has no matching flag.
		this.meetingState = meetingState;
	}

	/**
	 * Returns the moderator.
	 * 
	 * @return the moderator
	 */
	public String getModerator() {
		return moderator;
	}

	/**
	 * @param moderator The moderator to set.
	 */
	public void setModerator(String moderator) {
		this.moderator = moderator;
		isModeratorSet = true;
	}

	/**
	 * Returns the moderatorDisplayName.
	 * 
	 * @return the moderatorDisplayName
	 */
	public String getModeratorDisplayName() {
		return moderatorDisplayName;
	}

	/**
	 * @param moderatorDisplayName The moderatorDisplayName to set.
	 */
	public void setModeratorDisplayName(String moderatorDisplayName) {
		this.moderatorDisplayName = moderatorDisplayName;
		isModeratorDisplayNameSet = true;
	}

	/**
	 * Returns the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
		isNameSet = true;
	}

	/**
	 * Returns the password.
	 * 
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
		isPasswordSet = true;
	}

	/**
	 * Returns the presentersList.
	 * 
	 * @return the presentersList
	 */
	public List getPresentersList() {
		return presentersList;
	}

	/**
	 * @param presentersList The presentersList to set.
	 */
	public void setPresentersList(List presentersList) {
		// The caller's list is stored by reference, so later changes to it show through here.
		this.presentersList = presentersList;
		isPresentersListSet = true;
	}

	/**
	 * Returns the restrictedList.
	 * 
	 * @return the restrictedList
	 */
	public List getRestrictedList() {
		return restrictedList;
	}

	/**
	 * @param restrictedList The restrictedList to set.
	 */
	public void setRestrictedList(List restrictedList) {
		this.restrictedList = restrictedList;
		isRestrictedListSet = true;
	}

	/**
	 * Returns the startDateTime.
	 * 
	 * @return the startDateTime
	 */
	public String getStartDateTime() {
		return startDateTime;
	}

	/**
	 * @param startDateTime The startDateTime to set.
	 */
	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
		isStartDateTimeSet = true;
	}

	/**
	 * Returns the toolsList.
	 * 
	 * @return the toolsList
	 */
	public List getToolsList() {
		return toolsList;
	}

	/**
	 * @param toolsList The toolsList to set.
	 */
	public void setToolsList(List toolsList) {
		this.toolsList = toolsList;
		isToolsListSet = true;
	}

	/**
	 * Returns the isCreatorDisplayNameSet.
	 * 
	 * @return the isCreatorDisplayNameSet
	 */
	public boolean isCreatorDisplayNameSet() {
		return isCreatorDisplayNameSet;
	}

	/**
	 * Returns the isCreatorSet.
	 * 
	 * @return the isCreatorSet
	 */
	public boolean isCreatorSet() {
		return isCreatorSet;
	}

	/**
	 * Returns the isEncryptedSet.
	 * 
	 * @return the isEncryptedSet
	 */
	public boolean isEncryptedSet() {
		return isEncryptedSet;
	}

	/**
	 * Returns the isListedSet.
	 * 
	 * @return the isListedSet
	 */
	public boolean isListedSet() {
		return isListedSet;
	}

	/**
	 * Returns the isModeratorDisplayNameSet.
	 * 
	 * @return the isModeratorDisplayNameSet
	 */
	public boolean isModeratorDisplayNameSet() {
		return isModeratorDisplayNameSet;
	}

	/**
	 * Returns the isModeratorSet.
	 * 
	 * @return the isModeratorSet
	 */
	public boolean isModeratorSet() {
		return isModeratorSet;
	}

	/**
	 * Returns the isPasswordSet.
	 * 
	 * @return the isPasswordSet
	 */
	public boolean isPasswordSet() {
		return isPasswordSet;
	}

	/**
	 * Returns the isPresentersListSet.
	 * 
	 * @return the isPresentersListSet
	 */
	public boolean isPresentersListSet() {
		return isPresentersListSet;
	}

	/**
	 * Returns the isRecordedSet.
	 * 
	 * @return the isRecordedSet
	 */
	public boolean isRecordedSet() {
		return isRecordedSet;
	}

	/**
	 * Returns the isRestrictedListSet.
	 * 
	 * @return the isRestrictedListSet
	 */
	public boolean isRestrictedListSet() {
		return isRestrictedListSet;
	}

	/**
	 * Returns the isToolsListSet.
	 * 
	 * @return the isToolsListSet
	 */
	public boolean isToolsListSet() {
		return isToolsListSet;
	}

	/**
	 * Returns the isDescriptionSet.
	 * 
	 * @return the isDescriptionSet
	 */
	public boolean isDescriptionSet() {
		return isDescriptionSet;
	}

	/**
	 * Returns the CONSTANT_HASHCODE.
	 * 
	 * @return the CONSTANT_HASHCODE
	 */
	public static int getCONSTANT_HASHCODE() {
		return CONSTANT_HASHCODE;
	}

	/**
	 * Returns the isIdSet.
	 * 
	 * @return the isIdSet
	 */
	public boolean isIdSet() {
		return isIdSet;
	}

	/**
	 * Returns the isNameSet.
	 * 
	 * @return the isNameSet
	 */
	public boolean isNameSet() {
		return isNameSet;
	}

	/**
	 * Returns the isDurationSet.
	 * 
	 * @return the isDurationSet
	 */
	public boolean isDurationSet() {
		return isDurationSet;
	}

	/**
	 * Returns the isStartDateTimeSet.
	 * 
	 * @return the isStartDateTimeSet
	 */
	public boolean isStartDateTimeSet() {
		return isStartDateTimeSet;
	}

	/**
	 * Returns the isAttendUrlSet.
	 * 
	 * @return the isAttendUrlSet
	 */
	public boolean isAttendUrlSet() {
		return isAttendUrlSet;
	}

	/**
	 * Returns the isDetailsUrlSet.
	 * 
	 * @return the isDetailsUrlSet
	 */
	public boolean isDetailsUrlSet() {
		return isDetailsUrlSet;
	}
}
