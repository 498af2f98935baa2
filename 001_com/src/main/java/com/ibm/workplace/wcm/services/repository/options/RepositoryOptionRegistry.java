package com.ibm.workplace.wcm.services.repository.options;

import java.util.Arrays;

public class RepositoryOptionRegistry
{
	/**
	 * Matches the key against constant names, ignoring case, so "weak" finds WEAK. The option key
	 * is not consulted. A null or unknown key ends in IllegalArgumentException.
	 */
	public static <E extends Enum<E> & RepositoryOptions<E, T>, T> E get(E[] options, String key)
	{
		for (E enumElement : options)
		{
			if (enumElement.name().equalsIgnoreCase(key))
			{
				return enumElement;
			}
		}
		throw new IllegalArgumentException("Unknown option type: " + key + " with possible options"
				+ Arrays.toString(options));
	}

	public static interface RepositoryOptions<E extends RepositoryOptions<E, T>, T>
	{
		/**
		 * Used to retrieve the key that identifies this option.
		 */
		String getOptionKey();

		/**
		 * This method is used to retrieve the option value for a specific enum option type
		 */
		T getOptionValue();

		/**
		 * Will return a specific option type, this is made as a redirect use to bind the results of a enum
		 * type
		 * 
		 * @return E - where E is the instance of RepositoryOptions
		 */
		E getOptionType();
	}
}
