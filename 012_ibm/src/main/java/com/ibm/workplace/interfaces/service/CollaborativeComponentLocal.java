package com.ibm.workplace.interfaces.service;

/**
 * 
 * @ejb.interface
 */
public interface CollaborativeComponentLocal extends LifecycleLocal, MembershipLocal, SensorLocal {

}
