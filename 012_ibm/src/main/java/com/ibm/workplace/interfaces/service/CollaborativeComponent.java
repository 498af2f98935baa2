package com.ibm.workplace.interfaces.service;

/**
 * 
 * @ejb.interface
 */
public interface CollaborativeComponent extends Membership, Lifecycle, Sensor, ServiceEjb {

}
