/*
 * Element whose parse-stopped flag starts cleared; everything else comes from HTMLElement.
 */
package com.obvelix.connect.data.xml.html;

public class HTMLSelect extends HTMLElement {

    public HTMLSelect() {
        m_parseStopped = false;
    }
}
