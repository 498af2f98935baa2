package com.selmevio.pluto.cmpnt.formatter;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.Consumable;
import com.selmevio.pluto.cmpnt.FormatterConstants;
import com.selmevio.pluto.cmpnt.Resolver;
import com.selmevio.pluto.cmpnt.plugin.CmpntParameterMappable;
import com.selmevio.pluto.cmpnt.plugin.ParameterValueCmpntResolver;
import com.selmevio.pluto.cmpnt.plugin.ParameterValueResolver;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The MicroTemplate class applies a single level of a node hierarchy to a list of
 * cmpnts in order to apply context information to those cmpnts for substitution.
 *
 * @see ListFormatter
 */
public class MicroTemplate implements FormatterConstants {

    private static final String CLASS_NAME = MicroTemplate.class.getName();

    /** Class logger */
    private static final Logger s_log = WCMLogger.getLogger(MicroTemplate.class);

    /** List of resolved cmpnts */
    private List<Cmpnt> m_resolvedCmpnts;

    /** The resolver to use.. */
    private Resolver m_resolver;

    /** The rendercontext */
    private RenderContext m_context;


    /**
     * Constructs a micro template.
     */
    public MicroTemplate(List<Cmpnt> resolvedCmpnts, Resolver resolver) {
        m_resolvedCmpnts = resolvedCmpnts;
        m_resolver = resolver;
        // The context is captured once and handed to every consumable binding created by apply().
        m_context = resolver.getContext();
    }

