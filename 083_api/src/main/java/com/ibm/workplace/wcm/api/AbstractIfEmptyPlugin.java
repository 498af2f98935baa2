/*
 * Base class for logic rendering plugins that test whether the plugin's "value" parameter is
 * blank. It declares that one parameter and reports the logic plugin type and the supported
 * locales. isEmpty reads the parameter's first entry and hands it to isValueEmpty, while
 * hasComponent asks the rendered item whether it holds a named component. Subclasses supply the
 * remaining definition methods, such as render.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterImpl;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginTypes;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class AbstractIfEmptyPlugin implements RenderingPluginDefinition
{
	public boolean isShownInAuthoringUI()
	{
		return true;
	}

	public ListModel<Locale> getLocales()
	{
		return LocaleUtils.getSupportedLocales();
	}

	protected boolean isEmpty(RenderingPluginModel p_model)
	{
		// Starts as true, so a missing "value" parameter or an empty value list counts as empty.
		boolean isEmpty = true;

		final boolean isTracing = LOGGER.isLogging(111);
		if (isTracing)
		{
			LOGGER.entry(111, "isEmpty", new Object[] {p_model});
		}

		final Map pluginParams = p_model.getPluginParameters();
		// Only the first entry is tested, so ["  ", "x"] yields true.
		final List values = (List)pluginParams.get(PARAM_VALUE);
		if (values != null && !values.isEmpty())
		{
			final String value = (String)values.get(0);
			isEmpty = isValueEmpty(value);
		}

		if (isTracing)
		{
			LOGGER.exit(111, "isEmpty", isEmpty);
		}

		return isEmpty;
	}

	/**
	 * Treats both null and whitespace-only text as empty: "   " gives true, while " a " gives
	 * false.
	 */
	protected boolean isValueEmpty(String p_value)
	{
		if (LOGGER.isLogging(111))
		{
			LOGGER.text(111, "isValueEmpty", "value: '" + p_value + "'");
		}

		boolean isEmpty = false;
		if (p_value == null)
		{
			isEmpty = true;
		}
		else
		{
			String value = p_value.trim();
			if (value.isEmpty())
			{
				isEmpty = true;
			}
		}

		return isEmpty;
	}

	protected boolean hasComponent(String p_key, RenderingPluginModel p_model)
	{
		if (LOGGER.isLogging(111))
		{
			LOGGER.text(111, "hasComponent", "key: '" + p_key + "'");
		}

		boolean hasComponent = false;

		final RenderingContext context = p_model.getRenderingContext();
		final TemplatedDocument rdoc = context.getRenderedItem();
		// Returns false for a null key or when the rendered item is not a
		// ContentComponentContainer, without consulting any component.
		if (p_key != null && rdoc instanceof ContentComponentContainer)
		{
			final ContentComponentContainer ccc = (ContentComponentContainer)rdoc;
			hasComponent = ccc.hasComponent(p_key);
		}

		return hasComponent;
	}

	public List<RenderingPluginParameter> getParameters()
	{
		final List<RenderingPluginParameter> parameters = new ArrayList<RenderingPluginParameter>();
		// This name must match the key that isEmpty reads, so renaming the parameter means
		// changing both.
		parameters.add(new RenderingPluginParameterImpl(PARAM_VALUE));
		return parameters;
	}

	public RenderingPluginType getType()
	{
		return RenderingPluginTypes.LOGIC;
	}

	private static final String PARAM_VALUE = "value";

	private static Logger LOGGER = LogManager.getLogManager().getLogger(AbstractIfEmptyPlugin.class);

}
