/*
 * One key-value pair, linked to the ParamList that created it.
 */
package com.iflytek.readassistant.biz.b.model;

public final class Param{
	final ParamList owner;
	public String key;
	public String value;
	
	public Param(ParamList owner, String curKey, String curValue) {
		this.owner = owner;
		this.key = curKey;
		this.value = curValue;
	}
}
