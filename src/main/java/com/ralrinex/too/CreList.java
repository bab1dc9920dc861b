/*
 * Builds the home menu as a list of maps keyed type, name and iocint. The other overloads extend
 * an entry with a column id or with submenu arrays.
 */
package com.ralrinex.too;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 生成首页菜单 */
public class CreList {
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

	public void addMap(String type, String name, int iocint) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", type);
		map.put("name", name);
		map.put("iocint", iocint);
		list.add(map);
	}

	// 带栏目id
	public void addMap(String type, String name, int iocint, String id) {
		addMap(type, name, iocint);
		// The base overload has just appended this entry, so the last index is the map to extend.
		list.get(list.size() - 1).put("id", id);
	}

	// 带子菜单
	public void addMap(String type, String name, int iocint, String[] names, String[] ids) {
		addMap(type, name, iocint);
		// Submenu names and ids are kept as two separate arrays under list and listId and match up
		// only by position.
		list.get(list.size() - 1).put("list", names);
		list.get(list.size() - 1).put("listId", ids);
	}

	public List<Map<String, Object>> getList() {
		return list;
	}

}
