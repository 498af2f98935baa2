/*
 * Handles group-list notifications that arrive as SIP requests carrying an xcap-diff body. It
 * replies to the sender, fetches the referenced resource-lists document over XCAP, and resolves
 * entry-ref links and external list anchors with further XCAP GETs. All of this fills one map from
 * group presence id to child presences, which then drives an add/remove reconciliation of the
 * "presence" subscription manager's presentity tree and a single group content update notify. Two
 * other entry points handle failed group subscriptions: one turns an incomplete group node into a
 * single presentity and notifies its subscriptions, and the other logs the failure status and
 * tears down the provider's pending subscribe request.
 */
package com.ibm.workplace.presence.rls;

import com.ibm.glm.xcap.utils.GLMXcapClientUtils;
import com.ibm.glm.xcap.utils.XCAPResponse;
import com.ibm.wkplc.presence.configuration.SystemConfiguration;
import com.ibm.wkplc.presence.management.PresentityNode;
import com.ibm.wkplc.presence.management.SubscriptionManager;
import com.ibm.wkplc.presence.management.SubscriptionManagersMap;
import com.ibm.wkplc.presence.notify.GroupContentUpdateNotify;
import com.ibm.wkplc.presence.notify.SubscribeEventNotify;
import com.ibm.wkplc.presence.rls.RLSManager;
import com.ibm.wkplc.presence.subscribe.Subscription;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.Presence;
import com.ibm.workplace.presence.api.datamodel.PresenceUriImpl;
import com.ibm.workplace.presence.glm.ResourceLists.ResourceListsParser;
import com.ibm.workplace.presence.glm.ResourceLists.ResourceListsParserFactory;
import com.ibm.workplace.presence.glm.ResourceLists.ResourceListsParserImpl;
import com.ibm.workplace.presence.glm.XcapDiff.XcapDiffParser;
import com.ibm.workplace.presence.glm.XcapDiff.XcapDiffParserFactory;
import com.ibm.workplace.presence.provider.ProviderSubscribeRequestManager;
import com.ibm.workplace.presence.siplets.SipUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;
import javax.servlet.sip.SipSession;

/**
 * Every member is static and no mutable state is kept between calls; the maps and collections
 * passed between methods are created per notification by the caller.
 */
public class GlsUtils {

    /**
     * _logger is used mainly to test isLoggable before building argument arrays. Messages go
     * through PresenceLogging under CLASS_NAME, except the single direct log of the resource-lists
     * XML.
     */
    private static final Logger _logger = Logger.getLogger(GlsUtils.class.getName());
    private static String CLASS_NAME = GlsUtils.class.getName();

    /**
     * Read once at class load and sent with every XCAP GET below. Log messages print "****" in
     * place of the password.
     */
    private static String _user = SystemConfiguration.getInstance().getGlmsConfiguarionUser();
    private static String _password = SystemConfiguration.getInstance().getGlmsConfiguarionPassword();

    /**
     * A selector beginning with "http" is taken as an absolute URI and returned as is. Otherwise
     * it is appended to the root with one '/' between them, so root R and selector S give "R/S".
     */
    private static String getXcapUri(String xcapRoot, String docSelector) {
        if (docSelector.startsWith("http")) {
            PresenceLogging.log(Level.FINER, CLASS_NAME, "Doc Selector = {0}. ", docSelector);
            return docSelector;
        }
        StringBuffer uri = new StringBuffer();
        uri.append(xcapRoot);
        uri.append('/');
        uri.append(docSelector);
        PresenceLogging.log(Level.FINER, CLASS_NAME, "Doc Selector = {0}. ", uri.toString());
        return uri.toString();
    }

