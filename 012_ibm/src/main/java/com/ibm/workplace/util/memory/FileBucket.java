package com.ibm.workplace.util.memory;

/**
 * A fixed-size byte buffer that holds a cached file's contents; used() tells
 * how many of its bytes are valid.
 */
class FileBucket
{
	private byte[] _buffer;
	private int    _used = 0;

	/**
	 * Constructs a bucket.
	 * @param size size of the buffer in bytes.
	 */
	FileBucket(int size)
	{
		_buffer = new byte[size];
	}

	int size()
	{
		return _buffer.length;
	}

	byte[] buffer()
	{
		return _buffer;
	}

	int used()
	{
		return _used;
	}

	void setUsed(int used)
	{
		_used = used;
	}
}
