/*
 * Backs the invitations page: it loads the current user's active invites from the invites service
 * and wraps each one in an InviteDataBean, and it handles the sort, view-details and remove
 * actions. The InviteHandler bean holds the course list that sorting and removal work on. It is
 * resolved once through the "#{inviteHandler}" expression and then cached, as is the details bean.
 * Page components are looked up by id on first access and kept in fields. Sort and remove return
 * "" to stay on the page, while the details link returns the "invViewCourseDetails" outcome.
 */
package com.ibm.learning.invitations;

import com.ibm.faces.component.html.HtmlScriptCollector;
import com.ibm.learning.Utils.BreadCrumbHelper;
import com.ibm.learning.catalog.CourseCatalogJSFBean;
import com.ibm.learning.test.model.BrowseCategoryHandler;
import com.ibm.learning.test.model.BrowseCourseHandler;
import com.ibm.learning.test.model.DetailsBean;
import com.ibm.learning.test.model.InviteDataBean;
import com.ibm.learning.test.model.InviteHandler;
import com.ibm.workplace.learning.lms.data.invites.InviteData;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.InvitesServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.InvitesServiceDelegateFactory;

import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.application.Application;
import javax.faces.component.UINamingContainer;
import javax.faces.component.html.HtmlForm;
import javax.faces.component.html.HtmlInputTextarea;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * This is the Bean for the Invitations main page.
 */
public class InvitationsView extends CourseCatalogJSFBean {

	protected HtmlInputTextarea textarea1;
	private String  courseCat;
	private String courseInput;
	private BrowseCategoryHandler browseCatHandler;
	
	private BrowseCourseHandler browseCourseHandler;
	private static boolean startCourseSearch = false;
	private DetailsBean detailBean;	
	private String sortBy;
	private InviteDataBean[] myInvitations;
	
	/**
	 * Looks up the component by id in the view root on the first call, then returns the cached
	 * field; the other component getters below follow the same pattern.
	 */
	protected HtmlInputTextarea getTextarea1() {
		if (textarea1 == null) {
			textarea1 = (HtmlInputTextarea) findComponentInRoot("textarea1");
		}
		return textarea1;
	}
	
	/**
	 * Converts the service's InviteData array one-to-one into InviteDataBeans; a null or empty
	 * result stores an empty array. On a security or service exception the stack trace is printed
	 * and myInvitations keeps its previous value, which is null if it was never set.
	 */
	public void callInvitationsDelegate(){ 
		try {
			InvitesServiceDelegateFactory factory = InvitesServiceDelegateFactory.INSTANCE;
			InvitesServiceDelegate iDeleate = (InvitesServiceDelegate)factory.create();
			InviteData[] invitations = iDeleate.getInvitationsActiveForCurrentUser();
			InviteDataBean[] inviteDataBean;
			if ( invitations != null && invitations.length > 0 ){ 
				inviteDataBean = new InviteDataBean[invitations.length];
				for ( int X = 0; X < invitations.length; X++ ){ 
					inviteDataBean[X] = new InviteDataBean( invitations[X] );
				}
			} else {
				inviteDataBean = new InviteDataBean[0];
			}
			this.setMyInvitations( inviteDataBean );
		}catch ( LmsSecurityException secx ){ 
			secx.printStackTrace();
		}catch ( LmsServiceException servx ){ 
			servx.printStackTrace();
		}
	}
	
	private InviteHandler inviteHandler;
	/**
	 * A sortBy of "Name" or "Number" selects that order, and any other value falls through to date
	 * order. sortBy must be set before this action runs, because a null value throws
	 * NullPointerException at the first equals call.
	 */
	public String sortButtonAction() {
		if (getSortBy().equals("Name")) {
			getInviteHandler().sortByName();
		} else if (getSortBy().equals("Number")) {
			getInviteHandler().sortByNumber();
		} else {
			getInviteHandler().sortByDate();
		}
		// Clears the handler's callWS flag after each sort, whichever branch ran.
		getInviteHandler().setCallWS(false);
		return "";		
		
	}
	
	/**
	 * The "#{inviteHandler}" binding is evaluated only while the field is null, so later calls
	 * return the same instance.
	 */
	public InviteHandler getInviteHandler() {
		if (inviteHandler == null) {
			FacesContext fc = getFacesContext();
			Application application = fc.getApplication();
			ValueBinding vb = application.createValueBinding("#{inviteHandler}");
			inviteHandler = (InviteHandler) vb.getValue(fc);
		}
		return inviteHandler;
	}
	
