package com.ibm.workplace.util.memory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Handle a file cache.
 *
 */
public interface FileCache
{
	/**
	 * File cache initialization procedure.
	 * @param min minimum number of file buckets in the cache
	 * @param max maximum number of file buckets in the cache
	 * @param size maximum size of a file to cache in a bucket
	 * @param age maximum age in milliseconds
	 */
	void initialize(int min, int max, int size, long age);

	/**
	 * Terminate the cache.
	 */
	void terminate();

	/**
	 * Remove an item from the cache.
	 * @param file name of file to remove.
	 */
	void remove(String file);

	/**
	 * Get an input stream.
	 * @param file name of file to be read.
	 * @return input stream
	 * @throws IOException i/o problem
	 */
	InputStream getInputStream(String file)
		throws IOException;

	/**
	 * Get an output stream.
	 * @param file name of file to be written.
	 * @return output stream
	 * @throws IOException i/o problem
	 */
	OutputStream getOutputStream(String file)
		throws IOException;
}
