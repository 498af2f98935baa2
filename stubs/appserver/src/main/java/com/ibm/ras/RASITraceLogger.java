/* Stand-in for the application server's JRAS trace logger interface. Trace types are bit masks. */
package com.ibm.ras;

public interface RASITraceLogger {
    void setTraceMask(long mask);

    boolean isLoggable(long type);

    void trace(long type, String className, String methodName, String text);

    void trace(long type, String className, String methodName, String text, Object parm);

    void exception(long type, String className, String methodName, Throwable t);
}