    /**
     * Every reply carries "Require: eventlist". An empty body or an unparsable xcap-diff gets 400
     * and no further work. subscribedPresenceId keys the presentity nodes, while
     * originalPresenceId is only used as the parser context and in logs.
     */
    public static void handleGlsNotification(SipServletRequest req) {
        Map additionalHeaders = new HashMap();
        additionalHeaders.put("Require", "eventlist");
        String subscribedPresenceId = SipUtil.uri2PresenceId(req.getFrom().getURI());
        String originalPresenceId = SipUtil.getOriginalToPresenceId(req.getFrom().getURI());

        String body = SipUtil.getBodyAsString(req);
        if ((body == null) || (body.length() == 0)) {
            PresenceLogging.log(Level.FINE, CLASS_NAME, "Missing body with xcap-diff document in GLMS notify message. Subscribed presenceID = {0}.", originalPresenceId);
            SipUtil.sendResponse(req, SipServletResponse.SC_BAD_REQUEST, null, additionalHeaders);
            return;
        }
        XcapDiffParser xcapDiffParser = XcapDiffParserFactory.instance().getXcapDiffParser();
        boolean isSuccess = xcapDiffParser.parse(body);
        if (!isSuccess) {
            PresenceLogging.log(Level.FINE, CLASS_NAME, "Failed to parse body with xcap-diff document from GLMS notify message. Subscribed presenceID = {0}.", originalPresenceId);

            SipUtil.sendResponse(req, SipServletResponse.SC_BAD_REQUEST, null, additionalHeaders);
            return;
        }

        // 200 is sent before any XCAP fetch, so a later fetch or parse failure is never reported
        // back to the sender.
        SipUtil.sendResponse(req, SipServletResponse.SC_OK, null, additionalHeaders);

        int docState = xcapDiffParser.getDocumentState();
        // An unchanged state only logs and then falls through, so a first notification still
        // fetches and reconciles the full list.
        if (docState == XcapDiffParser.DOCUMENT_UNCHANGED) {
            PresenceLogging.log(Level.FINER, CLASS_NAME, "GLMS notify message indicates first notification or that related document stays unchanged. Subscribed presenceID = {0}.", originalPresenceId);
        }
        // A deleted document maps the group to an empty list, so the diff in updatePresentity
        // treats every current child as a removal.
        if (docState == XcapDiffParser.DOCUMENT_DELETED) {
            PresenceLogging.log(Level.FINER, CLASS_NAME, "GLMS notify message indicates that related document has deleted. Subscribed presenceID = {0}.", originalPresenceId);
            Map name2childPresences = new HashMap();
            name2childPresences.put(subscribedPresenceId, new ArrayList());
            updatePresentityNodes(name2childPresences, subscribedPresenceId);
            return;
        }

        String xcapRoot = xcapDiffParser.getXcapRoot();
        String docSelector = xcapDiffParser.getDocSelector();
        Map name2childPresences = new HashMap();
        // The map stays empty if the fetch or parse fails, and it may hold several groups when
        // nested lists were followed.
        getResourceList(xcapRoot, docSelector, originalPresenceId, name2childPresences);

        updatePresentityNodes(name2childPresences, subscribedPresenceId);
    }

    /**
     * Walks the tree from the subscribed group and collects every change, then sends one notify
     * for the whole tree. allRemoveMembers maps each group id to the members removed from it.
     */
    private static void updatePresentityNodes(Map name2childPresences, String subscribedPresenceId) {
        PresenceLogging.log(Level.FINER, CLASS_NAME, "Calculate presentity nodes updates from Map {0}", name2childPresences.toString());

        Collection allUpdatedMembers = new ArrayList();
        Map allRemoveMembers = new HashMap();

        updatePresentity(name2childPresences, subscribedPresenceId, allUpdatedMembers, allRemoveMembers);

        // The root node is looked up again after the updates. If it is absent, updatePresentity
        // has already returned without changes, and no notify is sent.
        SubscriptionManager subscriptionManager = SubscriptionManagersMap.instance().getSubscriptionManager("presence");
        PresentityNode psNode = subscriptionManager.getPresentityNode(subscribedPresenceId);
        if (psNode == null)
            return;
        PresenceLogging.log(Level.FINER, CLASS_NAME, "Activate RLS Notify for presence Id = {0}", subscribedPresenceId);
        GroupContentUpdateNotify notifier = new GroupContentUpdateNotify(psNode, "presence", allUpdatedMembers, allRemoveMembers);
        notifier.execute();
    }

