package com.selmevio.syndication;

import com.selmevio.util.ResourceBundleUtils;

/**
 * IceException.
 */
public class IceException extends SyndicationException {

    private IceCodeInfo m_iceCodeInfo;

    /**
     * @param iceCodeInfo the ICE code information
     */
    public IceException(IceCodeInfo iceCodeInfo) {
        m_iceCodeInfo = iceCodeInfo;
    }

    /**
     * @param iceCodeInfo the ICE code information
     * @param exception the cause
     */
    public IceException(IceCodeInfo iceCodeInfo, Exception exception) {
        super(exception);
        m_iceCodeInfo = iceCodeInfo;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessage() {
        // Requires a non-null IceCodeInfo, because the message always starts with its text.
        String strMsg = getIceCodeInfo().toString();
        if (getCause() != null) {
            // The cause text is appended with no separator added here, so any spacing must come
            // from the bundle pattern.
            strMsg += ResourceBundleUtils.getFormattedString(SyndicationBundleKeyConstants.BUNDLE_NAME, SyndicationBundleKeyConstants.SYND_EXCEPTION_CAUSE_1, new Object[]{getCause().toString()}); 
        }
        return strMsg;
    }

    /**
     * @return Returns the m_iceCodeInfo.
     */
    public IceCodeInfo getIceCodeInfo() {
        return m_iceCodeInfo;
    }
}
