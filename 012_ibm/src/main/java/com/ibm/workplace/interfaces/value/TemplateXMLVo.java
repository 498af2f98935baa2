package com.ibm.workplace.interfaces.value;

/**
 * TemplateXML object is a simple wrapper class for the template XML
 * document.
 */
public class TemplateXMLVo extends AbstractVo
{
	static final long serialVersionUID = 7458454809098935157L;

	private static final String ATTRIB_XML = "_xml";

	// ----------------------------------------------------------------------
	// P R O P E R T Y  A C C E S S O R S
	// ----------------------------------------------------------------------
	public TemplateXMLVo()
	{
		super();
	}

	public TemplateXMLVo(String xml)
	{
		super();

		setXML(xml);
	}

	/**
	 * Stored as the raw object under ATTRIB_XML. getXML reads the same key back as a string.
	 */
	public void setXML(String xml)
	{
		setProperty(ATTRIB_XML, xml);
	}

	public String getXML()
	{
		return getPropertyString(ATTRIB_XML);
	}

	public boolean isXMLDirty()
	{
		return isPropertyDirty(ATTRIB_XML);
	}
}
