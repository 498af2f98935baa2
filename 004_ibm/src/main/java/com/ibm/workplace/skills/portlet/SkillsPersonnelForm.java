package com.ibm.workplace.skills.portlet;

import org.apache.struts.action.ActionForm;

public class SkillsPersonnelForm extends  ActionForm {
    private static final long serialVersionUID = 1L;

    /**
     * Holds evt, although SkillsPersonnelAddAction reads evt from the request parameter.
     */
    private String mEvt;
    
    /**
     * Sets the evt command.
     * @param evt Evt action command.
     */                
    public void setEvt(String evt) {
        this.mEvt = evt;
    }

    
    /**
     * Gets the evt command.
     * @return Evt action command.
     */   
    public String getEvt() {
        return this.mEvt;
    }
    
}
