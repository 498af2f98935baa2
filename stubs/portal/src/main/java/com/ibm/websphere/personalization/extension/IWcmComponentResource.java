/* Stand-in for the personalization server's web-content component resource type (no public artifact): a
   library component as a personalization resource. Called members only. */
package com.ibm.websphere.personalization.extension;

public interface IWcmComponentResource {
}
