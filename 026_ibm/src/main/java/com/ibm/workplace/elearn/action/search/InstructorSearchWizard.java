/*
 * Defines the contract for a popup wizard that hosts an instructor search. Besides the inherited
 * form name, it keeps the search component, the catalog entry and offering it works on, and the
 * helper index and instructor slot. It also exposes the selected booking and the selected Lvc
 * session.
 */
package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.VCSessionHelper;

public interface InstructorSearchWizard extends PopupWizard {
	public final static String TARGET_OFFERING = "offering";
	public final static String TARGET_COURSE = "course";
	public final static String TARGET_BLOCK = "block";

	public CatalogEntryHelper getCatalogEntry();
	public void setCatalogEntry(CatalogEntryHelper tied);

	public int getHelperIndex();
	public void setHelperIndex(int helperIndex);

	//if this is an lvc, this is the position in the list of selected helpers in which we store the
	//instructor.
	public int getHelperInstructorSlot();
	/**
	 * Despite its parameter name, this sets the instructor slot, not the helper index.
	 */
	public void setHelperInstructorSlot(int helperIndex);

	public void setInstructorSearchComponent(InstructorSearchComponent icon);
	public InstructorSearchComponent getInstructorSearchComponent();

	public OfferingHelper getOffering();

	public void setOffering(OfferingHelper offering);

	public BookingHelper getSelectedBooking();
	public VCSessionHelper getSelectedLvcSession();
}
