package com.obvelix.connect.utils;

public final class WorkBundleKeyConstants
{
    private WorkBundleKeyConstants() 
    {
        // Not instantiable; this class only holds a collection of constants.
    }

	
    /**
     * This is the resource bundle base name that WorkUtils passes along with these keys.
     */
    public static final String BUNDLE_NAME = "com.obvelix.connect.utils.work"; //$NON-NLS-1$
	
    /**
     * Each key's value equals its constant name and must match an entry in the bundle.
     */
    public static final String WM_WORKACCEPTED = "WM_WORKACCEPTED"; //$NON-NLS-1$
    public static final String WM_WORKCOMPLETED = "WM_WORKCOMPLETED"; //$NON-NLS-1$
    public static final String WM_WORKREJECTED = "WM_WORKREJECTED"; //$NON-NLS-1$
    public static final String WM_WORKSTARTED = "WM_WORKSTARTED"; //$NON-NLS-1$
    public static final String WM_WORKERNOTAVAILABLE = "WM_WORKERNOTAVAILABLE"; //$NON-NLS-1$
    public static final String WM_FAILED_DOING_WORK = "WM_FAILED_DOING_WORK"; //$NON-NLS-1$
}
