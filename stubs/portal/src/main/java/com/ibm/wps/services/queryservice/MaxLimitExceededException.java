/* Stand-in for the portal server's query service (no public artifact): a query found more objects than
   the caller allows. Called members only. */
package com.ibm.wps.services.queryservice;

public class MaxLimitExceededException extends Exception {
    public MaxLimitExceededException() {
        super("The maximum number of results is exceeded");
    }
}
