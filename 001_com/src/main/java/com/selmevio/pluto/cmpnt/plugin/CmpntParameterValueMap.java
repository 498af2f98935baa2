/*
 * Maps each parameter name to an ordered list of value resolvers, so one name can carry several
 * values. The two put overloads append to that list rather than replace it. At render time
 * getResolvedMap turns every resolver into a string against the render context and returns a plain
 * name-to-strings map. clone gives a copy whose lists and resolvers are separate from this map's.
 */
package com.selmevio.pluto.cmpnt.plugin;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CmpntParameterValueMap extends HashMap<String, List<ParameterValueResolver>> implements Cloneable
{
    private static Logger s_log = WCMLogger.getLogger(CmpntParameterValueMap.class);

    private static final long serialVersionUID = 1L;

    public CmpntParameterValueMap()
    {
        super();
    }

    public CmpntParameterValueMap(PersistencyConstructorArgument pca)
    {
    }

    /**
     * Wraps the string in a string resolver and appends it. The list is created on the first put
     * for a key, so putting "a" twice under one key gives two entries.
     */
    public void put(String key, String value)
    {
        List resolvers = get(key);
        if (resolvers == null)
        {
            resolvers = new ArrayList();
            put(key, resolvers);
        }
        resolvers.add(new ParameterValueStringResolver(value));
    }

    /**
     * Follows the same append rule as the string overload, but stores the given resolver itself.
     */
    public void put(String key, ParameterValueResolver resolver)
    {
        List resolvers = get(key);
        if (resolvers == null)
        {
            resolvers = new ArrayList();
            put(key, resolvers);
        }
        resolvers.add(resolver);
    }

    /**
     * Builds a new map and leaves this one unchanged. A resolver that throws is logged with its
     * key and raw value and then skipped, so its key stays present even if its list ends up
     * shorter or empty. Example: key "k" holding a string resolver for "x" and a resolver that
     * fails gives {"k": ["x"]}.
     */
    public Map<String, List<String>> getResolvedMap(RenderContext rc)
    {
        Map resolvedMap = new HashMap();
        Iterator it = keySet().iterator();
        while (it.hasNext())
        {
            String key = (String) it.next();
            List unresolvedValues = get(key);

            List resolvedValues = new ArrayList();

            Iterator it2 = unresolvedValues.iterator();
            while (it2.hasNext())
            {
                ParameterValueResolver pvr = (ParameterValueResolver) it2.next();
                try
                {
                    resolvedValues.add(pvr.getResolvedValue(rc));
                } catch (Exception e)
                {
                    s_log.log(Level.WARNING, ResourceBundleUtils
                            .getFormattedString(
                                    "com.selmevio.pluto.cmpnt.cmpnt",
                                    "RENDERING_PLUGIN_ERROR_VALUE_UNRESOLVABLE_2",
                                    new Object[]
                                    { key, pvr.getValue() }), e);
                }
            }

            resolvedMap.put(key, resolvedValues);
        }

        return resolvedMap;
    }

    @Override
    public Object clone()
    {
        s_log.entering("CmpntParameterValueMap", "clone");
        CmpntParameterValueMap clonedMap = (CmpntParameterValueMap)super.clone();

        // super.clone() is shallow; clone the value lists and their resolvers here
        Iterator it = clonedMap.entrySet().iterator();
        while (it.hasNext())
        {
            Entry entry = (Entry)it.next();
            List list = (List)entry.getValue();
            List clonedList = new ArrayList(list.size());
            Iterator it2 = list.iterator();
            while (it2.hasNext())
            {
                ParameterValueResolver next = (ParameterValueResolver)it2.next();
                clonedList.add(next.clone());
            }
            entry.setValue(clonedList);
        }
            
        return clonedMap;
    }

}
