package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.PersistencyConstructorArgument;

/**
 * Renders the body only when not in edit mode. Used to wrap features that
 * should not be visible in edit mode.
 */
public class NotEditModeCmpnt extends AbstractConditionalBodyCmpnt<NotEditModeCmpnt>
{
	/**
	 * Constructs a NotEditModeCmpnt.
	 */
	public NotEditModeCmpnt()
	{
	}

	/**
	 * Persistency constructor
	 */
	public NotEditModeCmpnt(PersistencyConstructorArgument args)
	{
		super(args);
	}

	/**
	 * {@inheritDoc}
	 */
	protected boolean isRenderBody(RenderContext p_rc)
	{
        // Returning false in edit mode suppresses the body; any other mode renders it.
        return !p_rc.isInEditMode();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean checkNull()
	{
		return false;
	}
}
