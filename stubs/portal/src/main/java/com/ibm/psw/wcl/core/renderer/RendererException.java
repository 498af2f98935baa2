/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer;

/** Rendering failed. */
public class RendererException extends Exception {
    public RendererException(String message) {
        super(message);
    }
}
