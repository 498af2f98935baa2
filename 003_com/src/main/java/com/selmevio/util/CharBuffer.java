package com.selmevio.util;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public class CharBuffer implements CharSequence
{
	/**
	 * Backing array; only the first pos chars hold data, and the rest is stale after reset.
	 */
	protected char[] buffer;
	protected int pos; // logical array position

	public static final int DEFAULT_SIZE = 16;

	public char charAt(int i)
	{
		// Reads the raw array, so an index between pos and the capacity returns stale or zero
		// chars rather than throwing.
		return buffer[i];
	}

	public int length()
	{
		return getSize();
	}

	public CharSequence subSequence(int start, int end)
	{
		// The new buffer is one char larger than the copied range, so it has spare room for a
		// following write.
		CharBuffer buf = new CharBuffer(end - start + 1);
		buf.write(buffer, start, end - start);
		return buf;
	}

	private static int getGrowthSize(int size, int least)
	{
		// Grows to at least the requested room: size 16 with 20 more needed gives 2 * 16 + 20 =
		// 52.
		return 2 * size + least;
	}

	public CharBuffer()
	{
		this(DEFAULT_SIZE);
	}

	public CharBuffer(int initialCapacity)
	{
		buffer = new char[initialCapacity];
		pos = 0;
	}

	public CharBuffer(final String initial)
	{
		// Capacity equals the string length, so the first write fits without growing; an empty
		// string gives capacity 0.
		this(initial.length());
		write(initial);
	}


	private void assertSize(final int least)
	{
		// Grows only when the free space after pos is smaller than least. Only the used part is
		// copied.
		if (buffer.length - pos < least)
		{
			final char[] tempBuffer = new char[getGrowthSize(buffer.length, least)];
			System.arraycopy(buffer, 0, tempBuffer, 0, pos);
			buffer = tempBuffer;
		}
	}

	public void ensureCapacity(int minCapacity) {
		if (buffer.length < minCapacity) {
            // add in the current position because assertSize will
            // take it away during it's bounds check
            assertSize(minCapacity - pos);
        }
	}

	public int getBegin()
	{
		return 0;
	}

	public int getCapacity()
	{
		return buffer.length;
	}

	public char[] getData()
	{
		// Returns the live backing array, not a copy. Writes that grow the buffer replace it, so a
		// held reference can go stale.
		return buffer;
	}

	public int getEnd()
	{
		return pos;
	}

	public int getSize()
	{
		return pos;
	}

	public boolean isEmpty()
	{
		return pos <= 0;
	}

	public void read(final Reader in) throws IOException
	{
		while (true)
		{
			// make sure we have space for some minimum amount
			assertSize(1);

			// The assertSize(1) above keeps the requested length at least 1, so read can return 0
			// only if the Reader itself does that. The loop ends only at end of stream (-1).
			final int num = in.read(getData(), getEnd(), buffer.length - getSize());
			if (num < 0)
			{
				return;
			}

			pos += num;
		}
	}

	public void reset()
	{
		pos = 0;
	}

	public void reset(int capacity)
	{
		pos = 0;

		// IF the buffer is not the same size as the capacity change it.
		if (buffer.length == capacity)
		{
			return;
		}

		// A different capacity drops the old array. Matching capacity keeps it and its stale
		// contents.
		buffer = new char[capacity];
	}

	public String toString()
	{
		return String.valueOf(getData(), getBegin(), getSize());
	}

	public void write(final char[] str)
	{
		write(str, 0, str.length);
	}

	public void write(final char[] str, final int begin, final int len)
	{
		// make sure we have space for some minimum amount
		assertSize(len);

		System.arraycopy(str, begin, buffer, pos, len);
		pos += len;
	}

	public void write(final String str)
	{
		write(str, 0, str.length());
	}

	public void write(final String str, final int begin, final int len)
	{
		// make sure we have space for some minimum amount
		assertSize(len);

		str.getChars(begin, begin + len, buffer, pos);
		pos += len;
	}

	public void dump(final Writer stream) throws IOException
	{
		stream.write(getData(), getBegin(), getSize());
	}

	/**
	 * Returns this buffer as a properly sized char array
	 * 
	 * @return a copy of the used part of the buffer
	 */
	public char[] toArray()
	{
		int size = getSize();
		char[] result = new char[size];
		System.arraycopy(buffer, getBegin(), result, 0, size);

		return result;
	}
}
