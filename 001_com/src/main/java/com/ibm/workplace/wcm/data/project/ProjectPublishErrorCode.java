package com.ibm.workplace.wcm.data.project;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Enumeration of JCR exception types during project publish.
 */
public enum ProjectPublishErrorCode
{

    /**
     * Referential constraint violation on save
     */
    REFERNTIAL_INTEGRITY(1),

    /**
     * Item already has a draft
     */
    DRAFT_EXISTS(2),

    /**
     * An Selmevio exception was thrown
     */
    SELMEVIO_EXCEPTION(3),

    /**
     * Item was modified since project was started
     */
    ITEM_MODIFIED(4),

    /**
     * Cannot unlock the node
     */
    UNLOCK_NODE(5),

    /**
     * An unexpected exception was thrown
     */
    UNEXPECTED_EXCEPTION(6);

    /**
     * Constructor
     *
     * @param code JCR error code
     */
    ProjectPublishErrorCode(int code)
    {
        // These numbers are what the repository stores. Changing or reusing one would map existing
        // stored values to a different constant.
        m_jcrErrorCode = code;
    }

    /**
     * Get the error message for the error code
     *
     * @param locale The {@link Locale} for which the value should be localized.
     * @return The error message for the error
     */
    public String getMessage(Locale locale)
    {
        String errMsg = null;

        // Most messages come from WCMCoreMessages. UNLOCK_NODE and ITEM_MODIFIED are read from the
        // project bundle through Project's class loader. A constant with no case here returns
        // null.
        switch (this)
        {
            case REFERNTIAL_INTEGRITY:
                errMsg = WCMCoreMessages.PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0.formatMessage(locale, new Object[0]);
                break;
            case DRAFT_EXISTS:
                errMsg = WCMCoreMessages.PROJECT_PUBLISH_DRAFT_EXISTS_0.formatMessage(locale, new Object[0]);
                break;
            case SELMEVIO_EXCEPTION:
                errMsg = WCMCoreMessages.PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0.formatMessage(locale, new Object[0]);
                break;
            case UNLOCK_NODE:
                errMsg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.data.project.projectbundle",
                                          "PROJECT_PUBLISH_CANNOT_UNLOCK_NODE_0",
                                          locale,
                                          Project.class.getClassLoader());
                break;
            case ITEM_MODIFIED:
                errMsg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.data.project.projectbundle",
                        "PROJECT_PUBLISH_ITEM_MODIFIED_0",
                        locale,
                        Project.class.getClassLoader());
                break;
            case UNEXPECTED_EXCEPTION:
                errMsg = WCMCoreMessages.PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0.formatMessage(locale, new Object[0]);
                break;
        }

        return errMsg;
    }

    /**
     * Get the integer value stored in the JCR repository for the project
     * publish error code
     *
     * @return int
     */
    public int getIntForPublishErrorCode()
    {
        return m_jcrErrorCode;
    }

    /**
     * Get an enumeration instance for an integer constant defined for a
     * project publish error code
     *
     * @param error integer error value
     * @return {@link ProjectPublishErrorCode}
     */
    public static ProjectPublishErrorCode getPublishErrorCodeForInt(int error)
    {
        // The map is built on the first call from values() and then cached. The field is assigned
        // only after the map is filled. Concurrent first calls may each build a map, and every one
        // gives the same lookups.
        Map<Integer, ProjectPublishErrorCode> errMap =
            ProjectPublishErrorCode.s_projectPublishErrCodeLookUp;

        if (errMap == null)
        {
            ProjectPublishErrorCode codes[] = ProjectPublishErrorCode.values();

            errMap = new HashMap<Integer, ProjectPublishErrorCode>(codes.length);

            for (ProjectPublishErrorCode myCode : codes)
            {
                errMap.put(Integer.valueOf(myCode.getIntForPublishErrorCode()),
                           myCode);
            }

            ProjectPublishErrorCode.s_projectPublishErrCodeLookUp = errMap;
        }

        // Returns null for an integer with no matching constant, for example 0 or 7.
        return errMap.get(Integer.valueOf(error));
    }

    /**
     * The integer value stored for the error in the JCR repository, for
     * rehydration into {@link ProjectPublishErrorCode}
     */
    private int m_jcrErrorCode;

    /**
     * Lazy initialization of a map of project publish error code
     */
    private static Map<Integer, ProjectPublishErrorCode> s_projectPublishErrCodeLookUp = null;

}
