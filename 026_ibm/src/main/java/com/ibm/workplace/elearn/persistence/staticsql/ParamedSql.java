package com.ibm.workplace.elearn.persistence.staticsql;

import java.util.List;

/**
 * A statement whose parameters can be set by position or by name.
 * OptimisticMapper.setAllParameters fills it by name from a bean.
 */
public interface ParamedSql {

	/**
	 * Sets by name.
	 * 
	 * This method is slower than setting a value by index. The name has to be
	 * looked up. Index based lookups are preferred.
	 * 
	 * @param name
	 * @param param
	 */
	public abstract void set(String name, Object param);

	/**
	 * Sets the parameter at the given index of the SQL statement referenced by this object.
	 * 
	 * Indexes from 1.
	 * 
	 * 
	 * @param index
	 * @param param
	 */
	public abstract void set(int index, Object param);

	/**
	 * Returns a List of NameTypePair.
	 */
	public abstract List getParameters();

}
