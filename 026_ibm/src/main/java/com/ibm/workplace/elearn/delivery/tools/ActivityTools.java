package com.ibm.workplace.elearn.delivery.tools;

/**
 * Use this interface whenever working with the <Code>ActivityToolsImpl</Code>
 * implementation. This is to avoid having to always cast a returned 
 * <Code>DeliveryToolsImpl</Code> type back to <Code>ActivityToolsImpl</Code>.
 * The <Code>ActivityTools</Code> service is registered in the service locator
 * with the name, <Code>"com.ibm.workplace.elearn.delivery.tools.ActivityTools"</Code>
 * 
 */
public interface ActivityTools extends DeliveryTools {

	/**
	 * Constant name to be used to look up the service in the service locator
	 */
	String SERVICE_NAME = "com.ibm.workplace.elearn.delivery.tools.ActivityTools"; //$NON-NLS$
	
	
}
