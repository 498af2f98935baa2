package com.ibm.workplace.util;

import java.util.List;

/**
 * ConfigSouce defines API which is responsible for reading name-value configuration 
 * pairs from a repository.  The configuration repository may be, but not limited to, 
 * a properties file, environment variable, init file, database table, tokenns, etc.
 * 
 * 
 */
public interface ConfigSource
{
    /**
     * Queries the configuration repository for a name-value configuration 
     * pair designated by name provided as an argument 
     * 
     * @param name Name of the name-value paire to retrieve records for 
     *  
     * @return Configuration value for name provided as an argument.
     *  
     */
    public String getString(String name);
    /**
     * Queries the configuration repository for a 
     * name-value configuration pair designated by name provided 
     * as an argument.  If the name-value pair does not exist 
     * in the repository, return the default value provided by 
     * defaultVal 
     * 
     * @param name Name of the name-value paire to retrieve records 
     *              for. 
     * 
     * @param defaultVal Default value to return if name-value 
     *                    pair does not exist in repository. 
     * 
     * @return Value for name-value pair designated by name argument. 
     *  
     */
    public String getString(String name, String defaultVal);
    
    /**
     * Queries the configuration repository for a name-value configuration 
     * pair designated by name provided as an argument 
     * 
     * @param key Name of the name-value paire to retrieve records for 
     *  
     * @return Configuration value for name provided as an argument.
     *  
     */
    public List getList(String key);

    /**
     * Queries the configuration repository for a name-value configuration 
     * pair designated by name provided as an argument 
     * 
     * @param key Name of the name-value paire to retrieve records for 
     *  
     * @return Configuration value for name provided as an argument.
     *  
     */
    public int getInt(String key, int _default);

    /**
     * Queries the configuration repository for a name-value configuration 
     * pair designated by name provided as an argument 
     * 
     * @param key Name of the name-value paire to retrieve records for 
     *  
     * @return Configuration value for name provided as an argument.
     *  
     */
    public Integer getInt(String key);

    /**
     * Queries the configuration repository for a name-value configuration 
     * pair designated by name provided as an argument 
     * 
     * @param key Name of the name-value paire to retrieve records for 
     *  
     * @return Configuration value for name provided as an argument.
     *  
     */
    public long getLong(String key, long _default);

    /**
     * Queries the configuration repository for a name-value configuration 
     * pair designated by name provided as an argument 
     * 
     * @param key Name of the name-value paire to retrieve records for 
     *  
     * @return Configuration value for name provided as an argument.
     *  
     */
    public Long getLong(String key);

    /**
     * Queries the configuration repository for a name-value configuration 
     * pair designated by name provided as an argument 
     * 
     * @param key Name of the name-value paire to retrieve records for 
     *  
     * @return Configuration value for name provided as an argument.
     *  
     */
    public float getFloat(String key, float _default);

    /**
     * Queries the configuration repository for a name-value configuration 
     * pair designated by name provided as an argument 
     * 
     * @param key Name of the name-value paire to retrieve records for 
     *  
     * @return Configuration value for name provided as an argument.
     *  
     */
    public Float getFloat(String key);

    /**
     * Queries the configuration repository for a name-value configuration 
     * pair designated by name provided as an argument 
     * 
     * @param key Name of the name-value paire to retrieve records for 
     *  
     * @return Configuration value for name provided as an argument.
     *  
     */
    public Boolean getBoolean(String key);

    /**
     * Queries the configuration repository for a name-value configuration 
     * pair designated by name provided as an argument 
     * 
     * @param key Name of the name-value paire to retrieve records for 
     *  
     * @return Configuration value for name provided as an argument.
     *  
     */
    public boolean getBoolean(String key, boolean _default);

    /**
     * Indicates whether the name-value pair designated by key has changed 
     * in the configuration database. 
     * 
     * @param key Name of the name-value pair in the configuration database. 
     * 
     * @return True if the stored value has change, false if it has not. 
     *  
     */
    public boolean hasChanged(String key);


    /**
     * Queries the configuration repository for a name-value configuration
     * pair designated by name provided as an argument
     *
     * @param name Name of the name-value paire to retrieve records for
     *
     * @return Configuration value for name provided as an argument.
     *
     */
    public Object getObject(String name);
}