    /**
     * Recursive worker: diffs one node's current children against the fetched members, applies
     * adds before removes, records the changes, then descends into each child group. A node
     * missing from the subscription manager is skipped together with its subtree.
     */
    private static void updatePresentity(Map name2childPresences, String presenceId, Collection allUpdatedMembers, Map allRemoveMembers) {
        if (_logger.isLoggable(Level.FINER))
            PresenceLogging.log(Level.FINER, CLASS_NAME, "Calculate presentity nodes updates for PresenceId = {0} from Map {1}",
                                new Object[] { presenceId, name2childPresences });
        SubscriptionManager subscriptionManager = SubscriptionManagersMap.instance().getSubscriptionManager("presence");
        Collection members = (Collection) name2childPresences.get(presenceId);
        PresentityNode psNode = subscriptionManager.getPresentityNode(presenceId);
        if (psNode == null)
            return;
        // Read before the add and remove updates below, so the diff compares against the state
        // prior to this notification.
        Collection oldMembers = psNode.getChildrenCopy();
        Collection addMembers = new ArrayList();
        Collection removeMembers = new ArrayList();
        RLSManager.calculateGroupContentUpdates(oldMembers, members, addMembers, removeMembers);
        if (!(addMembers.isEmpty())) {
            if (_logger.isLoggable(Level.FINER))
                PresenceLogging.log(Level.FINER, CLASS_NAME, "Calculated presentity nodes updates for PresenceID = {0}. Added Members are {1}",
                                    new Object[] { presenceId, addMembers.toString() });

            subscriptionManager.updatePresentityNodes(presenceId, addMembers, SubscriptionManager.UPDATE_ADD);
        }
        if (!(removeMembers.isEmpty())) {
            if (_logger.isLoggable(Level.FINER))
                PresenceLogging.log(Level.FINER, CLASS_NAME, "Calculated presentity nodes updates for PresenceId = {0}. Removed Members are {1}",
                                    new Object[] { presenceId, removeMembers.toString() });

            subscriptionManager.updatePresentityNodes(presenceId, removeMembers, SubscriptionManager.UPDATE_REMOVE);
        }
        // A group with no fetched members and no computed changes still gets an UPDATE_ADD with an
        // empty list.
        if (((members == null) || (members.isEmpty())) && (addMembers.isEmpty()) && (removeMembers.isEmpty())) {
            PresenceLogging.log(Level.FINER, CLASS_NAME, "Calculated presentity nodes updates. Resource list for PresenceId = {0} has no updates found.", presenceId);
            subscriptionManager.updatePresentityNodes(presenceId, new ArrayList(), SubscriptionManager.UPDATE_ADD);
        }

        if (!(addMembers.isEmpty())) {
            allUpdatedMembers.addAll(addMembers);

            // The group's own presence is recorded with its new members so it counts as changed. A
            // group with both adds and removes is added twice, because the collection is a list
            // and duplicates are kept.
            allUpdatedMembers.add(psNode.getPresence());
        }

        if (!(removeMembers.isEmpty())) {
            allRemoveMembers.put(presenceId, removeMembers);
            allUpdatedMembers.add(psNode.getPresence());
        }
        // null means the fetched map had no entry for this id, so there are no child groups to
        // descend into.
        if (members == null) {
            return;
        }
        Iterator iter = members.iterator();
        while (iter.hasNext()) {
            Presence p = (Presence) iter.next();
            if (p.isGroup()) {
                String groupId = p.getPresenceId();
                updatePresentity(name2childPresences, groupId, allUpdatedMembers, allRemoveMembers);

                // Changes bubble up. For example, root A holds group B and B gains C: the
                // recursion on B records C and B, B is then found in allUpdatedMembers, so A is
                // added too.
                if ((isCollectionContainsPresence(allUpdatedMembers, p)) || (allRemoveMembers.containsKey(groupId)))
                    allUpdatedMembers.add(psNode.getPresence());
            }
        }
    }

