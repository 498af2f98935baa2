package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.ComponentDefinition;
import org.apache.struts.tiles.Controller;
import org.apache.struts.util.MessageResources;

/**
 * WpsStrutsViewTilesCommand
 * <p>
 * View command that processes a Tiles definition before including the view's
 * URI.
 */
public class WpsStrutsViewTilesCommand extends WpsStrutsViewJspCommand {

	/**
	 * Shared by every instance and filled by the static block at the end of the class; that block
	 * runs in textual order, so these lists must stay declared above it. Changes to each list are
	 * made while holding a lock on that list.
	 */
	private static ArrayList s_tilesCommandAttributeNames = new ArrayList();
	private static ArrayList s_tilesCommandAttributeTypes = new ArrayList();

	// Internal name of request attribute used to control whether this command
	// should include the requested URI. It is set to false while the Tiles
	// definition is processed, and turned back on afterwards so the URI can
	// be included.
	protected static final String IncludeURL =
		"WpsStrutsViewTilesCommand.IncludeURL";

	// Default message resources used for error messages
	protected static MessageResources messages =
		WpsStrutsUtil.getSPFDefaultMessageResources();

	// static tracer
	private static WpsStrutsTraceLogger s_traceLogger =
		new WpsStrutsTraceLogger(WpsStrutsViewTilesCommand.class);

	/**
	 * WpsStrutsViewTilesCommand constructor
	 * 
	 * @param name
	 *            command name
	 * @param request
	 *            portlet request
	 */
	public WpsStrutsViewTilesCommand(String name, PortletRequest request) {
		super(name, request);

	}

	/**
	 * execute
	 * 
	 * Look for the Tiles definition named in the request and, if found, run
	 * its controller and, for a controller given as an url, include or forward
	 * to it. Then include the URI of the view.
	 * <p>
	 * 
	 * @param request
	 *            doRenderRequest
	 * @param response
	 *            doRenderResponse
	 * @param context
	 *            ViewCommandExecutionContext
	 */
	public void execute(
		PortletRequest request,
		PortletResponse response,
		ViewCommandExecutionContext context)
		throws PortletException {

		String methodName = "WpsStrutsViewTilesCommand.execute";

		// trace entry
		if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
			s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
		}

		// turn the IncludeURL attribute off to prevent
		// WpsStrutsViewJspCommand from including the requested URI - if this
		// uri really references a tiles definition then we should execute
		// that definition first
		request.setAttribute(IncludeURL, "false");

		// Let the parent command do its processing
		super.execute(request, response, context);

		// Determine the definitions name, and look it up if present
		String definitionName =
			(String) request.getAttribute("spf_TilesDefinition");

		/**
		 * Process any tiles command if present
		 */
		WpsStrutsTilesRequestProcessor processor =
			(WpsStrutsTilesRequestProcessor) WpsStrutsUtil
				.getRequestProcessor(request, context.getServletContext());
		// These start as null so that an unknown definition leaves controller and controllerUrl
		// null, and the steps below do nothing.
		Controller controller = null;
		ComponentDefinition definition = null;
		ComponentContext componentContext = null;
		String controllerUrl = null;
		String controllerType = null;

		// Every Exception from the definition lookup, the controller or the include is only
		// logged, so control always reaches the flag reset and the final include below.
		try {
			// With no definition name or no definitions factory, Tiles processing is skipped and
			// only the view's URI is included.
			if ((definitionName != null)
				&& (processor.getDefinitionsFactory() != null)) {

				definition =
					processor.getDefinitionsFactory().getDefinition(
						definitionName,
						request,
						context.getServletContext());

				if (definition != null) {
					definition.getPath();
					controller = definition.getOrCreateController();
					controllerUrl = definition.getController();
					controllerType = definition.getControllerType();
					/*
					 * Get the current component context (if any) and
					 * initialize the target context.
					 */
					componentContext = ComponentContext.getContext(request);
					// When a context already exists, addMissing keeps its attributes and adds only
					// the definition attributes it lacks, so values set by an enclosing tile take
					// precedence.
					if (componentContext == null) {
						componentContext =
							new ComponentContext(definition.getAttributes());
						ComponentContext.setContext(componentContext, request);
					} else {
						componentContext.addMissing(definition.getAttributes());
					}
				}

				// The controller runs before any controller URL is included, so it can prepare the
				// component context that the URL's page reads.
				if (controller != null) {

					controller.perform(
						componentContext,
						request,
						response,
						context.getServletContext());
				}

				// If the tiles definition has a controller given as an url,
				// then include it when there is a component context, else
				// forward to it

				if ((controllerUrl != null)
					&& (controllerType.equals("url"))) {
					// controllerType is dereferenced without a null check; this relies on a
					// definition with a controller URL also having a type.
					if (componentContext != null) {
					
						processor.doInclude(controllerUrl, request, response);
					} else {
						
						processor.doForward(controllerUrl, request, response);
					}
				}

			}
		} catch (Exception e) {
			if (s_traceLogger.isLogging(WpsStrutsTraceLogger.ERROR)) {
				s_traceLogger.text(
					WpsStrutsTraceLogger.ERROR,
					methodName,
					messages.getMessage("error.executing.command"),
					e);
			}
		}

