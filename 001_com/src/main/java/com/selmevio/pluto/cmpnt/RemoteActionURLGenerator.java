package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.cmpnt.link.WCMUrlToken;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.JSEncoder;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.selmevio.util.WebAppUrl;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.accessors.url.URLContextEx;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.app.ui.portlet.command.PortletCommandBean;
import com.ibm.workplace.wcm.services.addressability.URLContextConstants;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.awt.Dimension;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.MimeResponse;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.jetspeed.portlet.PortletURI;

/**
 * Generates URLs that invoke WCM authoring actions, either as dialog or
 * standard URLs for a portlet command bean, or as legacy authoring URLs.
 */
public class RemoteActionURLGenerator {

	static private Logger LOGGER = WCMLogger.getLogger(RemoteActionURLGenerator.class);

	private final static String JAVASCRIPT = "javascript:";
    private final static String OPEN_DIALOG_JS = "openInlineEditingDialog('";
    public final static String AUTHORING_ACTION = "wcmAuthoringAction";
    /**
     * Read from configuration once, when the class loads.
     */
    private static final String AUTHORING_UI_URL = WCMConfig.getString("wcm.authoringui.relative.url", null);
    private static final String DIALOG_WCM_URI = "dialog:wcm";
    private static final String REMOTE_ACTION_URL_GENERATOR = "REMOTE_ACTION_URL_GENERATOR";

    // Requests and responses. There will be either servlet or portlet requests.
    private final ServletRequest servletRequest;
    private final ServletResponse servletResponse;
    private WebAppUrl webAppUrl;
    private final PortletRequest portletRequest;
    private final PortletResponse portletResponse;
    private final String namespace;

    // Locale for the response.
    private final Locale locale;

    // Flag indicating that a dialog URL has been generated.
    private boolean generatedDialogUrl;

 // Flag indicating whether to use url tokens or PocURLs
    private boolean isUrlTokenMode = true;

    private static URI DIALOG_URI;

    static {
        try {
            DIALOG_URI = new URI(DIALOG_WCM_URI);
        } catch (URISyntaxException e) {
            //should NOT happen
            e.printStackTrace();
        }
    }

    /**
     * A private constructor for use in the local rendering case.
     *
     * @param servletRequest  The servlet request.
     */
    private RemoteActionURLGenerator(RenderContext renderContext,ServletRequest servletRequest) {
            if (LOGGER.isLoggable(Level.FINER))
                LOGGER.entering("RemoteActionURLGenerator", "<init>", new Object[] { servletRequest });

            this.servletRequest = servletRequest;
            // Without a render context webAppUrl stays null, and legacy URLs then begin with the
            // configured relative path alone.
            if(renderContext!=null)
                this.webAppUrl = renderContext.getWebAppUrl();
            // Servlet response used to generate URLs that call the authoring
            // portlet used for the local rendering.
            this.servletResponse = PortletContextUtils.getServletResponse(renderContext);
            // The locale stays null without a servlet response, which skips the bundle lookup for
            // dialog labels.
            Locale l = null;
            if (servletResponse != null)
                l = servletResponse.getLocale();
            this.locale = l;

            // Set the portlet request and response to null since this constructor
            // is only used for the local rendering scenario.
            this.portletRequest = null;
            this.portletResponse = null;
            this.namespace = null;

            if (LOGGER.isLoggable(Level.FINER))
                LOGGER.exiting("RemoteActionURLGenerator", "<init>", this);
        }

    /**
     * A private constructor for use in the remote rendering case.
     *
     * @param portletRequest The portlet request.
     * @param portletResponse The portlet response.
     */
    private RemoteActionURLGenerator(PortletRequest portletRequest, PortletResponse portletResponse) {
        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.entering("RemoteActionURLGenerator", "<init>", new Object[] { portletRequest });
        this.portletRequest = portletRequest;
        this.portletResponse = portletResponse;
        // portletResponse must be non-null. Its namespace prefixes the dialog JavaScript call.
        this.namespace = portletResponse.getNamespace();

        // Get the locale for rendering.
        Locale l;
        // Only MIME responses carry a locale. For any other response the request locale is used.
        if (portletResponse instanceof MimeResponse) {
            l = ((MimeResponse) portletResponse).getLocale();
        } else {
            l = portletRequest.getLocale();
        }
        this.locale = l;

        // Set servlet request and response to null since this constructor is
        // only used in the remote rendering case.
        this.servletRequest = null;
        this.servletResponse = null;
        this.webAppUrl = null;
        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.exiting("RemoteActionURLGenerator", "<init>", this);
    }

