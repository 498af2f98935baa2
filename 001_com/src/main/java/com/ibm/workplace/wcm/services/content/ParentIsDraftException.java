package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;

/**
 * This Exception is thrown if the parent had been found to be a draft.
 */
@SuppressWarnings("serial")
public class ParentIsDraftException extends ItemStateException
{
	/**
	 * Constructor for ParentIsDraftException.
	 *
	 * @param p_id Identity of the parent that is in draft.
	 */
	public ParentIsDraftException(Identity p_id)
	{
		// The draft parent's identity is passed unchanged to ItemStateException.
		super(p_id);
	}
}
