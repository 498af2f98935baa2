package com.ibm.workplace.wcm.services.content;

import com.selmevio.pluto.control.Controllable;

/**
 * Callbacks notified when content is created, updated or deleted.
 */
public interface Notifiable
{

	/** Callback to be called whenever a content is created */
	void documentCreated();

	/** Callback to be called whenever a content is updated */
	void documentUpdated(Controllable p_controllable);

	/** Callback to be called whenever a content is deleted */
	void documentDeleted();

}
