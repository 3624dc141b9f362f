/*
 * Turns a SAX stream of item elements into News_BillingAddress objects, one per item, filling
 * fourteen fields from child elements such as first_name, post_code and TIMESTAMP. startElement
 * clears the shared text buffer and opens a new object at each item, and characters gathers text
 * only inside an item. endElement hands the trimmed text to the matching setter and appends the
 * object when its item closes. The list is created in startDocument, so getParsedData returns null
 * before a parse begins.
 */
package com.beltato;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler_BillingAddress extends DefaultHandler{
	/**
	 * Created fresh in startDocument, so parsing a second document with the same handler replaces
	 * the earlier result.
	 */
	private List<News_BillingAddress> li;
	private boolean in_item = false;
	private boolean in_companyid= false;
	private boolean in_mem_id= false;
	private boolean in_first_name= false;
	private boolean in_last_name= false;
	private boolean in_full_name= false;
	private boolean in_company= false;
	private boolean in_email= false;
	private boolean in_shipping_address= false;
	private boolean in_post_code= false;
	private boolean in_city= false;	
	private boolean in_shipping_country_id= false;
	private boolean in_tel_number= false;
	private boolean in_fax_number= false;
	private boolean in_TIMESTAMP = false;
	private boolean in_mainTitle = false;
	/**
	 * The object being filled. It is replaced at each item start tag and stays referenced from li
	 * once added.
	 */
	private News_BillingAddress news;
	private String title = "";
	/**
	 * One buffer serves every field. This works because each field's text is read and cleared at
	 * its end tag, and the next start tag clears it again.
	 */
	private StringBuffer buf = new StringBuffer();
	public List<News_BillingAddress> getParsedData() {
		return this.li;
	}
	public String getRssTitle() {
		return this.title;
	}
	@Override
	public void startDocument() throws SAXException {
		this.li = new ArrayList<News_BillingAddress>();
	}
	@Override
	public void endDocument() throws SAXException {
		}
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Text read before this tag (an unknown element's) belongs to no field.
		buf.setLength(0);
		// Each item start creates a new object. An item start before the previous item closed
		// discards the unfinished object, because it has not been added to li yet.
		if (localName.equals("item")) {
			this.in_item = true;
			this.news = new News_BillingAddress();
		} else if (localName.equals("companyid")) {
			// Field tags outside an item are ignored, both here and at their end tag.
			if (this.in_item) {
				this.in_companyid = true;
				
			}
		}else if (localName.equals("mem_id")) {
			if (this.in_item) {
				this.in_mem_id = true;
				
			}
		}else if (localName.equals("first_name")) {
			if (this.in_item) {
				this.in_first_name = true;
				
			}
		}else if (localName.equals("last_name")) {
			if (this.in_item) {
				this.in_last_name = true;
				
			}
		}else if (localName.equals("full_name")) {
			if (this.in_item) {
				this.in_full_name = true;
				
			}
		}else if (localName.equals("company")) {
			if (this.in_item) {
				this.in_company = true;
				
			}
		}else if (localName.equals("email")) {
			if (this.in_item) {
				this.in_email = true;
				
			}
		}else if (localName.equals("shipping_address")) {
			if (this.in_item) {
				this.in_shipping_address = true;
				
			}
		}else if (localName.equals("post_code")) {
			if (this.in_item) {
				this.in_post_code = true;
				
			}
		}else if (localName.equals("city")) {
			if (this.in_item) {
				this.in_city = true;
				
			}
		}else if (localName.equals("shipping_country_id")) {
			if (this.in_item) {
				this.in_shipping_country_id = true;
				
			}
		}else if (localName.equals("tel_number")) {
			if (this.in_item) {
				this.in_tel_number = true;
				
			}
		}else if (localName.equals("fax_number")) {
			if (this.in_item) {
				this.in_fax_number = true;
				
			}
		}
		else if (localName.equals("TIMESTAMP")) {
			if (this.in_item) {
				this.in_TIMESTAMP = true;
				
			}
		}
		
	}
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// Trace for <item><city> Leeds </city></item>: the city start tag clears buf, characters
		// appends " Leeds ", the city end tag calls setCity("Leeds") after trimming, and the item
		// end tag adds the object to li.
		if (localName.equals("item")) {
			this.in_item = false;
			this.li.add(this.news);
		} else if (localName.equals("companyid")) {
			if (this.in_item) {
				// The end tag's name alone picks the setter. trim removes the spaces and line
				// breaks that come from the XML layout.
				this.news.setCompanyId(buf.toString().trim());
				buf.setLength(0);
				this.in_companyid = false;
			}
		}else if (localName.equals("mem_id")) {
			if (this.in_item) {
				this.news.setMemId(buf.toString().trim());
				buf.setLength(0);
				this.in_mem_id = false;
			}
		}else if (localName.equals("first_name")) {
			if (this.in_item) {
				this.news.setFirstName(buf.toString().trim());
				buf.setLength(0);
				this.in_first_name = false;
			}
		}else if (localName.equals("last_name")) {
			if (this.in_item) {
				this.news.setLastName(buf.toString().trim());
				buf.setLength(0);
				this.in_last_name = false;
			}
		}else if (localName.equals("full_name")) {
			if (this.in_item) {
				this.news.setFullName(buf.toString().trim());
				buf.setLength(0);
				this.in_full_name = false;
			}
		}else if (localName.equals("company")) {
			if (this.in_item) {
				this.news.setCompany(buf.toString().trim());
				buf.setLength(0);
				this.in_company = false;
			}
		}else if (localName.equals("email")) {
			if (this.in_item) {
				this.news.setEmail(buf.toString().trim());
				buf.setLength(0);
				this.in_email = false;
			}
		}else if (localName.equals("shipping_address")) {
			if (this.in_item) {
				this.news.setShippingAddress(buf.toString().trim());
				buf.setLength(0);
				this.in_shipping_address = false;
			}
		}else if (localName.equals("post_code")) {
			if (this.in_item) {
				this.news.setPostCode(buf.toString().trim());
				buf.setLength(0);
				this.in_post_code = false;
			}
		}else if (localName.equals("city")) {
			if (this.in_item) {
				this.news.setCity(buf.toString().trim());
				buf.setLength(0);
				this.in_city = false;
			}
		}else if (localName.equals("shipping_country_id")) {
			if (this.in_item) {
				this.news.setShippingCountryId(buf.toString().trim());
				buf.setLength(0);
				this.in_shipping_country_id = false;
			}
		}else if (localName.equals("tel_number")) {
			if (this.in_item) {
				this.news.setTelNumber(buf.toString().trim());
				buf.setLength(0);
				this.in_tel_number = false;
			}
		}else if (localName.equals("fax_number")) {
			if (this.in_item) {
				this.news.setFaxNumber(buf.toString().trim());
				buf.setLength(0);
				this.in_fax_number = false;
			}
		}
		else if (localName.equals("TIMESTAMP")) {
			// Matching is case-sensitive, so only an element named exactly TIMESTAMP fills this
			// field.
			if (this.in_item) {
				this.news.setTIMESTAMP(buf.toString().trim());
				buf.setLength(0);
				this.in_TIMESTAMP = false;
			}
		}
	
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		// Only text inside item is kept. The buffer is cleared at each start tag and at a field's end.
		if (this.in_item || this.in_mainTitle) {
			this.buf.append(ch, start, length);
		}
	}

}
