package com.ibm.workplace.elearn.service;

/** Implemented by services that need initialization after creation */
public interface Initializable {

	/** Initializes the service. */
	public void init() throws Exception;
}
