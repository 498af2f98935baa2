/*
 * Reads and writes a HistoryCmpnt's format and referenced field as the string properties
 * ibmcontentwcm:format and ibmcontentwcm:field, on top of what BaseReferenceCmpntTransformer
 * handles. In both directions super runs first. Writing logs and rethrows repository errors.
 * Reading leaves a value unchanged when its property is missing, and logs any other repository
 * error without rethrowing.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.HistoryCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Class responsible for reading and writing HistoryCmpnt instances to/from
 * persistent storage
 */
public class HistoryCmpntTransformer extends BaseReferenceCmpntTransformer<HistoryCmpnt> {
	private final static Logger s_log = WCMLogger.getLogger(HistoryCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * Writes the super fields first, then format and field. Failures for these two properties are
     * logged at WARNING and rethrown, and failures from super propagate.
     */
    @Override
    public void addControllableFields(Node node, HistoryCmpnt controllable) throws RepositoryException {
    	// If super fails, its exception propagates and neither format nor field is written.
    	super.addControllableFields(node, controllable);
    	final HistoryCmpnt historyCmpnt = controllable;

	    try {
	    	// format
	    	if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'format' = " + historyCmpnt.getFormat());
	    	// Under JCR a null value removes the property, so a null format leaves nothing stored
	    	// and a later implode keeps the component's current format.
	    	node.setProperty("ibmcontentwcm:format", historyCmpnt.getFormat());
	    	// field
	        if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'field' = " + historyCmpnt.getReferencedField());
	        // The same removal rule applies to a null referenced field.
	        node.setProperty("ibmcontentwcm:field", historyCmpnt.getReferencedField());

	    } catch (ItemExistsException ex) {
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{ex.getMessage()});
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);
	    	throw ex;
	    } catch (PathNotFoundException ex) {
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{ex.getMessage()});
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);
	    	throw ex;
	    } catch (NoSuchNodeTypeException ex) {
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{ex.getMessage()});
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);
	    	throw ex;
	    } catch (RepositoryException ex) {
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ex.getMessage()});
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);
	    	throw ex;
	    }
    }

	/**
	 * The node is not inspected; every node handled here yields HistoryCmpnt.class.
	 */
	@Override
	public Class<HistoryCmpnt> getObjectClass(final Node node) {
		return HistoryCmpnt.class;
	}

    /**
     * Reads super's fields first, then format and field, each in its own try so a missing format
     * does not prevent reading field. Absent properties keep the component's current values; other
     * repository errors are logged and swallowed.
     */
    @Override
    public void implodeControllable(Node node, HistoryCmpnt controllable) {
        super.implodeControllable(node, controllable);
        final HistoryCmpnt historyCmpnt = controllable;

        try {
        	// format
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'format'");
            try { 
                // Under JCR a multi-valued property makes getString raise ValueFormatException.
                // That skips to the outer catch and leaves field unread.
                final String format = node.getProperty("ibmcontentwcm:format").getString(); 
                historyCmpnt.setFormat(format);
            } catch (PathNotFoundException ex) {
            	// Ignore missing format property.
            }

        	// field
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'field'");
            try { 
                // A missing field property only skips this assignment; the format already set
                // stays in place.
                final String field = node.getProperty("ibmcontentwcm:field").getString(); 
                historyCmpnt.setReferencedField(field);
            } catch (PathNotFoundException ex) {
            	// Ignore missing field property.
            }

        } catch (PathNotFoundException ex) {
        	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{ex.getMessage()});
        	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);	
        	
        } catch (RepositoryException ex) {
        	// Logged only, so the component can come back with format set but field not.
        	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ex.getMessage()});
        	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);	
        	
        }
    }
}
