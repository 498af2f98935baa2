package com.ibm.workplace.notes.ipc.surrogates;

import java.io.UnsupportedEncodingException;



/**
 * UnicodeSurrogatePair is  a calss meant to consume Surrogate Pairs according to the UNICODE UTF 16 standard.
 *  A surrogate pair is a set of determined Unicode hexidecimal code points that can represent characters outside the basic Multilingual Plane.  They are two separte UTF-16 values that combine to form a single character.  
 *
 */
public class UnicodeSurrogatePair {
	
	private Byte[] surrogateOne;
	
	private Byte[] surrogateTwo;
	
	/**
	 * Little-endian to match the low-byte-first order that parseSurrogateByteString builds.
	 */
	private static final String ENCODING = "UTF-16LE"; //this is the correct Encroding type for little endian 
	
//	Little Endian vs. big Endian
//	In the computer world, the bytes of multi-byte data can be ordered from left-to-right or right-to-left.  Big Endian is the former, with the leftmost byte as the most significant.  Likewise, Little Endian is the latter, with the rightmost byte as the most significant.

	
	public UnicodeSurrogatePair(){
		
	}
	
	/**
	 * Getter Method for field surrogateOne.
	 * @return
	 */
	public Byte[] getSurrogateOne() {
		return surrogateOne;
	}

	/**
	 * Setter Method for field surrogateOne.
	 * @param surrogateOne
	 */
	public void setSurrogateOne(Byte[] surrogateOne) {
		this.surrogateOne = surrogateOne;
	}

	/**
	 * Getter Method for field SurrogateTwo
	 * @return
	 */
	public Byte[] getSurrogateTwo() {
		return surrogateTwo;
	}

	/**
	 * Setter Method for field SurrogateTwo
	 * @param surrogateTwo
	 */
	public void setSurrogateTwo(Byte[] surrogateTwo) {
		this.surrogateTwo = surrogateTwo;
	}
	
	
	/**
	 * Surrogate Pairs convert to a unicode result string
	 * @return
	 * @throws UnsupportedEncodingException  
	 * @throws InvalidUnicodeSurrogatePairException 
	 */
	public String convertToString() throws UnsupportedEncodingException, InvalidUnicodeSurrogatePairException{
		String result; 
	
		// Each half must be exactly two bytes; an unset half or any other length is rejected
		// before bytes are read.
		if (surrogateOne == null || surrogateTwo == null || surrogateOne.length != 2 || surrogateTwo.length != 2)  {
			throw new InvalidUnicodeSurrogatePairException();
		}
		// Bytes are taken as given, so each half must already be low byte first. Example: halves
		// D83D and DE00 arrive as {3D,D8} and {00,DE} and decode together as one character.
		byte[] surrogate1 = new byte[4];
		surrogate1[0] = surrogateOne[0];
		surrogate1[1] = surrogateOne[1];
		surrogate1[2] = surrogateTwo[0];
		surrogate1[3] = surrogateTwo[1];
		result = new String(surrogate1, ENCODING);
		
		
			
		return result;
	}

}
