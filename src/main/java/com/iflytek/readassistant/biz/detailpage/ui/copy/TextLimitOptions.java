/*
 * Fixed list of four text-limit options with values 0, 10, 50 and 100, plus lookups by value.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioOption;

import java.util.ArrayList;

/**
 * 拷贝朗读字数范围选项
 */
public final class TextLimitOptions {
	
	private static ArrayList<RadioOption> options = new ArrayList<RadioOption>();
	static{
		options.add(new RadioOption(1, 0, "大于0字朗读"));
		options.add(new RadioOption(2, 10, "大于10字朗读"));
		options.add(new RadioOption(3, 50, "大于50字朗读"));
		options.add(new RadioOption(4, 100, "大于100字朗读"));
	}

	/**
	 * Returns the shared static list itself, so any change a caller makes is seen everywhere.
	 */
	public static ArrayList<RadioOption> getOptions() {			
		return options;
	}
	/**
	 * Returns the position of the first option with the given value, or 0 if none matches; for
	 * example, 50 gives 2 and 30 gives 0.
	 */
	public static int indexOfOption(int value){
		int index = 0;
		for (int i = 0; i < options.size(); i++) {
			if (options.get(i).getValue() == value) {
				index = i;
				break;
			}			
		}
		return index;
	}
	
	/**
	 * Returns null when no option has the value.
	 */
	public static RadioOption getOption(int value){
		RadioOption option = null;
		for (int i = 0; i < options.size(); i++) {
			if (options.get(i).getValue() == value) {
				option = options.get(i);
				break;
			}			
		}
		return option;
	}
}
