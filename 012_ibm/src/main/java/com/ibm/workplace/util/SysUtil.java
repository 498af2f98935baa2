/*
 * Provides static system helpers: one fills the heap in shrinking chunks and then releases them,
 * one sleeps and reports interruption as false, and the rest read environment variables. Those
 * variables come from a shell command chosen by OS name. Its key=value output is parsed once and
 * cached in a static field for later lookups by name.
 */
package com.ibm.workplace.util;

import com.ibm.workplace.util.exception.AntRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Properties;

/**
 * SysUtil provides any system functions that are Java version dependent.
 */
public class SysUtil {
    
    /**
     * Adds chunkSize-byte arrays until an allocation throws; the Throwable is swallowed so the
     * caller goes on with the next size.
     */
    private static void eatChunks(ArrayList list, int chunkSize) {
        try {
            while (true) {
                list.add(new byte[chunkSize]);                
            }
        } catch (Throwable t) {
            // OutOfMemoryError
        }
    }
    
    public static void eatMemory() {
        ArrayList list = new ArrayList();
        // Sizes shrink from 100000 to 1000 so smaller arrays can fill space larger ones could not;
        // the final clear drops every reference.
        eatChunks(list, 100000);
        eatChunks(list, 10000);
        eatChunks(list, 1000);
        list.clear();
    }

    public static boolean sleep(long millis) {
    	try {
    		Thread.sleep(millis);
    		return true;
        }
        catch (InterruptedException e) {
        	// Returns false only when interrupted before millis elapse.
        	return false;
        }
    }
	
    private static Properties readEnvVars() throws IOException {
    	Process p = null;
		Properties envVars = new Properties();
		Runtime r = Runtime.getRuntime();
		String OS = System.getProperty("os.name").toLowerCase();
		
		// The name was lowercased, so "Windows 95" matches "windows 9".
		if(OS.indexOf("windows 9") > -1) {
			p = r.exec( "command.com /c set" );				
		}
		else if( (OS.indexOf("nt") > -1) || (OS.indexOf("windows 2000") > -1) || (OS.indexOf("windows xp") > -1)) {
			p = r.exec( "cmd.exe /c set" );					
		}
		else {
			p = r.exec( "env" );				
		}

		BufferedReader br = new BufferedReader(new InputStreamReader( p.getInputStream() ) );
		String line;
		while( (line = br.readLine()) != null) {
			// Splits on the first '=', so "A=b=c" gives key "A" and value "b=c".
			int idx = line.indexOf('=');
			String key = line.substring(0, idx);
			String value = line.substring(idx+1);
			envVars.setProperty( key, value );
		}
		return envVars;				
    	
	}
	
	private static Properties s_envVars = null;
	
    public static Properties getEnvVars() {
		try {
			// The command runs on the first call only; later calls return the same cached object.
			if (s_envVars == null) {
				s_envVars = readEnvVars();
			}
			return s_envVars;
    	}
		catch (IOException e) {
			throw new AntRuntimeException("Cannot read environment variables");
		}
    }

    public static String getEnvVar(String name) {
    	Properties envVars = getEnvVars();
    	return envVars.getProperty(name);
    }
}
