/* Stand-in for the personalization server's resource context (no public artifact): what resource
   collections read while a rule runs. Called members only. */
package com.ibm.websphere.personalization.resources;

public interface ResourceContext {
}
