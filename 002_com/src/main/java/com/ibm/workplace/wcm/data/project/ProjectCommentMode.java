/*
 * Gives each comment mode an int code and a label key; getModeForInt maps a code back through
 * StateRegistry.get, getMessage localizes the label with this enum's class loader, and get(String)
 * answers from a prebuilt lookup map.
 */
package com.ibm.workplace.wcm.data.project;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.StateRegistry;
import com.ibm.workplace.wcm.util.EnumLookupMap;

import java.util.Locale;

/**
 * Defines the project comments level required for work to be submitted for review.
 */
public enum ProjectCommentMode implements StateRegistry.StateType<ProjectCommentMode>
{
    /**
     * Projects do not have a discussion thread.
     */

    DISABLED(0, ProjectBundleKeyConstants.PROJECT_NO_COMMENTS),
	
     /**
      * Projects have a discussion thread.
      */

    ENABLED(1, ProjectBundleKeyConstants.PROJECT_COMMENTS_REQUIRED);
    
    private int m_mode;
    private String m_labelBundleKey;
    
    /**
     * Built from values() during class initialization, after both constants exist, so get(String)
     * can answer from its first call.
     */
    private static EnumLookupMap<ProjectCommentMode> s_lookupMap = 
            new EnumLookupMap<ProjectCommentMode>(values());
        
    ProjectCommentMode(int mode, String labelBundleKey)
    {
    	m_mode = mode;
    	m_labelBundleKey = labelBundleKey;
    }
    
    public String getMessage(Locale locale)
    {
        return ResourceBundleUtils.getString(ProjectBundleKeyConstants.BUNDLE_NAME, 
                                             m_labelBundleKey, locale,
                                             ProjectCommentMode.class.getClassLoader());
    }
    
    public static ProjectCommentMode getModeForInt(int value)
    {
    	return StateRegistry.get(values(), value);
    }

    @Override
    public int value()
    {
        return m_mode;
    }

    @Override
    public ProjectCommentMode getType()
    {
        // With distinct codes 0 and 1, the search for m_mode finds this same constant;
        // getModeForInt throws IllegalArgumentException for any other code.
        return getModeForInt(m_mode);
    }    

    public static ProjectCommentMode get(String name)
    {
        return s_lookupMap.get(name);
    }
}
