/*
 * Serves the "FederatedProxy" module. It turns the query parameters written by
 * FEDProxyURLGenerator back into a new FEDCmpnt for each request and passes that to the inherited
 * buildResponse, using the pid read from the request. createResourceMime delegates to
 * FEDResourceUtils.createFEDMime with the request's supported locale. getMimeFromCache looks up a
 * ready-made mime by module name.
 */
package com.selmevio.pluto.resource;

import com.selmevio.pluto.cmpnt.FEDCmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.renderer.ContentCacheParam;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.utils.ConnectRequest;

import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FEDResourceServerModule extends ResourceServerModule
{
	public static final String MODULE_NAME                 = "FederatedProxy";
	
	/**
	 * These parameter names are also the keys FEDProxyURLGenerator writes into its pattern, so
	 * renaming one here changes both sides.
	 */
	public static final String URL_PARAMETER_ID            = "ID";

	public static final String URL_PARAMETER_TYPE         = "TYPE";

	public static final String URL_PARAMETER_KEY          = "KEY";

	public static final String URL_PARAMETER_VERSION       = "VERSION";

	public static final String URL_PARAMETER_DISPLAYNAME             = "DISPLAYNAME";
	
	public static final String URL_PARAMETER_PREVIEW          = "PREVIEW";

	public static final String URL_PARAMETER_PID           = "PID";

	public static final String URL_PARAMETER_USERNAME            = "USERNAME";
	
	public static final String URL_PARAMETER_PASSWORD            = "PASSWORD";

	public static final String URL_PARAMETER_IS_LOCKED     = "LOCKED";

	/**
	 * The generator's default for unset slots. This module does not translate it back, so a "NONE"
	 * value reaches FEDCmpnt unchanged.
	 */
	public static final String URL_NONE_VALUE                      = "NONE";
	
	private static Logger s_log = WCMLogger.getLogger(FEDResourceServerModule.class);

	@Override
	public String getName()
	{
		return FEDResourceServerModule.MODULE_NAME;
	}
	
	@Override
	protected BinaryMime createResourceMime(ResourceCmpnt resourceCmpnt,
		String moduleName, ServletContext serviceContext)throws ResourceRetrievalException {
		return FEDResourceUtils.createFEDMime((FEDCmpnt)resourceCmpnt,
		null, null, LocaleUtils.getSupportedLocale(serviceContext.getHttpServletRequest()));
	}

	/**
	 * Builds a {@link FEDCmpnt} from the request parameters and returns the
	 * response built for it.
	 * 
	 * @param context The {@link ServletContext} to use in the request
	 * @return The response for the requested resource
	 */
	@Override
	protected HttpResponse retrieveResource(ServletContext context) 
	{
		// Fundamental components we'll need
		ConnectRequest  request  = context.getRequest();
		
		// A new component is built for each request, so no state is shared between requests.
		FEDCmpnt m_fedCmpnt = new FEDCmpnt();
		
		m_fedCmpnt.setDisplayName(request.getString(URL_PARAMETER_DISPLAYNAME));
		
		m_fedCmpnt.setVersionNumber(request.getString(URL_PARAMETER_VERSION));
		
		// Boolean.valueOf is true only for "true", in any letter case. A missing parameter or the
		// default "NONE" unlocks the version.
		if(Boolean.valueOf(request.getString(URL_PARAMETER_IS_LOCKED)))
			m_fedCmpnt.setLockToVersion();
		else
			m_fedCmpnt.setUnlockVersion();
		
		m_fedCmpnt.setUsername(request.getString(URL_PARAMETER_USERNAME));
		
		m_fedCmpnt.setPassword(request.getString(URL_PARAMETER_PASSWORD));
		
		// The same pid is stored on the component and passed to buildResponse.
		String pid = request.getString(URL_PARAMETER_PID);

		m_fedCmpnt.setPid(request.getString(URL_PARAMETER_PID));

		return buildResponse(m_fedCmpnt, pid, context);
	}

	/*
	* This method returns the cached mime for the resource, or null if none is cached.
	*/
	protected  BinaryMime getMimeFromCache(ServletContext servletContext,
		String moduleName, ContentCacheParam ccParam) 
	{			
		BinaryMime binaryMime = null;
		
		// The lookup key depends only on moduleName. The servlet context and ccParam do not affect
		// which entry is returned.
		Set cacheKey =  getCacheKey(moduleName);
		Cache c = getCache();
		
		if (s_log.isLoggable(Level.FINER)) {		
			s_log.log(Level.FINER, "GetResourceMime (" + moduleName
						+ "): Getting resource mime for resource > " + cacheKey);
		}
		Cacheable tempc = null;
		
		// With no cache available, the method returns null, the same result as a cache miss.
		if (c != null)
		{
			tempc = c.get(cacheKey);
		}
		// An entry that is not a BinaryMime would throw ClassCastException here.
		binaryMime = (BinaryMime)tempc;
		
		return binaryMime;					
	}
}
