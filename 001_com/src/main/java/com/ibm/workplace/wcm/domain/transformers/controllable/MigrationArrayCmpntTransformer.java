package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Supports migration of array components
 */
public class MigrationArrayCmpntTransformer extends ArrayCmpntTransformer<ArrayCmpnt> 
{
    
    /*----------------------------------------------------------------
     * Class variablesv
     *----------------------------------------------------------------*/
    
    /** logger */
    private static final Logger s_log = WCMLogger.getLogger(
        MigrationArrayCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    /*----------------------------------------------------------------
     * Public methods
     *----------------------------------------------------------------*/
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.domain.transformers.controllable.ControllableTransformer#addControllableFields(javax.jcr.Node, com.selmevio.pluto.domain.Controllable)
     */
    @Override
    public void addControllableFields(Node p_node, ArrayCmpnt p_obj) throws RepositoryException
    {
         // Clears the internal id on p_obj itself before the parent stores the fields, so the
         // stored node does not take over the id the object had. The caller's object keeps the
         // cleared id afterwards.
         String methodName = "addControllableFields ";
         
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest(methodName + "===>");
            s_log.finest(methodName + "p_node: " + p_node + ", p_obj: " + p_obj);
        }
        
		// clear the internal id before storing
		p_obj.setInternalId(null);
         
    	// the parent transformer stores the array component fields
    	super.addControllableFields(p_node, p_obj); 
    	
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest(methodName + "<===");
    }
    
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.domain.transformers.controllable.ControllableTransformer#implodeControllable(javax.jcr.Node, com.selmevio.pluto.domain.Controllable)
     */
    @Override
    public void implodeControllable(Node p_node, ArrayCmpnt p_obj)
    {       
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "enter implodeControllable: p_node: " + p_node + ", p_obj: " +p_obj);

        
    	// Cast the array component from the generic object
    	ArrayCmpnt array = p_obj;
    	
        // Stream loading and id clearing run before super.implodeControllable, so the parent sees
        // the object with its byte stream already set and its ids cleared.
        try
        {			            
			// Load the resource property and stream.
			Property prop = getResourceProperty(p_node);
			// With no resource property or no stream, the byte stream stays unset and
			// ignore-force-load is not switched on.
			if ( prop != null && prop.getStream() != null )
			{
			    array.setByteStream(prop.getStream());
			    array.setByteStreamSize(prop.getLength());
			    array.setIgnoreForceLoad(true);
			}
			
            // Clear the internal id and child node UUID references.
            array.setInternalId(null);         
            array.setChildNodeUUID(null);         		
        }
        catch (RepositoryException rex)
        {            
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", 
                        new Object[] {rex.getMessage()});
                s_log.log(Level.WARNING, "", rex);   
            }
            
            // A repository failure here is rethrown unchecked, and the parent implode never runs.
            throw new IllegalStateException(rex); 
        }
	
		// call super - the parent transformer will handle imploding the array as well
		super.implodeControllable(p_node, p_obj);

        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "exit implodeControllable: p_node: " +p_node + ", p_obj: " + p_obj);
    }
}
