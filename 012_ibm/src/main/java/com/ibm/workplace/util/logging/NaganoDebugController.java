package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.global.GlobalResources;

import java.io.PrintStream;
import java.util.Properties;

public class NaganoDebugController implements DebugController {

	/**
	 * getKeyLevel returns this for an absent key, and the lastIndexOf result is compared against
	 * it.
	 */
	static final int NOTFOUND = -1;
	
	static int s_debugSelf = NOTFOUND;
	
	private Properties _debugProps = null;
	
	private PrintStream _logger = null;
	
	//////
	// Static methods
	//////
	
	public static NaganoDebugController factory() {
		return new NaganoDebugController(System.err);
	}
	
	//////
	// Constructors
	//////
	
	public NaganoDebugController(PrintStream logger) {
		super();
		
		_debugProps = null;
		try {
			_debugProps = GlobalResources.getProperties();			
			} catch ( Exception e ) {
				e.printStackTrace();
				}
				
		_logger = logger;
		
		// Only the first instance decides the self-debug flag; later instances keep that answer.
		if ( s_debugSelf == NOTFOUND ) {
			if ( _debugProps.containsKey("DebugDebug") )
				s_debugSelf = 1;
			else
				s_debugSelf = 0;
		}
		
	}
	
	//////
	// Public logger method
	//////
	
	public PrintStream getLogger() {
		return _logger;
	}
	
	public int getVerbosityLevel(String key) {
		
		// look up the level for the key and echo it when self-debugging is on
		int level = innerGetVerbosityLevel(key);
		if ( s_debugSelf == 1 )
			System.err.println("DEBUG LEVEL:" + key + "=" + level);
		return level;
	}

	//////
	// private "inner" calculators
	//////
	
	private int innerGetVerbosityLevel(String key) {
		
		// look for a property with that key w/o searching for a wildcard
		int level = getKeyLevel(key);
		if (level != NOTFOUND)
			return level;
			
		// truncate the trailing string 
		int lastdot = key.lastIndexOf('.');
		if (lastdot == NOTFOUND)
			return 0;
		String str = key.substring(0, lastdot);
		
		// look for the wildcard on this string
		str += ".*";
		// Only one wildcard level is tried, so "a.b.c" falls back to "a.b.*", never "a.*".
		level = getKeyLevel(str);
		if (level != NOTFOUND)
			return level;
		
		// else return the default level
		return 0;
		
		
	}
	
	//////
	// private calculator functions
	//////
	
	private int calcLevel(String strlevel) {
		if (strlevel == null)
			return NOTFOUND;
		int level = 0;
		try {
			// A non-numeric value yields 0 and stops the wildcard fallback; a stored "-1" reads as
			// absent.
			level = Integer.parseInt(strlevel);
		} catch ( NumberFormatException ex ) {
		}
		return level;
	}
	
	// -1 means not found
	private int getKeyLevel(String key) {
		String skey = _debugProps.getProperty(key);
		int level = calcLevel(skey);
		return level;
	}

}
