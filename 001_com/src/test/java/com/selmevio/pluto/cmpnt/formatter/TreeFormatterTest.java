/*
 * Formats a two-level tree with a single list design and compares the joined text of the
 * formatter's results. The resolver returns an ArrayCmpnt's own elements, so each design part
 * contributes its text unchanged. The flattened tree is visited node by node, with depth argument
 * 0, between open and close.
 */
package com.selmevio.pluto.cmpnt.formatter;

import static org.junit.Assert.assertEquals;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.Resolver;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.tree.OrderedNode;
import com.selmevio.tree.SelmevioTree;
import com.selmevio.tree.SelmevioTreeNode;

import java.util.Collections;

import org.junit.Test;

/**
 * The markup a tree formatter writes for a tree of nodes.
 */
public class TreeFormatterTest
{
    /**
     * Wraps a single text component in an ArrayCmpnt, which is the form the resolver below
     * unwraps.
     */
    private static ArrayCmpnt text(String text)
    {
        return new ArrayCmpnt(new Cmpnt[] { new TextCmpnt(text) });
    }

    @Test
    public void levelReusingTheLastDesignHasNoSeparators() throws Exception
    {
        ListDesign design = new ListDesignImpl();
        design.setHeader(text("<ul>"));
        design.setResultDesign(text("*"));
        design.setSeparator(text(","));
        design.setFooter(text("</ul>"));
        Resolver resolver = new Resolver() {
            public Cmpnt[] resolveCmpnt(Cmpnt cmpnt) { return ((ArrayCmpnt) cmpnt).toArray(); }
            public String resolveCmpntAsString(Cmpnt cmpnt) { return null; }
            public RenderContext getContext() { return null; }
        };
        // a, then b with the children c and d
        OrderedNode root = new OrderedNode(), b = new OrderedNode();
        root.addChild("a", new OrderedNode());
        root.addChild("b", b);
        b.addChild("c", new OrderedNode());
        b.addChild("d", new OrderedNode());

        // Only one design is given for two levels, so the children of b are formatted with the
        // same design.
        TreeFormatter formatter = new TreeFormatter(Collections.singletonList(design), resolver);
        formatter.open();
        for (SelmevioTreeNode node : new SelmevioTree(root).flatten())
        {
            formatter.visit(node, 0);
        }
        formatter.close();
        StringBuilder markup = new StringBuilder();
        for (Cmpnt cmpnt : formatter.getResults())
        {
            markup.append(((TextCmpnt) cmpnt).getText());
        }

        // Tracing the result: the header "<ul>", "*" for a, the separator ",", and "*" for b. The
        // children c and d then open with "<ul>", write "**" with no separator between them, and
        // two footers "</ul>" close both levels.
        assertEquals("<ul>*,*<ul>**</ul></ul>", markup.toString());
    }
}