    /**
     * Matches by presence id, not by object identity, scanning linearly. A null collection or
     * presence gives false.
     */
    private static boolean isCollectionContainsPresence(Collection allMembers, Presence presence) {
        if ((allMembers == null) || (presence == null)) return false;
        String presenceId = presence.getPresenceId();

        Iterator it = allMembers.iterator();
        while (it.hasNext()) {
            Presence theMember = (Presence) it.next();
            if (theMember.getPresenceId().equals(presenceId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches one document and merges its groups into name2childPresences. A null response or a
     * non-200 status returns with the map untouched. putAll overwrites a group already present
     * under the same id.
     */
    private static void getResourceList(String xcapRoot, String docSelector, String originalPresenceId, Map name2childPresences) {
        String xcapUri = getXcapUri(xcapRoot, docSelector);

        XCAPResponse responce = GLMXcapClientUtils.xcapGet(_user, _password, xcapUri);
        if (responce == null) {
            if (_logger.isLoggable(Level.FINE))
                PresenceLogging.log(Level.FINE, CLASS_NAME, "XCAP GET failed to get document for URI = {0}. User = {1}. Password = {2}. Return responce is null.", new Object[] { xcapUri, _user, "****" });

            return;
        }
        int st = responce.getResponseStatusCode();
        // A non-200 status is logged at SEVERE, whereas a null response is only logged at FINE.
        if (st != HttpServletResponse.SC_OK) {
            if (_logger.isLoggable(Level.SEVERE))
                PresenceLogging.log(Level.SEVERE, CLASS_NAME, "XCAP GET failed to get document for URI = {0}. User = {1}. Password = {2}. Subscribed presenceID = {3}. Return status code is {4}.", new Object[] { xcapUri, _user, "****", originalPresenceId, new Integer(st) });

            return;
        }
        String xml = responce.getXml();
        String contentType = responce.getContentType();
        if (_logger.isLoggable(Level.FINER))
            PresenceLogging.log(Level.FINER, CLASS_NAME, "XCAP GET for URI = {0}. Content-Type = {1}. XML = {2}.", new Object[] { xcapUri, contentType, xml });

        // An xcap-el body is a single element, which is wrapped into a full resource-lists
        // document. If wrapping fails, xml is null but contentType keeps its xcap-el value, so the
        // check below returns before parsing.
        if (contentType.startsWith("application/xcap-el+xml")) {
            xml = listXml2resourceListsXml(xml, xcapUri);
            if (xml != null) {
                contentType = "application/resource-lists+xml";
            }
        }

        if (!(contentType.startsWith("application/resource-lists+xml"))) {
            return;
        }
        if (_logger.isLoggable(Level.FINER)) {
            _logger.log(Level.FINER, "The resource-lists xml document for parsing is: {0}. ", xml);
        }
        ResourceListsParser resourceListsParser = ResourceListsParserFactory.instance().getResourceListsParser();
        // For recursive calls on external anchors, originalPresenceId holds the list name rather
        // than the subscriber id.
        boolean isSucc = resourceListsParser.parse(xml, originalPresenceId);
        if (!isSucc) {
            PresenceLogging.log(Level.FINE, CLASS_NAME, "Failed to parse the resource-lists xml document received from GLMS. XCAP_URI = {0}. Subscribed presenceID = {1}.", new Object[] { xcapUri, originalPresenceId });

            return;
        }

        // Assumes the factory returns ResourceListsParserImpl; any other implementation throws
        // ClassCastException here and on the casts below.
        name2childPresences.putAll(((ResourceListsParserImpl) resourceListsParser).getPresenceId2childPresences());

        PresenceLogging.log(Level.FINER, CLASS_NAME, "ResourceListParser read the child presences {0}", ((ResourceListsParserImpl) resourceListsParser).getPresenceId2childPresences().toString());

        Map listName2entryRefUris = ((ResourceListsParserImpl) resourceListsParser).getPresenceId2childEntryRefUris();
        PresenceLogging.log(Level.FINER, CLASS_NAME, "Found child entryRefUris = {0}", listName2entryRefUris.toString());

        // Entry-refs are resolved after the parsed groups are merged, so resolved entries are
        // appended to those groups' collections.
        addEntryRefChilds(listName2entryRefUris, xcapRoot, name2childPresences);

        Map listName2externalUris = ((ResourceListsParserImpl) resourceListsParser).getPresenceId2externalUri();
        if (_logger.isLoggable(Level.FINER)) {
            PresenceLogging.log(Level.FINER, CLASS_NAME, "Found externalUris = {0}", new Object[] { listName2externalUris });
        }

        // Each external anchor is fetched with the same root, recursing with the list name as its
        // key. The anchor's groups therefore land in the same shared map.
        Iterator iter = listName2externalUris.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iter.next();
            String listName = (String) mapEntry.getKey();
            String xcapAnchorUri = (String) mapEntry.getValue();

            getResourceList(xcapRoot, xcapAnchorUri, listName, name2childPresences);
        }
    }

    /**
     * For each list name, resolves every entry-ref URI against xcapRoot and appends the fetched
     * single presence to that list's children, creating the collection if absent. References that
     * fail to resolve are logged and skipped. A null or empty ref map, or a null target map,
     * changes nothing.
     */
    private static void addEntryRefChilds(Map listName2entryRefUris, String xcapRoot, Map name2childPresences) {
        if ((listName2entryRefUris == null) || (listName2entryRefUris.isEmpty()) || (name2childPresences == null)) {
            return;
        }
        Iterator it = listName2entryRefUris.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) it.next();
            String listName = (String) mapEntry.getKey();
            Collection refUris = (Collection) mapEntry.getValue();
            Iterator refUriIt = refUris.iterator();
            while (refUriIt.hasNext()) {
                String xcapRefUri = (String) refUriIt.next();
                String entryUri = getXcapUri(xcapRoot, xcapRefUri);
                Presence entryRefPresence = getEntryRefPresence(entryUri);
                if (_logger.isLoggable(Level.FINER)) {
                    PresenceLogging.log(Level.FINER, CLASS_NAME, "Add entry ref presence {0} to group {1}", new Object[] { entryRefPresence, listName });
                }
                if (entryRefPresence != null) {
                    Collection childPresences = (Collection) name2childPresences.get(listName);
                    if (childPresences == null) {
                        childPresences = new ArrayList();
                        name2childPresences.put(listName, childPresences);
                    }
                    childPresences.add(entryRefPresence);
                }
            }
        }
    }

    /**
     * Wraps a bare list element in a resource-lists root so the resource-lists parser can read it.
     * The input must be non-empty, begin with '<', and have local name "list", or null is
     * returned.
     */
    private static String listXml2resourceListsXml(String listXml, String xcapUri) {
        if (listXml.charAt(0) != '<') {
            PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad responce from XCAP GET for URI = {0}. Element node xml must start with '<'.", xcapUri);

            return null;
        }

        String localName = getLocalName(listXml);
        if (!("list".equals(localName))) {
            PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad responce from XCAP GET for URI = {0}. External element node xml must represent a list element.", xcapUri);

            return null;
        }

        StringBuffer xmlDoc = new StringBuffer(250);
        xmlDoc.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?> <resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\"");

        String ns = getNameSpace(listXml);
        // A prefixed element such as "<rl:list ..." yields ns "rl", and the wrapper also binds
        // xmlns:rl to the resource-lists namespace, so the prefixed element stays in that
        // namespace.
        if (ns != null) {
            xmlDoc.append(" xmlns:");
            xmlDoc.append(ns);
            xmlDoc.append("=\"urn:ietf:params:xml:ns:resource-lists\"");
        }

        xmlDoc.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
        xmlDoc.append(listXml);
        xmlDoc.append("</resource-lists>");
        String resourceListsXml = xmlDoc.toString();
        return resourceListsXml;
    }

