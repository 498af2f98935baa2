package com.selmevio.deployment;

import com.selmevio.pluto.control.ControlSummary;

public interface VersionReference {
   
    public ControlSummary getControlSummary();
    
    public boolean isCheckedOut();
    public void setCheckedOut(boolean s);
    
    public boolean isDeleted();
    public void setDeleted(boolean s);
    
    public String[] getVersionLabels();
    public void setVersionLabels(String[] s);
    
    public boolean isTopMost();
    public void setTopMost(boolean s);
    
    public String getVersionName();
    public void setVersionName(String s);
    
    public boolean isRemoveDeletionSummary();
    public void setRemoveDeletionSummary(boolean s);

    /**
     * Redeclaring toString forces nothing: Object's version already satisfies it, so implementors
     * need not override it.
     */
    public String toString();

}
