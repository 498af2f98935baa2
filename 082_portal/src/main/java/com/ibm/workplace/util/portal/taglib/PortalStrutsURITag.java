package com.ibm.workplace.util.portal.taglib;

import com.ibm.workplace.util.portal.bean.PortalStrutsUrlBean;

import javax.servlet.http.HttpServletRequest;

/**
 * Given a URL (or just the request URI), generates an encoded portal URL,
 * optionally for a given window state, and saves it as a PortalStrutsUrlBean
 * in the tag's variable.
 *
 * <code>
 * <iwp:portalStrutsURI unEncoded="<%= url %>" windowState="windowStrenum here" />
 * <a href="<iwp:getUrl/>" />
 * </code><br>
 */
public class PortalStrutsURITag extends LwpTag
{
    /** the unencoded url */
    private String _unEncoded;
   
    /** the encoded url, for the link and the img src */
    private String encUrl;

    
    /**
     * Setter for the relative url that is NOT encoded
     * @param url
     */
    public void setUnEncoded(String url) {
        _unEncoded = url;
    }
    
    public String getUnEncoded() {
        return _unEncoded;
    }
   
    private String _winState;

    /**
     * Sets the window state used for the encoded url.
     * @param string
     */
    public void setWindowState(String string)
    {
        _winState = string;
    }
    
    public String getWindowState()
    {
        return _winState;
    }

    public PortalStrutsURITag()
    {
        super();
    }

    /**
     * Encode the URL and save it as a PortalStrutsUrlBean in the tag's variable
     */
    public int doStartTagImpl() throws LwpTagException {
        String unEnc = (String) eval("unEncoded", _unEncoded, String.class); 
        String winst = (String) eval("winState", _winState, String.class);

        // With a null or empty url no encoding takes place. The bean is then built from encUrl as
        // it stands.
        if (unEnc != null && !unEnc.equals("")) {
            // The window state is passed to the encoder only when one is given; otherwise the
            // two-argument form is used.
            if (winst == null)
            {
                encUrl = UrlHelper.encodeUrl((HttpServletRequest) pageContext.getRequest(), unEnc);
            }
            else
            {
                encUrl = UrlHelper.encodeUrl((HttpServletRequest) pageContext.getRequest(), unEnc, winst);
            }
        }

        // Saved on every call, whether or not a url was encoded above.
        saveObjectInVar(new PortalStrutsUrlBean(encUrl));
        
        // The tag has no body to evaluate.
        return SKIP_BODY;
    }

    /**
     * end and cleanup!
     *
     * @return EVAL_PAGE
     * @throws com.ibm.workplace.util.portal.taglib.LwpTagException
     *          LWP specific tag errors
     */
    public int doEndTagImpl() throws LwpTagException
    {
        return EVAL_PAGE;
    }

    public String getDebugInfo()
    {
        return null;
    }
}
