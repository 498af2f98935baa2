package com.ibm.workplace.wcm.api.plugin.rendering;

import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.util.language.LocaleUtils;

import java.util.Locale;

/**
 * Abstract helper class for the definition of wcm rendering plugins which are
 * of the Rendering Plugin Type "General".
 */
public abstract class GeneralRenderingPlugin implements RenderingPluginDefinition
{

	/**
	 * Rendering Plugin Type "General".
	 * Return type: {@link GeneralRenderingPluginType#RENDERING_PLUGIN_TYPE_GENERAL}
	 * 
	 * @return the rendering plugin type
	 */
	public RenderingPluginType getType()
	{
		// Always the same shared constant, so every plugin built on this class reports one
		// identical type instance.
		return GeneralRenderingPluginType.RENDERING_PLUGIN_TYPE_GENERAL;
	}

	/**
	 * This class can be used as base class for individual RenderingPluginParameter implementations.
	 */
	public static class GeneralRenderingPluginParameter extends RenderingPluginParameterAdapter
	{
		/**
		 * @param p_name The programmatic name of the parameter.
		 */
		public GeneralRenderingPluginParameter(String p_name)
		{
			super(p_name);
		}

		/**
		 * Retrieve the title of the parameter in a specified language.
		 * Default implementation returns the name of the parameter.
		 * 
		 * @param p_locale the specified language
		 * @return the title of the parameter
		 */
		public String getTitle(Locale p_locale)
		{

			// The locale is ignored, so the title is the programmatic name in every language until
			// a subclass overrides this.
			return getName();
		}

		/**
		 * Retrieve the description of the parameter in a specified language.
		 * Default implementation returns null (i. e. no description available).
		 * @param p_locale the specified language
		 *
		 * @return the description of the parameter
		 */
		public String getDescription(Locale p_locale)
		{

			// Null, not an empty string, signals no description, so callers must handle a null
			// result for every locale.
			return null;
		}

		/**
		 * Retrieve the locales associated with the parameter.
		 * Default implementation returns all locales supported by Web Content Management.
		 *
		 * @return the locales
		 */
		public ListModel<Locale> getLocales()
		{
			// A subclass whose titles cover only some languages can override this to return a
			// narrower list.
			return LocaleUtils.getSupportedLocales();
		}

	}

	/**
	 * This class can be used as base class for individual ValueOption implementations.
	 */
	public static class GeneralValueOption extends ValueOptionAdapter
	{
		/**
		 * @param p_name The programmatic name of the option.
		 */
		public GeneralValueOption(String p_name)
		{
			super(p_name);
		}

		/**
		 * Retrieve the title of the option in a specified language.
		 * Default implementation returns the name of the option.
		 * 
		 * @param p_locale the specified language
		 * @return the title of the option
		 */
		public String getTitle(Locale p_locale)
		{

			// As with parameters, the locale is ignored and the option name serves as its title in
			// every language.
			return getName();
		}

		/**
		 * Retrieve the description of the option in a specified language.
		 * Default implementation returns null (i. e. no description available).
		 * @param p_locale the specified language
		 *
		 * @return the description of the option
		 */
		public String getDescription(Locale p_locale)
		{

			// Null signals no description for any locale; override together with getLocales() when
			// adding translations.
			return null;
		}

		/**
		 * Retrieve the locales associated with the option.
		 * Default implementation returns all locales supported by Web Content Management.
		 *
		 * @return the locales
		 */
		public ListModel<Locale> getLocales()
		{
			return LocaleUtils.getSupportedLocales();
		}

	}

}
