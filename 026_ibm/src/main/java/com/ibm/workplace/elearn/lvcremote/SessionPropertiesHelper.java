package com.ibm.workplace.elearn.lvcremote;

import com.ibm.workplace.elearn.module.SystemBusinessException;

import java.util.Date;
import java.util.Vector;

/**
 * This class is a helper to build the property list that is passed to the off-line updateSession
 * command on the LVC server.
 * To set a property use: <br/>
 * <tt>
 * SessionPropertiesHelper props = new SessionPropertiesHelper();    <br/>
 * props.setSessionName("New Name");    <br/>
 * </tt>
 * 
 * When done the Vector is retrieved with getProperties().
 */

public class SessionPropertiesHelper {
	/**
	 * Each entry is one "key=value" string, kept in call order. Setting a key twice adds a second
	 * entry and never replaces the first.
	 */
	private Vector mProperties = new Vector();

	public static final String PROPERTY_SESSION_NAME = "SessionName";
	public static final String PROPERTY_SESSION_DESCRIPTION = "SessionDescription";
	public static final String PROPERTY_RESCHEDULE_START_TIME = "RescheduleStartTime";
	public static final String PROPERTY_CHANGE_PRIMARY_INSTRUCTOR = "ChangePrimaryInstructor";
	public static final String PROPERTY_ADD_SECONDARY_INSTRUCTOR = "AddSecondaryInstructor";
	public static final String PROPERTY_REMOVE_SECONDARY_INSTRUCTOR = "RemoveSecondaryInstructor";
	public static final String PROPERTY_IS_RECORDED = "IsRecorded";
	public static final String PROPERTY_IS_MODERATED = "IsModerated";
	public static final String PROPERTY_IS_BROAD_CAST = "IsBroadCast";
	public static final String PROPERTY_USE_CHAT = "UseChat";
	public static final String PROPERTY_USE_WHITEBOARD = "UseWhiteboard";
	public static final String PROPERTY_USE_FOLLOWME = "UseFollowme";
	public static final String PROPERTY_USE_SCREEN_SHARE = "UseScreenShare";
	public static final String PROPERTY_USE_POLLING = "UsePolling";
	public static final String PROPERTY_USE_BREAKOUT_SESSIONS = "UseBreakoutSessions";
	public static final String PROPERTY_AUDIO_VIDEO_TYPE = "AudioVideoType";
	public static final String PROPERTY_SET_MODERATOR_INTERVAL = "SetModeratorInterval";
	public static final String PROPERTY_SET_PARTICIPANT_INTERVAL = "SetParticipantInterval";	
	

	/**
	 * Set a single property
	 * @param key
	 * @param value
	 */
	public void setProperty(String key, String value) {
		StringBuffer prop = new StringBuffer();
		// The value is appended as is. For example "SessionName" and "Intro" give
		// "SessionName=Intro", and a null value appends the text "null".
		prop.append(key).append("=").append(value);
		mProperties.addElement(prop.toString());
	}

	/**
	 * Retrieve the list of properties as a Vector
	 * @return the list ov properties
	 */
	public Vector getProperties() {
		// This is the helper's own Vector, not a copy, so later setters also change what the
		// caller holds.
		return mProperties;
	}

	/**
	 * Convenience method that sets the SessionName property
	 * @param val
	 */
	public void setSessionName(String val) {
		setProperty(PROPERTY_SESSION_NAME, val);
	}

	/**
	 * Convenience method that sets the SessionDescription property
	 * @param val
	 */
	public void setSessionDescription(String val) {
		setProperty(PROPERTY_SESSION_DESCRIPTION, val);
	}

	/**
	 * Convenience method that sets the RescheduleStartTime property
	 * @param val
	 */
	public void setRescheduleStartTime(Date val) {
		// The time is sent as the 14-digit GMT stamp from LVCUtils.formatDate.
		setProperty(PROPERTY_RESCHEDULE_START_TIME, LVCUtils.formatDate(val));
	}

	/**
	 * Convenience method that sets the ChangePrimaryInstructor property.
	 * @param val  the OID that uniquely defines the user in the LS system
	 * @throws SystemBusinessException
	 */

	public void changePrimaryInstructor(String val) throws SystemBusinessException{
		// The value sent is the user's distinguished name with "/" in place of ",". If the lookup
		// throws, nothing is added to the list.
		setProperty(PROPERTY_CHANGE_PRIMARY_INSTRUCTOR, LVCUtils.getDistinguishedUserNameByOID(val));
	}

