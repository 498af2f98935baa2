/*
 * Element whose parse-stopped flag starts cleared; everything else comes from HTMLElement.
 */
package com.obvelix.connect.data.xml.html;

public class HTMLOption extends HTMLElement {

    public HTMLOption() {
        m_parseStopped = false;
    }
    
}
