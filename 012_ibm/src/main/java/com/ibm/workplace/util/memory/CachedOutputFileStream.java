package com.ibm.workplace.util.memory;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that supports caching.
 *
 */
class CachedOutputFileStream extends OutputStream
{
	private String _file = null;
	private FileBucket _bucket = null;
	private OutputStrategy _strat = null;
	private Callback _callback = null;

	/**
	 * Callback.
	 */
	interface Callback
	{
		void done(String file, FileBucket bucket, boolean fits);
	}

	/**
	 * Constructs a cached output file stream.
	 * @param file name of file.
	 * @param bucket bucket to use.
	 * @param cb callback.
	 * @throws IOException i/o problem
	 */
	CachedOutputFileStream(String file, FileBucket bucket, Callback cb)
		throws IOException
	{
		_file = file;
		_bucket = bucket;
		_strat = OutputStrategy.factory(file, bucket);
		_callback = cb;
	}

	/**
	 * Write a byte.
	 * @param b byte.
	 * @throws IOException i/o problem
	 */
	public void write(int b)
		throws IOException
	{
		try {
			_strat.write(b);
		} catch (ChangeStrategyException cse) {
			// The old strategy already wrote every byte to the file before throwing, so swapping
			// strategies is all that is needed; later writes go straight to the file.
			_strat = cse.newStrategy();
		}
	}

	/**
	 * Write a byte array.
	 * @param buf bytes.
	 * @param off offset in byte array.
	 * @param len length of buffer to write.
	 * @throws IOException i/o problem
	 */
	public void write(byte[] buf, int off, int len)
		throws IOException
	{
		try {
			_strat.write(buf, off, len);
		} catch (ChangeStrategyException cse) {
			_strat = cse.newStrategy();
		}
	}

	/**
	 * Write a byte array.
	 * @param buf bytes.
	 * @throws IOException i/o problem
	 */
	public void write(byte[] buf)
		throws IOException
	{
		write(buf, 0, buf.length);
	}

	/**
	 * Test to see if the stream fits in the cache.
	 * @return true if it fits.
	 */
	public boolean fits()
	{
		// Only an overflow replaces the bucket strategy, so this stays true until the first
		// overflow.
		return (_strat instanceof BucketStrategy);
	}

	/**
	 * Close the stream.
	 * @throws IOException i/o problem
	 */
	public void close()
		throws IOException
	{
		// done() must run first so the bucket's used count is set, or the file closed, before the
		// cache decides to keep or drop the entry.
		_strat.done(); //cause writting
		_callback.done(_file, _bucket, fits());
	}
}
