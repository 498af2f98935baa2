/*
 * Holds the state of one version: its checked-out, deleted and top-most flags, whether to remove a
 * deletion summary, its labels and its name. Every setter also calls the inherited setDirty(true),
 * even when the new value equals the old one, so any change marks the control as modified. No
 * control summary is provided, and toString gives a short text of the name and labels.
 */
package com.selmevio.deployment;

import com.selmevio.pluto.control.AbstractControl;
import com.selmevio.pluto.control.ControlSummary;

public class VersionInfoControl extends AbstractControl implements VersionReference {

    private static final long serialVersionUID = 1L;

    private boolean m_checkedOut = false;
    
    private boolean m_deleted = false;
    
    /**
     * Stored exactly as passed, so later changes to the caller's array show up here.
     */
    private String[] m_versionLabels = null;
    
    private boolean m_topMost = false;
    
    private String m_versionName = null;
    
    private boolean m_removeDeletionSummary = false;
    
	public ControlSummary getControlSummary() {
		// No control summary is provided for version controls
		return null;
	}


    public boolean isCheckedOut() {
        return m_checkedOut;
    }

    public void setCheckedOut(boolean checkedOut) {
        m_checkedOut = checkedOut;
        setDirty(true);
    }

    public boolean isDeleted() {
        return m_deleted;
    }

    public void setDeleted(boolean deleted) {
        m_deleted = deleted;
        setDirty(true);
    }

    public String[] getVersionLabels() {
        return m_versionLabels;
    }

    public void setVersionLabels(String[] versionLabels) {
        m_versionLabels = versionLabels;
        setDirty(true);
    }

    public boolean isTopMost() {
        return m_topMost;
    }

    public void setTopMost(boolean topMost) {
        m_topMost = topMost;
        setDirty(true);
    }
    
    public String getVersionName() {
    	return m_versionName;
    }
    
    public void setVersionName(String versionName) {
    	m_versionName = versionName;
        setDirty(true);
    }
    
    public boolean isRemoveDeletionSummary() {
    	return m_removeDeletionSummary;
    }
    
    public void setRemoveDeletionSummary(boolean removeDeletionSummary) {
    	m_removeDeletionSummary = removeDeletionSummary;
        setDirty(true);
    }
    
    /**
     * Appends each label padded with a space on both sides; when there are no labels, the labels
     * part prints as null.
     */
    public String toString() {
    	String versionLabelsStr = null;
    	if (m_versionLabels != null) {
	    	for (int i=0; i<m_versionLabels.length; i++) {
	    		versionLabelsStr += " " + m_versionLabels[i] + " ";
	    	}
    	}
        return "versionName: " + m_versionName + " versionLabels:" + versionLabelsStr;
    }
}
