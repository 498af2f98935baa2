/*
 * Maps a CmpntReference to and from a JCR node, adding one child node to the reference fields the
 * superclass handles. addControllableFields lets the superclass write its properties, then drops
 * any old referenceKey child and, when the key's class has a registered transformer, writes the
 * key into a child node typed for that class by handing it to that transformer's explode.
 * implodeControllable runs the same route in reverse: superclass fields first, then the child
 * node's class is looked up and its transformer's implode result becomes the reference key.
 * Write-side repository errors are logged at WARNING and rethrown; read-side ones are logged and
 * swallowed.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * T is bounded by CmpntReference so one transformer can serve its subclasses; the casts below rely
 * on that bound.
 */
public class CmpntReferenceTransformer<T extends CmpntReference>
        extends BaseReferenceCmpntTransformer<T> {

    /**
     * The logger
     */
    private static final Logger s_log = WCMLogger.getLogger(CmpntReferenceTransformer.class,
                                                            "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * Add CmpntReference specific fields to the JCR node.
     * 
     * @param node
     *            the JCR node
     * @param cmpnt
     *            the CmpntReference
     * @throws RepositoryException
     *             for any repository errors
     */
    public void addControllableFields(Node node,
                                      T cmpnt) throws RepositoryException {
        // Runs before the try, so a superclass failure reaches the caller without passing through
        // this method's catches.
        super.addControllableFields(node, cmpnt);
        CmpntReference cmpntReference = (CmpntReference) cmpnt;
        // Each catch below logs the message key, then the stack trace, at WARNING before
        // rethrowing; the three specific types extend RepositoryException and must stay ahead of
        // it to compile.
        try {

            /*
             * referenceKey
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Setting 'referenceKey' = " + cmpntReference.getReferenceKey());
            // Removing the old child first means a null key, or one with no transformer, leaves no
            // stale referenceKey on the node; a PathNotFoundException from this removal is ignored
            // so the write carries on.
            try {
                if (node.hasNode("ibmcontentwcm:referenceKey"))
                    node.remove("ibmcontentwcm:referenceKey");
            } catch (PathNotFoundException e) {
                // Ignore
            }
            // Both tests must pass for the key to be stored; a key whose class has no registered
            // transformer is skipped silently, and a later implode then finds no child and leaves
            // the key unset.
            if ((cmpntReference.getReferenceKey() != null) &&
                    TransformerFactory.hasTransformer(cmpntReference.getReferenceKey().getClass())) {
                if (s_log.isLoggable(Level.FINEST))
                    // Trace
                    s_log.finest("Cmpnt class = " + cmpntReference.getReferenceKey().getClass());
                // The key's runtime class picks both the JCR node type for the child and the
                // transformer used to fill it.
                @SuppressWarnings("unchecked")
                Class nodetypeWCMClass = cmpntReference.getReferenceKey().getClass();
                Node referenceKeyNode = null;
                // Reuses a child that is still present; otherwise a new one is added, which needs
                // the node to be the repository's own Node type or the cast throws
                // ClassCastException.
                if (node.hasNode("ibmcontentwcm:referenceKey")) {
                    referenceKeyNode = node.getNode("ibmcontentwcm:referenceKey");
                } else {
                    // Add referenceKey child node
                    referenceKeyNode = ((com.ibm.icm.jcr.Node) node)
                                                                        .addNode("ibmcontentwcm:referenceKey",
                                                                     DataLayerManager.getTransformerUtils()
                                                                                     .getNodetypeForWCMClass(nodetypeWCMClass),
                                                                     true,
                                                                     true);
                }
                // Explode referenceKey
                TransformerFactory.getTransformer(nodetypeWCMClass).explode(referenceKeyNode, cmpntReference.getReferenceKey());
            }

        } catch (ItemExistsException e) {
            // Item exists
            if (s_log.isLoggable(Level.WARNING)) {
                // Log
                s_log.log(Level.WARNING,
                               "JCR_ITEM_ALREADY_EXISTS_1",
                               new Object[] { e.getMessage() });
                s_log.log(Level.WARNING,
                               "",
                               e);
            }
            // Rethrowing keeps the failure visible to the caller; properties already set by the
            // superclass and by this method stay on the node.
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
        return CmpntReference.class;
    }

    /**
     * Get CmpntReference specific fields from the JCR node.
     * 
     * @param node
     *            the JCR node
     * @param cmpnt
     *            the CmpntReference
     */
    public void implodeControllable(Node node,
                                    T cmpnt) {
        // The superclass logs and swallows its own repository errors, so the reference key is
        // still read even if the base fields failed.
        super.implodeControllable(node, cmpnt);
        CmpntReference cmpntReference = (CmpntReference) cmpnt;
        try {

            /*
             * referenceKey
             */
            if (s_log.isLoggable(Level.FINEST))
                // Trace
                s_log.finest("Getting 'referenceKey'");
            // A missing child raises PathNotFoundException, which is ignored here, leaving the
            // component's current reference key untouched.
            try {
                // Get node
                Node referenceKeyNode = node.getNode("ibmcontentwcm:referenceKey");
                if (s_log.isLoggable(Level.FINEST))
                    // Trace
                    s_log.finest("Found referenceKey child node");
                // Get type of class and implode if supported
                @SuppressWarnings("unchecked")
                Class clazz = DataLayerManager.getTransformerUtils().getWCMClassForNode(referenceKeyNode);
                // The class comes from the child node itself, not from the component; with no
                // transformer for it the key is left as is, and a transformer result that is not a
                // Cmpnt fails the cast with ClassCastException.
                if (TransformerFactory.hasTransformer(clazz)) {
                    // Get transformer and implode child node
                    cmpntReference.setReferenceKey((Cmpnt) TransformerFactory.getTransformer(clazz)
                                                                             .implode(referenceKeyNode));
                }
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
                // Unlike the write side, read errors are only logged; the method returns normally
                // with whatever fields were set before the failure.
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
