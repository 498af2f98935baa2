/*
 * Treats a slice of a byte array as a block of bytes that can be searched, compared, filled,
 * copied, hashed and turned into text or Base64. The slice is _from and _length over _bytes, and
 * every public index is relative to _from, so position 0 is _bytes[_from]. The wrapping
 * constructors and subBlock share the caller's array, so a write through one view shows in every
 * view over the same bytes. The copy constructor makes a private array instead. main runs these
 * rules and prints GOOD or BAD for each check.
 */
package com.ibm.workplace.util;

import com.ibm.workplace.util.io.Base64InputStream;
import com.ibm.workplace.util.io.Base64OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ByteBlock  {

  protected byte[] _bytes;
  protected int _from;
  protected int _length;

  protected ByteBlock() {
    _bytes = null;
    _from = 0;
    _length = 0;
  }

  protected ByteBlock(byte[] b) {
    _bytes = b;
    _from = 0;
    _length = b.length;
  }

  protected ByteBlock(int n) {
    _bytes = new byte[n];
    _from = 0;
    _length = n;
  }

  protected ByteBlock(byte[] b, int from, int len) {
    _bytes = b;
    _from = from;
    _length = len;
  }

  /**
   * Builds a separate array with ten spare bytes past _length and reads through getByte, so only
   * b's window is copied; later changes to b do not reach this block.
   */
  protected ByteBlock(ByteBlock b) { // copy!
    _length = b.length();
    _from = 0;
    _bytes = new byte[_length+10];
    for (int x=0;x<_length;x++) {
      _bytes[x] = b.getByte(x);
    }
  }

  public static ByteBlock wrapBlock(byte[] b) {
     return new ByteBlock(b);
  }

  public static ByteBlock newBlock(int n) {
     return new ByteBlock(n);
  }

  public static ByteBlock wrapBlock(byte[] b, int from, int len) {
    return new ByteBlock(b, from, len);
  }

  public static ByteBlock copyBlock(ByteBlock b) {
    return new ByteBlock(b);
  }

  /**
   * Copies from the start of this block to the start of dest, using both windows, and stops at the
   * shorter of the two. A 20-byte block copied into a 10-byte dest copies 10 bytes and returns 10.
   */
  public int copyTo(ByteBlock dest) {
    int xl = Math.min(_length, dest.length());
    for (int x=0;x<xl;x++) dest.setByte(x, getByte(x));
    return xl;
  }
  /**
   * Copies len-from bytes starting at relative position from, cut back to the bytes left in the
   * block and to dest's size, and always writes into dest starting at index 0. With from 4, len 20
   * and a 10-byte dest, 16 is cut to 10, so relative bytes 4 to 13 land in dest[0..9] and 10 is
   * returned.
   */
  public int copyTo(int from, byte[] dest, int len) {
    int xl = len-from;
    if (from+xl > _length)  xl = _length-from;

    int dl = dest.length;
    if (xl > dl) xl = dl;

    if (from > _from+_length) return 0;
    for (int x=0;x<xl;x++) {
      dest[x] = _bytes[from+_from+x];
    }
    return xl;
  }

  /**
   * offset is relative to _from, and len is cut back to the end of the block. On an 8-byte block,
   * fill(b, 6, 5) writes 2 bytes and returns 2. A non-positive len, or an offset at or past the
   * end, returns 0.
   */
  public int fill(byte b, int offset, int len) {
    int newFrom = _from + offset;
    if (len <= 0) return 0;
    if (newFrom+len > _from+_length) len = _from+_length - newFrom;
    if (len <= 0) return 0;
    for (int x=0;x<len;x++) {
      _bytes[newFrom+x] = b;
    }
    return len;
  }

  public int length() {
    return _length;
  }

  public byte getByte(int x) {
    return _bytes[_from+x];
  }

  public byte setByte(int x, byte b) {
    byte oldbyte = _bytes[_from+x];
    _bytes[_from+x] = b;
    return oldbyte;
  }

  /**
   * Returns false early when the array holds fewer than len bytes or when from+len runs past this
   * block's end, which keeps the loop inside the window for a non-negative from.
   */
  public boolean match(int from, byte[] array, int len) {
    int b2len = array.length;
    if (b2len < len) return false;
    if ((from + len) > _length) return false; // past the end.
    for (int x=0;x<len;x++) {
      if (_bytes[_from+from+x] != array[x]) {
        return false;
      }
    }
    return true;
  }

  public boolean match(int from, ByteBlock b2, int len) {
    int b2len = b2.length();
    if (b2len < len) return false;
    if ((from + len) > _length) return false; // past the end.
    for (int x=0;x<len;x++) {
      if (_bytes[_from+from+x] != b2._bytes[b2._from+x]) {
        return false;
      }
    }
    return true;
  }

  public boolean match(ByteBlock b2) {
		return match(0,b2,b2.length());
  }

  public int indexOf(byte c) {
    return indexOf(c, 0);
  }

  public int indexOf(byte c, int from) {
    for (int x=from;x<_length;x++) {
      if (_bytes[_from+x] == c) {
        return x;
      }
    }
    return -1;
  }

  /**
   * Finds each occurrence of bs's first byte and confirms it with match. bs's first byte is read
   * directly, so bs is expected to hold at least one byte.
   */
  public int indexOf(ByteBlock bs) {
    byte b0 = bs.getByte(0);
    int index = indexOf(b0);
    while (index != -1) {
      if (match(index,bs,bs.length())) {
        return index;
      }
      index = indexOf(b0,index+1);
    }
    return -1;
  }

  public int lastIndexOf(byte c, int from) {
    for (int x=from;x>=0;x--) {
      if (_bytes[_from+x] == c) {
        return x;
      }
    }
    return -1;
  }

  public int lastIndexOf(byte c) {
    return lastIndexOf(c, _length-1);
  }

  /**
   * Walks the candidates backward, starting from the last occurrence of the first byte. A
   * candidate too close to the end fails match, and the search moves on to the previous one.
   */
  public int lastIndexOf(ByteBlock bs) {
    byte b0 = bs.getByte(0);
    int index = lastIndexOf(b0);
    while (index != -1) {
      if (match(index,bs,bs.length())) {
        return index;
      }
      index = lastIndexOf(b0,index-1);
    }
    return -1;
  }

  /**
   * Compares only the bytes inside each window, so two blocks over different arrays or offsets are
   * equal when their slices match. A byte[] argument is wrapped whole and compared the same way.
   */
  public boolean equals(Object o) {
    if (o instanceof ByteBlock) {
			ByteBlock b = (ByteBlock) o;
			int len = b.length();

			if (_length != len) return false;
			for (int x=0;x<_length;x++) {
				if (_bytes[_from+x] != b._bytes[b._from+x]) {
					return false;
				}
			}
			return true;
		} else if (o instanceof byte[]) {
      ByteBlock b = new ByteBlock((byte[])o);
      return this.equals(b);
    }
    return false;
  }

  /**
   * Hashes only the window with the 31*h+b rule, so blocks that equals treats as equal get the
   * same hash. A block with a null array hashes to 0.
   */
  public int hashCode() {
    int hash = 0;
    if (_bytes != null) {
      for (int i = _from; i < _from + _length; i++) {
        hash = 31 * hash + _bytes[i];
      }
    }
    return hash;
  }

  public String toString() {
    if (_bytes == null) return "";
    try {
      return new String(_bytes, _from, _length, "ASCII");
    }
    catch (UnsupportedEncodingException uee) {
      // Use the system default encoding - shouldn't happen.
      return new String(_bytes, _from, _length);
    }
  }

  public String toString(String encoding) throws UnsupportedEncodingException {
    return new String(_bytes, _from, _length, encoding);
  }

  public boolean startsWith(ByteBlock b) {
		return match(0,b,b.length());
  }

  public boolean endsWith(ByteBlock b) {
		int blen = b.length();
		if (blen > _length) return false;
		return match(_length - blen,b, blen);
  }

  /**
   * These setters change the window without checking it against the array's bounds, so
   * out-of-range values can show up later as ArrayIndexOutOfBoundsException from the accessors.
   */
  protected void setBytes(byte[] b) {
    _bytes = b;
  }

  protected void setFrom(int from) {
    _from = from;
  }

  protected void setLength(int len) {
    _length = len;
  }

  /**
   * Returns the whole backing array, not just the window; callers pair it with getFrom and length
   * to find this block's bytes.
   */
  public byte[] getBytes() {
    return _bytes;
  }

  public int getFrom() {
    return _from;
  }

  public void replace(byte o, byte n) {
    for (int x=0;x<_length;x++) {
      if (_bytes[_from+x] == o) {
        _bytes[_from+x] = n;
      }
    }
  }

  public ByteBlock subBlock(int len) {
    return subBlock(0, len);
  }

  /**
   * Streams only the window through the Base64 decoder, one byte at a time, into a new ByteString.
   * An IOException from the stream returns null instead of a partial result.
   */
  public ByteBlock base64Decode() {
	  Base64InputStream b64in = new Base64InputStream(
		  new ByteArrayInputStream(this.getBytes(),_from,this.length()));
	  
	  ByteString bs = ByteString.newString(this.length());
	  
	  try {
		int read;
		while ((read = b64in.read()) != -1) {
			bs.append((byte) read);		
		}
		return bs;
	  } 
	  catch (IOException ioe) {
		return null;
	  }
  }

  /**
   * Writes the window through a Base64 encoder into memory and flushes before taking the bytes, so
   * the result is a new block over its own array. An IOException returns null.
   */
  public ByteBlock base64Encode() {
	  ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  
	  Base64OutputStream b64out = new Base64OutputStream(baos);
	    
	  try {
		b64out.write(this.getBytes(),_from,this.length());
		b64out.flush();
		return new ByteBlock(baos.toByteArray());
	  } catch (IOException ioe) {
		  return null;
	  }
  }
  
  /**
   * end is exclusive. from and end are relative to _from.
   */
  public ByteBlock subBlock(int from, int end) {
    // The result shares _bytes. With _from 11, subBlock(2, 5) covers absolute positions 13 to 15
    // and has length 3.
    return new ByteBlock(_bytes, _from + from, end - from);
  }

  private static void println(Object o) {
    System.out.println(o);
  }

  public static void main(String args[]) {
    ByteBlock bb = new ByteBlock();
    println(bb);
    String s = "Now is the time for all good men to come to the aid...";
    ByteString bs = ByteString.copyString(s);
    byte[] bytes = bs.getBytes();
    ByteString nowbs = ByteString.copyString("Now");
    ByteString aidbs = ByteString.copyString("aid");

    bb = new ByteBlock(bytes);
    println(bb);

    if (bb.startsWith(nowbs)) {
      println("GOOD:Starts with Now");
    }
    else {
      println("BAD:Doesn't start with Now");
    }
    // Taken before the replacements, so the later equals checks can tell the edited bb apart from
    // the original text.
    ByteBlock b2 = new ByteBlock(bb);

    bb.replace((byte)'o',(byte)'-');
    println(bb);

    if (bb.startsWith(nowbs)) {
      println("BAD:Starts with Now");
    }
    else {
      println("GOOD:Doesn't start with Now");
    }

    if (bb.endsWith(aidbs)) {
      println("GOOD:Ends with aid");
    }
    else {
      println("BAD:Doesn't end with aid");
    }
    bb.replace((byte)'d',(byte)'*');
    println(bb);

    if (bb.endsWith(aidbs)) {
      println("BAD:Ends with aid");
    }
    else {
      println("GOOD:Doesn't end with aid");
    }

    if (bb.equals(b2)) {
      println("BAD:Matches orig");
    }
    else {
      println("GOOD:Doesn't match orig");
    }

    bb.replace((byte)'-',(byte)'o');
    bb.replace((byte)'*',(byte)'d');

    if (bb.equals(b2)) {
      println("GOOD:Matches orig");
    }
    else {
      println("BAD:Doesn't match orig");
    }

    // b3 and b4 view the same four bytes of one array, so the replace on b3 also changes b4 and
    // the second equals still prints GOOD.
    ByteBlock b3 = new ByteBlock(b2.getBytes(), 11, 4);
    ByteBlock b4 = new ByteBlock(b2.getBytes(), 11, 4);
    println(b3);
    println(b4);
    if (b3.equals(b4)) {
      println("GOOD:Matches");
    }
    else {
      println("BAD:Doesn't match");
    }
    b3.replace((byte)'i',(byte)'@');
    println(b3);
    println(b4);

    if (b3.equals(b4)) {
      println("GOOD:Matches");
    }
    else {
      println("BAD:Doesn't match");
    }
    b3.replace((byte)'@',(byte)'i');

    ByteBlock dest;
    byte[] copybuf = new byte[10];
    dest = new ByteBlock(copybuf);
    int copied = bb.copyTo(4, copybuf, 20);

    println(dest);
    println(Integer.toString(copied));
    copied = bb.copyTo(dest);
    println(dest);
    println(Integer.toString(copied));

    println("Len: " + nowbs + "=" + nowbs.length());
    println("Len: " + bb + "=" + bb.length());
    println("Len: " + b3 + "=" + b3.length());


    println("Index of in test:" + bb);

    println("Index of: a " + bb.indexOf((byte)'a'));
    println("Index of: z " + bb.indexOf((byte)'z'));
    println("Index of: N " + bb.indexOf((byte)'N'));
    println("Index of: d " + bb.indexOf((byte)'d'));
    println("Index of: . " + bb.indexOf((byte)'.'));
    println("Index of: " + nowbs + " " + bb.indexOf(nowbs));
    println("Index of: " + aidbs + " " + bb.indexOf(aidbs));

    println("Last Index of in test:" + bb);

    println("LastIndex of: a " + bb.lastIndexOf((byte)'a'));
    println("LastIndex of: z " + bb.lastIndexOf((byte)'z'));
    println("LastIndex of: N " + bb.lastIndexOf((byte)'N'));
    println("LastIndex of: d " + bb.lastIndexOf((byte)'d'));
    println("LastIndex of: . " + bb.lastIndexOf((byte)'.'));
    println("LastIndex of: " + nowbs + " " + bb.lastIndexOf(nowbs));
    println("LastIndex of: " + aidbs + " " + bb.lastIndexOf(aidbs));

    println("Subblock test:" + bb);
    int xx = bb.indexOf(aidbs);
    println("Subblock:" + bb.subBlock(xx,xx+aidbs.length()));

  }
}
