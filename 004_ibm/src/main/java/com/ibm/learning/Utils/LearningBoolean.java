package com.ibm.learning.Utils;

import java.io.Serializable;

/**
 * A boolean flag kept as a managed bean, such as #{browseStarted}; false until set.
 */
public class LearningBoolean implements Serializable {
	private boolean value;

	public LearningBoolean() {
	}

	public LearningBoolean(boolean value) {
		this.value = value;
	}

	public boolean booleanValue() {
		return value;
	}
}
