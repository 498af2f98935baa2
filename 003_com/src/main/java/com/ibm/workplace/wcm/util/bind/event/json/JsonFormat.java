package com.ibm.workplace.wcm.util.bind.event.json;

import com.ibm.json.java.internal.Serializer;
import com.ibm.workplace.wcm.util.InternetDateFormat;
import com.ibm.workplace.wcm.util.bind.event.format.AbstractValueFormat;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class JsonFormat extends AbstractValueFormat {

    private StringWriter m_stringWriter = new StringWriter();
    private Serializer m_dummySerializer = new Serializer(m_stringWriter);

    private JsonWriter m_writer;

    private Serializer m_serializer;

    private char[] m_charBuffer;
    private byte[] m_byteBuffer;

    private char[] m_encodingChars;
    int m_encodingPosition;

    public JsonFormat(JsonWriter writer) {
        m_writer = writer;
        m_serializer = (writer == null ?null:new Serializer(writer.getWriter()));
    }

    @Override
    public void writeString(String value, boolean typed) throws IOException {
        m_writer.startValue();
        m_serializer.writeRawString("\"");
        writeEncoded(value);
        m_serializer.writeRawString("\"");
        m_writer.endValue();
    }


    @Override
    public String formatString(String value) throws IOException {
        m_stringWriter.getBuffer().setLength(0);
        m_dummySerializer.writeString(value);
        return m_stringWriter.toString();
    }

    @Override
    public void writeText(Reader reader) throws IOException {
        char[] chars = getCharBuffer();
        int charactersRead = 0;

        m_writer.startValue();
        m_serializer.writeRawString("\"");

        while ((charactersRead = reader.read(chars)) > -1) {
            if (charactersRead > 0) {
                writeEncoded(new String(chars,0, charactersRead));
            }
        }

        m_serializer.writeRawString("\"");
        m_writer.endValue();
    }

    @Override
    public void writeBinary(InputStream stream) throws IOException {
        byte[] bytes = getByteBuffer();
        int bytesRead = 0;

        m_writer.startValue();
        m_serializer.writeRawString("\"");

        while (bytesRead > -1) {
            bytesRead = stream.read(bytes);
            if (bytesRead > 0) {
                m_serializer.writeRawString(new String(bytes,0, bytesRead));
            }
        }

        m_serializer.writeRawString("\"");
        m_writer.endValue();
    }

    @Override
    public void writeInteger(Integer value) throws IOException {
        m_writer.startValue();
        m_serializer.writeNumber(value);
        m_writer.endValue();
    }


    @Override
    public void writeLong(Long value) throws IOException {
        m_writer.startValue();
        m_serializer.writeNumber(value);
        m_writer.endValue();
    }

    @Override
    public void writeFloat(Float value) throws IOException {
        m_writer.startValue();
        m_serializer.writeNumber(value);
        m_writer.endValue();
    }

    @Override
    public Float parseFloat(String value) {
        return Float.valueOf(value);
    }

    @Override
    public String formatFloat(Float value) throws IOException {
        m_stringWriter.getBuffer().setLength(0);
        m_dummySerializer.writeNumber(value);
        return m_stringWriter.toString();
    }

    @Override
    public void writeDouble(Double value) throws IOException {
        m_writer.startValue();
        m_serializer.writeNumber(value);
        m_writer.endValue();
    }


    @Override
    public Double parseDouble(String value) {
        return Double.valueOf(value);
    }

    @Override
    public String formatDouble(Double value) throws IOException {
        m_stringWriter.getBuffer().setLength(0);
        m_dummySerializer.writeNumber(value);
        return m_stringWriter.toString();
    }


    @Override
    public void writeBoolean(Boolean value) throws IOException {
        m_writer.startValue();
        m_serializer.writeBoolean(value);
        m_writer.endValue();
    }

    @Override
    public void writeDate(Date value) throws IOException {
        writeString(formatDate(value),false);
    }

    @Override
    public Date parseDate(String value) throws ParseException {
        return InternetDateFormat.get822Instance().parse(value);
    }

    @Override
    public String formatDate(Date value) {
        return InternetDateFormat.get822Instance().format(value);
    }

    @Override
    public void writeLocale(Locale value) throws IOException {
        writeString(formatLocale(value),false);
    }

    @Override
    public void writeNull() throws IOException {
        m_writer.startValue();
        m_serializer.writeNull();
        m_writer.endValue();
    }

    @Override
    public String formatNull() {
        return "null";
    }

    void writeEncoded(String value) throws IOException {
        m_encodingChars = value.toCharArray();
        m_encodingPosition = 0;
        for (int index = 0; index < m_encodingChars.length; index++){
            char c = m_encodingChars[index];
            if (c <= '\u001f') {
                switch (c) {
                case '\u0000': flushCharacters(index, "\\u0000"); break;
                case '\n': flushCharacters(index,"\\n"); break;
                case '\r': flushCharacters(index,"\\r"); break;
                case '\f': flushCharacters(index,"\\f"); break;
                case '\t': flushCharacters(index,"\\t"); break;
                case '\b': flushCharacters(index,"\\b"); break;
                default: flushCharacters(index, String.format("\\u%04x", (int) c)); break;

                }
            } else {
                switch (c) {
                case '/' :
                    if (index > 0 && m_encodingChars[index - 1] == '<') {
                        flushCharacters(index,"\\/");
                    }
                    break;
                case '"' : flushCharacters(index,"\\\""); break;
                case '\\': flushCharacters(index,"\\\\"); break;
                default:
                    if (c == '\u007f') {
                        flushCharacters(index,"\\u007F");
                    }
                }
            }
        }

        flushCharacters(value.length(),"");
    }

    private void flushCharacters(int position,String slug) throws IOException{
        Writer writer = m_writer.getWriter();
        writer.write(m_encodingChars, m_encodingPosition, position - m_encodingPosition);
        writer.write(slug);

        m_encodingPosition = position+1;
    }

    private void writeEscapedChar(char c) throws IOException {
        Writer writer = m_writer.getWriter();

        String code = Integer.toHexString(c);
        switch (code.length()) {
        case 0:
            break;
        case 1:
            writer.write("\\u0");
            break;
        case 2:
            writer.write("\\u00");
            break;
        case 3:
            writer.write("\\u000");
            break;
        default:
            throw new IllegalStateException("too short: "+code);
        }
        writer.write(code);
    }
    /**
     * Get the character buffer.
     * @return the buffer.
     */
    public char[] getCharBuffer()  {
        if (m_charBuffer == null) {
            m_charBuffer = new char[2048];
        }
        return m_charBuffer;
    }


    /**
     * Get the byte buffer.
     * @return the buffer.
     */
    public byte[] getByteBuffer()  {
        if (m_byteBuffer == null) {
            m_byteBuffer = new byte[2048];
        }
        return m_byteBuffer;
    }

}
