/* Stand-in for the portal server's internal API (no public artifact): no role type has the name asked
   for. Called members only. */
package com.ibm.wps.ac;

public class ActionSetNotFoundException extends AuthorizationDataException {
    public ActionSetNotFoundException(String message) {
        super(message);
    }
}
