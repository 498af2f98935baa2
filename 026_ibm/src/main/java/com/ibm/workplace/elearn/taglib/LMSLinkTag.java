package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.navigation.NavigationControllerBean;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.net.MalformedURLException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.html.LinkTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Class <code>LMSLinkTag</code> implements a custom link tag with support for
 * navigation items, tooltips and permission checks.
 */
public class LMSLinkTag extends LinkTag {

  /**
   * Serial Version UID needed for Serializable objects which extend
   * Action{Form,Servlet}
   */
  private static final long serialVersionUID = 1L;

  /**
   * Href property
   */
  private String  mHref = null;

  /**
   * Id property
   */
  private String  mId = null;

  /**
   * Nav property
   */
  private String  mNav = null;

  /**
   * Style Class Property
   */
  private String  mStyleClass = "cmnLink";

  /**
   * Tool tip key property
   */
  private String  mTooltipKey = null;
  
  /**
   *  Disable property
   */
  private String  mDisable = null;

  /**
   * Permission property. This is the name of the permission
   * to check for on the user before rendering the link.
   */
  protected String mPermName = null;


  /**
   * Generates an opening &lt;a&gt; tag with the appropriate element attributes
   * (based on specified component attributes) and then buffers
   * the evaluation of the body content of this tag.  
   * 
   * If the user lacks the configured permission the tag is skipped.
   * 
   * @exception JspException if a JSP exception has occurred
   *
   */
  public int doStartTag() throws JspException {

    // Skip the tag, they don't have permission.
    if ( ! checkUserPermission() ) {
      // Without the permission, no anchor is written and the body is not evaluated.
      return SKIP_BODY;
    }
  
    HttpServletRequest hReq = (HttpServletRequest) pageContext.getRequest();
    // If nav is set, create an href using the nav controller.
    if ( mNav != null ) {
      // When nav is set, the request must carry a NavigationControllerBean under
      // "NavControllerBean"; otherwise the getItemHRef call fails.
      NavigationControllerBean contBean = (NavigationControllerBean) hReq.getAttribute( "NavControllerBean" );
      // The nav item's href is handed to the base tag as its page, so the page path decides the
      // URL.
      setPage ( contBean.getItemHRef( mNav ) );
    } else {
      // Use the href property
      super.setHref ( mHref );
    }

    // Set up an 'anchor' link HTML if the flag has been set
    if (linkName != null) {

      StringBuffer results = new StringBuffer("<a name=\"");
      results.append(linkName);
      results.append("\">");
      ResponseUtils.write(pageContext, results.toString());

      // Evaluate our body (if any) into a buffer
      return (EVAL_BODY_BUFFERED);

    }

    // Looking up our parameters
    Map params = RequestUtils.computeParameters(pageContext, paramId,
      paramName, paramProperty, paramScope, name, property, scope,
      transaction);

    // Render an appropriate hyperlink element
    String href = null;

    // A "javascript:" href goes out verbatim; computeURL would treat it as a path and append
    // params and anchor. Such an href does not start with "/", so setHref left it without a
    // context path.
    try {
      // Allow embedding of javascript hrefs.
      if (this.href != null && this.href.startsWith ("javascript:")) {
        href = this.href;
      } else {
        // its the default
        href = RequestUtils.computeURL(pageContext, forward, this.href, page,
                                       params, anchor, false);
      }
    } catch (MalformedURLException e) {
      // The exception is stored in the page context before it is rethrown, so error handling can
      // find it.
      RequestUtils.saveException(pageContext, e);
      throw new JspException(messages.getMessage("rewrite.url", e.toString()));
    }

    // use tool tip key (non standard HTML property)
    if(mTooltipKey != null)
    {
      User user = JspUtil.getUser((HttpServletRequest)pageContext.getRequest());
      // If the user does not want hints then turn off the mouse over.
      if(user != null && !user.getTooltipsPreference()){
        // With tooltips turned off, the status text is blanked and no title is set. Any
        // onmouseover attribute is replaced.
        setOnmouseover("javascript:window.status='';return true;");
      }
      else
      {
        Locale locale = JspUtil.getLanguage((HttpServletRequest)pageContext.getRequest());
        I18nFacade i18n = JspUtil.getFacade((HttpServletRequest)pageContext.getRequest());
        // The key is resolved in the request's language and replaces any title attribute.
        setTitle(i18n.getString(locale,mTooltipKey));
      }
    }

    // Ensure that the characters in the title aren't going to break
    // the javascript that puts the title in to the status bar.
    String title = getTitle();
    // The status-bar handlers are only generated when there is a non-empty title.
    if (title != null && title.length() > 0) {
      // if the user specified their own javascript for the events, 
      // treat them as if they know what they're doing.
      String temp = getOnmouseover();
      // An onmouseover the page supplied is kept. Otherwise a title holding ', " or \ would end
      // the JavaScript string or the attribute, so such titles go through escapeSpecialCharacters
      // inside unescape(). Other titles are embedded as they are.
      if (temp == null || temp.length() == 0) {
        // If the title contains one of the 3 special characters...
        if (title.indexOf('\'') != -1 || title.indexOf('\"') != -1 || title.indexOf('\\') != -1) {
          // Create javascript that will use the unescape method.
          setOnmouseover("javascript:window.status=unescape('" + JspUtil.escapeSpecialCharacters(title) + "');return true;");
        }
        else {
          // If the title/tooltip does not contain one of the 3 special characters,
          // put it into the status string directly.
          setOnmouseover("javascript:window.status='"+title+"';return true;");
        }
      }
      // The status text is only reset on mouse out when no onmouseout was supplied.
      temp = getOnmouseout();
      if (temp == null || temp.length() == 0) {
        setOnmouseout("javascript:window.status='';return true;");
      }
    }

    // Render the beginning of this hyperlink
    StringBuffer results = new StringBuffer("<a href=\"");
    // The href is written as computed, without HTML filtering.
    results.append(href);
    results.append("\"");

    if (target != null) {
      results.append(" target=\"");
      results.append(target);
      results.append("\"");
    }
    // Style class and id
    if( mStyleClass != null )
    {
      // The style class defaults to "cmnLink", so only an explicit null omits the class attribute.
      results.append(" class=\"");
      results.append(mStyleClass);
      results.append("\"");
    }

    if( mId != null )
    {
      results.append(" id=\"");
      results.append(mId);
      results.append("\"");
    }
    // Only the exact string "true" enables this. The first click marks the element disabled and
    // later clicks return false.
    if("true".equals(mDisable))
    {
      results.append(" onClick='if(this.disabled){return false;}else{this.disabled=true;}'");
    }
    results.append(prepareStyles());
    results.append(prepareEventHandlers());
    results.append(">");

    // Print this element to our output writer
    ResponseUtils.write(pageContext, results.toString());

    // Set up to evaluate the body of this tag
    text = null;
    // The body text from a previous use of this handler is cleared before the new body is
    // buffered.
    return (EVAL_BODY_BUFFERED);

  }

