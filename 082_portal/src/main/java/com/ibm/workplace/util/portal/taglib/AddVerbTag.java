package com.ibm.workplace.util.portal.taglib;

import com.ibm.struts.util.WpsRequestUtils;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.portal.bean.VerbEntryBean;
import com.ibm.workplace.util.portal.security.DangerousUrlProtectionHelper;
import com.ibm.wps.struts.common.PortletApiUtils;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Adds a verb entry (image, label, alt text and link) to a collection
 * kept in the scope identified by the "var" and "scope" attributes.
 */
public class AddVerbTag extends LwpHtmlTag
{

    private String          _url          = "";
    private String          _imageUrl     = "";
    private String          _label        = "";
    private String          _labelKey     = "";
    private String          _altText      = "";
    private String          _altTextKey   = "";
    private String          _bundle       = "";
    private boolean         bselected     = false;
    private String          selected      = "false";
    private String          anchor        = null;
    private String          forward       = null;
    private String          href          = null;
    private String          name          = null;
    private String          page          = null;
    private String          action        = null;
    private String          paramId       = null;
    private String          paramName     = null;
    private String          paramProperty = null;
    private String          paramScope    = null;
    private String          property      = null;
    private String          target        = null;
    private String          text          = null;
    private String          accessKey     = null;
    private String          protection    = null;
    private boolean         protectionSet = true;
    private boolean         transaction   = false;
    private boolean         noAction      = false;
    private boolean         indexed       = false;
    private String          indexId       = "index";
    private int             index         = 0;
    private String          enabled       = "true";
    private boolean         submit        = false;
    private boolean         wclTool       = false;
    private String          scopeId       = null;

    private Collection      _collection   = null;

    private static LogMgr   c_logger      = Log.get(com.ibm.workplace.util.portal.taglib.AddVerbTag.class);

    /**
     * Class constructor
     */
    public AddVerbTag()
    {
    }

    public int doEndTagImpl() throws LwpTagException
    {
        // Evaluate the remainder of this page
        return EVAL_PAGE;
    }

