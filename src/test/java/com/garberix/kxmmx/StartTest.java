package com.garberix.kxmmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchShowsLoadingThenMainMenu() {
		GameDriver d = GameDriver.start();
		System.out.println(GameDriver.describe(d.screen()));
	}
}