  /**
   * Checks to see if the user has the permission that affects this part of 
   * the UI.
   * @return  True if the user has the permission.
   */
  protected boolean checkUserPermission()
  {
    // A link with no permission name is always rendered.
    boolean hasPerm = true;
    if ( mPermName != null ) {
      HttpServletRequest hReq = (HttpServletRequest) pageContext.getRequest();
      hasPerm = JspUtil.userHasPermission( hReq, mPermName );
    }
    return hasPerm;
  }

  /**
   * @return Returns the nav.
   */
  public String getNav() {
    return mNav;
  }

  /**
   * @return Returns the href.
   */
  public String getHref() {
    return mHref;
  }

  /**
   * @return Returns the name of the permission to check before rendering the link.
   */
  public String getPermissionName() {
    return mPermName;
  }

  /**
   * @return Returns the styleClass
   */
  public String getStyleClass() {
    return mStyleClass;
  }

  /**
   * @return Returns the tooltipKey
   */
  public String getTooltipKey() {
    return mTooltipKey;
  }

  /**
   * @param href The href to set.
   */
  public void setHref(String href) {
    // The href must not be null. A path starting with "/" is made context-relative: "/home.do" in
    // context "/lms" becomes "/lms/home.do". doStartTag hands the stored value to super.setHref so
    // the prefix is not added twice.
    if ( href.startsWith("/") ) {
      HttpServletRequest hReq = (HttpServletRequest) pageContext.getRequest();
      mHref = new StringBuffer( hReq.getContextPath()).append( href ).toString();
    } else {
      mHref = href;
    }
  }

  /* 
   * partial implementation of Tag
   */
  public void release() {
    // The style class returns to its "cmnLink" default, not null.
    super.release();
    mHref = null;
    mId = null;
    mNav = null;
    mStyleClass = "cmnLink";
    mTooltipKey = null;
    mPermName = null;
  }
  
  
  
  /**
   * @param id The id to set.
   */
  public void setId(String id) {
    mId = id;
  }

  /**
   * @param nav The nav to set.
   */
  public void setNav(String nav) {
    mNav = nav;
  }
  /**
   * @param name The permission name to check before rendering this part of the UI.
   */
  public void setPermissionName(String name) {
    mPermName = name;
  }
  /**
   * @param styleClass The styleClass to set.
   */
  public void setStyleClass(String styleClass) {
    mStyleClass = styleClass;
  }
  /**
   * @param tooltipKey The tooltipKey to set.
   */
  public void setTooltipKey(String tooltipKey) {
    mTooltipKey = tooltipKey;
  }
  /**
   * @param disable "true" to disable the link after it has been clicked
   */
  public void setDisableAfterClick(String disable) {
    mDisable = disable;
  }
  
}