	/**
	 * Convenience method that sets the AddSecondaryInstructor property.
	 * @param val  the OID that uniquely defines the user in the LS system
	 * @throws SystemBusinessException
	 */
	public void addSecondaryInstructor(String val) throws SystemBusinessException{
		// Each call adds its own entry, so several secondary instructors can be added in one
		// update.
		setProperty(PROPERTY_ADD_SECONDARY_INSTRUCTOR, LVCUtils.getDistinguishedUserNameByOID(val));
	}

	/**
	 * Convenience method that sets the RemoveSecondaryInstructor property.
	 * @param val  the OID that uniquely defines the user in the LS system
	 * @throws SystemBusinessException
	 */
	public void removeSecondaryInstructor(String val) throws SystemBusinessException{

		// Removal is sent as its own entry, and it can appear in the same list as additions.
		setProperty(PROPERTY_REMOVE_SECONDARY_INSTRUCTOR, LVCUtils.getDistinguishedUserNameByOID(val));
	}

	/**
	 * Convenience method that sets the IsRecorded property
	 * @param val
	 */
	public void setIsRecorded(boolean val) {
		// Booleans are always sent as lowercase "true" or "false".
		String booleanVal = LVCUtils.formatBoolean(val);
		setProperty(PROPERTY_IS_RECORDED, booleanVal);
	}

	/**
	 * Convenience method that sets the IsModerated property
	 * @param val
	 */
	public void setIsModerated(boolean val) {
		String booleanVal = LVCUtils.formatBoolean(val);
		setProperty(PROPERTY_IS_MODERATED, booleanVal);
	}

	/**
	 * Convenience method that sets the IsBroadCast property
	 * @param val
	 */
	public void setIsBroadCast(boolean val) {
		String booleanVal = LVCUtils.formatBoolean(val);
		setProperty(PROPERTY_IS_BROAD_CAST, booleanVal);
	}

	/**
	 * Convenience method that sets the UseChat property
	 * @param val
	 */
	public void setUseChat(boolean val) {
		String booleanVal = LVCUtils.formatBoolean(val);
		setProperty(PROPERTY_USE_CHAT, booleanVal);
	}

	/**
	 * Convenience method that sets the UseWhiteboard property
	 * @param val
	 */
	public void setUseWhiteboard(boolean val) {
		String booleanVal = LVCUtils.formatBoolean(val);
		setProperty(PROPERTY_USE_WHITEBOARD, booleanVal);
	}

	/**
	 * Convenience method that sets the UseFollowme property
	 * @param val
	 */
	public void setUseFollowme(boolean val) {
		String booleanVal = LVCUtils.formatBoolean(val);
		setProperty(PROPERTY_USE_FOLLOWME, booleanVal);
	}

	/**
	 * Convenience method that sets the UseScreenShare property
	 * @param val
	 */
	public void setUseScreenShare(boolean val) {
		String booleanVal = LVCUtils.formatBoolean(val);
		setProperty(PROPERTY_USE_SCREEN_SHARE, booleanVal);
	}

	/**
	 * Convenience method that sets the UsePolling property
	 * @param val
	 */
	public void setUsePolling(boolean val) {
		String booleanVal = LVCUtils.formatBoolean(val);
		setProperty(PROPERTY_USE_POLLING, booleanVal);
	}

	/**
	 * Convenience method that sets the UseBreakoutSessions property
	 * @param val
	 */
	public void setUseBreakoutSessions(boolean val) {
		String booleanVal = LVCUtils.formatBoolean(val);
		setProperty(PROPERTY_USE_BREAKOUT_SESSIONS, booleanVal);
	}

	/**
	* Convenience method that sets the AudioVideoType property
	* @param val 0 = none, 1 = audio, 2 = audio and video; anything else is none
	*/
	public void setAudioVideoType(int val) {
		// The indentation suggests nesting, but these are sibling cases. Each one ends with a
		// break, and default is last.
		switch(val) {
			case 0:
				setProperty(PROPERTY_AUDIO_VIDEO_TYPE, "none");
				break;
				
				case 1:
					setProperty(PROPERTY_AUDIO_VIDEO_TYPE, "audio");
					break;
					
					case 2:
						setProperty(PROPERTY_AUDIO_VIDEO_TYPE, "audio_video");
						break;
				
						default:
							setProperty(PROPERTY_AUDIO_VIDEO_TYPE, "none");
		}	
	}
	
	/**
	* Convenience method that sets the ModeratorInterval property
	* @param val
	*/
	public void setModeratorInterval(int val) {
		// No range check is made. For example -5 is sent as "-5".
		setProperty(PROPERTY_SET_MODERATOR_INTERVAL, Integer.toString(val));
	}

	/**
	* Convenience method that sets the ParticipantInterval property
	* @param val
	*/
	public void setParticipantInterval(int val) {
		setProperty(PROPERTY_SET_PARTICIPANT_INTERVAL, Integer.toString(val));
	}
	
	

}
