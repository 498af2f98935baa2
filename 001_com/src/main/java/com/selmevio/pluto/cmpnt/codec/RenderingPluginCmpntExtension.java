package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.Consumable;
import com.selmevio.pluto.cmpnt.RenderingPluginCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.cmpnt.plugin.CmpntParameterValueMap;
import com.selmevio.pluto.cmpnt.plugin.ParameterValueCmpntResolver;
import com.selmevio.pluto.cmpnt.plugin.ParameterValueResolver;
import com.selmevio.pluto.cmpnt.plugin.ParameterValueStringResolver;
import com.selmevio.util.CaseInsensitiveKey;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/***************************************************************************
 * Converts between "Plugin" fragments and RenderingPluginCmpnt objects.
 ***************************************************************************/

public class RenderingPluginCmpntExtension implements CmpntExtension {

    /**
     * Entry and exit tracing below is guarded by isLoggable, so the argument arrays are only built
     * when FINER is enabled.
     */
    private static final Logger s_log = WCMLogger
            .getLogger(RenderingPluginCmpntExtension.class);

    /**
     * Xml tag to read in and write out RenderingPluginCmpnt object from and to
     * 
     * Xml tag : "Plugin"
     */
    public static final String TAG = "Plugin";

    /**
     * The name of the plugin to be executed when the cmpnt is rendered
     */
    public static final String ATTRIBUTE_NAME = "name";

    /**
     * Whether to HTML encode rendered output
     */
    public static final String ATTRIBUTE_ENCODE = "htmlencode";

