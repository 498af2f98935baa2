package com.ibm.workplace.util;

import com.ibm.workplace.util.build.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 
 * General purpose utility class that provides methods
 * to find resources local to the current class. These resources
 * can come from a packaged input (jar extract) or from a file on disk.
 *
 */
public class ResourceLocator {

	/**
	 * Subclasses SecurityManager only to reach the protected getClassContext call stack; it is
	 * never installed as the security manager.
	 */
	private static class StackCrawler extends SecurityManager {
		
		private int depth;
		
		public StackCrawler(int theDepth) {
			this.depth = theDepth;
		}
		
		public Class[] getClassContext() {
			return super.getClassContext();
		}
		
	    public ClassLoader getCallingLoader() {
	    	getClassContext();
	    	// The fixed depth of 4 assumes the exact call chain through a constructor, init and
	    	// this method. Adding or removing a frame in between changes whose class loader is
	    	// picked.
	    	return getClassContext()[this.depth].getClassLoader();
	    }	
	}
	
	private static StackCrawler crawler = new StackCrawler(4);
	/**
	 * Evaluated once when the class loads.
	 */
	private static boolean isRunningOnRCP = Platform.getPlatform() == Platform.PLATFORM_RCP;
	
	private String _filename;
	private String _resourcePackage;
	private String _sysProp;
	private ClassLoader callingClassLoader = null;
	
	/**
	 * Constructs a ResourceLocator using the resource package, name and
	 * override system properties key.
	 * 
	 * @param resourcePackage String Java package to be used to scope this over-ride capability.
	 * @param resourceName resource Name
	 * @param systemPropertyOverride Key in System properties which may hold a file to use instead.
	 */
	public ResourceLocator(String resourcePackage, String resourceName, String systemPropertyOverride) {
		this.init(resourcePackage, resourceName, systemPropertyOverride);
	}
	
	/**
	 * Stores the lookup settings; on RCP also captures the calling class loader.
	 */
	private void init(String resourcePackage, String resourceName, String systemPropertyOverride) {
		if(isRunningOnRCP){
			// Captured at construction, so the loader is that of the code that built the locator,
			// not the code that later calls getInputStream.
			callingClassLoader = crawler.getCallingLoader();
		}
		this._resourcePackage = resourcePackage;
		this._filename = resourceName;
		this._sysProp = systemPropertyOverride;
	}
	
	/**
	 * Constructs a ResourceLocator using the resource package, name and null for the
	 * override system property.
	 * 
	 * @param resourcePackage String Java package to be used to scope this over-ride capability.
	 * @param resourceName resource Name
	 */
	public ResourceLocator(String resourcePackage, String resourceName) {
		this.init(resourcePackage, resourceName, null);
	}
	
	/**
	 * Constructs a ResourceLocator using the package of the given class, name and
	 * override system properties key.
	 * 
	 * @param theClass Determine the Java package in which to search for an internal resource. 
	 * @param resourceName resource Name
	 * @param systemPropertyOverride Key in System properties which may hold a file to use instead.
	 */
	public ResourceLocator(Class theClass, String resourceName, String systemPropertyOverride) {
		this.init(convertClassToResourcePackage(theClass.getName()), resourceName, systemPropertyOverride);
	}

	/**
	 * Constructs a ResourceLocator using the package of the given class, name and null for the
	 * override system property.
	 * 
	 * @param theClass Determine the Java package in which to search for an internal resource. 
	 * @param resourceName resource Name
	 */
	public ResourceLocator(Class theClass, String resourceName) {
		this.init(convertClassToResourcePackage(theClass.getName()), resourceName, null);
	}

	/**
     * Returns a resource as an InputStream. The search is performed in the following order:
     * 
     * 1) the file named by the override system property, if set
     * 2) the resource name as a file relative to the working directory
     * 3) the resource name as a file under the user's home directory
     * 4) a resource in the package, loaded through the class loader
     * 
     * @return InputStream for the resource, or null if it was not found.
     */
    public final InputStream getInputStream() {
        String strHomeDir = null;
        InputStream in = null;
        // The first location that opens wins. An override naming a missing file silently falls
        // through to the next location.
        if (_sysProp != null){
	        String overrideFile;
	        overrideFile = System.getProperty(_sysProp);
	        if ((overrideFile != null)) {
	        	if ((in = this.loadFromFile(new File(overrideFile))) != null){
	        		return(in);
	        	}
	        }
        }
        // Resolved against the working directory.
        if ((in = this.loadFromFile(new File(_filename))) != null){
        	return(in);
        }
        strHomeDir = System.getProperty("user.home");

        if (strHomeDir != null) {
        	if ((in = this.loadFromFile(new File(strHomeDir, 
        			_filename))) != null){
        		return(in);
        	}
        }
        
        return(this.loadFromPackage());
    }

    private final InputStream loadFromPackage(){
    	InputStream in = null;
    	try {
    		String name = (new StringBuffer()).append(_resourcePackage).append("/").append(_filename).toString();
            if (isRunningOnRCP){
            	// ClassLoader.getResourceAsStream expects names without a leading slash, e.g.
            	// "/com/ibm/x/a.xml" becomes "com/ibm/x/a.xml".
            	if (name.charAt(0) == '/'){
            		name = name.substring(1);
            	}
            	in = callingClassLoader.getResourceAsStream(name);
            }
            else{
            	in = getClass().getResourceAsStream(name);
            }
            if (in != null)
                debug((new StringBuffer()).append("Reading internal resource: ").append(name).toString());
        } catch(Exception e) {
        	// A failure is printed and treated as not found.
        	e.printStackTrace();
        }        
        return(in);
    }

    private final InputStream loadFromFile(File file){
    	InputStream in = null;
    	try {
    		in = new FileInputStream(file);
            if (in != null){
            	debug((new StringBuffer()).append("Reading resource from file: ").append(file).toString());
            }
    	} catch(Exception e){}
    	return(in);
    }

    private final void debug(String s){
        if(Build.DEBUG)
            System.out.println((new StringBuffer()).append(getClass().getName()).append(": ").append(s).toString());
    }
    
    /**
     * "com.ibm.x.Foo" gives "/com/ibm/x". A name without a dot is kept whole, so "Foo" gives
     * "/Foo".
     */
    private static String convertClassToResourcePackage(String className){
    	int dotLoc = className.lastIndexOf('.');
    	if (dotLoc > 0)
    		className = className.substring(0, dotLoc);
    	return((new StringBuffer()).append("/").append(className.replace('.', '/')).toString());
    }
}
