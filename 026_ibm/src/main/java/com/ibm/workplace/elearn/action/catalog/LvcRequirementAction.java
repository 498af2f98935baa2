/*
 * Specialises VCRequirementAction for live virtual classroom requirements. It creates
 * LVCRequirementBean instances and copies the LVC-specific form options onto them.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.LVCRequirementBean;
import com.ibm.workplace.elearn.model.VCRequirementBean;

public class LvcRequirementAction extends VCRequirementAction {
	
	protected VCRequirementBean getNewVCRequirementBean() {
		return new LVCRequirementBean();
	}
	
	protected void processOptions(VCRequirementForm vcRequirementForm, VCRequirementBean vcRequirement) {
		LvcRequirementForm lvcRequirementForm = (LvcRequirementForm)vcRequirementForm;
		LVCRequirementBean lvcRequirement = (LVCRequirementBean)vcRequirement;
    	// "1" means moderated and "0" means broadcast; any other radio value leaves both flags
    	// unchanged.
    	if ("1".equals(lvcRequirementForm.getIsModeratedRadioVal())) {
    		lvcRequirement.setIsModerated(true);
    		lvcRequirement.setIsBroadcast(false);
    	} else if ("0".equals(lvcRequirementForm.getIsModeratedRadioVal())) {
    		lvcRequirement.setIsModerated(false);
    		lvcRequirement.setIsBroadcast(true);
    	}
    	lvcRequirement.setIsRecorded(lvcRequirementForm.getRecorded());
    	lvcRequirement.setUsesChat(lvcRequirementForm.getChat());
    	// parseInt throws NumberFormatException when the audio-visual value is missing or not
    	// numeric.
    	lvcRequirement.setAudioVideoType(Integer.parseInt(lvcRequirementForm.getAudioVisual()));
	}

}
