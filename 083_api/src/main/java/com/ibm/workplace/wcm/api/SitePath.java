package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterAdapter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterImpl;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginTypes;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginUtils;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOption;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOptionImpl;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.query.ItemPathUtil;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Deprecated rendering plugin that writes the site path of the rendered document, either absolute
 * or relative depending on the type attribute. Every public method checks the aspect's
 * control-flow counters. It then either runs its static body directly or hands a closure to the
 * around advice.
 */
@Deprecated
public class SitePath implements RenderingPluginDefinition {
	/** logger */
	private static Logger LOGGER = LogManager.getLogManager().getLogger(
			SitePath.class);
	/** plugin name */
	private static final String PLUGIN_NAME = "SitePath";
	/** type attribute value for absolute path output */
	public static final String ATTRIBUTE_TYPE_ABS = "abs";
	/** type attribute value for relative output */
	public static final String ATTRIBUTE_TYPE_REL = "rel";
	/** name of the type attribute */
	public static final String ATTRIBUTE_TYPE = "type";
	/** internal/private parameters */
	private static final Set<String> s_internalAttributes = new HashSet<String>(
			1);
	static {
		// The set holds only "type", the same single parameter that getParameters declares.
		s_internalAttributes.add(ATTRIBUTE_TYPE);
	}

