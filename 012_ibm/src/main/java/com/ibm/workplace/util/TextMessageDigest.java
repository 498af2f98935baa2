package com.ibm.workplace.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** 
 * This class is used to compute a message digest whose string representation
 * contains only ASCII characters.
 *
 */
public class TextMessageDigest {

	
	/**
 	 * Message digest object from java.security.
	 */
	private MessageDigest _md;

	/**
	 * Convenience array used to translate a 4 bit word to an ASCII hex char
	 * without the assistance of a transformation object.
	 */
	public static final char[] HEXCHARS = { 
		'0', 
		'1', 
		'2', 
		'3', 
		'4', 
		'5', 
		'6', 
		'7', 
		'8', 
		'9', 
		'A', 
		'B', 
		'C', 
		'D', 
		'E', 
		'F' };

	/**
	 * Constructor for TextMessageDigest.  Uses MD5 algorithm.
	 */
	public TextMessageDigest(){
		this("MD5");
	}
	/**
	 * Constructor for TextMessageDigest.  Uses the given algorithm.
	 */
	public TextMessageDigest(String algorithm) {
		try {
			// An unknown algorithm only prints a trace and leaves _md null, so later calls throw
			// NullPointerException.
			_md = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Get the length of the String representation of the hash output of this
	 * message digest algorithm, which is two characters for each byte.
	 * 
	 * @return the number of ASCII characters by which a String will represent
	 * 		digest output of this algorithm.
	 */
	public int getLength(){
		// For example, MD5 gives 16 bytes and so 32 chars.
		return _md.getDigestLength() * 2;
	}

	/**
	 * Convert an array of 8 bit bytes to an array of ASCII characters
	 * representing 4 bit words.
	 * 
	 * @param bytes Zero or more 8 bit bytes.
	 * @return An ascii character for the 4 bit representation of each byte.
	 */
	public static String stringify(byte[] bytes) {
		StringBuffer sbuf = new StringBuffer();
	
		for (int i = 0; i < bytes.length; i++) {
			// Maps the signed byte to 0..255; for example, -1 becomes 255, written "FF". Output is
			// uppercase hex.
			int value = (bytes[i] >= 0) ? bytes[i] : (bytes[i] + 256);
			sbuf.append(HEXCHARS[(value & 240) >> 4]);
			sbuf.append(HEXCHARS[value & 15]);
		}
	
		return sbuf.toString();
	}

	/**
	 * Computes a digest from the specified byte array.
	 */
	public String compute(byte[] srcData) {
		// Reset so data from an earlier, interrupted compute is not mixed in.
		_md.reset();
		_md.update(srcData);
		return stringify(_md.digest());
	}

	/**
	 * Computes a digest from the specified string.
	 */
	public String compute(String srcString) {
		// getBytes() uses the platform default charset, so non-ASCII text can digest differently
		// on other defaults.
		return compute(srcString.getBytes());
	}
	
	/**
	 * Computes a digest from the specified stream.
	 */
	public String compute(InputStream insrc){
		_md.reset();
		DigestInputStream dis = new DigestInputStream(insrc, _md);
		try{
			while (dis.read() != -1);
		}catch (IOException e){
			// A read failure gives null; the partial digest is discarded by the next reset.
			return null;
		}
		return stringify(_md.digest());
	}
}
