/*
 * Maps a content spot component to and from a repository node, on top of the index component
 * mapping that each method runs first. addControllableFields writes the spot's description, title,
 * author, workspace, modification time, flags and page number as node properties. It keeps an
 * optional embedded personalization rule in a dedicated child node, and that node's UUID then
 * becomes the stored target UUID. implodeControllable reads the same properties back into the
 * object, skipping any that are absent, and rebuilds the embedded rule from the child node's
 * stored XML for the current user.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.ContentSpotCmpnt;
import com.ibm.websphere.personalization.ui.rules.model.Rule;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transformer for API type ContentSpotCmpnt
 */
public class ContentSpotCmpntTransformer extends IndexCmpntTransformer<ContentSpotCmpnt> {

    /**
     * Shared by every instance; each FINEST message below is guarded by isLoggable, so the
     * concatenated strings are only built when that level is enabled.
     */
    private static final Logger s_log = WCMLogger.getLogger(ContentSpotCmpntTransformer.class,
                                                            "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * Holds either the component's own UUID or, when an embedded rule exists, the UUID of the rule
     * child node; implodeControllable copies it back into the object's UUID either way.
     */
    private static final String PROPERTY_TARGET_UUID  = "ibmcontentwcm:targetUuid";

    /**
     * Name of the child node that carries the embedded rule; the constants after it name that
     * node's type and the properties written on it.
     */
    private static final String EMBEDDED_RULE_NAME    = "ibmcontentwcm:pznEmbeddedRule";
    private static final String PZN_RULE_NODETYPE     = "ibmpersonalization:rule";
    private static final String PZN_RULE_CONTENTS     = "ibmpersonalization:contents";
    private static final String PZN_RULE_IMPLEMENTOR  = "ibmpersonalization:implementor";
    private static final String PZN_RULE_OUTPUT_TYPE  = "ibmpersonalization:outputType";
    private static final String PZN_RULE_COLLECTION_TYPE = "ibmpersonalization:collectionType";
    private static final String PZN_RULE_TYPE         = "ibmpersonalization:type";

    public ContentSpotCmpntTransformer() {
        super();
    }

    /**
     * Writes the superclass fields first, then the content spot fields. Errors from the superclass
     * call propagate. Repository errors in this block are logged at WARNING and rethrown, and any
     * properties already written stay in place.
     */
    public void addControllableFields(Node node, ContentSpotCmpnt obj) throws RepositoryException {
        super.addControllableFields(node, obj);

        ContentSpotCmpnt contentSpot = obj;

        try {
            // The uuid read here is only the default; the embedded-rule branch below replaces it
            // with the rule node's UUID.
            Rule embeddedRule = contentSpot.getEmbeddedRule();
            String uuid = contentSpot.getUuid();
            if ( embeddedRule != null ) {
                if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Creating embedded rule");
                // create the embedded pzn rule node
                Node embeddedRuleNode = null;
                // An existing rule node is updated in place, so its UUID, which becomes the target
                // UUID below, stays the same between saves.
                if ( node.hasNode(EMBEDDED_RULE_NAME) ) {
                    embeddedRuleNode = node.getNode(EMBEDDED_RULE_NAME);
                } else {
                    // The four-argument addNode belongs to the repository-specific Node type, so
                    // the node passed in must be that implementation or this cast throws
                    // ClassCastException.
                    embeddedRuleNode = ((com.ibm.icm.jcr.Node) node).addNode(EMBEDDED_RULE_NAME, PZN_RULE_NODETYPE, true, true);
                }
                // implodeControllable rebuilds the rule from this XML and the description only;
                // the implementor, output and collection types written next are not read back
                // there.
                embeddedRuleNode.setProperty(PZN_RULE_CONTENTS,   contentSpot.getEmbeddedRuleXml());
                embeddedRuleNode.setProperty(PZN_RULE_IMPLEMENTOR, embeddedRule.getImplementor());
                embeddedRuleNode.setProperty(PZN_RULE_OUTPUT_TYPE, embeddedRule.getOutputType());
                embeddedRuleNode.setProperty(PZN_RULE_COLLECTION_TYPE, embeddedRule.getCollectionType());
                embeddedRuleNode.setProperty("icm:description", contentSpot.getEmbeddedRuleDescription());
                // The rule type is written as the fixed value SelectAction rather than taken from
                // the rule object.
                embeddedRuleNode.setProperty(PZN_RULE_TYPE, "SelectAction");
                if ( s_log.isLoggable(Level.FINEST) ) {
                    s_log.finest("Setting ibmpersonalization:contents = " + contentSpot.getEmbeddedRuleXml());
                    s_log.finest("Setting implementor = " + embeddedRule.getImplementor());
                    s_log.finest("Setting outputType = " + embeddedRule.getOutputType());
                    s_log.finest("Setting collectionType = " + embeddedRule.getCollectionType());
                    s_log.finest("Setting icm:description = " + contentSpot.getEmbeddedRuleDescription());
                    s_log.finest("Setting ruleType = SelectAction");
                }
                // From here the target UUID points at the rule node, not the component; e.g. a
                // spot with UUID A and a rule node with UUID B stores B, and a later
                // implodeControllable sets the object's UUID to B.
                uuid = embeddedRuleNode.getUUID();
            } else {
                // Without an embedded rule, any earlier rule child node is removed, so a later
                // implodeControllable does not rebuild a rule that was cleared.
                if ( node.hasNode(EMBEDDED_RULE_NAME) ) node.remove(EMBEDDED_RULE_NAME);
            }
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Setting '" + PROPERTY_TARGET_UUID + "' = " + uuid);
            node.setProperty(PROPERTY_TARGET_UUID, uuid);

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Setting 'description' = " + contentSpot.getContentSpotDescription());
            // The spot description goes into icm:description on the component node; the rule
            // description uses the same property name on the child node, so the two do not clash.
            node.setProperty("icm:description", contentSpot.getContentSpotDescription());

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Setting 'title' = " + contentSpot.getContentSpotTitle());
            node.setProperty("ibmcontentwcm:title", contentSpot.getContentSpotTitle());

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Setting 'author' = " + contentSpot.getAuthor());
            node.setProperty("ibmcontentwcm:author", contentSpot.getAuthor());

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Setting 'workspaceName' = " + contentSpot.getWorkspaceName());
            node.setProperty("ibmcontentwcm:workspaceName", contentSpot.getWorkspaceName());

            // A null date removes any stored value instead of writing one, so reading back leaves
            // the object's lastModified as it was.
            Date lastModified = contentSpot.getLastModified();
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Setting 'lastModified' = " + lastModified);
            if ( lastModified != null ) {
                // The property setter takes a Calendar, so the Date is wrapped in one for the
                // default time zone; the millisecond instant is kept unchanged.
                Calendar lastModifiedCal = Calendar.getInstance();
                lastModifiedCal.setTime(lastModified);
                node.setProperty("ibmcontentwcm:lastModified", lastModifiedCal);
            } else {
                if ( node.hasProperty("ibmcontentwcm:lastModified") )
                    node.remove("ibmcontentwcm:lastModified");
            }

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Setting 'isContentSpot' = " + contentSpot.isContentSpot());
            node.setProperty("ibmcontentwcm:isContentSpot", contentSpot.isContentSpot());

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Setting 'debugMode' = " + contentSpot.getDebugMode());
            node.setProperty("ibmcontentwcm:debugMode", contentSpot.getDebugMode());

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Setting 'pageNum' = " + contentSpot.getPageNum());
            // The int page number widens to a long property; implodeControllable narrows it back
            // with a cast.
            node.setProperty("ibmcontentwcm:pageNum", contentSpot.getPageNum());

        } catch (ItemExistsException iee) {
            // The catches differ only in their message key: each exception is logged twice, once
            // as a keyed message and once with its stack trace, then rethrown unchanged.
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { iee.getMessage() });
                s_log.log(Level.WARNING, "", iee);
            }
            throw iee;
        } catch (PathNotFoundException pnfe) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { pnfe.getMessage() });
                s_log.log(Level.WARNING, "", pnfe);
            }
            throw pnfe;
        } catch (NoSuchNodeTypeException nsnte) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { nsnte.getMessage() });
                s_log.log(Level.WARNING, "", nsnte);
            }
            throw nsnte;
        } catch (RepositoryException re) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { re.getMessage() });
                s_log.log(Level.WARNING, "", re);
            }
            throw re;
        }
    }

    /**
     * The node is not inspected; every node this transformer handles maps to ContentSpotCmpnt.
     */
    public Class<ContentSpotCmpnt> getObjectClass(Node node) {
        return ContentSpotCmpnt.class;
    }

    /**
     * Unlike the write path, failures here are logged and swallowed rather than thrown, so a
     * caller may receive a partly filled object instead of an exception.
     */
    public void implodeControllable(Node node, ContentSpotCmpnt obj) {
        super.implodeControllable(node, obj);

        Property prop = null;
        ContentSpotCmpnt contentSpot = obj;
        try {
            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting '" + PROPERTY_TARGET_UUID + "'");
            // Each optional property has its own PathNotFoundException catch, so a missing one
            // leaves that field as the object already held it and reading goes on.
            try {
                prop = node.getProperty(PROPERTY_TARGET_UUID);
                contentSpot.setUuid(prop.getString());
            } catch (PathNotFoundException pnfe) {}

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'description'");
            try {
                prop = node.getProperty("icm:description");
                contentSpot.setContentSpotDescription(prop.getString());
            } catch (PathNotFoundException pnfe) {}

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'title'");
            try {
                prop = node.getProperty("ibmcontentwcm:title");
                contentSpot.setContentSpotTitle(prop.getString());
            } catch (PathNotFoundException pnfe) {}

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'author'");
            try {
                prop = node.getProperty("ibmcontentwcm:author");
                contentSpot.setAuthor(prop.getString());
            } catch (PathNotFoundException pnfe) {}

            // The rule node's contents and description have no inner catch: if either is missing,
            // the outer catch logs a warning and every property after this block, from
            // workspaceName to pageNum, is left unread.
            if ( node.hasNode(EMBEDDED_RULE_NAME) ) {
                Node embeddedRuleNode = node.getNode(EMBEDDED_RULE_NAME);
                prop = embeddedRuleNode.getProperty(PZN_RULE_CONTENTS);
                // The rule is parsed for the current user, which is fetched from the service
                // manager on each call.
                UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);
                contentSpot.setEmbeddedRule(prop.getString(), userManagementService.getCurrentUser());
                // Contents are applied before the description, so a missing description still
                // leaves the rule itself set on the object.
                prop = embeddedRuleNode.getProperty("icm:description");
                contentSpot.setEmbeddedRuleDescription(prop.getString());
                if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'embedded rule description'");
            }

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'workspaceName'");
            try {
                prop = node.getProperty("ibmcontentwcm:workspaceName");
                contentSpot.setWorkspaceName(prop.getString());
            } catch (PathNotFoundException pnfe) {}

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'lastModified'");
            try {
                Date lastModifiedDate = null;
                prop = node.getProperty("ibmcontentwcm:lastModified");
                // The stored Calendar is turned into a Date through its millisecond value,
                // dropping the time zone it carried.
                if ( prop != null && prop.getDate() != null ) {
                    lastModifiedDate = new Date(prop.getDate().getTimeInMillis());
                    contentSpot.setLastModified(lastModifiedDate);
                }
            } catch (PathNotFoundException pnfe) {}

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'isContentSpot'");
            try {
                prop = node.getProperty("ibmcontentwcm:isContentSpot");
                contentSpot.setContentSpot(prop.getBoolean());
            } catch (PathNotFoundException pnfe) {}

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'debugMode'");
            try {
                prop = node.getProperty("ibmcontentwcm:debugMode");
                contentSpot.setDebugMode(prop.getBoolean());
            } catch (PathNotFoundException pnfe) {}

            if ( s_log.isLoggable(Level.FINEST) ) s_log.finest("Getting 'pageNum'");
            try {
                prop = node.getProperty("ibmcontentwcm:pageNum");
                // The long is narrowed to int by a plain cast, so a value outside int range wraps;
                // e.g. 4294967297 becomes 1.
                contentSpot.setPageNum((int) prop.getLong());
            } catch (PathNotFoundException pnfe) {}
        } catch (PathNotFoundException pnfe) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { pnfe.getMessage() });
                s_log.log(Level.WARNING, "", pnfe);
            }
        } catch (RepositoryException re) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { re.getMessage() });
                s_log.log(Level.WARNING, "", re);
            }
        }
    }   
}
