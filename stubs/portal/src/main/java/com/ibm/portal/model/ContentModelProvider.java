/* Stand-in for the portal server's public API (no public artifact): hands out the portal's content
   model (its pages and labels). Called members only. */
package com.ibm.portal.model;

public interface ContentModelProvider {
}
