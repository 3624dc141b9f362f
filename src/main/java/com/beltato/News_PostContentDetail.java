/*
 * Holds the full detail of one product post as text: user and product ids, a position, name,
 * description, two photo values, a category id, type, two tag values, price, currency, quantity,
 * discount values and a timestamp. Each String field starts as "" and is changed only by its own
 * setter, which stores its argument unchecked. A getter therefore returns either "" or the last
 * value set. No method here reads more than one field.
 */
package com.beltato;

public class News_PostContentDetail 
{ 
    private String _userid= "";
    private String _productid= ""; 
    /**
     * _position is text, not an index. A caller that sorts or looks up by it must parse it and
     * handle "".
     */
    private String _position= "";
 
    private String _productname= "";
    private String _productdesc= "";
    private String _productphoto= "";        
	private String _productphoto_org= "";
	/**
	 * _cat_id is a plain id string; the class does not check that it names an existing category.
	 */
	private String _cat_id= "";
	private String _product_type= "";
	/**
	 * _product_tag and _product_tag_new are separate fields with separate accessors; setting one
	 * never changes the other.
	 */
	private String _product_tag= "";
	private String _product_tag_new= "";
	private String _product_price= "";
	private String _product_currency= "";
	private String _product_quantity= "";
	private String _product_discount= "";
	private String _product_discount_type= "";
	/**
	 * _TIMESTAMP is read and written through getTimeStamp and setTimeStamp despite the different
	 * casing. It holds text, so no date parsing happens here.
	 */
	private String _TIMESTAMP= "";
	

	
	public News_PostContentDetail()
    {
        super();
    }

	public String getUserId()
    {
        return _userid;
    }

	public String getProductId()
    {
        return _productid;
    }
	
	public String getPosition()
    {
        return _position;
    }
	
	public String getProductName()
    {
        return _productname;
    }
	
	public String getProductDesc()
    {
        return _productdesc;
    }
	
	public String getProductPhoto()
    {
        return _productphoto;
    }
	
	public String getProductPhotoOrg()
    {
        return _productphoto_org;
    }

	public String getCatId()
    {
        return _cat_id;
    }
	
	public String getProductType()
    {
        return _product_type;
    }
	
	public String getProductTag()
    {
        return _product_tag;
    }
	
	public String getProductTagNew()
    {
        return _product_tag_new;
    }
	
	public String getProductPrice()
    {
        return _product_price;
    }
	
	public String getProductCurrency()
    {
        return _product_currency;
    }
	
	public String getProductQuantity()
    {
        return _product_quantity;
    }
	
	public String getProductDiscount()
    {
        return _product_discount;
    }
	
	public String getProductDiscountType()
    {
        return _product_discount_type;
    }
	
	public String getTimeStamp()
    {
        return _TIMESTAMP;
    }

	public void setUserId(String userid)
    {
        _userid = userid;
    }
	
	public void setProductId(String productid)
    {
		_productid = productid;
    }
	
	public void setPosition(String position)
    {
		_position = position;
    }
	
	
	public void setProductName(String productname)
    {
		_productname = productname;
    }
	
	public void setProductDesc(String productdesc)
    {
		_productdesc = productdesc;
    }
	
	public void setProductPhoto(String productphoto)
    {
        _productphoto = productphoto;
    }
	
	public void setProductPhotoOrg(String productphotoorg)
    {
        _productphoto_org = productphotoorg;
    }

	public void setCatId(String cat_id)
    {
        _cat_id = cat_id;
    }
	
	public void setProductType(String product_type)
    {
        _product_type = product_type;
    }
	
	public void setProductTag(String producttag)
    {
        _product_tag = producttag;
    }
	
	public void setProductTagNew(String producttagnew)
    {
        _product_tag_new = producttagnew;
    }
	
	public void setProductPrice(String productprice)
    {
        _product_price = productprice;
    }
	
	public void setProductCurrency(String productcurrency)
    {
        _product_currency = productcurrency;
    }
	
	public void setProductQuantity(String productquantity)
    {
        _product_quantity = productquantity;
    }
	
	public void setProductDiscount(String productdiscount)
    {
        _product_discount = productdiscount;
    }
	
	public void setProductDiscountType(String productdiscounttype)
    {
        _product_discount_type = productdiscounttype;
    }

	/**
	 * The parameter TIMESTAMP does not clash with the field because the field name has a leading
	 * underscore; the assignment copies the text as given.
	 */
	public void setTimeStamp(String TIMESTAMP)
    {
        _TIMESTAMP = TIMESTAMP;
    }
	
}
