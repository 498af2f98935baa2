/*
 * Turns a list of tree nodes into an array of rendered components, using one list design (header,
 * result design, separator, footer) per tree level, plus designs for leaves and for an empty list.
 * resolve(context, nodes) either resolves the no-results design or wraps the nodes in a
 * NodeListWrapper and hands them to four visitors. The last visitor is a TreeFormatter or a
 * LegacyTreeFormatter, chosen by the includeAllDesignFieldsPerMicroTemplate flag, and its results
 * are returned. The single-level header, result design, separator and footer accessors all read
 * and write level 0 of the list that getListFormatters keeps non-empty. Private helpers resolve
 * single nodes and separators against the render context and restore any context extra data they
 * change.
 */
package com.selmevio.pluto.cmpnt.formatter;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.Component;
import com.selmevio.pluto.cmpnt.FormatterComponent;
import com.selmevio.pluto.cmpnt.FormatterConstants;
import com.selmevio.pluto.cmpnt.IndexCmpnt;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.PagingOptions;
import com.selmevio.pluto.cmpnt.Resolver;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.tree.ControllableNodeValue;
import com.selmevio.tree.NodeListWrapper;
import com.selmevio.tree.TreeVisitor;
import com.selmevio.util.ArrayUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.activity.ActivityService;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FormatterCmpnt extends Cmpnt<FormatterCmpnt> implements FormatterConstants, FormatterComponent {

    private static final long serialVersionUID = 1L;

    /**
     * Logger for this class.
     */
    private static final Logger s_log = WCMLogger.getLogger(FormatterCmpnt.class);

    /**
     * Passed as the source class name to the logger's entering and exiting trace calls.
     */
    protected static final String CLASS_NAME = "FormatterCmpnt";

    /**
     * ActivityService used for monitoring performance data.
     */
    private static ActivityService s_activityService = WCMServiceManager
            .getService(ActivityService.class);

    /**
     * Warning threshold size for a list. If there are more than (or equal to)
     * this many results in the list, a warning will be logged.
     */
    private static final int s_warningThresholdTotalEntries = WCMConfig.getInt(
            "formatter.warningThreshold", 1000);

    /**
     * Warn if more than this number of results are to be rendered with "max"
     * (page size = 0) paging.
     */
    private static final int s_maxRenderableResults = WCMConfig.getInt(
            "formatter.maximumRenderableResults", Integer.MAX_VALUE);

    /**
     * The level designs, one per level.
     */
    private List<ListDesign> m_levels;

    /**
     * Resolved instead of the list when resolve gets a null or empty node list; getNoResultsDesign
     * creates an empty one on first use, so that getter never returns null.
     */
    private ArrayCmpnt m_noResultsDesign;

    /**
     * Handed to the tree formatter's constructor; resolve reads this field directly rather than
     * through getLeafDesign, so it reaches the formatter as null until a setter or the getter has
     * filled it.
     */
    private ArrayCmpnt m_leafDesign;

    /**
     * Whether to separately format leaves or not. default is false.
     */
    private boolean m_distinguishLeaves = false;

    /**
     * Flag to indicate if the migrated version of converting levels to build
     * all fields is to be applied. default is false.
     */
    private boolean m_includeAllDesignFieldsPerMicroTemplate = false;

    /**
     * Options for paging.
     */
    private PagingOptions m_pagingOptions;

    /**
     * Constructor.
     */
    public FormatterCmpnt() {
    }

    /**
     * This constructor is only used for persistency.
     */
    private FormatterCmpnt(PersistencyConstructorArgument arg) {
        super(arg);
    }

    @Override
    public List<Controllable> getInlineControllables() {
        // The list from the superclass is extended in place and returned, so the superclass
        // entries come first.
        List<Controllable> controllables = super.getInlineControllables();
        List<Controllable> formatterComponents = new ArrayList<Controllable>();
        // getListFormatters guarantees at least one level, so a formatter with no configured
        // levels still contributes the parts of its default level.
        List<ListDesign> levels = getListFormatters();
        for (ListDesign level : levels) {
            Component component;
            // Each non-null part of each level is collected in header, result design, separator,
            // footer order; the leaf design is not gathered here.
            if ((component = level.getHeader()) != null)
                formatterComponents.add(component);
            if ((component = level.getResultDesign()) != null)
                formatterComponents.add(component);
            if ((component = level.getSeparator()) != null)
                formatterComponents.add(component);
            if ((component = level.getFooter()) != null)
                formatterComponents.add(component);
        }
        if (null != m_noResultsDesign) {
            formatterComponents.add(m_noResultsDesign);
        }
        // The gathered design parts are passed through PlutoUtils.expandInlineControllables and
        // appended after the superclass entries.
        controllables.addAll(PlutoUtils.expandInlineControllables(formatterComponents));

        return controllables;
    }

    public boolean isIncludeAllDesignFieldsPerMicroTemplate() {
        return m_includeAllDesignFieldsPerMicroTemplate;
    }

    public void setIncludeAllDesignFieldsPerMicroTemplate(boolean includeFields) {
        m_includeAllDesignFieldsPerMicroTemplate = includeFields;
    }

    public void setListFormatters(List<ListDesign> formatters) {
        // The list is kept by reference, so later changes made through either the caller's
        // reference or this component are shared.
        m_levels = formatters;
    }

    public List<ListDesign> getListFormatters() {
        // A null list and an empty list both end up holding one default ListDesignImpl, so index 0
        // is valid afterwards; an empty list given to setListFormatters is itself modified.
        if (m_levels == null) {
            m_levels = new ArrayList<ListDesign>();
            // Create with the first level.
            m_levels.add(new ListDesignImpl());
        } else if (m_levels.isEmpty()) {
            // populate with default.
            m_levels.add(new ListDesignImpl());
        }
        return m_levels;
    }

    public void setDistinguishLeaves(boolean distinguishLeaves) {
        m_distinguishLeaves = distinguishLeaves;
    }

    public boolean getDistinguishLeaves() {
        return m_distinguishLeaves;
    }

    /**
     * Options for paging.
     */
    public PagingOptions getPagingOptions() {
        // Created lazily so callers never receive null; a null passed to setPagingOptions is
        // replaced on the next read.
        if (m_pagingOptions == null) {
            m_pagingOptions = new PagingOptions();
        }
        return m_pagingOptions;
    }

    public void setPagingOptions(PagingOptions pagingOptions) {
        m_pagingOptions = pagingOptions;
    }

    public Component getHeader() {
        // Each of the four single-level accessors delegates to the first level design, creating it
        // first if the list is null or empty.
        return getListFormatters().get(0).getHeader();
    }

    public void setHeader(Component header) {
        getListFormatters().get(0).setHeader(header);
    }

    public Component getResultDesign() {
        return getListFormatters().get(0).getResultDesign();
    }

    public void setResultDesign(Component resultDesign) {
        getListFormatters().get(0).setResultDesign(resultDesign);
    }

    public Component getSeparator() {
        return getListFormatters().get(0).getSeparator();
    }

    public void setSeparator(Component separator) {
        getListFormatters().get(0).setSeparator(separator);
    }

    public Component getFooter() {
        return getListFormatters().get(0).getFooter();
    }

    public void setFooter(Component footer) {
        getListFormatters().get(0).setFooter(footer);
    }

    /**
     * Resolution without a node list is not supported.
     */
    @Override
    public Cmpnt[] resolve(RenderContext context) throws AuthorisationException,
            RepositoryException, RenderException, ItemNotFoundException {
        // Always throws; rendering has to go through the overload that takes the node list.
        throw new RuntimeException("not supported at the moment!!");
    }

    /**
     * 
     * @param nodes the collection of nodes to format
     */
    public Cmpnt[] resolve(RenderContext context, List<SelmevioTreeNode> nodes)
            throws AuthorisationException, RepositoryException, RenderException,
            ItemNotFoundException {

        // Trace
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "resolve", new Object[] { context });
        }

        // check to see if the node list is empty.
        if (null == nodes || nodes.size() == 0) {

            s_log.log(Level.FINER, "no results - resolving no results design");
            // getNoResultsDesign is used so that the resolved component is an empty ArrayCmpnt
            // rather than null when none was set.
            return Cmpnt.resolveCmpnt(context, (Cmpnt) getNoResultsDesign());
        }

        TreeFormatter formatter;

        // One resolver bound to this render context is shared by the whole tree formatter.
        Resolver resolver = createResolver(context);

        // True selects TreeFormatter; false selects LegacyTreeFormatter, which uses the first
        // level's separator on every level and never suppresses separators. The level list is
        // passed as stored, not through getListFormatters.
        if (m_includeAllDesignFieldsPerMicroTemplate) {
            formatter = new TreeFormatter(m_levels, m_leafDesign, resolver);
        } else {
            formatter = new LegacyTreeFormatter(m_levels, m_leafDesign, resolver);
        }

        // First time we need to wrap it up so we can get back to a proper tree.
        NodeListWrapper normalisedNodeList = new NodeListWrapper(nodes);

        // The workspace-clear, link-resolution and formatter-context visitors are created fresh
        // per call, so no state carries over between resolve calls.
        WorkspaceClearVisitor workspaceCleanVisitor = new WorkspaceClearVisitor();
        LinkResolutionVisitor linkResolutionVisitor = new LinkResolutionVisitor(context);
        CurrentFormatterContextVisitor currentFormatterContextVisitor =
                new CurrentFormatterContextVisitor(context);

        // The visitors are handed over as one array in this order, with the formatter last.
        normalisedNodeList.accept(new TreeVisitor[] {
            workspaceCleanVisitor, linkResolutionVisitor, currentFormatterContextVisitor, formatter });

        // The formatter has collected its output while visiting the nodes, so it is read only
        // after accept returns.
        return formatter.getResults();
    }

    /**
     * Clears the state of the current JCR workspace obtained from the service layer's workspace
     * manager.
     */
    private static void clearWorkspace() {
        Workspace ws =
                (Workspace) ServiceLayerManager.getWorkspaceManager().getWorkspace();

        // Continue gracefully when the clear state throws an exception
        try {
            ws.clearState();
        } catch (javax.jcr.RepositoryException e) {
            // Only javax.jcr.RepositoryException is caught and logged at FINE; rendering then
            // carries on, while other exceptions still propagate.
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Clear state in formatter cmpnt failed. Continue gracefully.", e);
            }
        }
    }

    /**
     * Generates warnings based on the size of the node list
     */
    private void generateSizeWarnings(RenderContext context, List<SelmevioTreeNode> contents,
            IndexCmpnt formatter, PagingOptions pagingOptions) {

        // number of results in the list.
        int totalResults = contents.size();

        // Applies only when the default page size is 0. Example: with a configured maximum of 500,
        // 600 results log FORMATTER_TOOMANY_RESULTS_4 and the count becomes 500. With the default
        // maximum of Integer.MAX_VALUE, this branch cannot fire, because a list size never exceeds
        // it.
        if (totalResults > s_maxRenderableResults && formatter instanceof IndexCmpnt
                && pagingOptions.getDefaultElementsPerPage() == 0) {
            // create warning and truncate to max
            String msg =
                    ResourceBundleUtils.getFormattedString(
                            "com.selmevio.pluto.cmpnt.cmpnt",
                            "FORMATTER_TOOMANY_RESULTS_4", new Object[] { formatter.getName(),
                                context.getItemPath().toString(), Integer.valueOf(totalResults),
                                Integer.valueOf(s_maxRenderableResults) });
            s_log.warning(msg);
            // The capped count is what the threshold check below sees, so in the example above 500
            // is compared with the threshold, not 600.
            totalResults = s_maxRenderableResults;
        }

        // With the default threshold of 1000, a list of 1000 results warns and one of 999 does
        // not.
        if (totalResults >= s_warningThresholdTotalEntries) {
            String msg =
                    ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
                            "FORMATTER_WARNING_THRESHOLD_REACHED_3",
                            new Object[] { Integer.valueOf(totalResults),
                                context.getItemPath().toString(), formatter.getName() });
            s_log.warning(msg);
        }
    }

    /**
     * Resolves a component to a string and adds it to the result array
     * 
     * @param context
     * @param result
     * @param input
     * @param key
     * @throws RepositoryException
     * @throws AuthorisationException
     */
    private void resolveCmpnt(RenderContext context, ArrayCmpnt result, Cmpnt input, String key)
            throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "resolveArrayCmpnt", new Object[] { context,
                result, input, key });
        }
        // A null input adds nothing, and neither does an empty ArrayCmpnt; any other component,
        // including non-array ones, is resolved.
        if (input != null) {
            if (!ArrayCmpnt.class.isAssignableFrom(input.getClass())
                    || !((ArrayCmpnt) input).isEmpty()) {
                // Resolution is timed under the given key; finishMonitoring runs in finally so a
                // failing resolution still ends the measurement.
                s_activityService.startMonitoring(key);
                try {
                    // The whole component is flattened to one string and appended as a single
                    // TextCmpnt.
                    result.add(new TextCmpnt(Cmpnt.resolveCmpntAsString(context, input)));
                } finally {
                    s_activityService.finishMonitoring();
                }
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "resolve");
        }
    }

    /**
     * Formats a node
     */
    private void resolveNode(SelmevioTreeNode node, RenderContext context, ArrayCmpnt result,
            List designCache, int resultOffset, int depth, boolean noSeparator)
            throws AuthorisationException, RepositoryException, RenderException,
            ItemNotFoundException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "resolveNode", new Object[] { node, context, result,
                designCache, Integer.valueOf(resultOffset), Integer.valueOf(depth),
                Boolean.valueOf(noSeparator) });
        }

        // The previous CURRENT_FORMATTER_ITEM is saved so the finally block can put it back after
        // this node, keeping nested or following nodes unaffected.
        Object oldCurrentFormatterItemPropertyValue = null;

        Object nodeValue = node.getNodeValue();

        // cache the current formatter item
        oldCurrentFormatterItemPropertyValue =
                context.getFromExtraData("CURRENT_FORMATTER_ITEM");

        // if this is an item, set the current formatter item
        if (nodeValue instanceof ControllableNodeValue) {
            IdentityReference ir = ((ControllableNodeValue) nodeValue).getIdentityReference();
            // A null identity reference leaves the previous CURRENT_FORMATTER_ITEM in place for
            // this node.
            if (ir != null) {
                context.putInExtraData("CURRENT_FORMATTER_ITEM", ir);
            }
        }

        try {
            List results = null;
            // designCache is indexed by depth and must already hold at least depth + 1 entries,
            // since set cannot grow a list. A negative depth skips the cache, and results stays
            // null when it is given to MicroTemplate.
            if (depth >= 0) {
                // cached, or we need to perform a list transform....

                results = (List) designCache.get(depth);
                // Each depth's result design is resolved once per cache. For example, nodes at
                // depths 0, 1, 0 resolve the level 0 and level 1 designs once each, and the third
                // node reuses the level 0 entry.
                if (results == null) {
                    // resolve the results design and cache.

                    Cmpnt[] cmpntArray =
                            Cmpnt.resolveCmpnt(context, (Cmpnt) m_levels.get(depth).getResultDesign());
                    // result could be empty?
                    if (cmpntArray == null)
                        cmpntArray = new Cmpnt[] { new TextCmpnt() };

                    // A null resolution is replaced by a single empty TextCmpnt, so the cached
                    // entry is never null and later nodes at this depth do not resolve the design
                    // again.
                    results = ArrayUtils.toList(cmpntArray);

                    designCache.set(depth, results);
                }
            }

            ArrayCmpnt applied;
            // apply the micro template design
            s_activityService.startMonitoring("NODENAME_DESIGN");
            try {
                Resolver resolver = createResolver(context);

                // The cached design list is applied to this node, with resultOffset passed through
                // to MicroTemplate.apply.
                applied =
                        new MicroTemplate(results, resolver).apply(node, resultOffset);

            } finally {
                s_activityService.finishMonitoring();
            }

            // add it to the results
            if (applied != null && applied.size() > 0) {

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Skipping separator? " + noSeparator);
                }
                // A separator goes only between entries: none before the first output, and none
                // when the caller sets noSeparator.
                if (!noSeparator && result.size() > 0) {
                    // The separator level is 0 by default. With the include-all flag it is the
                    // node depth; if leaves are also distinguished and the node has no children,
                    // it is getLevel(node.getDepth() - 1). Example: with 3 levels, a leaf at node
                    // depth 5 gives getLevel(4) = min(2, 4) = 2.
                    int separatorLevel = 0;
                    // set the level.
                    if (isIncludeAllDesignFieldsPerMicroTemplate()) {
                        separatorLevel = depth;

                        if (getDistinguishLeaves()) {
                            if (node.getChildCount() == 0) {
                                // check for leaf
                                separatorLevel = getLevel(node.getDepth() - 1);

                                if (s_log.isLoggable(Level.FINER)) {
                                    s_log
                                            .finest("Separator for a leaf node. Need to get the depth of the last valid design level: "
                                                    + separatorLevel);
                                }

                            }
                        }
                    }
                    Cmpnt separator =
                            (Cmpnt) m_levels.get(separatorLevel).getSeparator();

                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.finest("Got separator: " + separator + ", separator depth: "
                                + separatorLevel + ", current node depth: " + depth
                                + ", includeAllDesignFieldsPerMicroTemplate: "
                                + m_includeAllDesignFieldsPerMicroTemplate);
                    }

                    // Resolved through resolveCmpnt, so an empty separator design adds nothing to
                    // the result.
                    resolveCmpnt(context, result, separator, "NODENAME_SEPARATOR");
                }

                // result cannot be empty in this case, since "applied" is
                // additive
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Successfully resolved node with key " + node.getKey());
                }
                // The node's output is appended after any separator, keeping the separator between
                // the previous entry and this one.
                result.addAll(applied);

                // Each rendered controllable node adds its identity ID, last-modified date and
                // site path to the response hash keys, in that order.
                if (nodeValue instanceof ControllableNodeValue) {
                    context.addResponseHashKey(((ControllableNodeValue) nodeValue)
                            .getIdentityReference().getID());

                    context.addResponseHashKey(((ControllableNodeValue) nodeValue)
                            .getLastModifiedDate());
                    context.addResponseHashKey(((ControllableNodeValue) nodeValue)
                            .getSitePath());

                }

            }

        } finally {
            // reinstate the old design token value.
            if (oldCurrentFormatterItemPropertyValue == null) {
                // If no item was set before, the key is removed, so the last node's item does not
                // remain in the context after formatting.
                context.removeFromExtraData("CURRENT_FORMATTER_ITEM");
            } else {
                context.putInExtraData("CURRENT_FORMATTER_ITEM",
                        oldCurrentFormatterItemPropertyValue);
            }
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "resolveNode");
        }
    }

    /**
     * Creates an <code>Resolver</code> for this formatter. The resolver returns
     * the data from the supplied RenderContext.
     * 
     * @param context RenderContext to provide the data we need
     * 
     * @return a Resolver configured to return data from the RenderContext
     */
    private Resolver createResolver(final RenderContext context) {
        // The anonymous resolver captures the given context, and each method delegates to the
        // matching static Cmpnt method with that context.
        Resolver resolver = new Resolver() {

            @Override
            public RenderContext getContext() {
                return context;
            }

            @Override
            public Cmpnt[] resolveCmpnt(Cmpnt component) throws RepositoryException,
                    AuthorisationException, RenderException, ItemNotFoundException {
                return Cmpnt.resolveCmpnt(context, component);
            }

            @Override
            public String resolveCmpntAsString(Cmpnt component)
                    throws RepositoryException, AuthorisationException,
                    RenderException, ItemNotFoundException {
                return Cmpnt.resolveCmpntAsString(context, component);
            }
        };

        return resolver;

    }

    /**
     * Returns the level design index for the given depth, capped at the last
     * level design.
     */
    private int getLevel(int depth) {
        // Depths beyond the last design reuse it. Example: with 2 levels, depth 3 gives min(1, 3)
        // = 1 and depth 0 gives 0; an empty level list gives -1.
        return Math.min(m_levels.size() - 1, depth);
    }

    @Override
    public boolean checkNull() {
        return false;
    }

    /***
     * @param leafDesign the leafDesign to set
     */
    public void setLeafDesign(Component leafDesign) {
        // The cast makes a Component that is not an ArrayCmpnt fail with ClassCastException; null
        // is accepted and is replaced by the getter.
        this.m_leafDesign = (ArrayCmpnt) leafDesign;
    }

    /***
     * @return the leafDesign
     */
    public Component getLeafDesign() {
        // Created lazily, so callers of the getter never receive null.
        if (m_leafDesign == null) {
            m_leafDesign = new ArrayCmpnt();
        }
        return m_leafDesign;
    }

    public void setNoResultsDesign(Component noResultsDesign) {
        // Same cast rule as setLeafDesign: only ArrayCmpnt or null can be stored.
        this.m_noResultsDesign = (ArrayCmpnt) noResultsDesign;
    }

    public Component getNoResultsDesign() {
        if (m_noResultsDesign == null) {
            m_noResultsDesign = new ArrayCmpnt();
        }
        return m_noResultsDesign;
    }

    /**
     * Writes the same field as setNoResultsDesign, but takes an ArrayCmpnt directly, so no cast is
     * needed.
     */
    public void setNoResultDesign(ArrayCmpnt noResultDesign) {
        this.m_noResultsDesign = noResultDesign;
    }
}
