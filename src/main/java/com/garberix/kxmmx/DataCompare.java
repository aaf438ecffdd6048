/*
 * Comparator for sorting Sprit objects; both arguments are cast to Sprit, so any other element
 * throws ClassCastException.
 */
package com.garberix.kxmmx;

import java.util.Comparator;

public class DataCompare implements Comparator<Object> {
	public DataCompare() {}  
	/**
	 * Orders by ascending getIndex(). Ties return 0.
	 */
	public int compare(Object o1, Object o2) {
        Sprit s1=(Sprit) o1;  
        Sprit s2=(Sprit) o2;
        if (s1.getIndex() < s2.getIndex()){  
            return -1;  
        }  
        return s1.getIndex() == s2.getIndex() ? 0 : 1;
    }
}
