/*
 * Holds one transaction record for a member of a company as text. It covers ids, transaction name
 * and type, a product name and count, fee currency, total and pay type, an order timestamp and a
 * total-record value. All twelve fields are Strings that start as "". Each moves only through its
 * own getter and setter pair, with no conversion between fields.
 */
package com.beltato;

public class News_MyShop {

	private String _companyid = "";
	private String _mem_id = "";
	private String _sh_trans_id = "";
	private String _trans_name = "";
	private String _trans_type = "";
	private String _trans_product_name = "";
	/**
	 * _trans_product_count is text, so a count such as "3" must be parsed before any arithmetic,
	 * and "" marks a count that was never set.
	 */
	private String _trans_product_count = "";
	private String _trans_fee_currency = "";
	/**
	 * _trans_fee_total and _trans_fee_currency are separate strings. For example, a total of
	 * "25.00" with a currency of "" is kept as is; nothing here combines or formats the two.
	 */
	private String _trans_fee_total = "";
	private String _trans_fee_pay_type = "";
	private String _order_TIMESTAMP = "";
	/**
	 * _total_record sits on each transaction rather than on a list object, so every instance
	 * carries its own copy of the value its setter received.
	 */
	private String _total_record = "";
	
	public News_MyShop()
    {
        super();
    }
	
	public String getCompanyId()
    {
        return _companyid;
    }
	
	public String getMemId()
    {
        return _mem_id;
    }
	
	public String getShTransId()
    {
        return _sh_trans_id;
    }
	
	public String getTransName()
    {
        return _trans_name;
    }
	
	public String getTransType()
    {
        return _trans_type;
    }
	
	public String getTransProductName()
    {
        return _trans_product_name;
    }
	
	public String getTransProductCount()
    {
        return _trans_product_count;
    }
	
	public String getTransFeeCurrency()
    {
        return _trans_fee_currency;
    }
	
	public String getTransFeeTotal()
    {
        return _trans_fee_total;
    }
	
	public String getTransFeePayType()
    {
        return _trans_fee_pay_type;
    }
	
	public String getOrderTIMESTAMP()
    {
        return _order_TIMESTAMP;
    }
	
	public String getTotalRecord()
    {
        return _total_record;
    }

	public void setCompanyId(String companyid)
    {
        _companyid = companyid;
    }
	
	public void setMemId(String memid)
    {
        _mem_id = memid;
    }
	
	public void setShTransId(String sh_trans_id)
    {
        _sh_trans_id = sh_trans_id;
    }
	
	public void setTransName(String trans_name)
    {
        _trans_name = trans_name;
    }
	
	public void setTransType(String trans_type)
    {
        _trans_type = trans_type;
    }
	
	public void setTransProductName(String trans_product_name)
    {
        _trans_product_name = trans_product_name;
    }
	
	public void setTransProductCount(String trans_product_count)
    {
        _trans_product_count = trans_product_count;
    }
	
	public void setTransFeeCurrency(String trans_fee_currency)
    {
        _trans_fee_currency = trans_fee_currency;
    }
	
	public void setTransFeeTotal(String trans_fee_total)
    {
        _trans_fee_total = trans_fee_total;
    }
	
	public void setTransFeePayType(String trans_fee_pay_type)
    {
        _trans_fee_pay_type = trans_fee_pay_type;
    }
	
	public void setOrderTIMESTAMP(String order_TIMESTAMP)
    {
        _order_TIMESTAMP = order_TIMESTAMP;
    }
	
	public void setTotalRecord(String total_record)
    {
        _total_record = total_record;
    }

	

}