    /**
     * Fetches one entry element and builds a single-type presence from its uri attribute and its
     * optional display-name. Returns null if the fetch fails, the content type is not xcap-el, or
     * the element is not "entry".
     */
    private static Presence getEntryRefPresence(String entryUri) {
        XCAPResponse responce = GLMXcapClientUtils.xcapGet(_user, _password, entryUri);
        if (responce == null) {
            if (_logger.isLoggable(Level.FINE))
                PresenceLogging.log(Level.FINE, CLASS_NAME, "XCAP GET failed to get document for URI = {0}. User = {1}. Password = {2}. Return responce is null.", new Object[] { entryUri, _user, "****" });

            return null;
        }
        int stat = responce.getResponseStatusCode();
        if (stat != HttpServletResponse.SC_OK) {
            if (_logger.isLoggable(Level.FINE))
                PresenceLogging.log(Level.FINE, CLASS_NAME, "XCAP GET failed to get document for URI = {0}. User = {1}. Password = {2}. Return status code is {3}.", new Object[] { entryUri, _user, "****", new Integer(stat) });

            return null;
        }
        String xml = responce.getXml();
        String contentType = responce.getContentType();
        if (_logger.isLoggable(Level.FINER))
            PresenceLogging.log(Level.FINER, CLASS_NAME, "XCAP GET for entry-ref URI = {0}. Content-Type = {1}. XML = {2}.", new Object[] { entryUri, contentType, xml });

        if (!(contentType.startsWith("application/xcap-el+xml"))) {
            PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad responce from XCAP GET for URI = {0}. Content-Type must be application/xcap-el+xml.", entryUri);

            return null;
        }
        if (xml.charAt(0) != '<') {
            PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad responce from XCAP GET for URI = {0}. Element node xml must start with '<'.", entryUri);

            return null;
        }

        String localName = getLocalName(xml);
        if (!("entry".equals(localName))) {
            PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad responce from XCAP GET for URI = {0}. Element node must be entry.", entryUri);

            return null;
        }

        // Extract the value of the uri attribute
        int startIx = xml.indexOf("uri") + 3;
        // Starts three characters past the first "uri" in the text, then skips spaces, '=' and
        // quotes. For <entry uri="X1">, indexOf gives 7, so startIx is 10 ('='), and skipping '='
        // and '"' reaches 12 ('X').
        while ((xml.charAt(startIx) == ' ') || (xml.charAt(startIx) == '=') || (xml.charAt(startIx) == '"')) {
            ++startIx;
        }
        // The scan starts one past startIx, so the name always has at least one character. It
        // stops at a quote or space: in the example endIx stops at 14, giving name "X1".
        int endIx = startIx + 1;
        while ((xml.charAt(endIx) != '"') && (xml.charAt(endIx) != ' ')) {
            ++endIx;
        }
        String name = xml.substring(startIx, endIx);

        String displayName = null;
        // 14 is the length of "<display-name>". A missing tag gives -1 + 14 = 13, so the >= 14
        // test tells found from absent.
        startIx = xml.indexOf("<display-name>", endIx) + 14;
        if (startIx >= 14) {
            // Without a closing tag, displayName stays null.
            endIx = xml.indexOf("</display-name>", startIx + 1);
            if (endIx >= 0) {
                displayName = xml.substring(startIx, endIx);
            }
        }

        // Entry-refs always become single presences, never groups, so updatePresentity does not
        // recurse into them.
        Presence presence = new PresenceUriImpl(name, displayName, Presence.PRESENCE_TYPE_SINGLE);
        return presence;
    }

