/*
 * Holds one product listing as text: ids, name, two descriptions, two photo values, two prices,
 * currency, quantity, a new-tag value, reply and image counts, and discount values. It also holds
 * list-level values such as a total item count and a next index. Each field starts as "" and has
 * one getter and one setter that copy it straight in or out, so the object never derives one value
 * from another. Callers fill an instance through the setters and read it back, and the order of
 * calls does not matter.
 */
package com.beltato;

public class News_My_Wall
{ 
    private String _userid= "";
    private String _productid= "";
    private String _productname= "";
    private String _productdesc= "";
    /**
     * _productphoto and _productphoto_org are separate; setting one leaves the other at its
     * previous value.
     */
    private String _productphoto= "";        
	private String _productphoto_org= "";
	/**
	 * _product_price and _product_price_real are independent strings. The class never computes one
	 * from the other or from the discount fields, so a caller that shows both must set both.
	 */
	private String _product_price= "";
	private String _product_tag_new= "";
	private String _product_reply_num= "";
	private String _product_total_img_num= "";
	/**
	 * _total_item_count and _next_index describe a whole listing but are stored on every item.
	 * Each instance holds whatever value its own setter received.
	 */
	private String _total_item_count= "";
	private String _product_price_real = "";
	private String _product_quantity = "";
	private String _productcurrency = "";
	/**
	 * _productdesc_more is a second description field kept apart from _productdesc; nothing joins
	 * the two.
	 */
	private String _productdesc_more = "";
	private String _next_index = "";
	/**
	 * _product_discount and _product_discount_type are stored as given. For example, a discount of
	 * "10" with an empty type stays that way, since nothing checks that the pair agrees.
	 */
	private String _product_discount = "";
	private String _product_discount_type = "";
	
	public News_My_Wall()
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

	
	/**
	 * The getters are listed in a different order from the fields, but each returns only its own
	 * field.
	 */
	public String getProductReplyNum()
    {
        return _product_reply_num;
    }
	
	public String getProductTotalImgNum()
    {
        return _product_total_img_num;
    }
	
	public String getProductPrice()
    {
        return _product_price;
    }
	
	public String getProductTagNew()
    {
        return _product_tag_new;
    }
	
	public String getTotalItemCount()
    {
        return _total_item_count;
    }
	
	public String getProductPriceReal()
    {
        return _product_price_real;
    }
	
	public String getProductQuantity()
    {
        return _product_quantity;
    }
	
	public String getProductCurrency()
    {
        return _productcurrency;
    }
	
	
	public String getProductDescMore()
    {
        return _productdesc_more;
    }
	
	public String getNextIndex()
    {
        return _next_index;
    }
	
	public String getProductDiscount()
    {
        return _product_discount;
    }
	
	public String getProductDiscountType()
    {
        return _product_discount_type;
    }

	public void setUserId(String userid)
    {
        _userid = userid;
    }
	
	public void setProductId(String productid)
    {
		_productid = productid;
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

	
	
	public void setProductReplyNum(String productreplynum)
    {
        _product_reply_num = productreplynum;
    }
	
	public void setProductTotalImgNum(String producttotalimgnum)
    {
        _product_total_img_num = producttotalimgnum;
    }
	
	public void setProductPrice(String productprice)
    {
        _product_price = productprice;
    }
	
	public void setProductTagNew(String producttagnew)
    {
        _product_tag_new = producttagnew;
    }
	
	public void setTotalItemCount(String totalitemcount)
    {
        _total_item_count = totalitemcount;
    }

	public void setProductPriceReal(String productpricereal)
    {
        _product_price_real = productpricereal;
    }
	
	public void setProductQuantity(String productquantity)
    {
        _product_quantity = productquantity;
    }
	
	public void setProductCurrency(String productcurrency)
    {
        _productcurrency = productcurrency;
    }
	
	public void setProductDescMore(String productdescmore)
    {
        _productdesc_more = productdescmore;
    }
	
	public void setNextIndex(String nextindex)
    {
        _next_index = nextindex;
    }
	
	public void setProductDiscount(String productdiscount)
    {
        _product_discount = productdiscount;
    }
	
	public void setProductDiscountType(String productdiscounttype)
    {
        _product_discount_type = productdiscounttype;
    }
	
}
