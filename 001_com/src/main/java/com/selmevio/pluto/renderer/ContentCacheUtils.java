package com.selmevio.pluto.renderer;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.taxonomy.TaxonomyUtils;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.profile.AccessProfile;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ConnectRequest;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * The ContentCacheUtils provides miscellaneous functions for working with content cache parameters.
 *
 * User, Member and Category based caching is supported.
 *
 */
public class ContentCacheUtils {

	public static final String CONTENT_CACHE_SECTION = "ContentCache";
	
	public static final String DEFAULT_CONTENT_CACHE_CONFIG_PARAM = "DefaultContentCache";
	public static final String DEFAULT_CONTENT_CACHE_EXPIRES_PARAM = "DefaultContentCacheExpires";
	public static final String CONTENT_CACHE_PARAM				 = "ContentCache";
	public static final String CONTENT_CACHE_EXPIRES			 = "ContentCacheExpires";

	public static final String SECURED_CACHE_VALUE				= "Secured";
	public static final String PERSONALIZED_CACHE_VALUE			= "Personalized";
	public static final String USER_CACHE_VALUE					= "User";
	
	private static Logger s_log = WCMLogger.getLogger( ContentCacheUtils.class );

	/**
	 * Contains a list of groups to use in caching - if not provided, will use all groups
	 */
	private static Set<String> s_securedCacheGroupSubset = null;
	/**
	 * Names a group list whose entries are trimmed and lower-cased, read once and then held in
	 * s_securedCacheGroupSubset.
	 */
	private static final String CONFIG_SECURED_CACHE_GROUP_SUBSET = "connect.moduleconfig.ajpe.contentcache.secured.cache.group.subset";
	
	private static final String CONFIG_SECURED_CACHE_GROUP_SUBSET_SEPARATOR = "connect.moduleconfig.ajpe.contentcache.secured.cache.group.separator";
	
	public static Config getContentCacheConfig() {
		// Additional cache keys are read from here, not from the config passed to
		// configureCacheParam.
		return Connect.getAppConfig().getChildByPath("ModuleConfig/AJPE/"+CONTENT_CACHE_SECTION);
	}
	
