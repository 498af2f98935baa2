package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.PersistencyConstructorArgument;

/**
 * Renders its body only when the render context is in edit mode.
 */
public class EditModeCmpnt extends AbstractConditionalBodyCmpnt<EditModeCmpnt>
{
    public EditModeCmpnt()
    {
        super();
    }

    public EditModeCmpnt(PersistencyConstructorArgument pca)
    {
        super(pca);
    }

    /**
     * Perform a check whether the body should be rendered.
     *
     * @param cxt Render context.
     * @return True if the body should be rendered, otherwise false.
     */
    @Override
    protected boolean isRenderBody(RenderContext cxt)
    {
        return cxt.isInEditMode();
    }

    /**
     * Reports false whatever the body or the edit mode.
     */
    @Override
    public boolean checkNull()
    {
        return false;
    }
}
