/*
 * Prepares chat settings for the course stored in the session and publishes them to the page as
 * the attribute "chatHelper". It reads the "chatCourse" session attribute, fills a ChatHelper with
 * URLs built from the course's chat server address, the user's display name, locale and login
 * identity, and the LTPA cookie value. The page attribute is set only when all these conditions
 * hold, and the body is always included.
 */
package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.portlet.ChatHelper;
import com.ibm.workplace.learning.portlet.PortletUtil;
import com.ibm.workplace.security.auth.AuthenticationHelperFactory;
import com.ibm.workplace.security.auth.SubjectHelperFactory;
import com.ibm.workplace.security.auth.exception.AuthenticationException;

import javax.security.auth.Subject;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class ChatTag extends TagSupport
{

	/*
	 */
	public int doStartTag() throws JspException
	{		
		HttpServletRequest request = null;								
		// For a non-HTTP request, request stays null and the tag does nothing except include its
		// body.
		if( pageContext.getRequest() instanceof HttpServletRequest )
		{
			request = (HttpServletRequest)pageContext.getRequest();		    
		}
        if (request != null)
        {
            Object chatCourse = request.getSession().getAttribute("chatCourse");
            // A missing attribute, or one that is not a CourseDetail, skips the whole setup.
            if (chatCourse != null && chatCourse instanceof CourseDetail)
            {
                CourseDetail course = (CourseDetail)chatCourse;
                // only instantiate a ChatHelper if the chat URL is set.
                boolean proceed = course.getChatServerUrl() != null &&
                    course.getChatServerUrl().length() > 0 ;
                if (proceed)
                {
                    String url = course.getChatServerUrl();
                    ChatHelper chatHelper = new ChatHelper();
                    chatHelper.setChatServerSTLinksJS(url+"/sametime/stlinks/stlinks.js");
                    chatHelper.setChatServerSTLinks(url+"/sametime/stlinks");
                    chatHelper.setDisplayName(PortletUtil.getDisplayName(request));
                    chatHelper.setDocBase(url+"/sametime/stlinks");
                    chatHelper.setLanguage(request.getLocale().toString());
                    // The place name is the catalog entry OID and the title is the course title,
                    // so every user of the same course gets the same chat place.
                    chatHelper.setPlaceName(course.getCatalogEntryOid());
                    chatHelper.setPlaceTitle(course.getTitle());
                    chatHelper.setResolve(true);
                    chatHelper.setToken(true);
                    // If authentication fails, the user ID stays the empty string set here, and
                    // that empty value becomes the login name.
                    String userId = "";
                    try
                    {
                        Subject subject = AuthenticationHelperFactory.INSTANCE.create()
                            .getAuthenticatedSubject(1); 
                        userId = SubjectHelperFactory.INSTANCE.create()
                            .getDistinguishedNamePrincipal(subject).getName();
                    }
                    catch (AuthenticationException authen)
                    {
                        //intentionally not handling.
                    }
                    chatHelper.setLoginName(userId);
                
                    Cookie cookies[] = request.getCookies();
                    if(cookies != null)
                    {
                        // Every cookie is checked; if several are named "LtpaToken", the last
                        // one's value is kept.
                        for(int i = 0; i < cookies.length; i++)
                        {
                            if(cookies[i].getName().equals("LtpaToken"))
                            {
                                chatHelper.setLoginToken(cookies[i].getValue());
                            }
                        }
                    }
                    try
                    {
                        // Any exception from storing the attribute is ignored, so the body is
                        // still evaluated, just without a "chatHelper" attribute.
                        pageContext.setAttribute("chatHelper", chatHelper);
                    } catch (Exception e)
                    {
                        //intentionally not handling.
                    }
                }
            }
        }		    		   		    
		// The body is evaluated whether or not a helper was published.
		return EVAL_BODY_INCLUDE;	
	}
	
	
}
