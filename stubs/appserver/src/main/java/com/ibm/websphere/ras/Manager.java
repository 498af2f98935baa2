/* Stand-in for the application server's JRAS manager. Its loggers write to standard output, one line
   per record, for the types in their mask (by default messages of all types, no trace). */
package com.ibm.websphere.ras;

import com.ibm.ras.RASIMessageLogger;
import com.ibm.ras.RASITraceLogger;

import java.io.PrintStream;
import java.util.Date;

public class Manager {
    private static final Manager s_manager = new Manager();

    public static Manager getManager() {
        return s_manager;
    }

    public RASIMessageLogger createRASMessageLogger(String org, String product, String component, String name) {
        return new Logger(name, 0xffffffffffffffffL);
    }

    public RASITraceLogger createRASTraceLogger(String org, String product, String component, String name) {
        return new Logger(name, 0L);
    }

    private static class Logger implements RASIMessageLogger, RASITraceLogger {
        private final String name;
        private long mask;

        Logger(String name, long mask) {
            this.name = name;
            this.mask = mask;
        }

        /**
         * The bundle name is ignored, so keyed messages are never resolved, unlike a JRAS message
         * logger, which looks them up in this bundle.
         */
        public void setMessageFile(String resourceBundleName) {
            // the texts come resolved from the caller
        }

        public void setMessageMask(long mask) {
            this.mask = mask;
        }

        public void setTraceMask(long mask) {
            this.mask = mask;
        }

        public boolean isLoggable(long type) {
            return (mask & type) != 0;
        }

        public void textMessage(long type, String className, String methodName, String text) {
            write(type, className, methodName, text, null);
        }

        public void trace(long type, String className, String methodName, String text) {
            write(type, className, methodName, text, null);
        }

        public void trace(long type, String className, String methodName, String text, Object parm) {
            write(type, className, methodName, text + " " + parm, null);
        }

        public void exception(long type, String className, String methodName, Throwable t) {
            write(type, className, methodName, String.valueOf(t), t);
        }

        private void write(long type, String className, String methodName, String text, Throwable t) {
            if (!isLoggable(type))
                return;
            PrintStream out = System.out;
            synchronized (out) {
                out.println("[" + new Date() + "] " + name + " " + type + " " + className + " " + methodName + " " + text);
                if (t != null)
                    t.printStackTrace(out);
            }
        }
    }
}
