/*
 * Reads SAX events for a like-check document and returns one News_FacebookLikeChecking record per
 * item element. Inside an item, the trimmed text of object_id goes to setLikePostObjectId and that
 * of liked_post goes to setLikePostCheck, so the tag names and setter names differ.
 */
package com.beltato;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler_FacebookLikeChecking extends DefaultHandler
{
	/**
	 * Null until startDocument; replaced, not emptied, on each new parse.
	 */
	private List<News_FacebookLikeChecking> li;
	private boolean in_item = false;
	private boolean in_likepostobjectid = false;
	private boolean in_likepostcheck = false;
	private boolean in_mainTitle = false;

	private News_FacebookLikeChecking news;
	private String title = "";
	private StringBuffer buf = new StringBuffer();

	public List<News_FacebookLikeChecking> getParsedData(){
		return this.li;
	}

	public String getRssTitle(){
		return this.title;
	}

	@Override
	public void startDocument() throws SAXException{
		this.li = new ArrayList<News_FacebookLikeChecking>();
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
			this.news = new News_FacebookLikeChecking();
		}
		else if (localName.equals("object_id")){
			// The flag name does not follow the tag name: object_id sets in_likepostobjectid, and
			// liked_post below sets in_likepostcheck.
			if (in_item)
				in_likepostobjectid = true;
		}
		else if (localName.equals("liked_post")){
			if (in_item)
				in_likepostcheck = true;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName,
						   String qName) throws SAXException{
		if (localName.equals("item")){
			this.in_item = false;
			this.li.add(this.news);
		}
		else if (localName.equals("object_id")){
			if (in_item) {
				this.news.setLikePostObjectId(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_likepostobjectid = false;
			}
		}
		else if (localName.equals("liked_post")){
			if (in_item) {
				// The like check is stored as the trimmed text itself and is not interpreted here.
				this.news.setLikePostCheck(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_likepostcheck = false;
			}
		}
	}

	@Override
	public void characters(char ch[], int start, int length){
		// Buffering stops once the item closes, so text between items never reaches a record.
		if (this.in_item || this.in_mainTitle)
			this.buf.append(ch, start, length);
	}
}
