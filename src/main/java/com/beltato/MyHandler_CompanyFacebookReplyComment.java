/*
 * Turns an XML document into a list of News_FacebookReplyComment records as a SAX parser reports
 * events to it: each item element opens one record, and the trimmed text of the user_id,
 * post_message, user_name, fb_user_id, user_image, post_like_count, post_time and next_page
 * children inside it is copied into that record by setters. startElement empties the shared text
 * buffer, characters appends to it while an item is open, and endElement passes the buffered text
 * to the setter matching the closing tag, or stores the record when the item closes. The parser
 * must call startDocument first, because that is where the result list is created.
 */
package com.beltato;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler_CompanyFacebookReplyComment extends DefaultHandler
{
	/**
	 * Created in startDocument, so getParsedData returns null before a parse begins, and each new
	 * parse starts an empty list instead of adding to the last one.
	 */
	private List<News_FacebookReplyComment> li;
	/**
	 * True between an item's start and end tags; every field setter and all text buffering depend
	 * on it, so child elements outside an item leave no trace.
	 */
	private boolean in_item = false;
	private boolean in_user_id = false;
	private boolean in_post_message = false;
	private boolean in_user_name = false;
	private boolean in_fb_user_id = false;
	private boolean in_user_image = false;
	private boolean in_post_like_count = false;
	private boolean in_post_time = false;
	private boolean in_next_page = false;
	private boolean in_mainTitle = false;

	private News_FacebookReplyComment news;
	private String title = "";
	/**
	 * Holds the text of the element now open; SAX may split one text node over several characters
	 * calls, e.g. "Hel" then "lo", which the buffer joins into "Hello".
	 */
	private StringBuffer buf = new StringBuffer();

	public List<News_FacebookReplyComment> getParsedData(){
		return this.li;
	}

	public String getRssTitle(){
		return this.title;
	}

	@Override
	public void startDocument() throws SAXException{
		this.li = new ArrayList<News_FacebookReplyComment>();
	}

	@Override
	public void endDocument() throws SAXException{
		// Nothing to do
	}

	@Override
	public void startElement(String namespaceURI, String localName,
							 String qName, Attributes atts) throws SAXException{
		// Text read before this tag (an unknown element's) belongs to no field.
		buf.setLength(0);
		// Tags are compared by localName, which SAX fills in only when the parser is
		// namespace-aware, and the comparison is case-sensitive.
		if (localName.equals("item")){
			this.in_item = true;
			this.news = new News_FacebookReplyComment();
		}
		else if (localName.equals("user_id")){
			if (in_item)
				in_user_id = true;
		}
		else if (localName.equals("post_message")){
			if (in_item)
				in_post_message = true;
		}
		else if (localName.equals("post_message")){
			if (in_item)
				in_post_message = true;
		}
		else if (localName.equals("user_name")){
			if (in_item)
				in_user_name = true;
		}
		else if (localName.equals("fb_user_id")){
			if (in_item)
				in_fb_user_id = true;
		}
		else if (localName.equals("user_image")){
			if (in_item)
				in_user_image = true;
		}
		else if (localName.equals("post_like_count")){
			if (in_item)
				in_post_like_count = true;
		}
		else if (localName.equals("post_time")){
			if (in_item)
				in_post_time = true;
		}
		else if (localName.equals("next_page")){
			if (in_item)
				in_next_page = true;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName,
						   String qName) throws SAXException{
		if (localName.equals("item")){
			this.in_item = false;
			// Stores the record created by the latest item start tag; the next item gets its own
			// new object.
			this.li.add(this.news);
		}
		else if (localName.equals("user_id")){
			if (in_item) {
				// Trimming removes surrounding layout whitespace, e.g. "\n   Hello \n" becomes
				// "Hello", and emptying the buffer afterwards keeps this text out of whatever is
				// read next.
				this.news.setUserId(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_user_id = false;
			}
		}
		else if (localName.equals("post_message")){
			if (in_item) {
				this.news.setPostMessage(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_post_message = false;
			}
		}
		else if (localName.equals("user_name")){
			if (in_item) {
				this.news.setUserName(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_user_name = false;
			}
		}
		else if (localName.equals("fb_user_id")){
			if (in_item) {
				this.news.setFBUserId(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_fb_user_id = false;
			}
		}
		else if (localName.equals("user_image")){
			if (in_item) {
				this.news.setUserImage(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_user_image = false;
			}
		}
		else if (localName.equals("post_like_count")){
			if (in_item) {
				this.news.setPostLikeCount(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_post_like_count = false;
			}
		}
		else if (localName.equals("post_time")){
			if (in_item) {
				this.news.setPostTime(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_post_time = false;
			}
		}
		else if (localName.equals("next_page")){
			if (in_item) {
				this.news.setNextPage(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_next_page = false;
			}
		}
	}

	@Override
	public void characters(char ch[], int start, int length){
		if (this.in_item || this.in_mainTitle)
			this.buf.append(ch, start, length);
	}
}
