package com.ibm.workplace.presence.glm.ResourceLists;

/**
 * Reads a resource-lists document (RFC 4826) into the members of a group.
 */
public interface ResourceListsParser {

	/**
	 * @param xml the resource-lists document
	 * @param presenceId the group the document's lists belong to
	 * @return false when the text is no resource-lists document
	 */
	public boolean parse(String xml, String presenceId);
}