    /**
     * Get a RemoteActionURLGenerator instance.
     *
     * @param renderContext The render context.
     * @return The utility instance.
     */
    static public RemoteActionURLGenerator getInstance(RenderContext renderContext) {
    	ServletRequest servletRequest = PortletContextUtils.getServletRequest(renderContext);
    	RemoteActionURLGenerator instance = null;

        // Lookup order matters. A generator already cached on the servlet request wins. Next comes
        // one tied to the JSR portlet request. Only then is a new local-rendering generator
        // created and cached on the servlet request.
        if (servletRequest != null) {
            // The generator is stored as an attribute of the request so that
            // it is shared within the request.
            instance = (RemoteActionURLGenerator) servletRequest.getAttribute(REMOTE_ACTION_URL_GENERATOR);
        }
        if (instance == null) {
        	PortletRequest portletRequest = PortletContextUtils.getJSRPortletRequest(servletRequest);
        	if (portletRequest != null) {
        		// That overload caches the generator on the portlet request, not on the servlet
        		// request checked above.
        		instance = RemoteActionURLGenerator.getInstance(portletRequest, PortletContextUtils.getJSRPortletResponse(servletRequest));
        		instance.webAppUrl = renderContext.getWebAppUrl();
        	}
        }
        //local rendering
        if (instance == null) {
            instance = new RemoteActionURLGenerator(renderContext,servletRequest);
             // Cache the instance on the request so it can be re-used.
            if (servletRequest != null) {
                 servletRequest.setAttribute(REMOTE_ACTION_URL_GENERATOR, instance);
            }
        }else{
        	// The web app URL is taken again from the current render context on every lookup. A
        	// shared instance therefore always carries the latest caller's value, not the one it
        	// was created with.
        	instance.webAppUrl = renderContext.getWebAppUrl();
        }
        return instance;
    }

    /**
     * Get a RemoteActionURLGenerator instance.
     *
     * @param portletRequest The portlet request.
     * @param portletResponse The portlet response.
     * @return The servlet action URL generator instance.
     */
    static public RemoteActionURLGenerator getInstance(PortletRequest portletRequest, PortletResponse portletResponse) {
        // Check the portlet request. The RemoteActionURLGenerator is stored as
        // an attribute of the request.
    	RemoteActionURLGenerator instance = getCachedInstance(portletRequest);

        // Create the instance if not in the cache.
        if (instance == null) {
            instance = new RemoteActionURLGenerator(portletRequest, portletResponse);
            // Cached on the portlet request, so later calls in the same request reuse this
            // instance even when a different response is passed.
            portletRequest.setAttribute(REMOTE_ACTION_URL_GENERATOR, instance);
        }
        return instance;
    }

    /**
     * Retrieve a previously cached instance of the RemoteActionURLGenerator if it is available.
     * @param request
     * @return RemoteActionURLGenerator
     */
    static public RemoteActionURLGenerator getCachedInstance(PortletRequest request) {
        return (RemoteActionURLGenerator) request.getAttribute(REMOTE_ACTION_URL_GENERATOR);
    }

    public String generateHrefURL(Map<String, String[]> parameters, boolean showInDialog, String label,
            boolean htmlEncode, Dimension dialogDimension) throws RenderException {
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering("RemoteActionURLGenerator", "generateHrefURL", new Object[] { parameters,
                    showInDialog, label, htmlEncode, dialogDimension });
        }
        String retVal = null;
        boolean legacyRemote = true;

