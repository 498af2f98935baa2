package com.ibm.workplace.learning.lms.data.permission;

/**
 * A set of permission flags.  Each permission flag is represented as a 
 * bit at a given flag index.  True and false values are represented as
 * set and unset bits.
 */
public class PermissionSet {
	
	private static final long serialVersionUID = 8588405688025714908L;
	
	/** Masks for calculating bits in byte. */
	static final byte[] masks = {
		0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, (byte) 0x80
	};
	
	/** Negated masks for clearing bits in byte. */
	static final byte[] unmasks = {
		(byte) ~0x01, (byte) ~0x02, (byte) ~0x04, (byte) ~0x08,
		(byte) ~0x10, (byte) ~0x20, (byte) ~0x40, (byte) 0x7F
	};

    /** Number of flags in set. */
    private int nFlags;

	/** Store each flag state as bit in byte. */
	private byte[] flagBits;
	
	/** Default constructor. */
	protected PermissionSet(){}
	
	/**
	 * Public constructor, which initializes byte array to number of needed flags.
	 * Divide number of flags by 8, then check modulus to see if need an
	 * extra byte.
	 * 
	 * @param nFlags number of flags to store in this permission set.
	 */
	public PermissionSet (final int nFlags) {
		
		// Rounds up to whole bytes: 10 flags give 1 + 1 = 2 bytes, while 16 flags give exactly 2.
		final int nBytes = (nFlags / 8) + ((nFlags % 8) == 0 ? 0 : 1);
		this.nFlags = nFlags;
		flagBits = new byte[nBytes];
	}
	
	/**
	 * Constructor with initialization values.
	 * 
	 * @param flags the initial values.
	 */
	public PermissionSet (final boolean[] flags) {
	
		final int length = flags.length;
		final int nBytes = (length / 8) + ((length % 8) == 0 ? 0 : 1);
		// Must be set before the loop, since setState rejects any index not below nFlags.
		nFlags = length;
		flagBits = new byte[nBytes];
		// A new array starts with every bit clear, so false entries leave it unchanged.
		for (int k = 0; k < length; ++k) {		
			setState(k, flags[k]);
		}
	}
	
	/**
	 * Get state of flag with given index.
	 * 
	 * @param aFlagIdx the index of the requested flag.
	 * @return the state of the requested flag.
	 */
	private boolean getState (final int aFlagIdx) {
		
		// Bounded by nFlags rather than the array length, so spare bits in the last byte stay
		// unreachable.
		if (aFlagIdx >= nFlags) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// Flag k lives in byte k / 8 at bit k % 8; flag 10 is bit 2 of byte 1.
		final int byteIdx = aFlagIdx / 8;
		final int bitIdx = aFlagIdx % 8; 
		return ((flagBits[byteIdx] & masks[bitIdx]) != 0);
	}
	
	/**
	 * Sets the state of the flag with given index.
	 * 
	 * @param aFlagIdx the flag index of the flag to change.
	 * @param aState the value (true or false) to set.
	 */
	private void setState (final int aFlagIdx, final boolean aState) {
		
		if (aFlagIdx >= nFlags) {
			throw new ArrayIndexOutOfBoundsException();
		}
		final int byteIdx = aFlagIdx / 8;
		final int bitIdx = aFlagIdx % 8;
		if (aState) {
			// Have to make state true so OR mask bit back into byte.
			flagBits[byteIdx] |= masks[bitIdx];
		} else {
			// Have to make state false so AND inverted mask bit back into byte.
			flagBits[byteIdx] &= unmasks[bitIdx];
		}
	}
	
	/**
	 * Return true if permission with given flag index is set.
	 * 
	 * @param aFlagIdx the index of flag to check.
	 * @return true if requested flag in permissions set, false otherwise.
	 */
	public boolean isPermissionSet (final int aFlagIdx) {
		return getState(aFlagIdx);
	}
}
