/*
 * Collects News_Adv entries from a SAX parse. Each item element yields one object whose banner and
 * link come from the trimmed text of its info_about_us and banner_link children. Read
 * getParsedData after parsing, because it returns null before startDocument has run.
 */
package com.beltato;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler_Adv extends DefaultHandler{
	private List<News_Adv> li;
	private boolean in_item = false;
	private boolean in_banner= false;
	private boolean in_weblink= false;
	private boolean in_mainTitle = false;
	private News_Adv news;
	private String title = "";
	private StringBuffer buf = new StringBuffer();
	public List<News_Adv> getParsedData() {
		return this.li;
	}
	public String getRssTitle() {
		return this.title;
	}
	@Override
	public void startDocument() throws SAXException {
		this.li = new ArrayList<News_Adv>();
	}
	@Override
	public void endDocument() throws SAXException {
		}
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Text read before this tag (an unknown element's) belongs to no field.
		buf.setLength(0);
		// Tags are matched by localName, which a SAX parser fills only when namespace processing
		// is on.
		if (localName.equals("item")) {
			this.in_item = true;
			this.news = new News_Adv();
		} else if (localName.equals("info_about_us")) {//Banner
			if (this.in_item) {
				this.in_banner = true;
				
			}
		}else if (localName.equals("banner_link")) {
			if (this.in_item) {
				this.in_weblink = true;
				
			}
		}
		
	}
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// An item is appended only at its closing tag, so an item cut off before it ends is never
		// added.
		if (localName.equals("item")) {
			this.in_item = false;
			this.li.add(this.news);
		} else if (localName.equals("info_about_us")) {
			if (this.in_item) {
				// buf must be read before it is cleared.
				this.news.setBanner(buf.toString().trim());
				buf.setLength(0);
				this.in_banner = false;
			}
		}else if (localName.equals("banner_link")) {
			if (this.in_item) {
				this.news.setWeblink(buf.toString().trim());
				buf.setLength(0);
				this.in_weblink = false;
			}
		}
		
	
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		// Text outside any item is dropped. One element's text may arrive in several chunks, so
		// chunks are appended rather than replacing the buffer.
		if (this.in_item || this.in_mainTitle) {
			this.buf.append(ch, start, length);
		}
	}

}
