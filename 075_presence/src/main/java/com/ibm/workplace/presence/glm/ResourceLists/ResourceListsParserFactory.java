package com.ibm.workplace.presence.glm.ResourceLists;

/**
 * Gives a new parser for each document, since a parser keeps what it read.
 */
public class ResourceListsParserFactory {

	private static final ResourceListsParserFactory _instance = new ResourceListsParserFactory();

	private ResourceListsParserFactory() {
	}

	public static ResourceListsParserFactory instance() {
		return _instance;
	}

	public ResourceListsParser getResourceListsParser() {
		return new ResourceListsParserImpl();
	}
}