    /**
     * Applies the supplied SelmevioTreeNode to this MicroTemplate and
     * returns the first level cmpnts found.
     * This returned cmpnt array is a copied version as the original instances
     * created by the CmpntParser are not changed.
     *
     * @param node    the node to apply
     * @param complete the completeness indicator
     * @return an arraycmpnt representing the applied template at this node/level
     */
    public ArrayCmpnt apply(SelmevioTreeNode node, int complete) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "applyMicroTemplate", new Object[]{ m_resolver.getContext(), m_resolvedCmpnts, node, Integer.valueOf(complete) });
        }

        // A template with no cmpnt list yields null rather than an empty ArrayCmpnt.
        if (m_resolvedCmpnts == null) {
            return null;
        }

        // This size is only the starting capacity; inlined cmpnts can make the result longer.
        ArrayCmpnt listDesignResult = new ArrayCmpnt(m_resolvedCmpnts.size());

        //Note. we use a list instead of a queue, because we add components to the
        //front of the list as we inline them
        LinkedList<Cmpnt> queue = new LinkedList<Cmpnt>(m_resolvedCmpnts);

        //We act depth-first on the queue of cmpnt
        while (!queue.isEmpty()) {

            // Resolved output is pushed onto the front of the queue, so it is handled before the
            // remaining siblings and keeps document order. For example, with template [A, B] where
            // A resolves to [X, Y], the queue becomes [X, Y, B].
            Cmpnt cmpnt = queue.removeFirst();

            /*
             * Check to see if the cmpnt is not consumable or has not already
             * been processed [consumed].
             */
            boolean transformAndResolve = false;
            // Only Consumables not yet consumed are transformed. Everything else, including
            // already-consumed cmpnts, is emitted in place unchanged.
            if (cmpnt instanceof Consumable) {
                Consumable consumable = (Consumable) cmpnt;
                transformAndResolve = !consumable.isConsumed();
            }

            if (!transformAndResolve) {
                //Not consumable or already consumed. Just add it 'as-is' to the results.
                listDesignResult.add(cmpnt);
            }
            else {
                // Work on a clone so that consuming it for this node leaves the template's own
                // cmpnt untouched for the next node.
                cmpnt = cmpnt.clone();

            	/*
                 * If this cmpnt has any CmpntParamterMappables (e.g. cpl), then
                 * iterate through the list of parameter resolvers looking for any that
                 * reference embedded cmpnts that are also consumable. If we find any lets
                 * run the engine on them now, before we actually process the parent.
                 */
                if (cmpnt instanceof CmpntParameterMappable) {
                    CmpntParameterMappable cpm = (CmpntParameterMappable) cmpnt;

            		/*
                     * Iterate though all parameter resolver lists.
            		 */
                    Collection<List<ParameterValueResolver>> resolversList = cpm.getParameterMap().values();

                    s_log.log(Level.FINER, "CmpntParameterMappable -- " + cpm);
                    for (Iterator<List<ParameterValueResolver>> iterRL = resolversList.iterator(); iterRL.hasNext(); ) {

                        //iterate though the resolver list this cmpnt parameter
                        List<ParameterValueResolver> resolverList = iterRL.next();

                        for (Iterator<ParameterValueResolver> iterUE = resolverList.iterator(); iterUE.hasNext(); ) {
                            ParameterValueResolver resolver = iterUE.next();
                            s_log.log(Level.FINER, "  checking resolver -- " + resolver);

                            if (resolver instanceof ParameterValueCmpntResolver) {
                                // A direct Consumable parameter value and the Consumable entries
                                // of an ArrayCmpnt value are both handled. Array entries are
                                // examined one level deep only, and already-consumed ones are
                                // skipped.
                                if (((ParameterValueCmpntResolver) resolver).getCmpnt() instanceof Consumable) {
                                    Consumable embeddedConsumable = (Consumable) ((ParameterValueCmpntResolver) resolver).getCmpnt();
                                    s_log.log(Level.FINER, "Processing cmpnt " + embeddedConsumable.getClass().getName() + "(" + embeddedConsumable.toString() + ")" + " for resolver " + resolver);
                                    if (!embeddedConsumable.isConsumed()) {
                                        processConsumable(embeddedConsumable, node, m_context, complete);
                                    }
                                }

                                if (((ParameterValueCmpntResolver) resolver).getCmpnt() instanceof ArrayCmpnt) {
                                    for (Iterator iterAC = ((ArrayCmpnt) ((ParameterValueCmpntResolver) resolver).getCmpnt()).iterator(); iterAC.hasNext(); ) {
                                        Object entry = iterAC.next();
                                        if (entry instanceof Consumable) {
                                            Consumable embeddedConsumable = (Consumable) entry;
                                            if (!embeddedConsumable.isConsumed()) {
                                                s_log.log(Level.FINER, "Processing A cmpnt " + embeddedConsumable.getClass().getName() + "(" + embeddedConsumable.toString() + ")" + " for resolver " + resolver);
                                                processConsumable(embeddedConsumable, node, m_context, complete);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //Now process the cmpnt
                if (processConsumable((Consumable) cmpnt, node, m_context, complete)) {

                    //If we get resolved cmpnts back, the current cmpnt has been consumed, and we then want to
                    //add the return cmpnts to the queue to be processed.
                    try {
                        // Reached only when consume returned true. On a false return this cmpnt is
                        // dropped from the output altogether: it is neither added nor resolved.
                        Cmpnt[] resolvedCmpnts = m_resolver.resolveCmpnt(cmpnt);

                        //Put the resolved cmpnts at the front of the queue
                        if ((resolvedCmpnts != null) && (resolvedCmpnts.length > 0)) {
                            // Both branches place the resolved cmpnts at the head of the queue in
                            // their original order.
                            if (resolvedCmpnts.length == 1) {
                                queue.addFirst(resolvedCmpnts[0]);
                            } else {
                                queue.addAll(0, Arrays.asList(resolvedCmpnts));
                            }
                        }

                    } catch (AuthorisationException e) {
                        //If not authorised to render component, just use fine level to report.
                        if (s_log.isLoggable(Level.FINE)) {
                            // An authorisation failure contributes nothing for this cmpnt and is
                            // logged only at FINE. The rest of the queue is still processed.
                            s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_TO_RENDER_EMBEDDED_CMPNT_1", new Object[] { e }));
                        }
                    } catch (RenderException ioe) {
//                  Embedded component content inaccessible.. WARNING is enough
                        s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_TO_RENDER_EMBEDDED_CMPNT_1", new Object[] { ioe }));
                    }
                    catch (RepositoryException re) {
//                        Embedded component content inaccessible.. WARNING is enough
                        s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_TO_RENDER_EMBEDDED_CMPNT_1", new Object[] { re }));
                    }
                    catch (ItemStateException e) {
                        // In all four failure cases the cmpnt is skipped and the walk of the queue
                        // continues. The node's output just lacks it.
                        s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_TO_RENDER_EMBEDDED_CMPNT_1", new Object[] { e }));
                    }
                }
            }
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "applyMicroTemplate", listDesignResult);
        }
        return listDesignResult;
    }

    /**
     * Processes a consumable cmpnt.
     */
    protected boolean processConsumable(Consumable consumable, SelmevioTreeNode node, RenderContext context, int complete) {
        // A new binding is created on every call. A true result tells apply() to go on and resolve
        // the consumed cmpnt.
        ConsumableComponentBinding alg = ConsumableComponentBinding.createOne(consumable, context);
        return alg.consume(node, complete);
    }
}
