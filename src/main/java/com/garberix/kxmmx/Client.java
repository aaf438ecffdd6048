/*
 * Holds no state and does nothing once built.
 */
package com.garberix.kxmmx;

/**
 * The main menu's rebate (返利) client; the menu creates it and calls nothing on it.
 */
public class Client {
	public Client() {
	}
}
