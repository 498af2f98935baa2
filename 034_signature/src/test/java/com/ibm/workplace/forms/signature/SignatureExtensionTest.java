/*
 * Drives the signature extension end to end through the viewer's main method. A daemon thread
 * waits for the signature dialog, draws one stroke on its pad, types a name and presses Save.
 * Meanwhile the main thread runs the viewer on a form resource and writes the result to a temp
 * file. The saved text is then checked for the name, the image reference and its compressed data,
 * and no window may remain displayable.
 */
package com.ibm.workplace.forms.signature;

import com.PureEdge.Viewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The extension loaded by the viewer stand-in, which computes jpeg_signature.addSignatureImage on
 * a form: a signature drawn and named in the dialog lands in the form, and the viewer leaves no
 * window (the dialog's owner frame) that would keep its process.
 */
public class SignatureExtensionTest {

	/**
	 * Depth-first search of c's component tree for the first component of the given type, or null
	 * when none matches. A non-null text is compared through a JButton cast, so it only applies to
	 * button types.
	 */
	private static Component find(Container c, Class type, String text) {
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]) && (text == null || text.equals(((JButton) children[i]).getText())))
				return children[i];
			if (children[i] instanceof Container) {
				Component found = find((Container) children[i], type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Sends a primary-button event straight to c's listeners, with (x, y) in c's own coordinates
	 * and a click count of 1.
	 */
	private static void mouse(Component c, int id, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void signatureAndNameAreWrittenIntoTheForm() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// The test thread is busy inside Viewer.main, so a second thread drives the dialog. It
		// polls every 100 ms until a SignatureDialog is showing.
		final Thread signer = new Thread() {
			public void run() {
				try {
					SignatureDialog dialog = null;
					while (dialog == null) {
						Thread.sleep(100);
						Window[] windows = Window.getWindows();
						for (int i = 0; i < windows.length; i++)
							if (windows[i] instanceof SignatureDialog && windows[i].isShowing())
								dialog = (SignatureDialog) windows[i];
					}
					final SignatureDialog d = dialog;
					// The Swing components are touched only on the event dispatch thread, and
					// invokeAndWait returns only after the Save click has been handled.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							Component pad = find(d.getContentPane(), SignaturePanel.class, null);
							// Press, two drags and release make a single stroke from (20,40)
							// through (80,90) to (150,30).
							mouse(pad, MouseEvent.MOUSE_PRESSED, 20, 40);
							mouse(pad, MouseEvent.MOUSE_DRAGGED, 80, 90);
							mouse(pad, MouseEvent.MOUSE_DRAGGED, 150, 30);
							mouse(pad, MouseEvent.MOUSE_RELEASED, 150, 30);
							((JTextField) find(d.getContentPane(), JTextField.class, null)).setText("Ann Example");
							((JButton) find(d.getContentPane(), JButton.class, "Save")).doClick();
						}
					});
				} catch (Exception e) {
					// This ends only the signer thread, not the test.
					throw new RuntimeException(e);
				}
			}
		};
		// As a daemon, a signer still polling when the test ends does not keep the JVM alive.
		signer.setDaemon(true);
		signer.start();
		File form = new File(getClass().getResource("signature.xfdl").toURI());
		File saved = File.createTempFile("signed", ".xfdl");
		saved.deleteOnExit();

		// The arguments are the extension class, the input form and the output path, in that
		// order.
		Viewer.main(new String[] { SignatureExtension.class.getName(), form.getPath(), saved.getPath() });

		// Each assertion passes the whole text as its message, so a failure shows what was
		// written.
		String text = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
		assertTrue(text, text.indexOf("<value>Ann Example</value>") > 0);
		// The button must name the image by the same id as the data element checked next.
		assertTrue(text, text.indexOf("<image>SIG_DATA_SIGN</image><imagemode>clip</imagemode></button>") > 0);
		// gzip's first bytes in base64
		assertTrue(text, text.indexOf("<data sid=\"SIG_DATA_SIGN\"><mimedata encoding=\"base64-gzip\">H4sI") > 0);
		// Window.getWindows lists every window the application created, shown or not, so each one
		// must have been disposed.
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
			assertFalse(windows[i].toString(), windows[i].isDisplayable());
	}
}
