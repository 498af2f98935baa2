/*
 * Maps an IndentCmpnt to and from a JCR node: the start tag, end tag and offset become properties,
 * and the nested component becomes a child node named ibmcontentwcm:indentElement. Writing and
 * reading both run the superclass step first, then handle the four fields in the same order. The
 * nested component is not handled here; it is passed to whatever transformer TransformerFactory
 * has for its class, so any component type with a registered transformer can be nested. Repository
 * errors raised inside either method's try block are logged at WARNING and not rethrown, so one
 * failure skips the fields after it.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.IndentCmpnt;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * A concrete class that extends the CmpntTransformer class to transform
 * IndentCmpnt objects into JCR properties suitable for storage in a JCR
 * repository.
 */
public class IndentCmpntTransformer extends CmpntTransformer<IndentCmpnt> {

    private final static Logger s_log = WCMLogger.getLogger(IndentCmpntTransformer.class,
            "com.ibm.workplace.wcm.domain.transformers.transformers");

    private static final String PROPERTY_OFFSET = "ibmcontentwcm:offset";

    /**
     * Errors from the superclass call reach the caller because that call sits outside the try
     * block; errors while writing the fields below are only logged.
     */
    public void addControllableFields(Node p_node, IndentCmpnt p_obj) throws RepositoryException {
        super.addControllableFields(p_node, p_obj);

        IndentCmpnt indentCmpnt = p_obj;

        try {

            // save 'end'
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'end' = " + indentCmpnt.getEndTag());
            }
            p_node.setProperty("ibmcontentwcm:end", indentCmpnt.getEndTag());

            // save 'indentElement'
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'indentElement' = " + indentCmpnt.getIndentCmpnt());
            }
            // The child node is written only for a non-null component with a registered
            // transformer. A null component removes an existing child node; otherwise an
            // existing child node is left as it is.
            if (indentCmpnt.getIndentCmpnt() != null
                    && TransformerFactory.hasTransformer(indentCmpnt.getIndentCmpnt().getClass())) {

                Class cmpntClass = (Class)indentCmpnt.getIndentCmpnt().getClass();
                Node node = null;
                String nodeName = "ibmcontentwcm:indentElement";

                // An existing child node is reused and written over by the explode below. A new
                // one gets the node type that the transformer utilities map to the component's
                // class.
                if (p_node.hasNode(nodeName))
                    node = p_node.getNode(nodeName);
                else {
                    String nodetype = DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(cmpntClass);
                    node = ((com.ibm.icm.jcr.Node)p_node).addNode(nodeName, nodetype, true, true);
                }

                // This dispatches on the runtime class, so the nested component's own fields are
                // written into the child node by its own transformer.
                TransformerFactory.getTransformer(cmpntClass).explode(node, indentCmpnt.getIndentCmpnt());
            } else if (indentCmpnt.getIndentCmpnt() == null && p_node.hasNode("ibmcontentwcm:indentElement")) {
                // Removing the child stops a later read from restoring a component that was
                // cleared on the object.
                p_node.remove("ibmcontentwcm:indentElement");
            }

            // save 'ibmcontentwcm:offset'
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting '" + PROPERTY_OFFSET + "' = " + indentCmpnt.getIndentOffset());
            }
            // The int offset is stored as a JCR long, and the read below narrows it back.
            p_node.setProperty(PROPERTY_OFFSET, indentCmpnt.getIndentOffset());

            // save 'start'
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'start' = " + indentCmpnt.getStartTag());
            }
            p_node.setProperty("ibmcontentwcm:start", indentCmpnt.getStartTag());

        } catch (ItemExistsException e) {
            // Each catch logs a message key with the exception text, then the stack trace, but
            // only when WARNING is enabled. The exception is swallowed, so if writing the child
            // node fails, offset and start stay unwritten and the method still returns normally.
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        } catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        } catch (NoSuchNodeTypeException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }

    }

    public Class<IndentCmpnt> getObjectClass(Node p_node) {
        return IndentCmpnt.class;
    }

    public void implodeControllable(Node p_node, IndentCmpnt p_obj) {
        // Superclass fields load first. Each field below has its own PathNotFoundException guard,
        // so a missing property or child node leaves that field of the object as it was and moves
        // on to the next field.
        super.implodeControllable(p_node, p_obj);

        Property property = null;
        IndentCmpnt indentObj = p_obj;

        try {

            // get the 'end' property
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'end'");
            }
            try {
                property = p_node.getProperty("ibmcontentwcm:end");
                String endTag = property.getString();
                indentObj.setEndTag(endTag);
            } catch (PathNotFoundException e) {
            }

            // get the 'indentElement' node and load its component
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'indentElement'");
            }
            Node targetNode = null;
            try {
                targetNode = p_node.getNode("ibmcontentwcm:indentElement");
                Class cmpntClass = DataLayerManager.getTransformerUtils().getWCMClassForNode(targetNode);
                // If no transformer is registered for the mapped class, the child node is ignored
                // and the current indent component is kept.
                if (TransformerFactory.hasTransformer(cmpntClass)) {

                    // implode the node into a component and set it as the indent component
                    Object generatedComponent = TransformerFactory.getTransformer(cmpntClass).implode(targetNode);
                    Cmpnt cmpnt = (Cmpnt)generatedComponent;
                    indentObj.setIndentCmpnt(cmpnt);
                }

            } catch (PathNotFoundException e) {
            }

            // get the 'ibmcontentwcm:offset' property
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting '" + PROPERTY_OFFSET + "'");
            }
            try {
                property = p_node.getProperty(PROPERTY_OFFSET);

                // This could exceed the integer range, so use a cast to truncate
                long offset = property.getLong();
                // Narrowing keeps only the low 32 bits. A stored 4294967297 becomes 1, and
                // 2147483648 becomes -2147483648.
                indentObj.setIndentOffset((int)offset);

            } catch (javax.jcr.PathNotFoundException e) {
            }

            // get the 'start' property
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'start'");
            }
            try {
                property = p_node.getProperty("ibmcontentwcm:start");
                String startTag = property.getString();
                indentObj.setStartTag(startTag);
            } catch (javax.jcr.PathNotFoundException e) {
            }

        } catch (javax.jcr.PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        } catch (javax.jcr.RepositoryException e) {

            // However, any other database error warrants a log entry
            if (s_log.isLoggable(Level.WARNING)) {
                // Any other repository error is logged and ends the load, so the fields after the
                // failing one keep their current values.
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
    }
}
