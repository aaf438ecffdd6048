/*
 * Checks the level rules, MyShared's saved counters and the billing listener without launching the
 * activity. setUp builds an EngineView on the application context and clears the rule and save
 * statics, so each test reads them afresh.
 */
package com.garberix.kxmmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.wiyun.engine.nodes.EngineView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The data the game rests on: level rules, saved counters and billing results.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesAndSavesTest {
	Context ctx;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		new EngineView(ctx);
		GameDriver.setStatic("GameRuleManager", "gm", null);
		GameDriver.setStatic("MyShared", "myShared", null);
	}

	@Test
	public void levelJsonGivesEveryStageOneLimit() throws Exception {
		GameRuleManager rules = GameRuleManager.get();
		for (int stage = 1; stage <= 108; stage++) {
			GameRuleManager.Rule r = rules.getRule(stage);
			assertEquals(stage, r.stage);
			assertTrue(r.targetScore > 0);
			// Every stage sets exactly one of a step limit and a time limit.
			assertTrue("stage " + stage, (r.targetStep > 0) != (r.times > 0));
		}
		assertNull(rules.getRule(109));

		Method parse = GameRuleManager.class.getDeclaredMethod("parse", String.class);
		parse.setAccessible(true);
		// parse is private, so it is called by reflection with hand-written levels: one with both
		// limits, one with no step, and two with a bad or missing stage.
		parse.invoke(rules, "{\"levels\":[{\"stage\":200,\"rate\":5,\"score\":10,\"step\":9,\"time\":30},"
				+ "{\"stage\":201,\"rate\":5,\"score\":10,\"time\":30},{\"stage\":\"x\"},{\"stage\":202}]}");
		// With both limits given, the step is kept and the time dropped.
		assertEquals(9, rules.getRule(200).targetStep);
		assertEquals(0, rules.getRule(200).times);
		// A missing step reads -1, which is non-zero, so the time is dropped.
		assertEquals(0, rules.getRule(201).times);
		assertEquals(-1, rules.getRule(-1).targetScore);
	}

	@Test
	public void firstRunDefaultsAreWrittenOnceAndSettersAdd() {
		MyShared s = MyShared.getShared(ctx);
		// Load returns false until the defaults have been written, then true.
		assertFalse(s.Load(ctx));
		assertTrue(s.getSouLevel(1));
		assertFalse(s.getSouLevel(2));
		s.setMagicTotal(2);
		s.setMagicTotal(3);
		s.setLevelStar(4, 2);
		assertTrue(s.Load(ctx));
		// Setters add: 2 then 3 gives 5.
		assertEquals(5, s.getMagicTotal());
		assertEquals(2, s.getLevelStar(4));
		assertEquals(2015, s.getYear_LastTime());
	}

	@Test
	public void unpaidOrderIsReportedAsItsReason() {
		final int[] codes = { 0 };
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			IAPListener l = new IAPListener(ctx, new IAPHandler());
			// The wrapper records the code the order returns and forwards it to a real listener,
			// whose printout is checked.
			Purchase.getInstance().order(ctx, "PAYCODE", 1, "0", true, new IAPListener(ctx, null) {
				@Override
				public void onBillingFinish(int code, HashMap arg1) {
					codes[0] = code;
					l.onBillingFinish(code, arg1);
				}
			});
			// Runs the order's posted callback on the main looper.
			shadowOf(Looper.getMainLooper()).idle();
			HashMap<String, String> ok = new HashMap<String, String>();
			ok.put("OrderId", "7");
			// A result of 104 with an order id prints the success line with that id.
			l.onBillingFinish(104, ok);
		} finally {
			// System.out is restored even when a call throws, so later tests print normally.
			System.setOut(old);
		}
		String printed = out.toString();
		assertTrue(printed, printed.contains("订购结果：" + Purchase.getReason(codes[0]) + "\n"));
		// The order here is left unpaid, so its code must be none of 102, 104 and 1001.
		assertFalse(printed, codes[0] == 102 || codes[0] == 104 || codes[0] == 1001);
		assertTrue(printed, printed.contains("订购结果：订购成功,OrderID ： 7"));
	}
}
