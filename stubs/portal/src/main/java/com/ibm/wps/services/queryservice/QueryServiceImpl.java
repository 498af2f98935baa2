/* Stand-in for the portal server's query service (no public artifact): as the portal's query service, it
   registers the query providers of its configuration (the class path resources queryservice.properties,
   lines "<resource type name> = <provider class>, <provider class>..."), gives each provider the
   resource type it answers for, and hands a query on a resource type to the providers of that type: the
   attributes they search in, the objects whose attribute starts with or contains a pattern, and the
   localized object of an object id. Started by the portal's service configuration, it binds itself at
   portal:service/QueryService. */
package com.ibm.wps.services.queryservice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.services.queryservice.impl.QueryResultDefaultImpl;
import com.ibm.wps.util.Properties;

public class QueryServiceImpl {
    public static final String JNDI_NAME = "portal:service/QueryService";

    /** The providers of each resource type, in the order of the configuration. */
    private final Map<ResourceType, List<Object>> m_providers = new LinkedHashMap<ResourceType, List<Object>>();

    public void init(Properties properties) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (Enumeration<URL> configs = loader.getResources("queryservice.properties"); configs.hasMoreElements();) {
            InputStream in = configs.nextElement().openStream();
            try {
                BufferedReader lines = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                    int eq = line.indexOf('=');
                    if (eq > 0 && !line.trim().startsWith("#")) {
                        ResourceType type = ACManager.getAccessControl().getResourceTypeFromName(line.substring(0, eq).trim());
                        for (String className : line.substring(eq + 1).split(",")) {
                            register(type, Class.forName(className.trim(), true, loader).getConstructor().newInstance());
                        }
                    }
                }
            } finally {
                in.close();
            }
        }
        new InitialContext().rebind(JNDI_NAME, this);
    }

    public void destroy() throws NamingException {
        new InitialContext().unbind(JNDI_NAME);
    }

    /** Registers the provider for the resource type, which it is told. */
    public void register(ResourceType type, Object provider) throws Exception {
        provider.getClass().getMethod("setResourceType", ResourceType.class).invoke(provider, type);
        List<Object> providers = m_providers.get(type);
        if (providers == null) {
            providers = new ArrayList<Object>();
            m_providers.put(type, providers);
        }
        providers.add(provider);
    }

    public ResourceType getResourceType(String name) throws AuthorizationDataException {
        return ACManager.getAccessControl().getResourceTypeFromName(name);
    }

    private List<Object> providers(ResourceType type) {
        List<Object> providers = m_providers.get(type);
        return providers != null ? providers : new ArrayList<Object>();
    }

    /** The attributes that the providers of the type search in. */
    public Set getQueryAttributes(ResourceType type, Collection locales) throws Exception {
        Set attributes = new LinkedHashSet();
        for (Object provider : providers(type)) {
            Method supported;
            try {
                supported = provider.getClass().getMethod("getSupportedQueryAttributes", Collection.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            attributes.addAll((Set) supported.invoke(provider, locales));
        }
        return attributes;
    }

    /** The objects of the type whose attribute contains the pattern, from each provider that runs such queries. */
    public QueryResult executeContainsQuery(ResourceType type, ACPrincipal principal, ActionSet actionSet, Collection locales,
            QueryAttribute qa, String pattern, int maxLimit) throws MaxLimitExceededException, QueryProviderException {
        QueryResult result = new QueryResultDefaultImpl(type);
        for (Object provider : providers(type)) {
            if (provider instanceof ContainsQueryProvider) {
                add(result, ((ContainsQueryProvider) provider).executeContainsQuery(principal, actionSet, locales, qa, pattern,
                        maxLimit, null), maxLimit);
            }
        }
        return result;
    }

    /** The objects of the type whose attribute starts with the pattern, from each provider that runs such queries. */
    public QueryResult executeStartsWithQuery(ResourceType type, ACPrincipal principal, ActionSet actionSet, Collection locales,
            QueryAttribute qa, String pattern, int maxLimit) throws MaxLimitExceededException, QueryProviderException {
        QueryResult result = new QueryResultDefaultImpl(type);
        for (Object provider : providers(type)) {
            if (provider instanceof StartsWithQueryProvider) {
                add(result, ((StartsWithQueryProvider) provider).executeStartsWithQuery(principal, actionSet, locales, qa, pattern,
                        maxLimit, null), maxLimit);
            }
        }
        return result;
    }

    private static void add(QueryResult result, QueryResult found, int maxLimit) throws MaxLimitExceededException {
        if (found != null && found.getLocalizedObjectCollection() != null) {
            result.getLocalizedObjectCollection().addAll(found.getLocalizedObjectCollection());
            if (maxLimit > 0 && result.getLocalizedObjectCollection().size() > maxLimit) {
                throw new MaxLimitExceededException();
            }
        }
    }

    /** The object of the id from the first provider of the type that knows it, null if none does. */
    public LocalizedObject getLocalizedObject(ResourceType type, ACPrincipal principal, Collection locales, ObjectID objectID)
            throws QueryProviderException {
        for (Object provider : providers(type)) {
            if (provider instanceof LocalizedObjectProvider) {
                LocalizedObject found = ((LocalizedObjectProvider) provider).getLocalizedObject(principal, locales, objectID);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
