package com.ibm.workplace.noteswc.locations;

/**
 * Interface to serve the use case where some one schedules a job upon work bench.It will give us a hook to perform
 * actions as per need.
 */
public interface IPostWindowOpenListner {
	/**
	 * Runs once the workbench window has opened. An implementation may unregister itself from
	 * inside this call.
	 */
	abstract void postScratchPadRequest();
}
