/* Stand-in for the application server's first-failure data capture API: hands out incidents. This one logs
   each incident once through java.util.logging, with the failure, where it happened, and each object
   of the state (a Formattable object writes its own fields). Called members only. */
package com.ibm.ffdc;

import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Manager {

    /** The incident manager. */
    public static final Manager Ffdc = new Manager();

    private static final Logger s_log = Logger.getLogger("com.ibm.ffdc");

    private final Set m_logged = new HashSet();

    /** The incident of the failure in the source object at the place (class name and probe id). */
    public com.ibm.ffdc.Ffdc getFfdc(final Throwable failure, final Object source, final String sourceId, final String probeId) {
        final String key = sourceId + ":" + probeId + ":" + (failure == null ? "" : failure.getClass().getName());
        return new com.ibm.ffdc.Ffdc() {
            public boolean isLoggable() {
                synchronized (m_logged) {
                    return !m_logged.contains(key);
                }
            }

            public void log(Object[] data) {
                synchronized (m_logged) {
                    if (!m_logged.add(key)) {
                        return;
                    }
                }
                final StringBuffer text = new StringBuffer("Incident in " + sourceId + " at " + probeId + ", source " + source);
                IncidentStream stream = new IncidentStream() {
                    public void write(String name, Object value) {
                        text.append("\n  ").append(name).append(" = ").append(value);
                    }
                };
                for (int i = 0; data != null && i < data.length; i++) {
                    if (data[i] instanceof Formattable) {
                        ((Formattable) data[i]).formatTo(stream);
                    } else {
                        stream.write("data[" + i + "]", data[i]);
                    }
                }
                s_log.log(Level.SEVERE, text.toString(), failure);
            }
        };
    }
}