		// turn the URI include flag back on
		request.setAttribute(IncludeURL, "true");

		// Remove the reference to the tiles definition before trying to process
		// the URI
		request.removeAttribute("spf_TilesDefinition");

		// Process the URI referenced by the view
		includeURL(getUri(request), request, response, context);

		// trace exit
		if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
			s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
		}

	}

	/**
	 * includeUri
	 * 
	 * includeUri is overridden from its parent command so that the URI is
	 * only included while the IncludeURL request attribute is missing or set
	 * to "true".
	 * <p>
	 * 
	 * @param uri
	 *            includeUri
	 * @param request
	 *            include-request
	 * @param response
	 *            include-response
	 * @param context
	 *            ViewCommandExecutionContext
	 */
	protected void includeURL(
		String uri,
		PortletRequest request,
		PortletResponse response,
		ViewCommandExecutionContext context)
		throws PortletException {

		// If no attribute with name IncludeURL exists, go ahead and include
		// the URI.
		String includeFlag = (String) request.getAttribute(IncludeURL);

		// Only include when the flag is not turned off
		if ((includeFlag == null) || (includeFlag.equals("true"))) {
			// execute sets the flag to "false" before calling the parent, so any include made
			// through this override during that call is skipped. The flag is set to "true" again
			// only for the final include of the view's URI.
			super.includeURL(uri, request, response, context);
		}
	}

	/**
	 * saveAttributes
	 * 
	 * Save the attributes of the parent command, then the attributes named
	 * or typed in the static lists of this command.
	 * <p>
	 * 
	 * @param request
	 *            servlet request
	 * @param context
	 *            ViewCommandExecutionContext
	 */
	public void saveAttributes(
		HttpServletRequest request,
		ViewCommandExecutionContext context) {

		// The parent's attributes are saved first, then the Tiles-specific names and types.
		super.saveAttributes(request, context);

		// Save static attributes
		saveAttributes(
			request,
			context,
			s_tilesCommandAttributeNames,
			s_tilesCommandAttributeTypes);

	}

	/**
	 * addAttributeNameToSave (static)
	 * 
	 * Adds an attribute name to a static list of attribute names which are
	 * saved by saveAttributes.
	 * <p>
	 */
	public static void addAttributeNameToSave(String attrName) {

		// Guard against the addition and removal of attributes on multiple
		// threads
		synchronized (s_tilesCommandAttributeNames) {
			addAttribute(attrName, s_tilesCommandAttributeNames);
		}

	}

	/**
	 * removeAttributeNameToSave (static)
	 * 
	 * 
	 * Remove attribute name from static list.
	 */
	public static void removeAttributeNameToSave(String attrName) {

		// Guard against the addition and removal of attributes on multiple
		// threads
		synchronized (s_tilesCommandAttributeNames) {
			removeAttribute(attrName, s_tilesCommandAttributeNames);
		}

	}

	/**
	 * addAttributeTypeToSave (static)
	 * <p>
	 * 
	 * @param classForAttr
	 *            Class
	 */
	public static void addAttributeTypeToSave(Class classForAttr) {
		// Guard against the addition and removal of attributes on multiple
		// threads
		synchronized (s_tilesCommandAttributeTypes) {
			// The types list is locked on its own, separately from the names list, so the two
			// lists can be changed at the same time.
			addAttribute(classForAttr, s_tilesCommandAttributeTypes);
		}

	}

	/**
	 * removeAttributeTypeToSave (static)
	 * <p>
	 * 
	 * @param classForAttr
	 *            Class
	 */
	public static void removeAttributeTypeToSave(Class classForAttr) {
		// Guard against the addition and removal of attributes on multiple
		// threads
		synchronized (s_tilesCommandAttributeTypes) {
			removeAttribute(classForAttr, s_tilesCommandAttributeTypes);
		}

	}

	static {

		// Add attributes which will be saved when doView rendering takes
		// place.

		addAttributeNameToSave("org.apache.struts.taglib.tiles.CompContext");
		// This must match the attribute name that execute reads and then removes before including
		// the URI.
		addAttributeNameToSave("spf_TilesDefinition");

	}

}
