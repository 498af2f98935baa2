/* Stand-in for the portal server's active content filter (no public artifact): the processor failed. Called members
   only. */
package com.ibm.portal.acf.api;

public class ActiveContentProcessorException extends Exception {
    public ActiveContentProcessorException(String message) {
        super(message);
    }
}
