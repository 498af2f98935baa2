package com.selmevio.pluto.cmpnt.codec;

/*************************************************************************
 *
 *  Fragment
 *
 *  Tag Interface for SXML Fragments.
 *
 *************************************************************************/

public interface Fragment {
}
