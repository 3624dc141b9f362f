/*
 * Reads a company profile document through SAX callbacks and returns its item elements as
 * News_CompanyInfo records. Inside each item, eighteen recognised tags (user_id, four info_ fields
 * and thirteen contact_ fields) have their trimmed text copied into the record by the matching
 * setter. startElement empties the shared buffer and, for item, creates the record; characters
 * fills the buffer only while an item is open; endElement moves the buffered text into the record
 * and then clears the buffer. Closing an item appends the record to the list built since
 * startDocument.
 */
package com.beltato;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler_CompanyInfo extends DefaultHandler
{
	/**
	 * Null until startDocument runs; after a parse it holds one entry per closed item, in the
	 * order their end tags appear.
	 */
	private List<News_CompanyInfo> li;
	/**
	 * Tracks whether an item is open; while it is false, field tags are ignored and no text is
	 * buffered.
	 */
	private boolean in_item = false;
	private boolean in_user_id = false;
	private boolean in_info_company_name = false;
	private boolean in_info_about_us = false;
	private boolean in_info_office_hour = false;
	private boolean in_info_google_map = false;
	private boolean in_contact_address = false;
	private boolean in_contact_tel1 = false;
	private boolean in_contact_tel2 = false;
	private boolean in_contact_fax1 = false;
	private boolean in_contact_fax2 = false;
	private boolean in_contact_email = false;
	private boolean in_contact_MSN = false;
	private boolean in_contact_QQ = false;
	private boolean in_contact_web = false;
	private boolean in_contact_facebook = false;
	private boolean in_contact_twitter = false;
	private boolean in_contact_sina_weibo = false;
	private boolean in_contact_qq_weibo = false;
	private boolean in_mainTitle = false;

	/**
	 * Record for the open item; a field whose tag never appears in that item is never passed to a
	 * setter, so it keeps whatever value the new object starts with.
	 */
	private News_CompanyInfo news;
	private String title = "";
	private StringBuffer buf = new StringBuffer();

	public List<News_CompanyInfo> getParsedData(){
		return this.li;
	}

	public String getRssTitle(){
		return this.title;
	}

	@Override
	public void startDocument() throws SAXException{
		this.li = new ArrayList<News_CompanyInfo>();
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
		// Tag names are checked with case-sensitive equals on localName, so the mixed-case
		// contact_MSN and contact_QQ must match exactly, while contact_qq_weibo is all lower case;
		// a tag spelled contact_msn reaches no branch.
		if (localName.equals("item")){
			this.in_item = true;
			this.news = new News_CompanyInfo();
		}
		else if (localName.equals("user_id")){
			if (in_item)
				in_user_id = true;
		}
		else if (localName.equals("info_company_name")){
			if (in_item)
				in_info_company_name = true;
		}
		else if (localName.equals("info_about_us")){
			if (in_item)
				in_info_about_us = true;
		}
		else if (localName.equals("info_office_hour")){
			if (in_item)
				in_info_office_hour = true;
		}
		else if (localName.equals("info_google_map")){
			// The map field is stored as the trimmed text between its tags; no attributes of any
			// tag are read.
			if (in_item)
				in_info_google_map = true;
		}
		else if (localName.equals("contact_address")){
			if (in_item)
				in_contact_address = true;
		}
		else if (localName.equals("contact_tel1")){
			if (in_item)
				in_contact_tel1 = true;
		}
		else if (localName.equals("contact_tel2")){
			if (in_item)
				in_contact_tel2 = true;
		}
		else if (localName.equals("contact_fax1")){
			if (in_item)
				in_contact_fax1 = true;
		}
		else if (localName.equals("contact_fax2")){
			if (in_item)
				in_contact_fax2 = true;
		}
		else if (localName.equals("contact_email")){
			if (in_item)
				in_contact_email = true;
		}
		else if (localName.equals("contact_MSN")){
			if (in_item)
				in_contact_MSN = true;
		}
		else if (localName.equals("contact_QQ")){
			if (in_item)
				in_contact_QQ = true;
		}
		else if (localName.equals("contact_web")){
			if (in_item)
				in_contact_web = true;
		}
		else if (localName.equals("contact_facebook")){
			if (in_item)
				in_contact_facebook = true;
		}
		else if (localName.equals("contact_twitter")){
			if (in_item)
				in_contact_twitter = true;
		}
		else if (localName.equals("contact_sina_weibo")){
			if (in_item)
				in_contact_sina_weibo = true;
		}
		else if (localName.equals("contact_qq_weibo")){
			if (in_item)
				in_contact_qq_weibo = true;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName,
						   String qName) throws SAXException{
		if (localName.equals("item")){
			this.in_item = false;
			// Closing the item is the only point where the record is added to the list.
			this.li.add(this.news);
		}
		else if (localName.equals("user_id")){
			if (in_item) {
				// Each field branch does the same three steps: read and trim the buffer, empty it,
				// and lower the flag; if a tag repeats within one item, its setter runs again with
				// the later text.
				this.news.setUserId(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_user_id = false;
			}
		}
		else if (localName.equals("info_company_name")){
			if (in_item) {
				// Because every start tag empties the buffer, a field that contains child tags
				// keeps only the text after its last child, e.g.
				// <info_company_name>A<x/>B</info_company_name> gives "B".
				this.news.setInfoCompanyName(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_info_company_name = false;
			}
		}
		else if (localName.equals("info_about_us")){
			if (in_item) {
				// Long multi-line text arrives here whole, because characters appended every
				// chunk; trim removes only leading and trailing whitespace and leaves inner line
				// breaks in place.
				this.news.setInfoAboutUs(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_info_about_us = false;
			}
		}
		else if (localName.equals("info_office_hour")){
			if (in_item) {
				this.news.setInfoOfficeHour(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_info_office_hour = false;
			}
		}
		else if (localName.equals("info_google_map")){
			if (in_item) {
				this.news.setInfoGoogleMap(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_info_google_map = false;
			}
		}
		else if (localName.equals("contact_address")){
			if (in_item) {
				this.news.setContactAddress(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_contact_address = false;
			}
		}
		else if (localName.equals("contact_tel1")){
			if (in_item) {
				this.news.setContactTel1(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_contact_tel1 = false;
			}
		}
		else if (localName.equals("contact_tel2")){
			if (in_item) {
				this.news.setContactTel2(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_contact_tel2 = false;
			}
		}
		else if (localName.equals("contact_fax1")){
			if (in_item) {
				this.news.setContactFax1(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_contact_fax1 = false;
			}
		}
		else if (localName.equals("contact_fax2")){
			if (in_item) {
				this.news.setContactFax2(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_contact_fax2 = false;
			}
		}
		else if (localName.equals("contact_email")){
			if (in_item) {
				this.news.setContactEmail(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_contact_email = false;
			}
		}
		else if (localName.equals("contact_MSN")){
			if (in_item) {
				this.news.setContactMSN(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_contact_MSN = false;
			}
		}
		else if (localName.equals("contact_QQ")){
			if (in_item) {
				this.news.setContactQQ(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_contact_QQ = false;
			}
		}
		else if (localName.equals("contact_web")){
			if (in_item) {
				this.news.setContactWeb(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_contact_web = false;
			}
		}
		else if (localName.equals("contact_facebook")){
			if (in_item) {
				this.news.setContactFacebook(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_contact_facebook = false;
			}
		}
		else if (localName.equals("contact_twitter")){
			if (in_item) {
				this.news.setContactTwitter(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_contact_twitter = false;
			}
		}
		else if (localName.equals("contact_sina_weibo")){
			if (in_item) {
				this.news.setContactSinaWeibo(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_contact_sina_weibo = false;
			}
		}
		else if (localName.equals("contact_qq_weibo")){
			if (in_item) {
				this.news.setContactQQWeibo(this.buf.toString().trim());
				this.buf.setLength(0);
				this.in_contact_qq_weibo = false;
			}
		}
	}

	@Override
	public void characters(char ch[], int start, int length){
		// Whitespace between field tags is appended too, but the next start tag wipes it before
		// any field reads it.
		if (this.in_item || this.in_mainTitle)
			this.buf.append(ch, start, length);
	}
}
