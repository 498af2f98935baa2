package com.ibm.workplace.wcm.data.project;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.StateRegistry;
import com.ibm.workplace.wcm.util.EnumLookupMap;

import java.util.Locale;

/**
 * Defines the project approval level required for work to be marked as pending.
 */
public enum ProjectApprovalMode implements StateRegistry.StateType<ProjectApprovalMode>
{
    /**
     * Only one user is required to approve a project.
     */

    REQUIRE_SINGLE_APPROVAL(0, ProjectBundleKeyConstants.PROJECT_REQUIRE_SINGLE),
	
    /**
     * All users in the project approver role are required to approve a project.
     */

    REQUIRE_ALL_APPROVALS(1, ProjectBundleKeyConstants.PROJECT_REQUIRE_ALL);
    
    private int m_mode;
    private String m_labelBundleKey;
    
    /**
     * Built from values() during class initialization, after all constants exist. get(String)
     * reads it by name.
     */
    private static EnumLookupMap<ProjectApprovalMode> s_lookupMap = 
    			new EnumLookupMap<ProjectApprovalMode>(values());
        
    ProjectApprovalMode(int mode, String labelBundleKey)
    {
    	m_mode = mode;
    	m_labelBundleKey = labelBundleKey;
    }
    
    /**
     * Passes this class's loader when resolving the label from the project bundle.
     */
    public String getMessage(Locale locale)
    {
        return ResourceBundleUtils.getString(ProjectBundleKeyConstants.BUNDLE_NAME, 
                                             m_labelBundleKey, locale,
                                             ProjectApprovalMode.class.getClassLoader());
    }
    
    /**
     * Inverse of value(), so 0 gives REQUIRE_SINGLE_APPROVAL and 1 gives REQUIRE_ALL_APPROVALS.
     * Any other number throws IllegalArgumentException.
     */
    public static ProjectApprovalMode getModeForInt(int value)
    {
    	return StateRegistry.get(values(), value);
    }

    @Override
    public int value()
    {
        return m_mode;
    }

    /**
     * Resolves itself again by number, which returns this same constant only while the mode
     * numbers stay distinct.
     */
    @Override
    public ProjectApprovalMode getType()
    {
        return getModeForInt(m_mode);
    }    

    public static ProjectApprovalMode get(String name)
    {
        return s_lookupMap.get(name);
    }
}
