/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.description):
 * the named options that generated code attaches to its descriptions.
 */
package com.ibm.ws.webservices.engine.description;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

abstract class OptionHolder implements Serializable {

    private final Map options = new HashMap();

    public void setOption(String name, Object value) {
        options.put(name, value);
    }

    public Object getOption(String name) {
        return options.get(name);
    }
}
