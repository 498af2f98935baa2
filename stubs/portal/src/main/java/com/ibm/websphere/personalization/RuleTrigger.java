/* Stand-in for the personalization server's rule trigger (no public artifact): runs a rule for a request.
   This host has no rules engine and no rules, so a rule returns no resources. Called members only. */
package com.ibm.websphere.personalization;

public class RuleTrigger {
    private PznRequestObjectInterface m_request;

    public void setRequest(PznRequestObjectInterface request) {
        m_request = request;
    }

    /** The resources the rule returns for the request: none without a rules engine. */
    public Object[] getRuleResults() {
        return new Object[0];
    }
}
