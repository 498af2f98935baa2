/* Stand-in for the personalization server's request wrapper type (no public artifact): the request a rule
   is run against. */
package com.ibm.websphere.personalization;

public interface PznPortletRequestObjectInterface extends PznRequestObjectInterface {
}
