/*
 * Builds a list of News_FacebookWall records from the SAX events of an XML document in which each
 * item element describes one wall post. Within an item, eleven child tags (user_id, post_topic,
 * post_message, the three post_picture variants, the like and comment counts, post_time, object_id
 * and next_page) have their trimmed text passed to the matching setter of the current record. Text
 * is gathered in one buffer that every start tag empties and every recognised closing tag
 * consumes. The record joins the list when its item closes.
 */
package com.beltato;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler_CompanyFacebookWall extends DefaultHandler
{
	/**
	 * Replaced by a new empty list at each startDocument; getParsedData returns this same list,
	 * not a copy.
	 */
	private List<News_FacebookWall> li;
	private boolean in_item = false;
	private boolean in_user_id = false;
	private boolean in_post_topic = false;
	private boolean in_post_message = false;
	private boolean in_post_picture = false;
	private boolean in_post_picture_large = false;
	private boolean in_post_picture_link = false;
	private boolean in_post_like_count = false;
	private boolean in_post_comment_count = false;
	private boolean in_post_time = false;
	private boolean in_object_id = false;
	private boolean in_next_page = false;
	private boolean in_mainTitle = false;

	/**
	 * The record being filled; a new one is created at each item start tag, and every field branch
	 * of endElement writes to it.
	 */
	private News_FacebookWall news;
	private String title = "";
	/**
	 * Text accumulated since the last start tag, built up across however many characters calls the
	 * parser makes for one text node.
	 */
	private StringBuffer buf = new StringBuffer();

	public List<News_FacebookWall> getParsedData(){
		return this.li;
	}

	public String getRssTitle(){
		return this.title;
	}

	@Override
	public void startDocument() throws SAXException{
		this.li = new ArrayList<News_FacebookWall>();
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
		if (localName.equals("item")){
			this.in_item = true;
			this.news = new News_FacebookWall();
		}
		else if (localName.equals("user_id")){
			if (in_item)
				in_user_id = true;
		}
		else if (localName.equals("post_topic")){
			if (in_item)
				in_post_topic = true;
		}
		else if (localName.equals("post_message")){
			if (in_item)
				in_post_message = true;
		}
		else if (localName.equals("post_picture")){
			// equals is an exact match, so post_picture, post_picture_large and post_picture_link
			// each reach only their own branch despite the shared prefix.
			if (in_item)
				in_post_picture = true;
		}
		else if (localName.equals("post_picture_large")){
			if (in_item)
				in_post_picture_large = true;
		}
		else if (localName.equals("post_picture_link")){
			if (in_item)
				in_post_picture_link = true;
		}
		else if (localName.equals("post_like_count")){
			// Counts are kept as raw trimmed text; no number is parsed in this handler.
			if (in_item)
				in_post_like_count = true;
		}
		else if (localName.equals("post_comment_count")){
			if (in_item)
				in_post_comment_count = true;
		}
		else if (localName.equals("post_time")){
			if (in_item)
				in_post_time = true;
		}
		else if (localName.equals("object_id")){
			if (in_item)
				in_object_id = true;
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
			// A record joins the list only here, so an item whose end tag never arrives, as when
			// the parser stops on an error, is not added.
			this.li.add(this.news);
		}
		else if (localName.equals("user_id")){
			if (in_item) {
				this.news.setUserId(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_user_id = false;
			}
		}
		else if (localName.equals("post_topic")){
			if (in_item) {
				this.news.setPostTopic(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_post_topic = false;
			}
		}
		else if (localName.equals("post_message")){
			if (in_item) {
				this.news.setPostMessage(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_post_message = false;
			}
		}
		else if (localName.equals("post_picture")){
			if (in_item) {
				this.news.setPostPicture(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_post_picture = false;
			}
		}
		else if (localName.equals("post_picture_large")){
			if (in_item) {
				this.news.setPostPictureLarge(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_post_picture_large = false;
			}
		}
		else if (localName.equals("post_picture_link")){
			if (in_item) {
				this.news.setPostPictureLink(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_post_picture_link = false;
			}
		}
		else if (localName.equals("post_like_count")){
			if (in_item) {
				// The text is read before the buffer is emptied; swapping those two steps would
				// pass an empty string to the setter.
				this.news.setPostLikeCount(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_post_like_count = false;
			}
		}
		else if (localName.equals("post_comment_count")){
			if (in_item) {
				this.news.setPostCommentCount(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_post_comment_count = false;
			}
		}
		else if (localName.equals("post_time")){
			if (in_item) {
				this.news.setPostTime(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_post_time = false;
			}
		}
		else if (localName.equals("object_id")){
			if (in_item) {
				this.news.setObjectId(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_object_id = false;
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
		// Text of the item element itself, between its children, also lands in the buffer, but the
		// next start tag or field close discards it.
		if (this.in_item || this.in_mainTitle)
			this.buf.append(ch, start, length);
	}
}
