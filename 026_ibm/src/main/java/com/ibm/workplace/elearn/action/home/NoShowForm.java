package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSActionForm;

public class NoShowForm extends LMSActionForm {

	/** Used for serialversionuid */
	private static final long serialVersionUID = 1L;
		/**
		 * Null until set; the action treats null as no selection.
		 */
		String[] mIds = null;
	
	public NoShowForm(){}

    /**
     * Sets the 'selected ids' property
     *
     * @param oids, array of oids
     */
    public void setSelectedIds(String[] oids) {
        mIds = oids;
    }

    /**
     *
     * @return the selected oids
     */
    public String[] getSelectedIds() {
        // Returns the stored array itself, not a copy.
        return mIds;
    }

}
