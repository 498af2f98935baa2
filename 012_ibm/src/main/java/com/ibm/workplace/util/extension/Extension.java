package com.ibm.workplace.util.extension;

import com.ibm.workplace.util.ConfigSource;

public interface Extension {
    public void init(ConfigSource config);
    
    /**
     * If true, the factory reuses this instance for later loads of that class.
     */
    public boolean cacheable();
    

    /**
     * Returns a numeric value used to order Extension class
     * loading operations and startup.
     */
    public int getRunPosition();
}
