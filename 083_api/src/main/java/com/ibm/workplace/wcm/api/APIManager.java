/*
 * Gives code one shared place to get and replace the Web Content Manager API helpers. APIManager's
 * static getters and setters fetch the APIManagerFactory from the s_initializer holder and forward
 * to the factory, which stores one bean per helper type. Every public entry point, static or on
 * the factory, first builds an AspectJ join point and asks useAroundAdvice whether
 * WCMAPIWorkspaceAspect's around advice should wrap the call. If the advice applies, a closure
 * carries the arguments and join point to it; otherwise the matching aroundBody method runs at
 * once. The aroundBody methods raise the aspect's first cflow counter around each inner call and
 * lower it in finally, so nested entry points reached during that work skip the advice. Each
 * class's static initializer fills its static join point parts through ajc$preClinit before any
 * entry point can use them.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginUtils;
import com.ibm.workplace.wcm.api.versioning.RestoreUtils;
import com.ibm.workplace.wcm.di.AbstractDIManagerFactory;
import com.ibm.workplace.wcm.di.BeanInitializer;
import com.ibm.workplace.wcm.di.DIManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 
 * The <code>APIManager</code> provides access to various instances of
 * classes available in the public IBM Web Content Manager API.
 *
 * <p>
 * Every public method is routed through <code>WCMAPIWorkspaceAspect</code>
 * unless the call is already running inside the aspect's control flow.
 */
public class APIManager implements DIManager {

	/**
	 * Holder of the factory shared by all static methods. getInstance_aroundBody0 reads it with
	 * get, setInstance_aroundBody2 hands a new factory to its set, and every static helper
	 * accessor reaches the factory only through getInstance, so they all go through this one
	 * holder.
	 */
	private static BeanInitializer<APIManagerFactory> s_initializer;

	/**
	 * Static join point parts for APIManager's public static methods, filled by ajc$preClinit.
	 * Index 0 belongs to getInstance and 1 to setInstance. Each helper then takes the next even
	 * index for its getter and the next odd index for its setter, in declaration order, ending
	 * with 25 for setWCM_APIReferentialIntegrityService. Each entry point passes its own part to
	 * Factory.makeJP, so the join point identifies the method called.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;
	private static JoinPoint.StaticPart ajc$tjp_5;
	private static JoinPoint.StaticPart ajc$tjp_6;
	private static JoinPoint.StaticPart ajc$tjp_7;
	private static JoinPoint.StaticPart ajc$tjp_8;
	private static JoinPoint.StaticPart ajc$tjp_9;
	private static JoinPoint.StaticPart ajc$tjp_10;
	private static JoinPoint.StaticPart ajc$tjp_11;
	private static JoinPoint.StaticPart ajc$tjp_12;
	private static JoinPoint.StaticPart ajc$tjp_13;
	private static JoinPoint.StaticPart ajc$tjp_14;
	private static JoinPoint.StaticPart ajc$tjp_15;
	private static JoinPoint.StaticPart ajc$tjp_16;
	private static JoinPoint.StaticPart ajc$tjp_17;
	private static JoinPoint.StaticPart ajc$tjp_18;
	private static JoinPoint.StaticPart ajc$tjp_19;
	private static JoinPoint.StaticPart ajc$tjp_20;
	private static JoinPoint.StaticPart ajc$tjp_21;
	private static JoinPoint.StaticPart ajc$tjp_22;
	private static JoinPoint.StaticPart ajc$tjp_23;
	private static JoinPoint.StaticPart ajc$tjp_24;
	private static JoinPoint.StaticPart ajc$tjp_25;

	static {
		// The static parts are filled first, so they are set before the holder is created and
		// before code outside the class can invoke any static method that passes them to
		// Factory.makeJP.
		ajc$preClinit();
		// Only the factory class is handed to the holder here, and APIManager itself never
		// constructs an APIManagerFactory, so the factory comes either from BeanInitializer or
		// from a later setInstance call.
		s_initializer = BeanInitializer.create(APIManagerFactory.class);
	}

	/** True when the call has to go through the workspace aspect's around advice. */
	private static boolean useAroundAdvice() {
		// Both of the aspect's cflow counters must be idle before the advice is used. For example,
		// an outside call to getWCM_Utils finds both idle and goes through the advice. When
		// getWCM_Utils_aroundBody24 later calls getInstance through trackedInstance, counter 0 is
		// raised, so getInstance runs its body directly. No nested entry point passes through the
		// advice a second time.
		return !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				&& !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid();
	}

