/* Stand-in for the personalization server's content spot (no public artifact): runs a named rule for a
   request. This host has no rules engine and no rules, so a rule selects no profile. */
package com.ibm.websphere.personalization;

public class ContentSpot {

    private PznPortletRequestObjectInterface m_request;
    private String m_ruleName;

    public void setRequest(PznPortletRequestObjectInterface request) {
        m_request = request;
    }

    public void setRuleName(String ruleName) {
        m_ruleName = ruleName;
    }

    /** The profiles the rule selects for the request: none without a rules engine. */
    public String[] getProfiles() {
        return new String[0];
    }
}
