package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Demonstrates a rendering plugin used to decide if the rendering should be done or not depending 
 * on the position of the rendered item in the list where it is used.
 */
public class IfListIndexPlugin extends CountingPlugin {

	private static final Logger s_log = Logger.getLogger(IfListIndexPlugin.class.getName());

	private static final int DEFAULT_FROM_VALUE = 1;
	private static final int DEFAULT_TO_VALUE = Integer.MAX_VALUE;

	private static final String PLUGIN_NAME = "ifListIndex";

	private static final String PARAM_IS = "is";

	private static final String PARAM_FROM = "from";

	private static final String PARAM_TO = "to";

	private static final String PARAM_BY = "by";

	private static final String BY_ODD = "odd";

	private static final String BY_EVEN = "even";

    /**
     * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin#isShownInAuthoringUI() 
     * @return <code>true</code>
     */
	@Override
	public boolean isShownInAuthoringUI() {
		return true;
	}

    /**
     * @see com.ibm.workplace.wcm.api.plugin.BasePlugin#getName() 
     * @return always <code>ifListIndex</code>.
     */
	@Override
	public String getName() {
		return PLUGIN_NAME;
	}

	/**
	 * Body of the plugin.
	 * <br>
	 * Parameters are:
	 * <ul>
	 * <li>is <code>int</code> - if the "is" parameter matches the index then the renderer body will be rendered.</li>
	 * <li>from <code>int</code> - if the index is equal or greater to the "from" parameter then the renderer body will be rendered.</li>
	 * <li>to <code>int</code> - if the index is equal or less to the "to" parameter then the renderer body will be rendered.</li>
	 * <li>by <code>int</code> - if the index is incremented by the "by" parameter then the renderer body will be rendered. Two special values are allowed for "by"
	 * parameter: {@link #BY_EVEN} and {@link #BY_ODD}.</li>
	 * </ul>
	 * All parameters are optional, default values are:
	 * <ul>
	 * <li>is == not used</li>
	 * <li>from == 1</li>
	 * <li>to == Integer.MAX_VALUE</li>
	 * <li>by == not used</li>
	 * </ul>
	 * 
	 * @param p_model the rendering model holding the plugin parameters.
	 * @return <code>True</code>, if the value of index and parameters match the criteria, <code>false</code> otherwise.
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin#render(com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel)
	 */
	@Override
	public boolean render(final RenderingPluginModel p_model) throws RenderingPluginException {
		boolean retval = false;
        if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "Entering render: p_model: " + p_model);
		Map<String, List<String>> pluginParams = p_model.getPluginParameters();
		int count = doCount(p_model);
		// A count of 0 marks a component that is not countable, so the plugin returns before any
		// parameter is parsed.
		if (count == 0) {
		    if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "render: Count was 0, meaning that the component is not countable. The plugin body will not render.");
			return false;
		}
		// Only the first value of each parameter is used; any further values are ignored.
		String ifIs = pluginParams.get(PARAM_IS) != null ? pluginParams.get(PARAM_IS).get(0) : null;
		String ifFrom = pluginParams.get(PARAM_FROM) != null ? pluginParams.get(PARAM_FROM).get(0) : null;
		String ifTo = pluginParams.get(PARAM_TO) != null ? pluginParams.get(PARAM_TO).get(0) : null;
		String ifBy = pluginParams.get(PARAM_BY) != null ? pluginParams.get(PARAM_BY).get(0) : null;
		// -1 means "is" was not given, so an explicit is=-1 behaves the same as leaving it out.
		int isInt = -1;
		if (ifIs != null) {
			// A non-numeric "is", "from" or "to" throws NumberFormatException out of render,
			// unlike "by", which is caught below.
			isInt = new Integer(ifIs).intValue();
		}
		int fromInt = DEFAULT_FROM_VALUE;
		if (ifFrom != null) {
			fromInt = new Integer(ifFrom).intValue();
		}
		int toInt = DEFAULT_TO_VALUE;
		if (ifTo != null) {
			toInt = new Integer(ifTo).intValue();
		}
		int byInt = -1;
		if (ifBy != null) {
			try {
				byInt = new Integer(ifBy).intValue();
			}
			catch (NumberFormatException nfe) {
				// do not assign
			}
		}
        if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "render: isInt: " + isInt + ", fromInt: " + fromInt + ", toInt: " + toInt + ", byInt: " + byInt);
		// Both bounds are inclusive. The defaults of 1 to Integer.MAX_VALUE let every positive
		// count through.
		if (count >= fromInt && count <= toInt) {
			if (isInt == -1 || isInt == count) {
				if (ifBy != null) {
					// Odd and even are matched case-insensitively and depend only on the count,
					// not on "from". Counting from=2, by=even renders at counts 2 and 4, the same
					// as by=2.
					if (BY_EVEN.equals(ifBy.toLowerCase())) {
						retval = (count % 2 == 0);
					}
					else if (BY_ODD.equals(ifBy.toLowerCase())) {
						retval = (count % 2 != 0);
					}
					else if (((count - fromInt) % byInt) == 0) {
						retval = true;
					}
				}
				else {
					retval = true;
				}
			}
		}
        if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "Exiting render: renderContents: " + retval);
		return retval;
	}

	/**
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin#getTitle(java.util.Locale)
	 */
	@Override
	public String getTitle(final Locale p_locale) {
		return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "IF_LIST_INDEX_PLUGIN_TITLE", p_locale);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin#getDescription(java.util.Locale)
	 */
	@Override
	public String getDescription(final Locale p_locale) {
		return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "IF_LIST_INDEX_PLUGIN_DESC", p_locale);
	}

	/**
	 * Getter for parameter information.
	 * 
	 * @return parameter information.
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin#getParameters()
	 */
	@Override
	public List<RenderingPluginParameter> getParameters() {
		// List order is the order shown in the authoring UI. "from" and "to" are shown by default,
		// while "is" and "by" are hidden.
		final List parameters = new ArrayList();
		parameters.add(new RenderingPluginParameterImpl(PARAM_FROM).required(RenderingPluginParameter.Required.NOT_REQUIRED_SHOW_BY_DEFAULT));
		parameters.add(new RenderingPluginParameterImpl(PARAM_TO).required(RenderingPluginParameter.Required.NOT_REQUIRED_SHOW_BY_DEFAULT));
		parameters.add(new RenderingPluginParameterImpl(PARAM_IS).required(RenderingPluginParameter.Required.NOT_REQUIRED_HIDE_BY_DEFAULT));
		parameters.add(new RenderingPluginParameterImpl(PARAM_BY).required(RenderingPluginParameter.Required.NOT_REQUIRED_HIDE_BY_DEFAULT));
		return parameters;
	}
}
