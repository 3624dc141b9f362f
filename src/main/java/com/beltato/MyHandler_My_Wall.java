/*
 * Builds a list of News_My_Wall product records from an XML document read with SAX. Each item
 * start tag creates a record. The end tag of each known child, such as productid, productphoto or
 * product_price, stores that tag's trimmed text through a setter, and the item end tag adds the
 * record to the list. Paging values such as next_index and total_item_count are read inside each
 * item, not from outside it. in_mainTitle is never set to true here, so text is buffered only
 * inside items and getRssTitle returns the initial empty string.
 */
package com.beltato;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler_My_Wall extends DefaultHandler //고클래스로 부터  상속   DefaultHandler   처베드 분석의 메소드를 재쓰기한다 !
{
	/**
	 * Created fresh by startDocument; it is null before the first parse.
	 */
	private List<News_My_Wall> li;        //자료형 news의 리스트 li 선언
	private News_My_Wall news;        //자료형 news 객체 news 선언

	/**
	 * Controls both the field setters in endElement and text capture in characters.
	 */
	private boolean	in_item = false; //블린 변수 

	/* product 관련 테이블 변수*/
	private boolean in_userid= false; 
	private boolean in_productid= false; 
	private boolean in_productname= false; 
	private boolean in_productdesc= false; 
	private boolean in_productphoto= false; 
	private boolean in_productphoto_org = false;
	private boolean in_product_price = false;
	private boolean in_product_tag_new = false;
	private boolean in_product_reply_num = false;
	private boolean in_product_total_img_num = false;
	private boolean in_total_item_count = false;
	private boolean in_product_price_real = false;
	private boolean in_product_quantity = false;
	private boolean in_productcurrency = false;
	private boolean in_productdesc_more = false;
	private boolean in_next_index = false;
	private boolean in_product_discount = false;
	private boolean in_product_discount_type = false;
	
	private boolean in_mainTitle = false; //channel의 title
	private String title = ""; //문자열 선언
	/**
	 * Emptied at each start tag and after each stored field, so text from one field never carries
	 * into the next.
	 */
	private StringBuffer buf = new StringBuffer(); //스트링버퍼 객체 buf 선언 
	
	public List<News_My_Wall> getParsedData()
	{
		return this.li; //   li 반환 
	}

	public String getRssTitle()
	{
		return this.title; //   title 반환 
	}

	@Override
	public void startDocument() throws SAXException   //startDocument 함수 정의 
	{
		// A second parse with this handler starts a new list, and a list returned earlier is left
		// as it was.
		this.li = new ArrayList<News_My_Wall>();    //li 선언 
	}

	@Override
	public void endDocument() throws SAXException     //endDocument 함수 정의 
	{

	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException
	{
		// Text read before this tag (an unknown element's) belongs to no field.
		buf.setLength(0);
		// localName matches only when the parser reports local names; a parser that is not
		// namespace aware may pass an empty one.
		if (localName.equals("item"))    //item태그를 만났을 때
		{
			in_item = true;
			news = new News_My_Wall();
		}
		else if (localName.equals("user_id"))
		{
			// The tag is user_id while the flag is in_userid; the end tag sends the text to
			// setUserId.
			if (in_item)
			{
				in_userid = true;  //in_userid에  true값 대입 
			} 
		}
		
		else if (localName.equals("productid"))
		{
			if (in_item)
			{
				in_productid = true;//쟉품id in_productid에 true값 대입 
			}
		} 
		else if (localName.equals("productname"))
		{
			if (in_item)
			{
				in_productname = true; //쟉품네임in_productname 에 true값 대입 
			}
		} 
		else if (localName.equals("productdesc"))
		{
			if (in_item)
			{
				in_productdesc = true; //쟉품욜두in_productdesc 에 true값 대입 
			}
		} 
		else if (localName.equals("productphoto"))
		{
			if (in_item)
			{
				in_productphoto = true; //쟉품유알엘(좌쪽해상도1)in_productphoto 에 true값 대입 
			}
		} 
		else if (localName.equals("productphoto_org"))
		{
			// Names are compared exactly, so productphoto and productphoto_org are never taken for
			// each other.
			if (in_item)
			{
				in_productphoto_org = true; //쟉품유알엘원본 in_productphoto_org에 true값 대입 
			} 
		}
		else if (localName.equals("product_reply_num"))
		{
			if (in_item)
			{
				in_product_reply_num = true; 
			}
		}
		else if (localName.equals("product_total_img_num"))
		{
			if (in_item)
			{
				in_product_total_img_num = true; 
			}
		}
		
		else if (localName.equals("product_price"))
		{
			if (in_item)
			{
				in_product_price = true; 
			}
		}
		else if (localName.equals("product_tag_new"))
		{
			if (in_item)
			{
				in_product_tag_new = true; 
			}
		}
		else if (localName.equals("total_item_count"))
		{
			if (in_item)
			{
				in_total_item_count = true; 
			}
		}
		else if (localName.equals("product_price_real"))
		{
			if (in_item)
			{
				in_product_price_real = true; 
			}
		}
		else if (localName.equals("product_quantity"))
		{
			if (in_item)
			{
				in_product_quantity = true; 
			}
			
		}
		else if (localName.equals("productcurrency"))
		{
			if (in_item)
			{
				in_productcurrency = true; 
			}
		}
		else if (localName.equals("productdesc_more"))
		{
			if (in_item)
			{
				in_productdesc_more = true; 
			}
		}
		else if (localName.equals("next_index"))
		{
			if (in_item)
			{
				in_next_index = true; 
			}
		}
		else if (localName.equals("product_discount"))
		{
			if (in_item)
			{
				in_product_discount = true; 
			}
		}
		else if (localName.equals("product_discount_type"))
		{
			if (in_item)
			{
				in_product_discount_type = true; 
			}
		}
	}
 
	@Override
	public void endElement(String namespaceURI, String localName,
			String qName) throws SAXException
	{
		// endElement checks the same names as startElement, and any other name is ignored, even
		// inside an item.
		if (localName.equals("item"))
		{
			in_item = false;
			// Only this end tag adds to the list, so an item with no known child tags is still
			// added with no setter called, and an item with no end tag is never added.
			li.add(news);
		}
		else if (localName.equals("user_id"))
		{
			if (in_item)
			{
				// Example: "<user_id>\n  42\n</user_id>" leaves buf holding newline, spaces, 42
				// and newline, and trim gives "42".
				news.setUserId(buf.toString().trim());
				// trim strips the whitespace around the text, then buf is cleared.
				buf.setLength(0);
				in_userid= false;
			}
		}
		else if (localName.equals("productid"))
		{
			if (in_item)
			{
				news.setProductId(buf.toString().trim());
				buf.setLength(0);
				in_productid= false;
			}
		}
		else if (localName.equals("productname"))
		{
			if (in_item)
			{
				news.setProductName(buf.toString().trim());		//쟉품네임
				buf.setLength(0);
				in_productname= false;
			}
		}
		else if (localName.equals("productdesc"))
		{
			if (in_item)
			{
				// An empty <productdesc/> stores "", since buf was emptied at its start tag.
				news.setProductDesc(buf.toString().trim());		//쟉품욜두
				buf.setLength(0);
				in_productdesc= false;
			}
		}
		else if (localName.equals("productphoto"))
		{
			if (in_item)
			{
				news.setProductPhoto(buf.toString().trim());
				buf.setLength(0);
				in_productphoto= false;
			}
		}
		else if (localName.equals("productphoto_org"))
		{
			if (in_item)
			{
				news.setProductPhotoOrg(buf.toString().trim());
				buf.setLength(0);
				in_productphoto_org= false;
			}
		}
		else if (localName.equals("product_reply_num"))
		{
			if (in_item)
			{
				// Stored as text whether or not it is a number; this handler converts nothing.
				news.setProductReplyNum(buf.toString().trim());
				buf.setLength(0);
				in_product_reply_num= false;
			}
		}
		else if (localName.equals("product_total_img_num"))
		{
			if (in_item)
			{
				news.setProductTotalImgNum(buf.toString().trim());
				buf.setLength(0);
				in_product_total_img_num= false;
			}
		}
		else if (localName.equals("product_price"))
		{
			if (in_item)
			{
				news.setProductPrice(buf.toString().trim());
				buf.setLength(0);
				in_product_price= false;
			}
		}
		else if (localName.equals("product_tag_new"))
		{
			if (in_item)
			{
				news.setProductTagNew(buf.toString().trim());
				buf.setLength(0);
				in_product_tag_new= false;
			}
		}
		else if (localName.equals("total_item_count"))
		{
			if (in_item)
			{
				news.setTotalItemCount(buf.toString().trim());
				buf.setLength(0);
				in_total_item_count= false;
			}
		}
		else if (localName.equals("product_price_real"))
		{
			if (in_item)
			{
				news.setProductPriceReal(buf.toString().trim());
				buf.setLength(0);
				in_product_price_real= false;
			}
		}
		else if (localName.equals("product_quantity"))
		{
			if (in_item)
			{
				news.setProductQuantity(buf.toString().trim());
				buf.setLength(0);
				in_product_quantity= false;
			}
		}
		else if (localName.equals("productcurrency"))
		{
			if (in_item)
			{
				news.setProductCurrency(buf.toString().trim());
				buf.setLength(0);
				in_productcurrency= false;
			}
		}
		else if (localName.equals("productdesc_more"))
		{
			if (in_item)
			{
				// A long description that the parser splits over several characters calls is
				// already joined in buf when this setter runs.
				news.setProductDescMore(buf.toString().trim());
				buf.setLength(0);
				in_productdesc_more= false;
			}
		}
		else if (localName.equals("next_index"))
		{
			if (in_item)
			{
				// A tag repeated in one item calls its setter again, so the last value is the one
				// kept.
				news.setNextIndex(buf.toString().trim());
				buf.setLength(0);
				in_next_index= false;
			}
		}
		else if (localName.equals("product_discount"))
		{
			if (in_item)
			{
				news.setProductDiscount(buf.toString().trim());
				buf.setLength(0);
				in_product_discount= false;
			}
		}
		else if (localName.equals("product_discount_type"))
		{
			if (in_item)
			{
				news.setProductDiscountType(buf.toString().trim());
				buf.setLength(0);
				in_product_discount_type= false;
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		if ((this.in_item) || (this.in_mainTitle))
		{
			// Outside items nothing is appended, so text between item elements never reaches buf.
			buf.append(ch, start, length);  //buf에 배열 ch를 부터 start까지 size가 length만큼 붙임.. 
		}
	}
}
