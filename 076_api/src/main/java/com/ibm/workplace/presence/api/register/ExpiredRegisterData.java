package com.ibm.workplace.presence.api.register;

/**
 * This class contains data for a expired register (without a Register-Document).
 */
public class ExpiredRegisterData
	extends BasicRegisterData
	implements java.io.Serializable {
	/**
	 * Set only in the constructor, with no setters.
	 */
	private String _callId;
	private int _seq;
	/**
	 * This is its own field. It is unrelated to FullRegisterData's expires, since both classes
	 * extend BasicRegisterData separately.
	 */
	private int _expires;

	/**
	 * construct new ExpiredRegisterData.
	 * 
	 * @param originatorPresenceId
	 * @param registeredPresenceId
	 * @param callId
	 * @param seq
	 * @param expires
	 * @param requestId
	 */
	public ExpiredRegisterData(
		String originatorPresenceId,
		String registeredPresenceId,
		String callId,
		int seq,
		int expires,
		String requestId) {
		// requestId comes last in the argument list but goes to the base class with the two ids.
		super(originatorPresenceId, registeredPresenceId, requestId);
		_callId = callId;
		_seq = seq;
		_expires = expires;
	}

	/**
	 * gets the <b>callId </b> value.
	 * 
	 * @return the callId.
	 */
	public String getCallId() {
		return _callId;
	}

	/**
	 * gets the <b>seq </b> value.
	 * 
	 * @return the seq.
	 */
	public int getSeq() {
		return _seq;
	}

	/**
	 * gets the <b>expires </b> value.
	 * 
	 * @return the expires.
	 */
	public int getExpires() {
		return _expires;
	}

}
