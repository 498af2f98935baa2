package com.ibm.workplace.wcm.domain.transformers.control;

import com.selmevio.deployment.DeploymentControl;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * <p>Transforms a <code>DeploymentControl</code> to and from a JCR node.
 *
 */
public class DeploymentControlTransformer
    extends
        AbstractControlTransformer<DeploymentControl>
{
    private static Logger s_log = WCMLogger.getLogger(DeploymentControlTransformer.class);
    
	//property names 
    private static final String PROPERTY_IS_DEPLOYABLE = "ibmcontentwcm:isDeployable"; 

    /**
     * Create a new deployment control transformer. 
     * 
     */
    public DeploymentControlTransformer()
    {
        super();
    }
    
	/**
	 * Adds the following deployment control fields to node.
	 *
	 * <ul>
	 *   <li> isDeployable
	 * </ul>
	 *
	 * @param node a new JCR <code>Node</code>.
	 * @param control The <code>DeploymentControl</code>.
	 */
	@Override
	public void addControlFields(Node node, DeploymentControl control)
	{ 
		try
		{
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'hasDeploymentControl' = true");
            }
			// Marks the node as carrying deployment control data. It is written as true on every
			// save.
			node.setProperty ("ibmcontentwcm:hasDeploymentControl", true);
			
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'ibmcontentwcm:isDeployable' = " + control.isDeployable());
            }
			node.setProperty (PROPERTY_IS_DEPLOYABLE, control.isDeployable());
		}
		catch (RepositoryException e)
		{
            // Logged, not rethrown. If the second write fails, the flag set just before it stays
            // on the node.
            s_log.log(Level.SEVERE, "", e);
		}
	} 

	/**
	 * Populates the following deployment control fields
	 *
	 * <ul>
	 *   <li> isDeployable
	 * </ul>
	 *
	 * @param node the JCR <code>Node</code> containing the deployment control data
	 * @param control the <code>DeploymentControl</code> to populate.
	 */
	@Override
	public void implodeControlFields (Node node, DeploymentControl control)
    {
        Property property = null;
        try 
        {       
            // Deployable defaults to true. A missing property, a property with no value, or a
            // stored true all leave it true, so only a stored false changes it.
            control.setDeployable(true);
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'ibmcontentwcm:isDeployable'");
            }
            
            try
            {
                
                property = node.getProperty (PROPERTY_IS_DEPLOYABLE);
                if (property.hasValue())
                {
                    boolean val = property.getBoolean();
                    if (val == false)
                        control.setDeployable(val);
                }
            }
            catch (PathNotFoundException e)
            {
                //ignore Property was not set
            }
                      
        } 
        catch (RepositoryException e) 
        {
            s_log.log(Level.SEVERE, "", e);
        }
	}

    /**
     * Always DeploymentControl; the node is not consulted.
     */
    @Override
    public Class<DeploymentControl> getObjectClass(Node node)
    {
        return DeploymentControl.class;
    }
    
}
