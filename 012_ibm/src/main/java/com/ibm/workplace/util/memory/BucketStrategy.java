package com.ibm.workplace.util.memory;

import com.ibm.workplace.util.Assert;
import com.ibm.workplace.util.io.FixedArrayOutputStream;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Create a file that uses buckets.
 *
 */
class BucketStrategy extends OutputStrategy
{
	private String          _file = null;               //file
	private FileBucket      _bucket = null;             //bucket
	private int             _size = 0;                  //size of buffer
	private byte[]          _buf = null;                //buffer
	private FixedArrayOutputStream _faos = null;        //output stream
	private OutputStream    _fos = null;                //backup
	private boolean         _changed = false;           //changed indicator

	/**
	 * Constructs an output strategy using buckets.
	 * @param file name of file to write.
	 * @param bucket bucket to use for capture.
	 * @throws IOException i/o problem
	 */
	BucketStrategy(String file, FileBucket bucket)
		throws IOException
	{
		_file = file;
		_bucket = bucket;
		_size = _bucket.size();
		_buf = _bucket.buffer();
		_faos = new FixedArrayOutputStream(_buf);
		// The file is opened here, so it is created even when everything fits in the bucket;
		// done() then copies the bucket contents into it.
		_fos = new BufferedOutputStream(new FileOutputStream(_file));
		_changed = false;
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
		try {
			_faos.write(b);
		} catch (FixedArrayOutputStream.OverflowException oe) {
			signalOverflow();
		}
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
		try {
			_faos.write(buf, off, len);
		} catch (FixedArrayOutputStream.OverflowException oe) {
			signalOverflow();
		}
	}

	/**
	 * Signal overflow exception.
	 * @throws ChangeStrategyException strategy changed
	 * @throws IOException i/o problem
	 */
	private void signalOverflow() throws ChangeStrategyException, IOException
	{
		// Order matters: mark the switch so a later done() here is rejected, copy the bytes
		// already in the bucket, then the overflow bytes reported by the fixed array stream, and
		// hand the same open file stream to a FileStrategy.
		_changed = true;
		_fos.write(_buf, 0, _faos.count());
		byte[] over = _faos.getOverflow();
		_fos.write(over, 0, over.length);
		throw new ChangeStrategyException(new FileStrategy(_fos));
	}

	/**
	 * Done writing - do any required cleanup work.
	 * @throws IOException i/o problem
	 */
	public void done()
		throws IOException
	{
		// Valid only while still in bucket mode; after an overflow the FileStrategy owns and
		// closes the file stream.
		Assert.it(!_changed,"BucketStrategy.done() called after change in strategy");
		_fos.write(_buf, 0, _faos.count());
		// Record how many bucket bytes are valid, so readers use only buffer()[0..used).
		_bucket.setUsed(_faos.count());
		_fos.flush();
		_fos.close();
		_faos.close();
	}
}
