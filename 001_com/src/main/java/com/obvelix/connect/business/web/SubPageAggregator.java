package com.obvelix.connect.business.web;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.module.EmbeddedModule;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ModuleInitException;
import com.obvelix.connect.business.module.ModuleService;
import com.obvelix.connect.business.module.ModuleServiceParam;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.business.module.SimpleRequestModule;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.data.ProcessableObject;
import com.obvelix.connect.data.xml.DocumentContext;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This module strips a retrieved page down to the markup between a start and an
 * end tag and returns it wrapped in a new HTML document.
 */
public class SubPageAggregator extends BLWebServer implements ServletModule, EmbeddedModule, SimpleRequestModule
{
    /** Logger for this class. */
    private static final Logger s_log =  WCMLogger.getLogger(SubPageAggregator.class, WebBundleKeyConstants.FRAM_WEB_BUNDLE_NAME);

    /**
     * {@inheritDoc}
     */
    @Override
    public void init() throws ModuleInitException
    {
        super.init();
    }

    /**
     * Strips the content of the response down to the part between the
     * <code>START</code> and <code>END</code> request parameters and processes the
     * result with the standard processing of the super class.
     * <p/>
     * Some servers return full pages as a result of an API call. This module is used
     * to strip the full page down to just the wanted contents so that they can be put
     * into elements of a main page.
     *
     * @param p_context  The ServletContext we are processing in. May not be null.
     * @param p_response The response document that we are processing.
     * @param p_object   The document we are working with.
     * @param p_cache    The cache from which we can extract cacheable items during processing
     *
     * @return The processed response, or a 404 response if the content is not a MimeObject.
     */
    @Override
    public HttpResponse processXMLDocument(ServletContext p_context, HttpResponse p_response, ProcessableObject p_object, Cache p_cache)
    {
        // A 404 is returned as-is when the content is not a MimeObject, so this path never reaches
        // the superclass processing.
        HttpResponse t_response = new HttpResponse(HttpURLConnection.HTTP_NOT_FOUND);
        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "Aggregator: " + "processXMLDocument");
        }
        MimeMessageContent t_primaryContent = p_response.getContent();

        // Only MimeObject content can be stripped
        if (t_primaryContent instanceof MimeObject)
        {
            // START and END are read straight from the request. When either is null, stripResponse
            // falls back to the start or the end of the content.
            t_response = stripResponse(p_context, (MimeObject) t_primaryContent,
                    p_context.getRequest().getString("START"),
                    p_context.getRequest().getString("END"));
        }

        return t_response;
    }

    /**
     * This method will remove anything before the start tag and after the end tag of
     * the response document.
     *
     * @param p_context  The ServletContext we are processing in. May not be null.
     * @param p_object   The object to strip.
     * @param p_startTag The starting tag at which to start stripping.
     * @param p_endTag   The ending tag at which to stop stripping.
     *
     * @return The response with the stripped content.
     */
    protected HttpResponse stripResponse(ServletContext p_context, MimeObject p_object, String p_startTag, String p_endTag)
    {
        HttpResponse t_response = new HttpResponse(HttpURLConnection.HTTP_OK);
        // This decodes with the platform default charset. The getBytes call below encodes with the
        // same default, so the two must stay paired.
        String t_content = new String(p_object.getContent());

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "Aggregator: " + "start Tag = " + p_startTag);
            s_log.log(Level.FINER, "Aggregator: " + "end Tag = " + p_endTag);
        }

        // Find Start and End Tags, using defaults if they were not set.
        int t_start = 0;
        // With no tags given, the whole content is kept: start 0, end at the content length.
        int t_end = t_content.length();
        if (p_startTag != null)
            t_start = t_content.indexOf(p_startTag);
        // The first start tag and the last end tag are used, and both tags stay in the result. For
        // "ab<b>x</b>cd" with "<b>" and "</b>": start 2, end 6 + 4 = 10, giving "<b>x</b>".
        if (p_endTag != null)
        {
            t_end = t_content.lastIndexOf(p_endTag);
            if (t_end >= 0)
                t_end += p_endTag.length();
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "SubPageAgregator: " +
                "Getting content start index:" + t_start + " end index:" + t_end);
        }
        // A missing start or end tag leaves that index at -1. In that case, or when the end is
        // below the start, no content is set, and the empty 200
        // response still goes through the superclass.
        if (t_start < 0 || t_end < t_start)
        {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "SubPageAgregator: " +
                    "Couldn't split content, start index:" + t_start + " is greater than end index:" + t_end);
            }
        }
        else
        {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "SubPageAgregator: " +
                    "Aggregating content");
            }

            // The cut-out markup is wrapped in HTML and BODY tags so the result is again a whole
            // HTML document.
            StringBuilder t_body = new StringBuilder("<HTML><BODY>");
            t_body.append(t_content.substring(t_start, t_end));
            t_body.append("</BODY></HTML>");

            // The stripped text is loaded back into the same MimeObject taken from the incoming
            // response, and that object becomes the new response content.
            p_object.load(t_body.toString().getBytes());
            t_response.setContent(p_object);
        }

        // Null is passed for the object and the cache, so p_object and p_cache from
        // processXMLDocument are not forwarded.
        return super.processXMLDocument(p_context, t_response, null, null);
    }


    /**
     * This method sets the property in the document that will indicate that this is web
     * request for a handle tag in a web proxy URL.
     *
     * @param p_context The servlet context we are processing under.
     */
    @Override
    protected DocumentContext setupDocumentContext(ServletContext p_context)
    {
        // Only the presence of MOD matters. Whatever its value, the qualifying request gets MOD
        // set to WEB.
        DocumentContext t_context = super.setupDocumentContext(p_context);

        // Check to see if we are testing with the MOD parameter
        if (p_context.getRequest().getString("MOD") != null)
            t_context.getQualifyingRequest().put("MOD", "WEB");

        return t_context;
    }

    /**
     * Retrieves the configuration key for this aggregator module.
     *
     * @return the configuration key for the aggregator module
     */
    @Override
    protected String getConfigurationKey()
    {
        // This key replaces the superclass key, and buildInfo also records it as the module config
        // key.
        return "ModuleConfig/Aggregator";
    }

    /**
     * Overrides the super implementation in order to describe this module as the
     * subpage aggregator with its AGGREGATE service.
     *
     * @return the module info of the subpage aggregator
     */
    @Override
    protected ModuleInfo buildInfo()
    {
        // This starts from the superclass info and overwrites its name and config key.
        ModuleInfo t_module = super.buildInfo();
        
        t_module.setName(ResourceBundleUtils.getString(
                WebBundleKeyConstants.FRAM_WEB_BUNDLE_NAME, WebBundleKeyConstants.FRAM_MODULENAME_SUBPAGEAGGREGATOR));
        t_module.setConfigKey(getConfigurationKey());

        ArrayList<ModuleServiceParam> t_params = new ArrayList<ModuleServiceParam>();
        ModuleServiceParam t_passThru = null;

        t_params.add(new ModuleServiceParam("ACTION", "String",
                ResourceBundleUtils.getString(WebBundleKeyConstants.FRAM_WEB_BUNDLE_NAME,
                        WebBundleKeyConstants.FRAM_PARAMDESCRIPTION_SUBPAGEACTION)));
        t_params.add(new ModuleServiceParam("START", "String",
                ResourceBundleUtils.getString(WebBundleKeyConstants.FRAM_WEB_BUNDLE_NAME,
                        WebBundleKeyConstants.FRAM_PARAMDESCRIPTION_SUBPAGESTART)));

        // The END parameter is built but not registered with the service
        t_passThru = new ModuleServiceParam("END", "String",
                ResourceBundleUtils.getString(WebBundleKeyConstants.FRAM_WEB_BUNDLE_NAME,
                        WebBundleKeyConstants.FRAM_PARAMDESCRIPTION_SUBPAGEEND));

        // Now line up the service
        t_passThru = null;
        // The AGGREGATE service lists only ACTION and START, though END is still read from the
        // request in processXMLDocument.
        t_module.putModuleService(new ModuleService(ResourceBundleUtils.getString(
                WebBundleKeyConstants.FRAM_WEB_BUNDLE_NAME, WebBundleKeyConstants.FRAM_SERVICENAME_SUBPAGEAGGREGATOR_AGGREGATE),
                ResourceBundleUtils.getString(WebBundleKeyConstants.FRAM_WEB_BUNDLE_NAME,
                        WebBundleKeyConstants.FRAM_SERVICEDESCRIPTION_SUBPAGEAGGREGATOR_AGGREGATE), "AGGREGATE", t_params));

        return t_module;
    }
}
