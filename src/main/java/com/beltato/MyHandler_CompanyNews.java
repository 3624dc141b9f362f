/*
 * Collects company news entries from a SAX-parsed XML document into a list of News_CompanyNews
 * records, one per item element. When the user_id, news_topic, news_content, manual_timestamp and
 * media_filename tags inside an item close, each delivers its trimmed text to the current record's
 * setter. They share one buffer that start tags empty and that characters fills only inside an
 * item.
 */
package com.beltato;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler_CompanyNews extends DefaultHandler
{
	/**
	 * Set to a new list by startDocument, so after a new parse getParsedData returns that list,
	 * not the earlier one.
	 */
	private List<News_CompanyNews> li;
	private boolean in_item = false;
	private boolean in_user_id = false;
	private boolean in_news_topic = false;
	private boolean in_news_content = false;
	private boolean in_manual_timestamp = false;
	private boolean in_media_filename = false;
	private boolean in_mainTitle = false;

	private News_CompanyNews news;
	private String title = "";
	private StringBuffer buf = new StringBuffer();

	public List<News_CompanyNews> getParsedData(){
		return this.li;
	}

	public String getRssTitle(){
		return this.title;
	}

	@Override
	public void startDocument() throws SAXException{
		this.li = new ArrayList<News_CompanyNews>();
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
			this.news = new News_CompanyNews();
		}
		else if (localName.equals("user_id")){
			if (in_item)
				in_user_id = true;
		}
		else if (localName.equals("news_topic")){
			if (in_item)
				in_news_topic = true;
		}
		else if (localName.equals("news_content")){
			if (in_item)
				in_news_content = true;
		}
		else if (localName.equals("manual_timestamp")){
			// Takes effect only inside an item; the timestamp is later passed on as trimmed text,
			// not parsed into a time value.
			if (in_item)
				in_manual_timestamp = true;
		}
		else if (localName.equals("media_filename")){
			if (in_item)
				in_media_filename = true;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName,
						   String qName) throws SAXException{
		if (localName.equals("item")){
			// Clearing in_item here means text after this item, up to the next item, is not
			// buffered.
			this.in_item = false;
			this.li.add(this.news);
		}
		else if (localName.equals("user_id")){
			if (in_item) {
				this.news.setUserId(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_user_id = false;
			}
		}
		else if (localName.equals("news_topic")){
			if (in_item) {
				this.news.setNewsTopic(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_news_topic = false;
			}
		}
		else if (localName.equals("news_content")){
			if (in_item) {
				this.news.setNewsContent(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_news_content = false;
			}
		}
		else if (localName.equals("manual_timestamp")){
			if (in_item) {
				this.news.setManualTimestamp(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_manual_timestamp = false;
			}
		}
		else if (localName.equals("media_filename")){
			if (in_item) {
				this.news.setMediaFilename(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_media_filename = false;
			}
		}
	}

	@Override
	public void characters(char ch[], int start, int length){
		// One text node may arrive in several calls, so text is appended rather than assigned, and
		// the end tag reads the joined result.
		if (this.in_item || this.in_mainTitle)
			this.buf.append(ch, start, length);
	}
}
