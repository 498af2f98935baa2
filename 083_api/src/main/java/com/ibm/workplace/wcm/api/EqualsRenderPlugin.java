package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterImpl;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginTypes;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A rendering plugin to be invoked upon element rendering, that compares a string
 * with another one, in order to establish if the content should be rendered or not.
 * <br><br>
 * When invoked, this plugin compares the <strong>text1</strong> text with each of the
 * <strong>text2</strong> texts and if one of them is equal, it returns TRUE, which
 * represents that the inner body should be rendered. TRUE is also returned when
 * <strong>text2</strong> is missing or has no first value.
 * <br><br>
 * The result of this operation is stored in the javax.servlet.ServletRequest
 * using the <strong>scope</strong> text as the attribute's name.
 *
 */
public class EqualsRenderPlugin extends MatchesRenderPlugin {

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			EqualsRenderPlugin.class);

	private static final String TEXT_1_ATTRIBUTE = "text1";
	private static final String TEXT_2_ATTRIBUTE = "text2";

	@Override
	public String getDescription(final Locale locale) {
		return ResourceBundleUtils.getString(
			"com.ibm.workplace.wcm.api.api", "EQUALS_PLUGIN_DESC" , locale);
	}

	@Override
	public String getTitle(final Locale locale) {
		return ResourceBundleUtils.getString(
			"com.ibm.workplace.wcm.api.api", "EQUALS_PLUGIN_TITLE", locale);
	}

	@Override
	public String getName() {
		return "Equals";
	}

	@Override
	public boolean render(RenderingPluginModel model) throws RenderingPluginException {
		// Read once so the entry and exit traces follow the same decision.
		final boolean isTracing = LOGGER.isLogging(112);
		if (isTracing) {
			LOGGER.entry(112, "render", model);
		}

		boolean result = false;

		Map params = model.getPluginParameters();
		try {
			final String text1 = getParameterValue(params, TEXT_1_ATTRIBUTE);
			List<String> texts2 = null;
			if (params.containsKey(TEXT_2_ATTRIBUTE)) {
				// All text2 values are kept, so text1 matches if it equals any one of them.
				texts2 = (List<String>) params.get(TEXT_2_ATTRIBUTE);
			}

			// If text1 is missing while text2 is present with a first value, no branch below
			// applies and the result stays false.
			if ((text1 != null)
				&& (texts2 != null)
				&& (getFirstValue(texts2) != null)) {
				for (final String stext : texts2) {
					// The match is exact and case-sensitive, and a null entry never matches.
					if (text1.equals(stext)) {
						result = true;
						break;
					}
				}
			} else if (texts2 == null) {
				// A missing text2, like one with no first value, means the body is rendered.
				result = true;
			} else if (getFirstValue(texts2) == null) {
				result = true;
			}
		} finally {
			// Runs even when the comparison throws, so the request attribute is always set; it
			// then holds false and the exception still propagates.
			String scope = getParameterValue(params, "scope");
			if (scope == null || scope.isEmpty()) {
				// fall back to the default attribute name
				scope = "MATCHES_RESULT";
			}

			model.getRequest().setAttribute(scope, result);
		}

		if (isTracing) {
			LOGGER.exit(112, "render", result);
		}

		return result;
	}

	@Override
	public List<RenderingPluginParameter> getParameters() {
		List<RenderingPluginParameter> parameters = new ArrayList<RenderingPluginParameter>();
		parameters.add(new RenderingPluginParameterImpl(TEXT_1_ATTRIBUTE));
		parameters.add(new RenderingPluginParameterImpl(TEXT_2_ATTRIBUTE));
		// When scope is absent or empty, the result is stored under MATCHES_RESULT.
		parameters.add(new RenderingPluginParameterImpl("scope").required(RenderingPluginParameter.Required.NOT_REQUIRED_HIDE_BY_DEFAULT));
		return parameters;
	}

	@Override
	public RenderingPluginType getType() {
		return RenderingPluginTypes.LOGIC;
	}
}
