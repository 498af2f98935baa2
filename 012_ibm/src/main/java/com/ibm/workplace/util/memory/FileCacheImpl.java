package com.ibm.workplace.util.memory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Start of a file cache.
 *
 */
public class FileCacheImpl implements FileCache
{
	private int _min = 0; //mininum cached pieces
	private int _max = 0; //maximum cached pieces
	private int _size = 0; //buffer size
	private long _age = 0; //maximum age
	private HashedHandleCache _cache = null; //cache handler
	private boolean _init = false; //initialized to use

	/**
	 * Constructs the file cache implementation.
	 */
	public FileCacheImpl()
	{
	}
	/**
	 * File cache initialization procedure.
	 * @param min minimum number of file buckets in the cache
	 * @param max maximum number of file buckets in the cache
	 * @param size maximum size of a file to cache in a bucket
	 * @param age maximum age in milliseconds
	 */
	public void initialize(int min, int max, int size, long age)
	{
		// Repeat calls are ignored; the first call's sizes stay in force until terminate().
		if(!_init) {
			_min = min;
			_max = max;
			_size = size;
			_age = age;
			_cache = HashedHandleCacheFactory.get();
			// Every cached bucket is a FileBucket of _size bytes.
			_cache.initialize(new BucketContentFactory(_size),min,max,age);
			_init = true;
		}
	}

	/**
	 * Terminate the cache.
	 */
	public void terminate()
	{
		if(_init) {
			_cache.terminate();
			_init = false;
		}
	}

	/**
	 * Remove an item from the cache.
	 * @param file name of file to remove.
	 */
	public void remove(String file)
	{
		_cache.remove(file);
	}

	/**
	 * Get an input stream.
	 * @param file name of file to be read.
	 * @return input stream
	 * @throws IOException i/o problem
	 */
	public InputStream getInputStream(String file)
		throws IOException
	{
		Handle h = _cache.get(file);
		FileBucket fb = ref(h);
		if(fb != null) {
			// Serve only the used part of the bucket; for example, a 4096-byte bucket holding a
			// 100-byte file yields 100 bytes.
			return new ByteArrayInputStream(fb.buffer(), 0, fb.used());
		} else {
			// There is no entry, or its bucket was reclaimed, so read from disk; the cached writer
			// always writes the file as well.
			return new BufferedInputStream(new FileInputStream(file));
		}
	}

	/**
	 * Get reference.
	 * @param h handle.
	 * @return reference or null
	 */
	private FileBucket ref(Handle h)
	{
		if(h != null) {
			try {
				// A cleared soft reference is treated like a cache miss.
				return (FileBucket)h.get();
			} catch (HandleException.Reclaimed re) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Get an output stream.
	 * @param file name of file to be written.
	 * @return output stream
	 * @throws IOException i/o problem
	 */
	public OutputStream getOutputStream(String file)
		throws IOException
	{
		// alloc returns null for a key that is already present or when no bucket can be had, which
		// falls through to plain file output.
		Handle h = _cache.alloc(file);
		FileBucket fb = ref(h);
		if(fb != null) {
			// Until the stream closes, readers of this key see an empty bucket rather than stale
			// bytes from the bucket's previous use.
			fb.setUsed(0);
			return new CachedOutputFileStream(file, fb, new CallbackHandler());
		} else {
			return new FileOutputStream(file);
		}
	}

	/**
	 * Test a stream to see if it is being cached.
	 * @param os output stream to test.
	 * @return true if it is a cached stream
	 */
	public boolean isStreamCached(OutputStream os)
	{
		if(os instanceof CachedOutputFileStream) {
			CachedOutputFileStream cofs = (CachedOutputFileStream)os;
			return (cofs.fits());
		} else {
			return false;
		}
	}

	/**
	 * Test a stream to see if it is being cached.
	 * @param is input stream to test.
	 * @return true if it is a cached stream
	 */
	public boolean isStreamCached(InputStream is)
	{
		// Any ByteArrayInputStream counts as cached, including ones not made by this cache.
		if(is instanceof ByteArrayInputStream) {
			return true;
		} else {
			return false;
		}
	}

	/******************************************************************************
	 * Callback handler.
	 *
	 */
	private class CallbackHandler implements CachedOutputFileStream.Callback
	{
		public void done(String file, FileBucket bucket, boolean fits)
		{
			// The data went to the file only, so drop the entry; this frees the handle back to the
			// pool and later reads go to disk.
			if(! fits) {
				_cache.remove(file);
			}
		}
	}

	/******************************************************************************
	 * Bucket contennt factory.
	 *
	 */
	private static class BucketContentFactory implements ContentFactory
	{
		private int _size = 0; //file bucket size

		/**
		 * Constructs a bucket content factory.
		 * @param size size of bucket.
		 */
		BucketContentFactory(int size)
		{
			_size = size;
		}

		public Object create()
		{
			return (new FileBucket(_size));
		}
	}
}
