/*
 * Abstract factory for LearningFolderServiceDelegate objects, whose INSTANCE comes from
 * BaseDelegateFactory.getInstance, given this class's name.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

/**
 * Factory definition for {@link LearningFolderServiceDelegate}
 */

public abstract class LearningFolderServiceDelegateFactory extends BaseDelegateFactory {
	
	/**
	 * Static fields initialize in text order, so factoryClass is still null here and classForName
	 * sets it; its declaration below has no initializer, so that value is not reset afterwards.
	 */
	public static LearningFolderServiceDelegateFactory INSTANCE = (LearningFolderServiceDelegateFactory) BaseDelegateFactory.getInstance(
		(LearningFolderServiceDelegateFactory.factoryClass == null ? (factoryClass = classForName(
			"com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegateFactory"))
			:
			LearningFolderServiceDelegateFactory.factoryClass).getName());

	// Lazily resolved Class object of this factory
	static Class factoryClass;

	public abstract Delegate create();

	static Class classForName(String className){
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// An unchecked error can be thrown from a static initializer and keeps the
			// ClassNotFoundException as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError()
			.initCause(e);
		}
	}
}
