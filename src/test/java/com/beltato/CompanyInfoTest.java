package com.beltato;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CompanyInfoTest extends ShopTestCase {

	@Test
	public void showsProfileAndOnlyTheContactLinesThatAreFilled() throws Exception {
		CompanyInfo info = Robolectric.buildActivity(CompanyInfo.class).setup().get();
		loaded(info.t);
		assertEquals("Beltato makes leather bags and shoes by hand since 1998.", info.Info_about_us.getText().toString());
		assertEquals("Tel 1: 2345 6789", info.tel1.getText().toString());
		assertEquals(View.VISIBLE, info.tel1.getVisibility());
		assertEquals(View.GONE, info.tel2.getVisibility());
	}
}
