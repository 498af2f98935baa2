/*
 * Servlet module that records a signed-in user's category choices. process reads visible and
 * selected category ids, either from a POST body as multi-valued parameters or, for other methods,
 * from comma-separated request parameters, and turns them into category references. It passes them
 * to updateUserCategories, which merges them into two per-user lists in the session mapper's extra
 * data and sets the user's category ids. When updateSourceProfile is true, the categories are also
 * written back through TaxonomyUtils. buildResponse then gives an unauthorised, redirect or OK
 * reply, and each listed failure becomes a 500 reply carrying the exception.
 */
package com.selmevio.pluto;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.UserRetrievalException;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.TaxonomyUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.selmevio.util.WebAppUrl;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServiceException;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.connector.http.HttpMethod;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.connector.http.PostParameter;
import com.obvelix.connect.utils.ConnectCaseHash;
import com.obvelix.connect.utils.HttpResponseUtil;
import com.obvelix.connect.wmmcomms.AnonymousPrincipalInformation;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpSession;

public class CategoryProfileUpdaterModule extends PlutoDependentModule implements ServletModule {

	/**
	 * Parameter naming where to send the user afterwards; only targets accepted by isLocalRedirect
	 * are followed.
	 */
	public static final String PARAM_REDIRECT_URL = "redirectURL";

	/** A comma separated list of IDs of the visible categories. */
	public static final String PARAM_VISIBLE_CAT = "visibleCategories";

	/** A comma separated list of IDs of the selected categories. */
	public static final String PARAM_SELECTED_CAT = "selectedCategories";

	/**
	 * Parameter read with Boolean.valueOf to decide whether to save categories to the profile
	 * source; a missing value, or anything other than "true" in any case, means no save.
	 */
	public static final String PARAM_UPDATE_SOURCE = "updateSourceProfile";

	private static Logger s_log = WCMLogger.getLogger(CategoryProfileUpdaterModule.class);

	public HttpResponse process(ServletContext context) throws ServiceException {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(CategoryProfileUpdaterModule.class.getSimpleName(),
					"process(ServletContext)");
		}

