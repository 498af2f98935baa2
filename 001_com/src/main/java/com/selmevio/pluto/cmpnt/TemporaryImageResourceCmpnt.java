package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.PersistencyConstructorArgument;

import java.io.InputStream;

/**
 * An image resource cmpnt for temporary images.  Temporary images are not
 * syndicated and do not keep a workflow control.
 *
 */
public class TemporaryImageResourceCmpnt extends ImageResourceCmpnt
{
    public TemporaryImageResourceCmpnt()
    {
        super();
    }

    protected TemporaryImageResourceCmpnt(PersistencyConstructorArgument argument)
    {
        super(argument);
    }
    
    public TemporaryImageResourceCmpnt(String filename, InputStream content, long length)
    {
        super(filename, content, length);
    }
    
    
    //----------------------------------------------------------------
    // No syndication of temporary images
    //----------------------------------------------------------------
    
    @Override
    public boolean isSyndicatable()
    {
        // Temporary images are never syndicated.
        return false;
    }
    
    
    //----------------------------------------------------------------
    // Workflow controls are not kept on temporary images
    //----------------------------------------------------------------
    
    @Override
    public Control putControl(Control control)
    {
        // Only the exact WorkflowControl class is dropped. Subclasses are still stored. A dropped
        // control returns null instead of any earlier control.
        if (!control.getClass().equals(WorkflowControl.class))
            return super.putControl(control);
        return null;
    }
    
}
