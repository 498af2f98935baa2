/*
 * Library component typed as a taxonomy component, with no members.
 */
package com.ibm.workplace.wcm.api;

class WCM_LibraryTaxonomyComponent extends WCM_LibraryComponent implements
        LibraryTaxonomyComponent {
}
