/*
 * Stores the bits eight to a byte: bit i lives in byte i >> 3 at position i & 7, so bit 10 is bit
 * 2 of byte 1. Every access is checked against the size given, not the array length.
 */
package com.ibm.workplace.elearn.util;

import java.io.Serializable;

/**
 * A fixed-size array of bits, each addressed by its index from 0 to getSize()-1.
 */
public class BitVector implements Serializable
{
   private static final long serialVersionUID = 1L;

   private int mSize;

   private byte[] mBits;

   public BitVector(int size)
   {
      mSize = size;
      // Rounds up to whole bytes: 10 bits need (10 + 7) / 8 = 2 bytes.
      mBits = new byte[(size + 7) / 8];
   }

   public void setState(int index, boolean state)
   {
      checkIndex(index);
      if (state)
      {
         mBits[index >> 3] |= (byte) (1 << (index & 7));
      }
      else
      {
         mBits[index >> 3] &= (byte) ~(1 << (index & 7));
      }
   }

   public boolean getState(int index)
   {
      checkIndex(index);
      return (mBits[index >> 3] & (1 << (index & 7))) != 0;
   }

   public int getSize()
   {
      return mSize;
   }

   private void checkIndex(int index)
   {
      if (index < 0 || index >= mSize)
      {
         throw new IndexOutOfBoundsException("bit " + index + " of " + mSize);
      }
   }
}
