/*
 * Holds a string map behind a getter and setter inside a Serializable wrapper, so the map can be
 * passed between pages.
 */
package com.ralrinex.entity;

import java.io.Serializable;
import java.util.Map;

/** 可序列化的 Map，页面间传值 */
public class SeriaMap implements Serializable {
	private static final long serialVersionUID = 1L;
	private Map<String, String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}

}
