package com.beltato;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 처베드 분석기 이다.
 * 고클래스로 부터 상속
 * DefaultHandler
 * 처베드 분석의 메소드를 재쓰기한다 !
 * 
 */
public class MyHandler_HotTabTitle extends DefaultHandler {

	/**
	 * Holds one News_HotTabTitle per item element, in document order.
	 */
	private List<News_HotTabTitle> li; // 자료형 news의 리스트 li 선언
	private News_HotTabTitle news; // 자료형 news 객체 news 선언
	private boolean in_item = false; // 블린 변수
	/*-----------------------------------------------*/
	// 여기는 hot_tab_title를 위한 항목
	private boolean in_cat_id = false;
	private boolean in_user_id = false;
	private boolean in_level = false;
	private boolean in_parent_cat_id = false;
	private boolean in_cat_name = false;
	private boolean in_cat_desc = false;
	private boolean in_group = false;
	/*-----------------------------------------------*/
	// category title
	private boolean in_mainTitle = false; // category name가 있는지 판단
	private String title = ""; // string 문자열 선언
	private StringBuffer buf = new StringBuffer(); // 스트링버퍼 객체 buf 선언

	

	public List<News_HotTabTitle> getParsedData() // getParsedData 함수 정의
	{
		return this.li; // li 반환
	}

	public String getRssTitle() // getRssTitle 함수 정의
	{
		return this.title; // 문자열 title 반환
	}

	@Override
	public void startDocument() throws SAXException // startDocument 함수 정의
	{
		// A new list is made for every parse, so the handler can be reused. getParsedData returns
		// null until a document has started, and it hands back this same list rather than a copy.
		this.li = new ArrayList<News_HotTabTitle>(); // li 선언
	}

	@Override
	public void endDocument() throws SAXException // endDocument 함수 정의
	{

	}

	/**
	 * Tags are matched by localName, which SAX fills in only when the parser does namespace
	 * processing. Without it, no tag here matches. Each item start makes a fresh object for the
	 * following fields to fill.
	 */
	@Override
	public void startElement(String namespaceURI, String localName, String qName,
			Attributes atts) throws SAXException
	{
		// Text read before this tag (an unknown element's) belongs to no field.
		buf.setLength(0);
		// item태그를 만났을 때
		if (localName.equals("item")) {
			in_item = true;
			news = new News_HotTabTitle();
		}
		/*-----------------------------------------------*/
		// 여기는 hot_tab_title를 위한 항목
		else if (localName.equals("cat_id")) {
			if (in_item) {
				in_cat_id = true;
			} else {
				in_mainTitle = true;
			}
		} else if (localName.equals("user_id")) {
			if (in_item) {
				in_user_id = true;
			}
		} else if (localName.equals("level")) {
			if (in_item) {
				in_level = true;
			}
		} else if (localName.equals("parent_cat_id")) {
			if (in_item) {
				in_parent_cat_id = true;
			}
		} else if (localName.equals("cat_name")) {
			if (in_item) {
				in_cat_name = true;
			}
		} else if (localName.equals("cat_desc")) {
			if (in_item) {
				in_cat_desc = true;
			}
		} else if (localName.equals("group")) {
			if (in_item) {
				in_group = true;
			}
		}
		/*-----------------------------------------------*/
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equals("item")) {
			in_item = false;
			// Each item end tag appends the current object once.
			li.add(news);
		}
		/*-----------------------------------------------*/
		// 여기는 hot_tab_title를 위한 항목
		else if (localName.equals("cat_id")) {
			if (in_item) {
				news.setCatId(buf.toString().trim());
				// trim removes the whitespace around the text, then buf is cleared.
				buf.setLength(0);
				in_cat_id = false;
			} else {
				// A cat_id outside any item sets the document title instead of a category field.
				this.title = buf.toString().trim(); // 문자열 title에 문자열 buf화 trim메소드를
													// 적용시킨 값을 대입
				buf.setLength(0); // buf의 문자열 개수에 0을 설정
				in_mainTitle = false; // in_mainTitle에 false대입
			}

		} else if (localName.equals("user_id")) {
			if (in_item) {
				news.setUserId(buf.toString().trim());
				buf.setLength(0);
				in_user_id = false;
			}
		} else if (localName.equals("level")) {
			if (in_item) {
				news.setLevel(buf.toString().trim());
				buf.setLength(0);
				in_level = false;
			}
		} else if (localName.equals("parent_cat_id")) {
			if (in_item) {
				news.setParentCatId(buf.toString().trim());
				buf.setLength(0);
				in_parent_cat_id = false;
			}
		} else if (localName.equals("cat_name")) {
			if (in_item) {
				news.setCatName(buf.toString().trim());
				buf.setLength(0);
				in_cat_name = false;
			}
		} else if (localName.equals("cat_desc")) {
			if (in_item) {
				news.setCatDesc(buf.toString().trim());
				buf.setLength(0);
				in_cat_desc = false;
			}
		} else if (localName.equals("group")) {
			if (in_item) {
				news.setGroup(buf.toString().trim());
				buf.setLength(0);
				in_group = false;
			}
		}
		/*-----------------------------------------------*/
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// One text node may arrive as several chunks, so text is appended here and read only at
		// the field's end tag.
		if (in_item || in_mainTitle) {
			buf.append(ch, start, length); // buf에 배열 ch를 부터 start까지 size가 length만큼 붙임..
		}
	}
}
