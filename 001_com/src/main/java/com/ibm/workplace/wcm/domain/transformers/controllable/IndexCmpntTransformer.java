/*
 * Maps an IndexCmpnt's formatter settings to and from the component's own JCR node. On write, the
 * embedded formatter is exploded onto the node with its paging options; when none is embedded, a
 * new empty FormatterCmpnt is used instead. The external formatter reference is stored next to
 * them. On read, the external reference is tried first, and the embedded formatter is read back
 * from the same node only when that reference yields nothing, which also sets the embedded flag.
 * Repository errors go through handle, which picks a log message key by exception type; writes
 * rethrow them, reads do not.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.IndexCmpnt;
import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.objects.FormatterTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.PagingOptionsTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * A concrete class that extends the CmpntTransformer class to
 * transform IndexCmpnt objects into controllable JCR properties suitable for
 * storage in a JCR repository.
 */
public class IndexCmpntTransformer<T extends IndexCmpnt> extends CmpntTransformer<T> {

    private final static Logger s_log = WCMLogger.getLogger(IndexCmpntTransformer.class,
            "com.ibm.workplace.wcm.domain.transformers.transformers");

    private static final String PROPERTY_PAGING_MODE = "ibmcontentwcm:pagingMode";
    
    private static final String PROPERTY_EXTERNAL_FORMATTER  = "ibmcontentwcm:externalFormatter";

    
    public void addControllableFields(Node p_node, T p_obj) throws RepositoryException {
        super.addControllableFields(p_node, p_obj);
        
        storeFormatter(p_node, p_obj);
    }

    /**
     * Formatter and paging-option properties are written straight onto p_node, not onto a child
     * node. When the formatter is not embedded, the values of a new FormatterCmpnt are written in
     * their place.
     */
    private void storeFormatter(Node p_node, T p_obj) throws RepositoryException {

        try {
            // first, get the formatter by figuring out if one has been embedded
            FormatterCmpnt formatter = p_obj.isFormatterEmbedded()?
                                          // then get the embedded one...
                                          p_obj.getEmbeddedFormatter() :
                                          // else return an empty one
                                          new FormatterCmpnt();
            
            // transfer the history control
            HistoryControl source = p_obj.getControl(HistoryControl.class);
            if (source != null) {
                // This is set on the formatter before the explode calls, so the formatter
                // transformer works with the component's history control.
                formatter.putControl(source);
            }
            // explode all the formatter properties
            FormatterTransformer formatterTransformer = new FormatterTransformer();
            formatterTransformer.explode(p_node, formatter);
            // now explode the pagingOptions
            PagingOptionsTransformer paginationTransformer = new PagingOptionsTransformer();
            paginationTransformer.explode(p_node, formatter.getPagingOptions());
            
            // store the external formatter separately
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Storing " + PROPERTY_EXTERNAL_FORMATTER + " = " + 
                             p_obj.getExternalFormatterId());
            }
            // The reference is written every time, whether the formatter is embedded or not.
            DataLayerManager.getTransformerUtils().setReferenceProperty(p_node, 
                                             PROPERTY_EXTERNAL_FORMATTER, 
                                             p_obj.getExternalFormatterId());
        }
        catch (RepositoryException rx) { handle(rx); throw rx; }
    }

    public void implodeControllable(Node p_node, T p_obj) {
        super.implodeControllable(p_node, p_obj);
        try {
            // Errors are logged by handle and not rethrown, so the object keeps whatever
            // loadFormatter set before the failure.
            loadFormatter(p_node, p_obj);
        }
        catch (RepositoryException rx) { handle(rx); }
    }
    
    private void loadFormatter(Node p_node, T p_obj) throws RepositoryException {
        // first attempt to load the external reference
        IdentityReference externalFormatter = null;
        try {
            // A missing property is expected and caught below. A property that implodes to null is
            // still passed to setExternalFormatterId, and the method then falls through to the
            // embedded branch.
            externalFormatter = DataLayerManager.getTransformerUtils().
                                implodeIdentityReference(p_node.getProperty(
                                  PROPERTY_EXTERNAL_FORMATTER));
            p_obj.setExternalFormatterId(externalFormatter);
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Loaded " + PROPERTY_EXTERNAL_FORMATTER + " = " +
                             externalFormatter);
            }
        }
        catch (PathNotFoundException px) { /* As expected, no external formatter */  }
        // if no external formatter is present, then load the embedded one
        if (externalFormatter == null) {
            // The embedded formatter and its paging options are both read from this same node,
            // matching how storeFormatter wrote them. The paging options are attached to the
            // formatter object that has already been handed to p_obj.
            FormatterCmpnt formatter = new FormatterTransformer().implode(p_node);
            p_obj.setEmbeddedFormatter(formatter);
            formatter.setPagingOptions(new PagingOptionsTransformer().implode(p_node));
            p_obj.setFormatterEmbedded(true);
        }
        else {
            // reset the embedded flag to indicate that the external formatter is in use
            p_obj.setFormatterEmbedded(false);
        }
    }
        
    /**
     * The three specific subclasses each get their own key, and any other RepositoryException gets
     * the generic key. Nothing is logged when WARNING is disabled. The exception is never rethrown
     * here; each caller decides that itself.
     */
    public void handle(RepositoryException rx) {
        if (s_log.isLoggable(Level.WARNING)) {
            String key;
            if (rx instanceof ItemExistsException) {
                key = "JCR_ITEM_ALREADY_EXISTS_1";
            }
            else if (rx instanceof PathNotFoundException) {
                key = "JCR_PATH_NOT_FOUND_1";
            }
            else if (rx instanceof NoSuchNodeTypeException) {
                key = "JCR_NO_SUCH_NODETYPE_1";
            }
            else {
                key = "JCR_REPOSITORY_EXCEPTION_CAUGHT_1";
            }
            s_log.log(Level.WARNING, key, new Object[] { rx.getMessage() });
            s_log.log(Level.WARNING, "", rx);
        }
    }

}
