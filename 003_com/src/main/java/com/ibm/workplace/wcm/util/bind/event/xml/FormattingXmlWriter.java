/*
 * Wraps an XMLStreamWriter so that element output comes out indented. Each start or empty element
 * begins on a new line, indented four spaces for every start tag still open. An end tag gets its
 * own line only after nested markup. depth counts the open start tags, and closing records whether
 * the last write was an end or empty element; writeEndElement reads that flag so a text-only
 * element such as <a>x</a> stays on one line. For <a><b/></a> the output is "<a>", then "\n
 * <b/>", then "\n</a>".
 */
package com.ibm.workplace.wcm.util.bind.event.xml;

import com.ibm.workplace.wcm.util.stax.XmlStreamWriterWrapper;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class FormattingXmlWriter extends XmlStreamWriterWrapper
{
    private static final String INDENT = "    ";
    private static final String NEWLINE = "\n";
    private int depth;
    /**
     * Suppresses the break before the very first write, so output never starts with a blank line;
     * writeStartDocument clears it, so the root element then starts on the line after the
     * declaration.
     */
    private boolean firstWrite = true;
    private boolean closing;

    public FormattingXmlWriter(XMLStreamWriter delegate)
    throws XMLStreamException
    {
        super(delegate);
        this.depth = 0;
    }

    public void writeStartDocument()
    throws XMLStreamException
    {
        super.writeStartDocument();
        this.newLine();
    }

    public void writeEmptyElement(String namespaceURI, String localName)
    throws XMLStreamException
    {
        newLine();
        super.writeEmptyElement(namespaceURI, localName);
        // Empty elements leave depth unchanged but set closing, so the parent's end tag goes on
        // its own line.
        this.closing = true;
    }

    public void writeEmptyElement(String prefix, String localName, String namespaceURI)
    throws XMLStreamException
    {
        this.newLine();
        super.writeEmptyElement(prefix, localName, namespaceURI);
        closing = true;
    }

    public void writeEmptyElement(String localName)
    throws XMLStreamException
    {
        this.newLine();
        super.writeEmptyElement(localName);
        closing = true;
    }

    public void newLine()
    throws XMLStreamException
    {
        if (firstWrite)
        {
            firstWrite = false;
        }
        else
        {
            // Written to the inherited writer field rather than through this object's overrides,
            // so the break and indent change neither depth nor closing.
            writer.writeCharacters(NEWLINE);
            for (int i = 0; i < depth; i++)
            {
                writer.writeCharacters(INDENT);
            }
        }
    }

    public void writeStartElement(String localName)
    throws XMLStreamException
    {
        newLine();
        // Depth rises after the break, so the start tag is indented at its parent's level and its
        // children one level deeper.
        ++depth;
        super.writeStartElement(localName);
        closing = false;
    }

    public void writeStartElement(String namespaceURI, String localName)
    throws XMLStreamException
    {
        this.newLine();
        ++depth;
        super.writeStartElement(namespaceURI, localName);
        closing = false;
    }

    public void writeStartElement(String prefix, String localName, String namespaceURI)
    throws XMLStreamException
    {
        this.newLine();
        ++depth;
        super.writeStartElement(prefix, localName, namespaceURI);
        closing = false;
    }

    public void writeEndElement()
    throws XMLStreamException
    {
        // Depth drops before the break so the end tag lines up with its start tag; the break is
        // added only when the last write was an empty element or another end tag.
        --depth;
        if (closing)
        {
            this.newLine();
        }
        super.writeEndElement();
        closing = true;
    }

}
