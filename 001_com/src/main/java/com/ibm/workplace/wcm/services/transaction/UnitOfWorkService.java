/*
 * Factory interface through which new units of work are created.
 */
package com.ibm.workplace.wcm.services.transaction;

public interface UnitOfWorkService
{
	public abstract UnitOfWork createUnitOfWork();
}
