/*
 * Converts between an InteractionBean and this subclass by copying each field through the setters,
 * so each copied non-null value marks its own change bit on the target.
 */
package com.ibm.workplace.elearn.model;

public class InteractionToSendBean extends InteractionBean{

    private static final long serialVersionUID = 1L;

    public InteractionToSendBean(){

    }

    public InteractionToSendBean(String id){
        super(id);
    }

	/**
	 * The implicit super() call has already set the modified state to 1, so the state is 1 here
	 * whatever the source bean held.
	 */
	public InteractionToSendBean(InteractionBean bean){
		setAttemptOid(bean.getAttemptOid());
		setCorrectResponse(bean.getCorrectResponse());
		setInteractionId(bean.getInteractionId());
		setInteractionTime(bean.getInteractionTime());
		setLatency(bean.getLatency());
		setModifiedState((short) 1);
		setObjectiveId(bean.getObjectiveId());
		setOid(bean.getOid());
		setResult(bean.getResult());
		setStudentResponse(bean.getStudentResponse());
		setType(bean.getType());
		setWeighting(bean.getWeighting());
	}

	public InteractionBean getBean() {
		InteractionBean toReturn = new InteractionBean();
		toReturn.setAttemptOid(getAttemptOid());
		toReturn.setCorrectResponse(getCorrectResponse());
		toReturn.setInteractionId(getInteractionId());
		toReturn.setInteractionTime(getInteractionTime());
		toReturn.setLatency(getLatency());
		// The new bean starts at state 1, so copying a 1 sets no further bit unless isNew() is
		// true.
		toReturn.setModifiedState(getModifiedState());
		toReturn.setObjectiveId(getObjectiveId());
		toReturn.setOid(getOid());
		toReturn.setResult(getResult());
		toReturn.setStudentResponse(getStudentResponse());
		toReturn.setType(getType());
		toReturn.setWeighting(getWeighting());
		return toReturn;
	}

}
