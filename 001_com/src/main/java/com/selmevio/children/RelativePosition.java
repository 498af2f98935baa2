package com.selmevio.children;

/**
 * Position relative to a selected item
 */
public final class RelativePosition extends Position {

	/**
	 * Private with a final class, so BEFORE and AFTER are the only instances and == comparisons
	 * hold.
	 */
	private RelativePosition(String n_position) {
		super(n_position);
	}

	/**
	 * Insert before selected item
	 */
	public static final RelativePosition BEFORE = new RelativePosition("before");
	/**
	 * Insert after selected item
	 */
	public static final RelativePosition AFTER = new RelativePosition("after");
}
