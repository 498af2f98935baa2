/*
 * Holds one archived interaction record: its ids, time, type, correct and student responses,
 * weighting, result, latency and owning attempt oid, plus a short modified-state value required by
 * ModifiableState. Each field has its own dirty bit, numbered from 1 for the modified state up to
 * 11 for the attempt oid. The string, date and number setters set their bit only when the value
 * changes. The modified-state setter also sets its bit whenever the object is new.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.Date;

public class InteractionArchiveBean extends BaseObject implements ModifiableState {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at 0 when the record is built with an oid, and at 1 when built with the no-argument
     * constructor.
     */
    private short mModifiedState;
    private String mInteractionId;
    private String mObjectiveId;
    private Date mInteractionTime;
    private String mType;
    private String mCorrectResponse;
    private Double mWeighting;
    private String mStudentResponse;
    private String mResult;
    private Double mLatency;
    private String mAttemptOid;

    // Constructors.
    public InteractionArchiveBean() {
        // Sets the field to 0 first and then calls the setter with 1. Since 1 differs from 0, a
        // fresh record starts at state 1 with bit 1 marked dirty.
        mModifiedState = (short)0;
        this.setModifiedState((short) 1);
    }

    public InteractionArchiveBean(String oid) {
        super(oid);
        // Assigns 0 directly, bypassing the setter, so this constructor does not mark bit 1.
        mModifiedState = (short)0;
    }

    // modified_state (ModifiableState) 
    public short getModifiedState() {
        return mModifiedState;
    }

    public boolean isModifiedStateDirty() {
        return getBit(1);
    }

    /**
     * Compares the primitive value directly. When isNew() is true the bit is set even for an
     * unchanged value, so setting 1 on a new record already at 1 still marks it dirty.
     */
    public void setModifiedState(short modifiedState) {
        if (modifiedState != mModifiedState ||
            isNew())
        {
            mModifiedState = modifiedState;
            setBit(1, true);
        }
    }

    // interaction_id (InteractionId) 
    public String getInteractionId() {
        return mInteractionId;
    }

    public boolean isInteractionIdDirty() {
        return getBit(2);
    }

    public void setInteractionId(String interactionId) {
        if (interactionId == null && mInteractionId != null ||
            interactionId != null && !interactionId.equals(mInteractionId))
        {
            mInteractionId = interactionId;
            setBit(2, true);
        }
    }

    // objective_id (ObjectiveId) 
    public String getObjectiveId() {
        return mObjectiveId;
    }

    public boolean isObjectiveIdDirty() {
        return getBit(3);
    }

    public void setObjectiveId(String objectiveId) {
        if (objectiveId == null && mObjectiveId != null ||
            objectiveId != null && !objectiveId.equals(mObjectiveId))
        {
            mObjectiveId = objectiveId;
            setBit(3, true);
        }
    }

    // interaction_time (InteractionTime) 
    public Date getInteractionTime() {
        return mInteractionTime;
    }

    public boolean isInteractionTimeDirty() {
        return getBit(4);
    }

    /**
     * Date.equals compares the millisecond instants, so a different Date object holding the same
     * time leaves bit 4 unchanged.
     */
    public void setInteractionTime(Date interactionTime) {
        if (interactionTime == null && mInteractionTime != null ||
            interactionTime != null && !interactionTime.equals(mInteractionTime))
        {
            mInteractionTime = interactionTime;
            setBit(4, true);
        }
    }

    // type (Type) 
    public String getType() {
        return mType;
    }

    public boolean isTypeDirty() {
        return getBit(5);
    }

    public void setType(String type) {
        if (type == null && mType != null ||
            type != null && !type.equals(mType))
        {
            mType = type;
            setBit(5, true);
        }
    }

    // correct_response (CorrectResponse) 
    public String getCorrectResponse() {
        return mCorrectResponse;
    }

    public boolean isCorrectResponseDirty() {
        return getBit(6);
    }

    public void setCorrectResponse(String correctResponse) {
        if (correctResponse == null && mCorrectResponse != null ||
            correctResponse != null && !correctResponse.equals(mCorrectResponse))
        {
            mCorrectResponse = correctResponse;
            setBit(6, true);
        }
    }

    // weighting (Weighting) 
    public Double getWeighting() {
        return mWeighting;
    }

    public boolean isWeightingDirty() {
        return getBit(7);
    }

    /**
     * Double.equals compares bit patterns, so 0.0 over -0.0 counts as a change and sets bit 7,
     * while NaN over NaN does not. Latency follows the same rule with bit 10.
     */
    public void setWeighting(Double weighting) {
        if (weighting == null && mWeighting != null ||
            weighting != null && !weighting.equals(mWeighting))
        {
            mWeighting = weighting;
            setBit(7, true);
        }
    }

    // student_response (StudentResponse) 
    public String getStudentResponse() {
        return mStudentResponse;
    }

    public boolean isStudentResponseDirty() {
        return getBit(8);
    }

    public void setStudentResponse(String studentResponse) {
        if (studentResponse == null && mStudentResponse != null ||
            studentResponse != null && !studentResponse.equals(mStudentResponse))
        {
            mStudentResponse = studentResponse;
            setBit(8, true);
        }
    }

    // result (Result) 
    public String getResult() {
        return mResult;
    }

    public boolean isResultDirty() {
        return getBit(9);
    }

    public void setResult(String result) {
        if (result == null && mResult != null ||
            result != null && !result.equals(mResult))
        {
            mResult = result;
            setBit(9, true);
        }
    }

    // latency (Latency) 
    public Double getLatency() {
        return mLatency;
    }

    public boolean isLatencyDirty() {
        return getBit(10);
    }

    public void setLatency(Double latency) {
        if (latency == null && mLatency != null ||
            latency != null && !latency.equals(mLatency))
        {
            mLatency = latency;
            setBit(10, true);
        }
    }

    // attempt_oid (AttemptOid) 
    public String getAttemptOid() {
        return mAttemptOid;
    }

    public boolean isAttemptOidDirty() {
        return getBit(11);
    }

    /**
     * The owning attempt's oid; changing it sets bit 11, the highest numbered bit in this class.
     */
    public void setAttemptOid(String attemptOid) {
        if (attemptOid == null && mAttemptOid != null ||
            attemptOid != null && !attemptOid.equals(mAttemptOid))
        {
            mAttemptOid = attemptOid;
            setBit(11, true);
        }
    }
}
