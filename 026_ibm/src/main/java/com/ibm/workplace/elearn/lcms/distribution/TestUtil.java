/*
 * Test helper that creates a temporary file, writes the given string into it, and returns the
 * file. Failures to create or open the file are wrapped in TestFileCreationException.
 */
package com.ibm.workplace.elearn.lcms.distribution;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class TestUtil
{
	public static File createTestFile(String contents)
	throws TestFileCreationException
	{
		File tempFile = null;
		
		try
		{
			// The suffix has no leading dot, so names come out like content123tmp rather than
			// content123.tmp.
			tempFile = File.createTempFile("content", "tmp");
		}
		catch (IOException e)
		{
			throw new TestFileCreationException(e);
		}
		
		PrintStream output = null;			
		
		try
		{
			FileOutputStream fos = new FileOutputStream(tempFile);
			output = new PrintStream(fos);
		}
		catch (FileNotFoundException e)
		{
			throw new TestFileCreationException(e);
		}
		
		// println appends the platform line separator, so the file holds the contents plus one
		// trailing newline.
		output.println(contents);
		output.close();
		
		return tempFile;
	}
}
