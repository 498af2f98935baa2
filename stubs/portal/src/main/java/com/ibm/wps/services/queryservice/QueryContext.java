/* Stand-in for the portal server's query service (no public artifact): the context the query service
   runs a query in. Called members only. */
package com.ibm.wps.services.queryservice;

public interface QueryContext {
}
