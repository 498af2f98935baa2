package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.SensorException;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.SensorValueVo;

/**
 * @ejb.interface 
 */
public interface SensorLocal {

	/**
	 * Takes an input argument (domain object identifier value object) and returns a value object.
	 * @return sensor value object. 
	 * @throws SensorException
	 */
	public SensorValueVo getSensorValue(DomainObjectIdentifierVo doi) throws 
		SensorException;
}
