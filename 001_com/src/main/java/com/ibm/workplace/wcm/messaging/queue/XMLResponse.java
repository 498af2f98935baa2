/*
 * Builds an XML reply as text. writerHeader opens the WebContent element, writeLine and write add
 * body text, and writeTrailer closes the element. getResponse then flushes and returns what the
 * in-memory writer holds.
 */
package com.ibm.workplace.wcm.messaging.queue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class XMLResponse {
    StringWriter m_writer;
    PrintWriter m_printer;

    XMLResponse()
    {
        m_writer = new StringWriter();
        m_printer = new PrintWriter(m_writer);
    }

    /**
     * Output goes only to the caller's writer; m_writer stays null.
     */
    XMLResponse(Writer writer)
    {
        m_printer = new PrintWriter(writer);
    }

    void writerHeader()
    {
        m_printer.println("<?xml version=\"1.0\"?>");
        m_printer.println("<WebContent>");
    }

    void writeTrailer()
    {
        m_printer.println("</WebContent>");
    }

    public void writeLine(String status)
    {
        m_printer.println(status);
    }

    public void write(String status)
    {
        m_printer.print(status);
    }

    String getResponse()
    {
        m_printer.flush();
        return m_writer.toString();
    }
}
