package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

public class ConfigParamCmpnt extends Cmpnt {

    private static final long serialVersionUID = 1L;
    private String m_configParamKey;

    /**
     * Used only by persistency, which fills in the key.
     */
    private ConfigParamCmpnt(PersistencyConstructorArgument arg) {
        super(arg);
    }

    /**
     * Constructs a new ConfigParamCmpnt, which extracts its data from the configuration parameter referenced by the given String key
     *
     * @param key - the configuration parameter key
     */
    public ConfigParamCmpnt(String key) {
        super();
        m_configParamKey = key;
    }

    /**
     * Resolve this cmpnt, to a text cmpnt with data read from the WCMConfig parameters.
     */
    @Override
    public Cmpnt[] resolve(RenderContext context) throws AuthorisationException, RepositoryException, RenderException {
        // A missing parameter renders as empty text rather than failing. The result is always
        // exactly one TextCmpnt.
        String configText = WCMConfig.getString(m_configParamKey, null);

        if (configText == null)
            configText = "";
        return new Cmpnt[] { new TextCmpnt(configText) };
    }

    /**
     * @return Returns the configParamKey.
     */
    public String getConfigParamKey() {
        return m_configParamKey;
    }

    /**
     * @param configParamKey
     *            The configParamKey to set.
     */
    public void setConfigParamKey(String configParamKey) {
        m_configParamKey = configParamKey;
    }

    /**
     * Checks if the cmpnt contains the required details
     *
     * @return true if check failed, otherwise false.
     */
    @Override
    public boolean checkNull() {
        // Null and empty keys both fail the check.
        return (m_configParamKey == null || m_configParamKey.length() == 0);
    }
}
