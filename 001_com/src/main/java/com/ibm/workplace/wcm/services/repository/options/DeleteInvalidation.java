/*
 * Maps four cache-invalidation choices for resource deletes onto
 * DeleteResourceCacheInvalidationMode values so they can be passed as repository options. Every
 * constant answers the same key, DELETE_RESOURCE_CACHE_INVALIDATION_MODE, returns itself from
 * getOptionType and returns the mode of matching name from getOptionValue; SPASE yields SPARSE.
 */
package com.ibm.workplace.wcm.services.repository.options;

import com.ibm.workplace.wcm.services.repository.options.RepositoryOptionRegistry.RepositoryOptions;
import com.ibm.wps.command.ac.AbstractAccessControlCommand.DeleteResourceCacheInvalidationMode;

public enum DeleteInvalidation implements RepositoryOptions<DeleteInvalidation, DeleteResourceCacheInvalidationMode>
{
	/**
	 * Lookups through RepositoryOptionRegistry.get compare the constant name, so this option is
	 * found by the key "spase" in any case, not by "sparse".
	 */
	SPASE
	{
		public String getOptionKey()
		{
			return "DELETE_RESOURCE_CACHE_INVALIDATION_MODE";
		}

		public DeleteInvalidation getOptionType()
		{
			return SPASE;
		}

		public DeleteResourceCacheInvalidationMode getOptionValue()
		{
			return DeleteResourceCacheInvalidationMode.SPARSE;
		}
	},

	SPECIFIED
	{
		public String getOptionKey()
		{
			return "DELETE_RESOURCE_CACHE_INVALIDATION_MODE";
		}

		public DeleteResourceCacheInvalidationMode getOptionValue()
		{
			return DeleteResourceCacheInvalidationMode.SPECIFIED;
		}

		public DeleteInvalidation getOptionType()
		{
			return SPECIFIED;
		}
	},

	THRESHOLD
	{
		public String getOptionKey()
		{
			return "DELETE_RESOURCE_CACHE_INVALIDATION_MODE";
		}

		public DeleteResourceCacheInvalidationMode getOptionValue()
		{
			return DeleteResourceCacheInvalidationMode.THRESHOLD;
		}

		public DeleteInvalidation getOptionType()
		{
			return THRESHOLD;
		}
	},

	FULL
	{
		public String getOptionKey()
		{
			return "DELETE_RESOURCE_CACHE_INVALIDATION_MODE";
		}

		public DeleteResourceCacheInvalidationMode getOptionValue()
		{
			return DeleteResourceCacheInvalidationMode.FULL;
		}

		public DeleteInvalidation getOptionType()
		{
			return FULL;
		}
	},
}
