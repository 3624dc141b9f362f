/*
 * Turns an XML feed into a list of News_PostContentDetail objects as a SAX content handler, so a
 * parser drives it through startDocument, startElement, characters and endElement in document
 * order. startDocument makes a fresh list, and each item start tag makes a new object. While
 * inside an item, the characters callback gathers text into one shared buffer. At each recognised
 * child end tag the trimmed buffer goes to the matching setter and is cleared, and the item end
 * tag appends the finished object to the list. Callers read the result through getParsedData once
 * parsing has returned.
 */
package com.beltato;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler_PostContentDetail extends DefaultHandler {


    // ===========================================================
    // Fields
    // ===========================================================
    
    private List<News_PostContentDetail> li;

    /**
     * The object being filled for the current item; it is replaced at every item start tag, so
     * each list entry is a separate instance.
     */
    private News_PostContentDetail news;

    /**
     * True between an item's start and end tags; child tags outside an item change nothing, and
     * text outside an item is not buffered.
     */
    private boolean in_item = false;

    /**
     * Each per-field flag below is raised at its tag's start and lowered at its end, but only
     * inside an item; values are stored by matching the end tag's name, not by reading these
     * flags.
     */
    private boolean in_userid = false;

    private boolean in_productid = false;

    private boolean in_position = false;

    private boolean in_productname = false;

    private boolean in_productdesc = false;

    private boolean in_productphoto = false;

    private boolean in_productphoto_org = false;

    private boolean in_cat_id = false;

    private boolean in_product_type = false;

    private boolean in_product_tag = false;

    private boolean in_product_tag_new = false;

    private boolean in_product_price = false;

    private boolean in_product_currency = false;

    private boolean in_product_quantity = false;

    private boolean in_product_discount = false;

    private boolean in_product_discount_type = false;

    private boolean in_TIMESTAMP = false;

    /**
     * Read only in characters, as a second condition besides in_item for collecting text.
     */
    private boolean in_mainTitle = false;

    private String title = "";

    /**
     * Shared text accumulator: cleared at every start tag and after each stored field, so it holds
     * just the text since the last tag boundary.
     */
    private StringBuffer buf = new StringBuffer();

    /**
     * Returns the list the handler keeps appending to, so a call before parsing finishes sees a
     * partial list, and a call before startDocument gets null.
     */
    public List<News_PostContentDetail> getParsedData() {

        return this.li;

    }

    public String getRssTitle() {

        return this.title;

    }

    /*

     * The StartDocument event triggers messages that inform you when the

     * document starts, ends, what namespaces are being declared and so on

     */

    @Override

    public void startDocument() throws SAXException {

        // A new list per document, so a reused handler never mixes items from two parses; a list
        // returned earlier stays with its caller.
        this.li = new ArrayList<News_PostContentDetail>();

    }

    @Override

    public void endDocument() throws SAXException {

        // Nothing to do

    }

    /** Gets be called on opening tags like:

     * <tag>

     * Can provide attribute(s), when xml was like:

     * <tag attribute="attributeValue">*/

    @Override

    public void startElement(String namespaceURI, String localName,

            String qName, Attributes atts) throws SAXException {

        // Text read before this tag (an unknown element's) belongs to no field.
        buf.setLength(0);
        // Names are compared with equals, so productphoto_org and product_tag_new never fall into
        // the shorter productphoto or product_tag branches.
        if (localName.equals("item")) {
            this.in_item = true;
            // A fresh object per item means a field missing from one item is never carried over
            // from the previous item.
            this.news = new News_PostContentDetail();
        }
        else if (localName.equals("user_id")) {
            // The in_item guard ignores a user_id tag that appears outside any item.
            if (this.in_item) {
                this.in_userid = true;
            }
        }
        else if (localName.equals("productid")) {
            if (this.in_item) {
                this.in_productid = true;
            }
        }
        else if (localName.equals("position")) {
            if (this.in_item) {
                this.in_position = true;
            }
        }
        else if (localName.equals("productname")) {
            if (this.in_item) {
                this.in_productname = true;
            }
        }
        else if (localName.equals("productdesc")) {
            if (this.in_item) {
                this.in_productdesc = true;
            }
        }
        else if (localName.equals("productphoto")) {
            if (this.in_item) {
                this.in_productphoto = true;
            }
        }
        else if (localName.equals("productphoto_org")) {
            if (this.in_item) {
                this.in_productphoto_org = true;
            }
        }
        else if (localName.equals("cat_id")) {
            if (this.in_item) {
                this.in_cat_id = true;
            }
        }
        else if (localName.equals("product_type")) {
            if (this.in_item) {
                this.in_product_type = true;
            }
        }
        else if (localName.equals("product_tag")) {
            if (this.in_item) {
                this.in_product_tag = true;
            }
        }
        else if (localName.equals("product_tag_new")) {
            if (this.in_item) {
                this.in_product_tag_new = true;
            }
        }
        else if (localName.equals("product_price")) {
            if (this.in_item) {
                this.in_product_price = true;
            }
        }
        else if (localName.equals("product_currency")) {
            if (this.in_item) {
                this.in_product_currency = true;
            }
        }
        else if (localName.equals("product_quantity")) {
            if (this.in_item) {
                this.in_product_quantity = true;
            }
        }
        else if (localName.equals("product_discount")) {
            if (this.in_item) {
                this.in_product_discount = true;
            }
        }
        else if (localName.equals("product_discount_type")) {
            if (this.in_item) {
                this.in_product_discount_type = true;
            }
        }
        else if (localName.equals("TIMESTAMP")){
            if (this.in_item) {                
                this.in_TIMESTAMP = true;
            }            
        }

    }

    /** Gets be called on closing tags like:

     * </tag> */

    @Override
    public void endElement(String namespaceURI, String localName, String qName)

        throws SAXException {
        // The item end tag closes the record; any text gathered since the last child tag stays in
        // the buffer and is discarded at the next start tag.
        if (localName.equals("item")) {
            this.in_item = false;
            // Adds the current object; the next item start creates a new one, so later events
            // never alter an entry already in the list.
            this.li.add(news);
        }
        else if (localName.equals("user_id")) {
            if (in_item){                
                // Example: <user_id> 42 </user_id> arrives here with " 42 " in the buffer and
                // stores "42"; an element with no text stores a blank value.
                news.setUserId(buf.toString().trim());
                // Clearing here as well as at start tags keeps text that follows this end tag from
                // reaching the next field.
                buf.setLength(0);
                this.in_userid = false;
            }
        }
        else if (localName.equals("productid")) {
            if (in_item){                
                news.setProductId(buf.toString().trim());
                buf.setLength(0);
                this.in_productid = false;
            }
        }
        else if (localName.equals("position")) {
            if (in_item){                
                news.setPosition(buf.toString().trim());
                buf.setLength(0);
                this.in_position = false;
            }
        }
        else if (localName.equals("productname")) {
            if (in_item){                
                news.setProductName(buf.toString().trim());
                buf.setLength(0);
                this.in_productname = false;
            }
        }
        else if (localName.equals("productdesc")) {
            if (in_item){                
                news.setProductDesc(buf.toString().trim());
                buf.setLength(0);
                this.in_productdesc = false;
            }
        }
        else if (localName.equals("productphoto")) {
            if (in_item){                
                news.setProductPhoto(buf.toString().trim());
                buf.setLength(0);
                this.in_productphoto = false;
            }
        }
        else if (localName.equals("productphoto_org")) {
            if (in_item){                
                news.setProductPhotoOrg(buf.toString().trim());
                buf.setLength(0);
                this.in_productphoto_org = false;
            }
        }
        else if (localName.equals("cat_id")) {
            if (in_item){                
                news.setCatId(buf.toString().trim());
                buf.setLength(0);
                this.in_cat_id = false;
            }
        }
        else if (localName.equals("product_type")) {
            if (in_item){                
                news.setProductType(buf.toString().trim());
                buf.setLength(0);
                this.in_product_type = false;
            }
        }
        else if (localName.equals("product_tag")) {
            if (in_item){                
                news.setProductTag(buf.toString().trim());
                buf.setLength(0);
                this.in_product_tag = false;
            }
        }
        else if (localName.equals("product_tag_new")) {
            if (in_item){                
                news.setProductTagNew(buf.toString().trim());
                buf.setLength(0);
                this.in_product_tag_new = false;
            }
        }
        else if (localName.equals("product_price")) {
            if (in_item){                
                // Price, like every other field here, is stored as the raw trimmed text; no number
                // parsing happens, so malformed values pass through unchanged.
                news.setProductPrice(buf.toString().trim());
                buf.setLength(0);
                this.in_product_price = false;
            }
        }
        else if (localName.equals("product_currency")) {
            if (in_item){                
                news.setProductCurrency(buf.toString().trim());
                buf.setLength(0);
                this.in_product_currency = false;
            }
        }
        else if (localName.equals("product_quantity")) {
            if (in_item){                
                news.setProductQuantity(buf.toString().trim());
                buf.setLength(0);
                this.in_product_quantity = false;
            }
        }
        else if (localName.equals("product_discount")) {
            if (in_item){                
                news.setProductDiscount(buf.toString().trim());
                buf.setLength(0);
                this.in_product_discount = false;
            }
        }
        else if (localName.equals("product_discount_type")) {
            if (in_item){                
                news.setProductDiscountType(buf.toString().trim());
                buf.setLength(0);
                this.in_product_discount_type = false;
            }
        }
        else if (localName.equals("TIMESTAMP")){
            if (this.in_item) {                
                // The TIMESTAMP tag name is matched case-sensitively, so a lowercase timestamp
                // element is ignored.
                news.setTimeStamp(buf.toString().trim());
                buf.setLength(0);
                this.in_TIMESTAMP = false;
            }            
        }       

    }

    /** Gets be called on the following structure:

     * <tag>characters</tag> */

    @Override

    public void characters(char ch[], int start, int length) {

    	// SAX may deliver one text node in several characters calls, so chunks are appended rather
    	// than assigned; text outside an item is dropped here.
    	if (this.in_item || this.in_mainTitle){
    		buf.append(ch, start, length);
    	}
        

    }

    

}
