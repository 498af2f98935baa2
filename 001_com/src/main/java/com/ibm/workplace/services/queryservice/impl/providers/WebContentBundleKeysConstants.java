/*
 * Holds the resource bundle name and message keys for web content types. Each key is the "WCMCT_"
 * prefix followed by a type name, so WCMCT_PAC_SITE equals "WCMCT_PAC_SITE".
 */
package com.ibm.workplace.services.queryservice.impl.providers;

public final class WebContentBundleKeysConstants
{
    public static final String BUNDLE_NAME = "com.ibm.workplace.services.queryservice.impl.providers.contenttypes";
    public static final String WCMCT_PREFIX = "WCMCT_";
    public static final String WCMCT_PAC_CONTENT = WCMCT_PREFIX + "PAC_CONTENT";
    public static final String WCMCT_PAC_SITE = WCMCT_PREFIX + "PAC_SITE";
    public static final String WCMCT_PAC_TAXONOMY = WCMCT_PREFIX + "PAC_TAXONOMY";
    public static final String WCMCT_PAC_COMPONENT = WCMCT_PREFIX + "PAC_COMPONENT";
    public static final String WCMCT_PAC_AUTHORING = WCMCT_PREFIX + "PAC_AUTHORING";
    public static final String WCMCT_PAC_PRESENTATION = WCMCT_PREFIX + "PAC_PRESENTATION";
    public static final String WCMCT_PAC_WORKFLOW = WCMCT_PREFIX + "PAC_WORKFLOW";

    /**
     * The private constructor stops instances; the class only carries constants.
     */
    private WebContentBundleKeysConstants() {}
}
