/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): called members only. */
package org.apache.jetspeed.portlet;

/** The window a portlet is shown in. */
public interface PortletWindow {

    /** The states of a window. */
    public static class State {
        public static final State NORMAL = new State("normal");
        public static final State MAXIMIZED = new State("maximized");
        public static final State SOLO = new State("solo");
        public static final State MINIMIZED = new State("minimized");

        private final String name;

        private State(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    void setWindowState(State state) throws AccessDeniedException;
}
