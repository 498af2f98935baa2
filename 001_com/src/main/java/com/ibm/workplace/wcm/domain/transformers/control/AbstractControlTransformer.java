/*
 * Base for transformers that copy a Control's fields onto a JCR node and rebuild it from one.
 * explode lets the subclass's addControlFields write to the node only when the control is dirty,
 * or when dirty-save checking is turned off in configuration. implode creates the object with
 * createObject, fills it through implodeControlFields and then clears its dirty flag, so an
 * unchanged object passed back to explode writes nothing.
 */
package com.ibm.workplace.wcm.domain.transformers.control;

import com.selmevio.pluto.control.Control;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;

public abstract class AbstractControlTransformer<T extends Control>  extends AbstractTransformer<T> 
{
    private static Logger s_log = WCMLogger.getLogger(AbstractControlTransformer.class);
    
    /**
     * Enables dirty save checking.
     */
    public static boolean s_enableDirtySaves = WCMConfig.getBoolean(
            "dirtysave.enable", true); 
    
    /**
     * Returns the node it was given in both branches; for a clean control with checking on, the
     * node is not modified.
     */
    @Override
    public javax.jcr.Node explode(javax.jcr.Node node, T object)
    {
        // If dirty save checking is enabled, then we only save the fields if the control
        // was marked as dirty.
        if ((((Control)object).isDirty() == true) || (s_enableDirtySaves == false))
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Control " + object.getClass().getName() + " is dirty so save it. Setting m_validationRequired' = " + ((Control)object).isValidationRequired());
            }
            
            addControlFields(node, object);
        }
        else
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Control " + object.getClass().getName() + " is not dirty so don't save it.");
            }
        }
		
		return node;
    }
    
    /**
     * Subclasses write their own properties here; it is only reached through explode's dirty
     * check.
     */
    public abstract void addControlFields(javax.jcr.Node node, T object);
    
    
    public abstract void implodeControlFields(Node node, T object);
    
    @Override
    public T implode(javax.jcr.Node node)
    {
        Control c = (Control) createObject(node);
        implodeControlFields(node, (T)c);
        
        c.setDirty(false); // No changes yet, all is well
        
        return (T)c;
    }
   
}
