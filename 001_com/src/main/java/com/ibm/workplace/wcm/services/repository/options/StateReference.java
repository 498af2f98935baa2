/*
 * Repository option that picks the StateReferenceType for a workspace under the key
 * workspace.state.reference.type; each constant returns itself as type and the StateReferenceType
 * of the same name as value.
 */
package com.ibm.workplace.wcm.services.repository.options;

import com.ibm.icm.jcr.Workspace.StateReferenceType;
import com.ibm.workplace.wcm.services.repository.options.RepositoryOptionRegistry.RepositoryOptions;

public enum StateReference implements RepositoryOptions<StateReference, StateReferenceType>
{
	WEAK
	{
		public String getOptionKey()
		{
			return "workspace.state.reference.type";
		}

		public StateReferenceType getOptionValue()
		{
			return StateReferenceType.WEAK;
		}

		public StateReference getOptionType()
		{
			return WEAK;
		}
	},

	STRONG
	{
		public String getOptionKey()
		{
			return "workspace.state.reference.type";
		}

		public StateReferenceType getOptionValue()
		{
			return StateReferenceType.STRONG;
		}

		public StateReference getOptionType()
		{
			return STRONG;
		}
	},

	SOFT
	{
		public String getOptionKey()
		{
			return "workspace.state.reference.type";
		}

		public StateReferenceType getOptionValue()
		{
			return StateReferenceType.SOFT;
		}

		public StateReference getOptionType()
		{
			return SOFT;
		}
	};

	/**
	 * Matches key against the constant names ignoring case, so "Soft" returns SOFT; a null or
	 * unknown key makes the registry raise IllegalArgumentException.
	 */
	public static StateReference getOption(String key)
	{
		return RepositoryOptionRegistry.get(StateReference.values(), key);
	}
}
