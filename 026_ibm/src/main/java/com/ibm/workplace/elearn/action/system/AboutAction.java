/*
 * Builds the About page by filling the AboutForm with the application version, revision and build
 * timestamp from BuildInfo, plus the caller's display name, session id and server name, then
 * forwards to "success". The build timestamp is parsed as US English and, when parsing succeeds,
 * reformatted for the user's locale. Any exception while reading the user details replaces the
 * forward with the result of handleError.
 */
package com.ibm.workplace.elearn.action.system;

import com.ibm.icu.text.DateFormat;
import com.ibm.workplace.elearn.BuildInfo;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * About action.
 */
public final class AboutAction extends LMSAction 
{

	//key for anonymous user
	private final String KEY_ANONYMOUS = "help.helpDesk.fromNameAnonymous";
	
	/**
	 * Perform the semantic action required by this particular Action, 
	 * returning the appropriate ActionForward object.
	 */
	protected ActionForward doPerform(
	    ActionMapping mapping,
	    ActionForm form,
	    HttpServletRequest request,
	    HttpServletResponse response )
	  throws IOException, ServletException {
		ActionForward forward = mapping.findForward("success");
		HttpSession session = request.getSession();
		User user = JspUtil.getUser(request);
		I18nFacade i18n = JspUtil.getFacade(request);
		Locale language = JspUtil.getLanguage(request);
		Locale locale = JspUtil.getLocale(request);

		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.US);
		ParsePosition pp = new ParsePosition(0);
		String buildDate = BuildInfo.getBuildDate(); 
		buildDate += " " + BuildInfo.getBuildTime();
		Date d = null;
		// BuildInfo's date and time are joined with a space and parsed with a US long-date,
		// short-time pattern. Parsing with a ParsePosition returns null instead of throwing when
		// the text does not match, so a failed parse leaves the raw joined string as the shown
		// build date.
		d = df.parse(buildDate, pp);
		if (d != null)
		{
			buildDate = i18n.formatDateTime(locale, d, DateFormat.LONG, DateFormat.SHORT);
		}
		
		AboutForm aboutForm = (AboutForm)form;
		aboutForm.setAppVersion(BuildInfo.getAppVersion());
		aboutForm.setAppRevision(BuildInfo.getAppRevision());
		aboutForm.setBuildDate(buildDate);
		
		try
		{
			String userID = user.getDisplayName();
			// A null display name becomes an empty string. Only a non-null name is checked for the
			// anonymous user, and that name is then replaced by the anonymous label in the UI
			// language, not the formatting locale.
			if (userID == null)
			{
				userID = "";
			}
			else if (user.isAnonymous())
			{
				userID = i18n.getString(language, KEY_ANONYMOUS);
			}
			aboutForm.setUserID(userID);
			aboutForm.setSessionID(session.getId());
			aboutForm.setServerName(request.getServerName());
		}
		catch (Exception e)
		{
			forward = handleError(request, mapping, e);
		}
		return forward;
	}
}
