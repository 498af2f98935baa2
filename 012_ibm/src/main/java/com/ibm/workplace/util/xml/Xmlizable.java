/*
 * Contract used by XmlWriter: writeList tags a container by its name and attributes, then calls
 * toXml on each item.
 */
package com.ibm.workplace.util.xml;

import java.io.IOException;

public interface Xmlizable
{
	public String getXmlTagName();
	public void writeXmlAttributes(XmlWriter writer)
	throws IOException;
	public void writeXmlChildren(XmlWriter writer)
	throws IOException;
	public void toXml(XmlWriter writer,boolean children)
	throws IOException;
}
