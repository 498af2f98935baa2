/*
 * Provides the macOS side of the Notes bootstrap by passing window parenting, focus, sizing,
 * environment lookup and request checks to native code loaded from the "notesbootstrap" library.
 * Installation and version checks look for files under the directory named by NOTESBIN, and native
 * view handles are read from SWT Cocoa internals by reflection.
 */
package com.ibm.workplace.noteswc.macosx;

import com.ibm.workplace.noteswc.NotesBootstrap;
import com.ibm.workplace.noteswc.NotesListener;

import java.io.File;
import java.lang.reflect.Field;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

public class NotesBootstrapMac extends NotesBootstrap {

	private static final String NOTESWC_DLL = "libnoteswc.dylib"; //$NON-NLS-1$
	private static final String NOTES_EXECUTABLE = "Notes"; //$NON-NLS-1$
	private static Field _viewField = null;
	private static Field _idField = null;

	static {
		try {
			// Loads the library and calls init on the SWT display thread; any Throwable, including
			// a failed load, is only printed, so the class still initializes.
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					System.loadLibrary("notesbootstrap");
					System.out.println("Successful to load bootstrap library!");
					init();
				}
			});
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public static native int init();

	// control notes view dispose
	public static void disposeNotesViewSync(int peerViewHandle) {
		NotesListener.disposeNotesViewSync(peerViewHandle);
	}

	// Forward a key event to the active shell of the current display
	public static void sendKeyEvent(final int eventType, final int keyCode, final char character, final int stateMask) {
		// getCurrent returns null off the UI thread, so calls from other threads do nothing.
		final Display current = Display.getCurrent();
		if (current == null)
			return;

		Shell activeShell = current.getActiveShell();
		if (activeShell == null)
			return;

		Event ev = new Event();
		ev.display = current;
		// The focus control is recorded as the widget, but the event goes to the active shell's
		// listeners.
		ev.widget = current.getFocusControl();
		ev.keyCode = keyCode;
		ev.character = character;
		ev.stateMask = stateMask;

		activeShell.notifyListeners(eventType, ev);
	}

	public int addToPath(String path) {
		return 0;
	}

	public String getNotesPath() {

		// When NOTESBIN is unset this yields null, and both installation checks then return false.
		return getenv("NOTESBIN");
	}

	public int setParent(int hwndRemote, int hwndParent) {
		int result = SetParent(hwndRemote, hwndParent);
		return result;
	}

	public int setFocus(int hwnd) {
		return SetFocus(hwnd);
	}

	public Point getWindowSize(int hwnd) {
		int[] size = new int[2];
		// The native call fills size with width then height; a zero entry gets a default, so {0,
		// 150} becomes (400, 150).
		GetWindowSize(hwnd, size);

		// check invalid size
		if (size[0] == 0)
			size[0] = 400;
		if (size[1] == 0)
			size[1] = 200;

		return new Point(size[0], size[1]);
	}

	
	/*
	 * Native methods.
	 */

	static final native String getenv(String arg);

	static final native int SetParent(int hwndRemote, int hwndParent);

	static final native int SetFocus(int hwnd);

	static final native void GetWindowSize(int hwnd, int[] size);

	static final native boolean CanNotesProcessRequest();

	public boolean isNotesClientSupportedVersion() {
		boolean result = false;

		String notesPath = getNotesPath();
		if (notesPath != null) {
			// A supported client is one whose Notes directory contains libnoteswc.dylib.
			File dll = new File(notesPath + '/' + NOTESWC_DLL);
			result = dll.exists();
		}
		return result;
	}

	public boolean isNotesClientInstalled() {
		boolean result = false;

		String notesPath = getNotesPath();
		if (notesPath != null) {
			File dll = new File(notesPath + '/' + NOTES_EXECUTABLE);
			result = dll.exists();
		}
		return result;
	}

	public boolean showWindow(int hwnd, int nCmdShow) {
		return false;
	}

	public boolean canNotesProcessRequest() {
		return CanNotesProcessRequest();
	}

	public int getControlHandle(Control control) {
		if (control != null) {
			try {
				int handle = 0;
				// Both Field objects are looked up once and cached in static fields; the handle is
				// the int id of the control's Cocoa view, and any reflection failure yields 0.
				if (_viewField == null)
					_viewField = Control.class.getDeclaredField("view");
				Object view = _viewField.get(control);
				if (_idField == null)
					_idField = Class.forName("org.eclipse.swt.internal.cocoa.id").getDeclaredField("id");
				handle = _idField.getInt(view);
				return handle;
			} catch (ClassNotFoundException e) {
				// ignored, no handle available
			} catch (NoSuchFieldException e) {
				// ignored, no handle available
			} catch (IllegalAccessException e) {
				// ignored, no handle available
			}
		}
		return 0;
	}

}
