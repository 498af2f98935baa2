/*
 * Reads and writes an IDCmpnt's referenced field and format as the string properties
 * ibmcontentwcm:field and ibmcontentwcm:format, on top of what BaseReferenceCmpntTransformer
 * handles. In both directions super runs first, then field, then format. Writing logs and rethrows
 * repository errors. Reading leaves a value unchanged when its property is missing, and logs any
 * other repository error without rethrowing.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.IDCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Class responsible for reading and writing IDCmpnt instances to/from
 * persistent storage
 */
public class IDCmpntTransformer extends BaseReferenceCmpntTransformer<IDCmpnt> {
	private final static Logger s_log = WCMLogger.getLogger(IDCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * Writes the super fields first, then field and format. Failures for these two properties are
	 * logged at WARNING and rethrown, and failures from super propagate.
	 */
	@Override
	public void addControllableFields(final Node node, final IDCmpnt controllable) throws RepositoryException
    {
		// If super fails, its exception propagates and neither property is written.
		super.addControllableFields(node, controllable);
		final IDCmpnt idCmpnt = controllable;

	    try
	    {
	    	// field
	        if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'field' = " + idCmpnt.getReferencedField());
	        // Under JCR a null value removes the property, so a null field leaves nothing stored
	        // and a later implode keeps the component's current field.
	        node.setProperty("ibmcontentwcm:field", idCmpnt.getReferencedField());
	    
	    	// format
	    	if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'format' = " + idCmpnt.getFormat());
	    	// Written only if field was written without error, since any failure above jumps to
	    	// the catches.
	    	node.setProperty("ibmcontentwcm:format", idCmpnt.getFormat());
	        
	    }
	    catch (ItemExistsException ex)
	    {
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{ex.getMessage()});	
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);	
	    	throw ex;
	    }
	    catch (PathNotFoundException ex)
	    {
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{ex.getMessage()});	
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);	
	    	throw ex;
	    }
	    catch (NoSuchNodeTypeException ex)
	    {
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{ex.getMessage()});	
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);	
	    	throw ex;
	    }
	    catch (RepositoryException ex)
	    {
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ex.getMessage()});
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);	
	    	throw ex;
	    }
    }

	/**
	 * The node is not inspected; every node handled here yields IDCmpnt.class.
	 */
	@Override
	public Class<IDCmpnt> getObjectClass(final Node node) {
		return IDCmpnt.class;
	}

	/**
	 * Reads super's fields first, then field and format, each in its own try so a missing field
	 * does not prevent reading format. Absent properties keep the component's current values;
	 * other repository errors are logged and swallowed.
	 */
	@Override
	public void implodeControllable(final Node node, final IDCmpnt controllable)
	{
        super.implodeControllable(node, controllable);
        
        try
        {
        	IDCmpnt idCmpnt = controllable;	
        	// field        
		    if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'field'");
		    try
		    { 
			    // Under JCR a multi-valued property makes getString raise ValueFormatException.
			    // That skips to the outer catch and leaves format unread.
			    final String field = node.getProperty("ibmcontentwcm:field").getString(); 
			    idCmpnt.setReferencedField(field);
		    }
		    catch(PathNotFoundException ex)
		    {
		    	// Ignore missing 'field' property.
		    }

		    // format
			if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'format'");
			try
			{ 
			    final String format = node.getProperty("ibmcontentwcm:format").getString(); 
			    idCmpnt.setFormat(format);
			}
			catch(PathNotFoundException ex)
			{
				// Ignore missing 'format' property.
			}			    
	    }
	    catch (PathNotFoundException ex)
	    {
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{ex.getMessage()});	
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);	
	    }
	    catch (RepositoryException ex)
	    {
	    	// Logged only, so the component can come back with field set but format not.
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ex.getMessage()});	
	    	if(s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);	
	    }
    }
}
