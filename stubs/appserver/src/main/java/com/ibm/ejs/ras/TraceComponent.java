/* Stand-in for the application server's trace component: a class registered with the trace service
   and its message bundle. */
package com.ibm.ejs.ras;

public class TraceComponent {
    private final String name;
    private final String bundleName;

    TraceComponent(String name, String bundleName) {
        this.name = name;
        this.bundleName = bundleName;
    }

    public String getName() {
        return name;
    }

    public String getBundleName() {
        return bundleName;
    }
}
