/*
 * Mutable pair of strings; the empty constructor leaves both null.
 */
package com.veltatec.jxfuser.ui.order.bean;

public class TextPair {

	public String first;
	public String second;

	public TextPair(){
	}

	public TextPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

}
