/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer.output;

/** Rendered markup; its toString is the markup. */
public interface IOutput {
}
