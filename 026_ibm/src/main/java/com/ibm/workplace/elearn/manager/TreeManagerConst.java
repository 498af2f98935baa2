package com.ibm.workplace.elearn.manager;

/**
 * <p>
 * Title: TreeManagerConst.java
 * </p>
 * <p>
 * Description: TreeManager parameters
 * </p>
 */
public class TreeManagerConst
{
	/** Asymetrical technique that uses arbitrary gaps in a sorting value field. */
	public static final String ATTR_RECLAIM = "useReclaimation";

	/**
	 * produce new position or new sorting number based on highest sorting value
	 */
	public static final String ATTR_ASCTOP = "asctop";

	/**
	 * produce new position or new sorting number based on lower sorting value.
	 * Defaults for left and right node is closest 0
	 */
	public static final String ATTR_ASCBOT = "ascbot";

	/**
	 * CMT Algorithm. Defines the # characters each level uses in its position
	 * field.
	 */
	public static final String ATTR_LEVEL_CHARS = "levelchars";

	/**
	 * CMT Algorithm. Once created, need to keep track of recommended start
	 * level when deeply nested a level.
	 */
	public static final String ATTR_LEVEL_START = "levelstart";

	/**
	 * CMT Algorithm. Used to assign the position field of the first element of
	 * every level.
	 */
	public static final String ATTR_LEVEL_STOP = "levelstop";

	/**
	 * CMT Algorithm. Used to prefill segments of a position.
	 */
	public static final String ATTR_SEG_START = "segstart";

	/**
	 * Holds only configuration attribute names, so it is never instantiated.
	 */
	private TreeManagerConst()
	{
	}

}
