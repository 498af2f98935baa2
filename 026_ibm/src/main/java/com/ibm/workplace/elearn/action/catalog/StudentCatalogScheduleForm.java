/*
 * Fills the form with the booking and LVC session helper lists of one offering, chosen from the
 * student offerings wizard's offering list by the "index" request parameter. A missing list, or a
 * missing wizard, becomes an empty list, so after prepopulate both getters return non-null lists.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.OfferingHelper;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds the booking and LVC session helpers of an offering.
 *
 */
public class StudentCatalogScheduleForm extends LMSActionForm {

    private static final long serialVersionUID = 1L;

    private List mBookingHelpers = null;
    private List mLvcSessionHelpers = null;
    
	public List getBookingHelpers() {
		return mBookingHelpers;
	}

	public void setBookingHelpers(List bookingHelpers) {
		mBookingHelpers = bookingHelpers;
	}
	
	
	public List getLvcSessionHelpers() {
		return mLvcSessionHelpers;
	}

	public void setLvcSessionHelpers(List lvcSessionHelpers) {
		mLvcSessionHelpers = lvcSessionHelpers;
	}
    

    public void prepopulate(HttpServletRequest request) {

    	request.getSession();
    
		// Get booking and LVC session helpers of the selected offering
		StudentOfferingsWizard wiz = (StudentOfferingsWizard)getWizard(request);
        List bookingHelpers = null;
        List lvcSessionHelpers = null;

        // With no wizard, both lists stay null here and are replaced by empty lists below.
        if (wiz != null){
    		// Precondition: "index" must parse as an integer and be a valid position in
    		// wiz.getOfferings(), or parseInt or get throws.
    		int index = Integer.parseInt(request.getParameter("index"));
    		OfferingHelper offering = (OfferingHelper)wiz.getOfferings().get(index);
    		bookingHelpers = offering.getBookingHelpers();
    		lvcSessionHelpers = offering.getLVCSessionHelpers();
        }
        
        if (lvcSessionHelpers == null) {
        	lvcSessionHelpers = new ArrayList();
        }
        
        if (bookingHelpers == null) {
        	bookingHelpers = new ArrayList();
        }
        
        setLvcSessionHelpers(lvcSessionHelpers);
        setBookingHelpers(bookingHelpers);
    }
    
}
