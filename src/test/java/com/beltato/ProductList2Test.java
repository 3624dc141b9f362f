/*
 * Runs the ProductList2 grid screen under Robolectric against the shop server that ShopTestCase
 * starts. It checks that loading more pages grows the grid from six to eight items and then
 * disables Load More. It also checks that a category pick reloads only that category, and that a
 * photo tap and the tab buttons start the expected screens.
 */
package com.beltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductList2Test extends ShopTestCase {

	@Test
	public void gridLoadsMoreUntilTheLastPageAndOpensItsScreens() throws Exception {
		ProductList2 grid = Robolectric.buildActivity(ProductList2.class).setup().get();
		loaded(grid.t);
		assertEquals(6, grid.GridViewPhoto.getAdapter().getCount());
		assertEquals("- - - Wallets", grid.classifyspinner.getItemAtPosition(3));
		assertTrue(grid.LoadMore.isEnabled());

		// The second page brings the total to eight and is the last one, so the button turns
		// disabled. The request log shows that index=2 was asked for.
		grid.LoadMore.performClick();
		loaded(grid.t);
		assertEquals(8, grid.GridViewPhoto.getAdapter().getCount());
		assertFalse(grid.LoadMore.isEnabled());
		assertTrue(shop.requests.toString().contains("index=2&cid=x_new"));

		grid.adapter.getView(7, null, grid.GridViewPhoto).findViewById(R.id.image_main).performClick();
		assertEquals("Sandals", shadowOf(grid).getNextStartedActivity().getStringExtra("producttitle"));
		grid.Change.performClick();
		assertEquals(ProductList.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
		grid.compnews.performClick();
		assertEquals(Facebook_Wall.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void categoryListsOnlyItsProducts() throws Exception {
		ProductList2 grid = Robolectric.buildActivity(ProductList2.class).setup().get();
		loaded(grid.t);
		// Calling the listener directly picks position 3, the Wallets entry checked above. Only
		// two products come back, in one page, so Load More is disabled.
		grid.classifyspinner.getOnItemSelectedListener().onItemSelected(grid.classifyspinner, null, 3, 3);
		loaded(grid.t);
		assertEquals(2, grid.GridViewPhoto.getAdapter().getCount());
		assertEquals("Long wallet", ((News_Show) grid.adapter.getItem(0)).getProductName());
		assertFalse(grid.LoadMore.isEnabled());
	}
}
