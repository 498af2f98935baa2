package com.ibm.workplace.noteswc.swt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * The font face drop-down: the fonts picked most recently come first, then a separator line, then
 * all fonts. The recent fonts are shared by all the combos of the client.
 */
public class FontStyleCombo extends Combo {

	/** how many recent fonts are kept */
	private static final int MAX_RECENT = 5;

	private static final String SEPARATOR = "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"; //$NON-NLS-1$

	/** the recent fonts, most recent first */
	private static final List s_recentFonts = new ArrayList();

	private final boolean _showRecent;

	/** how many recent fonts head the items, 0 until they are loaded */
	private int _recentShown = 0;

	private boolean _recentLoaded = false;

	/**
	 * @param showRecent whether the recently used fonts head the list
	 */
	public FontStyleCombo(Composite parent, int style, boolean showRecent) {
		super(parent, style);
		_showRecent = showRecent;
		addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				int index = getSelectionIndex();
				if (index > _recentShown || (!_recentLoaded && index >= 0)) {
					fontUsed(getItem(index));
				}
			}
		});
	}

	protected void checkSubclass() {
	}

	private static void fontUsed(String font) {
		synchronized (s_recentFonts) {
			s_recentFonts.remove(font);
			s_recentFonts.add(0, font);
			while (s_recentFonts.size() > MAX_RECENT) {
				s_recentFonts.remove(s_recentFonts.size() - 1);
			}
		}
	}

	/**
	 * Adds a font; <code>drawInFont</code> false asks for its name in the default font (for fonts
	 * that lack the glyphs of their own name). A native combo draws every item in the combo's
	 * font, so both come out the same.
	 */
	public void add(String font, boolean drawInFont) {
		add(font);
	}

	public boolean isRecentlyUsedFontLoaded() {
		return _recentLoaded;
	}

	/**
	 * Puts the recent fonts and the separator in front of the items.
	 */
	public void populateRecentlyUsedFonts() {
		if (!_showRecent || _recentLoaded) {
			return;
		}
		_recentLoaded = true;
		add(SEPARATOR, 0);
		_recentShown = 0;
		syncRecentFonts();
	}

	/**
	 * Brings the fonts in front of the separator up to date with the recent fonts.
	 */
	public void syncRecentFonts() {
		if (!_recentLoaded) {
			return;
		}
		for (int i = 0; i < _recentShown; i++) {
			remove(0);
		}
		synchronized (s_recentFonts) {
			for (int i = 0; i < s_recentFonts.size(); i++) {
				add((String) s_recentFonts.get(i), i);
			}
			_recentShown = s_recentFonts.size();
		}
	}

	/**
	 * How many recent fonts head the items (the separator follows them).
	 */
	public int sizeOfRecentlyUsedFonts() {
		return _recentShown;
	}
}
