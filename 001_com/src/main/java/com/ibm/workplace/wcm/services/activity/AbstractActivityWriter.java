/*
 * Renders a tree of activity events as indented text: each event line is followed by its
 * attributes, then by its child events one level deeper. write starts at depth 0 with an empty
 * list, and renderAttributesAndChildren and renderActivityChildren call back into write for each
 * child. The list hasParentSiblings works as a stack with one entry per open event. Subclasses
 * supply renderActivityEvent and may override printSpecial and indent to draw tree markers from
 * that stack. When debug is off, debug-only events and debug attribute keys are left out.
 */
package com.ibm.workplace.wcm.services.activity;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.activity.ActivityEvent;
import com.ibm.workplace.wcm.data.activity.BaseActivityEvent.AttributeKey;
import com.ibm.workplace.wcm.data.activity.PageActivityEvent;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public abstract class AbstractActivityWriter implements ActivityWriter {
	private static final Logger s_log = WCMLogger.getLogger(AbstractActivityWriter.class);

	/**
	 * Number of spaces per depth level after the first; see indent.
	 */
	public static final int INDENTATION_SIZE = 4;

	/**
	 * Kinds of marker passed to printSpecial: NODE before an event line, ATTRIBUTE before an
	 * attribute line, and SIBLING after a child that has a later sibling.
	 */
	enum TYPE {
		NODE, ATTRIBUTE, SIBLING, EMPTY
	}

	@Override
	public void write(PrintWriter pw, PageActivityEvent pae, boolean isDebugOn) {
		write(pw, pae, 0, new ArrayList<Boolean>(), isDebugOn);
	}

	protected void write(PrintWriter pw, ActivityEvent ae, int indentation,
			List<Boolean> hasParentSiblings, boolean isDebugOn) {

		// Returns before touching hasParentSiblings, so a skipped event leaves the stack
		// unchanged.
		if (!isDebugOn && ae.isDebugOnly()) {
			return;
		}

		// true to start because the item at the bottom of the stack will be the current event,
		// so we know that if parent event has a sibling then that one should print the strand
		hasParentSiblings.add(true);

		indent(pw, indentation, hasParentSiblings);
		printSpecial(pw, TYPE.NODE);

		renderActivityEvent(pw, ae);

		// Attributes and children are drawn one level deeper than the event line itself.
		indentation++;
		renderAttributesAndChildren(pw, ae, indentation, hasParentSiblings, isDebugOn);

		indent(pw, indentation, hasParentSiblings);
		pw.println();

		// Pops the entry pushed above, so the list length matches the nesting depth again when
		// control returns to the parent's loop.
		hasParentSiblings.remove(hasParentSiblings.size()-1);
	}

	protected void renderAttributesAndChildren(PrintWriter pw, ActivityEvent ae,
			int indentation, List<Boolean> hasParentSiblings, boolean isDebugOn) {
		// attributes then child events
		Map<AttributeKey, Object> attributes = ae.getAttributes();
		if (attributes != null) {
			for (Map.Entry<AttributeKey, Object> entry : attributes.entrySet()) {
				AttributeKey key = entry.getKey();
				if (!isDebugOn && key.isDebug()) {
					// not rendering debug attributes unless debug on
					continue;
				}
				indent(pw, indentation, hasParentSiblings);
				printSpecial(pw, TYPE.ATTRIBUTE);

				renderAttribute(pw, key, entry.getValue());
			}
		}

		if (ae.hasChildren()) {
			renderActivityChildren(pw, ae, indentation, hasParentSiblings, isDebugOn);
		}
	}

	protected void renderActivityChildren(PrintWriter pw, ActivityEvent ae,
			int indentation, List<Boolean> hasParentSiblings, boolean isDebugOn) {
		List<ActivityEvent> children = ae.getChildEvents();

		// An empty child list prints nothing. Otherwise a blank indented line separates the
		// attributes from the first child.
		if (children.size() > 0) {
			indent(pw, indentation+1, hasParentSiblings);
			pw.println();

			for (int i = 0; i < children.size(); ++i) {

				boolean wantToPrintSiblingStrand = true;

				// Before the last child, the top entry, which belongs to this event, is set to
				// false so that markers below it stop drawing a strand at this level. With three
				// children, SIBLING is printed after the first and second only.
				if (i == children.size() - 1) {
					// no siblings on the last item, so signal we don't want to print
					// and fix our level in the stack of hasSiblings
					hasParentSiblings.set(hasParentSiblings.size()-1, false);
					wantToPrintSiblingStrand = false;
				}

				write(pw, children.get(i), indentation, hasParentSiblings, isDebugOn);

				if (wantToPrintSiblingStrand) {
					printSpecial(pw, TYPE.SIBLING);
				}
			}
		}
	}

	protected void renderAttribute(PrintWriter pw, AttributeKey key, Object value) {
		String attrsString = getAttributeString(key, value);
		pw.print(attrsString);
		pw.println();
	}

	protected String getAttributeString(AttributeKey key, Object value) {
		// Looks up the display label for the key in the activity bundle, then formats it with the
		// value using the pattern chosen by getAttributeKey. The label is argument 0 and the value
		// is argument 1.
		String keyValueString = ResourceBundleUtils.getString("com.ibm.workplace.wcm.data.activity.activity",
				key.getKey());

		Object[] parameters = new Object[2];
		parameters[0] = keyValueString;
		parameters[1] = value;
		String attrsString = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.data.activity.activity",
				getAttributeKey(key),
				parameters);

		return attrsString;
	}

	protected abstract void renderActivityEvent(PrintWriter pw, ActivityEvent ae);

	protected String getAttributeKey(AttributeKey key) {
		return key.isDebug() ? "DISPLAY_DEBUG_ATTRIBUTE_2" : "DISPLAY_ATTRIBUTE_2";
	}

	/**
	 * Prints (indentation - 1) * INDENTATION_SIZE spaces, so depths 0 and 1 print nothing and
	 * depth 3 prints 8. This version uses only the depth and ignores hasParentSiblings.
	 */
	protected void indent(PrintWriter pw, int indentation, List<Boolean> hasParentSiblings) {
		if (indentation > 0) {
			char[] c = new char[(indentation-1)*INDENTATION_SIZE];
			Arrays.fill(c, ' ');
			pw.print(c);
		}
	}

	/**
	 * Hook for tree markers. It does nothing here, so the base output uses spaces only.
	 */
	protected void printSpecial(PrintWriter pw, TYPE type) {
	}

}
