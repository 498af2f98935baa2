package com.ibm.workplace.util.memory;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Strategy for file output.
 *
 */
class FileStrategy extends OutputStrategy
{
	/**
	 * Receives the stream BucketStrategy opened, with the bucket contents already written to it.
	 */
	private OutputStream _fos = null;          //file output stream

	/**
	 * Creates an output strategy using file output.
	 * @param fos file output stream to copy data into.
	 */
	FileStrategy(OutputStream fos)
	{
		_fos = fos;
	}

	/**
	 * Write a byte - possibly causing an exception.
	 * @param b byte to write.
	 * @throws ChangeStrategyException strategy changed
	 * @throws IOException i/o problem
	 */
	public void write(int b)
		throws ChangeStrategyException, IOException
	{
		// Never throws ChangeStrategyException; file mode is the last strategy.
		_fos.write(b);
	}

	/**
	 * Write a byte array - possibly causing an exception.
	 * @param buf buffer to write.
	 * @param off offset in byte array.
	 * @param len length of data to write.
	 * @throws ChangeStrategyException strategy changed
	 * @throws IOException i/o problem
	 */
	public void write(byte[] buf, int off, int len)
		throws ChangeStrategyException, IOException
	{
		_fos.write(buf, off, len);
	}

	/**
	 * Done writing - do any required cleanup work.
	 */
	public void done()
		throws IOException
	{
		// Closes the stream that the bucket strategy opened.
		_fos.flush();
		_fos.close();
	}
}
