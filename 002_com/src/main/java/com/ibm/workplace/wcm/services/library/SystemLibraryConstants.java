/*
 * Defines fixed UUID strings and display names for system items: publish action, draft and publish
 * stages, workflow, templates, and item gatherers. The project gatherer UUID is written in
 * hyphenated form, unlike the others, so string comparisons against it must use that exact form.
 */
package com.ibm.workplace.wcm.services.library;

/**
 * Interface fields are implicitly public static final, so implementing classes can use these names
 * unqualified.
 */
public interface SystemLibraryConstants
{

    /** Publish Action. */
    public static final String SYSTEM_UUID_PUBLISH_ACTION = "c9f129804bff17e28cf2be803bb30924";

    /** Draft Stage. */
    public static final String SYSTEM_UUID_DRAFT_STAGE = "0888e3004bff17e78cf3be803bb30924";

    /** Publish Stage. */
    public static final String SYSTEM_UUID_PUBLISH_STAGE = "23aa21804bff17ec8cf5be803bb30924";

    /** Workflow. */
    public static final String SYSTEM_UUID_WORKFLOW = "7683d9004bff17ec8cf7be803bb30924";

    /** SiteArea Template. */
    public static final String SYSTEM_UUID_SITEAREA_TEMPLATE = "ee06399d2d6a4d80adbab6b0cc655ab0";

    /** All Item Gatherer. */
    public static final String SYSTEM_UUID_ALL_ITEMS_GATHERER = "7597025437a8403ab8c56cc0be713d01";

    /** Live Item Gatherer. */
    public static final String SYSTEM_UUID_LIVE_ITEMS_GATHERER = "f89d49ab68a247e499688423e29cd11f";

    /** Project Item Gatherer. */
    public static final String SYSTEM_UUID_PROJECT_ITEMS_GATHERER = "4614a3a6-ace3-46d6-bd29-34f10640779c";

    /** Portal Page Template. */
    public static final String SYSTEM_UUID_PORTAL_PAGE_TEMPLATE = "2a2f2ace9b5a4535b67766d912b49fe5";

    /** Universal Naming Scheme. */
    public static final String SYSTEM_PUBLISH_ACTION = "System Publish Action";

    /**
     * Display name paired with SYSTEM_UUID_DRAFT_STAGE.
     */
    public static final String SYSTEM_DRAFT_STAGE = "System Draft Stage";

    /**
     * Display name paired with SYSTEM_UUID_PUBLISH_STAGE.
     */
    public static final String SYSTEM_PUBLISH_STAGE = "System Publish Stage";

    /**
     * Display name paired with SYSTEM_UUID_WORKFLOW.
     */
    public static final String SYSTEM_WORKFLOW = "System Workflow";

    /**
     * Display name paired with SYSTEM_UUID_SITEAREA_TEMPLATE.
     */
    public static final String SYSTEM_SITEAREA_TEMPLATE = "System SiteArea Template";

    /**
     * Display name paired with SYSTEM_UUID_PORTAL_PAGE_TEMPLATE.
     */
    public static final String SYSTEM_PORTAL_PAGE_TEMPLATE = "System Portal Page Template";

    /**
     * Library name; no UUID constant here corresponds to it.
     */
    public static final String SYSTEM_LIBRARY_NAME = "WebContent Syndication";
}
