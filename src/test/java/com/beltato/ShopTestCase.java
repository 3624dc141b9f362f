package com.beltato;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** Runs each test against a fresh shop server stand-in that the app's *.example hosts reach. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {

	ShopServer shop;

	@Before
	public void startShop() throws Exception {
		shop = ShopServer.start(new File("stubs"), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(shop.port()));
	}

	@After
	public void stopShop() {
		shop.stop();
	}

	/** Waits for a screen's loading thread, then lets the main looper answer it. */
	static void loaded(Thread t) throws InterruptedException {
		t.join(10000);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, for the app's other workers. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

}