    public boolean canHandle(Cmpnt cmpnt) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("RenderingPluginCmpntExtention", "canHandle",
                    new String[] { "Cmpnt", cmpnt.getName(),
                            cmpnt.getClass().getName() });
        }

        // We can handle this cmpnt if it's a RenderingPluginCmpnt
        // and that it has a name.
        boolean can = false;
        // generateCmpntFragment relies on this check before it casts to RenderingPluginCmpnt.
        if ((cmpnt instanceof RenderingPluginCmpnt)
                && (cmpnt.getName() != null)) {
            can = true;
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("RenderingPluginCmpntExtention", "canHandle",
                    Boolean.valueOf(can));
        }
        return can;
    }

    public boolean canHandle(CmpntFragment cmpntFrag) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("RenderingPluginCmpntExtention", "canHandle",
                    new String[] { "Fragment", cmpntFrag.getTag() });
        }

        // We can handle this Fragment if it has the correct tag and it
        // has a name attribute.
        boolean can = false;
        if (TAG.equalsIgnoreCase(cmpntFrag.getTag())) {
            // The name attribute is required because generateCmpnt uses it as both the cmpnt name
            // and the plugin name.
            if (cmpntFrag.getAttribute(ATTRIBUTE_NAME) != null) {
                can = true;
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("RenderingPluginCmpntExtention", "canHandle",
                    Boolean.valueOf(can));
        }
        return can;
    }

    public Cmpnt generateCmpnt(CmpntFragment cmpntFrag) throws SXMLException,
            InvalidCmpntFragmentException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("RenderingPluginCmpntExtention", "generateCmpnt",
                    new Object[] { "CmpntFragment", cmpntFrag.getTag(),
                            cmpntFrag.getOriginalTextFragment() });
        }

        // Rejects a fragment with the wrong tag or no name attribute; the exception carries no
        // message.
        if (!canHandle(cmpntFrag)) {
            throw new IllegalArgumentException();
        }

        RenderingPluginCmpnt cmpnt = new RenderingPluginCmpnt();

        // Set the name of the plugin
        String name = cmpntFrag.getAttribute(ATTRIBUTE_NAME);
        cmpnt.setName(name);
        cmpnt.setPluginName(name);
        String encode = cmpntFrag.getAttribute(ATTRIBUTE_ENCODE);
        // An absent or empty attribute leaves encode unset (null), so generateCmpntFragment writes
        // no htmlencode attribute back. Boolean.valueOf gives true only for "true" in any case, so
        // "yes" gives false.
        if ((encode != null) && (encode.length() > 0)) {
            cmpnt.setEncode(Boolean.valueOf(encode));
        }
        String compute = cmpntFrag.getAttribute("compute");
        // Work out if consumed based on whether is a dynamic cmpnt
        boolean consumed = true;
        if ((compute != null) && (compute.equalsIgnoreCase("always"))) {
            // Is a dynamic cmpnt
            cmpnt.setComputeAlways(true);
            consumed = false;
        }
        // Get the parameter map
        CmpntParameterValueMap parameterMap = cmpnt.getParameterMap();

        // Now do each of the parameter attributes for this fragment
        Iterator iterator = cmpntFrag.iterator();
        while (iterator.hasNext()) {
            CaseInsensitiveKey caseKey = (CaseInsensitiveKey) iterator.next();
            String key = caseKey.getKey();
            // The same keys are skipped again when writing out. htmlencode is not in this set, so
            // it is also registered as a parameter.
            if (!key.equalsIgnoreCase(ATTRIBUTE_NAME)
                    && !key.equalsIgnoreCase("start")
                    && !key.equalsIgnoreCase("end")
                    && !key.equalsIgnoreCase("compute")) {
                // Might be multi-valued for some reason
                List<String> values = cmpntFrag.getAttributes(key);
                Iterator vIter = values.iterator();
                while (vIter.hasNext()) {
                    String value = (String) vIter.next();
                    // Each value of a multi-valued key is registered separately under the same
                    // key.
                    consumed = calculateValueResolver(cmpnt, parameterMap,
                            consumed, key, value);
                }
            }
        }
        // Set only after every parameter has been examined, since any dynamic parameter value can
        // clear it.
        cmpnt.setConsumed(consumed);

        // Get the body of the fragment for this cmpnt
        Fragment bodyFragments[] = cmpntFrag.getBodyFragments();
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Body fragment size = " + bodyFragments.length);
        }
        cmpnt.setBody(SXMLCodec.fragmentsToCmpnt(bodyFragments, null, null));

        return cmpnt;
    }

    /**
     * Parses one attribute value as markup, registers a resolver for it under key and returns the
     * updated consumed flag. A false flag passed in is always returned unchanged. For example,
     * "red" gets a string resolver, while a value holding a cmpnt gets a cmpnt resolver keeping
     * both the raw value and the parsed cmpnt.
     */
    private boolean calculateValueResolver(RenderingPluginCmpnt cmpnt,
            CmpntParameterValueMap parameterMap, boolean consumed, String key,
            String value) throws SXMLException {
        Cmpnt parameterCmpnt = SXMLCodec.toCmpnt(new StringReader(value), cmpnt);
        // Create a resolver for the value
        ParameterValueResolver resolver = null;
        // A lone text cmpnt, or an array holding exactly one, is static, so the parsed text is
        // stored rather than the raw value.
        if (parameterCmpnt instanceof TextCmpnt) {
            // This is just a static value so use the standard resolver
            resolver = new ParameterValueStringResolver(((TextCmpnt)parameterCmpnt)
                    .getText());
        } else if (parameterCmpnt instanceof ArrayCmpnt &&
                ((ArrayCmpnt) parameterCmpnt).size() == 1 &&
                ((ArrayCmpnt) parameterCmpnt).get(0) instanceof TextCmpnt) {
            // This is just a static value so use the standard resolver
            resolver = new ParameterValueStringResolver(((TextCmpnt)((ArrayCmpnt) parameterCmpnt).get(0))
                    .getText());
        } else {
            // When the parser returns null, the raw value is kept as a plain string.
            if (parameterCmpnt != null) {
                // Have a dynamic element for this value.
                resolver = new ParameterValueCmpntResolver(value,
                        parameterCmpnt);
                // Set consumed false if this parameter is not consumed
                if (consumed) {
                    if (parameterCmpnt instanceof ArrayCmpnt) {
                        Iterator iterator = ((ArrayCmpnt) parameterCmpnt).iterator();
                        while (iterator.hasNext()) {
                            Object obj = iterator.next();
                            // The consumed guard stops at the first unconsumed element, so a later
                            // consumed one cannot set it back to true. Elements that are not
                            // Consumable leave it unchanged.
                            if (consumed && obj instanceof Consumable) {
                                consumed = ((Consumable) obj).isConsumed();
                            }
                        }
                    } else if (parameterCmpnt instanceof Consumable) {
                        consumed = ((Consumable) parameterCmpnt).isConsumed();
                    }
                }
            } else {
                // All plain values so use the string resolver
                resolver = new ParameterValueStringResolver(value);
            }
        }

        // Register the parameter
        parameterMap.put(key, resolver);
        return consumed;
    }

    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("RenderingPluginCmpntExtention",
                    "generateCmpntFragment", new String[] { "Cmpnt",
                            cmpnt.getName(), cmpnt.getClass().getName() });
        }
        // We can handle this cmpnt if it's a RenderingPluginCmpnt
        if (!canHandle(cmpnt)) {
            throw new IllegalArgumentException();
        }

        CmpntFragment fragment = new CmpntFragment(TAG);

        RenderingPluginCmpnt renderingCmpnt = (RenderingPluginCmpnt) cmpnt;

        // Set the name attribute. This is the name of the plugin
        fragment.putAttribute(ATTRIBUTE_NAME, renderingCmpnt.getPluginName());

        if (renderingCmpnt.getEncode() != null) {
            fragment.putAttribute(ATTRIBUTE_ENCODE, Boolean.toString(renderingCmpnt.isEncode()));
        }

        // Now set the remaining parameter values. Values held by a
        // ParameterValueCmpntResolver are written out unencoded.
        Set parameters = renderingCmpnt.getParameterMap().entrySet();
        Iterator iterator = parameters.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            if (!key.equalsIgnoreCase(ATTRIBUTE_NAME)
                    && !key.equalsIgnoreCase("start")
                    && !key.equalsIgnoreCase("end")
                    && !key.equalsIgnoreCase("compute")) {
                // Map values are read back as lists of resolvers, one per value of the key.
                List<ParameterValueResolver> resolvers = (List<ParameterValueResolver>) entry.getValue();
                for (ParameterValueResolver resolver : resolvers) {
                    // A cmpnt resolver holds the raw markup of the value. Writing it unencoded
                    // lets it parse back into a cmpnt on read.
                    if (resolver instanceof ParameterValueCmpntResolver) {
                        fragment.putUnencodedAttribute(key, resolver.getValue());
                    } else {
                        fragment.putAttribute(key, resolver.getValue());
                    }
                }
            }
        }
        // compute is excluded from the parameter loop, so it is written only here.
        if (renderingCmpnt.isComputeAlways()) {
            fragment.putAttribute("compute", "always");
        }

        ArrayCmpnt body = renderingCmpnt.getBody();
        // A null body adds no body fragments.
        if (body != null) {
            List<Fragment> fragments = new ArrayList<Fragment>();
            SXMLCodec.cmpntToFragments(body, renderingCmpnt, fragments);
            for (int i = 0; i < fragments.size(); i++) {
                fragment.addBodyFragment(fragments.get(i));
            }
        }

        // Do not write out as a start/end tag.
        fragment.setQuickNameTag(true);

        return fragment;
    }

    public String getTag() {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("RenderingPluginCmpntExtention", "getTag", TAG);
        }
        return TAG;
    }

}
