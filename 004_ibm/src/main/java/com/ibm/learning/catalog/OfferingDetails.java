/*
 * Drives the page for one course offering. The constructor reads the offering and catalog-entry
 * OIDs and the category from request scope, finds the matching OfferingBean in the details bean,
 * publishes it under "#{offeringBean}" and empties the offering list in the details bean.
 * updateOfferingStatus copies the offering and course flags into fields, and the
 * is*ButtonDisplayed methods combine those fields. Action methods call the inherited operations
 * and, when the error flag is cleared, update the offering bean and refresh the flags. Paging
 * methods scroll the booking handler and keep its first-row index in session scope.
 */
package com.ibm.learning.catalog;

import com.ibm.learning.test.model.BookingHandler;
import com.ibm.learning.test.model.OfferingBean;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;

import java.util.Iterator;
import java.util.List;

/**
 * Course offering details
 * 
 */
public class OfferingDetails extends DetailsPage
{
	/**
	 * Navigation outcomes returned by cancelAction.
	 */
	private final static String CANCEL = "cancelOfferingDetails"; //$NON-NLS-1$
	private final static String CANCEL_INVITE = "cancelInviteDetails"; //$NON-NLS-1$

	boolean courseFromPast;
	boolean inEnrollmentWindow;

	boolean hasWaitlist;
	/**
	 * Filled from the offering's isWaitlist() value in updateOfferingStatus.
	 */
	boolean isFull;
	boolean isWaitlisted;
	boolean isEnrolled;
	boolean isSelfEnrollmentAllowed;
	boolean isSelfUnenrollmentAllowed;
	boolean isInvitationDetail;
	private BookingHandler bookingHandler;

	public OfferingDetails() 
	{
		super();

		this.details = getDetails();
		
		// Get offering data from requestScope
		this.offeringOid = (String) requestScope.get("offeringOid");	 //$NON-NLS-1$
		this.catalogEntryOid = (String) requestScope.get("catalogEntryOid");	 //$NON-NLS-1$
		this.setCategoryName( (String) requestScope.get("CatName")); //$NON-NLS-1$
		this.setCategoryId( (String) requestScope.get("CatId")); //$NON-NLS-1$

		// Get selected offering
		Iterator iter = this.details.getOfferings().iterator();
		while (iter.hasNext())
		{
			OfferingBean offering = (OfferingBean)iter.next();

			// getOfferingOid() must be non-null for each offering. When nothing matches, nothing
			// is published and updateOfferingStatus uses whatever the binding already holds.
			if (offering.getOfferingOid().equals(this.offeringOid))
			{
				this.setOfferingBean(offering);

				// Next time use the details bean directly.
				this.details.setOfferings(null);
				this.details.setCourseOfferings(new Offering[0]);
				this.setDetails(this.details);
				break;
			}
		}

		updateOfferingStatus();

	}

	private void updateOfferingStatus() 
	{
		this.offeringBean = this.getOfferingBean();
		this.courseFromPast = this.offeringBean.isCourseFromPast();
		this.inEnrollmentWindow = this.offeringBean.isInEnrollmentWindow();
		this.isFull = this.offeringBean.isWaitlist();
		this.isWaitlisted = this.offeringBean.isWaitlisted();
		this.isEnrolled = this.offeringBean.isEnrolled();
		this.isSelfEnrollmentAllowed = this.details.isSelfEnrollmentAllowed();
		this.isSelfUnenrollmentAllowed = this.details.isUnenrollable();
		this.hasWaitlist = this.details.getHasWaitList();
		// Once set, this flag stays true because nothing in the class resets it to false.
		if (this.getCategoryName() != null && this.getCategoryName().equals("invitation")) //$NON-NLS-1$
		{
			this.isInvitationDetail = true;
		}
	}

	/*
	 * Status methods
	 */ 	
	public boolean isEnrollButtonDisplayed()
	{
		// Needs !isFull, while the join-waitlist button needs isFull, so the two buttons never
		// show at the same time.
		return (!this.isWaitlisted)
		&& (!this.courseFromPast)
		&& (!this.isFull)
		&& (this.inEnrollmentWindow)
		&& (!this.isEnrolled)
		&& (this.isSelfEnrollmentAllowed);
	}
	
	public boolean isEnrolled()
	{
		return this.isEnrolled;
	}
	
	public boolean isUnenrollButtonDisplayed()
	{
		return (this.isEnrolled)
		&& (this.isSelfUnenrollmentAllowed);
	}

	public boolean isJoinWaitlistButtonDisplayed()
	{
		return (!this.courseFromPast)
		&& (this.inEnrollmentWindow)
		&& (!this.isEnrolled)
		&& (!this.isWaitlisted)
		&& (this.hasWaitlist)
		&& (this.isSelfEnrollmentAllowed)
		&& (this.isFull);
	}
	
