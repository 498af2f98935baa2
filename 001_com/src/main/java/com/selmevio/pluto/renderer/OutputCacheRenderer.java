package com.selmevio.pluto.renderer;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ForkedWriter;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.StringCacheable;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps fast rendering with the shared output cache. Entries are keyed on the lower-cased item
 * path plus the request parameters. Action requests bypass the cache entirely.
 */
public class OutputCacheRenderer
{
	//
	// Member Constants
	//

	private static Logger s_log = WCMLogger.getLogger(OutputCacheRenderer.class);
	// this is a request attribute that can be used to add dependent on libraries to the cache
	public static final String DEPENDENT_ON_LIBRARY = "DEPENDENT_ON_LIBRARY";
	private static final Cache s_cache = Connect.getCache();


	//
	// Methods
	//

	static String getURL(RenderContext p_renderContext)
	{
		// Locale.ENGLISH keeps lower-casing independent of the server's default locale, so the
		// same path always gives the same key.
		return p_renderContext.getItemPath().toString().toLowerCase(Locale.ENGLISH);
	}

	static String getParams(RenderContext p_renderContext)
	{
		String params = null;
		// The portlet request wins. When it exists but has no parameters, the result is null and
		// the plain request is never consulted.
		if (p_renderContext.getPortletRequest() != null)
		{
			if (!p_renderContext.getPortletRequest().getParameterMap().isEmpty())
			{
				Map map = p_renderContext.getPortletRequest().getParameterMap();
				// Removed before the map is turned into text, so this parameter's value never
				// becomes part of the cache key.
				map.remove("WCM_CONTENT_CONTEXT_TIMESTAMP");
				params = map.toString();
			}
		}
		else if (p_renderContext.getRequest() != null)
		{
			params = p_renderContext.getRequest().toString();
		}
		return params;
	}

	/**
	 * Renders using the output cache: on a cache hit the cached fragment is written,
	 * on a cache miss the contents are fast rendered and stored in the cache.
	 *
	 * @param p_renderContext is the render context controlling the request.
	 */
	public static void cacheableFastRender(RenderContext p_renderContext)
			throws IOException, AuthorisationException, RepositoryException, RenderException, ItemNotFoundException
	{
		cacheableFastRender(p_renderContext, null);
	}

	public static void cacheableFastRender(RenderContext p_renderContext, Cmpnt p_cmpnt)
			throws IOException, AuthorisationException, RepositoryException, RenderException, ItemNotFoundException
	{
		//Check the request for action - don't cache those types of requests
		boolean isAction = false;
		// getRequest() must not be null here. Requests carrying ACTION are rendered but are
		// neither looked up nor stored.
		if (p_renderContext.getRequest().containsKey("ACTION"))
		{
			isAction = true;
		}
		StringCacheable cachedData = null;
		String url = null;
		String params = null;
		String key = null;
		// first check to see if there is a cached version (using the URL)
		if (!isAction)
		{
			url = getURL(p_renderContext);
			params = getParams(p_renderContext);
			key = url;
			if (params != null)
			{
				key += params;
			}
			// Example: path "/Lib/Area/Page" with no parameters gives the key "/lib/area/page".
			cachedData = (StringCacheable) s_cache.get(key);
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.finer("looking in output cache for key: " + key + ", found = " + (cachedData != null));
			}
		}
		if (cachedData != null)
		{
			// this is a cache hit - great
			String fragment = cachedData.getValue();
			p_renderContext.getFastWriter().write(fragment);
			//add the cached HashKeys to the new Response - this is for dependent etags
			p_renderContext.setResponseHashKeys(cachedData.getCacheData().getResponseHashKeys());
		}
		else
		{
			// this is a cache miss - run the fast renderer and store the result in the cache
			StringWriter sw = null;
			if (!isAction)
			{
				sw = new StringWriter(512);
				//Fork the writer
				Writer oldFastWriter = p_renderContext.getFastWriter();
				// The fork sends output to the page and also copies it into sw, which becomes the
				// cached fragment.
				p_renderContext.setFastWriter(new ForkedWriter(oldFastWriter, sw));
			}

			// this does the acutal rendering
			if (p_cmpnt != null)
			{
				PlutoRenderer.renderCmpnt(p_renderContext.getFastWriter(), p_renderContext, p_cmpnt);
			}
			else
			{
				PlutoRenderer.fastRender(p_renderContext);
			}
			if (sw != null)
			{
				String renderedFragment = sw.toString();
				// if some objects were passed over on the request
				// scope then we need to add this library as a
				// dependency for them
				String dependentLibraries = p_renderContext.getRequest().get(DEPENDENT_ON_LIBRARY);
				Set dependentKeys = new HashSet(3);
				if ((dependentLibraries != null) && (dependentLibraries.length() > 0))
				{

					StringTokenizer st = new StringTokenizer(dependentLibraries, ",");
					while (st.hasMoreTokens())
					{
						String key2 = st.nextToken();
						if ((key2 != null) && (key2.length() > 0))
							dependentKeys.add(key2);

					}
					// The current library is added only when the request named other libraries.
					dependentKeys.add(p_renderContext.getLibrary().getId());

				}
				if (params != null)
				{
					// The bare URL becomes a dependency of each parameter-specific entry.
					dependentKeys.add(url);
				}
				if (renderedFragment != null)
				{
					if (!dependentKeys.isEmpty())
					{
						cachedData = new StringCacheable(key, renderedFragment, dependentKeys);
					}
					else
					{
						cachedData = new StringCacheable(key, renderedFragment);
					}
					//Add the HashKeys of the new request to the cachable - This allows us to create a dependency for etags
					cachedData.getCacheData().setResponseHashKeys(p_renderContext.getResponseHashKeys());
					s_cache.put(cachedData);
				}
			}
		}
	}
}