        // Only a generator whose portlet request carries a command bean takes the command-bean
        // path. A local-rendering generator has no portlet request, so it always produces a legacy
        // URL.
        if (portletRequest != null) {
        	PortletCommandBean commandBean = PortletCommandBean.getFromRequest(portletRequest);
            if (commandBean != null) {
                legacyRemote = false;
                retVal = generateHrefURL(commandBean, parameters, showInDialog, label, htmlEncode, dialogDimension);
            }
        }

        if (legacyRemote) {
            retVal = generateActionURLLegacy(parameters);
            // HTML encoding is applied after the legacy URL is built. The command-bean path passes
            // htmlEncode down instead.
            if (htmlEncode) {
                retVal = HTMLCodec.encode(retVal);
            }
        }

        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting("RemoteActionURLGenerator", "generateHrefURL", retVal);
        }
        return retVal;
    }


    /**
     * Generate WCM action URL suitable for a dialog.
     *
     * @param commandBean bean that holds the context to create references for
     * @param parameters the parameters to add to the action
     * @param isApply  is true if the URL is marked as a dialog URL
     * @param htmlencode set to true if html encoding is required
     *
     * @return String representing an action URL
     * @throws RenderException
     */

    public String generateActionURLDialog(PortletCommandBean commandBean, Map<String, String[]> parameters, boolean isApply, boolean htmlencode) throws RenderException {

            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.entering("RemoteActionURLGenerator", "generateActionURLDialog", new Object[] {commandBean, parameters, Boolean.valueOf(isApply), Boolean.valueOf(htmlencode)});
            }

            String retActionURL = null;
            // In token mode the dialog URL always allows relative URLs, and the htmlencode choice
            // travels inside the token. In PocURL mode encoding is applied while the URL is
            // written.
            if(isUrlTokenMode()){
                retActionURL = generateActionPocURLToken(commandBean, parameters, true,isApply,htmlencode);
            }else{
                try {
                    PocURL pocURL = generateActionPocURL(commandBean, parameters, true, isApply);
                    StringWriter writer = new StringWriter();
                    pocURL.writeDispose(writer, htmlencode);
                    retActionURL = writer.toString();
                } catch (StateException se) {
                    throw new RenderException(ResourceBundleUtils.getFormattedString(
                            "com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_RENDERING_CMPNT_2", new Object[] {
                                    RemoteActionURLGenerator.class, se }), se);
                }catch (IOException iox) {
                        throw new RenderException(ResourceBundleUtils.getFormattedString(
                                "com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_RENDERING_CMPNT_2", new Object[] {
                                        RemoteActionURLGenerator.class, iox }), iox);
                }
            }
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.exiting("RemoteActionURLGenerator", "generateActionURLDialog", retActionURL);
            }
            return retActionURL;
    }

    /**
     * Generate WCM action URL suitable for a full/standard mode.
     *
     * @param commandBean bean that holds the context to create references for
     * @param parameters the parameters to add to the action
     * @param isApply  is true if the URL is marked as a dialog URL
     * @param htmlencode set to true if html encoding is required
     *
     * @return String representing an action URL
     * @throws RenderException
     */

    public String generateActionURLStandard(PortletCommandBean commandBean, Map<String, String[]> parameters, boolean isApply, boolean htmlencode) throws RenderException {

            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.entering("RemoteActionURLGenerator", "generateActionURLStandard", new Object[] {commandBean, parameters, Boolean.valueOf(isApply), Boolean.valueOf(htmlencode)});
            }

            String retActionURL = null;
            if(isUrlTokenMode()){
                // The caller's map is copied so that adding isDialog leaves it unchanged. The
                // extra slot in the capacity is for that entry. Any isDialog the caller supplied
                // is overwritten with false.
                Map <String, String[]> newParams = null;
                if(parameters!=null&&!parameters.isEmpty()){
                    newParams = new HashMap<String, String[]>(parameters.size()+1);
                    newParams.putAll(parameters);
                }else{
                    newParams = new HashMap<String, String[]>(1);
                }
                newParams.put("isDialog", new String[]{Boolean.FALSE.toString()});
                retActionURL = generateActionPocURLToken(commandBean,newParams, false,isApply,htmlencode);
            }else{
                try {
                    PocURL pocURL = generateActionPocURL(commandBean, parameters, false, isApply);
                    // isDialog is set after the parameters were copied and renamed, so it
                    // overrides any caller value here too.
                    pocURL.getParameters().put("isDialog", new String[]{Boolean.FALSE.toString()});
                    StringWriter writer = new StringWriter();
                    pocURL.writeDispose(writer, htmlencode);
                    retActionURL = writer.toString();
                } catch (StateException se) {
                    throw new RenderException(ResourceBundleUtils.getFormattedString(
                            "com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_RENDERING_CMPNT_2", new Object[] {
                                    RemoteActionURLGenerator.class, se }), se);
                }catch (IOException iox) {
                        throw new RenderException(ResourceBundleUtils.getFormattedString(
                                "com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_RENDERING_CMPNT_2", new Object[] {
                                        RemoteActionURLGenerator.class, iox }), iox);
                }
            }
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.exiting("RemoteActionURLGenerator", "generateActionURLStandard", retActionURL);
            }
            return retActionURL;
    }

    /**
     * Generate action WCM URL as a PocURL that encapsulate actions to be
     * performed in the context of the passed command bean.
     *
     * @param commandBean bean that holds the context to create references for
     * @param setGeb  true if the generated PocUrl may use relative URLs
     * @param isApply is true if JavaScript URLs are disallowed and the URL
     *                is marked as a dialog URL
     * @return the generated PocURL
     * @throws RenderException
     */
    public PocURL generateActionPocURL(PortletCommandBean commandBean, Map<String, String[]> parameters, boolean setGeb, boolean isApply) throws RenderException {

        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering("RemoteActionURLGenerator", "generateActionPocURL", new Object[] {commandBean, parameters, Boolean.valueOf(setGeb), Boolean.valueOf(isApply)});
        }

        PocURL retPocURL = null;
        try{
            PocURLFactory urlFactory = commandBean.getPocUrlFactory();
            URLContextEx context = null;
            // The two flags pick one of four contexts: setGeb allows relative URLs and isApply
            // forbids JavaScript URLs. Only the isApply cases record that a dialog URL was
            // produced.
            if(setGeb){
                if(isApply){
                    context = URLContextConstants.RELATIVE_URL_ALLOWED_JS_URL_DISALLOWED;
                    this.generatedDialogUrl = true;
                } else{
                    context = URLContextConstants.RELATIVE_URL_ALLOWED_JS_URL_ALLOWED;
                }
             }else{
                if(isApply){
                    context = URLContextConstants.RELATIVE_URL_DISALLOWED_JS_URL_DISALLOWED;
                    this.generatedDialogUrl = true;
                } else{
                        context = URLContextConstants.RELATIVE_URL_DISALLOWED_JS_URL_ALLOWED;
                }
            }

            retPocURL = urlFactory.newURL(context, Constants.SMART_COPY, PocURLFactory.LATE_BINDING);
            retPocURL.setURI(DIALOG_URI);

            Map<String, String[]> pocParams = retPocURL.getParameters();
            if(parameters !=null)
                pocParams.putAll(parameters);

            //rename the authoring action param to "action"
            String[] pocActionValue = pocParams.remove(AUTHORING_ACTION);
            // Unlike the token path, the renamed value replaces any action parameter the caller
            // passed. For example, {action:[save], wcmAuthoringAction:[edit]} ends as
            // action=[edit] here, while the token path keeps action=save.
            if(pocActionValue !=null)
                pocParams.put("action", pocActionValue);
        }catch(StateException se){
            throw new RenderException(ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_RENDERING_CMPNT_2", new Object[] {
                            RemoteActionURLGenerator.class, se }), se);
        }

        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting("RemoteActionURLGenerator", "generateActionPocURL", retPocURL);
        }

        return retPocURL;
    }

    /**
     * {@link WCMUrlToken Token} version of the generateActionPocURL method
     *
     * @param commandBean
     * @param parameters
     * @param setGeb
     * @param applyCallback
     * @return a token version of the generated Poc URL
     * @throws RenderException
     */
    private String generateActionPocURLToken(PortletCommandBean commandBean, Map<String , String[]> parameters, boolean setGeb, boolean applyCallback,boolean htmlencode) throws RenderException {
        if (LOGGER.isLoggable(Level.FINER)) {
           LOGGER.entering("RemoteActionURLGenerator", "generateActionPocURLToken", new Object[] {commandBean, parameters, Boolean.valueOf(setGeb), Boolean.valueOf(applyCallback)});
        }

        //set the token
        WCMUrlToken retToken = new WCMUrlToken();
        // The token carries the dialog URI as a string. The PocURL path uses DIALOG_URI, parsed
        // from the same constant.
        retToken.put("dialogPocUri", DIALOG_WCM_URI);

        //inline mark html
        if(htmlencode)
            retToken.put("htmlencode", Boolean.TRUE.toString());

        //inline mark geb
        if(setGeb)
            retToken.put("inlineEditLinkRelative", Boolean.TRUE.toString());

        //inline mark apply callback
        if(applyCallback){
            retToken.put("inlineEditLinkDialog", Boolean.TRUE.toString());
            // The instance is shared for the request, so this flag tells whether any dialog URL
            // was generated during it.
            this.generatedDialogUrl = true;
        }

        //value of wcmAuthoringAction, used as "action" when no "action" param is present
        String wcmActionValue = null;
        //process the user defined params
        if(parameters !=null && !parameters.isEmpty()){

            //check whether an "action" param is present
            String[] pocActionValueFromUserParam = parameters.get("action");
            // An action parameter counts as present only when its first value is non-null and
            // non-empty. Otherwise the first wcmAuthoringAction value is also added as action.
            boolean actionParamWasPresent = pocActionValueFromUserParam!=null &&
                                                pocActionValueFromUserParam.length>0&&
                                                pocActionValueFromUserParam[0]!=null&&
                                                !pocActionValueFromUserParam[0].isEmpty();

            for(Map.Entry<String, String[]> param : parameters.entrySet()){
                String paramName = param.getKey();
                String[] paramValues = param.getValue();
                // wcmAuthoringAction itself never goes into the token. Every other parameter,
                // action included, is put once per value.
                if(!AUTHORING_ACTION.equals(paramName)){
                     for(int i =0;i<paramValues.length;i++){
                         retToken.put(paramName, paramValues[i]);
                     }
                }else{
                    //use wcmAuthoringAction as "action" if no "action" param is present
                    if(!actionParamWasPresent)
                        wcmActionValue = StringUtils.getFirstValue(paramValues);
                }
            }
        }

        //use wcmAuthoringAction as "action" if no "action" param is present
        if(wcmActionValue!=null)
            retToken.put("action", wcmActionValue);

        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting("RemoteActionURLGenerator", "generateActionPocURLToken", retToken);
        }
        return retToken.toString();
    }

    /**
     * Generate an action URL for local rendering. The URL generated is a
     * portlet action URL to the authoring portlet used for the local
     * rendering, or a URL to the authoring UI otherwise.
     *
     * @param parameters Parameters to add to the action.
     * @return String representing an action URL.
     */
    public String generateActionURLLegacy(Map <String,String[]> parameters) {
    	boolean isEnabledForLogging = LOGGER.isLoggable(Level.FINER);
        if (isEnabledForLogging) {
            LOGGER.entering(
                    "RemoteActionURLGenerator",
                    "generateActionURLLegacy",
                    new Object[] { parameters });
        }

        String retActionURL = null;

        // Check whether the servlet request and response are legacy
        // (jetspeed) portlet request and response.
        if (servletRequest instanceof org.apache.jetspeed.portlet.PortletRequest
                && servletResponse instanceof org.apache.jetspeed.portlet.PortletResponse) {

            // Create a portlet URI using the response.
            if (isEnabledForLogging) {
                LOGGER.log(Level.FINER, "generateActionURLLegacy", "Generating URL to the authoring portlet for the legacy local rendering portlet.");
            }
            PortletURI authoringPortletUri = ((org.apache.jetspeed.portlet.PortletResponse) servletResponse).createURI();

            // Add the portlet action.
            authoringPortletUri.addAction(AUTHORING_ACTION);
            // Add the user defined parameters.
            if (parameters != null && parameters.size() > 0) {
                Iterator <String> parameterIter = parameters.keySet().iterator();
                String key;
                String[] values;
                while (parameterIter.hasNext()) {
                    key = parameterIter.next();
                    values = parameters.get(key);
                    // In the portlet URI, a key whose value array is null or empty is still added,
                    // with a null value.
                    if (values != null && values.length > 0) {
                        for (String value : values) {
                            authoringPortletUri.addParameter(key, value);
                            if (isEnabledForLogging) {
                                LOGGER.log(Level.FINER, "generateActionURLLegacy", "Adding - key: " + key + " , value: " + value);
                            }
                        }
                    } else {
                        authoringPortletUri.addParameter(key, null);
                    }
                }
            }
            retActionURL = authoringPortletUri.toString();

        } else {
            // Otherwise build a URL to the authoring UI servlet path.
            if (isEnabledForLogging) {
                LOGGER.log(Level.FINER,"generateActionURLLegacy", "Generating URL to the authoring portlet for the Servlet path.");
            }
            StringBuilder builder = new StringBuilder();
            // The no-prefix base is prepended only when the web app URL has a non-empty prefix and
            // is set to fully qualify prefixed URLs. Otherwise the URL starts with the configured
            // relative authoring UI path.
            if (webAppUrl != null && !"".equals(webAppUrl.getPrefix()) && webAppUrl.isFullyQualifingURLsWhenPrefixed())
                builder.append(webAppUrl.getNoPrefixBase());

            builder.append(AUTHORING_UI_URL);
            builder.append('?');
            boolean added = false;
            if (parameters != null && parameters.size() > 0) {
                // Add the user defined parameters.
                Iterator <String> parameterIter = parameters.keySet().iterator();
                String key;
                String[] values;
                while (parameterIter.hasNext()) {
                    key = parameterIter.next();
                    values = parameters.get(key);
                    // The servlet path drops null arrays and null values entirely. The rest are
                    // joined as key=value pairs in map iteration order. For example, {a:[1,2],
                    // b:[x]} gives the base followed by ?a=1&a=2&b=x. With no parameters the URL
                    // ends in '?'.
                    if (values != null) {
                        for (String value : values) {
                            if (isEnabledForLogging) {
                                LOGGER.log(Level.FINER, "generateActionURLLegacy", "Adding - key:" + key + " ,value: " + value);
                            }
                            if (value != null) {
                                if (added) {
                                    builder.append('&');
                                }
                                builder.append(encodeQueryPart(key)).append('=').append(encodeQueryPart(value));
                                added = true;
                            }
                        }
                    }
                }
            }
            retActionURL = builder.toString();
        }

        if (isEnabledForLogging) {
            LOGGER.exiting("RemoteActionURLGenerator", "generateActionURLLegacy", retActionURL);
        }
        return retActionURL;
    }

    public String generateHrefURL (PortletCommandBean commandBean, Map<String, String[]> parameters, boolean showInDialog, String label, boolean htmlencode, boolean useJavaScript, Dimension dialogDimension ) throws RenderException {
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering("RemoteActionURLGenerator", "generateHrefURL", new Object[]{commandBean, parameters, showInDialog, label, htmlencode, useJavaScript, dialogDimension});
        }

        String retHref=null;

        if (showInDialog) {
            // Build URL for inline editing - required for opening url in
            // dialog
            // Get the action to be used for the label.
            String actionKey = null;
            // parameters must be non-null on the dialog path. The first wcmAuthoringAction value
            // is the action key used for the label.
            String[] actionValues = parameters.get(AUTHORING_ACTION);
            if (actionValues != null && actionValues.length > 0) {
                actionKey = actionValues[0];
            }

            String actionURL = generateActionURLDialog(commandBean, parameters, true, htmlencode);

            //calculate the ref size
            int estimatedHRefSize = 45;
            // The 45 covers the fixed text around the URL and label. The namespace and dimensions
            // are not counted, so this is only an initial capacity that the builder may grow past.
            if (actionURL != null)
                estimatedHRefSize += actionURL.length();

            // Lowercasing with Locale.ENGLISH keeps the bundle key independent of the server's
            // default locale. The lookup is skipped when the generator has no locale, which
            // happens for local rendering without a servlet response.
            if (label == null && locale != null && actionKey != null) {
                // Look up the label; the key is converted to lowercase for
                // the resource bundle key lookup.
                label = InlineEditCmpnt.getActionNameLabel(actionKey.toLowerCase(Locale.ENGLISH), locale);
            }

            // If no label param or action bundle attribute was found, use the
            // action key.
            if ((label == null || label.length() <= 0)){
                // Falls back to the raw action key. With neither a label nor a wcmAuthoringAction
                // value, label is null and the length call below throws.
                label = actionKey;
            }
            //add the label size
            estimatedHRefSize +=label.length();
            StringBuilder sb = new StringBuilder(estimatedHRefSize);

            if(useJavaScript)
                sb.append(JAVASCRIPT);

            // Example: with namespace ns_, URL u, label Edit and a 600x400 dimension, the result
            // is javascript:ns_openInlineEditingDialog('u', 'Edit',{w:600,h:400}); The javascript:
            // prefix and the trailing semicolon appear only when useJavaScript is true.
            sb.append(namespace).append(OPEN_DIALOG_JS);
            sb.append(actionURL);
            sb.append("', '");
            // Writing into a StringBuilder does no I/O. The catch exists only because the encoder
            // declares IOException.
            try {
                JSEncoder.escapeForJavaScript(label, sb, false);
            } catch (IOException iox) {
                ;
            }
            sb.append("'");

            if (dialogDimension != null) {
                sb.append(",{w:");
                try {
                    JSEncoder.escapeForJavaScript(String.valueOf(dialogDimension.width), sb, false);
                    sb.append(",h:");
                    JSEncoder.escapeForJavaScript(String.valueOf(dialogDimension.height), sb, false);
                } catch (IOException iox) {
                    ;
                }
                sb.append("}");
            }
            sb.append(")");

            if(useJavaScript)
                sb.append(';');
            retHref = sb.toString();
        } else {
            // showInDialog is always false in this branch, so a standard URL never sets the dialog
            // flag.
            retHref = generateActionURLStandard(commandBean, parameters, showInDialog, htmlencode);
        }
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting( "RemoteActionURLGenerator", "generateHrefURL", retHref);
        }
        return retHref;
    }





    /**
     * Generate WCM href URL for use in a java script link (javascript:xxx).
     *
     * @param commandBean bean that holds the context to create references for
     * @param parameters the parameters to add to the action
     * @param showInDialog true if the editing should be performed in a dialog
     * @param label the label for the dialog (optional- will try to use the
     *            wcmAuthoringAction param as the dialog identifier)
     * @param htmlencode set to true if html encoding is required
     * @param dialogDimension the dimension of the dialog
     * @return String representing an action URL
     */
     private String generateHrefURL (PortletCommandBean commandBean, Map<String, String[]> parameters, boolean showInDialog, String label, boolean htmlencode, Dimension dialogDimension ) throws RenderException {
        return generateHrefURL(commandBean, parameters, showInDialog, label, htmlencode, true, dialogDimension);
    }

    /**
     * Queries if a dialog url has been generated.
     * @return true if a dialog url has been generated.
     */
    public boolean generatedDialogUrl() {
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering("RemoteActionURLGenerator", "generatedDialogUrl");
            LOGGER.exiting("RemoteActionURLGenerator", "generatedDialogUrl", Boolean.valueOf(generatedDialogUrl));
        }
        // Nothing resets this flag. Once a dialog URL has been generated, it stays true for the
        // life of the instance.
        return generatedDialogUrl;
    }
    private static String encodeQueryPart(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
    public boolean isUrlTokenMode() {
        return isUrlTokenMode;
    }
    /**
     * Token mode is on by default. Changing it affects every later URL from this request-shared
     * instance.
     */
    public void setUrlTokenMode(boolean isUrlTokenMode) {
        this.isUrlTokenMode = isUrlTokenMode;
    }

 }
