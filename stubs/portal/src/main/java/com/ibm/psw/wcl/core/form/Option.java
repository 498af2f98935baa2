/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

import java.io.Serializable;

/** An entry of a list: the value submitted and the text shown. */
public class Option implements Serializable {
    private final String value;
    private final String text;

    public Option(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
