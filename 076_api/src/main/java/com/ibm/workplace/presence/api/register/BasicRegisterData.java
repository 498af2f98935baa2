package com.ibm.workplace.presence.api.register;

/**
 * This class contains the basic data for a register.
 */
public class BasicRegisterData implements java.io.Serializable {

	/**
	 * Serializable without a serialVersionUID, so the id is derived from the class shape. Changing
	 * fields breaks reading instances serialized earlier.
	 */
	private String _originatorPresenceId;
	private String _registeredPresenceId;
	private String _requestId;
	/**
		 * construct new BasicRegisterData.
		 * 
	 * @param originatorPresenceId
	 * @param registeredPresenceId
	 * @param requestId
	 */
	public BasicRegisterData(
		String originatorPresenceId,
		String registeredPresenceId,
		String requestId) {
		// No null checks. The getters return whatever was passed in.
		_originatorPresenceId = originatorPresenceId;
		_registeredPresenceId = registeredPresenceId;
		_requestId = requestId;
	}

	/**
	 * returns the <b>originatorPresenceId </b> value.
	 * 
	 * @return the originatorPresenceId.
	 */
	public String getOriginatorPresenceId() {
		return _originatorPresenceId;
	}

	/**
	 * returns the <b>registeredPresenceId </b> value.
	 * 
	 * @return the registeredPresenceId.
	 */
	public String getRegisteredPresenceId() {
		return _registeredPresenceId;
	}

	/**
	 * returns the <b>requestId </b> value.
	 * 
	 * @return the requestId.
	 */
	public String getRequestId() {
		return _requestId;
	}

}