    /**
     * Takes the tag text before the first space and strips the '<' or the prefix. "<rl:list
     * name=..." has its space at 8 and ':' at 3, so start is 4 and the result is "list". "<list
     * name=..." finds no ':', so -1 + 1 = 0 is reset to 1. An element with no space, such as
     * "<list>", gives null.
     */
    private static String getLocalName(String xmlElement) {
        int endLocalNameIx = xmlElement.indexOf(' ');
        if (endLocalNameIx == -1) {
            return null;
        }

        int startLocalNameIx = xmlElement.substring(0, endLocalNameIx).indexOf(':') + 1;
        if (startLocalNameIx == 0) {
            startLocalNameIx = 1;
        }
        String localName = xmlElement.substring(startLocalNameIx, endLocalNameIx);
        return localName;
    }

    /**
     * Returns the prefix between '<' and ':' in the tag text before the first space, for example
     * "rl" from "<rl:list ...". Gives null when there is no space, or when ':' is missing (-1) or
     * at index 0.
     */
    private static String getNameSpace(String xmlElement) {
        int endLocalNameIx = xmlElement.indexOf(' ');
        if (endLocalNameIx == -1) {
            return null;
        }

        int endNameSpaceIx = xmlElement.substring(0, endLocalNameIx).indexOf(':');
        if (endNameSpaceIx <= 0) {
            return null;
        }
        String nameSpace = xmlElement.substring(1, endNameSpaceIx);
        return nameSpace;
    }

