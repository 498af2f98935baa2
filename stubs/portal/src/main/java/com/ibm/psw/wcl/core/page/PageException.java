/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.page;

/** A page could not be found, saved or removed. */
public class PageException extends Exception {
    public PageException(String message) {
        super(message);
    }
}
