package com.selmevio.syndication;

import com.selmevio.syndication.data.xml.IceCode;
import com.selmevio.syndication.util.IceMsgUtil;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;

import java.io.Serializable;
import java.util.Locale;

/**
 * ICE code information: numeric error, phrase and detail.
 */
public class IceCodeInfo implements Serializable {
    
        private static final long serialVersionUID = 1;

        private int m_errorNbr;
	
	/** Textual description of code */
	private String m_phrase = null;
	
	/** Detailed message of this particular error */
	private String m_detail = null;
		
	/**
	 * IceCodeInfo.
	 */
	public IceCodeInfo(IceCode iceCode) {
		// Throws NumberFormatException when the numeric attribute is null or not a decimal
		// integer, so a malformed code fails construction instead of producing a default number.
		m_errorNbr = Integer.parseInt(iceCode.getNumeric());
		m_phrase = iceCode.getPhrase();
		// Phrase and detail are taken as received and may be null or empty; toString skips either
		// one in that case.
		m_detail = iceCode.getPCData();
	}

	/**
	 * IceCodeInfo. Lookup the appropriate message phrase for the given error number.
	 * 
	 * @param iErrorNbr The ICE code numeric error
	 */
	public IceCodeInfo(int iErrorNbr) {
		m_errorNbr = iErrorNbr;
		// The phrase comes from the local lookup for this number, and the detail stays null unless
		// the two-argument constructor sets it.
		m_phrase = IceMsgUtil.decodeErrorNumber(iErrorNbr);
	}

	/**
	 * IceCodeInfo.
	 * 
	 * @param iErrorNbr The ICE code numeric error
	 * @param strDetail Detailed message describing error
	 */
	public IceCodeInfo(int iErrorNbr, String strDetail) {
		// Must stay first: it sets the number and looked-up phrase, and only then is the detail
		// added.
		this(iErrorNbr);
		m_detail = strDetail;
	}

	/**
	 * @return Returns the m_errorNbr.
	 */
	public int getErrorNbr() {
		return m_errorNbr;
	}

	/**
	 * @return Returns the m_phrase.
	 */
	public String getPhrase() {
		return m_phrase;
	}

	
        /** {@inheritDoc} */
	@Override
	public String toString() {
		
                // Uses the JVM default locale, not the caller's, so every reader of the text sees
                // it in the server's language.
                String msg = WCMCoreMessages.SYND_CODE_NUMBER_1.formatMessage(Locale.getDefault(),
                        new Object[]{String.valueOf(getErrorNbr())});

                // Each optional part is prefixed with ", " only when present, so a code with no
                // phrase or detail yields just the number message.
                if (getPhrase() != null && getPhrase().length() > 0) {
                    msg += ", " + ResourceBundleUtils.getFormattedString(SyndicationBundleKeyConstants.BUNDLE_NAME,
                            SyndicationBundleKeyConstants.SYND_PHRASE_1, new Object[]{getPhrase()});
                }

                if (getDetail() != null && getDetail().length() > 0 ) {
                        msg += ", " + ResourceBundleUtils.getFormattedString(SyndicationBundleKeyConstants.BUNDLE_NAME,
                                        SyndicationBundleKeyConstants.SYND_DETAIL_1, new Object[]{getDetail()});
                }
                
                return msg;
	}

	/**
	 * @return Returns the m_detail.
	 */
	public String getDetail() {
		return m_detail;
	}
}
