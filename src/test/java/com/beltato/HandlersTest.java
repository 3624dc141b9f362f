/*
 * Checks feed handlers directly, with no screen involved. parse wraps item markup in an rss and
 * channel root and feeds it through a SAX reader. The tests pin rules the handlers share: only
 * elements inside an item fill a record, text split by entities or CDATA is joined into one value,
 * and an unknown element in an item neither fills a field nor stops later fields or items from
 * being read.
 */
package com.beltato;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/** The feed handlers the screens don't reach, and the rules all the handlers share. */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

	/**
	 * The root wrapper turns the item fragments into one document, so each items string must be
	 * well-formed on its own.
	 */
	static void parse(String items, DefaultHandler handler) throws Exception {
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		reader.setContentHandler(handler);
		reader.parse(new InputSource(new StringReader("<rss><channel>" + items + "</channel></rss>")));
	}

	@Test
	public void bannerAndLikeFeedsParse() throws Exception {
		MyHandler_Adv adv = new MyHandler_Adv();
		// The banner handler takes the image name from an info_about_us element, not from a banner
		// element.
		parse("<item><info_about_us>banner.png</info_about_us><banner_link>http://a.example</banner_link></item>", adv);
		assertEquals("banner.png", adv.getParsedData().get(0).getBanner());
		assertEquals("http://a.example", adv.getParsedData().get(0).getWeblink());

		MyHandler_FacebookLikeChecking likes = new MyHandler_FacebookLikeChecking();
		// Two items give two records in feed order, so index 1 is the second item.
		parse("<item><object_id>58_1</object_id><liked_post>1</liked_post></item><item><object_id>58_2</object_id><liked_post>0</liked_post></item>", likes);
		assertEquals(2, likes.getParsedData().size());
		assertEquals("58_2", likes.getParsedData().get(1).getLikePostObjectId());
		assertEquals("0", likes.getParsedData().get(1).getLikePostCheck());
	}

	@Test
	public void fieldsOutsideAnItemAreIgnoredAndSplitTextIsJoined() throws Exception {
		MyHandler_CompanyContact contact = new MyHandler_CompanyContact();
		// The channel-level content must reach no record. The item text arrives as several
		// character callbacks (plain text, the entity, the CDATA, plain text) that the handler
		// must join into one string.
		parse("<content>channel text</content><item><client_name>Kit</client_name><content>one &amp; <![CDATA[two]]> three</content></item>", contact);
		List<News_CompanyContact> messages = contact.getParsedData();
		assertEquals(1, messages.size());
		assertEquals("Kit", messages.get(0).getNewsTopic());
		assertEquals("one & two three", messages.get(0).getNewsContent());

		MyHandler_LoginActivity login = new MyHandler_LoginActivity();
		// The channel-level login_valid is dropped, so only the item's value NO is kept, in a
		// single record.
		parse("<login_valid>YES</login_valid><item><login_valid>NO</login_valid></item>", login);
		assertEquals(1, login.getParsedData().size());
		assertEquals("NO", login.getParsedData().get(0).getLoginValid());
	}

	@Test
	public void anUnknownElementInAnItemJoinsNoField() throws Exception {
		// The same unknown element goes before a known field, and in the wall case just before an
		// item ends, to show it shifts no later field or record.
		String unknown = "<note>pinned</note>";
		MyHandler_CompanyContact contact = new MyHandler_CompanyContact();
		parse("<item>" + unknown + "<client_name>Kit</client_name></item>", contact);
		assertEquals("Kit", contact.getParsedData().get(0).getNewsTopic());

		MyHandler_CompanyFacebookReplyComment comments = new MyHandler_CompanyFacebookReplyComment();
		parse("<item>" + unknown + "<post_message>Price please?</post_message></item>", comments);
		assertEquals("Price please?", comments.getParsedData().get(0).getPostMessage());

		MyHandler_CompanyFacebookWall wall = new MyHandler_CompanyFacebookWall();
		parse("<item><post_message>Hi</post_message>" + unknown + "</item><item><object_id>58_1</object_id></item>", wall);
		// Index 1 is the second item, so the unknown element neither closed the first record early
		// nor started an extra one.
		assertEquals("58_1", wall.getParsedData().get(1).getObjectId());
	}
}
