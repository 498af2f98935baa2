/*
 * Closed set of absolute placements; the private constructor keeps these four constants the only
 * instances, so callers compare them with ==.
 */
package com.selmevio.children;

public final class AbsolutePosition extends Position {
    private AbsolutePosition(String n_position) {
        super(n_position);
    }

    public static final AbsolutePosition NONE = new AbsolutePosition("none");
    /**
     * Insert at first position
     */
    public static final AbsolutePosition START = new AbsolutePosition("start");
    /**
     * Insert at last position
     */
    public static final AbsolutePosition END = new AbsolutePosition("end");

    /**
     * Used together with the numeric index that ChildPosition stores.
     */
    public static final AbsolutePosition SPECIFIED = new AbsolutePosition("specified");
}
