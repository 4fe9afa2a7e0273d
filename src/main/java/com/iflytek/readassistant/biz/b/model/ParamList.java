/*
 * Ordered list of key-value parameters in insertion order; integer values are stored as their
 * decimal strings.
 */
package com.iflytek.readassistant.biz.b.model;

import java.util.ArrayList;

public final class ParamList {
	private static String sKey = "I@4y";
	
	private ArrayList<Param> entries = new ArrayList<Param>();
	
	public final void addEntry(String key, int value) {
		this.entries.add(new Param(this, key, String.valueOf(value)));
	}
	
	public final void addEntry(String key, String value) {
		this.entries.add(new Param(this, key, value));
	}
	
	/**
	 * Returns the live list, so changes made by callers affect this instance.
	 */
	public final ArrayList<Param> getEntries() {
		return this.entries;
	}
}
