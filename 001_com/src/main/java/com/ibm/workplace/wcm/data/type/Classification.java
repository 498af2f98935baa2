/*
 * Lists the classification values that tell apart items stored under one node type, each constant
 * carrying its property text. fromString maps a stored text back to its constant and toString
 * gives the text, so the two round-trip.
 */
package com.ibm.workplace.wcm.data.type;

/**
 * The classifications that tell apart the items stored under one node type. toString() gives
 * the value of the item's ibmcontentwcm:classification property. NONE stands for the abstract
 * types, which have no classification of their own.
 */
public enum Classification
{
    /**
     * Its empty text is what fromString("") returns.
     */
    NONE(""),
    AUTHORING_TEMPLATE("Authoring Template"),
    AUTHORING_TOOLS_COMPONENT("Authoring Tools Component"),
    CATEGORY("Category"),
    COMPONENT_REFERENCE("Component Reference"),
    CONTENT("Content"),
    CONTENT_LINK("Content Link"),
    CUSTOM_ACTION("Custom Action"),
    DATE_COMPONENT("Date Component"),
    DEFINED_QUERY_COMPONENT("Defined Query Component"),
    EMAIL_ACTION("Email Action"),
    EXPIRE_ACTION("Expire Action"),
    FED_COMPONENT("FED Component"),
    FILE_COMPONENT("File Component"),
    FOLDER("Folder"),
    FORMATTER_COMPONENT("Formatter Component"),
    HTML_COMPONENT("HTML Component"),
    IMAGE_COMPONENT("Image Component"),
    JSP_COMPONENT("JSP Component"),
    LINK_COMPONENT("Link Component"),
    MENU_COMPONENT("Menu Component"),
    NAVIGATOR_COMPONENT("Navigator Component"),
    NUMBER_COMPONENT("Number Component"),
    OPTION_SELECTION_COMPONENT("Option Selection Component"),
    PAGING_COMPONENT("Paging Component"),
    PDM_COMPONENT("PDM Component"),
    PERSONALIZATION_COMPONENT("Personalization Component"),
    PORTAL_PAGE("Portal Page"),
    PORTAL_PAGE_TEMPLATE("Portal Page Template"),
    PRESENTATION_TEMPLATE("Presentation Template"),
    PRESET_FOLDER("Preset Folder"),
    PROJECT("Project"),
    PROJECT_TEMPLATE("Project Template"),
    PUBLISH_ACTION("Publish Action"),
    RICH_TEXT_COMPONENT("Rich Text Component"),
    SCHEDULED_MOVE_ACTION("Scheduled Move Action"),
    SEARCH_COMPONENT("Search Component"),
    SHORT_TEXT_COMPONENT("Short Text Component"),
    SITE_AREA("Site Area"),
    SITE_AREA_TEMPLATE("Site Area Template"),
    STYLE_SHEET_COMPONENT("Style Sheet Component"),
    SUBSCRIBER("Subscriber"),
    SYNDICATOR("Syndicator"),
    TAXONOMY("Taxonomy"),
    TAXONOMY_COMPONENT("Taxonomy Component"),
    TEXT_COMPONENT("Text Component"),
    USERNAME_COMPONENT("Username Component"),
    USER_SELECTION_COMPONENT("User Selection Component"),
    VERSION_ACTION("Version Action"),
    WORKFLOW("Workflow"),
    WORKFLOW_STAGE("Workflow Stage");

    /**
     * The exact property text, matched case-sensitively by fromString.
     */
    private final String m_value;

    private Classification(String value)
    {
        m_value = value;
    }

    /**
     * Returns the classification with the given property value, or null when there is none.
     */
    public static Classification fromString(String value)
    {
        // A linear scan in declaration order; each text is distinct, so at most one constant
        // matches.
        for (Classification classification : values())
        {
            // equals(null) is false for every constant, so a null argument yields null, and
            // "content" yields null while "Content" yields CONTENT.
            if (classification.m_value.equals(value))
            {
                return classification;
            }
        }
        return null;
    }

    /**
     * Only toString is overridden: name() and valueOf still use the constant names such as
     * SITE_AREA, so stored texts go through fromString, not valueOf.
     */
    public String toString()
    {
        return m_value;
    }
}
