package com.ibm.workplace.util;

/**
 * This Class provides platform information, allowing one to tell which
 * runtime the code is running on.
 * 
 * A Platform will either be provided via the static methods defined in this class
 * or determined automatically from the system properties "com.ibm.wkplc.isRunningOnRCP"
 * and "com.ibm.wkplc.isRunningOnBobcat".
 */
public class Platform
{
    /**
     * Compared by identity. ESWE is never chosen at startup; it can only be set through
     * setPlatform().
     */
    public static final Platform PLATFORM_RCP  = new Platform("RCP");
    public static final Platform PLATFORM_WAS = new Platform("WAS");
    public static final Platform PLATFORM_WASEX = new Platform("WASEX");
    public static final Platform PLATFORM_ESWE  = new Platform("ESWE");

    /**
     * The static block must stay below the constants, because static initialisers run in source
     * order and the block assigns them.
     */
    private static Platform platform = null;
    
    /* Assign the platform */
    static
    {
        // Only the presence of a property counts, whatever its value. RCP wins when both are set.
        if(System.getProperty("com.ibm.wkplc.isRunningOnRCP") != null)
            platform = PLATFORM_RCP;
        else if(System.getProperty("com.ibm.wkplc.isRunningOnBobcat") != null)
            platform = PLATFORM_WASEX;
        else
            platform = PLATFORM_WAS;
    }    
    /**
     * Sets the platform
     * @param newPlatform
     */
    public static void setPlatform(Platform newPlatform)
    {
        platform = newPlatform;
    }
    
    private Platform()
    {
    }
    
    private Platform(String name)
    {
        this.name = name;
    }

    /**
     * @return the current Platform
     */
    public static Platform getPlatform()
    {
        return platform;
    }
    
    /**
     * @return the name of this platform
     */
    public String getName()
    {
        return this.name;
    }
    
    private String name = null;
    
    public boolean isOfflineServer()
    {
        // Checks the current global platform, not this instance: PLATFORM_WAS.isOfflineServer() is
        // true while the platform is WASEX.
        return((platform == PLATFORM_WASEX) || (platform == PLATFORM_ESWE));
    }
    
    /**
     * @return if this is ESWE or RCP...
     */
    public boolean isRichClient()
    {
        return((platform == PLATFORM_RCP) || (platform == PLATFORM_ESWE));
    }
    
    /**
     * @return the data dir for RCP/Offline
     */
    public String getDataDir()
    {
        if(isRichClient())
            return System.getProperty("rcp.data");
        else
            return "";
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return getName();
    }
}
