/* Stand-in for the portal server's active content filter (no public artifact): hands out the
   processor for a content type and rule set. Called members only. */
package com.ibm.portal.acf.api;

public interface ActiveContentProcessorFactory {
    ActiveContentProcessor getActiveContentProcessor(String contentType, String charset, String ruleSet)
            throws ContentTypeNotSupportedException, RuleSetNotFoundException;
}
