/*
 * Reads an XML list of shop transactions with SAX into a list of News_MyShop objects, one per item
 * element. startDocument creates the list and an item start tag creates an object. Each known
 * child tag's end copies its trimmed text from buf into that object, and the item end tag adds the
 * object to the list. total_record is read inside each item like any other field. in_mainTitle is
 * never set to true here, so only text inside items is buffered and getRssTitle returns the
 * initial empty string.
 */
package com.beltato;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler_MyShop extends DefaultHandler // 고클래스로 부터
														// 상속 DefaultHandler
														// 처베드 분석의 메소드를
														// 재쓰기한다 !
{
	/**
	 * Null until startDocument runs, so callers read it only after parsing.
	 */
	private List<News_MyShop> li; // 자료형 news의 리스트 li 선언
	private News_MyShop news; // 자료형 news 객체 news 선언

	private boolean in_item = false; // 블린 변수
	private boolean in_companyid = false;
	private boolean in_mem_id = false;
	private boolean in_sh_trans_id= false;
	private boolean in_trans_name= false;
	private boolean in_trans_type = false;
	private boolean in_trans_product_name = false;	
	private boolean in_trans_product_count= false;	
	private boolean in_trans_fee_currency = false;
	private boolean in_trans_fee_total = false;
	private boolean in_trans_fee_pay_type = false;
	private boolean in_order_TIMESTAMP = false;
	private boolean in_total_record = false;

	private boolean in_mainTitle = false; // channel의 title
	private String title = ""; // 문자열 선언
	/**
	 * Each start tag clears it, so a leaf tag's end reads only that leaf's text.
	 */
	private StringBuffer buf = new StringBuffer(); // 스트링버퍼 객체 buf 선언 

	public List<News_MyShop> getParsedData() {
		return this.li; // li 반환
	}

	public String getRssTitle() {
		return this.title; // title 반환
	}

	@Override
	public void startDocument() throws SAXException // startDocument 함수 정의
	{
		this.li = new ArrayList<News_MyShop>(); // li 선언
	}

	@Override
	public void endDocument() throws SAXException // endDocument 함수 정의
	{

	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException
	{
		// Text read before this tag (an unknown element's) belongs to no field.
		buf.setLength(0);
		// Each item starts with a new object, and a field whose tag is missing from the item is
		// never set by this handler.
		if (localName.equals("item")) // item태그를 만났을 때
		{
			in_item = true;
			news = new News_MyShop();
		} 
		else if (localName.equals("companyid")) {
			// Child tags outside an item are ignored here, and their end tags are ignored as well.
			if (in_item) {
				in_companyid = true; // in_companyid에 true대입
			}
		}
		else if (localName.equals("mem_id")) {
			if (in_item) {
				in_mem_id = true; // in_mem_id에 true대입
			}
		}
		else if (localName.equals("sh_trans_id")) {
			if (in_item) {
				in_sh_trans_id = true; // in_sh_trans_id에 대입
			}
		}
		else if (localName.equals("trans_name")) {
			if (in_item) {
				in_trans_name = true;
			}
		}
		else if (localName.equals("trans_type")) {
			if (in_item) {
				in_trans_type = true; // in_trans_type에 true대입
			}
		}
		else if (localName.equals("trans_product_name")) {
			if (in_item) {
				in_trans_product_name = true;
			}
		}
		else if (localName.equals("trans_product_count")) {
			if (in_item) {
				in_trans_product_count = true;
			}
		}
		else if (localName.equals("trans_fee_currency")) {
			if (in_item) {
				in_trans_fee_currency = true;
			}
		}
		else if (localName.equals("trans_fee_total")) {
			if (in_item) {
				in_trans_fee_total = true;
			}
		}
		else if (localName.equals("trans_fee_pay_type")) {
			if (in_item) {
				in_trans_fee_pay_type = true;
			}
		}
		else if (localName.equals("order_TIMESTAMP")) {
			if (in_item) {
				in_order_TIMESTAMP = true;
			}
		}
		else if (localName.equals("total_record")) {
			if (in_item) {
				in_total_record = true;
			}
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) 
			throws SAXException
	{
		if (localName.equals("item")) {
			in_item = false;
			// The next item start tag assigns a new object to news, so entries already in the list
			// are not overwritten.
			li.add(news);
		} 
		else if (localName.equals("companyid")) {
			if (in_item) {
				// If companyid appears twice in one item, the second setter call replaces the
				// first value.
				news.setCompanyId(buf.toString().trim());
				// trim strips the whitespace around the text, then buf is cleared.
				buf.setLength(0);
				in_companyid = false;
			}
		}
		else if (localName.equals("mem_id")) {
			if (in_item) {
				news.setMemId(buf.toString().trim());
				buf.setLength(0);
				in_mem_id = false;
			}
		}
		else if (localName.equals("sh_trans_id")) {
			if (in_item) {
				news.setShTransId(buf.toString().trim());
				buf.setLength(0);
				in_sh_trans_id = false;
			}
		}
		else if (localName.equals("trans_name")) {
			if (in_item) {
				news.setTransName(buf.toString().trim());
				buf.setLength(0);
				in_trans_name = false;
			}
		}
		else if (localName.equals("trans_type")) {
			if (in_item) {
				news.setTransType(buf.toString().trim());
				buf.setLength(0);
				in_trans_type = false;
			}
		}
		else if (localName.equals("trans_product_name")) {
			if (in_item) {
				news.setTransProductName(buf.toString().trim());
				buf.setLength(0);
				in_trans_product_name = false;
			}
		}
		else if (localName.equals("trans_product_count")) {
			if (in_item) {
				// Counts and totals are stored as trimmed text and are not parsed as numbers, e.g.
				// " 3 " is stored as "3".
				news.setTransProductCount(buf.toString().trim());
				buf.setLength(0);
				in_trans_product_count = false;
			}
		}
		else if (localName.equals("trans_fee_currency")) {
			if (in_item) {
				news.setTransFeeCurrency(buf.toString().trim());
				buf.setLength(0);
				in_trans_fee_currency = false;
			}
		}
		else if (localName.equals("trans_fee_total")) {
			if (in_item) {
				news.setTransFeeTotal(buf.toString().trim());
				buf.setLength(0);
				in_trans_fee_total = false;
			}
		}
		else if (localName.equals("trans_fee_pay_type")) {
			if (in_item) {
				news.setTransFeePayType(buf.toString().trim());
				buf.setLength(0);
				in_trans_fee_pay_type = false;
			}
		}
		else if (localName.equals("order_TIMESTAMP")) {
			if (in_item) {
				// An empty <order_TIMESTAMP/> stores "", because buf was emptied at its start tag
				// and no characters arrived.
				news.setOrderTIMESTAMP(buf.toString().trim());
				buf.setLength(0);
				in_order_TIMESTAMP = false;
			}
		}
		else if (localName.equals("total_record")) {
			if (in_item) {
				news.setTotalRecord(buf.toString().trim());
				buf.setLength(0);
				in_total_record = false;
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The parser may split one text node over several calls; appending keeps the pieces in
		// order until the end tag reads them.
		if ((this.in_item) || (this.in_mainTitle)) {
			buf.append(ch, start, length); 
		}
	}
}
