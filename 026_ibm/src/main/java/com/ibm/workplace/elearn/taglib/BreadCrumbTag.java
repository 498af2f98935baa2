/*
 * Renders the navigation breadcrumb trail as HTML for the current page. doStartTag takes the nav
 * key from the request and asks the request's NavControllerBean for that key's breadcrumb items.
 * It writes each item except the last as a link followed by a bullet image, and the last as a
 * current-item span, inside a div styled with the text class. In the users, settings and catalog
 * areas the first link is dropped or pointed at a management page chosen from the nav key's second
 * segment. Tooltips follow the user's preference, and bidi browsers get a mirrored bullet.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.navigation.NavigationControllerBean;
import com.ibm.workplace.elearn.navigation.NavigationItem;
import com.ibm.workplace.elearn.navigation.NavigationUtil;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.elearn.view.UIConstants;

import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class BreadCrumbTag
      extends TagSupport
      implements UIConstants
{
    private static final long serialVersionUID = 1L;

	private String mBackgroundClass = "";

    private String mTextClass = "";

    public BreadCrumbTag()
    {
    }

    public String getBackgroundClass()
    {
        return mBackgroundClass;
    }

    public String getTextClass()
    {
        return mTextClass;
    }

    public void setBackgroundClass(String backgroundClass)
    {
        mBackgroundClass = backgroundClass;
    }

    public void setTextClass(String textClass)
    {
        mTextClass = textClass;
    }
	
	//List of top level key for Users, Settings(Administration), and Site Setup(Catalog, Course Offerings)
	private String[] specialTopKey =  {"users", "settings", "catalog"};
	//List of second level key for the special top level key of Users
	private String[] specialSecondKey = {"autoassign", "manageroles"};

    // Labels are filtered before use so the breadcrumb links' title and text carry no markup
    public int doStartTag()
        throws JspException
    {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        NavigationControllerBean navBean = (NavigationControllerBean) request.getAttribute("NavControllerBean");
        String navKey = NavigationUtil.getNavKey(request);
				
		boolean isSpecialTop = false;
		
		int indexTarget = 0;
		
        // The nav key is split on dots, and the first segment picks the area. For users and
        // catalog, the next segment is read later when the first link is built, so there the key
        // is expected to have at least two segments.
        StringTokenizer key = new StringTokenizer(navKey,".");
		
		String top = key.nextToken();
				
		int count = 0;			
		
		String tmpHref = ""; 
				
		for (int index = 0; index < specialTopKey.length; index++) {
			if (top.equals(specialTopKey[index])) {
				isSpecialTop = true;
				break;
			}
		}

	    I18nFacade mc = JspUtil.getFacade(request);

        User tmpuser = JspUtil.getUser((HttpServletRequest) pageContext.getRequest());

        boolean tooltips = false;

        if ((tmpuser != null) && (tmpuser.getTooltipsPreference()))
            tooltips = true;

        Iterator bcTasks = navBean.getBreadCrumbs(navKey);
        if (bcTasks != null)
        {
            StringBuffer finalHtmlTasks = new StringBuffer();

            while (bcTasks.hasNext())
            {
                NavigationItem tmpitem = (NavigationItem) bcTasks.next();
                String name = tmpitem.getLabel();
                
                // Both label copies are localized and HTML-filtered: name becomes the link text
                // and tmp the title, while tmp1 is further escaped for the JavaScript in the
                // status-bar handlers.
                String name1 = tmpitem.getLabel();
                name = ResponseUtils.filter(mc.getString(request, name));
                String tmp1 = ResponseUtils.filter(mc.getString(request, name1));
                String tmp = tmp1;

                // encoding of JS single quote
                int tmpStrLen = tmp1.length();
                if (tmpStrLen > 0)
                {
                    StringBuffer tmpbuff = new StringBuffer();
                    // Each apostrophe gets a backslash before it, so it cannot close the
                    // single-quoted window.status string.
                    for (int i = 0; i < tmpStrLen; i++)
                    {
                        char tmpch = tmp1.charAt(i);
                        if ((tmpch == '\'') || (tmpch == '\''))
                            tmpbuff.append('\\');
                        tmpbuff.append(tmpch);
                    }
                    tmp1 = tmpbuff.toString();
                }

                // Only items with a successor become links; the final item is the current page.
                if (bcTasks.hasNext())
                {
					count++;
					// The first link of a special area is handled on its own. Under settings it is
					// skipped, with no link or bullet. Under users, a second segment of autoassign
					// or manageroles, in any letter case, selects role management (2), and
					// anything else selects user management (1). Under catalog, a second segment
					// containing master selects masters (3), otherwise course offerings (4).
					if (isSpecialTop && count == 1) {
						if (top.equals("settings")) {
							continue;
						} else if (top.equals("users")) {
							indexTarget = 1;// Manage Users
							String tmpKey = key.nextToken();
							for (int index = 0; index < specialSecondKey.length; index++) {
								if (tmpKey.toLowerCase().equals(specialSecondKey[index])) {
									indexTarget = 2;//Manage Roles
									break;
								}
							}
						} else if (top.equals("catalog")) {
							tmpHref = key.nextToken();
							tmpHref = tmpHref.toLowerCase();
							if (tmpHref.indexOf("master") != -1) {
								indexTarget = 3;// Manage Masters
							} else {
								indexTarget = 4;// Manage Course Offerings								
							}
						}
					}				
                    String bcTaskHref = null;
					if (tooltips)
					{
						bcTaskHref = "<a href=\"" + request.getContextPath() + navBean.getItemHRef(tmpitem) + "\"" + " class=\"" + "bcTaskItemFirst" + "\"" + " title=\"" + tmp + "\"" + " onmouseover=\"javascript:window.status='" + tmp1 + "';return true;\"" + " onmouseout=\"javascript:window.status='';return true;\">" + name + "</a>";
					}
					else {
						bcTaskHref = "<a href='" + request.getContextPath() + navBean.getItemHRef(tmpitem) + "' class='" + "bcTaskItemFirst" + "'>" + name + "</a>";
					}
					// The rewrite applies only when the link carries nav=<area>. The path is split
					// on slashes to find the segment holding '.do?'; for example
					// 'list.do?nav=users' gives the action 'list.do'. That action is replaced by
					// the chosen one, and for target 2 the first 'nav=users' becomes
					// 'nav=users.roles'.
					if (isSpecialTop && (count == 1)) {
						if ((top.equals("users") || top.equals("catalog"))) {
							String catalogKey = "nav="+top;
							if (bcTaskHref.indexOf(catalogKey) != -1) {
								StringTokenizer refToken = new StringTokenizer(bcTaskHref,"/");
								String tmpToken = "";
								String middleToken = "";
								while (refToken.hasMoreTokens()) {
									tmpToken = refToken.nextToken();
									if (tmpToken.indexOf(".do?") != -1) {
										break;
									}
								}
								int indexOfDo = tmpToken.indexOf("?");
								middleToken = tmpToken.substring(0,indexOfDo);
								String subCatalogKey = "";
								if (indexTarget == 1) {
									bcTaskHref = bcTaskHref.replaceFirst(middleToken,"userManagement.do");
									bcTaskHref = bcTaskHref.replaceFirst(catalogKey, "nav=users.users");
								} else if (indexTarget == 2) {
									bcTaskHref = bcTaskHref.replaceFirst(middleToken,"roleManagement.do");
									bcTaskHref = bcTaskHref.replaceFirst(catalogKey, "nav=users.roles");								
								} else if (indexTarget == 3) {
									bcTaskHref = bcTaskHref.replaceFirst(middleToken,"catalogMenu.do");
									bcTaskHref = bcTaskHref.replaceFirst(catalogKey, "nav=catalog.masters");
								} else if (indexTarget == 4) {
									bcTaskHref = bcTaskHref.replaceFirst(middleToken,"catalogMenu.do");
									bcTaskHref = bcTaskHref.replaceFirst(catalogKey, "nav=catalog.offerings");								
								}
							}
						}
					}
					CustomizationSet set = JspUtil.getCustomizationSet(request);
					String breadCrumbSoFar = "";

					boolean isBidi = false; // Assume no bidi support

					BrowserSnifferBean bs = (BrowserSnifferBean) pageContext.getRequest().getAttribute("BrowserSniffer");
					if (bs != null)
						isBidi = bs.getIsBidiCSS();

					String wedgeLocation = "/images/bulletBreadCrumbTask.gif";

					if (isBidi)
					{
						// use the right-to-left variant of the bullet image
						int insertionPoint = wedgeLocation.lastIndexOf('.');
						// Inserting _rtl before the last dot turns
						// /images/bulletBreadCrumbTask.gif into
						// /images/bulletBreadCrumbTask_rtl.gif.
						wedgeLocation = (new StringBuffer()).append(wedgeLocation.substring(0, insertionPoint)).append("_rtl").append(wedgeLocation.substring(insertionPoint)).toString();
					}

					// The image path comes from the request's customization set when there is one,
					// otherwise from CustomizationSet.IMAGESPATH, and in both cases is prefixed
					// with the context path.
					if (set != null)
						breadCrumbSoFar = request.getContextPath() + set.getLMMImagesPath() + wedgeLocation;
					else
						breadCrumbSoFar = breadCrumbSoFar = request.getContextPath() + CustomizationSet.IMAGESPATH + wedgeLocation;

					// The bullet follows each link as a separator, with an empty alt text.
					finalHtmlTasks.append(bcTaskHref + "<img src='" + breadCrumbSoFar + "' width='18' height='7' alt='' border='0' />");
                } else
                {
                    finalHtmlTasks.append("<span class='" + "bcTaskItemCurrent" + "'>" + name + "</span>");
                }
            }
            // Nothing is written when the controller returns no breadcrumbs.
            ResponseUtils.write(pageContext, "<div class='" + mTextClass + "'>" + finalHtmlTasks.toString() + "</div>");
        }
        return SKIP_BODY;
    }

    /**
     * Restores the two style classes to empty strings, so a reused handler does not keep the
     * previous page's values.
     */
    public void release()
    {
        super.release();
        mBackgroundClass = "";
        mTextClass = "";
    }
}
