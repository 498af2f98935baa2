package com.ibm.workplace.learning.lms.service.webservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * This is the main Service interface for the Web Service.
 */
public interface SkillsAPIService extends Service {

	/**
	 * Answer with a remote interface for the SkillsAPIWebService service.
	 * 
	 * @return
	 *         Answer a remote interface for the SkillsAPIWebService service.
	 * 
	 * @exception javax.xml.rpc.ServiceException
	 */
	public SkillsAPI getSkillsAPIWebService() throws ServiceException;

	/**
	 * Answers the endpoint address which this service locator is pointing to
	 * 
	 * @return
	 *         The endpoint address of this web service endpoint
	 * 
	 */
	public String getSkillsAPIWebServiceAddress();

	/**
	 * Get a remote interface for the SkillsAPIWebService service at the
	 * given endpoint.
	 * 
	 * @param endpoint
	 * @return
	 *         A remote interface for the SkillsAPIWebService service.
	 * 
	 * @exception javax.xml.rpc.ServiceException
	 */
	public SkillsAPI getSkillsAPIWebService(URL endpoint) throws ServiceException;
}
