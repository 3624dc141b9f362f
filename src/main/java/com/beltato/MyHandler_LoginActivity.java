/*
 * Reads a login response with SAX and turns it into a list of News_LoginActivity objects.
 * startDocument makes a new list and each item start tag makes a new object. At the end of each
 * known child tag, the trimmed text gathered in buf goes into that object through a setter, and
 * the item end tag adds the object to the list. A login_valid tag outside any item is read as the
 * title that getRssTitle returns instead. Read getParsedData and getRssTitle only after the parse
 * ends, because both are filled in during parsing.
 */
package com.beltato;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler_LoginActivity extends DefaultHandler // 고클래스로 부터 상속
															// DefaultHandler
															// 처베드 분석의 메소드를
															// 재쓰기한다 !
{
	/**
	 * Stays null until startDocument runs, so getParsedData returns null before a parse; a second
	 * parse with this handler puts a new empty list here.
	 */
	private List<News_LoginActivity> li; // 자료형 news의 리스트 li 선언
	private News_LoginActivity news; // 자료형 news 객체 news 선언

	/**
	 * True between an item start tag and its end tag; only then do child end tags write into news,
	 * and characters keeps text.
	 */
	private boolean in_item = false; // 블린 변수
	
	private boolean in_companyid = false;	
	private boolean in_login_valid = false;
	private boolean in_mem_id = false;
	private boolean in_email = false;
	private boolean in_auth_code = false;
	private boolean in_first_name = false;
	private boolean in_last_name = false;
	private boolean in_company = false;
	private boolean in_shipping_address = false;
	private boolean in_post_code = false;
	private boolean in_city = false;
	private boolean in_shipping_country_id = false;
	private boolean in_tel_number = false;
	private boolean in_fax_number = false;
	// category title
	private boolean in_mainTitle = false; // channel의 title
	/**
	 * Taken from the text of a login_valid tag met outside any item; it stays empty when there is
	 * none.
	 */
	private String title = ""; // 문자열 선언
	/**
	 * Holds the text read since the last start tag, gathered over as many characters calls as the
	 * parser makes, so at a leaf tag's end it holds just that tag's text.
	 */
	private StringBuffer buf = new StringBuffer(); // 스트링버퍼 객체 buf 선언 
	public List<News_LoginActivity> getParsedData()
	{
		return this.li; // li 반환 
	}

	public String getRssTitle()
	{
		return this.title; // title 반환 
	}

	@Override
	public void startDocument() throws SAXException // startDocument 함수 정의 
	{	this.li = new ArrayList<News_LoginActivity>(); // li 선언 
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
		// Matching is on localName, which a parser that is not namespace aware may leave empty,
		// and then no branch here matches.
		if (localName.equals("item")) // item태그를 만났을 때
		{
			in_item = true;
			news = new News_LoginActivity();
		} 
		else if (localName.equals("companyid"))
		{
			if (in_item)
			{
				in_companyid = true;
			}
		}
		else if (localName.equals("login_valid"))
		{
			// This tag name has two roles: inside an item it is a field, and outside one it marks
			// the title text.
			if (in_item)
			{
				in_login_valid = true;
			}
			else
			{
				in_mainTitle = true;
			}
		}
		else if (localName.equals("mem_id"))
		{
			if (in_item)
			{
				in_mem_id = true;
			}
		}
		else if (localName.equals("email"))
		{
			if (in_item)
			{
				in_email = true;
			}
		}
		else if (localName.equals("auth_code"))
		{
			if (in_item)
			{
				in_auth_code = true;
			}
		}
		else if (localName.equals("first_name"))
		{
			if (in_item)
			{
				in_first_name = true;
			}
		}
		else if (localName.equals("last_name"))
		{
			if (in_item)
			{
				in_last_name = true;
			}
		}
		else if (localName.equals("company"))
		{
			if (in_item)
			{
				in_company = true;
			}
		}
		else if (localName.equals("shipping_address"))
		{
			if (in_item)
			{
				in_shipping_address = true;
			}
		}
		else if (localName.equals("post_code"))
		{
			if (in_item)
			{
				in_post_code = true;
			} 
		}
		else if (localName.equals("city"))
		{
			if (in_item)
			{
				in_city = true;
			}
		}
		else if (localName.equals("shipping_country_id"))
		{
			if (in_item)
			{
				in_shipping_country_id = true;
			}
		}
		else if (localName.equals("tel_number"))
		{
			if (in_item)
			{
				in_tel_number = true;
			}
		}
		else if (localName.equals("fax_number"))
		{
			if (in_item)
			{
				in_fax_number = true;
			}
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName,
			String qName) throws SAXException
	{
		if (localName.equals("item"))
		{
			in_item = false;
			li.add(news);
		}
		else if (localName.equals("login_valid"))
		{
			if (in_item)
			{
				// Example: text "  Y\n" is stored as "Y", and an empty <login_valid/> stores ""
				// because buf was emptied at its start tag.
				news.setLoginValid(buf.toString().trim());
				// trim strips the whitespace around the text, then buf is cleared.
				buf.setLength(0);
				in_login_valid= false;
			}
			else
			{
				// Reached only outside an item, where the start tag set in_mainTitle so characters
				// kept the text; if there are several such tags, the last one's text is kept.
				this.title = buf.toString().trim(); // title에 문자열 buf화 trim메소드를 적용시킨 값을 대입
				buf.setLength(0);	// buf의 문자열 개수에  0을 설정
				in_mainTitle = false; // in_mainTitle에 false대입
			}
			
		}
		else if (localName.equals("companyid"))
		{
			if (in_item)
			{
				news.setCompanyid(buf.toString().trim());
				buf.setLength(0);
				in_companyid= false;
			} 
		}
		else if (localName.equals("mem_id"))
		{
			if (in_item)
			{
				news.setMemid(buf.toString().trim());
				buf.setLength(0);
				in_mem_id= false;
			}
		}
		else if (localName.equals("email"))
		{
			if (in_item)
			{
				news.setEmail(buf.toString().trim());
				buf.setLength(0);
				in_email= false;
			}
		}
		else if (localName.equals("auth_code"))
		{
			if (in_item)
			{
				news.setAuthCode(buf.toString().trim());
				buf.setLength(0);
				in_auth_code= false;
			}
		}
		else if (localName.equals("first_name"))
		{
			if (in_item)
			{
				news.setFirstName(buf.toString().trim());
				buf.setLength(0);
				in_first_name= false;
			}
		}
		else if (localName.equals("last_name"))
		{
			if (in_item)
			{
				news.setLastName(buf.toString().trim());
				buf.setLength(0);
				in_last_name= false;
			}
		}
		else if (localName.equals("company"))
		{
			if (in_item)
			{
				news.setCompany(buf.toString().trim());
				buf.setLength(0);
				in_company= false;
			}
		}
		else if (localName.equals("shipping_address"))
		{
			if (in_item)
			{
				news.setShippingAddress(buf.toString().trim());
				buf.setLength(0);
				in_shipping_address= false;
			}
		}
		else if (localName.equals("post_code"))
		{
			if (in_item)
			{
				news.setPostCode(buf.toString().trim());
				buf.setLength(0);
				in_post_code= false;
			}
		}
		else if (localName.equals("city"))
		{
			if (in_item)
			{
				news.setCity(buf.toString().trim());
				buf.setLength(0);
				in_city= false;
			}
		}
		else if (localName.equals("shipping_country_id"))
		{
			if (in_item)
			{
				news.setShippingCountryid(buf.toString().trim());
				buf.setLength(0);
				in_shipping_country_id= false;
			}
		}
		else if (localName.equals("tel_number"))
		{
			if (in_item)
			{
				news.setTelNumber(buf.toString().trim());
				buf.setLength(0);
				in_tel_number= false;
			}
		}
		else if (localName.equals("fax_number"))
		{
			if (in_item)
			{
				news.setFaxNumber(buf.toString().trim());
				buf.setLength(0);
				in_fax_number= false;
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		// Whitespace between tags inside an item is kept too, but the next start tag clears it and
		// the item end tag never reads buf.
		if ((this.in_item) || (this.in_mainTitle))
		{
			buf.append(ch, start, length); // buf에 배열 ch를 부터 start까지 size가 length만큼 붙임.. 
		}
	}
}
