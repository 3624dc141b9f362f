/*
 * Builds News_CompanyContact objects from a SAX parse, one per item element. Each object stores
 * the trimmed text of the item's user_id, client_name, content, TIMESTAMP and media_filename
 * children. Text is buffered only inside an item, and each field is written when its end tag
 * closes. The finished object then joins the list returned by getParsedData, which is null until
 * startDocument runs.
 */
package com.beltato;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler_CompanyContact extends DefaultHandler{
	private List<News_CompanyContact> li;
	private boolean in_item = false;
	private boolean in_user_id = false;
	private boolean in_news_topic = false;
	private boolean in_news_content = false;
	private boolean in_manual_timestamp = false;
	private boolean in_media_filename = false;
	private boolean in_mainTitle = false;
	private News_CompanyContact news;
	private String title = "";
	private StringBuffer buf = new StringBuffer();
	
	public List<News_CompanyContact> getParsedData() {
		return this.li;
	}
	public String getRssTitle() {
		return this.title;
	}
	@Override
	public void startDocument() throws SAXException {
		this.li = new ArrayList<News_CompanyContact>();
	}
	@Override
	public void endDocument() throws SAXException {
		}
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Text read before this tag (an unknown element's) belongs to no field.
		buf.setLength(0);
		if (localName.equals("item")) {
			this.in_item = true;
			this.news = new News_CompanyContact();
		} else if (localName.equals("user_id")) {
			if (this.in_item) {
				this.in_user_id = true;
			}
		}
		else if (localName.equals("client_name")) {
			if (this.in_item) {
				this.in_news_topic = true;
			}
		}
		else if (localName.equals("content")) {
			if (this.in_item) {
				this.in_news_content = true;
			}
		}
		else if (localName.equals("TIMESTAMP")) {
			if (this.in_item) {
				this.in_manual_timestamp = true;
			}
		}
		else if (localName.equals("media_filename")) {
			if (this.in_item) {
				this.in_media_filename = true;
			}
		}
		
	}
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// Adding at the closing tag keeps document order: three items give list entries 0, 1 and 2
		// in the order they appear.
		if (localName.equals("item")) {
			this.in_item = false;
			this.li.add(this.news);
		} else if (localName.equals("user_id")) {
			if (this.in_item) {
				this.news.setUserId(buf.toString().trim());
				buf.setLength(0);
				this.in_user_id = false;
			}
		}
		else if (localName.equals("client_name")) {
			if (this.in_item) {
				this.news.setNewsTopic(buf.toString().trim());
				buf.setLength(0);
				this.in_news_topic = false;
			}
		}
		else if (localName.equals("content")) {
			if (this.in_item) {
				this.news.setNewsContent(buf.toString().trim());
				buf.setLength(0);
				this.in_news_content = false;
			}
		}
		else if (localName.equals("TIMESTAMP")) {
			if (this.in_item) {
				this.news.setManualTimestamp(buf.toString().trim());
				buf.setLength(0);
				this.in_manual_timestamp = false;
			}
		}
		else if (localName.equals("media_filename")) {
			if (this.in_item) {
				this.news.setMediaFilename(buf.toString().trim());
				buf.setLength(0);
				this.in_media_filename = false;
			}
		}
	
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		// Outside an item nothing is kept. Text arriving in several chunks for one element is
		// joined in buf.
		if (this.in_item || this.in_mainTitle) {
			this.buf.append(ch, start, length);
		}
	}

}