	/**
	 * Configures a content cache param based on (in increasing precedence)
	 *     the default content cache config
	 *     the http parameter
	 * @param config
	 * @param context
	 * @param accessContext navigation static access context
	 * @return the configured cache param
	 */
	public static ContentCacheParam configureCacheParam( Config config, ServletContext context, AccessContext accessContext) {

		ContentCacheParam cacheParam = new ContentCacheParam();

		Set cache_key = null;
		String contentCache = null;
		Set additionalKeys = null;
		
		int cache_count = 0;
		int max_cache_key_count = 0;

		ConnectRequest request = null;
		if ( context != null) {
			request = context.getRequest();
		}

		// Without a config the request parameter is never read, so contentCache stays null and
		// caching stays off.
		if ( config != null) {
			contentCache = config.getString(DEFAULT_CONTENT_CACHE_CONFIG_PARAM, null);

			if (request != null) {
				// A ContentCache request parameter overrides the configured default.
				contentCache = request.getString(CONTENT_CACHE_PARAM, contentCache);
				
				Config additionalKeysConfig = getContentCacheConfig().getChild("AdditionalCacheKeys");
				if (additionalKeysConfig != null) {
				
					additionalKeys = new HashSet();
					HttpServletRequest httpRequest = context.getHttpServletRequest();
					
					String requestHeadersParams = additionalKeysConfig.getString("RequestHeaders", null);
					rh_loop: {
						if (requestHeadersParams != null && httpRequest != null) {
							// Header names are comma separated and trimmed; only header values go
							// into the set, so equal values from two headers become one key. A
							// missing header adds nothing.
							String[] requestHeaders = requestHeadersParams.split(",");

							for (int i=0; requestHeaders != null && i < requestHeaders.length; i++) {
								String headerName = requestHeaders[i];
								String header = httpRequest.getHeader(headerName.trim());
								if (header != null) {
									additionalKeys.add(header);
								}
							}
							
						}
					} // end rh_loop
					
					String requestAttributesParams = additionalKeysConfig.getString("RequestAttributes", null);
					ra_loop: {
						// Attribute names follow the same rules as headers; each attribute value
						// contributes its toString().
						if (requestAttributesParams != null && httpRequest != null) {
							String[] requestAttributes = requestAttributesParams.split(",");

							for (int i=0; requestAttributes != null && i < requestAttributes.length; i++) {
								String attributeName = requestAttributes[i];
								Object obj =  httpRequest.getAttribute(attributeName.trim());
								if (obj != null) {
									additionalKeys.add(obj.toString());
								}
							}
							
						}
					} // end ra_loop
				}
			}
		}

		// A value matching no branch below sets nothing, leaving the param as the no-argument
		// constructor made it.
		if (contentCache == null || contentCache.equalsIgnoreCase("NONE")) {
			setCacheParamBasics(cacheParam, false, null);
		}
		else if (contentCache.equalsIgnoreCase(SECURED_CACHE_VALUE)) {
			// The key is the user's group memberships without the accessor's own unique id, so
			// users with the same groups share one cached entry.
			setCacheParamBasics(cacheParam, true, Connect.getCache());
			cache_key = cacheParam.getCacheKey();
			// add security info as member groups
			AccessProfile profile = accessContext.getAccessProfile();
			if (!profile.hasComputedMemberships()) {
				// Memberships are computed on demand when the stored profile does not have them
				// yet.
				profile = DomainLayerManager.getAccessProfileUtils().computeProfile(accessContext.getAccessor());
			}
			cache_key = convertMembershipsToStrings(profile.getMemberships(), cache_key);
			UserManagementService umService = WCMServiceManager.getService(UserManagementService.class);
			// exclude accessor
			String memberUuid = umService.principalInformationToUniqueString(accessContext.getAccessor());
			cache_key.remove(memberUuid);

		}
		else if (contentCache.equalsIgnoreCase(PERSONALIZED_CACHE_VALUE)) {
			setCacheParamBasics(cacheParam, true, Connect.getCache());
				cache_key = cacheParam.getCacheKey();
				// add security info as member groups
				PrincipalInformation information = accessContext.getAccessor();
				AccessProfile profile = accessContext.getAccessProfile();
				if (!profile.hasComputedMemberships()) {
					profile = DomainLayerManager.getAccessProfileUtils().computeProfile(accessContext.getAccessor());
				}
				
				// this will add the member information to the cache key
				cache_key = convertMembershipsToStrings(profile.getMemberships(), cache_key);

				// Load categories
				List<IdentityReference> userCats = TaxonomyUtils.getCategoriesForUser(information);
				List<String> catsAsStrings = convertCategoriesToStrings(userCats);
				
				// Load keywords for user
				List<String> userKeywords = TaxonomyUtils.getKeywordsList(information);
				
				// Up to three attempts: the third ConcurrentModificationException is rethrown.
				// Tokens added before a failure stay in the set.
				boolean ok = false;
				// Retry a few times if a ConcurrentModificationException occurs
				int cme_count = 0;
				int max_cme_count = 2;
				while (!ok) {
					try {
						cache_key.addAll(catsAsStrings);
						cache_key.addAll(userKeywords);
						
						UserManagementService umService = WCMServiceManager.getService(UserManagementService.class);
						// exclude accessor
						String memberUuid = umService.principalInformationToUniqueString(accessContext.getAccessor());
						// Removing the accessor keeps the key tied to groups, categories and
						// keywords rather than to one user.
						cache_key.remove(memberUuid);
						ok = true;
					}
					catch (ConcurrentModificationException cme) {
						cme_count++;
						if (cme_count > max_cme_count) throw cme;
					}
				}
		}
		else if (contentCache.equalsIgnoreCase(USER_CACHE_VALUE)) {
			setCacheParamBasics(cacheParam, true, Connect.getCache());
			cache_key = cacheParam.getCacheKey();
			// use the accessor member id as the key
			PrincipalInformation information = accessContext.getAccessor();
			// User caching keys on the member id alone; group memberships are not part of the key.
			cache_key.add(information.getMemberID());
		}
		else if (contentCache.equalsIgnoreCase("SITE")) {
			// SITE uses the application cache with an empty key set, so every user shares one
			// entry.
			setCacheParamBasics(cacheParam, true, Connect.getCache());
		}
		else if (contentCache.equalsIgnoreCase("SESSION")) {
			// SESSION uses the session mapper's cache instead of the application cache.
			setCacheParamBasics(cacheParam, true, Connect.getSessionMapper().getCache());
		}
		
		// Additional keys are added even when no branch above enabled caching.
		if (additionalKeys != null && !additionalKeys.isEmpty()) {
			if (cache_key == null) {
				cache_key = cacheParam.getCacheKey();
			}
			
			cache_count = 0;
			// Same limit as above: three attempts in total before the exception is rethrown.
			max_cache_key_count = 2;
			boolean ok = false;
			// Retry a few times if a ConcurrentModificationException occurs
			while (!ok) {
				try {
					cache_key.addAll(additionalKeys);
					ok = true;
				}
				catch (ConcurrentModificationException cme) {
					cache_count++;
					if (cache_count <= max_cache_key_count) {
						continue;
					}
					throw cme;
				}
			}
			
		}

		return cacheParam;
	}

