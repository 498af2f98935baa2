/*
 * Generates a random identifier by hashing the local host, the current time in milliseconds and a
 * random long with MD5, keeping both the seed text and the 32-digit hex digest in public fields.
 * The constructor does all the work, drawing the long from SecureRandom or from a plain Random
 * seeded by it, and toString formats the digest in the 8-4-4-4-12 grouping.
 */
package com.ibm.workplace.elearn.contentmanager;

import com.ibm.workplace.util.logging.LogMgr;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class ContentManagerRandomGUID
{
	private static LogMgr _logger = ContentMgrLogMgr.get(); //base version of logging mgr
	
    public String valueBeforeMD5 = "";
    public String valueAfterMD5  = "";
    private static Random myRand;
    private static SecureRandom mySecureRand;

    static {
        // The shared plain Random is seeded once from a SecureRandom value, so its starting point
        // comes from SecureRandom instead of Random's own default seed.
        mySecureRand = new SecureRandom();
        long secureInitializer = mySecureRand.nextLong();
        myRand = new Random(secureInitializer);
    }

    //-------------- Constructor
    public ContentManagerRandomGUID()
    {
        getContentManagerRandomGUID(false);
    }
    
    //-------------- Constructor
    public ContentManagerRandomGUID(boolean secure)
    {
        getContentManagerRandomGUID(secure);
    }
    
    //-------------- Builds the GUID from host, time and a random number
    private void getContentManagerRandomGUID(boolean secure)
    {
        MessageDigest md5 = null;
        StringBuffer sbValueBeforeMD5 = new StringBuffer();
        
        try	{
            md5 = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e)
        {
	    	if (_logger.isTraceDebugEnabled())
	    	{
		    	  _logger.traceDebug("ContentManagerRandomGUID", "getContentManagerRandomGUID", e.toString());
	    	}
        }
        
        try	{
        	InetAddress localHost;
        	try {
        		localHost = InetAddress.getLocalHost();
        	}
        	catch (UnknownHostException e) {
        		// If the local host name cannot be resolved, this falls back to getByName(null),
        		// which gives the loopback address.
        		localHost = InetAddress.getByName(null);
        	}
        	long time = System.currentTimeMillis();
        	long rand = 0;
    		
    		if (secure) {
    			rand = mySecureRand.nextLong();
    		}
            else {
            	rand = myRand.nextLong();
            }
            
            // The seed text has the form host:time:rand, for example a host string, then 12345,
            // then a signed long that may begin with a minus sign.
            sbValueBeforeMD5.append(localHost.toString());
            sbValueBeforeMD5.append(":");
            sbValueBeforeMD5.append(Long.toString(time));
            sbValueBeforeMD5.append(":");
            sbValueBeforeMD5.append(Long.toString(rand));
            
            valueBeforeMD5 = sbValueBeforeMD5.toString();
            // getBytes uses the platform's default charset, so the same seed text can hash
            // differently on platforms with different defaults.
            md5.update( valueBeforeMD5.getBytes() );
            
            byte[] array = md5.digest();
            StringBuffer sb = new StringBuffer();
            
            for (int j = 0; j < array.length; ++j) {
            	// Masking turns the signed byte into 0 to 255, so byte -1 becomes 255 and prints
            	// as ff; values below 0x10, such as 10, get a leading 0 to print as 0a, keeping
            	// every byte at two digits and the digest at 32.
            	int b = array[j] & 0xFF;
            	if (b < 0x10) sb.append('0');
            	sb.append(Integer.toHexString(b));
            }
            
            valueAfterMD5 = sb.toString();
        }
        catch (UnknownHostException e)
        {
	    	if (_logger.isTraceDebugEnabled())
	    	{
	    		_logger.traceDebug("ContentManagerRandomGUID", "getContentManagerRandomGUID", e.toString());
	    	}
        }
        
    }

    //-------------- Convert to readable string format
    public String toString()
    {
        // Expects the 32-character digest: slices of 8, 4, 4 and 4 characters plus the remaining
        // 12 are joined with hyphens, giving 36 upper-case characters.
        String raw = valueAfterMD5.toUpperCase();
        StringBuffer sb = new StringBuffer();
        sb.append(raw.substring(0, 8));
        sb.append("-");
        sb.append(raw.substring(8, 12));
        sb.append("-");
        sb.append(raw.substring(12, 16));
        sb.append("-");
        sb.append(raw.substring(16, 20));
        sb.append("-");
        sb.append(raw.substring(20));

        return sb.toString();
    }

    /*---------------------------------------------------------------
       Test routine
     *--------------------------------------------------------------*/
    public static void main(String args[])
    {
        // Builds one non-secure GUID and traces its seed text, raw digest and formatted form when
        // debug tracing is on.
        ContentManagerRandomGUID myGUID = new ContentManagerRandomGUID();
    	
    	if (_logger.isTraceDebugEnabled())
    	{
	        _logger.traceDebug("ContentManagerRandomGUID", "main", "Seeding String=" + myGUID.valueBeforeMD5);
	        _logger.traceDebug("ContentManagerRandomGUID", "main", "rawGUID=" + myGUID.valueAfterMD5);
	        _logger.traceDebug("ContentManagerRandomGUID", "main", "ContentManagerRandomGUID=" + myGUID.toString());
    	}
    }
}
