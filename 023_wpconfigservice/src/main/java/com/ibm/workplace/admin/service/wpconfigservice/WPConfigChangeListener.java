/*
 * Callback type that WPConfigRepositoryImpl invokes with each repository change event.
 */
package com.ibm.workplace.admin.service.wpconfigservice;

public interface WPConfigChangeListener {

	public abstract void configChanged(WPConfigRepositoryEvent event);
}
