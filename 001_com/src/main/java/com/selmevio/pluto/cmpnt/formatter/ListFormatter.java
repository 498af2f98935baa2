package com.selmevio.pluto.cmpnt.formatter;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.tree.SelmevioTreeNode;

/**
 * The ListFormatter class renders a single level of a list: its header, its items
 * (with separators between them) and its footer.
 *
 * Each ListFormatter instance is created taking a formatter "design" (resolved), and can only
 * produce a single list result. The ResolvedDesign must have filled out slots for
 * any header, result etc -- but these can be null.
 * Upon calling formatResult(), the formatter will substitute the relevant parameters from
 * the designated node into a copy of the result ArrayCmpnt -- using a MicroTemplate.
 * The constructed sequence of result cmpnts is then returned.
 */
class ListFormatter {

    /**
     * Lifecycle is NEW, then OPEN via open(), then CLOSED via close(). Each step happens once, and
     * an out-of-order call throws IllegalStateException, so one instance renders exactly one list.
     */
    enum State {

        NEW,
        OPEN,
        CLOSED;
    }

    private final Cmpnt[] EMPTY_ARRAY = new Cmpnt[0];
    /**
     * While true, the next item is emitted without a leading separator. It starts true, so the
     * first item of a level never gets one.
     */
    private boolean m_suppressSeparator = true;
    private State m_state = State.OPEN;
    private ResolvedDesign m_resolvedDesign;
    private int m_level;

    public ListFormatter(ResolvedDesign resolvedDesign, int level) {
        this(resolvedDesign, level, true);
    }

    ListFormatter(ResolvedDesign resolvedDesign, int level, boolean suppressSeparator) {
        m_resolvedDesign = resolvedDesign;
        m_level = level;
        m_state = State.NEW;
        m_suppressSeparator = suppressSeparator;
    }

    /**
     * Open the list.
     * Returns the header cmpnts.
     *
     * @throws IllegalStateException - if list formatter is not NEW
     */
    public Cmpnt[] open() {
        Cmpnt[] header = null;
        if (m_state == State.NEW) {
            m_state = State.OPEN;
            header = m_resolvedDesign.getResolvedHeader();
            if (header == null) {
                // A design with no header yields an empty array, so callers can always read its
                // length.
                header = EMPTY_ARRAY;
            }
        } else {
            throw new IllegalStateException("expected " + State.NEW + ", was " + m_state);
        }
        return header;
    }

    /**
     * Closes the list.
     * Returns the footer cmpnts.
     *
     * @throws IllegalStateException - if list formatter is not OPEN
     */
    Cmpnt[] close() {
        Cmpnt[] footer = null;
        if (m_state == State.OPEN) {
            m_state = State.CLOSED;
            footer = m_resolvedDesign.getResolvedFooter();
            if (footer == null) {
                footer = EMPTY_ARRAY;
            }
        } else {

            throw new IllegalStateException("expected " + State.OPEN + ", was " + m_state);
        }
        return footer;
    }

    /**
     * Format a single node
     *
     * @param node the tree node to render (can't be null)
     * @param complete the completeness indicator for the node
     * @return the cmpnts representing the formatted node
     * @throws IllegalStateException - if list formatter is not OPEN
     */
    Cmpnt[] formatResult(SelmevioTreeNode node, int complete) {
        return formatResult(node, complete, null);
    }

    Cmpnt[] formatResult(SelmevioTreeNode node, int complete, MicroTemplate alternateTemplate) {

        if (m_state != State.OPEN) {
            throw new IllegalStateException("expected " + State.OPEN + ", was " + m_state);
        }

        MicroTemplate template = alternateTemplate;
        if (template == null) {
            template = m_resolvedDesign.getMicroTemplate();
        }

        // The separator is prepended to this item's own output. For example, a 1-cmpnt separator
        // and a 3-cmpnt result give a 4-element array with the separator at index 0.
        Cmpnt separator[] = getSeparator();

        ArrayCmpnt resultCmpnt = template.apply(node, complete);
        Cmpnt[] result = resultCmpnt.toArray();
        if (result.length == 0) {
            return result;
        }

        Cmpnt[] result2 = new Cmpnt[separator.length + result.length];

        System.arraycopy(separator, 0, result2, 0, separator.length);
        // Copy the result
        System.arraycopy(result, 0, result2, separator.length, result.length);

        // An item that renders to nothing leaves suppression on. The next real item therefore
        // still gets no separator in front of it.
        if (result.length > 0) {//only de-activate separator for real nodes
            m_suppressSeparator = false;
        }
        return result2;
    }

    /**
     * Suppresses the rendering of the separator for the first item inserted into this level of LF
     */
    void suppressSeparator() {
        // TreeFormatter calls this on the enclosing level before pushing a nested level. So the
        // sibling that follows a nested list gets no separator.
        m_suppressSeparator = true;
    }

    private Cmpnt[] getSeparator() {
        Cmpnt[] result = null;
        // Never returns null: a suppressed or absent separator is an empty array.
        if (!m_suppressSeparator) {
            result = m_resolvedDesign.getResolvedSeparator();
        } else {
            result = EMPTY_ARRAY;
        }
        if (result == null) {
            result = EMPTY_ARRAY;
        }

        return result;
    }

    public int getLevel() {
        return m_level;
    }
}
