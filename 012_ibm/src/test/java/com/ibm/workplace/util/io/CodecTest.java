/*
 * Exercises the byte codecs and the text wrapping writers by encoding known input and comparing
 * the exact output. It covers base64 on a ByteBlock and through the stream pair, quoted-printable
 * through its stream pair, and uuencoding. It also covers the word, line, international and folded
 * UTF-8 wrappers. Round trips decode the encoded bytes and compare them with the input byte for
 * byte.
 */
package com.ibm.workplace.util.io;

import com.ibm.workplace.util.ByteBlock;
import com.ibm.workplace.util.ByteString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Round trips of the byte codecs and the rules of the line wrapping writers.
 */
public class CodecTest
{
    @Test
    public void base64RoundTripOfAByteBlock()
    {
        ByteBlock text = ByteString.copyString("Any carnal pleas");

        ByteBlock encoded = text.base64Encode();

        // The 16 input bytes make five full 3-byte groups (20 characters) and one leftover byte,
        // which gives two characters plus the "==" padding: 24 in all.
        assertEquals("QW55IGNhcm5hbCBwbGVhcw==", encoded.toString());
        assertEquals("Any carnal pleas", encoded.base64Decode().toString());
    }

    @Test
    public void base64BreaksLinesAndSkipsThemWhenDecoding() throws Exception
    {
        // The value i * 7 cast to byte wraps past 127, so the data also holds bytes of the upper
        // half, not just ASCII.
        byte[] data = new byte[100];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) (i * 7);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutputStream b64 = new Base64OutputStream(out);
        b64.write(data);
        b64.close();
        String encoded = out.toString("ASCII");

        // 100 bytes are 33 full groups (132 characters) and one leftover byte (4 characters with
        // padding), so 136 characters. The first line holds 76 of them and ends with a CRLF, and
        // that one line break adds the 2.
        assertEquals(76, encoded.indexOf("\r\n"));
        assertEquals(136 + 2, encoded.length());
        InputStream in = new Base64InputStream(new ByteArrayInputStream(out.toByteArray()));
        byte[] decoded = new byte[200];
        // One read into a 200-byte buffer returns exactly the 100 data bytes, so the decoder skips
        // the CRLF rather than passing it on as data.
        assertEquals(100, in.read(decoded, 0, decoded.length));
        for (int i = 0; i < data.length; i++)
            assertEquals(data[i], decoded[i]);
        assertEquals(-1, in.read());
    }

    @Test
    public void quotedPrintableRoundTrip() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        QPOutputStream qp = new QPOutputStream(out);
        qp.write("caf\u00e9 = 1".getBytes("ISO-8859-1"));
        qp.close();

        // The é (0xE9 in ISO-8859-1) and the '=' are written as =XX hex escapes, while letters,
        // digits and spaces stay as they are.
        assertEquals("caf=E9 =3D 1", out.toString("ASCII"));
        InputStream in = new QPInputStream(new ByteArrayInputStream(out.toByteArray()));
        ByteArrayOutputStream back = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1)
            back.write(c);
        assertEquals("caf\u00e9 = 1", back.toString("ISO-8859-1"));
    }

    @Test
    public void wordWrapBreaksAtTheLastSpaceOfAFullLine()
    {
        // The expected text puts the break at the space after "cd" and replaces that space with
        // the newline.
        assertEquals("ab cd\nef gh", WordWrapWriter.wordWrapString("ab cd ef gh", 8));
    }

    @Test
    public void lineWrapBreaksAFullLineAndKeepsLineEnds() throws Exception
    {
        StringWriter sw = new StringWriter();
        LineWrapWriter w = new LineWrapWriter(sw, 4);
        w.write("abcdefg\nxy");
        w.flush();

        // Width 4: "abcdefg" has no space, so it is cut after four characters. The newline already
        // in the text is kept and starts a new count for "xy".
        assertEquals("abcd\nefg\nxy", sw.toString());
    }

    @Test
    public void foldingKeepsTheTwoHalvesOfASurrogatePairOnOneLine() throws Exception
    {
        StringWriter sw = new StringWriter();
        FoldedUtf8Writer w = new FoldedUtf8Writer(sw, 12, ' ');
        // A surrogate pair is four UTF-8 bytes. The expected text has no fold between its halves,
        // only the CRLF added at close.
        w.write("abcdefgh\uD83D\uDE00");
        w.close();

        // eight bytes and the four of the pair fill the line of twelve
        assertEquals("abcdefgh\uD83D\uDE00\r\n", sw.toString());
    }

    @Test
    public void aFoldedLineCountsItsFoldingCharacter() throws Exception
    {
        StringWriter sw = new StringWriter();
        FoldedUtf8Writer w = new FoldedUtf8Writer(sw, 4, ' ');
        w.write("abcdefgh");
        w.close();

        // Each continuation line starts with the folding space, which takes one of the four
        // places. That leaves room for three letters, "efg", and then " h"; close ends the last
        // line with CRLF.
        assertEquals("abcd\r\n efg\r\n h\r\n", sw.toString());
    }

    @Test
    public void closeEndsALineThatWasFlushed() throws Exception
    {
        StringWriter sw = new StringWriter();
        FoldedUtf8Writer w = new FoldedUtf8Writer(sw);
        w.write("abc");
        w.flush();
        w.close();

        // The flush has already written "abc", but close still adds the CRLF that ends the line.
        assertEquals("abc\r\n", sw.toString());
    }

    @Test
    public void uuencodeKeepsBytesFromTheUpperHalf() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        UUEncoderStream uu = new UUEncoderStream(out, "a.bin", 644);
        uu.write(new byte[] { (byte) 0xE9, 'a', 'b' });
        uu.close();

        // '#' is the length character for a 3-byte line (32 + 3), followed by four characters for
        // the three bytes. The line holding only a space is the zero-length line before "end".
        assertEquals("begin 644 a.bin\n#Z6%B\n \nend\n", out.toString("ASCII"));
    }

    @Test
    public void intlLineWrapSplitsALongWordAndKeepsTheRest()
    {
        // With BY_CHARACTER and a width of 10, the 26-letter word is cut into lines of 10, 10 and
        // 6 characters, and no letter is dropped.
        assertEquals("abcdefghij\nklmnopqrst\nuvwxyz",
            IntlLineWrapWriter.intlLineWrapString("abcdefghijklmnopqrstuvwxyz", 10,
                IntlLineWrapWriter.BY_CHARACTER, true, null));
    }
}
