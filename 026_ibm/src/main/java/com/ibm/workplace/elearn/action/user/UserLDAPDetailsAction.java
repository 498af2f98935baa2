package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This Action class looks up the selected User and sets the details of the
 * User's contact information as request attributes.
 * 
 * The specifics of the contact information are stored in the User object.
 * The manager assigned to the User is looked up via the 
 * UserModule's getManager() method.
 * 
 * The additional attributes are fetched one at a time via the
 * getUserAttribute_unchecked method.
 * 
 * The fetched values are stored as request Attributes without type checking.
 * 
 * The values can be retrieved into the UserLDAPDetailsForm, where
 * they will be available for display.
 */
public final class UserLDAPDetailsAction extends LMSAction {
	
	protected ActionForward doPerform(ActionMapping mapping,
									  ActionForm form,
									  HttpServletRequest request,
									  HttpServletResponse response)
		throws Exception
	{
		String oidUTF = request.getParameter("oid");
		String enableUTF = request.getParameter("UTF8");

		if (enableUTF != null && enableUTF.equalsIgnoreCase("true")) {

			StringTokenizer utf8Tokenizer = new StringTokenizer (oidUTF, ",");

			int oidLen = 0;

			if (utf8Tokenizer.hasMoreTokens()) {
				String oidStr = utf8Tokenizer.nextToken();
				// fetch the length to decode
				Integer tmp = new Integer(oidStr);
				oidLen = tmp.intValue();
			}

			if (oidLen> 0) {
				byte[] oidBytes = new byte[oidLen];
				for (int j=0; utf8Tokenizer.hasMoreTokens() && j < oidLen; j++) {
					String oidStr = utf8Tokenizer.nextToken();
					Integer tmp = new Integer(oidStr);
					oidBytes[j] = tmp.byteValue();
				}

				oidUTF = new String(oidBytes, "UTF-8");
			}
		}

		UserModule userModule = (UserModule)
		ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");

		// set the user attribute
		User user = null;
		if ( (oidUTF != null) && (oidUTF.length() <= 20) ) {
			// try to look up user by oid, if this fails, try Ldap lookup
			// instead
			user = userModule.getUserByOid_unchecked(oidUTF);
		}

		if (user == null || user.isAnonymous()) {
			user = userModule.getUserByLdapId(oidUTF);
		}

		// Populates attributes in the request scope
		request.setAttribute("userDetail", user);
		String userManager = "";
		try
		{
			User manager = userModule.getManager(user);
			if (manager != null)
			{
				userManager = manager.getDisplayName();
				if (userManager == null) {
					userManager = "";
				}
			}
		}
		catch(SystemBusinessException sbe)
		{
			// This means we are unable to get the data from LDAP
			userManager = "******";
		}
		request.setAttribute("userManager",userManager);

		List addr1List = userModule.getUserAttribute_unchecked(user, "Address_1");
		if ((addr1List != null) && (addr1List.size() > 0)) {
			request.setAttribute("addr1", addr1List.get(0));
		}

		List addr2List = userModule.getUserAttribute_unchecked(user, "Address_2");
		if ((addr2List != null) && (addr2List.size() > 0)) {
			request.setAttribute("addr2", addr2List.get(0));
		}

		List cityList = userModule.getUserAttribute_unchecked(user, "City");
		if ((cityList != null) && (cityList.size() > 0)) {
			request.setAttribute("city", cityList.get(0));
			request.setAttribute("location", cityList.get(0));
		}

		List countryList = userModule.getUserAttribute_unchecked(user, "Country");
		if ((countryList != null) && (countryList.size() > 0)) {
			request.setAttribute("country", countryList.get(0));
		}

		List phoneNumberList = userModule.getUserAttribute_unchecked(user, "PhoneNumber");
		if ((phoneNumberList != null) && (phoneNumberList.size() > 0)) {
			request.setAttribute("phoneNumber", phoneNumberList.get(0));
		}

		ActionForward forward = mapping.findForward("success");

		return forward;
	}
}