	/*
	 * Returns the site path of the current result, or of the given content
	 * if there is no current result.
	 */
	private String getPath(RenderingContext p_renderContext, Content p_content)
			throws ServiceNotAvailableException, OperationFailedException,
			DocumentRetrievalException, IllegalDocumentTypeException {
		// mark the aspect's control flow for the calls made here
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		// This try pairs with the increment above, so the finally always decrements the counter,
		// even when the lookup throws. An unbalanced counter would make later calls skip the
		// advice.
		try {
			// The flag is read once so that entry and exit tracing stay paired within this call.
			boolean isTracing = LOGGER.isLogging(111);
			if (isTracing) {
				LOGGER.entry(111, "getPath", new Object[] { p_renderContext });
			}

			// first see if there is an active result
			String result = null;
			// A current result id in the context takes precedence; the content's own id is only
			// the fallback. The content must therefore be non-null whenever there is no current
			// result, which render ensures.
			DocumentId documentId = p_renderContext.getCurrentResultId();
			if (documentId == null) {
				documentId = p_content.getId();
			}

			Repository repo = WCM_API.getRepository();
			Workspace workspace = repo.getWorkspace();
			// The four checked exceptions thrown by this lookup propagate to render, which wraps
			// them.
			result = workspace.getPathById(documentId, false, true);

			if (isTracing) {
				LOGGER.exit(111, "getPath", result);
			}
			return result;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* 
	 * Method bodies, run either directly or through the aspect's around advice.
	 */
	/** Body of getName(). */
	static final String getNameImpl(SitePath p_plugin, JoinPoint joinPoint) {
		// No counter handling is needed here because the body makes no further calls.
		return PLUGIN_NAME;
	}

	/**
	 * Body of render(): writes the site path of the document using the
	 * supplied writer from the rendering data model.
	 * @param p_model the RenderingPluginModel passed from the framework
	 * @return always false, so no inner content is rendered
	 * @throws RenderingPluginException if the path cannot be resolved or written
	 */
	static final boolean renderImpl(SitePath p_plugin, RenderingPluginModel p_model, JoinPoint joinPoint)
			throws RenderingPluginException {
		// mark the aspect's control flow for the calls made here
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// This is never set to true, so render always returns false and the framework renders
			// no inner content.
			boolean result = false;
			boolean isTracing = LOGGER.isLogging(111);
			if (isTracing) {
				LOGGER.entry(111, "render", new Object[] { p_model });
			}

			RenderingContext rc = p_model.getRenderingContext();

			Content content = rc.getContent();
			// content value in RenderingContext can be null.
			if (content != null) {
				APIManager.getRenderingPluginUtils();
				// get the type attribute value, which can be null.
				String type = RenderingPluginUtils.getSingleValue(p_model,
						ATTRIBUTE_TYPE);

				// Failures in path lookup, in absolute-path conversion and in writing all surface
				// as RenderingPluginException, the only checked exception render declares.
				try {
					String path = p_plugin.getPath(rc, content);
					// The path is parsed once and then used for whichever output form the type
					// selects.
					ItemPath ip = new ItemPath(path);
					LOGGER.text(111, "render",
							"parameters: type={0}, path={1}", new Object[] { type, path });
					LOGGER.text(111, "render",
							"using path output format");

					// The comparison is case-sensitive and null-safe. A missing type, "rel", "ABS"
					// or any other value all fall through to the relative form.
					if (ATTRIBUTE_TYPE_ABS.equals(type)) {
						ItemPathUtil itemPathUtil = ServiceLayerManager.getItemPathUtil();
						path = itemPathUtil.getAbsolutePath(ip);
						LOGGER.entry(111, "render", "absolute path:"
								+ path);

					} else { // any type other than 'abs' gives the relative path
						path = ip.toString("/");
						LOGGER.entry(111, "render",
								"relative path:" + path);
					}
					// write the path
					final Writer writer = p_model.getWriter();
					try {
						writer.write(path);
					} catch (IOException e) {
						throw new RenderingPluginException(e);
					}
				} catch (ServiceNotAvailableException e) {
					throw new RenderingPluginException(e);
				} catch (OperationFailedException e) {
					throw new RenderingPluginException(e);
				} catch (DocumentRetrievalException e) {
					throw new RenderingPluginException(e);
				} catch (IllegalDocumentTypeException e) {
					throw new RenderingPluginException(e);
				}
			} else if (isTracing) {
				// With no content nothing is written and no exception is thrown; render still
				// returns false.
				LOGGER.text(111, "render",
						"no content in RenderContext.");
			}

			if (isTracing) {
				LOGGER.exit(111, "render", new Object[] { Boolean.valueOf(result) });
			}
			return result;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/** Body of isShownInAuthoringUI(): this plugin is not shown in the authoring UI. */
	static final boolean isShownInAuthoringUIImpl(SitePath p_plugin, JoinPoint joinPoint) {
		return false;
	}

	/** Body of getDescription(java.util.Locale). */
	static final String getDescriptionImpl(SitePath p_plugin, Locale p_locale, JoinPoint joinPoint) {
		// The counter is raised while the bundle lookup runs, so any advised call made from inside
		// it runs its body directly. The finally keeps the counter balanced.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// This uses the same bundle as getTitle, looked up under a different key for the given
			// locale.
			return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
					"SITEPATH_PLUGIN_DESC", p_locale);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/** Body of getLocales(). */
	static final ListModel getLocalesImpl(SitePath p_plugin, JoinPoint joinPoint) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return LocaleUtils.getSupportedLocales();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/** Body of getTitle(java.util.Locale). */
	static final String getTitleImpl(SitePath p_plugin, Locale p_locale, JoinPoint joinPoint) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
					"SITEPATH_PLUGIN_TITLE", p_locale);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/** Body of getParameters(). */
	static final List getParametersImpl(SitePath p_plugin, JoinPoint joinPoint) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// A new list is built on every call, so a caller changing it does not affect later
			// calls.
			List parameters = new ArrayList();

			// setting type as a parameter
			RenderingPluginParameterImpl parameter = new RenderingPluginParameterImpl(ATTRIBUTE_TYPE);
			// These values match the constants render checks. Only "abs" changes the output, so
			// "rel" is simply the explicit form of the default.
			ValueOption[] allowedValues = new ValueOption[] {
					new ValueOptionImpl(ATTRIBUTE_TYPE_ABS),
					new ValueOptionImpl(ATTRIBUTE_TYPE_REL) };
			// The list holds the adapter returned here, not the parameter object itself.
			RenderingPluginParameterAdapter adapter = parameter.allowedValues(allowedValues);
			parameters.add(adapter);
			return parameters;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/** Body of getType(). */
	static final RenderingPluginType getTypeImpl(SitePath p_plugin, JoinPoint joinPoint) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return RenderingPluginTypes.CONTENT;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Initializes the JoinPoint static fields.
	 */
	private static void initJoinPoints() {
		// The static join point parts are built once at class load. Each public method combines
		// its part with this instance and its arguments into a new JoinPoint per call.
		Factory factory = new Factory("SitePath.java",
				com.ibm.workplace.wcm.api.SitePath.class);

		joinPointGetName = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getName",
						"com.ibm.workplace.wcm.api.SitePath", "", "", "",
						"java.lang.String"), 103);
		joinPointRender = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "render",
						"com.ibm.workplace.wcm.api.SitePath",
						"com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel",
						"p_model",
						"com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException",
						"boolean"), 112);
		joinPointIsShownInAuthoringUI = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "isShownInAuthoringUI",
								"com.ibm.workplace.wcm.api.SitePath", "", "",
								"", "boolean"), 199);
		joinPointGetDescription = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig("1", "getDescription",
						"com.ibm.workplace.wcm.api.SitePath",
						"java.util.Locale", "locale", "",
						"java.lang.String"), 209);
		joinPointGetLocales = factory.makeSJP("method-execution", factory
				.makeMethodSig("1", "getLocales",
						"com.ibm.workplace.wcm.api.SitePath", "", "", "",
						"com.ibm.portal.ListModel"), 218);
		joinPointGetTitle = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getTitle",
						"com.ibm.workplace.wcm.api.SitePath",
						"java.util.Locale", "locale", "",
						"java.lang.String"), 227);
		joinPointGetParameters = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getParameters",
						"com.ibm.workplace.wcm.api.SitePath", "", "", "",
						"java.util.List"), 273);
		joinPointGetType = factory.makeSJP("method-execution", factory
				.makeMethodSig("1", "getType",
						"com.ibm.workplace.wcm.api.SitePath", "", "", "",
						"com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType"),
				285);
	}

	static {
		// This block runs after the one above and before any instance exists. The joinPoint fields
		// are declared further down without initializers, so nothing overwrites what this sets.
		// Giving them an initializer would reset them after this block runs.
		initJoinPoints();
	}

	@Override
	public String getName() {
		// The JoinPoint is built even on the direct path because the body methods take it as a
		// parameter.
		JoinPoint joinPoint = Factory.makeJP(joinPointGetName, this,
				this);

		// While either counter is active, the call is already inside advised code. The body then
		// runs directly, so the advice is not applied a second time.
		if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				|| WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// Already within the aspect's control flow: run the body directly.
			return getNameImpl(this, joinPoint);
		} else {
			// Apply the around advice.
			return (String) WCMAPIWorkspaceAspect
					.aspectOf()
					.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
							new SitePathGetNameClosure(
									new Object[] { this, joinPoint }),
							joinPoint);
		}
	}

	private static JoinPoint.StaticPart joinPointGetName;

	@Override
	public boolean render(RenderingPluginModel p_model)
			throws RenderingPluginException {
		JoinPoint joinPoint = Factory.makeJP(joinPointRender, this,
				this, p_model);

		if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				|| WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// Already within the aspect's control flow: run the body directly.
			return renderImpl(this, p_model, joinPoint);
		} else {
			// Apply the around advice.
			return Conversions.booleanValue(WCMAPIWorkspaceAspect
					.aspectOf()
					.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
							new SitePathRenderClosure(new Object[] { this,
									p_model, joinPoint }),
							joinPoint));
		}
	}

	private static JoinPoint.StaticPart joinPointRender;

	@Override
	public boolean isShownInAuthoringUI() {
		JoinPoint joinPoint = Factory.makeJP(
				joinPointIsShownInAuthoringUI, this, this);

		if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				|| WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// Already within the aspect's control flow: run the body directly.
			return isShownInAuthoringUIImpl(this, joinPoint);
		} else {
			// Apply the around advice.
			return Conversions.booleanValue(WCMAPIWorkspaceAspect
					.aspectOf()
					.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
							new SitePathIsShownInAuthoringUIClosure(
									new Object[] { this, joinPoint }),
							joinPoint));
		}
	}

	private static JoinPoint.StaticPart joinPointIsShownInAuthoringUI;

	@Override
	public String getDescription(Locale p_locale) {
		JoinPoint joinPoint = Factory.makeJP(joinPointGetDescription,
				this, this, p_locale);

		if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				|| WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// Already within the aspect's control flow: run the body directly.
			return getDescriptionImpl(this, p_locale, joinPoint);
		} else {
			// Apply the around advice.
			return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new SitePathGetDescriptionClosure(new Object[] { this,
							p_locale, joinPoint }), joinPoint);
		}
	}

	private static JoinPoint.StaticPart joinPointGetDescription;

	@Override
	public ListModel<Locale> getLocales() {
		JoinPoint joinPoint = Factory.makeJP(joinPointGetLocales,
				this, this);

		if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				|| WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// Already within the aspect's control flow: run the body directly.
			return getLocalesImpl(this, joinPoint);
		} else {
			// Apply the around advice.
			return (ListModel) WCMAPIWorkspaceAspect
					.aspectOf()
					.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
							new SitePathGetLocalesClosure(new Object[] { this,
									joinPoint }), joinPoint);
		}
	}

	private static JoinPoint.StaticPart joinPointGetLocales;

	@Override
	public String getTitle(Locale p_locale) {
		JoinPoint joinPoint = Factory.makeJP(joinPointGetTitle, this,
				this, p_locale);

		if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				|| WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// Already within the aspect's control flow: run the body directly.
			return getTitleImpl(this, p_locale, joinPoint);
		} else {
			// Apply the around advice.
			return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new SitePathGetTitleClosure(new Object[] { this,
							p_locale, joinPoint }), joinPoint);
		}
	}

	private static JoinPoint.StaticPart joinPointGetTitle;

	@Override
	public List<RenderingPluginParameter> getParameters() {
		JoinPoint joinPoint = Factory.makeJP(joinPointGetParameters,
				this, this);

		if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				|| WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// Already within the aspect's control flow: run the body directly.
			return getParametersImpl(this, joinPoint);
		} else {
			// Apply the around advice.
			return (List) WCMAPIWorkspaceAspect
					.aspectOf()
					.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
							new SitePathGetParametersClosure(new Object[] {
									this, joinPoint }), joinPoint);
		}
	}

	private static JoinPoint.StaticPart joinPointGetParameters;

	@Override
	public RenderingPluginType getType() {
		JoinPoint joinPoint = Factory.makeJP(joinPointGetType, this,
				this);

		if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				|| WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// Already within the aspect's control flow: run the body directly.
			return getTypeImpl(this, joinPoint);
		} else {
			// Apply the around advice.
			return (RenderingPluginType) WCMAPIWorkspaceAspect
					.aspectOf()
					.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
							new SitePathGetTypeClosure(new Object[] { this,
									joinPoint }), joinPoint);
		}
	}

	private static JoinPoint.StaticPart joinPointGetType;

} // SitePath
