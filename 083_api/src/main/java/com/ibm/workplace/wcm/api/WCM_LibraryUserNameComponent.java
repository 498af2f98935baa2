/*
 * Library component typed as a user name component, with no members.
 */
package com.ibm.workplace.wcm.api;

class WCM_LibraryUserNameComponent extends WCM_LibraryComponent implements
        LibraryUserNameComponent {
}
