/*
 * Checks that MyData.cutting turns 3.0 into "3" and keeps 1.05 whole.
 */
package com.ralrinex.rcschool;

import static org.junit.Assert.assertEquals;

import com.evtaro.data.MyData;

import org.junit.Test;

/** 工具类：切掉 .0 */
public class ToolsTest {

	@Test
	public void cuttingDropsOnlyTrailingZero() {
		assertEquals("3", MyData.cutting(3.0));
		assertEquals("1.05", MyData.cutting(1.05));
	}
}
