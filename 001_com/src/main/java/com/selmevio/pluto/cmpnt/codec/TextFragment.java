package com.selmevio.pluto.cmpnt.codec;

/**
 * Represents a part of text in between <code>CmpntFragment</code>s.
 */
public class TextFragment implements Fragment
{
    private String m_text;

    /**
     * Constructs a new instance.
     */
    public TextFragment(String text) throws NullPointerException
    {
        super();
        // Null is accepted and kept. SXMLPrinter writes nothing for it, and toString gives
        // "{null}".
        m_text = text;
    }

    /**
     * Returns the text of this <code>TextFragment</code>
     * @return String
     */
    public String getText()
    {
        return m_text;
    }

    /**
     * String representation for debugging
     * @return String
     */
    public String toString()
    {
        return "{" + m_text + '}';
    }
}