		String redirectURL = null;
		HttpMethod method = context.getMessage().getMethod();
		// On success this response is replaced by buildResponse. It only survives to carry error
		// details from the catch blocks below.
		HttpResponse response = new HttpResponse();
		response.dontCache();
		try {
			PlutoRequestContext prc = new PlutoRequestContext(context);
			WebAppUrl reconstructedURL = new WebAppUrl(context.getRequestURL().toString(), context
					.getPath(), context.getPathInfo());
			RenderContext rc = new RenderContext(context, reconstructedURL);
			PrincipalInformation user = prc.getUser();
			// Body parameters are fetched for every method but are used only on the POST path.
			ConnectCaseHash params = context.getPostParameters();
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "User is " + user.getDisplayName());
			}
			// Anonymous users skip all category updates. They still reach buildResponse, which
			// answers unauthorised.
			if (!(user instanceof AnonymousPrincipalInformation)) {
				AccessContext ac = prc.getAccessContext(0);
				List visible = new ArrayList();
				List selected = new ArrayList();
				String updateSource;
				// POST takes multi-valued body parameters, while other methods split one
				// comma-separated parameter. On both paths visible ids are checked for existence
				// in the repository and selected ids are not.
				if (method.equals(HttpMethod.METHOD_POST)) {
					extractCategories(params, ac, visible, selected);
					PostParameter updateSourceParam = (PostParameter) params.get(PARAM_UPDATE_SOURCE);
					updateSource = updateSourceParam != null ? updateSourceParam.getValue() : null;
					PostParameter redirectParam = (PostParameter) params.get(PARAM_REDIRECT_URL);
					redirectURL = redirectParam != null ? redirectParam.getValue() : null;
				} else {
					// Missing parameters default to an empty string, and empty ids are skipped
					// later by getCategoryList.
					String[] vc = StringUtils.toArray(prc.getParameter(PARAM_VISIBLE_CAT, ""), ',');
					String[] sc = StringUtils.toArray(prc.getParameter(PARAM_SELECTED_CAT, ""), ',');
					visible = getCategoryList(ac, vc, true);
					selected = getCategoryList(ac, sc, false);
					updateSource = prc.getParameter(PARAM_UPDATE_SOURCE, null);
					redirectURL = prc.getParameter(PARAM_REDIRECT_URL, null);
				}

				// This runs before the optional source write, so the user's category ids are
				// already set from the selection when getCategories is read below.
				updateUserCategories(user, prc.getSession(), visible, selected);
				if (Boolean.valueOf(updateSource)) {
					if (s_log.isLoggable(Level.FINE)) {
						s_log.log(Level.FINE, "Updating category profile source for user "
								+ prc.getUser().getDisplayName());
					}
					TaxonomyUtils.setCategoriesForUser(user, user.getCategories());
				}
			}
			// A redirect to another host, or a URL that cannot be parsed, is logged and dropped,
			// and the reply falls back to a plain OK.
			if (redirectURL != null
					&& !isLocalRedirect(redirectURL, context.getRequestURL().toString())) {
				s_log.log(Level.WARNING, "Ignoring redirect to another host: " + redirectURL);
				redirectURL = null;
			}
			response = buildResponse(user, redirectURL);
		} catch (final AuthorisationException e) {
			s_log.log(Level.WARNING, "", e);
			response.setResponseCode(HttpResponse.HTTP_RESPONSE_INTERNAL_SERVER_ERROR);
			response.setStatus(2);
			response.setException(e);
		} catch (final IOException e) {
			s_log.log(Level.WARNING, "", e);
			response.setResponseCode(HttpResponse.HTTP_RESPONSE_INTERNAL_SERVER_ERROR);
			response.setStatus(2);
			response.setException(e);
		} catch (final RepositoryException e) {
			s_log.log(Level.WARNING, "", e);
			response.setResponseCode(HttpResponse.HTTP_RESPONSE_INTERNAL_SERVER_ERROR);
			response.setStatus(2);
			response.setException(e);
		} catch (final ItemStateException e) {
			s_log.log(Level.WARNING, "", e);
			response.setResponseCode(HttpResponse.HTTP_RESPONSE_INTERNAL_SERVER_ERROR);
			response.setStatus(2);
			response.setException(e);
		} catch (final RenderException e) {
			s_log.log(Level.WARNING, "", e);
			response.setResponseCode(HttpResponse.HTTP_RESPONSE_INTERNAL_SERVER_ERROR);
			response.setStatus(2);
			response.setException(e);
		} catch (final UserRetrievalException e) {
			s_log.log(Level.WARNING, "", e);
			response.setResponseCode(HttpResponse.HTTP_RESPONSE_INTERNAL_SERVER_ERROR);
			response.setStatus(2);
			response.setException(e);
		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(CategoryProfileUpdaterModule.class.getSimpleName(),
					"process(ServletContext)");
		}
		return response;

	}

	/**
	 * Name comes from the server resource bundle and also feeds buildInfo.
	 */
	public String getName() {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "Retrieving name of category profile updater module");
		}
		return ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
				"SERV_CATEGORY_PROFILE_UPDATER_MODULE_NAME");
	}

	/**
	 * Anonymous users get an unauthorised response that still carries the redirect URL. Others get
	 * a redirect when a URL is given, otherwise a 200 with nothing else set here. Every branch
	 * marks the reply as not cacheable.
	 */
	protected HttpResponse buildResponse(PrincipalInformation user, String redirectURL) {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(CategoryProfileUpdaterModule.class.getSimpleName(),
					"buildResponse(PrincipalInformation, String)");
		}
		HttpResponse response = null;
		if (user instanceof AnonymousPrincipalInformation) {
			s_log.log(Level.WARNING, "", ResourceBundleUtils.getString(
					"com.selmevio.pluto.serverbundle", "SERV_ANON_USER_RETRIEVED_REQUEST"));
			response = HttpResponseUtil.createUnauthorisedResponse(redirectURL);
		} else {
			if (redirectURL != null) {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE, "redirecting to " + redirectURL);
				}
				response = HttpResponseUtil.createRedirectResponse(redirectURL);
			} else {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE, "processing complete (no redirect).");
				}
				response = new HttpResponse();
				response.setResponseCode(HttpResponse.HTTP_RESPONSE_OK);
			}
		}
		response.dontCache();
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(CategoryProfileUpdaterModule.class.getSimpleName(),
					"buildResponse(PrincipalInformation, String)");
		}
		return response;
	}

	/**
	 * Fills the caller's lists in place. getValues supplies every value of a repeated parameter,
	 * and a missing parameter leaves its list unchanged.
	 */
	protected void extractCategories(ConnectCaseHash params, AccessContext ac,
			List<IdentityReference> visible, List<IdentityReference> selected) throws IOException {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log
					.entering(CategoryProfileUpdaterModule.class.getSimpleName(),
							"extractCategories(ConnectCaseHash, AccessContext, List, List)");
		}
		PostParameter visibleCatsParam = (PostParameter) params.get(PARAM_VISIBLE_CAT);
		if (visibleCatsParam != null) {
			getCategoryList(ac, visibleCatsParam.getValues(), visible, true);
		}
		PostParameter selectedCatsParam = (PostParameter) params.get(PARAM_SELECTED_CAT);
		if (selectedCatsParam != null) {
			getCategoryList(ac, selectedCatsParam.getValues(), selected, false);
		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(CategoryProfileUpdaterModule.class.getSimpleName(),
					"extractCategories(ConnectCaseHash, AccessContext, List, List)");
		}
	}

	/**
	 * With no configuration key, buildInfo passes null.
	 */
	public String getConfigurationKey() {
		return null;
	}

	public ModuleInfo buildInfo() {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(CategoryProfileUpdaterModule.class.getSimpleName(), "buildInfo()");
		}
		// Uses 0.0.0 for all three versions, with name and description taken from the server
		// bundle.
		ModuleInfo info = new ModuleInfo(getName(), getDescription(), new Version(0, 0, 0),
				new Version(0, 0, 0), new Version(0, 0, 0), getConfigurationKey());

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(CategoryProfileUpdaterModule.class.getSimpleName(), "buildInfo()");
		}

		return info;
	}

	private String getDescription() {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "Retrieving description of category profile updater module");
		}
		return ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
				"SERV_CATEGORY_PROFILE_UPDATER_MODULE_DESC");
	}

	/**
	 * Returns true for a relative reference with neither scheme nor authority, such as a path
	 * /home/page. A scheme-relative URL that has a host but no scheme returns false, as does any
	 * scheme other than http or https. Absolute http or https URLs pass only when their host
	 * equals the request host, ignoring case; the port is not compared. Unparsable input returns
	 * false.
	 */
	private static boolean isLocalRedirect(String url, String requestURL) {
		try {
			URI target = new URI(url);
			if (target.getScheme() == null && target.getRawAuthority() == null) {
				return true;
			}
			String scheme = target.getScheme();
			if (scheme == null
					|| !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
				return false;
			}
			String requestHost = new URI(requestURL).getHost();
			return target.getHost() != null && target.getHost().equalsIgnoreCase(requestHost);
		} catch (URISyntaxException e) {
			return false;
		}
	}

	/**
	 * Appends to the caller's list rather than returning one. Empty ids are skipped, and every
	 * other id becomes a Category reference. With checkExists, a reference is kept only if the
	 * content service returns an item for it. A failure on one id is logged and skipped, so the
	 * remaining ids are still processed.
	 */
	private void getCategoryList(AccessContext ac, String[] idList, List<IdentityReference> cats,
			boolean checkExists) {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(CategoryProfileUpdaterModule.class.getSimpleName(),
					"getCategoryList(AccessContext, String[], List, boolean)");
		}
		for (int i = 0; i < idList.length; i++) {
			try {
				String id = idList[i];
				if (!id.equals("")) {
					IdentityReference ref = new IdentityReference(id, Category.class.getName());
					if (checkExists) {
						// The service is looked up once per id, and only when existence is
						// checked.
						ContentService contentService = WCMServiceManager
								.getService(ContentService.class);
						if (contentService.get(ac, ref) != null) {
							cats.add(ref);
						}
					} else {
						cats.add(ref);
					}
				}
			} catch (final NumberFormatException e) {
				// A NumberFormatException is logged at SEVERE and the other failures at WARNING;
				// none of them stops the loop.
				String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
						"SERV_CANNOT_RETRIEVE_CATEGORY_1", new Object[] { idList[i] });
				s_log.log(Level.SEVERE, msg);
				s_log.log(Level.WARNING, "", e);
			} catch (final AuthorisationException e) {
				String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
						"SERV_CANNOT_RETRIEVE_CATEGORY_1", new Object[] { idList[i] });
				s_log.log(Level.WARNING, msg);
				s_log.log(Level.WARNING, "", e);
			} catch (final RepositoryException e) {
				String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
						"SERV_CANNOT_RETRIEVE_CATEGORY_1", new Object[] { idList[i] });
				s_log.log(Level.WARNING, msg);
				s_log.log(Level.WARNING, "", e);
			} catch (final ItemStateException e) {
				String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
						"SERV_CANNOT_RETRIEVE_CATEGORY_1", new Object[] { idList[i] });
				s_log.log(Level.WARNING, msg);
				s_log.log(Level.WARNING, "", e);
			}
		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(CategoryProfileUpdaterModule.class.getSimpleName(),
					"getCategoryList(AccessContext, String[], List, boolean)");
		}
	}

	/**
	 * This method will update a users categories, both those in the session and
	 * that are retrieved from the profile source.
	 * 
	 * @param usr
	 *            The user to update the categories for.
	 * @param session
	 *            The HTTP session of the user.
	 * @param visibleCatRefs
	 *            The Identitys of all potentially visible Category instances
	 *            the user was subscribed to.
	 * @param selectedCatRefs
	 *            The Identitys of all the selected Category instances.
	 */
	@SuppressWarnings("unchecked")
	public void updateUserCategories(PrincipalInformation usr,	HttpSession session, List<IdentityReference> visibleCatRefs, List<IdentityReference> selectedCatRefs) {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(CategoryProfileUpdaterModule.class.getSimpleName(),
					"updateUserCategories(PrincipalInformation, List, List)");
		}
		// we must first find out what sessions categories are stored for the
		// user
		List sessionCatRefs = new ArrayList();
		// Both lists live in the shared session mapper data under the user's distinguished name
		// plus a fixed suffix, giving each user a separate pair. Copies are edited here and
		// written back at the end.
		List sessionCats = (List) Connect
			.getSessionMapper()
			.getExtraData()
			.get(usr.getDistinguishedName() + "WCM_SESSION_CATEGORIES");
		if (sessionCats != null && sessionCats.size() > 0) {
			sessionCatRefs.addAll(sessionCats);
		}
		// we must get the current state of the removed categories. Those the
		// user has explicitly asked to be removed.	
		List removedCats = new ArrayList();
		List removedCatRefs = (List) Connect
			.getSessionMapper()
			.getExtraData()
			.get(usr.getDistinguishedName() + "WCM_SESSION_REMOVED_CATEGORIES");
		if (removedCatRefs != null) {
			removedCats.addAll(removedCatRefs);
		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.INFO,
					"Removed categories list before merging with current selected list: "
							+ removedCats);
		}
		// now we must remove all those categories from the removed list that in
		// the selected list.
		if (selectedCatRefs != null) {
			// A selected category leaves the removed list and joins the session list if it is not
			// already there.
			for (Iterator itr = selectedCatRefs.iterator(); itr.hasNext();) {
				IdentityReference curId = (IdentityReference) itr.next();
				if (removedCats.contains(curId)) {
					removedCats.remove(curId);
				}
				if (!sessionCatRefs.contains(curId)) {
					sessionCatRefs.add(curId);
				}
			}
		}
		/*
		 * Now we must remove all those categories from the sessionCats list
		 * that are contained in the source profile.
		 */
		List curSourceCatIds = usr.getCategoryIDs();
		// Selected categories whose ID string is already in the user's source profile are dropped
		// from the session list.
		if (curSourceCatIds != null) {
			Iterator itrRefs = selectedCatRefs.iterator();
			List matching = new ArrayList();
			while (itrRefs.hasNext()) {
				IdentityReference catId = (IdentityReference) itrRefs.next();
				if (curSourceCatIds.contains(catId.getID()) && (!matching.contains(catId))) {
					matching.add(catId);
				}
			}
			sessionCatRefs.removeAll(matching);
		}
		// next we must update the removed categories list.
		if (visibleCatRefs != null) {
			// A visible category that is neither selected nor already removed joins the removed
			// list. Worked case: visible {A,B,C}, selected {A}, A in the source, session empty,
			// removed {A}. A leaves removed, enters session and then leaves it, and B and C are
			// added, ending with session {} and removed {B,C}.
			for (Iterator itr = visibleCatRefs.iterator(); itr.hasNext();) {
				IdentityReference curId = (IdentityReference) itr.next();
				if (((selectedCatRefs != null) && (selectedCatRefs.contains(curId)))
						|| (removedCats.contains(curId))) {
					//we only add the elements to the remove list if the are not in
					// the selected list or already contains in the removed list.
					continue;
				}
				removedCats.add(curId);
			}
		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.INFO,
					"Session categories list after checking state with static list: "
							+ sessionCatRefs);
			s_log.log(Level.INFO,
					"Removed categories list after checking state with static list:: " + removedCats);
		}
		// Writing back replaces the previous entries with the edited copies.
		Connect
				.getSessionMapper()
				.getExtraData()
				.put(usr.getDistinguishedName() + "WCM_SESSION_CATEGORIES",
						sessionCatRefs);
		Connect
				.getSessionMapper()
				.getExtraData()
				.put(
						usr.getDistinguishedName()
								+ "WCM_SESSION_REMOVED_CATEGORIES",
						removedCats);
		// The user's category ids become exactly the selected list, whatever the source profile
		// held before.
		usr.setCategoryIds(TaxonomyUtils.convertCategoryIDRefsToIdStrings(selectedCatRefs));
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(CategoryProfileUpdaterModule.class.getSimpleName(),
					"updateUserCategories(PrincipalInformation, List, List)");
		}
	}

	/**
	 * This method will determine which of the categories represented by the
	 * supplied ID list should be returned from this method in a list.
	 * 
	 * @param ac
	 *            The accessContext used for retrieving the category from the
	 *            repository.
	 * @param idList
	 *            The array of Strings that represent the category
	 *            <code>IdentityReference</code> hex IDs.
	 * @param checkExists
	 *            If set to true we will check that the object being processed
	 *            still exists.
	 * @return A list of <code>IdentityReference</code> that represent the
	 *         supplied hex ids.
	 */
	private List<IdentityReference> getCategoryList(AccessContext ac, String[] idList,
			boolean checkExists) {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(CategoryProfileUpdaterModule.class.getSimpleName(),
					"getCategoryList(AccessContext, String[], boolean)");
		}
		// Follows the same per-id rules as the list-filling overload but collects into a new list.
		// The non-POST path of process uses it.
		List<IdentityReference> result = new ArrayList<IdentityReference>();
		for (int i = 0; i < idList.length; i++) {
			try {
				String id = idList[i];
				if (!id.equals("")) {
					IdentityReference ref = new IdentityReference(id, Category.class.getName());
					if (checkExists) {
						ContentService contentService = WCMServiceManager
								.getService(ContentService.class);
						if (contentService.get(ac, ref) != null) {
							result.add(ref);
						}
					} else {
						result.add(ref);
					}
				}
			} catch (final NumberFormatException e) {
				String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
						"SERV_CANNOT_RETRIEVE_CATEGORY_1", new Object[] { idList[i] });
				s_log.log(Level.SEVERE, msg);
				s_log.log(Level.WARNING, "", e);
			} catch (final RepositoryException e) {
				String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
						"SERV_CANNOT_RETRIEVE_CATEGORY_1", new Object[] { idList[i] });
				s_log.log(Level.WARNING, msg);
				s_log.log(Level.WARNING, "", e);
			} catch (final ItemStateException e) {
				String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
						"SERV_CANNOT_RETRIEVE_CATEGORY_1", new Object[] { idList[i] });
				s_log.log(Level.WARNING, msg);
				s_log.log(Level.WARNING, "", e);
			} catch (final AuthorisationException e) {
				String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
						"SERV_CANNOT_RETRIEVE_CATEGORY_1", new Object[] { idList[i] });
				s_log.log(Level.WARNING, msg);
				s_log.log(Level.WARNING, "", e);
			}
		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(CategoryProfileUpdaterModule.class.getSimpleName(),
					"getCategoryList(AccessContext, String[], boolean)");
		}
		return result;
	}

}
