package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult;
import com.ibm.workplace.wcm.api.custom.Directive;
import com.ibm.workplace.wcm.api.custom.DirectiveParams;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import javax.naming.CompositeName;

/**
 * This is a WebContent service for registering {@link com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory}
 * instances.
 */
public class WcmCustomWorkflowServiceImpl extends WebContentCustomWorkflowService
        implements WcmCustomWorkflowService
{
	public void init(Properties properties) throws Exception
	{
        // Publishes this instance under a portal JNDI name so other code can look the service up.
        CompositeName compositeName = new CompositeName("portal:service/wcm/WcmCustomWorkflowService");
        RootPortalJNDIContext.bindObject(compositeName, this);
	}

	public void destroy() throws Exception
	{
        // This must be the same name bound in init, or the binding outlives the service.
        RootPortalJNDIContext.unbindObject("portal:service/wcm/WcmCustomWorkflowService");
	}

	@Override
	public boolean factoryExists(String p_factoryName)
	{
        // Every registry method delegates to the shared CustomWorkflowRegistry singleton, so all
        // instances of this service see the same factories.
        CustomWorkflowRegistry workflowRegistry = CustomWorkflowRegistry.getInstance();
        return workflowRegistry.factoryExists(p_factoryName);
	}

	@Override
	public void registerFactory(CustomWorkflowActionFactory p_factory)
	{
        CustomWorkflowRegistry workflowRegistry = CustomWorkflowRegistry.getInstance();
        workflowRegistry.registerFactory(p_factory);
	}

	@Override
	public CustomWorkflowActionFactory getFactory(String p_factoryName)
	{
        CustomWorkflowRegistry workflowRegistry = CustomWorkflowRegistry.getInstance();
        return workflowRegistry.getFactory(p_factoryName);
	}

	@Override
	public CustomWorkflowActionFactory[] getAllFactories()
	{
        CustomWorkflowRegistry workflowRegistry = CustomWorkflowRegistry.getInstance();
        return workflowRegistry.getFactories();
	}

	/**
     * Creates {@link com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult} instance,
     * given the directive and message.
     *
     * @param p_directive The directive of the action result.
     * @param p_message The message of the action result.
     *
     * @return The result instance.
     */
    public CustomWorkflowActionResult createResult(Directive p_directive, String p_message)
    {
        // The cast selects the three-argument overload, so the directive supplies default params.
        return createResult(p_directive, p_message, (DirectiveParams)null);    
    }

    /**
     * Creates {@link com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult} instance,
     * given the directive, message, and {@link DirectiveParams}.
     *
     * @param p_directive The directive of the action result.
     * @param p_message The message of the action result.
     * @param params The directive params; if null, they are created by the directive.
     *
     * @return The result instance.
     */
    public CustomWorkflowActionResult createResult(Directive p_directive, String p_message, DirectiveParams params)
    {
        DirectiveParams directiveParams = params;
        // When params is null, p_directive must not be null, because the default params come from
        // its createDirectiveParams.
        if(directiveParams == null)
        {
            directiveParams = p_directive.createDirectiveParams();
        }
        return new WCM_CustomWorkflowActionResult(p_directive, p_message, directiveParams);
    }

}
