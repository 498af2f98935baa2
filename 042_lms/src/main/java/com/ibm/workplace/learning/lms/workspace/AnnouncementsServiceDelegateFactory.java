/*
 * Abstract factory whose shared INSTANCE is resolved by class name through the base factory. A
 * result that is not of this type fails the cast during class initialisation.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

/**
 * Factory for AnnouncementsServiceDelegate instances.
 *
 */
public abstract class AnnouncementsServiceDelegateFactory extends BaseDelegateFactory {

	public static AnnouncementsServiceDelegateFactory INSTANCE = (AnnouncementsServiceDelegateFactory) getInstance(AnnouncementsServiceDelegateFactory.class.getName());
	
	public abstract Delegate create();

}
