/* Stand-in for the portal server's active content filter (no public artifact): the rule set is unknown. Called members
   only. */
package com.ibm.portal.acf.api;

public class RuleSetNotFoundException extends Exception {
    public RuleSetNotFoundException(String message) {
        super(message);
    }
}
