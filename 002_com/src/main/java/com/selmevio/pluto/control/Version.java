package com.selmevio.pluto.control;

/**
 * getVersionedDate returns a long, unlike the Date-returning methods inherited from Controllable.
 */
public interface Version extends Controllable {
    /**
     * The date the version was created.
     * Note that we do not use the method refereneced in a resource (getVersioningDate) to avoid influencing the history functionality.
     *
     * @return the date the version was created.
     */
    public long getVersionedDate();

    /**
     * Returns the label of version.
     * @return the label of version
     */
    public String getVersionLabel();
}
