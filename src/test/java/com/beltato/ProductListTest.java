/*
 * Drives the ProductList screen through its list adapter, its load-more footer, its category
 * spinner and its row views. It checks what each row binds, which screens a tap or long press
 * starts, and what happens when a page fails. open and row are shared by every test: open builds
 * the activity and waits for its first page; row inflates a view to read. After each network step,
 * loaded(list.t) joins the screen's loading thread and then idles the main looper, so the results
 * reach the adapter before any assertion.
 */
package com.beltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductListTest extends ShopTestCase {

	/**
	 * setup runs the full create, start and resume lifecycle. Joining t then makes every test
	 * start with the first page of six already in the adapter.
	 */
	private ProductList open() throws Exception {
		ProductList list = Robolectric.buildActivity(ProductList.class).setup().get();
		loaded(list.t);
		return list;
	}

	/**
	 * Passing no convertView inflates a fresh row, so assertions read exactly what getView binds
	 * for that position.
	 */
	private View row(ProductList list, int position) {
		return list.getListAdapter().getView(position, null, list.getListView());
	}

	@Test
	public void listsTheNewestPageThenLoadsMoreUntilTheLast() throws Exception {
		ProductList list = open();
		ListView view = list.getListView();
		assertEquals(6, list.adapter.getCount());
		assertEquals("Tote & Co", ((TextView) row(list, 0).findViewById(R.id.productname)).getText().toString());
		// The single footer view is the load-more footer, present while more pages remain.
		assertEquals(1, view.getFooterViewsCount());

		list.footer.findViewById(R.id.footermore).performClick();
		loaded(list.t);
		assertEquals(8, list.adapter.getCount());
		assertEquals("Sandals", ((News_My_Wall) list.adapter.getItem(7)).getProductName());
		// Once the last page is in, the footer is removed and the count drops to zero.
		assertEquals(0, view.getFooterViewsCount());
		assertTrue(shop.requests.toString().contains("index=2&cid=x_new"));
	}

	@Test
	public void categoriesShowTheirLevelAndReloadTheList() throws Exception {
		ProductList list = open();
		assertEquals("New arrivals", list.classifyspinner.getItemAtPosition(0));
		assertEquals("- - - Handbags", list.classifyspinner.getItemAtPosition(2));
		// Position 4 selects a category whose three products fit in one page, so the reload adds
		// no footer.
		list.classifyspinner.getOnItemSelectedListener().onItemSelected(list.classifyspinner, null, 4, 4);
		loaded(list.t);
		assertEquals(3, list.adapter.getCount());
		assertEquals("Loafers", ((News_My_Wall) list.adapter.getItem(0)).getProductName());
		assertEquals(0, list.getListView().getFooterViewsCount());
	}

	@Test
	public void rowShowsShortenedTextBadgeAndPhotoAndOpensItsScreens() throws Exception {
		ProductList list = open();
		View first = row(list, 0);
		// Row 0's long description is cut and ends in six dots, while row 1's short description
		// shows whole.
		assertEquals("A roomy tote in brown calf leather with ......",
				((TextView) first.findViewById(R.id.productcontent)).getText().toString());
		assertEquals("Classic satchel.", ((TextView) row(list, 1).findViewById(R.id.productcontent)).getText().toString());
		// Row 0 gets the newicon badge and row 1 the empty icon.
		assertEquals(R.drawable.newicon, shadowOf(((ImageView) first.findViewById(R.id.newicon)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.emptyicon, shadowOf(((ImageView) row(list, 1).findViewById(R.id.newicon)).getDrawable()).getCreatedFromResId());
		assertEquals("1", ((TextView) first.findViewById(R.id.productreply)).getText().toString());

		// A brand-new adapter over the same list shows the logo placeholder before its photo
		// arrives. waitFor then idles the looper until the bound row shows another drawable and
		// the server has logged the photo request.
		View fresh = new MyAdapter_My_Wall(list, list.li).getView(0, null, list.getListView());
		assertEquals(R.drawable.logo, shadowOf(((ImageView) fresh.findViewById(R.id.productphoto)).getDrawable()).getCreatedFromResId());
		waitFor(() -> shadowOf(((ImageView) row(list, 0).findViewById(R.id.productphoto)).getDrawable()).getCreatedFromResId() != R.drawable.logo);
		assertTrue(shop.requests.contains("GET /media/red.png"));

		first.findViewById(R.id.productcontent).performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(PostContentDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("productid"));
		first.findViewById(R.id.productreply_title).performClick();
		assertEquals(ProductReply.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		first.findViewById(R.id.productphoto).performClick();
		Intent zoom = shadowOf(list).getNextStartedActivity();
		assertEquals(GalleryZoom.class.getName(), zoom.getComponent().getClassName());
		// The zoom screen receives the full photo address in its photoposition extra.
		assertEquals("http://www.shop.example/media/red.png", zoom.getStringExtra("photoposition"));
	}

	@Test
	public void longPressSharesTheProduct() throws Exception {
		ProductList list = open();
		ListView view = list.getListView();
		// Long-pressing row 1 starts a chooser. Its wrapped intent carries the name, the
		// description and two brand lines, separated by blank lines.
		view.getOnItemLongClickListener().onItemLongClick(view, null, 1, 1);
		Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Satchel\n\nClassic satchel.\n\nBeltato\nwww.beltato.example", share.getStringExtra(Intent.EXTRA_TEXT));
		// Position 6 lies past the first page's rows 0 to 5, so the listener returns false and
		// shares nothing. After the second page loads, position 7 shares.
		assertFalse(view.getOnItemLongClickListener().onItemLongClick(view, null, 6, 6));

		list.footer.findViewById(R.id.footermore).performClick();
		loaded(list.t);
		view.getOnItemLongClickListener().onItemLongClick(view, null, 7, 7);
		share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sandals\n"));
	}

	@Test
	public void aPageThatFailsEndsTheScreenWithoutACrash() throws Exception {
		ProductList list = open();
		// Once the server is stopped, the category reload fails and the screen finishes itself
		// without throwing. A freshly opened list finishes in the same way.
		shop.stop();
		list.classifyspinner.getOnItemSelectedListener().onItemSelected(list.classifyspinner, null, 4, 4);
		loaded(list.t);
		assertTrue(list.isFinishing());
		assertTrue(open().isFinishing());
	}
}
