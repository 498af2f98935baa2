/*
 * Builds the table of the current user's active invitations and keeps it sorted by the column last
 * chosen. The invite list is fetched once from the invites service delegate on first access, with
 * each record wrapped in an InviteDataBean, and is cached until setCourses replaces it. The sortBy
 * actions only change sortBy and ascending. The next getModel or getSortedCourseModel call applies
 * them by sorting the cached list in place before wrapping it in the shared ListDataModel.
 */
package com.ibm.learning.test.model;

import com.ibm.workplace.learning.lms.data.invites.InviteData;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.InvitesServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.InvitesServiceDelegateFactory;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

public class InviteHandler extends CustomTable {

	protected DataModel courseModel;
	private List courses;
	private boolean callWS = true;

	public InviteHandler() { }

	public DataModel getModel() {
		// The model is created once and reused, and each call rewraps it with the freshly sorted
		// list.
		if(courseModel == null) {
			courseModel = new ListDataModel();
		}
		
		// Sorting runs on every read, so a column switch made by an action shows on the next
		// render.
		sortCourses(getCourses());
		courseModel.setWrappedData( getCourses() );		
		return courseModel;
	}
	
	public void setModel(DataModel courseModel) {
		this.courseModel = courseModel;
	}
	
	public DataModel getSortedCourseModel() {
		if(courseModel == null) {
			courseModel = new ListDataModel();
		}
		
		List theCourses = getCourses();
		sortCourses(theCourses);
		courseModel.setWrappedData(theCourses);
		
		return (courseModel);
	}
	
	public List getCourses() {
		if(courses == null){
			// If the service call failed earlier, courses stays null, so each later call tries the
			// service again.
			callInvitationsDelegate();
		}			
		return courses;				
	}
	
	public void callInvitationsDelegate()
	{ 		
        List l = null;
        try
        {
            InvitesServiceDelegate invitesDelegate = (InvitesServiceDelegate)InvitesServiceDelegateFactory.INSTANCE.create();   
            InviteData[] inviteData = invitesDelegate.getInvitationsActiveForCurrentUser();
          // A null or empty result leaves l null, so the fallback below stores an empty list;
          // later reads then skip the service.
          if( inviteData != null && inviteData.length > 0 )
          {
            l = new ArrayList();
            for (int i = 0; i < inviteData.length; i++){
                l.add(new InviteDataBean(inviteData[i]));            	            	
            }
          }
          if( l == null )
              l = new ArrayList();
          setCourses(l);        
        }
        catch (LmsSecurityException se)
        {  	
            se.printStackTrace();	    	 
        }
        catch (LmsServiceException ee) 
        {	    	
        	ee.printStackTrace();
        }
	}	
	
	public void setCourses(List courses) {
		this.courses = courses;
	}
	
	
	// Sorting routines
	
	
	private boolean ascending = false;
	private int sortBy = SORT_BY_NAME;

	private static final int SORT_BY_NAME = 0;
	private static final int SORT_BY_NUMBER = 1;
	private static final int SORT_BY_DATE = 2;

	/**
	 * Choosing the current column flips the direction, and choosing another column starts it
	 * ascending. Example: the first sortByName call turns the initial descending name order
	 * ascending, and a following sortByDate gives ascending by date.
	 */
	public String sortByName() {
		if(sortBy == SORT_BY_NAME) {
			ascending = !ascending;
		} 
		else {
			sortBy = SORT_BY_NAME;
			ascending = true;				
		}
		return (""); // Stay on the page
	}
	
	
	public String sortByNumber() {
		if(sortBy == SORT_BY_NUMBER) {
			ascending = !ascending;
		} 
		else {
			sortBy = SORT_BY_NUMBER;
			ascending = true;				
		}
		return (""); // Stay on the page
	}
	
	
	public String sortByDate() {
		if(sortBy == SORT_BY_DATE) {
			ascending = !ascending;
		} 
		else {
			sortBy = SORT_BY_DATE;
			ascending = true;				
		}
		return (""); // Stay on the page
	}	
	
	private void sortCourses(List courses) {
		// A null list appears after a failed service call, and nothing is sorted then.
		if(courses == null) {
			return;
		}
		switch(sortBy) {
			case SORT_BY_NAME:
				Collections.sort(courses, (ascending ? ASC_NAME_COMPARATOR : DESC_NAME_COMPARATOR));
				break;
			case SORT_BY_NUMBER:
				Collections.sort(courses, (ascending ? ASC_NUMBER_COMPARATOR : DESC_NUMBER_COMPARATOR));
				break;
			case SORT_BY_DATE:
				Collections.sort(courses, (ascending ? ASC_DATE_COMPARATOR : DESC_DATE_COMPARATOR));
				break;
			default:
				// Do nothing
		}
	}	
	
	private static final Comparator ASC_NAME_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			// Titles are lowercased first, so "apple" sorts before "Banana" regardless of case.
			return ((InviteDataBean)o1).getCourseTitle().toLowerCase().compareTo(((InviteDataBean)o2).getCourseTitle().toLowerCase());
		}
	};
	
	private static final Comparator DESC_NAME_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			String c1 = ((InviteDataBean)o1).getCourseTitle().toLowerCase();
			String c2 = ((InviteDataBean)o2).getCourseTitle().toLowerCase();
			// The arguments are swapped rather than the result negated, which gives the reverse
			// order.
			return (c2.compareTo(c1));
		}
	};
	
	private static final Comparator ASC_NUMBER_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			return ((InviteDataBean)o1).getCourseId().toLowerCase().compareTo(((InviteDataBean)o2).getCourseId().toLowerCase());
		}
	};

	private static final Comparator DESC_NUMBER_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			String c1 = ((InviteDataBean)o1).getCourseId().toLowerCase();
			String c2 = ((InviteDataBean)o2).getCourseId().toLowerCase();
			return (c2.compareTo(c1));
		}
	};
	
	private static final Comparator ASC_DATE_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			// Dates come from getDateSent, so an invite with no sent date sorts as the current
			// moment.
			return ((InviteDataBean)o1).getDateSent().compareTo(((InviteDataBean)o2).getDateSent());
		}
	};

	private static final Comparator DESC_DATE_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
							Calendar c1 = ((InviteDataBean)o1).getDateSent();
							Calendar c2 = ((InviteDataBean)o2).getDateSent();
			return (c2.compareTo(c1));
		}
	};	
	
	public void setColl(Collator coll) {
	}	
	
	

	/**
	 * @return whether the invitations are to be read from the service again
	 */
	public boolean isCallWS() {
		return callWS;
	}

	public void setCallWS(boolean callWS) {
		this.callWS = callWS;
	}
}
