// Stand-in for the WiYun 2D engine's Dialog, not the real library.
package com.wiyun.engine.dialog;

/** Only named as a field type by the game; it has no members. */
public class Dialog {
}
