package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Decides where a delivery launch goes. It can go to an SSL transition, to "success" once the
 * login round trip is done, to "error" on launch parameters left over, to "success" with no login
 * for an anonymous-enrollment entry, or to "login".
 */
public class DeliveryLaunchAction extends DeliveryAction {

   /**
    * Both modules are looked up on first use and kept for every instance of this action.
    */
   private static OfferingsModule mOfferingsModule = null;
   private static UserModule mUserModule = null;
   /**
    * Set when the login page is sent and removed on the return pass, so its presence marks a login
    * round trip in progress.
    */
   private final String PARAMETER_BEEN_THROUGH_LOGIN = "PARAMETER_BEEN_THROUGH_LOGIN";	

   protected boolean needsActivityTree( HttpDeliveryContext dctx ) {
      return false;	// activity tree not required
   }
      
   protected boolean checkSessionTimeout( HttpServletRequest request ) {
	   return false;
   }
   
   protected ActionForward doPerform( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws DeliveryException { 

	      ActionForward forward = null;
		  String key = "com.ibm.learning.delivery.ui.eventHandler"; 
		  String evt = request.getParameter(key); 
		  // A request without the parameter leaves any value stored earlier in the session in
		  // place.
		  if(evt != null)
			  request.getSession().setAttribute(key, evt); 
		  String sslTransitionURL = (String)request.getAttribute("DeliveryServerSSLTransitionURL");
		  if ( sslTransitionURL != null ) {
			 // authentication/authorization not required or failed and ssl transition to login is required
			 // create and return a new ActionForward with path set to URL we want to transition to 
			 forward = new ActionForward(sslTransitionURL, true);
			 forward.setName("deliveryServerTransitionToSSL");
			 
	         if ( LOGGER.isLoggable(Level.FINER) ) {
	             Object[] parms = { mapping, form, request, response };
	             LOGGER.entering(DeliveryLaunchAction.class.getName(),"doPerform", parms);
	             StringBuffer buf = new StringBuffer();
	             buf.append("transitioning to SSL by creating and returning a new ActionForward with path ");
	             buf.append(sslTransitionURL);
	             LOGGER.finer( buf.toString() );
	         }
	         
		  }
		  else {
			  
			  HttpDeliveryContext dctx = getDeliveryContext(request);
			  User user = dctx.getUser();
			  
			  HttpSession session = request.getSession();
			  HashMap tmpParams = (HashMap) session.getAttribute("dsLaunchParams");
			  request.setAttribute("isLaunchAction", Boolean.TRUE);
			  
			  // in general, DS launches are not via anon URL
			  Boolean authenticated_anonymous = (Boolean)request.getAttribute("authenticated_anonymous");
			  boolean preview_anon_mode2 = false;
			  if (authenticated_anonymous != null && authenticated_anonymous.booleanValue()){
				  preview_anon_mode2 = true;
			  }		  
			  
			  // a real (or preview anonymous) user that has already been through the login page
			  if (user != null && (!user.isAnonymous() || preview_anon_mode2) && session.getAttribute(PARAMETER_BEEN_THROUGH_LOGIN) != null){
				  String userLDAPID = user.getLdapId();
				  String lastUser = (String) session.getAttribute("dsLastUser");
				  // a different user than last time needs a fresh activity tree state
				  if (lastUser != null && !userLDAPID.equals(lastUser)){
					  dctx.initializeActivityTreeState();
				  }
				  session.setAttribute("dsLastUser", userLDAPID);
				  forward = mapping.findForward( "success" );
				  // Removed so a later launch in this session goes through the login steps again.
				  session.removeAttribute(PARAMETER_BEEN_THROUGH_LOGIN);
				  // The context user becomes anonymous only after the preview user's LDAP id has
				  // been stored as dsLastUser.
				  if(preview_anon_mode2)
					  setContextUserToAnonymous(dctx);
			  }
			  else if (tmpParams != null){
				  // launch parameters left over without a completed login
				  session.removeAttribute("dsLaunchParams");
				  session.removeAttribute("dsLastUser"); // just remove data keeping track who accessed the last time.
				  
				  forward = mapping.findForward( "error" );
			  }
			  else {
				  String catOID = request.getParameter("catalogEntryID");
				  String offeringOID = request.getParameter("schedOfferingID");
				  String launchMode = request.getParameter("launchMode");
				  boolean loginRequired = true;
				  
				  // catalog entries that allow anonymous enrollment are launched without login
				  if (catOID != null){
					  try {
						  if (mOfferingsModule == null) {
							  mOfferingsModule = (OfferingsModule)
								  ServiceLocator.getService( OfferingsModule.class.getName() );
						  }
						  // Looked up with no ACL check. Any exception leaves loginRequired true
						  // and falls through to the login page.
						  CatalogEntryHelper ceh = mOfferingsModule.findCatalogEntryByOidBypassAcl(catOID, CatalogEntryHelper.Options.NONE);
						  if (ceh != null && ceh.getAllowAnonEnrollment()){
							  setContextUserToAnonymous(dctx);
							  forward = mapping.findForward( "success" );
							  loginRequired = false;
						  }
					  } catch (Exception ex) {
						  // fall back to the login page
					  }
				  }
				  
				  if (loginRequired){
					  String enrollOID = request.getParameter("enrollmentID");
					  String nd = request.getParameter("nodeID");
					  String courseNumber = request.getParameter("courseNumber");
					  String itemIdentifier = request.getParameter("itemIdentifier");
					  
					  if (courseNumber != null) {
						  try {
							  String encoding = request.getParameter("characterEncoding");
							  if (encoding == null)
								  encoding = "UTF-8";
							  // Re-decodes the parameter from ISO-8859-1 into the requested
							  // charset, UTF-8 by default. For example "é" sent as the UTF-8 bytes
							  // C3 A9 arrives as "Ã©" and becomes "é" again. An unsupported
							  // charset keeps the value unchanged.
							  courseNumber = new String(courseNumber.getBytes("ISO8859_1"), encoding);
							  
						  } catch (UnsupportedEncodingException e) {
							  // just use the original value
						  }
					  }
					  
					  // Only parameters that are present are stored, at most seven.
					  HashMap<String,String> params = new HashMap<String,String>(11);
					  if (enrollOID != null){
						  params.put("enrollmentID", enrollOID);
					  }
					  if (catOID != null){
						  params.put("catalogEntryID", catOID);
					  }
					  if (offeringOID != null){
						  params.put("schedOfferingID", offeringOID);
					  }
					  
					  // node name
					  if (nd != null){
						  params.put("nodeID", nd);
					  }
					  
					  // launchMode - check for preview mode
					  if (launchMode != null){
						  params.put("launchMode", launchMode);
					  }
					  
					  // courseNumber - grab it from launch url for login form
					  if (courseNumber != null){
						  params.put("courseNumber", courseNumber);
					  }
					  
					  // itemIdentifier - grab it from launch url for login form
					  if (itemIdentifier != null){
						  params.put("itemIdentifier", itemIdentifier);
					  }

					  // keep the launch parameters in session for use after login
					  session.setAttribute( "dsLaunchParams", params );

					  forward = mapping.findForward( "login" );
					  // Set together with dsLaunchParams. The next launch that finds the marker
					  // and a usable user takes the first branch.
					  session.setAttribute(PARAMETER_BEEN_THROUGH_LOGIN, "true");
				  }
			  }
		 }
		return forward;
	} 
	  
	  /**
	   * Sets the context's user to the anonymous user; failures are ignored.
	   */
	  private void setContextUserToAnonymous(HttpDeliveryContext ctx){		  
			// On any failure the context keeps the user it already had.
			try{
				//get user module
				if (mUserModule == null) {
					mUserModule = (UserModule)
						ServiceLocator.getService( UserModule.class.getName() );
				}
				ctx.setUser(mUserModule.getAnonymousUser());
			} catch (Exception ex){
				// ignored
			}
	  }

}
