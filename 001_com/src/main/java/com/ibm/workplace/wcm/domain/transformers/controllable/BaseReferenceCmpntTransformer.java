package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transformer for reference components. It writes their tag, source and format fields to
 * ibmcontentwcm: properties on a JCR node and reads them back. CmpntReferenceTransformer calls
 * these methods first and then adds its own fields.
 */
public class BaseReferenceCmpntTransformer<T extends BaseReferenceCmpnt>
        extends CmpntTransformer<T> {

    /**
     * The logger
     */
    private static final Logger s_log = WCMLogger.getLogger(BaseReferenceCmpntTransformer.class,
                                                            "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * Add BaseReferenceCmpnt specific fields to the JCR node.
     * 
     * @param node
     *            the JCR node
     * @param cmpnt
     *            the BaseReferenceCmpnt
     * @throws RepositoryException
     *             for any repository errors
     */
    public void addControllableFields(Node node,
                                      T cmpnt) throws RepositoryException {
        // This call sits outside the try below. A RepositoryException from the superclass
        // reaches the caller, and errors from the properties written here are logged and
        // rethrown.
        super.addControllableFields(node, cmpnt);
        BaseReferenceCmpnt baseReferenceCmpnt = (BaseReferenceCmpnt) cmpnt;
        // Each catch below logs at WARNING and rethrows; properties set before the failing
        // one stay on the node. The three specific catches must stay ahead of RepositoryException,
        // which they extend, or the code will not compile.
        try {

            /*
             * end
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Setting 'end' = " + baseReferenceCmpnt.getEndTag());
            // Set property
            node.setProperty("ibmcontentwcm:end", baseReferenceCmpnt.getEndTag());

            /*
             * sourceContext
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Setting 'sourceContext' = " + baseReferenceCmpnt.getSourceContext());
            // Set property
            node.setProperty("ibmcontentwcm:sourceContext", baseReferenceCmpnt.getSourceContext());
            // The value just written is replaced with "autofill" when the context is "selected"
            // and the component is not yet consumed. Reading back maps "autofill" to consumed
            // false. So selected/unconsumed is read back as autofill/unconsumed, while
            // selected/consumed is read back unchanged.
            String sourceContext = baseReferenceCmpnt.getSourceContext();
            if ((sourceContext != null) && sourceContext.equals("selected") && 
                    (!baseReferenceCmpnt.isConsumed())) {
                if (s_log.isLoggable(Level.FINEST))
                    // Trace
                    s_log.finest("Overriding 'sourceContext' = " + "autofill");
                // Set property
                node.setProperty("ibmcontentwcm:sourceContext", "autofill");
            }

            /*
             * source
             */
            Object source = baseReferenceCmpnt.getSource();
            // sourceString and sourceContent are kept mutually exclusive. Each branch removes the
            // other one, and a null source removes both, so a stale value cannot be read back as
            // the source.
            if (source == null) {
                // Remove properties
                if (node.hasProperty("ibmcontentwcm:sourceContent")) node.remove("ibmcontentwcm:sourceContent");
                if (node.hasProperty("ibmcontentwcm:sourceString")) node.remove("ibmcontentwcm:sourceString");
            } else {
                // Only String and IdentityReference sources are written; a source of any other
                // type leaves both properties as they were.
                if (source instanceof String) {
                    if (s_log.isLoggable(Level.FINEST))
                        // Trace
                        s_log.finest("Setting 'sourceString' = " + source);
                    // Set property
                    node.setProperty("ibmcontentwcm:sourceString", (String) source);
                    // Remove properties
                    if (node.hasProperty("ibmcontentwcm:sourceContent")) node.remove("ibmcontentwcm:sourceContent");
                } else if (source instanceof IdentityReference) {
                    // The reference is stored in exploded form as a PATH-typed property.
                    // implodeControllable turns it back with implodeIdentityReference.
                    if (s_log.isLoggable(Level.FINEST))
                        // Trace
                        s_log.finest("Setting 'sourceContent' = " + source);
                    // Set property
                    node.setProperty("ibmcontentwcm:sourceContent",
                                     DataLayerManager.getTransformerUtils()
                                                     .explodeIdentityReference((IdentityReference) source),
                                     PropertyType.PATH);
                    // Remove properties
                    if (node.hasProperty("ibmcontentwcm:sourceString")) node.remove("ibmcontentwcm:sourceString");
                }
            }

            /*
             * sourceType
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Setting 'sourceType' = " + baseReferenceCmpnt.getSourceType());
            // Set property
            node.setProperty("ibmcontentwcm:sourceType", baseReferenceCmpnt.getSourceType());

            /*
             * start
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Setting 'start' = " + baseReferenceCmpnt.getStartTag());
            // Set property
            node.setProperty("ibmcontentwcm:start", baseReferenceCmpnt.getStartTag());

            /*
             * format
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Setting 'format' = " + baseReferenceCmpnt.getFormat());
            // Set property
            node.setProperty("ibmcontentwcm:format", baseReferenceCmpnt.getFormat());

            /*
             * separator
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Setting 'separator' = " + baseReferenceCmpnt.getSeparator());
            // Set property
            node.setProperty("ibmcontentwcm:separator", baseReferenceCmpnt.getSeparator());

        } catch (ItemExistsException e) {
            // Item exists
            if (s_log.isLoggable(Level.WARNING)) {
                // Log
                s_log.log(Level.WARNING,
                               "JCR_ITEM_ALREADY_EXISTS_1",
                               new Object[] { e.getMessage() });
                // The second call passes the exception itself so that its stack trace is logged
                // after the keyed message.
                s_log.log(Level.WARNING,
                               "",
                               e);
            }
            throw e;
        } catch (PathNotFoundException e) {
            // Path not found
            if (s_log.isLoggable(Level.WARNING)) {
                // Log
                s_log.log(Level.WARNING,
                               "JCR_PATH_NOT_FOUND_1",
                               new Object[] { e.getMessage() });
                s_log.log(Level.WARNING,
                               "",
                               e);
            }
            throw e;
        } catch (NoSuchNodeTypeException e) {
            // No such node type
            if (s_log.isLoggable(Level.WARNING)) {
                // Log
                s_log.log(Level.WARNING,
                               "JCR_NO_SUCH_NODETYPE_1",
                               new Object[] { e.getMessage() });
                s_log.log(Level.WARNING,
                               "",
                               e);
            }
            throw e;
        } catch (RepositoryException e) {
            // Repository exception
            if (s_log.isLoggable(Level.WARNING)) {
                // Log
                s_log.log(Level.WARNING,
                               "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                               new Object[] { e.getMessage() });
                s_log.log(Level.WARNING,
                               "",
                               e);
            }
            throw e;
        }
    }

    /**
     * Assign the specific class type from the JCR node
     * 
     * @param node
     *            the JCR node
     * @return the exact class type
     */
    public Class getObjectClass(Node node) {
        // Return class
        return BaseReferenceCmpnt.class;
    }

    /**
     * Get BaseReferenceCmpnt specific fields from the JCR node.
     * 
     * @param node
     *            the JCR node
     * @param cmpnt
     *            the BaseReferenceCmpnt
     */
    public void implodeControllable(Node node,
                                    T cmpnt) {
        // implodeControllable declares no checked exceptions, so only a runtime failure in the
        // superclass stops the reading here.
        super.implodeControllable(node, cmpnt);
        Property property = null;
        Value value = null;
        BaseReferenceCmpnt baseReferenceCmpnt = (BaseReferenceCmpnt) cmpnt;
        try {

            /*
             * end
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Getting 'end'");
            // Each property has its own try. A missing one (PathNotFoundException) leaves that
            // field unchanged, and the later properties are still read.
            try {
                // Get property
                property = node.getProperty("ibmcontentwcm:end");
                // Get value
                value = property.getValue();
                // Set value into BaseReferenceCmpnt
                if (value != null) baseReferenceCmpnt.setEndTag(value.getString());
            } catch (PathNotFoundException e) {
                // Ignore
            }
            // Consumed defaults to true for every imploded component, even when sourceContext is
            // absent; only a stored "autofill" clears it below. This must stay before the
            // sourceContext block, or it would overwrite that false.
            baseReferenceCmpnt.setConsumed(true);

            /*
             * sourceContext
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Getting 'sourceContext'");
            try {
                // Get property
                property = node.getProperty("ibmcontentwcm:sourceContext");
                String sourceContext = property.getString();
                if (sourceContext.equals("autofill")) {
                    baseReferenceCmpnt.setSourceContext("autofill");
                    baseReferenceCmpnt.setConsumed(false);
                } else {
                    baseReferenceCmpnt.setSourceContext(sourceContext);
                }
            } catch (PathNotFoundException e) {
                // Ignore
            }

            /*
             * source as String
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Getting 'sourceString'");
            // sourceString is read before sourceContent. If both are present, a resolvable
            // sourceContent replaces the string as the source.
            try {
                // Get property
                property = node.getProperty("ibmcontentwcm:sourceString");
                // Get value
                value = property.getValue();
                // Set value into BaseReferenceCmpnt
                if (value != null) baseReferenceCmpnt.setSource(value.getString());
            } catch (PathNotFoundException e) {
                // Ignore
            }

            /*
             * source as IdentityReference
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Getting 'sourceContent'");
            try {
                // Get property
                property = node.getProperty("ibmcontentwcm:sourceContent");
                // Get value
                value = property.getValue();
                // Set value into BaseReferenceCmpnt
                if (value != null) {
                    IdentityReference identityReference = DataLayerManager.getTransformerUtils()
                            .implodeIdentityReference(value.getString());
                    // A reference that cannot be resolved leaves the source as read from
                    // sourceString, or as it was before.
                    if (identityReference != null) baseReferenceCmpnt.setSource(identityReference);
                }
            } catch (PathNotFoundException e) {
                // Ignore
            }

            /*
             * sourceType
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Getting 'sourceType'");
            try {
                // Get property
                property = node.getProperty("ibmcontentwcm:sourceType");
                // Set value into BaseReferenceCmpnt
                baseReferenceCmpnt.setSourceType(property.getString());
            } catch (PathNotFoundException e) {
                // Ignore
            }

            /*
             * start
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Getting 'start'");
            try {
                // Get property
                property = node.getProperty("ibmcontentwcm:start");
                // Get value
                value = property.getValue();
                // Set value into BaseReferenceCmpnt
                if (value != null) baseReferenceCmpnt.setStartTag(value.getString());
            } catch (PathNotFoundException e) {
                // Ignore
            }

            /*
             * format
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Getting 'format'");
            try {
                // Get property
                property = node.getProperty("ibmcontentwcm:format");
                // Get value
                value = property.getValue();
                // Set value into BaseReferenceCmpnt
                if (value != null) baseReferenceCmpnt.setFormat(value.getString());
            } catch (PathNotFoundException e) {
                // Ignore
            }

            /*
             * separator
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Getting 'separator'");
            try {
                // Get property
                property = node.getProperty("ibmcontentwcm:separator");
                // Get value
                value = property.getValue();
                // Set value into BaseReferenceCmpnt
                if (value != null) baseReferenceCmpnt.setSeparator(value.getString());
            } catch (PathNotFoundException e) {
                // Ignore
            }

        } catch (PathNotFoundException e) {
            // Path not found
            if (s_log.isLoggable(Level.WARNING)) {
                // Log
                s_log.log(Level.WARNING,
                               "JCR_PATH_NOT_FOUND_1",
                               new Object[] { e.getMessage() });
                s_log.log(Level.WARNING,
                               "",
                               e);
            }
        } catch (RepositoryException e) {
            // Repository exception
            if (s_log.isLoggable(Level.WARNING)) {
                // Log
                s_log.log(Level.WARNING,
                               "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                               new Object[] { e.getMessage() });
                s_log.log(Level.WARNING,
                               "",
                               e);
            }
        }
    }

}
