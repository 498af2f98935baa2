/*
 * Declares per-version control data as readable and writable properties: checked-out, deleted,
 * top-most and remove-deletion-summary flags, version labels and a version name, plus a control
 * summary that has only a getter.
 */
package com.selmevio.deployment;

import com.selmevio.pluto.control.ControlSummary;

public interface VersionReference {
   
    public ControlSummary getControlSummary();
    
    public boolean isCheckedOut();
    public void setCheckedOut(boolean checkedOut);
    
    public boolean isDeleted();
    public void setDeleted(boolean deleted);
    
    public String[] getVersionLabels();
    public void setVersionLabels(String[] versionLabels);
    
    public boolean isTopMost();
    public void setTopMost(boolean topMost);
    
    public String getVersionName();
    public void setVersionName(String versionName);
    
    public boolean isRemoveDeletionSummary();
    public void setRemoveDeletionSummary(boolean removeDeletionSummary);

    public String toString();

}
