package com.ibm.workplace.wcm.data.project;

import java.util.Locale;

/**
 * Status of an item in project
 */
public enum ProjectItemStatus
{

    /**
     * This is a new item
     */
    NEW
    {
        @Override
        public String getDisplayValue(Locale locale)
        {
            // Constant names double as the status strings that ProjectItemSummary parses with
            // Enum.valueOf. Renaming a constant leaves existing stored values unresolvable.
            return ProjectBundleKeyConstants.getString("PROJECT_ITEM_STATUS_NEW",
                                                       locale);
        }
    },

    /**
     * This is an updated item.
     */
    UPDATED
    {
        @Override
        public String getDisplayValue(Locale locale)
        {
            return ProjectBundleKeyConstants.getString("PROJECT_ITEM_STATUS_UPDATED",
                                                       locale);
        }
    },

    /**
     * This item is deleted
     */
    DELETED
    {
        @Override
        public String getDisplayValue(Locale locale)
        {
            return ProjectBundleKeyConstants.getString("PROJECT_ITEM_STATUS_DELETED",
                                                       locale);
        }
    };

    /**
     * Get the display value for this {@link ProjectItemStatus}
     * @param locale The {@link Locale} for which the value should be localized.
     * @return The display value
     */
    public abstract String getDisplayValue(Locale locale);

}
