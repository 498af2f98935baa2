package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.SensorException;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.SensorValueVo;

import java.rmi.RemoteException;

/**
 * @ejb.interface 
 */
public interface Sensor extends ServiceEjb {

	/**
	 * Takes an input argument (domain object identifier value object) and returns a value object.
	 * @return sensor value object. 
	 * @throws RemoteException
	 * @throws SensorException
	 */
	public SensorValueVo getSensorValue(DomainObjectIdentifierVo doi) throws 
		RemoteException, SensorException;
}
