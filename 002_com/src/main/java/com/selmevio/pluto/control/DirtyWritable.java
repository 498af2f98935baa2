package com.selmevio.pluto.control;

/**
 * Non-read-only objects should implement this interface to ensure an isDirty method is available for citizens of the infrastructure
 */
public interface DirtyWritable {
	/**
	 * Controllable relies on this flag only while getEnableDirtyTracking returns true.
	 */
	public boolean isDirty();
	public void setDirty(boolean dirty);
}