	public boolean isLeaveWaitlistButtonDisplayed()
	{
		// Unlike joining, leaving ignores the enrollment window and whether the offering is full.
		return (!this.courseFromPast)
		&& (!this.isEnrolled)
		&& (this.hasWaitlist)
		&& (this.isSelfEnrollmentAllowed)
		&& this.isWaitlisted;
	}
	
	
	public List getBookings() {
		return this.offeringBean.getBookingsDetails();
	}
	
	public boolean getBookingsAvailable() {
		List bookings = this.offeringBean.getBookingsDetails();
		
		// A null list counts as available; only an empty list returns false.
		return (bookings == null) ? true : (! bookings.isEmpty());
	}
	
	public String cancelAction() {
		String nextPage = CANCEL;
		// Flags are refreshed before the invitation check. The offering binding is then cleared so
		// the next details page starts without it.
		updateOfferingStatus();
		if (this.isInvitationDetail)
		{
			nextPage = CANCEL_INVITE;
		}
		this.setOfferingBean(null);
		
		return nextPage;
	}

	public boolean isInvitationDetail() 
	{
		return this.isInvitationDetail;
	}

	/**
	 * @return result string
	 */
	public String enrollInOfferingAction()
	{
		// The inherited call sets the error flag. Only on success are the bean and the local flags
		// updated, which swaps the enrol and unenrol buttons.
		this.enrollInOffering(this.catalogEntryOid, this.offeringOid);
		if (!this.error)
		{
			getOfferingBean().setEnrolled(true);
			updateOfferingStatus();			
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * @return result string
	 */
	public String withdrawFromOfferingAction()
	{
		this.withdrawFromOffering(this.catalogEntryOid, this.offeringOid);
		if (!this.error)
		{
			getOfferingBean().setEnrolled(false);
			updateOfferingStatus();			
		}
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * @return result string
	 */
	public String joinWaitListAction()
	{
		this.joinOrLeaveWaitList(true, this.offeringOid);
		if (!this.error)
		{
			// The field and the bean are both set. updateOfferingStatus then rereads isWaitlisted
			// from the bean, so the two agree.
			this.isWaitlisted = true;
			getOfferingBean().setWaitlisted(true);
			updateOfferingStatus();			
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * @return result string
	 */
	public String leaveWaitListAction()
	{
		this.joinOrLeaveWaitList(false, this.offeringOid);
		if (!this.error)
		{
			this.isWaitlisted = false;
			getOfferingBean().setWaitlisted(false);
			updateOfferingStatus();			
		}

		return ""; //$NON-NLS-1$
	}
	
	/****scrollable bookings list operations*****/
	public BookingHandler getBookingHandler() {
		if(bookingHandler==null)
			 bookingHandler = (BookingHandler) getFacesContext().getApplication().createValueBinding("#{bookingHandler}").getValue(getFacesContext());
		return this.bookingHandler;
	}
	
	public String getNext() {
		// The category is re-put so the next request keeps its context. The first-row index is
		// stored as a string under "indexBookings" in session scope so the scroll position
		// outlasts the request.
		requestScope.put("CatId", this.categoryId);
		requestScope.put("CatName", this.categoryName);
		getBookingHandler().scrollNext();
		Integer index = new Integer(getBookingHandler().getFirstRowIndex());
		sessionScope.put("indexBookings", index.toString());
		return "";
	}
	
	public String getPrevious() {
		requestScope.put("CatId", this.categoryId);
		requestScope.put("CatName", this.categoryName);
		getBookingHandler().scrollPrevious();
		Integer index = new Integer(getBookingHandler().getFirstRowIndex());
		sessionScope.put("indexBookings", index.toString());
		return "";
	}
	
	public String getLast() {
		requestScope.put("CatId", this.categoryId);
		requestScope.put("CatName", this.categoryName);
		getBookingHandler().scrollLast();
		Integer index = new Integer(getBookingHandler().getFirstRowIndex());
		sessionScope.put("indexBookings", index.toString());
		return "";
	}
	
	public String getFirst() {
		requestScope.put("CatId", this.categoryId);
		requestScope.put("CatName", this.categoryName);
		getBookingHandler().scrollFirst();
		Integer index = new Integer(getBookingHandler().getFirstRowIndex());
		sessionScope.put("indexBookings", index.toString());
		return "";
	}
	
	/*
	 * 
	 * display javascript alert for unenroll confirmation
	*/
	public String getOnClickUnenroll() {
		String javaScript = "";
		String msg = getResourceBundle().getString("confirmUnEnroll"); //$NON-NLS-1$
		// Produces an onclick handler of the form return confirm('...'). Cancelling the browser
		// dialog returns false and stops the click.
		javaScript = new StringBuffer().append("return confirm('").append(msg).append("');").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		return javaScript;
	}
}
