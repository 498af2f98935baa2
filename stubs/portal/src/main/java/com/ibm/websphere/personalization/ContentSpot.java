/* Stand-in for the personalization server's content spot (no public artifact): runs a named rule for a
   request. This host has no rules engine and no rules, so a rule selects no profile. */
package com.ibm.websphere.personalization;

public class ContentSpot extends RuleTrigger {

    private PznPortletRequestObjectInterface m_request;
    private String m_ruleName;
    private String m_displayName;
    private String m_contentSpotId;
    private String m_ruleId;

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

    public void setDisplayName(String displayName) {
        m_displayName = displayName;
    }

    /** The content spot to run, by id: the rule mapped to it runs. */
    public void setContentSpotId(String contentSpotId) {
        m_contentSpotId = contentSpotId;
    }

    /** The rule to run, by id. */
    public void setRuleId(String ruleId) {
        m_ruleId = ruleId;
    }
}
