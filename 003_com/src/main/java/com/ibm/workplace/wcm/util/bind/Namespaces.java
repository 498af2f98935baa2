/*
 * Central table of namespace URIs. The nested Uri class holds them as strings, Prefix holds the
 * matching prefixes under the same constant names, and the outer fields hold ready-made bind Uri
 * objects built from those strings.
 */
package com.ibm.workplace.wcm.util.bind;

public class Namespaces
{
    /**
     * The fully qualified name is required because inside this class the simple name Uri resolves
     * to the nested string holder, which shadows the package's Uri type.
     */
    public static final com.ibm.workplace.wcm.util.bind.Uri ATOM = new com.ibm.workplace.wcm.util.bind.Uri(Uri.ATOM);
    
    public static final com.ibm.workplace.wcm.util.bind.Uri APP = new com.ibm.workplace.wcm.util.bind.Uri(Uri.APP);

    public static final com.ibm.workplace.wcm.util.bind.Uri WCM = new com.ibm.workplace.wcm.util.bind.Uri(Uri.WCM);

    public static final com.ibm.workplace.wcm.util.bind.Uri XS = new com.ibm.workplace.wcm.util.bind.Uri(Uri.XS);

    public static final com.ibm.workplace.wcm.util.bind.Uri XML = new com.ibm.workplace.wcm.util.bind.Uri(Uri.XML);
    
    public static final com.ibm.workplace.wcm.util.bind.Uri AC = new com.ibm.workplace.wcm.util.bind.Uri(Uri.AC);
    
    public static class Uri 
    {
        public static final String ATOM = "http://www.w3.org/2005/Atom";
        
        public static final String APP = "http://www.w3.org/2007/app";

        public static final String WCM = "http://www.ibm.com/xmlns/wcm/8.0";

        public static final String XS = "http://www.w3.org/2001/XMLSchema";

        public static final String XML = "http://www.w3.org/XML/1998/namespace";
        
        public static final String AC = "http://www.ibm.com/xmlns/prod/lotus/access-control/v1.0";
    }
    
    public static class Prefix 
    {
        public static final String ATOM = "atom";
        
        public static final String APP = "app";

        public static final String WCM = "wcm";

        public static final String XS = "xs";

        public static final String XML = "xml";
        
        public static final String AC = "ac";
        
    }
}
