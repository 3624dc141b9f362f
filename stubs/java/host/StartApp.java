package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beltato.AutoIndexPage;
import com.beltato.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * STAND-IN for the Android host: starts the app as a phone would, under Robolectric, with the
 * shop server stand-in running and the JVM's proxy pointing at it. It launches AutoIndexPage,
 * waits out the splash and prints what the front page shows. Run:
 * mvn -q test -Dtest=host.StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShopServer shop = ShopServer.start(new File("stubs"), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(shop.port()));
		Activity splash = Robolectric.buildActivity(AutoIndexPage.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		System.out.println("splash finished: " + splash.isFinishing() + ", opens " + next.getComponent().getClassName());
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity front = Robolectric.buildActivity(screen, next).setup().get();
		for (int id : new int[] { R.id.news_text, R.id.product_text, R.id.aboutus_text, R.id.contact_text }) {
			System.out.println("front page: " + ((TextView) front.findViewById(id)).getText());
		}
		shop.stop();
	}
}
