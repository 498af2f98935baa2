/*
 * Adapts the shared bootstrap to macOS by forwarding window parenting, focus, sizing and readiness
 * queries to native methods, and finds the client install from the NOTESBIN variable, which is
 * read natively. The static block loads the native library and calls init on the SWT display
 * thread, and this must happen before any native method is used. Key events from native code are
 * replayed to the active shell.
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
	private static final String NOTESWC_DLL = "libnoteswc.dylib";
	private static final String NOTES_EXECUTABLE = "Notes";
	
	static {
		try {
			// syncExec blocks until loading and init finish on the UI thread; any failure is only
			// printed, so the class still loads.
			Display.getDefault().syncExec(new Runnable() {
				
				@Override
				public void run() {
					System.loadLibrary("notesbootstrap");
					System.out.println("Successful to load bootstrap library!");
					NotesBootstrapMac.init();
				}
				
			});
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public native static int init();
	
	public static void sendKeyEvent(int eventType, int keyCode, char character, int stateMask) {
		// getCurrent is null off the UI thread, so calls from other threads are silently dropped.
		Display display = Display.getCurrent();
		if(display == null) {
			return;
		}
		
		Shell shell = display.getActiveShell();
		if(shell == null) {
			return;
		}
        
        Event event = new Event();
        event.display = display;
        // The focus control may be null; the event still reaches the shell's listeners for that
        // type.
        event.widget = display.getFocusControl();
        event.keyCode = keyCode;
        event.character = character;
        event.stateMask = stateMask;

        shell.notifyListeners(eventType, event);
	}
	
	public static void disposeNotesViewSync(long handle) {
		NotesListener.disposeNotesViewSync(handle);
	}
	
	@Override
	public int addToPath(String path) {
		// Always reports 0 without touching any search path.
		return 0;
	}
	
	@Override
	public String getNotesPath() {
		return getenv("NOTESBIN");
	}
	
	@Override
	public int setParent(long handle, long parent) {
		return SetParent(handle, parent);
	}
	
	@Override
	public int setFocus(long handle) {
		return SetFocus(handle);
	}
	
	@Override
	public Point getWindowSize(long handle) {
		final int[] result = new int[2];
		// Example: native reports {0, 300}, giving Point(400, 300).
		GetWindowSize(handle, result);
		// fall back to a default size when the native side reports none
		if(result[0] == 0) {
			result[0] = 400;
		}
		
		if(result[1] == 0) {
			result[1] = 200;
		}
		
		return new Point(result[0], result[1]);
	}
	
	final static native String getenv(String name);
	final static native int SetParent(long handle, long parent);
	final static native int SetFocus(long handle);
	final static native void GetWindowSize(long handle, int[] result);
	final static native boolean CanNotesProcessRequest();
	
	@Override
	public boolean isNotesClientSupportedVersion() {
		boolean result = false;
		String path = this.getNotesPath();
		// Plain concatenation, so NOTESBIN "/a/b" checks "/a/b/libnoteswc.dylib"; a null path
		// gives false.
		if(null != path && new File(path + '/' + NOTESWC_DLL).exists()){
			result = true;
		}
		return result;
	}
	
	@Override
	public boolean isNotesClientInstalled() {
		boolean result = false;
		String path = this.getNotesPath();
		if(null != path && new File(path + '/' + NOTES_EXECUTABLE).exists()){
			result = true;
		}
		
		return result;
	}
	
	@Override
	public boolean showWindow(long hwnd, int nCmdShow) {
		return false;
	}
	
	@Override
	public boolean canNotesProcessRequest() {
		return CanNotesProcessRequest();
	}
	
	/**
	 * Looked up on first use, then shared by every instance.
	 */
	private static Field _viewField = null;
	private static Field _idField = null;
	
	// Reads the native Cocoa view pointer of the control through SWT internals.
	@Override
	public long getControlHandle(Control control) {
		if(null == control) {
			return 0;
		}
		
		long view_id = 0;
		
		// Any lookup or access failure leaves the result 0, the same as for a null control.
		try {
			if(_viewField == null) {
				_viewField = Control.class.getDeclaredField("view");
			}
			
			Object view = _viewField.get(control);
			if(_idField == null) {
				Class<?> c = Class.forName("org.eclipse.swt.internal.cocoa.id");
				_idField = c.getDeclaredField("id");
			}
			
			view_id = _idField.getLong(view);
		} catch (ClassNotFoundException e) {
		} catch (NoSuchFieldException e) {
		} catch (IllegalAccessException e) {
		}

		return view_id;
	}

}
