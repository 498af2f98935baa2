/*
 * Builds absolute launch and announcement URLs for activity tree nodes, and fetches offering
 * texts, caching the results in static maps shared by all instances. The URL maps are keyed first
 * by offering oid and then by node ID. On a cache miss, a relative URL is joined to the content
 * server base URL and the deployment URL of the offering's first deployment. Launch URLs also get
 * a tracking URL parameter, and are routed through the content server's API proxy when one is
 * configured. init() must run before any lookup, because lookups use the three modules it locates.
 * expireOfferingOidFromCache drops one offering from every map, and clearCache empties them all.
 */
package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.lcms.distribution.ContentServerModule;
import com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean;
import com.ibm.workplace.elearn.model.ContentServerBean;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.WebServerDeploymentModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.LSURLEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OfferingCacheModuleImpl extends BaseModule implements OfferingCacheModule, DeliveryConstants {
    private static final String RESOURCE_ERROR_DEPLOYMENT_NOT_FOUND = "err_deployment_not_found";
    private static final String RESOURCE_ERROR_OFFERING_NOT_FOUND = "err_offer_not_found";
    private static final String RESOURCE_ERROR_OFFERING_TEXT = "err_offer_txt";
    /**
     * Named after the tracking delivery context class; its effective level is passed to the API
     * proxy as logging_level.
     */
    private static final Logger TRACKING_LOGGER = Logger.getLogger(((OfferingCacheModuleImpl.trackingDeliveryContextClass == null) ? (OfferingCacheModuleImpl.trackingDeliveryContextClass = classForName("com.ibm.workplace.elearn.delivery.tracking.TrackingDeliveryContext")) : OfferingCacheModuleImpl.trackingDeliveryContextClass).getName());
    private static final String[] URI_SCHEMES;
    private static final int URI_SCHEMES_LENGTH;
    private static OfferingsModule s_offeringsModule;
    private static WebServerDeploymentModule s_webServerDeploymentModule;
    private static ContentServerModule s_contentServerModule;
    private static Map s_offeringCache;
    private static Map s_offeringTextCache;
    /**
     * Maps an offering oid to a map from node ID to launch URL; s_announcementURLCache has the
     * same shape for announcement URLs.
     */
    private static Map s_launchURLCache;
    private static Map s_announcementURLCache;
    private static Logger s_logger;
    static Class trackingDeliveryContextClass;
    static Class offeringCacheModuleClass;
    
    static {
        s_offeringsModule = null;
        s_webServerDeploymentModule = null;
        s_contentServerModule = null;
        s_offeringCache = new HashMap();
        s_offeringTextCache = new HashMap();
        s_launchURLCache = new HashMap();
        s_announcementURLCache = new HashMap();
        // A URL counts as absolute only if the lowercased text before its first colon equals one
        // of these schemes.
        URI_SCHEMES = new String[] { "http", "https", "ftp", "gopher", "mailto", "news", "nntp", "telnet", "wais", "file", "prospero", "z39.50s", "z39.50r", "cid", "mid", "vemmi", "service", "imap", "nfs", "acap", "rtsp", "tip", "pop", "data", "dav", "opaquelocktoken", "sip", "tel", "fax", "modem", "ldap", "soap.beep", "soap.beeps", "urn", "go", "afs", "mailserver" };
        URI_SCHEMES_LENGTH = OfferingCacheModuleImpl.URI_SCHEMES.length;
        s_logger = Logger.getLogger(((OfferingCacheModuleImpl.offeringCacheModuleClass == null) ? (OfferingCacheModuleImpl.offeringCacheModuleClass = classForName("com.ibm.workplace.elearn.delivery.OfferingCacheModule")) : OfferingCacheModuleImpl.offeringCacheModuleClass).getName(), "com.ibm.workplace.elearn.delivery.delivery");
    }
    
    public void clearCache() {
        // Each map is locked and cleared on its own, so a reader may briefly see some maps cleared
        // and others not.
        synchronized (OfferingCacheModuleImpl.s_offeringCache) {
            OfferingCacheModuleImpl.s_offeringCache.clear();
        }
        synchronized (OfferingCacheModuleImpl.s_offeringTextCache) {
            OfferingCacheModuleImpl.s_offeringTextCache.clear();
        }
        synchronized (OfferingCacheModuleImpl.s_launchURLCache) {
            OfferingCacheModuleImpl.s_launchURLCache.clear();
        }
        synchronized (OfferingCacheModuleImpl.s_announcementURLCache) {
            OfferingCacheModuleImpl.s_announcementURLCache.clear();
        }
    }
    
    public void init() throws ServiceException {
        OfferingCacheModuleImpl.s_offeringsModule = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        OfferingCacheModuleImpl.s_webServerDeploymentModule = (WebServerDeploymentModule) ServiceLocator.getService(WebServerDeploymentModule.SERVICE_NAME);
        OfferingCacheModuleImpl.s_contentServerModule = (ContentServerModule) ServiceLocator.getService(ContentServerModule.SERVICE_NAME);
    }
    
    public void expireTreeOidFromCache(final String oid) {
    }
    
    /**
     * Because the URL caches are keyed by offering oid, this drops the whole node map for that
     * offering in one step.
     */
    public void expireOfferingOidFromCache(final String oid) {
        synchronized (OfferingCacheModuleImpl.s_offeringCache) {
            OfferingCacheModuleImpl.s_offeringCache.remove(oid);
        }
        synchronized (OfferingCacheModuleImpl.s_offeringTextCache) {
            OfferingCacheModuleImpl.s_offeringTextCache.remove(oid);
        }
        synchronized (OfferingCacheModuleImpl.s_launchURLCache) {
            OfferingCacheModuleImpl.s_launchURLCache.remove(oid);
        }
        synchronized (OfferingCacheModuleImpl.s_announcementURLCache) {
            OfferingCacheModuleImpl.s_announcementURLCache.remove(oid);
        }
    }
    
    private static String getAbsoluteAnnouncementURL(final String offeringOid, final ActivityTreeNode treeNode) throws DeliveryException {
        String url = treeNode.getStaticNode().getMetaData().getIbmAnnouncementPage();
        if (url != null && url.length() > 0 && isRelative(url)) {
            final CatalogEntryDeploymentBean offeringDeploymentBean = getOfferingDeployment(offeringOid);
            final String base = getOfferingBaseURL(offeringDeploymentBean);
            url = getURL(base, url);
        }
        return url;
    }
    
    private static String getAbsoluteLaunchURL(final String offeringOid, final ActivityTreeNode treeNode) throws DeliveryException {
        String contentURL = null;
        String url = getContentURL(treeNode);
        if (url != null && url.length() > 0) {
            // The deployment is needed even for absolute URLs, because it identifies the content
            // server whose proxy setting is checked below.
            final CatalogEntryDeploymentBean offeringDeploymentBean = getOfferingDeployment(offeringOid);
            if (isRelative(url)) {
                final String base = getOfferingBaseURL(offeringDeploymentBean);
                url = getURL(base, url);
            }
            // The web server's tracking URL is always sent as the aicc_url parameter.
            contentURL = OfferingCacheModuleImpl.s_webServerDeploymentModule.getTrackingURL();
            final ContentServerBean csb = getOfferingContentServer(offeringDeploymentBean);
            final String apiProxy = OfferingCacheModuleImpl.s_contentServerModule.getApiProxyUrl(csb);
            final HashMap params = new HashMap(5);
            params.put("aicc_url", contentURL);
            if (apiProxy != null && apiProxy.length() > 0) {
                // a logger with no level of its own logs at its parent's
                Logger levelled = OfferingCacheModuleImpl.TRACKING_LOGGER;
                // Stops at the nearest ancestor that has a level set. java.util.logging gives the
                // root logger a level by default, which ends the climb.
                while (levelled.getLevel() == null) {
                    levelled = levelled.getParent();
                }
                final String cLevel = levelled.getLevel().toString();
                params.put("content_url", url);
                params.put("logging_level", cLevel);
                contentURL = getURL(apiProxy, params);
            }
            else {
                contentURL = getURL(url, params);
            }
        }
        return contentURL;
    }
    
    public String getAnnouncementURL(final String offeringOid, final ActivityTreeNode treeNode) throws DeliveryException {
        // An empty or null content URL yields null.
        String url = null;
        final String nodeID = treeNode.getID();
        Map nodeMap;
        // The outer map is locked only to fetch or create this offering's node map. The slower URL
        // building is then done under the node map's own lock, so lookups for other offerings are
        // not blocked.
        synchronized (OfferingCacheModuleImpl.s_announcementURLCache) {
            nodeMap = (Map) OfferingCacheModuleImpl.s_announcementURLCache.get(offeringOid);
            if (nodeMap == null) {
                nodeMap = new HashMap(53);
                OfferingCacheModuleImpl.s_announcementURLCache.put(offeringOid, nodeMap);
            }
        }
        synchronized (nodeMap) {
        // containsKey rather than a null check, so a node whose URL resolved to null is not
        // resolved again.
        if (nodeMap.containsKey(nodeID)) {
            url = (String) nodeMap.get(nodeID);
        }
        else {
            url = getAbsoluteAnnouncementURL(offeringOid, treeNode);
            nodeMap.put(nodeID, url);
        }
        }
        return url;
    }
    
    /**
     * Appends the node's item parameters to its content URL. For example, a.html and x=1 give
     * a.html?x=1; a.html?y=2 gives a.html?y=2&x=1; a.html? gives a.html?x=1.
     */
    private static String getContentURL(final ActivityTreeNode treeNode) {
        String url = treeNode.getContentURL();
        if (url != null && url.length() > 0) {
            final String params = treeNode.getStaticNode().getMetaData().getItemParameters();
            if (params != null && params.length() > 0) {
                // Starts as '?' and becomes '&' only when the URL already has a query and does not
                // end with '?'.
                char code = 63;
                if (!url.endsWith(String.valueOf('?')) && url.indexOf(code) != -1) {
                    code = '&';
                }
                url = getURL(url, params, code);
            }
        }
        return url;
    }
    
    public String getLaunchURL(final String offeringOid, final ActivityTreeNode treeNode) throws DeliveryException {
        String url = null;
        final String nodeID = treeNode.getID();
        Map nodeMap;
        synchronized (OfferingCacheModuleImpl.s_launchURLCache) {
            nodeMap = (Map) OfferingCacheModuleImpl.s_launchURLCache.get(offeringOid);
            if (nodeMap == null) {
                nodeMap = new HashMap(53);
                OfferingCacheModuleImpl.s_launchURLCache.put(offeringOid, nodeMap);
            }
        }
        synchronized (nodeMap) {
        if (nodeMap.containsKey(nodeID)) {
            url = (String) nodeMap.get(nodeID);
        }
        else {
            // Nodes with activity type 8 use the raw content URL, with no base join, tracking
            // parameter or proxy.
            if (treeNode.getStaticNode().getMetaData().getIbmActivityType() == 8) {
                url = treeNode.getContentURL();
            }
            else {
                url = getAbsoluteLaunchURL(offeringOid, treeNode);
            }
            // The result is stored even when null, so repeated calls for the node skip rebuilding.
            nodeMap.put(nodeID, url);
        }
        }
        return url;
    }
    
    /**
     * Joins the server base and deployment URLs with a single '/' and drops any trailing slash.
     */
    private static String getOfferingBaseURL(final CatalogEntryDeploymentBean offeringDeploymentBean) throws DeliveryException {
        final ContentServerBean csb = getOfferingContentServer(offeringDeploymentBean);
        return getURL(csb.getBaseUrl(), offeringDeploymentBean.getDeploymentUrl());
    }
    
    private static ContentServerBean getOfferingContentServer(final CatalogEntryDeploymentBean offeringDeploymentBean) throws DeliveryException {
        final String csOid = offeringDeploymentBean.getContentServerOid();
        try {
            return OfferingCacheModuleImpl.s_contentServerModule.getContentServerBean(csOid);
        }
        catch (SystemBusinessException e) {
            // Keeps the business exception's NLS id as the delivery error id.
            throw new DeliveryException(e.getNLSID(), e);
        }
    }
    
    private static CatalogEntryDeploymentBean getOfferingDeployment(final String offeringOid) throws DeliveryException {
        try {
            final List offeringDeployments = OfferingCacheModuleImpl.s_offeringsModule.findCatalogEntryDeployments(offeringOid);
            if (offeringDeployments == null || offeringDeployments.size() <= 0) {
                OfferingCacheModuleImpl.s_logger.log(Level.SEVERE, "err_deployment_not_found");
                throw new DeliveryException("err_deployment_not_found");
            }
            // Only the first deployment of the offering is used. A null or empty list is logged
            // and reported as err_deployment_not_found.
            return (CatalogEntryDeploymentBean) offeringDeployments.get(0);
        }
        catch (SystemBusinessException e) {
            OfferingCacheModuleImpl.s_logger.log(Level.SEVERE, "err_offer_not_found", offeringOid);
            // A failed deployment lookup is reported under its own id, with the cause attached.
            throw new DeliveryException("LS-DEL0039", e);
        }
    }
    
    public List getOfferingTexts(final String oid) throws DeliveryException {
        List texts;
        synchronized (OfferingCacheModuleImpl.s_offeringTextCache) {
            texts = (List)OfferingCacheModuleImpl.s_offeringTextCache.get(oid);
        }
        // The lock is released between the cache check and the fetch, so two threads may both
        // fetch the same texts; the later put replaces the earlier one.
        if (texts == null) {
            try {
                texts = OfferingCacheModuleImpl.s_offeringsModule.findCatalogEntryTextByCatalogEntryOid(oid);
            }
            catch (SystemBusinessException e) {
                OfferingCacheModuleImpl.s_logger.log(Level.SEVERE, "err_offer_txt", oid);
                throw new DeliveryException("LS-DEL0046", e);
            }
            if (texts == null) {
                // A null result becomes an empty list, so it is cached and callers always get a
                // non-null list.
                texts = new ArrayList(0);
            }
            synchronized (OfferingCacheModuleImpl.s_offeringTextCache) {
                OfferingCacheModuleImpl.s_offeringTextCache.put(oid, texts);
            }
        }
        return texts;
    }
    
    // appends the map entries as URL-encoded query parameters
    private static String getURL(final String baseURL, final Map params) {
        final StringBuffer url = new StringBuffer(baseURL);
        char code = 63;
        // Uses '?' unless the base already contains one, in which case '&' is used to extend the
        // existing query.
        if (baseURL.indexOf(code) != -1) {
            code = '&';
        }
        url.append(code);
        // Despite its name, this is false until the first parameter is written; after that, each
        // later parameter is preceded by '&'. Order follows HashMap iteration, so it is not fixed,
        // and an empty map leaves only the trailing '?' or '&'.
        boolean first = false;
        for (final String key : (Set<String>) params.keySet()) {
            final String value = (String) params.get(key);
            if (first) {
                url.append('&');
            }
            url.append(key);
            url.append('=');
            url.append(LSURLEncoder.encode(value));
            first = true;
        }
        return url.toString();
    }
    
    /**
     * Joins with '/' and removes one trailing slash. If either argument is null, the result is
     * null.
     */
    private static String getURL(final String baseURL, final String add) {
        String url = getURL(baseURL, add, '/');
        if (url != null && url.endsWith(String.valueOf('/'))) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
    
    /**
     * Guarantees exactly one delimiter at the joint: if both sides have it, one is dropped; if
     * neither has it, one is inserted; otherwise the strings are simply concatenated.
     */
    private static String getURL(final String baseURL, final String add, final char delim) {
        String url = null;
        if (baseURL != null && add != null) {
            final String delimString = String.valueOf(delim);
            final boolean endsWithDelim = baseURL.endsWith(delimString);
            final boolean startsWithDelim = add.startsWith(delimString);
            if (endsWithDelim && startsWithDelim) {
                url = new StringBuffer().append(baseURL).append(add.substring(1)).toString();
            }
            else if (!endsWithDelim && !startsWithDelim) {
                url = new StringBuffer().append(baseURL).append(delim).append(add).toString();
            }
            else {
                url = new StringBuffer().append(baseURL).append(add).toString();
            }
        }
        return url;
    }
    
    private static boolean isRelative(final String urlString) {
        boolean relative = true;
        if (urlString != null) {
            final int idx = urlString.indexOf(58);
            if (idx != -1) {
                final String scheme = urlString.substring(0, idx).toLowerCase();
                for (int i = 0; i < OfferingCacheModuleImpl.URI_SCHEMES_LENGTH; ++i) {
                    if (scheme.equals(OfferingCacheModuleImpl.URI_SCHEMES[i])) {
                        relative = false;
                        break;
                    }
                }
            }
        }
        return relative;
    }
    
    /**
     * Loads a class for the static loggers, turning ClassNotFoundException into
     * NoClassDefFoundError with the original as its cause.
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