    /**
     * Builds one VerbEntryBean from this tag's attributes, appends it to the collection stored
     * under "var", and writes the collection back. Successive tags that share the same var and
     * scope therefore collect their entries in page order.
     */
    public int doStartTagImpl() throws LwpTagException
    {
        //Obtain array of verb entries, if specified
        _collection = (Collection) retrieveObjectInVar();
        // The first tag for this var finds no collection and starts an empty list; the save at the
        // end stores it.
        if (_collection == null)
        {
            _collection = new ArrayList();
        }

        // The entry's index is its position once it is added. With two entries already present,
        // this one gets index 2. The selection check and the index request parameter both rely on
        // this number.
        setIndex(_collection.size());

        //Label and altText will default to what was set by the "label" 
        //and "altText" attributes, or left empty if unspecified.
        String label = _label;
        String altText = _altText;

        //However, if a key was specified, obtain the localized text
        //for the specified label and/or altText property
        if (!"".equals(this.getLabelKey()))
            label = getResourceString(getLabelKey());
        if (!"".equals(this.getAltTextKey()))
            altText = getResourceString(getAltTextKey());

        //Do any necessary encoding/modifications to the specified image URL,
        //if a path to an image is specified
        String imageUrl = getImageUrl();
        // An empty image URL is passed through unchanged, so the entry carries "" rather than an
        // encoded path.
        if (!"".equals(imageUrl))
        {
            //If wcl tool, don't have to encode
            if (isWclTool() == false)
                imageUrl = UrlHelper.encodeImageUrl((HttpServletRequest) pageContext.getRequest(), (HttpServletResponse) pageContext.getResponse(), imageUrl);
        }

        //Create a verb entry w/the image url, label, altText defaults.  
        //These may be overridden later if image/label/altText attributes
        //were specified.
        VerbEntryBean entry = new VerbEntryBean(imageUrl, label, altText);

        //Specify the image url, label, and altText.  The image url will be
        //defaulted to what was specified by the "imageUrl" attribute, or 
        //left empty if unspecified.  The label will either be defaulted to 
        //the "label" attribute, or localized text will be provided for the 
        //key specified in the "labelKey" attribute.  The altText will either 
        //be defaulted to the "altText" attribute, or localized text will be
        //provided for the key specified in the "altTextKey" attribute.
        entry.setImageUrl(imageUrl);
        entry.setLabel(label);
        entry.setAltText(altText);

        //Grab styles and event handlers out of context
        entry.setStyles(super.getStyles());
        entry.setEventHandlers(super.getEventHandlers());

        //Evaluate "noAction" attribute
        entry.setNoAction(this.noAction);

        entry.setSubmit(this.isSubmit());

        entry.setWclTool(this.isWclTool());

        entry.setScopeId(this.getScopeId());

        entry.setOnclick(super.getOnclick());

        entry.setEnabled(this.enabled);

        //Evaluate "selected" attribute
        if (this.isIndexed())
        {
            try
            {
                // The request parameter takes precedence over the session value, so clicking a
                // link that carries the index changes the selection. For example, with index=1 in
                // the request, only the entry with index 1 is selected, and "1" is stored in the
                // session for later requests.
                String selectedIndex = pageContext.getRequest().getParameter(getIndexId());
                if (selectedIndex!= null && selectedIndex.length()>0 )
                {
                    bselected = Integer.valueOf(selectedIndex).intValue() == this.getIndex();
                }
                else 
                {
                    selectedIndex = (String)pageContext.getSession().getAttribute(getIndexId());
                    
                    if (selectedIndex != null && selectedIndex.length()>0 )
                    {
                        bselected = Integer.valueOf(selectedIndex).intValue() == this.getIndex();
                    }
                    else
                    {
                        // When nothing is stored anywhere, the first entry becomes the default
                        // selection and "0" is remembered. Entries with a higher index keep
                        // whatever bselected already held, as given through setSelected.
                        if ( getIndex()== 0)
                        {
                            bselected = true;                      
                            selectedIndex = "0";
                        }
                    }
                }
                if (bselected)
                {
                    // Only the selected entry writes to the session, so the stored value always
                    // names that one entry.
                    pageContext.getSession().setAttribute(getIndexId(), selectedIndex);
                }
            }
            catch (Exception e)
            {
                // A non-numeric value makes Integer.valueOf throw, and a non-String session
                // attribute fails the cast. Either case leaves this entry unselected.
                bselected = false;
            }
        }
        // An indexed entry gets the selection worked out above; any other entry keeps the one
        // given through setSelected.
        entry.setSelected(bselected);

        // Evaluate the url for navigation.  Only evaluate "url" attribute if 
        // set, not "styles", "noAction"
        // or "onclick" ... 
        if (!this.noAction)
        {
            //Look at the url parameter... if that wasn't set, use the other 
            // params to generate an href
            if (_url != null && _url.length() != 0)
            { // url was set using "url" param
                // An explicit url attribute is used as given for both href and url. The parameter
                // and index handling of calculateURL does not apply to it.
                entry.setHref(_url);
                entry.setUrl(_url);
            }
            else
            { // use the other taglib params to generate an href
                // setUrl is not called on this path; only href is filled in.
                String href = this.generateHref();
                entry.setHref(href);
            }
        }
        else
        {
            // No action, so clear out href
            entry.setHref("");
        }

        //Add the verb entry to the collection
        _collection.add(entry);

        //Place the collection auto-magically in the appropriate scope, as identified by
        //the "var" and "scope" attributes
        saveObjectInVar(_collection);

        // Skip the contents of the tag
        return SKIP_BODY;
    }

    /**
     * Lists each raw field next to its evaluated getter value.
     */
    public String getDebugInfo()
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append("URL: \"" + _url + "\", ");
        buffer.append("getUrl(): \"" + getUrl() + "\", ");

        buffer.append("Image URL: \"" + _imageUrl + "\", ");
        buffer.append("getImageUrl(): \"" + getImageUrl() + "\", ");

        buffer.append("Label: \"" + _label + "\", ");
        buffer.append("getLabel(): \"" + getLabel() + "\", ");

        buffer.append("Label Key: \"" + _labelKey + "\", ");
        buffer.append("getLabelKey(): \"" + getLabelKey() + "\", ");

        buffer.append("Alt Text: \"" + _altText + "\", ");
        buffer.append("getAltText(): \"" + getAltText() + "\", ");

        buffer.append("Alt Text Key: \"" + _altTextKey + "\"");
        buffer.append("getAltTextKey(): \"" + getAltTextKey() + "\", ");

