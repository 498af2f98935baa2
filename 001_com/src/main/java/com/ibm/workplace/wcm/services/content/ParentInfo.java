package com.ibm.workplace.wcm.services.content;

import com.selmevio.children.ChildPosition;
import com.ibm.workplace.wcm.services.library.Library;

import java.io.Serializable;

/**
 * This class contains component parent type information, either:
 * <ul>
 * <li>the library it appears in</li>
 * <li>the ChildPosition it appears in</li>
 * </ul>
 */
public class ParentInfo implements Serializable
{
	/**
	 * The class is Serializable, so adding or retyping fields changes the serialized form.
	 */
	private static final long serialVersionUID = 1L;

	/** Library that the component appears in */
	private Library m_library;

	/** ChildPosition that the component appears in */
	private ChildPosition m_childPosition;

	/**
	 * No-arg constructor.
	 */
	public ParentInfo()
	{
	}

	/**
	 * Constructor used when component directly belongs to a Library
	 *
	 * @param p_library Library to which the component is assciated to.
	 */
	public ParentInfo(Library p_library)
	{
		// Only one of the two fields is ever set. The other stays null, and the no-arg constructor
		// leaves both null.
		this.m_library = p_library;
	}

	/**
	 * Constructor used when component does not directly belong to a library
	 *
	 * @param p_pos ChildPosition in which the component is associated to.
	 */
	public ParentInfo(ChildPosition p_pos)
	{
		this.m_childPosition = p_pos;
	}

	/**
	 * Does the component belong to {@link Library}?
	 *
	 * @return Returns true if the component is associated to a Library.
	 */
	public boolean hasLibrary()
	{
		// A false result does not guarantee that getChildPosition is non-null, because the no-arg
		// constructor sets neither field.
		return m_library != null;
	}

	/**
	 * Getter for Library
	 * @return the Library associated to the component
	 */
	public final Library getLibrary()
	{
		return m_library;
	}

	/**
	 * Getter for ChildPosition
	 * @return the ChildPosition associated to the component
	 */
	public final ChildPosition getChildPosition()
	{
		return m_childPosition;
	}

}
