/*
 * Reads an INI-style text file and keeps each bracketed section both as raw text and as a
 * Properties set. parseFile drops lines whose trimmed text starts with ';' and joins the rest,
 * parseSections splits that text into name/body pairs, and the constructor loads each body into
 * Properties. Both maps use the same upper-cased section names, which the getters match by
 * upper-casing their argument.
 */
package com.ibm.learning.lcms.cam.reader.aicc;

import com.ibm.learning.lcms.cam.exception.LCMSException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

public class InfFile {

	/**
	 * Raw section bodies keyed by upper-cased section name; mProperties maps the same keys to the
	 * parsed Properties.
	 */
	private HashMap mSections;
	private HashMap mProperties;

	public static InfFile parseInfFile(File file) throws LCMSException {
		String contents = parseFile(file);
		return new InfFile(contents);
	}

	public InfFile(String contents) throws LCMSException {
		mSections = new HashMap();
		mProperties = new HashMap();
		mSections = parseSections(contents);
		for (Iterator i = mSections.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			String section = (String) entry.getKey();
			String propertiesContent = (String) entry.getValue();

			Properties properties = parseProperties(propertiesContent);
			mProperties.put(section, properties);
		}

	}

	public String getSectionContents(String sectionName) {
		// Names are stored upper-cased, so "Course" and "COURSE" find the same section; an absent
		// section gives null.
		String key = sectionName.toUpperCase();
		String retVal = (String) mSections.get(key);
		return retVal;
	}

	public Properties getSectionProperties(String sectionName) {
		String key = sectionName.toUpperCase();
		Properties retVal = (Properties) mProperties.get(key);
		return retVal;
	}

	private static String parseFile(File file) throws LCMSException {
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			throw new LCMSException(new StringBuffer().append(
					"The AICC course .CRS file ").append(file).append(
					" was not found").toString(), e);
		}
		InputStreamReader isr = new InputStreamReader(fis);
		BufferedReader br = new BufferedReader(isr);
		StringBuffer contents = new StringBuffer();
		String line = null;
		try {
			// Lines starting with ';' are comments and are skipped
			do {
				line = br.readLine();
				// Each kept line is prefixed with "\n", so the joined text starts with a newline
				// and no line runs into the next.
				if (line != null && !line.trim().startsWith(";")) {
					contents.append(new StringBuffer().append("\n")
							.append(line).toString());
				}
			} while (line != null);
		} catch (IOException ioe) {
			throw new LCMSException(new StringBuffer().append(
					"IOException while parsing ").append(file).toString(), ioe);
		} finally {
			try {
				br.close();
			} catch (IOException e) {
				// ignore close failure
			}
		}

		return contents.toString();

	}

	private HashMap parseSections(String sContents) {
		HashMap retVal = new HashMap();

		// Split sections
		StringTokenizer accLineStr = new StringTokenizer(sContents, "[");
		// Splitting on '[' then ']' gives name and body; e.g. "\n[Course]\nA=1" yields tokens
		// "\n", skipped because it trims to empty, and "Course]\nA=1", giving name "Course" and
		// body "\nA=1".
		while (accLineStr.hasMoreTokens()) {

			String sCurrent = accLineStr.nextToken();
			StringTokenizer sectionNameStr = new StringTokenizer(sCurrent, "]");
			String sectionName = null;
			String sSectionContents = "";

			if (sectionNameStr.hasMoreTokens()) {
				sectionName = sectionNameStr.nextToken();
			}
			if (sectionNameStr.hasMoreTokens()) {
				// Only the text between the first and second ']' is kept as the body.
				sSectionContents = sectionNameStr.nextToken();
			}
			if (sectionName != null && !EMPTY_STRING.equals(sectionName.trim())) {
				// A repeated section name overwrites the earlier body, so the last one wins.
				retVal.put(sectionName.toUpperCase(), sSectionContents);
			}
		}// while

		return retVal;
	}

	private final static String EMPTY_STRING = "";

	/**
	 * Properties.load reads the text as it is and treats backslash as an escape character.
	 */
	private Properties parseProperties(String propertiesContent)
			throws LCMSException {
		Properties p = new Properties();
		try {
			// Each body line of the form key=value or key:value becomes an entry, and a repeated
			// key keeps its last value.
			p.load(new StringReader(propertiesContent));
		} catch (IOException ioe) {
			throw new LCMSException("Error loading properties String", ioe);
		}
		return p;
	}

}
