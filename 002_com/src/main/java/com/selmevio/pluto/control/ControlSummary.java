/*
 * Declares no members; it only types what Control.getControlSummary returns.
 */
package com.selmevio.pluto.control;

public interface ControlSummary {

}
