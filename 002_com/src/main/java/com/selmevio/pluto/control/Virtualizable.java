package com.selmevio.pluto.control;

/**
 * This interface should be implemented by generated classes so that we can toggle their virtual mode to
 * support the Selmevio Package feature.
 */
public interface Virtualizable {
    /**
     * Only reads the mode; Controllable adds setVirtual for switching it.
     */
    public boolean isVirtual();

    public String getClassOrigin(); // Refer the Selmevio Package Element
}
