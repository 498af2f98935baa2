/* Stand-in for the portal server's public API (no public artifact): the user or group asked for is not
   in the user registry. Called members only. */
package com.ibm.portal.um.exceptions;

public class MemberNotFoundException extends PumaException {
    public MemberNotFoundException(String message) {
        super(message);
    }
}
