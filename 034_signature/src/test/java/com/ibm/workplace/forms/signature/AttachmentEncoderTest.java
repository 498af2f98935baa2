/*
 * Checks what AttachmentEncoder produces. A panel is saved as a JPEG file and returned as gzipped
 * Base64 text, raw bytes are encoded the same way with line wrapping, and a missing file is
 * refused with an IOException that names it. The decode helper undoes the encoding so the results
 * can be compared with the input.
 */
package com.ibm.workplace.forms.signature;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import junit.framework.TestCase;

public class AttachmentEncoderTest extends TestCase {

	private static byte[] decode(String text) throws IOException {
		// The MIME decoder skips the line breaks the encoder inserts; trim drops the final
		// newline.
		byte[] gz = Base64.getMimeDecoder().decode(text.trim());
		return new GZIPInputStream(new ByteArrayInputStream(gz)).readAllBytes();
	}

	public void testSignatureSavedAsGzippedBase64Jpeg() throws Exception {
		// Headless mode lets the panel be created and painted without a display.
		System.setProperty("java.awt.headless", "true");
		SignaturePanel panel = new SignaturePanel();
		panel.setBackground(java.awt.Color.white);
		panel.setSize(120, 40);
		File f = File.createTempFile("signature", ".jpg");
		f.deleteOnExit();
		// The panel is 120 by 40 but is saved at 60 by 20, so the file read back must be 20 pixels
		// high.
		String text = AttachmentEncoder.saveComponentAsJPEG2(panel, f.getPath(), 60, 20);
		assertNotNull(text);
		byte[] jpeg = decode(text);
		// a JPEG starts with the SOI marker
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		assertEquals(20, javax.imageio.ImageIO.read(f).getHeight());
	}

	public void testLongDataIsWrappedInLines() throws Exception {
		byte[] data = new byte[5000];
		new java.util.Random(1).nextBytes(data);
		String text = new String(AttachmentEncoder.encodeBytes(data));
		String[] lines = text.split("\n");
		assertTrue(lines.length > 1);
		// Lines are 76 characters long and the text ends with a newline. 5000 random bytes from
		// seed 1 hardly compress, so they need many lines. Decoding must give back the input,
		// which shows the bytes are gzipped before Base64.
		assertEquals(76, lines[0].length());
		assertTrue(text.endsWith("\n"));
		assertTrue(java.util.Arrays.equals(data, decode(text)));
	}

	public void testUnreadableFileIsRefused() {
		try {
			// A path that does not exist must raise an IOException, not return null or empty text.
			AttachmentEncoder.encodeFile(new File("no/such/file.jpg"));
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage().indexOf("file.jpg") >= 0);
		}
	}
}
