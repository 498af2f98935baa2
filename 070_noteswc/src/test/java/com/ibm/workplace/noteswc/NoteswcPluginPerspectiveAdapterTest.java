/*
 * Drives the perspective adapter with reflective proxies in place of a workbench page and
 * perspective descriptors. The page proxy logs every call it gets into _calls, and the tests read
 * that log to see what the adapter asked of the page. The plug-in's static lists of obsolete ids
 * and restored perspectives are filled per test and are the state the adapter reads and changes;
 * tearDown empties them again.
 */
package com.ibm.workplace.noteswc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.After;
import org.junit.Test;

/**
 * The perspective adapter's rules: which action sets an activated perspective hides, and which
 * opened perspectives are closed at once or kept in the restored list.
 */
public class NoteswcPluginPerspectiveAdapterTest {

	/**
	 * One entry per page call: the method name, then a space and the first argument when that is a
	 * String, e.g. "hideActionSet org.eclipse.search.searchActionSet".
	 */
	private final List _calls = new ArrayList();

	private IWorkbenchPage page() {
		return (IWorkbenchPage) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IWorkbenchPage.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						// Calls without arguments, or whose first argument isn't a String, log the
						// bare name, as "closePerspective" does.
						_calls.add(method.getName() + (args == null || !(args[0] instanceof String) ? "" : " " + args[0]));
						// A boolean method needs a Boolean back, since null for a primitive return
						// type makes the proxy throw NullPointerException; every other method gets
						// null.
						return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
	}

	/**
	 * Whatever descriptor method the adapter calls, getId included, answers with the given id.
	 */
	private static IPerspectiveDescriptor perspective(final String id) {
		return (IPerspectiveDescriptor) Proxy.newProxyInstance(NoteswcPluginPerspectiveAdapterTest.class.getClassLoader(),
				new Class[] { IPerspectiveDescriptor.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return id;
					}
				});
	}

	@After
	public void tearDown() {
		// These are static and outlive each test, so without clearing them "old" or "mail" would
		// carry into the next test.
		NoteswcPlugin._obsoletePerspIds.clear();
		NoteswcPlugin._restoredPerspectives.clear();
	}

	@Test
	public void activationHidesEditorActionSetsExceptInDesigner() {
		NoteswcPluginPerspectiveAdapter adapter = new NoteswcPluginPerspectiveAdapter();
		NoteswcPlugin._restoredPerspectives.add("mail");
		adapter.perspectiveActivated(page(), perspective("mail"));
		assertTrue(_calls.contains("hideActionSet org.eclipse.search.searchActionSet"));
		assertTrue(_calls.contains("hideActionSet org.eclipse.ui.actionSet.openFiles"));
		// Seven page calls in all for an ordinary perspective, two of them the hidden action sets
		// checked above; activation also takes it out of the restored list.
		assertEquals(7, _calls.size());
		assertFalse(NoteswcPlugin._restoredPerspectives.contains("mail"));

		_calls.clear();
		adapter.perspectiveActivated(page(), perspective("com.ibm.designer.domino.perspective"));
		// The designer perspective makes no page call at all.
		assertEquals(0, _calls.size());
	}

	@Test
	public void openedPerspectiveIsRestoredUnlessObsolete() {
		NoteswcPluginPerspectiveAdapter adapter = new NoteswcPluginPerspectiveAdapter();
		NoteswcPlugin._obsoletePerspIds.add("old");
		adapter.perspectiveOpened(page(), perspective("old"));
		// An obsolete id gives exactly one call, closePerspective, and is not remembered as
		// restored.
		assertEquals(1, _calls.size());
		assertEquals("closePerspective", _calls.get(0));
		assertFalse(NoteswcPlugin._restoredPerspectives.contains("old"));

		adapter.perspectiveOpened(page(), perspective("mail"));
		// Still one call: a perspective that isn't obsolete makes no page call and is only added
		// to the restored list.
		assertEquals(1, _calls.size());
		assertTrue(NoteswcPlugin._restoredPerspectives.contains("mail"));
	}
}