	/** 
	 * Returns the APIManagerFactory to provide access to available
	 * <code>APIManager</code> instances.
	 * @return the APIManagerFactory to provide access to available <code>APIManager</code> instances
	 */
	public static APIManagerFactory getInstance() {
		// The join point has null for both the executing object and the target because the method
		// is static, and it has no arguments. It is built even when the advice is skipped, because
		// the body method also takes it as a parameter.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null);
		// Outside any tracked control flow, the shared around method receives a closure that holds
		// only the join point. Its result is cast back to APIManagerFactory.
		if (useAroundAdvice()) {
			return (APIManagerFactory) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure1(new Object[] {point}), point);
		}
		// Already inside tracked work: read the factory straight from the holder, without the
		// advice.
		return getInstance_aroundBody0(point);
	}

	/** 
	 * Sets the APIManagerFactory to provide access to available
	 * <code>APIManager</code> instances.
	 * @param p_manager the API Manager Factory
	 */
	public static void setInstance(APIManagerFactory p_manager) {
		// Unlike getInstance, this join point records p_manager as its single argument. The
		// closure array puts p_manager ahead of the join point, the same order
		// setInstance_aroundBody2 takes its parameters.
		JoinPoint point = Factory.makeJP(ajc$tjp_1, null, null, p_manager);
		if (useAroundAdvice()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure3(new Object[] {p_manager, point}), point);
			// Returning right after the advice keeps the body below from also running directly on
			// this path.
			return;
		}
		// Nested call: store p_manager in the holder without advice.
		setInstance_aroundBody2(p_manager, point);
	}

	/**
	 * Utilities for working with the current site and applications.
	 * @return the WCM_APISiteUtils
	 */
	public static WCM_APISiteUtils getWCM_APISiteUtils() {
		// Uses static part 2 and follows getInstance's path. The fallback body does not keep a
		// field of its own; it asks the shared factory for its site utilities bean.
		JoinPoint point = Factory.makeJP(ajc$tjp_2, null, null);
		if (useAroundAdvice()) {
			return (WCM_APISiteUtils) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure5(new Object[] {point}), point);
		}
		// Runs when a cflow counter is valid, for example when another API call made this one
		// while its body was running.
		return getWCM_APISiteUtils_aroundBody4(point);
	}

	/**
	 * Sets the instance of the class used for working with the WCM site and applications.
	 * @param p_apiSiteUtils the instance of the class used for working with the site and application
	 */
	public static void setWCM_APISiteUtils(WCM_APISiteUtils p_apiSiteUtils) {
		// p_apiSiteUtils goes both into the join point's arguments, where the advice can read it,
		// and into the closure array ahead of the join point.
		JoinPoint point = Factory.makeJP(ajc$tjp_3, null, null, p_apiSiteUtils);
		if (useAroundAdvice()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure7(new Object[] {p_apiSiteUtils, point}), point);
			// Stop here so the setter body is not also run directly after the advice.
			return;
		}
		setWCM_APISiteUtils_aroundBody6(p_apiSiteUtils, point);
	}

	/**
	 * Utilities for working with the security of the current site.
	 * @return the WCM_APISecurityUtils
	 */
	public static WCM_APISecurityUtils getWCM_APISecurityUtils() {
		// Static part 4. The result of the shared around method is cast to the security utilities
		// type. A bean of another type stored under that key would fail at that cast.
		JoinPoint point = Factory.makeJP(ajc$tjp_4, null, null);
		if (useAroundAdvice()) {
			return (WCM_APISecurityUtils) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure9(new Object[] {point}), point);
		}
		// Direct path: the body fetches the factory and returns the bean stored under
		// WCM_APISecurityUtils.
		return getWCM_APISecurityUtils_aroundBody8(point);
	}

	/**
	 * Sets the instance of the class used for working with the WCM site security.
	 * @param p_apiSecurityUtils the instance of the class used for working with the site security
	 */
	public static void setWCM_APISecurityUtils(WCM_APISecurityUtils p_apiSecurityUtils) {
		// Static part 5 records p_apiSecurityUtils as the single argument; no null check is made
		// here or in the body before it reaches the factory.
		JoinPoint point = Factory.makeJP(ajc$tjp_5, null, null, p_apiSecurityUtils);
		if (useAroundAdvice()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure11(new Object[] {p_apiSecurityUtils, point}), point);
			return;
		}
		setWCM_APISecurityUtils_aroundBody10(p_apiSecurityUtils, point);
	}

	/**
	 * Utilities for working with the Web Content Manager library folders.
	 * @return the WCM_APIFolderUtils
	 */
	public static WCM_APIFolderUtils getWCM_APIFolderUtils() {
		// Folder utilities getter, static part 6. Like every getter here, it builds a join point
		// with no arguments.
		JoinPoint point = Factory.makeJP(ajc$tjp_6, null, null);
		if (useAroundAdvice()) {
			return (WCM_APIFolderUtils) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure13(new Object[] {point}), point);
		}
		return getWCM_APIFolderUtils_aroundBody12(point);
	}

	/**
	 * Sets the instance of the class used for working with the IBM Web Content Manager library folders.
	 * @param p_apiFolderUtils the instance of the class used for working with library folders
	 */
	public static void setWCM_APIFolderUtils(WCM_APIFolderUtils p_apiFolderUtils) {
		// Static part 7. The folder utilities passed in are forwarded unchanged to the factory's
		// setter.
		JoinPoint point = Factory.makeJP(ajc$tjp_7, null, null, p_apiFolderUtils);
		if (useAroundAdvice()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure15(new Object[] {p_apiFolderUtils, point}), point);
			return;
		}
		setWCM_APIFolderUtils_aroundBody14(p_apiFolderUtils, point);
	}

	/**
	 * Content component container helper
	 * @return the WCM_ContentComponentContainerHelper
	 */
	public static WCM_ContentComponentContainerHelper getWCM_ContentComponentContainerHelper() {
		// Static part 8 for the content component container helper getter.
		JoinPoint point = Factory.makeJP(ajc$tjp_8, null, null);
		if (useAroundAdvice()) {
			return (WCM_ContentComponentContainerHelper) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure17(new Object[] {point}), point);
		}
		return getWCM_ContentComponentContainerHelper_aroundBody16(point);
	}

	/**
	 * Sets the instance of the class used for working with the WCM content component container
	 * @param p_contentComponentContainerHelper the instance of the class used for working with the content component container
	 */
	public static void setWCM_ContentComponentContainerHelper(WCM_ContentComponentContainerHelper p_contentComponentContainerHelper) {
		// Static part 9. The closure array holds the helper and then the join point, two entries
		// in all.
		JoinPoint point = Factory.makeJP(ajc$tjp_9, null, null, p_contentComponentContainerHelper);
		if (useAroundAdvice()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure19(new Object[] {p_contentComponentContainerHelper, point}), point);
			return;
		}
		setWCM_ContentComponentContainerHelper_aroundBody18(p_contentComponentContainerHelper, point);
	}

	/**
	 * Templated document helper
	 * @return the WCM_TemplatedDocumentHelper
	 */
	public static WCM_TemplatedDocumentHelper getWCM_TemplatedDocumentHelper() {
		// Templated document helper getter, static part 10. The factory index for the same helper
		// is 8, always two lower because the factory has no getInstance or setInstance.
		JoinPoint point = Factory.makeJP(ajc$tjp_10, null, null);
		if (useAroundAdvice()) {
			return (WCM_TemplatedDocumentHelper) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure21(new Object[] {point}), point);
		}
		return getWCM_TemplatedDocumentHelper_aroundBody20(point);
	}

	/**
	 * Sets the instance of the templated document helper
	 * @param p_templatedDocumentHelper the templated document helper
	 */
	public static void setWCM_TemplatedDocumentHelper(WCM_TemplatedDocumentHelper p_templatedDocumentHelper) {
		// Static part 11. On the direct path the helper replaces whatever the factory held under
		// WCM_TemplatedDocumentHelper.
		JoinPoint point = Factory.makeJP(ajc$tjp_11, null, null, p_templatedDocumentHelper);
		if (useAroundAdvice()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure23(new Object[] {p_templatedDocumentHelper, point}), point);
			return;
		}
		setWCM_TemplatedDocumentHelper_aroundBody22(p_templatedDocumentHelper, point);
	}

	/**
	 * Web Content Manager utilities
	 * @return the WCM_Utils
	 */
	public static WCM_Utils getWCM_Utils() {
		// Static part 12 for the general utilities getter. This is the case traced in
		// useAroundAdvice.
		JoinPoint point = Factory.makeJP(ajc$tjp_12, null, null);
		if (useAroundAdvice()) {
			return (WCM_Utils) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure25(new Object[] {point}), point);
		}
		return getWCM_Utils_aroundBody24(point);
	}

	/**
	 * Sets the instance of the class used for working with general WCM utilities
	 * @param p_utils the instance of the class used for working with general WCM utilities
	 */
	public static void setWCM_Utils(WCM_Utils p_utils) {
		// Static part 13. p_utils travels through the join point and the closure the same way as
		// the other setters' arguments.
		JoinPoint point = Factory.makeJP(ajc$tjp_13, null, null, p_utils);
		if (useAroundAdvice()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure27(new Object[] {p_utils, point}), point);
			return;
		}
		setWCM_Utils_aroundBody26(p_utils, point);
	}

	/**
	 * Returns the instance of the Web Content Manager Restore Utils class
	 * 
	 * The Restore Utils provide access to IBM Web Content Manager actions
	 * related to restoring items.
	 * 
	 * @return the Restore Utils instance
	 */
	public static RestoreUtils getRestoreUtils() {
		// Restore utilities getter, static part 14. Its type comes from the versioning package,
		// but it is routed like every other helper.
		JoinPoint point = Factory.makeJP(ajc$tjp_14, null, null);
		if (useAroundAdvice()) {
			return (RestoreUtils) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure29(new Object[] {point}), point);
		}
		return getRestoreUtils_aroundBody28(point);
	}

	/**
	 * Set Restore Utils instance
	 * 
	 * @param p_restoreUtils
	 *            the restore utils
	 */
	public static void setRestoreUtils(RestoreUtils p_restoreUtils) {
		// Static part 15. On the direct path, setRestoreUtils_aroundBody30 stores the argument in
		// the shared factory under RestoreUtils.
		JoinPoint point = Factory.makeJP(ajc$tjp_15, null, null, p_restoreUtils);
		if (useAroundAdvice()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure31(new Object[] {p_restoreUtils, point}), point);
			return;
		}
		setRestoreUtils_aroundBody30(p_restoreUtils, point);
	}

	/**
	 * Get Rendering Plugin Utils instance
	 * 
	 * @return the rendering plugin utils
	 */
	public static RenderingPluginUtils getRenderingPluginUtils() {
		// Rendering plugin utilities getter, static part 16.
		JoinPoint point = Factory.makeJP(ajc$tjp_16, null, null);
		if (useAroundAdvice()) {
			return (RenderingPluginUtils) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure33(new Object[] {point}), point);
		}
		return getRenderingPluginUtils_aroundBody32(point);
	}

	/**
	 * Set Rendering Plugin Utils instance
	 * 
	 * @param p_renderingPluginUtils
	 *            the rendering plugin utils
	 */
	public static void setRenderingPluginUtils(RenderingPluginUtils p_renderingPluginUtils) {
		// Static part 17. The advice path reaches the store only through the closure passed here.
		JoinPoint point = Factory.makeJP(ajc$tjp_17, null, null, p_renderingPluginUtils);
		if (useAroundAdvice()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure35(new Object[] {p_renderingPluginUtils, point}), point);
			return;
		}
		setRenderingPluginUtils_aroundBody34(p_renderingPluginUtils, point);
	}

	/**
	 * Content Service
	 * @return the WCM_APIContentService
	 */
	public static WCM_APIContentService getWCM_APIContentService() {
		// Content service getter, static part 18.
		JoinPoint point = Factory.makeJP(ajc$tjp_18, null, null);
		if (useAroundAdvice()) {
			return (WCM_APIContentService) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure37(new Object[] {point}), point);
		}
		return getWCM_APIContentService_aroundBody36(point);
	}

	/**
	 * Sets the instance of the class used for working with the IBM Web Content Manager content
	 * @param p_apiContentService the instance of the class used for working with content
	 */
	public static void setWCM_APIContentService(WCM_APIContentService p_apiContentService) {
		// Static part 19. On the direct path the content service is stored as the factory's
		// WCM_APIContentService bean.
		JoinPoint point = Factory.makeJP(ajc$tjp_19, null, null, p_apiContentService);
		if (useAroundAdvice()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure39(new Object[] {p_apiContentService, point}), point);
			return;
		}
		setWCM_APIContentService_aroundBody38(p_apiContentService, point);
	}

	/**
	 * Core Queries
	 * @return the WCM_APICoreQueries
	 */
	public static WCM_APICoreQueries getWCM_APICoreQueries() {
		// Core queries getter, static part 20.
		JoinPoint point = Factory.makeJP(ajc$tjp_20, null, null);
		if (useAroundAdvice()) {
			return (WCM_APICoreQueries) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure41(new Object[] {point}), point);
		}
		return getWCM_APICoreQueries_aroundBody40(point);
	}

	/**
	 * Sets the instance of the class used for querying Web Content Manager entities
	 * @param p_apiCoreQueries the instance of the class used for querying Web Content Manager entities
	 */
	public static void setWCM_APICoreQueries(WCM_APICoreQueries p_apiCoreQueries) {
		// Static part 21 records p_apiCoreQueries as the join point argument.
		JoinPoint point = Factory.makeJP(ajc$tjp_21, null, null, p_apiCoreQueries);
		if (useAroundAdvice()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure43(new Object[] {p_apiCoreQueries, point}), point);
			return;
		}
		setWCM_APICoreQueries_aroundBody42(p_apiCoreQueries, point);
	}

	/**
	 * Library Service
	 * @return the WCM_APILibraryService
	 */
	public static WCM_APILibraryService getWCM_APILibraryService() {
		// Library service getter, static part 22.
		JoinPoint point = Factory.makeJP(ajc$tjp_22, null, null);
		if (useAroundAdvice()) {
			return (WCM_APILibraryService) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure45(new Object[] {point}), point);
		}
		return getWCM_APILibraryService_aroundBody44(point);
	}

	/**
	 * Sets the instance of the class used for working on IBM Web Content Manager library items.
	 * @param p_apiLibraryService the instance of the class used for working on library items
	 */
	public static void setWCM_APILibraryService(WCM_APILibraryService p_apiLibraryService) {
		// Static part 23. The closure array is the argument followed by the join point, matching
		// the body's parameter order.
		JoinPoint point = Factory.makeJP(ajc$tjp_23, null, null, p_apiLibraryService);
		if (useAroundAdvice()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure47(new Object[] {p_apiLibraryService, point}), point);
			return;
		}
		setWCM_APILibraryService_aroundBody46(p_apiLibraryService, point);
	}

	/**
	 * Referential Integrity Service
	 * @return the WCM_APIReferentialIntegrityService
	 */
	public static WCM_APIReferentialIntegrityService getWCM_APIReferentialIntegrityService() {
		// Referential integrity service getter, static part 24, the last getter in this class.
		JoinPoint point = Factory.makeJP(ajc$tjp_24, null, null);
		if (useAroundAdvice()) {
			return (WCM_APIReferentialIntegrityService) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure49(new Object[] {point}), point);
		}
		return getWCM_APIReferentialIntegrityService_aroundBody48(point);
	}

	/**
	 * Sets the instance of the class used for working with content that has Referential Integrity.
	 * @param p_apiReferentialIntegrityService the instance of the class used for working with referential integrity
	 */
	public static void setWCM_APIReferentialIntegrityService(WCM_APIReferentialIntegrityService p_apiReferentialIntegrityService) {
		// Static part 25, the highest index ajc$preClinit assigns for APIManager.
		JoinPoint point = Factory.makeJP(ajc$tjp_25, null, null, p_apiReferentialIntegrityService);
		if (useAroundAdvice()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new APIManager$AjcClosure51(new Object[] {p_apiReferentialIntegrityService, point}), point);
			return;
		}
		setWCM_APIReferentialIntegrityService_aroundBody50(p_apiReferentialIntegrityService, point);
	}

	// Bodies of the advised methods; each call inside them is tracked by the aspect's cflow counter.

	static final APIManagerFactory getInstance_aroundBody0(JoinPoint point) {
		// Counter 0 is raised only while s_initializer is read and is lowered in finally, so even
		// a failing read leaves the count unchanged. The get call below opens its own separate
		// raised window.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		BeanInitializer<APIManagerFactory> initializer;
		try {
			initializer = s_initializer;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// While initializer.get() runs, any entry point of this class it reaches sees counter 0
		// valid and runs without advice.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		Object instance;
		try {
			instance = initializer.get();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// instance is declared as Object, so the cast restores the factory type. If get yields
		// null, getInstance returns null and the helper bodies below throw NullPointerException
		// when they call through it.
		return (APIManagerFactory) instance;
	}

	/**
	 * Stores p_manager in the holder, using the same two raised windows as
	 * getInstance_aroundBody0: one for reading the field and one for the set call.
	 */
	static final void setInstance_aroundBody2(APIManagerFactory p_manager, JoinPoint point) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		BeanInitializer<APIManagerFactory> initializer;
		try {
			initializer = s_initializer;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// Later static helper calls reach the helpers through whatever factory getInstance
			// then returns, so this call decides which helpers they see.
			initializer.set(p_manager);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/** Looks up the factory while the aspect's cflow counter is raised. */
	private static APIManagerFactory trackedInstance() {
		// Raising counter 0 before calling the public getInstance makes useAroundAdvice false
		// inside it, so fetching the factory never goes through the advice a second time. finally
		// keeps the count balanced if getInstance throws.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return getInstance();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Fetches the shared factory, then reads its site utilities in a second raised window. Because
	 * counter 0 is raised, the factory's own getter also skips the advice and goes straight to its
	 * bean lookup.
	 */
	static final WCM_APISiteUtils getWCM_APISiteUtils_aroundBody4(JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		// The factory call gets its own inc and dec pair, so the counter is back to its earlier
		// value once the result returns or an exception leaves.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return instance.getWCM_APISiteUtils();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Mirrors the getter body above, but hands p_apiSiteUtils to the factory's setter. Only the
	 * factory holds the value; APIManager keeps no copy.
	 */
	static final void setWCM_APISiteUtils_aroundBody6(WCM_APISiteUtils p_apiSiteUtils, JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			instance.setWCM_APISiteUtils(p_apiSiteUtils);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Security utilities are read from the factory that trackedInstance returns at the moment of
	 * the call, so a setInstance made between two calls changes the result.
	 */
	static final WCM_APISecurityUtils getWCM_APISecurityUtils_aroundBody8(JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return instance.getWCM_APISecurityUtils();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Stores the security utilities on the current factory. The counter is raised so the factory
	 * setter runs its body without the advice.
	 */
	static final void setWCM_APISecurityUtils_aroundBody10(WCM_APISecurityUtils p_apiSecurityUtils, JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			instance.setWCM_APISecurityUtils(p_apiSecurityUtils);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Reads folder utilities through the factory, with the factory call inside its own raised
	 * window.
	 */
	static final WCM_APIFolderUtils getWCM_APIFolderUtils_aroundBody12(JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return instance.getWCM_APIFolderUtils();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Writes folder utilities to the current factory.
	 */
	static final void setWCM_APIFolderUtils_aroundBody14(WCM_APIFolderUtils p_apiFolderUtils, JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			instance.setWCM_APIFolderUtils(p_apiFolderUtils);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Reads the content component container helper from the current factory.
	 */
	static final WCM_ContentComponentContainerHelper getWCM_ContentComponentContainerHelper_aroundBody16(JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return instance.getWCM_ContentComponentContainerHelper();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Writes the content component container helper to the current factory.
	 */
	static final void setWCM_ContentComponentContainerHelper_aroundBody18(WCM_ContentComponentContainerHelper p_contentComponentContainerHelper,
			JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			instance.setWCM_ContentComponentContainerHelper(p_contentComponentContainerHelper);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Reads the templated document helper from the current factory.
	 */
	static final WCM_TemplatedDocumentHelper getWCM_TemplatedDocumentHelper_aroundBody20(JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return instance.getWCM_TemplatedDocumentHelper();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Writes the templated document helper to the current factory.
	 */
	static final void setWCM_TemplatedDocumentHelper_aroundBody22(WCM_TemplatedDocumentHelper p_templatedDocumentHelper,
			JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			instance.setWCM_TemplatedDocumentHelper(p_templatedDocumentHelper);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Reached from getWCM_Utils. Here the getInstance call inside trackedInstance skips the
	 * advice, as traced in useAroundAdvice.
	 */
	static final WCM_Utils getWCM_Utils_aroundBody24(JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return instance.getWCM_Utils();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Writes general utilities to the current factory.
	 */
	static final void setWCM_Utils_aroundBody26(WCM_Utils p_utils, JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			instance.setWCM_Utils(p_utils);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Reads restore utilities from the current factory. It returns whatever the factory holds
	 * under RestoreUtils, including null if that is what the lookup gives.
	 */
	static final RestoreUtils getRestoreUtils_aroundBody28(JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return instance.getRestoreUtils();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Writes restore utilities to the current factory.
	 */
	static final void setRestoreUtils_aroundBody30(RestoreUtils p_restoreUtils, JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			instance.setRestoreUtils(p_restoreUtils);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Reads rendering plugin utilities from the current factory.
	 */
	static final RenderingPluginUtils getRenderingPluginUtils_aroundBody32(JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return instance.getRenderingPluginUtils();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Writes rendering plugin utilities to the current factory.
	 */
	static final void setRenderingPluginUtils_aroundBody34(RenderingPluginUtils p_renderingPluginUtils, JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			instance.setRenderingPluginUtils(p_renderingPluginUtils);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Reads the content service from the current factory.
	 */
	static final WCM_APIContentService getWCM_APIContentService_aroundBody36(JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return instance.getWCM_APIContentService();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Writes the content service to the current factory.
	 */
	static final void setWCM_APIContentService_aroundBody38(WCM_APIContentService p_apiContentService, JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			instance.setWCM_APIContentService(p_apiContentService);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Reads core queries from the current factory.
	 */
	static final WCM_APICoreQueries getWCM_APICoreQueries_aroundBody40(JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return instance.getWCM_APICoreQueries();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Writes core queries to the current factory.
	 */
	static final void setWCM_APICoreQueries_aroundBody42(WCM_APICoreQueries p_apiCoreQueries, JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			instance.setWCM_APICoreQueries(p_apiCoreQueries);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Reads the library service from the current factory.
	 */
	static final WCM_APILibraryService getWCM_APILibraryService_aroundBody44(JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return instance.getWCM_APILibraryService();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Writes the library service to the current factory.
	 */
	static final void setWCM_APILibraryService_aroundBody46(WCM_APILibraryService p_apiLibraryService, JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			instance.setWCM_APILibraryService(p_apiLibraryService);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Reads the referential integrity service, the last of the twelve helpers the factory
	 * registers.
	 */
	static final WCM_APIReferentialIntegrityService getWCM_APIReferentialIntegrityService_aroundBody48(JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return instance.getWCM_APIReferentialIntegrityService();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Writes the referential integrity service to the current factory. It is the last static body
	 * and has the same two raised windows as the rest.
	 */
	static final void setWCM_APIReferentialIntegrityService_aroundBody50(WCM_APIReferentialIntegrityService p_apiReferentialIntegrityService,
			JoinPoint point) {
		APIManagerFactory instance = trackedInstance();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			instance.setWCM_APIReferentialIntegrityService(p_apiReferentialIntegrityService);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Builds one static part per public static method. Each part describes a method-execution join
	 * point by modifiers, name, declaring class, parameter types, parameter names, exception types
	 * and return type. The assignments run in text order of their indexes (0, 1, 10 to 19, 2, 20
	 * to 25, 3 to 9). That order has no effect, because each field is set exactly once before
	 * class initialization ends.
	 */
	private static void ajc$preClinit() {
		// The Factory is bound to APIManager and to the source file name that the static parts
		// report.
		Factory factory = new Factory("APIManager.java", APIManager.class);
		// Modifier string 9 is Modifier.PUBLIC (1) plus Modifier.STATIC (8). The empty strings
		// mean getInstance has no parameters and declares no exceptions. The return type names the
		// nested factory by its binary name with a dollar sign.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getInstance", "com.ibm.workplace.wcm.api.APIManager", "", "", "",
				"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory"), 46);
		// setInstance's signature lists one parameter type with its name p_manager, and returns
		// void.
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "setInstance", "com.ibm.workplace.wcm.api.APIManager",
				"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory", "p_manager", "", "void"), 55);
		// Index 10 is set here, before index 2, only because of text ordering. It still describes
		// getWCM_TemplatedDocumentHelper.
		ajc$tjp_10 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getWCM_TemplatedDocumentHelper", "com.ibm.workplace.wcm.api.APIManager", "",
				"", "", "com.ibm.workplace.wcm.api.WCM_TemplatedDocumentHelper"), 119);
		ajc$tjp_11 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "setWCM_TemplatedDocumentHelper", "com.ibm.workplace.wcm.api.APIManager",
				"com.ibm.workplace.wcm.api.WCM_TemplatedDocumentHelper", "p_templatedDocumentHelper", "", "void"), 125);
		ajc$tjp_12 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getWCM_Utils", "com.ibm.workplace.wcm.api.APIManager", "", "", "",
				"com.ibm.workplace.wcm.api.WCM_Utils"), 133);
		ajc$tjp_13 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "setWCM_Utils", "com.ibm.workplace.wcm.api.APIManager",
				"com.ibm.workplace.wcm.api.WCM_Utils", "p_utils", "", "void"), 139);
		ajc$tjp_14 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getRestoreUtils", "com.ibm.workplace.wcm.api.APIManager", "", "", "",
				"com.ibm.workplace.wcm.api.versioning.RestoreUtils"), 147);
		ajc$tjp_15 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "setRestoreUtils", "com.ibm.workplace.wcm.api.APIManager",
				"com.ibm.workplace.wcm.api.versioning.RestoreUtils", "p_restoreUtils", "", "void"), 153);
		ajc$tjp_16 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getRenderingPluginUtils", "com.ibm.workplace.wcm.api.APIManager", "", "",
				"", "com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginUtils"), 161);
		// The package-qualified type and the parameter name must match setRenderingPluginUtils
		// exactly, or the join point would describe a different signature than the method that
		// uses it.
		ajc$tjp_17 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "setRenderingPluginUtils", "com.ibm.workplace.wcm.api.APIManager",
				"com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginUtils", "p_renderingPluginUtils", "", "void"),
				167);
		ajc$tjp_18 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getWCM_APIContentService", "com.ibm.workplace.wcm.api.APIManager", "", "",
				"", "com.ibm.workplace.wcm.api.WCM_APIContentService"), 175);
		ajc$tjp_19 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "setWCM_APIContentService", "com.ibm.workplace.wcm.api.APIManager",
				"com.ibm.workplace.wcm.api.WCM_APIContentService", "p_apiContentService", "", "void"), 181);
		// Index 2, for getWCM_APISiteUtils, is filled only after indexes 10 to 19. Nothing reads
		// it before ajc$preClinit returns.
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getWCM_APISiteUtils", "com.ibm.workplace.wcm.api.APIManager", "", "", "",
				"com.ibm.workplace.wcm.api.WCM_APISiteUtils"), 63);
		ajc$tjp_20 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getWCM_APICoreQueries", "com.ibm.workplace.wcm.api.APIManager", "", "", "",
				"com.ibm.workplace.wcm.api.WCM_APICoreQueries"), 189);
		ajc$tjp_21 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "setWCM_APICoreQueries", "com.ibm.workplace.wcm.api.APIManager",
				"com.ibm.workplace.wcm.api.WCM_APICoreQueries", "p_apiCoreQueries", "", "void"), 195);
		ajc$tjp_22 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getWCM_APILibraryService", "com.ibm.workplace.wcm.api.APIManager", "", "",
				"", "com.ibm.workplace.wcm.api.WCM_APILibraryService"), 203);
		ajc$tjp_23 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "setWCM_APILibraryService", "com.ibm.workplace.wcm.api.APIManager",
				"com.ibm.workplace.wcm.api.WCM_APILibraryService", "p_apiLibraryService", "", "void"), 209);
		// Static part 24 describes getWCM_APIReferentialIntegrityService, a getter with no
		// parameters.
		ajc$tjp_24 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getWCM_APIReferentialIntegrityService",
				"com.ibm.workplace.wcm.api.APIManager", "", "", "",
				"com.ibm.workplace.wcm.api.WCM_APIReferentialIntegrityService"), 217);
		ajc$tjp_25 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "setWCM_APIReferentialIntegrityService",
				"com.ibm.workplace.wcm.api.APIManager", "com.ibm.workplace.wcm.api.WCM_APIReferentialIntegrityService",
				"p_apiReferentialIntegrityService", "", "void"), 223);
		// Index 3, for setWCM_APISiteUtils, comes after all the indexes that start with 2.
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "setWCM_APISiteUtils", "com.ibm.workplace.wcm.api.APIManager",
				"com.ibm.workplace.wcm.api.WCM_APISiteUtils", "p_apiSiteUtils", "", "void"), 69);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getWCM_APISecurityUtils", "com.ibm.workplace.wcm.api.APIManager", "", "",
				"", "com.ibm.workplace.wcm.api.WCM_APISecurityUtils"), 77);
		ajc$tjp_5 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "setWCM_APISecurityUtils", "com.ibm.workplace.wcm.api.APIManager",
				"com.ibm.workplace.wcm.api.WCM_APISecurityUtils", "p_apiSecurityUtils", "", "void"), 83);
		ajc$tjp_6 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getWCM_APIFolderUtils", "com.ibm.workplace.wcm.api.APIManager", "", "", "",
				"com.ibm.workplace.wcm.api.WCM_APIFolderUtils"), 91);
		ajc$tjp_7 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "setWCM_APIFolderUtils", "com.ibm.workplace.wcm.api.APIManager",
				"com.ibm.workplace.wcm.api.WCM_APIFolderUtils", "p_apiFolderUtils", "", "void"), 97);
		ajc$tjp_8 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getWCM_ContentComponentContainerHelper",
				"com.ibm.workplace.wcm.api.APIManager", "", "", "",
				"com.ibm.workplace.wcm.api.WCM_ContentComponentContainerHelper"), 105);
		ajc$tjp_9 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "setWCM_ContentComponentContainerHelper",
				"com.ibm.workplace.wcm.api.APIManager", "com.ibm.workplace.wcm.api.WCM_ContentComponentContainerHelper",
				"p_contentComponentContainerHelper", "", "void"), 111);
	}

	/** 
	 * 
	 * The <code>APIManagerFactory</code> class allows developers to gain
	 * access to APIs through the <code>APIManager</code> instance. Each API
	 * is kept as a bean of this factory, registered by its type.
	 * 
	 */
	public static class APIManagerFactory extends AbstractDIManagerFactory {

		/**
		 * Static parts for the factory's instance accessors, indexed 0 to 23 in getter-then-setter
		 * order. Factory index n describes the same helper as APIManager index n + 2; for example,
		 * 10 here and 12 there both describe getWCM_Utils.
		 */
		private static JoinPoint.StaticPart ajc$tjp_0;
		private static JoinPoint.StaticPart ajc$tjp_1;
		private static JoinPoint.StaticPart ajc$tjp_2;
		private static JoinPoint.StaticPart ajc$tjp_3;
		private static JoinPoint.StaticPart ajc$tjp_4;
		private static JoinPoint.StaticPart ajc$tjp_5;
		private static JoinPoint.StaticPart ajc$tjp_6;
		private static JoinPoint.StaticPart ajc$tjp_7;
		private static JoinPoint.StaticPart ajc$tjp_8;
		private static JoinPoint.StaticPart ajc$tjp_9;
		private static JoinPoint.StaticPart ajc$tjp_10;
		private static JoinPoint.StaticPart ajc$tjp_11;
		private static JoinPoint.StaticPart ajc$tjp_12;
		private static JoinPoint.StaticPart ajc$tjp_13;
		private static JoinPoint.StaticPart ajc$tjp_14;
		private static JoinPoint.StaticPart ajc$tjp_15;
		private static JoinPoint.StaticPart ajc$tjp_16;
		private static JoinPoint.StaticPart ajc$tjp_17;
		private static JoinPoint.StaticPart ajc$tjp_18;
		private static JoinPoint.StaticPart ajc$tjp_19;
		private static JoinPoint.StaticPart ajc$tjp_20;
		private static JoinPoint.StaticPart ajc$tjp_21;
		private static JoinPoint.StaticPart ajc$tjp_22;
		private static JoinPoint.StaticPart ajc$tjp_23;

		static {
			// Fills the factory's static parts when the nested class initializes, which is
			// separate from APIManager's own initialization.
			ajc$preClinit();
		}
		
		{
			// Every factory instance registers twelve helper types before any accessor can run.
			// Each of the twelve getter and setter pairs below uses exactly one of these Class
			// objects as its key with getBean and setBean.
			registerBeanTypes(new Class[] {
				WCM_APISiteUtils.class,
				WCM_APISecurityUtils.class,
				WCM_APIFolderUtils.class,
				WCM_ContentComponentContainerHelper.class,
				WCM_TemplatedDocumentHelper.class,
				WCM_Utils.class,
				RestoreUtils.class,
				RenderingPluginUtils.class,
				WCM_APIContentService.class,
				WCM_APICoreQueries.class,
				WCM_APILibraryService.class,
				WCM_APIReferentialIntegrityService.class
			});
		}
		
		/**
		 * Returns the instance of site utilities
		 * @return the instance of site utilities
		 */
		public WCM_APISiteUtils getWCM_APISiteUtils() {
			// Instance join point: this is passed as both the executing object and the target, so
			// the advice can tell which factory the call was made on. It has no arguments.
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
			// Uses the outer class's useAroundAdvice. When an APIManager body has raised counter
			// 0, this call skips the advice, which is what happens on every static helper getter
			// path.
			if (useAroundAdvice()) {
				// The closure array starts with this, because the body is static and takes the
				// factory as its explicit ajc$this parameter.
				return (WCM_APISiteUtils) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure1(new Object[] {this, point}), point);
			}
			// Nested call: look up the bean directly.
			return getWCM_APISiteUtils_aroundBody0(this, point);
		}
		
		public void setWCM_APISiteUtils(WCM_APISiteUtils p_apiSiteUtils) {
			// The closure array order is receiver, new bean, then join point, matching the
			// parameters of setWCM_APISiteUtils_aroundBody2.
			JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, p_apiSiteUtils);
			if (useAroundAdvice()) {
				WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure3(new Object[] {this, p_apiSiteUtils, point}), point);
				// Stop after the advice so the bean is not also stored directly on this path.
				return;
			}
			// Direct store under WCM_APISiteUtils on this factory.
			setWCM_APISiteUtils_aroundBody2(this, p_apiSiteUtils, point);
		}

		/**
		 * Returns the instance of security utilities
		 * @return the instance security utilities
		 */	
		public WCM_APISecurityUtils getWCM_APISecurityUtils() {
			// Static part 2. The lookup uses WCM_APISecurityUtils.class as its key.
			JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
			if (useAroundAdvice()) {
				return (WCM_APISecurityUtils) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure5(new Object[] {this, point}), point);
			}
			return getWCM_APISecurityUtils_aroundBody4(this, point);
		}
		
		/**
		 * Static part 3. p_apiSecurityUtils is the only join point argument.
		 */
		public void setWCM_APISecurityUtils(WCM_APISecurityUtils p_apiSecurityUtils) {
			JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, p_apiSecurityUtils);
			if (useAroundAdvice()) {
				WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure7(new Object[] {this, p_apiSecurityUtils, point}), point);
				return;
			}
			setWCM_APISecurityUtils_aroundBody6(this, p_apiSecurityUtils, point);
		}
	
		/**
		 * Returns the instance of folder utilities
		 * @return the instance of folder utilities
		 */
		public WCM_APIFolderUtils getWCM_APIFolderUtils() {
			// Static part 4 for the folder utilities lookup.
			JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
			if (useAroundAdvice()) {
				return (WCM_APIFolderUtils) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure9(new Object[] {this, point}), point);
			}
			return getWCM_APIFolderUtils_aroundBody8(this, point);
		}
		
		/**
		 * Static part 5. The closure carries this, the folder utilities and the join point, three
		 * entries in all.
		 */
		public void setWCM_APIFolderUtils(WCM_APIFolderUtils p_apiFolderUtils) {
			JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, p_apiFolderUtils);
			if (useAroundAdvice()) {
				WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure11(new Object[] {this, p_apiFolderUtils, point}), point);
				return;
			}
			setWCM_APIFolderUtils_aroundBody10(this, p_apiFolderUtils, point);
		}

		/**
		 * Content component container helper
		 * @return the content component container helper
		 */
		public WCM_ContentComponentContainerHelper getWCM_ContentComponentContainerHelper() {
			// Static part 6 for the content component container helper.
			JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
			if (useAroundAdvice()) {
				return (WCM_ContentComponentContainerHelper) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure13(new Object[] {this, point}), point);
			}
			return getWCM_ContentComponentContainerHelper_aroundBody12(this, point);
		}
		
		/**
		 * Static part 7. The helper is stored under its own interface type, not the runtime class
		 * of the object passed in.
		 */
		public void setWCM_ContentComponentContainerHelper(WCM_ContentComponentContainerHelper p_contentComponentContainerHelper) {
			JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, p_contentComponentContainerHelper);
			if (useAroundAdvice()) {
				WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure15(new Object[] {this, p_contentComponentContainerHelper, point}), point);
				return;
			}
			setWCM_ContentComponentContainerHelper_aroundBody14(this, p_contentComponentContainerHelper, point);
		}
	
		/**
		 * Templated document helper
		 * @return the templated document helper
		 */
		public WCM_TemplatedDocumentHelper getWCM_TemplatedDocumentHelper() {
			// Static part 8 for the templated document helper.
			JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this);
			if (useAroundAdvice()) {
				return (WCM_TemplatedDocumentHelper) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure17(new Object[] {this, point}), point);
			}
			return getWCM_TemplatedDocumentHelper_aroundBody16(this, point);
		}
			
		/**
		 * Static part 9 for the templated document helper setter.
		 */
		public void setWCM_TemplatedDocumentHelper(WCM_TemplatedDocumentHelper p_templatedDocumentHelper) {
			JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, p_templatedDocumentHelper);
			if (useAroundAdvice()) {
				WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure19(new Object[] {this, p_templatedDocumentHelper, point}), point);
				return;
			}
			setWCM_TemplatedDocumentHelper_aroundBody18(this, p_templatedDocumentHelper, point);
		}

		/**
		 * WCM utilities
		 * @return the WCM_Utils
		 */
		public WCM_Utils getWCM_Utils() {
			// Static part 10. This getter is reached with counter 0 raised when called from
			// getWCM_Utils_aroundBody24.
			JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this);
			if (useAroundAdvice()) {
				return (WCM_Utils) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure21(new Object[] {this, point}), point);
			}
			return getWCM_Utils_aroundBody20(this, point);
		}
		
		/**
		 * Static part 11. p_utils is stored under WCM_Utils.class.
		 */
		public void setWCM_Utils(WCM_Utils p_utils) {
			JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this, p_utils);
			if (useAroundAdvice()) {
				WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure23(new Object[] {this, p_utils, point}), point);
				return;
			}
			setWCM_Utils_aroundBody22(this, p_utils, point);
		}
	
		/**
		 * Returns the instance of the Web Content Manager Restore Utils class
		 * The Restore Utils provide access to IBM Web Content Manager actions
		 * related to restoring items.
		 * @return the instance of the Web Content Manager Restore Utils class
		 */
		public RestoreUtils getRestoreUtils() {
			// Static part 12 for the restore utilities lookup.
			JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this);
			if (useAroundAdvice()) {
				return (RestoreUtils) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure25(new Object[] {this, point}), point);
			}
			return getRestoreUtils_aroundBody24(this, point);
		}

		/**
		 * Static part 13 for the restore utilities setter.
		 */
		public void setRestoreUtils(RestoreUtils p_restoreUtils) {
			JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this, p_restoreUtils);
			if (useAroundAdvice()) {
				WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure27(new Object[] {this, p_restoreUtils, point}), point);
				return;
			}
			setRestoreUtils_aroundBody26(this, p_restoreUtils, point);
		}

		/**
		 * Returns the instance of the Web Content Manager Rendering Plugin Utils class
		 * The Rendering Plugin Utils provide access to IBM Web Content Manager actions
		 * related to developing rendering plugins.
		 * @return the instance of the Web Content Manager Rendering Plugin Utils class
		 */
		public RenderingPluginUtils getRenderingPluginUtils() {
			// Static part 14 for the rendering plugin utilities lookup.
			JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this);
			if (useAroundAdvice()) {
				return (RenderingPluginUtils) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure29(new Object[] {this, point}), point);
			}
			return getRenderingPluginUtils_aroundBody28(this, point);
		}

		/**
		 * Static part 15 for the rendering plugin utilities setter.
		 */
		public void setRenderingPluginUtils(RenderingPluginUtils p_renderingPluginUtils) {
			JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this, p_renderingPluginUtils);
			if (useAroundAdvice()) {
				WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure31(new Object[] {this, p_renderingPluginUtils, point}), point);
				return;
			}
			setRenderingPluginUtils_aroundBody30(this, p_renderingPluginUtils, point);
		}

		/**
		 * Content Service
		 * @return the WCM_APIContentService
		 */
		public WCM_APIContentService getWCM_APIContentService() {
			// Static part 16 for the content service lookup.
			JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this);
			if (useAroundAdvice()) {
				return (WCM_APIContentService) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure33(new Object[] {this, point}), point);
			}
			return getWCM_APIContentService_aroundBody32(this, point);
		}
		
		/**
		 * Static part 17 for the content service setter.
		 */
		public void setWCM_APIContentService(WCM_APIContentService p_apiContentService) {
			JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this, p_apiContentService);
			if (useAroundAdvice()) {
				WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure35(new Object[] {this, p_apiContentService, point}), point);
				return;
			}
			setWCM_APIContentService_aroundBody34(this, p_apiContentService, point);
		}

		/**
		 * Core Queries Service
		 * @return the WCM_APICoreQueries
		 */
		public WCM_APICoreQueries getWCM_APICoreQueries() {
			// Static part 18 for the core queries lookup.
			JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this);
			if (useAroundAdvice()) {
				return (WCM_APICoreQueries) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure37(new Object[] {this, point}), point);
			}
			return getWCM_APICoreQueries_aroundBody36(this, point);
		}
		
		/**
		 * Static part 19 for the core queries setter.
		 */
		public void setWCM_APICoreQueries(WCM_APICoreQueries p_apiCoreQueries) {
			JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this, p_apiCoreQueries);
			if (useAroundAdvice()) {
				WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure39(new Object[] {this, p_apiCoreQueries, point}), point);
				return;
			}
			setWCM_APICoreQueries_aroundBody38(this, p_apiCoreQueries, point);
		}
	
		/**
		 * Library Service
		 * @return the WCM_APILibraryService
		 */
		public WCM_APILibraryService getWCM_APILibraryService() {
			// Static part 20 for the library service lookup.
			JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this);
			if (useAroundAdvice()) {
				return (WCM_APILibraryService) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure41(new Object[] {this, point}), point);
			}
			return getWCM_APILibraryService_aroundBody40(this, point);
		}
			
		/**
		 * Static part 21 for the library service setter.
		 */
		public void setWCM_APILibraryService(WCM_APILibraryService p_apiLibraryService) {
			JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this, p_apiLibraryService);
			if (useAroundAdvice()) {
				WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure43(new Object[] {this, p_apiLibraryService, point}), point);
				return;
			}
			setWCM_APILibraryService_aroundBody42(this, p_apiLibraryService, point);
		}

		/**
		 * Referential Integrity Service
		 * @return the WCM_APIReferentialIntegrityService
		 */
		public WCM_APIReferentialIntegrityService getWCM_APIReferentialIntegrityService() {
			// Static part 22 for the referential integrity service lookup.
			JoinPoint point = Factory.makeJP(ajc$tjp_22, this, this);
			if (useAroundAdvice()) {
				return (WCM_APIReferentialIntegrityService) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure45(new Object[] {this, point}), point);
			}
			return getWCM_APIReferentialIntegrityService_aroundBody44(this, point);
		}
				
		/**
		 * Static part 23, the last factory static part, for the referential integrity service
		 * setter.
		 */
		public void setWCM_APIReferentialIntegrityService(WCM_APIReferentialIntegrityService p_apiReferentialIntegrityService) {
			JoinPoint point = Factory.makeJP(ajc$tjp_23, this, this, p_apiReferentialIntegrityService);
			if (useAroundAdvice()) {
				WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new APIManager$APIManagerFactory$AjcClosure47(new Object[] {this, p_apiReferentialIntegrityService, point}), point);
				return;
			}
			setWCM_APIReferentialIntegrityService_aroundBody46(this, p_apiReferentialIntegrityService, point);
		}

		/** Reads a bean while the aspect's cflow counter is raised. */
		private static Object trackedGetBean(APIManagerFactory factory, Class beanType) {
			// Counter 0 stays raised during getBean, so any API entry point reached from the
			// lookup runs without the advice. finally lowers the counter whether getBean returns
			// or throws.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// The result comes back as Object keyed by beanType. Each caller casts it to the
				// type it passed, so a bean of another type under that key shows up as a
				// ClassCastException in the caller.
				return factory.getBean(beanType);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}

		/** Stores a bean while the aspect's cflow counter is raised. */
		private static void trackedSetBean(APIManagerFactory factory, Class beanType, Object bean) {
			// No null check is made on bean before it is handed to setBean.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// The bean is stored on this factory only. A different factory installed with
				// setInstance does not see it.
				factory.setBean(beanType, bean);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}

		/**
		 * The cast to WCM_APISiteUtils is the only type check on the value that comes back from
		 * the site utilities lookup.
		 */
		static final WCM_APISiteUtils getWCM_APISiteUtils_aroundBody0(APIManagerFactory ajc$this, JoinPoint point) {
			return (WCM_APISiteUtils) trackedGetBean(ajc$this, WCM_APISiteUtils.class);
		}

		/**
		 * Stores p_apiSiteUtils under WCM_APISiteUtils.class; point is passed in but does not take
		 * part in the store.
		 */
		static final void setWCM_APISiteUtils_aroundBody2(APIManagerFactory ajc$this, WCM_APISiteUtils p_apiSiteUtils,
				JoinPoint point) {
			trackedSetBean(ajc$this, WCM_APISiteUtils.class, p_apiSiteUtils);
		}

		/**
		 * Security utilities lookup keyed by WCM_APISecurityUtils.class.
		 */
		static final WCM_APISecurityUtils getWCM_APISecurityUtils_aroundBody4(APIManagerFactory ajc$this,
				JoinPoint point) {
			return (WCM_APISecurityUtils) trackedGetBean(ajc$this, WCM_APISecurityUtils.class);
		}

		/**
		 * Security utilities store under the same key the getter reads.
		 */
		static final void setWCM_APISecurityUtils_aroundBody6(APIManagerFactory ajc$this,
				WCM_APISecurityUtils p_apiSecurityUtils, JoinPoint point) {
			trackedSetBean(ajc$this, WCM_APISecurityUtils.class, p_apiSecurityUtils);
		}

		/**
		 * Folder utilities lookup keyed by WCM_APIFolderUtils.class.
		 */
		static final WCM_APIFolderUtils getWCM_APIFolderUtils_aroundBody8(APIManagerFactory ajc$this, JoinPoint point) {
			return (WCM_APIFolderUtils) trackedGetBean(ajc$this, WCM_APIFolderUtils.class);
		}

		/**
		 * Folder utilities store under WCM_APIFolderUtils.class.
		 */
		static final void setWCM_APIFolderUtils_aroundBody10(APIManagerFactory ajc$this,
				WCM_APIFolderUtils p_apiFolderUtils, JoinPoint point) {
			trackedSetBean(ajc$this, WCM_APIFolderUtils.class, p_apiFolderUtils);
		}

		/**
		 * Lookup keyed by WCM_ContentComponentContainerHelper.class.
		 */
		static final WCM_ContentComponentContainerHelper getWCM_ContentComponentContainerHelper_aroundBody12(APIManagerFactory ajc$this,
				JoinPoint point) {
			return (WCM_ContentComponentContainerHelper) trackedGetBean(ajc$this, WCM_ContentComponentContainerHelper.class);
		}

		/**
		 * Store under WCM_ContentComponentContainerHelper.class.
		 */
		static final void setWCM_ContentComponentContainerHelper_aroundBody14(APIManagerFactory ajc$this,
				WCM_ContentComponentContainerHelper p_contentComponentContainerHelper, JoinPoint point) {
			trackedSetBean(ajc$this, WCM_ContentComponentContainerHelper.class, p_contentComponentContainerHelper);
		}

		/**
		 * Lookup keyed by WCM_TemplatedDocumentHelper.class.
		 */
		static final WCM_TemplatedDocumentHelper getWCM_TemplatedDocumentHelper_aroundBody16(APIManagerFactory ajc$this,
				JoinPoint point) {
			return (WCM_TemplatedDocumentHelper) trackedGetBean(ajc$this, WCM_TemplatedDocumentHelper.class);
		}

		/**
		 * Store under WCM_TemplatedDocumentHelper.class.
		 */
		static final void setWCM_TemplatedDocumentHelper_aroundBody18(APIManagerFactory ajc$this,
				WCM_TemplatedDocumentHelper p_templatedDocumentHelper, JoinPoint point) {
			trackedSetBean(ajc$this, WCM_TemplatedDocumentHelper.class, p_templatedDocumentHelper);
		}

		/**
		 * General utilities lookup keyed by WCM_Utils.class.
		 */
		static final WCM_Utils getWCM_Utils_aroundBody20(APIManagerFactory ajc$this, JoinPoint point) {
			return (WCM_Utils) trackedGetBean(ajc$this, WCM_Utils.class);
		}

		/**
		 * General utilities store under WCM_Utils.class.
		 */
		static final void setWCM_Utils_aroundBody22(APIManagerFactory ajc$this, WCM_Utils p_utils, JoinPoint point) {
			trackedSetBean(ajc$this, WCM_Utils.class, p_utils);
		}

		/**
		 * Restore utilities lookup keyed by RestoreUtils.class.
		 */
		static final RestoreUtils getRestoreUtils_aroundBody24(APIManagerFactory ajc$this, JoinPoint point) {
			return (RestoreUtils) trackedGetBean(ajc$this, RestoreUtils.class);
		}

		/**
		 * Restore utilities store under RestoreUtils.class.
		 */
		static final void setRestoreUtils_aroundBody26(APIManagerFactory ajc$this, RestoreUtils p_restoreUtils,
				JoinPoint point) {
			trackedSetBean(ajc$this, RestoreUtils.class, p_restoreUtils);
		}

		/**
		 * Rendering plugin utilities lookup keyed by RenderingPluginUtils.class.
		 */
		static final RenderingPluginUtils getRenderingPluginUtils_aroundBody28(APIManagerFactory ajc$this,
				JoinPoint point) {
			return (RenderingPluginUtils) trackedGetBean(ajc$this, RenderingPluginUtils.class);
		}

		/**
		 * Rendering plugin utilities store under RenderingPluginUtils.class.
		 */
		static final void setRenderingPluginUtils_aroundBody30(APIManagerFactory ajc$this,
				RenderingPluginUtils p_renderingPluginUtils, JoinPoint point) {
			trackedSetBean(ajc$this, RenderingPluginUtils.class, p_renderingPluginUtils);
		}

		/**
		 * Content service lookup keyed by WCM_APIContentService.class.
		 */
		static final WCM_APIContentService getWCM_APIContentService_aroundBody32(APIManagerFactory ajc$this,
				JoinPoint point) {
			return (WCM_APIContentService) trackedGetBean(ajc$this, WCM_APIContentService.class);
		}

		/**
		 * Content service store under WCM_APIContentService.class.
		 */
		static final void setWCM_APIContentService_aroundBody34(APIManagerFactory ajc$this,
				WCM_APIContentService p_apiContentService, JoinPoint point) {
			trackedSetBean(ajc$this, WCM_APIContentService.class, p_apiContentService);
		}

		/**
		 * Core queries lookup keyed by WCM_APICoreQueries.class.
		 */
		static final WCM_APICoreQueries getWCM_APICoreQueries_aroundBody36(APIManagerFactory ajc$this, JoinPoint point) {
			return (WCM_APICoreQueries) trackedGetBean(ajc$this, WCM_APICoreQueries.class);
		}

		/**
		 * Core queries store under WCM_APICoreQueries.class.
		 */
		static final void setWCM_APICoreQueries_aroundBody38(APIManagerFactory ajc$this,
				WCM_APICoreQueries p_apiCoreQueries, JoinPoint point) {
			trackedSetBean(ajc$this, WCM_APICoreQueries.class, p_apiCoreQueries);
		}

		/**
		 * Library service lookup keyed by WCM_APILibraryService.class.
		 */
		static final WCM_APILibraryService getWCM_APILibraryService_aroundBody40(APIManagerFactory ajc$this,
				JoinPoint point) {
			return (WCM_APILibraryService) trackedGetBean(ajc$this, WCM_APILibraryService.class);
		}

		/**
		 * Library service store under WCM_APILibraryService.class.
		 */
		static final void setWCM_APILibraryService_aroundBody42(APIManagerFactory ajc$this,
				WCM_APILibraryService p_apiLibraryService, JoinPoint point) {
			trackedSetBean(ajc$this, WCM_APILibraryService.class, p_apiLibraryService);
		}

		/**
		 * Referential integrity service lookup keyed by WCM_APIReferentialIntegrityService.class.
		 */
		static final WCM_APIReferentialIntegrityService getWCM_APIReferentialIntegrityService_aroundBody44(APIManagerFactory ajc$this,
				JoinPoint point) {
			return (WCM_APIReferentialIntegrityService) trackedGetBean(ajc$this, WCM_APIReferentialIntegrityService.class);
		}

		/**
		 * Referential integrity service store under the same key, the last of the twelve
		 * registered types.
		 */
		static final void setWCM_APIReferentialIntegrityService_aroundBody46(APIManagerFactory ajc$this,
				WCM_APIReferentialIntegrityService p_apiReferentialIntegrityService, JoinPoint point) {
			trackedSetBean(ajc$this, WCM_APIReferentialIntegrityService.class, p_apiReferentialIntegrityService);
		}

		/**
		 * Same construction as APIManager's ajc$preClinit, but every signature here uses modifier
		 * string 1 (public, not static) and names the nested class by its binary name as the
		 * declaring type.
		 */
		private static void ajc$preClinit() {
			// This Factory is bound to APIManagerFactory while reporting the same source file name
			// as the outer class.
			Factory factory = new Factory("APIManager.java", APIManagerFactory.class);
			// Index 0 describes getWCM_APISiteUtils, the same method APIManager describes with
			// index 2.
			ajc$tjp_0 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getWCM_APISiteUtils",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory", "", "", "",
					"com.ibm.workplace.wcm.api.WCM_APISiteUtils"), 246);
			ajc$tjp_1 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setWCM_APISiteUtils",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory",
					"com.ibm.workplace.wcm.api.WCM_APISiteUtils", "p_apiSiteUtils", "", "void"), 252);
			// Indexes 10 to 19 are filled before index 2, again only because of text ordering.
			ajc$tjp_10 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getWCM_Utils", "com.ibm.workplace.wcm.api.APIManager$APIManagerFactory",
					"", "", "", "com.ibm.workplace.wcm.api.WCM_Utils"), 316);
			ajc$tjp_11 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setWCM_Utils", "com.ibm.workplace.wcm.api.APIManager$APIManagerFactory",
					"com.ibm.workplace.wcm.api.WCM_Utils", "p_utils", "", "void"), 322);
			ajc$tjp_12 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getRestoreUtils",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory", "", "", "",
					"com.ibm.workplace.wcm.api.versioning.RestoreUtils"), 330);
			ajc$tjp_13 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setRestoreUtils",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory",
					"com.ibm.workplace.wcm.api.versioning.RestoreUtils", "p_restoreUtils", "", "void"), 336);
			ajc$tjp_14 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getRenderingPluginUtils",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory", "", "", "",
					"com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginUtils"), 344);
			ajc$tjp_15 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setRenderingPluginUtils",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory",
					"com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginUtils", "p_renderingPluginUtils", "",
					"void"), 350);
			ajc$tjp_16 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getWCM_APIContentService",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory", "", "", "",
					"com.ibm.workplace.wcm.api.WCM_APIContentService"), 358);
			ajc$tjp_17 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setWCM_APIContentService",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory",
					"com.ibm.workplace.wcm.api.WCM_APIContentService", "p_apiContentService", "", "void"), 364);
			ajc$tjp_18 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getWCM_APICoreQueries",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory", "", "", "",
					"com.ibm.workplace.wcm.api.WCM_APICoreQueries"), 372);
			ajc$tjp_19 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setWCM_APICoreQueries",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory",
					"com.ibm.workplace.wcm.api.WCM_APICoreQueries", "p_apiCoreQueries", "", "void"), 378);
			// Index 2, for getWCM_APISecurityUtils, is filled here. All 24 fields are set before
			// the nested class finishes initializing.
			ajc$tjp_2 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getWCM_APISecurityUtils",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory", "", "", "",
					"com.ibm.workplace.wcm.api.WCM_APISecurityUtils"), 260);
			ajc$tjp_20 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getWCM_APILibraryService",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory", "", "", "",
					"com.ibm.workplace.wcm.api.WCM_APILibraryService"), 386);
			ajc$tjp_21 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setWCM_APILibraryService",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory",
					"com.ibm.workplace.wcm.api.WCM_APILibraryService", "p_apiLibraryService", "", "void"), 392);
			ajc$tjp_22 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getWCM_APIReferentialIntegrityService",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory", "", "", "",
					"com.ibm.workplace.wcm.api.WCM_APIReferentialIntegrityService"), 400);
			ajc$tjp_23 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setWCM_APIReferentialIntegrityService",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory",
					"com.ibm.workplace.wcm.api.WCM_APIReferentialIntegrityService", "p_apiReferentialIntegrityService",
					"", "void"), 406);
			ajc$tjp_3 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setWCM_APISecurityUtils",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory",
					"com.ibm.workplace.wcm.api.WCM_APISecurityUtils", "p_apiSecurityUtils", "", "void"), 266);
			ajc$tjp_4 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getWCM_APIFolderUtils",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory", "", "", "",
					"com.ibm.workplace.wcm.api.WCM_APIFolderUtils"), 274);
			ajc$tjp_5 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setWCM_APIFolderUtils",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory",
					"com.ibm.workplace.wcm.api.WCM_APIFolderUtils", "p_apiFolderUtils", "", "void"), 280);
			ajc$tjp_6 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getWCM_ContentComponentContainerHelper",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory", "", "", "",
					"com.ibm.workplace.wcm.api.WCM_ContentComponentContainerHelper"), 288);
			ajc$tjp_7 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setWCM_ContentComponentContainerHelper",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory",
					"com.ibm.workplace.wcm.api.WCM_ContentComponentContainerHelper",
					"p_contentComponentContainerHelper", "", "void"), 294);
			ajc$tjp_8 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getWCM_TemplatedDocumentHelper",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory", "", "", "",
					"com.ibm.workplace.wcm.api.WCM_TemplatedDocumentHelper"), 302);
			ajc$tjp_9 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setWCM_TemplatedDocumentHelper",
					"com.ibm.workplace.wcm.api.APIManager$APIManagerFactory",
					"com.ibm.workplace.wcm.api.WCM_TemplatedDocumentHelper", "p_templatedDocumentHelper", "", "void"),
					308);
		}
	}
}
