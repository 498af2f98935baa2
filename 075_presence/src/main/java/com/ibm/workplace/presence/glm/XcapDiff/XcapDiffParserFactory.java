package com.ibm.workplace.presence.glm.XcapDiff;

/**
 * Gives a new parser for each document, since a parser keeps what it read.
 */
public class XcapDiffParserFactory {

	private static final XcapDiffParserFactory _instance = new XcapDiffParserFactory();

	private XcapDiffParserFactory() {
	}

	public static XcapDiffParserFactory instance() {
		return _instance;
	}

	public XcapDiffParser getXcapDiffParser() {
		return new XcapDiffParser();
	}
}
