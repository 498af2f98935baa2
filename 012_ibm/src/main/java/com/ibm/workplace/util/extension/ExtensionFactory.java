/*
 * Creates extension instances from class names stored in a ConfigSource, either one name under a
 * key or a comma-separated list sorted by run position. Every call to get returns a new factory
 * with its own empty cache, so cacheable instances are shared only across calls on the same
 * factory. For each name, load instantiates the class by reflection, checks the requested
 * interface, calls init with the factory's config, and then caches the instance if it reports
 * itself cacheable.
 */
package com.ibm.workplace.util.extension;

import com.ibm.workplace.util.ConfigSource;
import com.ibm.workplace.util.build.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

public class ExtensionFactory {
    private ConfigSource _config;
    
    /*
     * hashtable from ext name to loaded Extension instance
     */
    private HashMap _extHash;
    
    private ExtensionFactory(ConfigSource config) {
        _config = config;
        _extHash = new HashMap();
    }
    
    public static ExtensionFactory get(ConfigSource config) {
        return new ExtensionFactory(config);
    }
    
    
    /**
     * When Build.DEBUG is false the check is skipped and every object passes. Otherwise only
     * interfaces declared directly on the object's own class count, so an interface inherited from
     * a superclass or superinterface fails the test.
     */
    private boolean isImplementation(Object o, Class iface) {
        if (Build.DEBUG) {
            Class oc = o.getClass();
            Class[] ifs = oc.getInterfaces();
            for (int i = 0; i < ifs.length; i++) {
                if (ifs[i].equals(iface)) {
                    return true;
                }
            }
            return false;
        }
        else {
            return true;
        }
    }
    
    private Extension load(String ext, Class reqIface) 
            throws ExtensionException {
        
        // A cache hit skips the interface check, so an instance cached under one requested
        // interface is returned unchanged for a different one.
        if (_extHash.containsKey(ext)) {
            return (Extension) _extHash.get(ext);
        }
        
        Extension extension = null;
        boolean extensionBad = false;
        
        try {
            Class c = Class.forName(ext);
            // A class that does not implement Extension fails this cast with ClassCastException,
            // which the catch below reports as CannotLoad rather than NotAnExtension.
            extension = (Extension) c.newInstance();
            if (reqIface == null || isImplementation(extension, reqIface)) {
                //
                // Perform initialization of extension
                //
                extension.init(_config);
            }
            else {
                extensionBad = true;
            }
        }
        catch(Exception e) {
            // Any failure in lookup, instantiation or init becomes CannotLoad, with the underlying
            // exception attached as an annotation.
            ExtensionException ex = new ExtensionException.CannotLoad(ext);
            ex.addAnnotation(e);
            throw ex;
        }
        
        if (!extensionBad && extension != null) {
            //
            // Extension seems to be of acceptable type
            //
            if (extension.cacheable()) {
                //
                // If the extension is cacheable, cache it for a 
                // future request.
                //
                _extHash.put(ext, extension);
            }
            return extension;
        }
        else {
            //
            // Extension is not of acceptable type. Produce 
            // exception, annotate it with all interfaces 
            // supported by the extension.
            //
            ExtensionException ex = new ExtensionException.NotAnExtension(ext);
            if (extension != null) {
                Class oc = extension.getClass();
                Class[] ifs = oc.getInterfaces();
                // The instance and each interface its class declares directly are annotated, so
                // the caller can see what the class does implement.
                ex.addAnnotation(extension);
                for (int i = 0; i < ifs.length; i++) {
                    ex.addAnnotation(ifs[i]);
                }
            }
            throw ex;
        }
    }

    public Extension loadExt(String key, Class reqIface)
            throws ExtensionException {

        String val = _config.getString(key);
        // A key missing from the config yields null rather than an exception.
        if (val == null) {
            return null;
        }
        return load(val, reqIface);
    }

    private static class ExtensionComparator implements Comparator {
        public int compare(Object obj0, Object obj1) {
            Extension e0 = (Extension) obj0;
            Extension e1 = (Extension) obj1;
            int v0 = e0.getRunPosition();
            int v1 = e1.getRunPosition();
            // Compares directly instead of subtracting, so extreme positions such as
            // Integer.MIN_VALUE against Integer.MAX_VALUE cannot overflow the result.
            if (v0 > v1) {
                return 1;
            }
            else if (v0 < v1) {
                return -1;
            }
            else {
                return 0;
            }
        }
    }

    public List loadExtList(String key, Class reqIface)
            throws ExtensionException {

        String csv = _config.getString(key);
        List list = new ArrayList();
        // A missing key yields an empty list.
        if (csv == null) {
            return list;
        }

        StringTokenizer st = new StringTokenizer(csv, ",");
        while (st.hasMoreTokens()) {
            // Tokens are trimmed, so "a, b" loads a and b; consecutive commas produce no empty
            // token because StringTokenizer skips them.
            String tok = st.nextToken().trim();
            list.add(load(tok, reqIface));
        }
        // Sorts ascending by getRunPosition. Collections.sort is stable, so extensions with equal
        // positions keep their configured order.
        Collections.sort(list, new ExtensionComparator());
        return list;
    }
}