    /**
     * Uses the To URI of a response to find the group's presentity node. Nothing happens when the
     * node is absent, already single, or complete.
     */
    public static void notifyUnavailableGroup(SipServletResponse resp) {
        String presenceEvent = "presence";

        String toPresenceId = SipUtil.uri2PresenceId(resp.getTo().getURI());

        if (_logger.isLoggable(Level.FINER)) {
            StringBuffer logMsg = new StringBuffer("Unavailable group for RLS service provider. Presence Id = ");
            logMsg.append(toPresenceId);
            logMsg.append(". PresenceEvent = ");
            logMsg.append(presenceEvent);
            PresenceLogging.log(Level.FINER, CLASS_NAME, logMsg.toString());
        }
        SubscriptionManager subMgr = SubscriptionManagersMap.instance().getSubscriptionManager(presenceEvent);

        PresentityNode psNode = subMgr.getPresentityNode(toPresenceId);
        if (psNode == null) {
            if (_logger.isLoggable(Level.FINER)) {
                StringBuffer logMsg = new StringBuffer("Presentity node is null for unavailable group for RLS service provider. Presence Id = ");
                logMsg.append(toPresenceId);
                logMsg.append(". PresenceEvent = ");
                logMsg.append(presenceEvent);
                PresenceLogging.log(Level.FINER, CLASS_NAME, logMsg.toString());
            }

            return;
        }
        // The type is switched to single before the subscriptions are read. If no subscriptions
        // are found, the change stays in place and no notify is sent.
        if ((!(psNode.getPresence().isSingle())) && (!(psNode.isComplete()))) {
            subMgr.updatePresentityType(toPresenceId, Presence.PRESENCE_TYPE_SINGLE);

            Collection subscriptions = subMgr.getSubscriptions(toPresenceId);
            if (subscriptions == null) {
                if (_logger.isLoggable(Level.FINE)) {
                    StringBuffer logMsg = new StringBuffer("Subscriptions Not found, but GLS Responce received. ResponceStatus = ");
                    logMsg.append(SipServletResponse.SC_NOT_FOUND);
                    logMsg.append(". SipSessionId =  ");
                    logMsg.append(resp.getSession().getId());
                    logMsg.append(". ToPresenceId = ");
                    logMsg.append(toPresenceId);
                    logMsg.append(". PresenceEvent = ");
                    logMsg.append(presenceEvent);
                    PresenceLogging.log(Level.FINE, CLASS_NAME, logMsg.toString());
                }

                return;
            }
            // One SubscribeEventNotify is sent per subscription on the group id, each built with
            // the true flag.
            Iterator iter = subscriptions.iterator();
            while (iter.hasNext()) {
                Subscription sub = (Subscription) iter.next();

                SubscribeEventNotify notifier = new SubscribeEventNotify(sub, true);
                notifier.execute();
            }
        }
    }

    /**
     * Only 403, 489 (bad event) and 423 (interval too brief) get a specific log line; any status
     * goes on to the cancel steps below.
     */
    public static void cancelGlsSipSession(SipServletResponse resp) {
        int status = resp.getStatus();
        if (status == SipServletResponse.SC_FORBIDDEN)
            PresenceLogging.log(Level.SEVERE, CLASS_NAME, "Presence Server is not authorized to subscribe to GLS group. Correct P-Asserted-Identity value ands restart the Presence Server.");
        else if (status == SipServletResponse.SC_BAD_EVENT)
            PresenceLogging.log(Level.FINE, CLASS_NAME, "Presence Server sent subscribe message to GLS with bad event.");
        else if (status == SipServletResponse.SC_INTERVAL_TOO_BRIEF)
            PresenceLogging.log(Level.SEVERE, CLASS_NAME, "Presence Server sent subscribe message to GLS group with too brief interval.");

        SipSession sipSession = resp.getSession();
        PresenceLogging.log(Level.FINER, CLASS_NAME, "Cancel GLS sip session. SessionID = {0}", sipSession.getId());
        // Both attributes must have been stored on the session when the provider subscribe was
        // sent; they key the pending request that is removed.
        String providerName = (String) sipSession.getAttribute("providerName");
        String originalPresenceId = (String) sipSession.getAttribute("providerReqTo");
        ProviderSubscribeRequestManager.instance().removeSubscribeRequest(providerName, originalPresenceId);
        // Sets the marker attribute providerInvalidateSession to an empty string; the session is
        // not invalidated here.
        sipSession.setAttribute("providerInvalidateSession", "");
    }
}