        return buffer.toString();
    }

    /**
     * Create the URL for the anchor tag (or "name" attr)
     */
    private String generateHref()
    {
        StringBuffer ha = null;

        // Handle the "name" attribute first
        if (this.name != null)
        {
            // A name attribute takes precedence: the result is name=" followed by the name, and
            // the URL, target and access key are all ignored.
            ha = new StringBuffer("name=\"");
            ha.append(this.name);
            return ha.toString();
        }

        ha = new StringBuffer();

        // A failed URL computation leaves the URL part empty, but target and access key are still
        // appended.
        try
        {
            // Take calculated url, with any protection applied
            String url = calculateURL();
            ha.append(url);
        }
        catch (Exception e)
        {
            //If calculateURL() throws an exception, set to blank
            ha.append("");
        }

        if (this.target != null)
        {
            ha.append(" target=\"");
            ha.append(this.target);
        }

        if (this.accessKey != null)
        {
            ha.append(" accesskey=\"");
            ha.append(accessKey);
        }

        return ha.toString();
    }

    /**
     * Calculate the URL
     */
    private String calculateURL() throws Exception
    {
        // parameters
        Map paramMap = null;
        // Parameters come from the param*, name, property and scope attributes. A null result is
        // treated as no parameters.
        paramMap = WpsRequestUtils.computeParameters(pageContext, this.getParamId(), this.getParamName(), this.getParamProperty(), this.getParamScope(), this.getName(), this.getProperty(), this.getScope(), this.isTransaction());

        if (paramMap == null)
        {
            paramMap = new HashMap();
        }

        // An indexed entry carries its own index in its link under indexId, and doStartTag reads
        // that back on the next request to decide the selection. For example, the third entry adds
        // index=2 with the default indexId.
        if (isIndexed())
        {
            String asString = Integer.toString(getIndex());
            paramMap.put(getIndexId(), asString);
        }

        // URL w/parameters
        String url = "";
        try
        {

            url = WpsRequestUtils.computeURL(pageContext, this.getForward(), this.getHref(), this.getPage(), this.getAction(), null, this.getAnchor(), false);
            PortletApiUtils utils = PortletApiUtils.getInstance();
            if (utils != null)
            {
                url = utils.createPortletURIWithStrutsURL((HttpServletRequest) pageContext.getRequest(), url).toString();
                // The portlet URI may end in a fragment. Cutting at '#' keeps the parameters
                // appended below inside the query string. For example, "/p?a=1#top" becomes
                // "/p?a=1", then "&index=2" is added. Any anchor is dropped on this path.
                int idx = url.indexOf('#');
                if (idx >= 0)
                    url = url.substring(0, idx);
            }
            if (!paramMap.isEmpty())
            {
                Iterator it = paramMap.keySet().iterator();
                // The first added parameter uses '?' unless the URL already has a query; every
                // later parameter uses '&'.
                boolean first = (url.indexOf('?') == -1);
                while (it.hasNext())
                {
                    String k = (String) it.next();
                    String v = paramMap.get(k).toString();

                    url = url + (first ? '?' : '&') + k + '=' + v;
                    first = false;
                }
            }
        }
        catch (MalformedURLException e)
        {
            // The exception is stored on the page context, then rethrown without detail.
            // generateHref catches it and leaves the URL part empty.
            WpsRequestUtils.saveException(pageContext, e);
            throw new Exception();
        }

        // Protect any dangerous URLs
        if (this.protectionSet)
        {
            // This runs unless protection="false" was given. The portlet request is read from the
            // javax.portlet.request attribute.
            DangerousUrlProtectionHelper protectionHelper = DangerousUrlProtectionHelper.getInstance();
            PortletRequest portletRequest = (PortletRequest) pageContext.getRequest().getAttribute("javax.portlet.request");
            url = protectionHelper.protectUrl(portletRequest, url);
        }

        return url;
    }

    /**
     * Evaluates an attribute expression as a String, falling back to the raw value when evaluation
     * fails.
     */
    private String evalString(String expression, String def)
    {
        try
        {
            Object requestTimeValue = eval(expression, def, String.class);
            return (String) requestTimeValue;
        }
        catch (LwpTagException e)
        {
            return def;
        }
    }

    /**
     * Evaluated on every call; a null result or a failed evaluation returns the stored value.
     * getAltTextKey, getImageUrl, getLabel and getUrl follow the same rule.
     */
    public String getAltText()
    {
        try
        {
            String result = (String) eval("altText", _altText, String.class);
            if (result != null)
            {
                return result;
            }
            else
            {
                return _altText;
            }
        }
        catch (LwpTagException e)
        {
            return _altText;
        }
    }

    public String getAltTextKey()
    {
        try
        {
            String result = (String) eval("altTextKey", _altTextKey, String.class);
            if (result != null)
            {
                return result;
            }
            else
            {
                return _altTextKey;
            }
        }
        catch (LwpTagException e)
        {
            return _altTextKey;
        }
    }

    public String getImageUrl()
    {
        try
        {
            String result = (String) eval("imageUrl", _imageUrl, String.class);
            if (result != null)
            {
                return result;
            }
            else
            {
                return _imageUrl;
            }
        }
        catch (LwpTagException e)
        {
            return _imageUrl;
        }
    }

    public String getLabel()
    {
        try
        {
            String result = (String) eval("label", _label, String.class);
            if (result != null)
            {
                return result;
            }
            else
            {
                return _label;
            }
        }
        catch (LwpTagException e)
        {
            return _label;
        }
    }

    /**
     * The key was already evaluated in setLabelKey, so the stored value is returned as is.
     */
    public String getLabelKey()
    {
        return _labelKey;
    }

    public String getUrl()
    {
        try
        {
            String result = (String) eval("url", _url, String.class);
            if (result != null)
            {
                return result;
            }
            else
            {
                return _url;
            }
        }
        catch (LwpTagException e)
        {
            return _url;
        }
    }

    public void setAltText(String altText)
    {
        _altText = altText;
    }

    public void setAltTextKey(String altTextKey)
    {
        _altTextKey = altTextKey;
    }

    public void setImageUrl(String imageUrl)
    {
        _imageUrl = imageUrl;
    }

    /**
     * The label is evaluated when it is set; a failed evaluation keeps the raw argument.
     */
    public void setLabel(String label)
    {
        try
        {
            _label = (String) eval("label", label, String.class);
        }
        catch (LwpTagException e)
        {
            _label = label;
        }
    }

    public void setLabelKey(String labelKey)
    {
        try
        {
            _labelKey = (String) eval("labelKey", labelKey, String.class);
        }
        catch (LwpTagException e)
        {
            _labelKey = labelKey;
        }
    }

    public void setUrl(String url)
    {
        try
        {
            _url = (String) eval("url", url, String.class);
        }
        catch (LwpTagException e)
        {
            _url = url;
        }
    }

    /**
     * @return Returns the accessKey.
     */
    public String getAccessKey()
    {
        return evalString("accessKey", this.accessKey);
    }

    /**
     * @return Returns the action.
     */
    public String getAction()
    {
        return evalString("action", this.action);
    }

    /**
     * @return Returns the anchor.
     */
    public String getAnchor()
    {
        return evalString("anchor", this.anchor);
    }

    /**
     * @return Returns the forward.
     */
    public String getForward()
    {
        return evalString("forward", this.forward);
    }

    /**
     * @return Returns the href.
     */
    public String getHref()
    {
        return evalString("href", this.href);
    }

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return evalString("name", this.name);
    }

    /**
     * @return Returns the page.
     */
    public String getPage()
    {
        return evalString("page", this.page);
    }

    /**
     * @return Returns the paramId.
     */
    public String getParamId()
    {
        return evalString("paramId", this.paramId);
    }

    /**
     * @return Returns the paramName.
     */
    public String getParamName()
    {
        return evalString("paramName", this.paramName);
    }

    /**
     * @return Returns the paramProperty.
     */
    public String getParamProperty()
    {
        return evalString("paramProperty", this.paramProperty);
    }

    /**
     * @return Returns the paramScope.
     */
    public String getParamScope()
    {
        return evalString("paramScope", this.paramScope);
    }

    /**
     * @return Returns the property.
     */
    public String getProperty()
    {
        return evalString("property", this.property);
    }

    /**
     * @return Returns the target.
     */
    public String getTarget()
    {
        return target;
    }

    /**
     * @return Returns the text.
     */
    public String getText()
    {
        return evalString("text", this.text);
    }

    /**
     * @return Returns the transaction.
     */
    public boolean isTransaction()
    {
          return this.transaction;
    }

    /**
     * @param accessKey The accessKey to set.
     */
    public void setAccessKey(String accessKey)
    {
        this.accessKey = accessKey;
    }

    /**
     * @param action The action to set.
     */
    public void setAction(String action)
    {
        this.action = action;
    }

    /**
     * @param anchor The anchor to set.
     */
    public void setAnchor(String anchor)
    {
        this.anchor = anchor;
    }

    /**
     * @param forward The forward to set.
     */
    public void setForward(String forward)
    {
        this.forward = forward;
    }

    /**
     * @param href The href to set.
     */
    public void setHref(String href)
    {
        this.href = href;
    }

    /**
     * @param name The name to set.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @param page The page to set.
     */
    public void setPage(String page)
    {
        this.page = page;
    }

    /**
     * @param paramId The paramId to set.
     */
    public void setParamId(String paramId)
    {
        this.paramId = paramId;
    }

    /**
     * @param paramName The paramName to set.
     */
    public void setParamName(String paramName)
    {
        this.paramName = paramName;
    }

    /**
     * @param paramProperty The paramProperty to set.
     */
    public void setParamProperty(String paramProperty)
    {
        this.paramProperty = paramProperty;
    }

    /**
     * @param paramScope The paramScope to set.
     */
    public void setParamScope(String paramScope)
    {
        this.paramScope = paramScope;
    }

    /**
     * @param property The property to set.
     */
    public void setProperty(String property)
    {
        this.property = property;
    }

    /**
     * @param target The target to set.
     */
    public void setTarget(String target)
    {
        this.target = target;
    }

    /**
     * @param text The text to set.
     */
    public void setText(String text)
    {
        this.text = text;
    }

    /**
     * @param transaction The transaction to set.
     */
    public void setTransaction(boolean transaction)
    {
        this.transaction = transaction;
    }

    /**
     * @param protection The protection to set.
     */
    public void setProtection(String protection)
    {
        this.protection = protection;
        // Only "false", in any letter case, turns protection off; any other value turns it on.
        this.protectionSet = !protection.equalsIgnoreCase("false");
    }

    /**
     * @return Returns the protection.
     */
    public String getProtection()
    {
        return this.protection;
    }

    /**
     * @return Returns the noAction.
     */
    public boolean isNoAction()
    {
        return noAction;
    }

    /**
     * @param noAction The noAction to set.
     */
    public void setNoAction(boolean noAction)
    {
        this.noAction = noAction;
    }

    /**
     * @return Returns the selected.
     */
    public String getSelected()
    {
        return selected;
    }

    /**
     * @param selected The selected to set.
     */
    public void setSelected(String selected)
    {
        // selected keeps the evaluated text, while bselected is taken from the argument. bselected
        // is the starting selection, which doStartTag may override for indexed entries.
        this.selected = evalString("selected", selected);
        this.bselected = "true".equalsIgnoreCase(selected)? true: false;
    }

    /**
     * @param var The var to set.
     */
    public void setVar(String var)
    {
        // var is evaluated before it is handed to the superclass, so it may be given as an
        // expression.
        super.setVar(evalString("var", var));
    }

    /**
     * @param scope The scope to set; anything other than a session
     * scope is treated as request scope.
     */
    public void setScope(String scope)
    {
        // Matching is by substring after lowercasing, and "request" is tested first. "SESSION"
        // gives session, "requestOrSession" gives request, and anything else gives request.
        String lowerCaseScope = scope.toLowerCase();

        if (lowerCaseScope.indexOf("request") != -1)
        {
            super.setScope("request");
        }
        else if (lowerCaseScope.indexOf("session") != -1)
        {
            super.setScope("session");
        }
        else
        {
            super.setScope("request");
        }
    }

    /**
     * @return Returns the Scope.
     */
    public String getScope()
    {
        return super.getScope();
    }

    /**
     * @return Returns the indexed.
     */
    public boolean isIndexed()
    {
        return indexed;
    }
    
    /**
     * @return Returns the indexId.
     */
    public String getIndexId()
    {
        return indexId;
    }

    /**
     * @param indexed The indexed to set.
     */
    public void setIndexed(boolean indexed)
    {
        this.indexed = indexed;
    }
    
    /**
     * @param indexId The indexId to set.
     */
    public void setIndexId(String indexId)
    {
        this.indexId = indexId;
    }

    /**
     * @param idx The index to set.
     */
    private void setIndex(int idx)
    {
        // Set only from doStartTag, using the collection size before this entry is added.
        this.index = idx;
    }

    /**
     * @return Returns the index.
     */
    private int getIndex()
    {
        return index;
    }
    
    public boolean isSubmit()
    {
        return submit;
    }
    
    public boolean isWclTool()
    {
        return wclTool;
    }
    
    /**
     * @param submit The submit to set.
     */
    public void setSubmit(boolean submit)
    {
        this.submit = submit;
    }
    
    public void setWclTool(boolean wclTool)
    {
        this.wclTool = wclTool;
    }
    
    public String getScopeId()
    {
        return scopeId;
    }
    
    public void setScopeId(String scopeId)
    {
        this.scopeId = scopeId;
    }
    
    public void setEnabled(String value)
    {
        try
        {
            // Evaluated when set; a failed evaluation keeps the raw argument.
            this.enabled = (String) eval("enabled", value, String.class);
        }
        catch (LwpTagException e)
        {
            this.enabled = value;
        }
    }

    public String getEnabled()
    {
        return this.enabled;
    }
}
