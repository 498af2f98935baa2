/*
 * Holds one interaction record as a persistable object. Each setter flips a numbered change bit
 * through setBit, and each isXDirty method reads the same number back through getBit, so callers
 * can ask which fields changed. The string, Date and Double setters compare null-safely with
 * equals and set the bit only on a real change. The short modified-state setter also sets its bit
 * whenever isNew() is true. Bits run from 1 to 11, one per field, and objective ID and correct
 * response are cut to 255 characters before being stored.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.Date;

public class InteractionBean
	extends BaseObject
	implements ModifiableState {

	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run before this body, so mModifiedState is 0 here. The call below then
	 * changes it to 1 and sets bit 1, so a no-arg bean always starts at state 1 and marked as
	 * changed.
	 */
	public InteractionBean()
	{
            this.setModifiedState((short) 1);
	}

	/**
	 * Unlike the no-arg constructor, this leaves the modified state at its initial 0 and sets no
	 * bit here.
	 */
	public InteractionBean(String id)
	{
		super(id);
	}

	private short mModifiedState = 0;

	public short getModifiedState() {
		return mModifiedState;
	}

	public boolean isModifiedStateDirty() {
		return getBit(1);
	}

	/**
	 * Bit 1 is set when the value differs, or when isNew() is true even for an unchanged value,
	 * such as setting 0 on a state of 0.
	 */
	public void setModifiedState(short newVal) {
		if (newVal != mModifiedState || isNew()) {
			mModifiedState = newVal;
			setBit(1, true);
		}
	}

	private String mInteractionId;

	public String getInteractionId() {
		return	mInteractionId;
	}
	public boolean isInteractionIdDirty() {
		return getBit(2);
	}
	public void setInteractionId(String newVal) {
		// Marks bit 2 when exactly one side is null or the strings differ; passing the stored
		// value again leaves the bit as it was.
		if ((newVal == null && mInteractionId != null) || (newVal != null && !newVal.equals(mInteractionId))) {
			mInteractionId = newVal;
			setBit(2, true);
		}
	}

	private String mObjectiveId;

	public String getObjectiveId() {
		return	mObjectiveId;
	}
	public boolean isObjectiveIdDirty() {
		return getBit(3);
	}
	public void setObjectiveId(String newVal) {
		// The change test runs on the untrimmed value, so a 300-character string whose first 255
		// characters match the stored one still passes the test and sets bit 3 again.
		if ((newVal == null && mObjectiveId != null) || (newVal != null && !newVal.equals(mObjectiveId))) {
                    if(null != newVal){
			if(newVal.length() > 255){
                            newVal = newVal.substring(0, 255);
			}
                    }
                    mObjectiveId = newVal;
                    setBit(3, true);
                }
	}

	private Date mInteractionTime;

	public Date getInteractionTime() {
		return	mInteractionTime;
	}
	public boolean isInteractionTimeDirty() {
		return getBit(4);
	}
	public void setInteractionTime(Date newVal) {
		// Date.equals compares millisecond times, so a different Date instance for the same
		// instant counts as no change.
		if ((newVal == null && mInteractionTime != null) || (newVal != null && !newVal.equals(mInteractionTime))) {
			mInteractionTime = newVal;
			setBit(4, true);
		}
	}

	private String mType;

	public String getType() {
		return	mType;
	}
	public boolean isTypeDirty() {
		return getBit(5);
	}
	public void setType(String newVal) {
		if ((newVal == null && mType != null) || (newVal != null && !newVal.equals(mType))) {
			mType = newVal;
			setBit(5, true);
		}
	}

	private String mCorrectResponse;

	public String getCorrectResponse() {
		return	mCorrectResponse;
	}
	public boolean isCorrectResponseDirty() {
		return getBit(6);
	}
	public void setCorrectResponse(String newVal) {
		if ((newVal == null && mCorrectResponse != null) || (newVal != null && !newVal.equals(mCorrectResponse))) {
                    if(null != newVal){
			if(newVal.length() > 255){
                            newVal = newVal.substring(0, 255);
			}
                    }
                    mCorrectResponse = newVal;
                    setBit(6, true);
                }
	}

	private Double mWeighting;

	public Double getWeighting() {
		return	mWeighting;
	}
	public boolean isWeightingDirty() {
		return getBit(7);
	}
	public void setWeighting(Double newVal) {
		// Double.equals compares bit patterns, so NaN equals NaN here, while 0.0 and -0.0 count as
		// a change.
		if ((newVal == null && mWeighting != null) || (newVal != null && !newVal.equals(mWeighting))) {
			mWeighting = newVal;
			setBit(7, true);
		}
	}

	private String mStudentResponse;

	public String getStudentResponse() {
		return	mStudentResponse;
	}
	public boolean isStudentResponseDirty() {
		return getBit(8);
	}
	public void setStudentResponse(String newVal) {
		if ((newVal == null && mStudentResponse != null) || (newVal != null && !newVal.equals(mStudentResponse))) {
			mStudentResponse = newVal;
			setBit(8, true);
		}
	}

	private String mResult;

	public String getResult() {
		return	mResult;
	}
	public boolean isResultDirty() {
		return getBit(9);
	}
	public void setResult(String newVal) {
		if ((newVal == null && mResult != null) || (newVal != null && !newVal.equals(mResult))) {
			mResult = newVal;
			setBit(9, true);
		}
	}

	private Double mLatency;

	public Double getLatency() {
		return	mLatency;
	}
	public boolean isLatencyDirty() {
		return getBit(10);
	}
	public void setLatency(Double newVal) {
		if ((newVal == null && mLatency != null) || (newVal != null && !newVal.equals(mLatency))) {
			mLatency = newVal;
			setBit(10, true);
		}
	}

	private String mAttemptOid;

	public String getAttemptOid() {
		return	mAttemptOid;
	}
	public boolean isAttemptOidDirty() {
		return getBit(11);
	}
	public void setAttemptOid(String newVal) {
		if ((newVal == null && mAttemptOid != null) || (newVal != null && !newVal.equals(mAttemptOid))) {
			mAttemptOid = newVal;
			setBit(11, true);
		}
	}
}
