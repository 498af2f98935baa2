/* Stand-in for the application server's JRAS message logger interface. Message types are bit masks:
   1 informational, 2 warning, 4 error. */
package com.ibm.ras;

public interface RASIMessageLogger {
    void setMessageFile(String resourceBundleName);

    void setMessageMask(long mask);

    boolean isLoggable(long type);

    void textMessage(long type, String className, String methodName, String text);

    void exception(long type, String className, String methodName, Throwable t);
}