	/**
	 * Copies three hidden form fields from the request parameters into request scope for the
	 * details page. The course number field is stored as catalogEntryOid, and an absent parameter
	 * is stored as null.
	 */
	public String viewDetailsLinkAction(){
		Map params = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap();
			String courseOidKey = "hiddenCourseNumberInput";
			String courseTypeKey = "hiddenCourseTypeInput";
			String offeringOidKey = "hiddenOfferingOidInput";
			String courseType = (String)params.get(courseTypeKey);			
			String courseNumber = (String)params.get(courseOidKey);
			String offeringOid = (String)params.get(offeringOidKey);
			requestScope.put("catalogEntryOid", courseNumber);
			requestScope.put("offeringOid", offeringOid);
			requestScope.put("courseType", courseType );
			return "invViewCourseDetails";
	}
	
	public String removeInvitationAction(){
		try {
			/*
			 *  Get the current Invitation data, and remove the data from the actual Arraylist
			 */			
			FacesContext.getCurrentInstance();
			// Here the offering oid hidden field carries the oid of the invite to remove.
			String inviteOid = (String)FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("hiddenOfferingOidInput");
			// The service takes an array, so the single invite oid is wrapped in one.
			String[] inviteOids = new String[1];
			inviteOids[0] = inviteOid;
			/* 
			 * The call that actually removes the invite from the system 
			 */
			InvitesServiceDelegateFactory isdf = InvitesServiceDelegateFactory.INSTANCE;		
			InvitesServiceDelegate invSd = (InvitesServiceDelegate)isdf.create();
			// The local list is updated only after this call returns; if it throws
			// LmsServiceException, the handler's list is left unchanged.
			invSd.deactivateInvitationsForInvitee(inviteOids);					

			/* 
			 * this set the list of invites in the handler minus the one that has just been removed
			 */
			getInviteHandler().setCourses( removeFromList(inviteOid));
		} catch (LmsServiceException e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	
	
	/**
	 * Builds a probe bean around an empty InviteData, with only the invite oid set. List.remove
	 * drops the first element that equals the probe under InviteDataBean.equals, and the list
	 * obtained from getCourses is returned after that removal.
	 */
	private List removeFromList(String inviteOid){ 		
		InviteDataBean data = null;
		List invites = getInviteHandler().getCourses();
		InviteData inviteData = new InviteData();
		data = new InviteDataBean(inviteData);
		data.setInviteOid(inviteOid);
		invites.remove(data);
		return invites;
	}
	
	/**
	 * Loads the nls.MyLearning bundle for the locale from getLocale.
	 */
	private ResourceBundle getResource() {
		return ResourceBundle.getBundle(
			"nls.MyLearning", getLocale());
	}
	
	
	
	protected HtmlScriptCollector scriptCollector1;
	protected UINamingContainer leftBrowserPane;
	protected UINamingContainer searchResults;
	protected HtmlForm form1;
	
	protected HtmlScriptCollector getScriptCollector1() {
		if (scriptCollector1 == null) {
			scriptCollector1 = (HtmlScriptCollector) findComponentInRoot("scriptCollector1");
		}
		return scriptCollector1;
	}
	
	protected HtmlForm getForm1() {
		if (form1 == null) {
			form1 = (HtmlForm) findComponentInRoot("form1");
		}
		return form1;
	}
	
	/**
	 * Resolved lazily through "#{details}". setDetailBean can replace the instance, and setting
	 * null makes the next call evaluate the expression again.
	 */
	public DetailsBean getDetailBean() {
		if (detailBean == null) {
			FacesContext fc = getFacesContext();
			Application application = fc.getApplication();
			ValueBinding vb = application.createValueBinding("#{details}");
			detailBean = (DetailsBean) vb.getValue(fc);
		}
		return detailBean;
	}
	
	public void setDetailBean(DetailsBean detailBean) {
		this.detailBean = detailBean;
	}
	
	protected UINamingContainer getLeftBrowserPane() {
		if (leftBrowserPane == null) {
			leftBrowserPane = (UINamingContainer) findComponentInRoot("leftBrowserPane");
		}
		return leftBrowserPane;
	}
	
	protected UINamingContainer getSearchResults() {
		if (searchResults == null) {
			searchResults = (UINamingContainer) findComponentInRoot("searchResults");
		}
		return searchResults;
	}
	private BreadCrumbHelper bcHelper;
	
	public String getSortBy() {
		return sortBy;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public InviteDataBean[] getMyInvitations() {
		return myInvitations;
	}

	public void setMyInvitations(InviteDataBean[] myInvitations) {
		this.myInvitations = myInvitations;
	}
	
	
}
