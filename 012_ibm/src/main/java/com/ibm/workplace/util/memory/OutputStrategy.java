/*
 * Defines a byte sink for a named file in a FileBucket: the factory always builds a
 * BucketStrategy, callers write bytes through it, then call done.
 */
package com.ibm.workplace.util.memory;

abstract class OutputStrategy
{
	static OutputStrategy factory(String filename, FileBucket bucket)
			throws java.io.IOException
	{
		return new BucketStrategy(filename, bucket);
	}

	abstract void write(int b) throws ChangeStrategyException,
			java.io.IOException;

	abstract void write(byte[] ba, int off, int len)
			throws ChangeStrategyException, java.io.IOException;

	abstract void done() throws java.io.IOException;
}