	/**
	 * @param cacheParam
	 * @param cacheUsed
	 * @param cache
	 */
	private static void setCacheParamBasics(ContentCacheParam cacheParam, boolean cacheUsed, com.obvelix.connect.cache.Cache cache) {
		cacheParam.setCacheUsed(cacheUsed);	
		cacheParam.setCache(cache);					
	}

	/**
	 * This method converts a list of Strings for the given Set (which is then returned)
	 * @param memberIds
	 * @param cacheKey
	 * @return the set of cacheKeys
	 */
	private static Set convertMembershipsToStrings(List memberIds, Set cacheKey) {
		
		// The group subset is read from WCMConfig on the first call and kept in a static field;
		// later calls reuse it.
		Set<String> groups = s_securedCacheGroupSubset;
		boolean limitGroups = false;
		if (groups == null) {
			groups = new HashSet<String>();
			
			String groupList = WCMConfig.getString(CONFIG_SECURED_CACHE_GROUP_SUBSET, null);
			if (groupList != null && groupList.length() > 0) {
				limitGroups = true;

				String separator = WCMConfig.getString(CONFIG_SECURED_CACHE_GROUP_SUBSET_SEPARATOR, ";");
				
				if (s_log.isLoggable(Level.FINER)) s_log.finer("Using separator --"+separator+"--");
				
				
				// The separator is a regular expression for String.split. With the default ";",
				// "Editors; Authors" yields "editors" and "authors" after trimming and
				// lower-casing.
				String[] groupIds = groupList.split(separator);
				for (int i=0; i < groupIds.length; i++) {
					String group = groupIds[i];
					if (s_log.isLoggable(Level.FINER)) s_log.finer("Adding "+group+" :: "+group.trim().toLowerCase());
	
					groups.add(group.trim().toLowerCase());
				}
			}

			if (s_log.isLoggable(Level.FINER)) s_log.finer("Will limit groups in cachekey to "+groupList);
			
			s_securedCacheGroupSubset = groups;
			
			// A missing or empty list means no filtering: every membership goes into the key.
			limitGroups = !groups.isEmpty();
		}
		else {
			limitGroups = !groups.isEmpty();
		}
		
		// Member groups can be filtered in config ( see CONFIG_SECURED_CACHE_GROUP_SUBSET )
		CopyOnWriteArrayList authos = new CopyOnWriteArrayList(memberIds);
        // Iterates over a copy, so changes to memberIds during the loop do not affect it.
        Iterator it = authos.iterator();
        
		if (!limitGroups) {
			// put all groups in cache key
			while (it.hasNext()) {
	            cacheKey.add(it.next());
	        }		
	    }
		else {
			while (it.hasNext()) {
				// When filtering, every membership must be a String; any other type throws
				// ClassCastException.
				String group = (String)it.next();
				String groupId = group.toLowerCase();

				// compare only the part before '%'
				int idx = group.indexOf("%");
				if (idx != -1) {
					// Only the part before the first '%' is lower-cased and compared, so
					// "Editors%x" is compared as "editors". An id without '%' is lower-cased and
					// compared whole.
					groupId = group.substring(0, idx).toLowerCase();
				}
				
				if (groups.contains(groupId)) {
					// The full membership string, including anything after '%', goes into the key.
					cacheKey.add(group);
				}
				else {
					if (s_log.isLoggable(Level.FINEST)) s_log.finest("Skipping group "+group+" ("+groupId+") for cache key for user");
				}
			}
		}
		
        return cacheKey;
	}
	
	/**
	 * This method returns a list of Strings representing the IdentityReference.getID() results of the passed
	 * Categories.
	 * @param categories
	 * @return the list of strings
	 */
	private static List<String> convertCategoriesToStrings(List<IdentityReference> categories) {
		// Converts a snapshot copy of the list; a null element throws NullPointerException at
		// getID().
		CopyOnWriteArrayList origList = new CopyOnWriteArrayList(categories);
		List<String> cats = new ArrayList<String>(origList.size());
        Iterator it = origList.iterator();
        while (it.hasNext()) {
        	IdentityReference cat = (IdentityReference)it.next();
        	cats.add(cat.getID());
        }		
        
        return cats;
	}
}
