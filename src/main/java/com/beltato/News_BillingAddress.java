/*
 * Holds one billing address record as plain strings, each starting empty, with a getter and a
 * setter per field. Setters store values as given, with no trimming, validation or null check, so
 * a null passed in comes back as null from the getter. Nothing is derived between fields.
 */
package com.beltato;

/** a Object representing a News entry from rss.xml. */
public class News_BillingAddress { 
	
	
	private String _companyid = "";
	private String _mem_id = "";
	private String _first_name = "";
	private String _last_name = "";
	/**
	 * getFullName returns only what setFullName stored; it is never built from the first and last
	 * names.
	 */
	private String _full_name = "";
	private String _company = "";
	private String _email = "";
	private String _shipping_address = "";
	private String _post_code = "";
	private String _city = "";
	/**
	 * The shipping country is kept as an id string, not resolved to a name.
	 */
	private String _shipping_country_id = "";
	private String _tel_number = "";
	private String _fax_number = "";
	/**
	 * The timestamp stays text; no date parsing happens in this class.
	 */
	private String _TIMESTAMP = "";	


	     

    public String getCompanyId() {
    	return _companyid;
    	
    }
    public String getMemId() {
    	return _mem_id;
    	
    }
    public String getFirstName() {
    	return _first_name;
    	
    }
    public String getLastName() {
    	return _last_name;
    	
    }
    public String getFullName() {
    	return _full_name;
    	
    }
    public String getCompany() {
    	return _company;
    	
    }
    public String getEmail() {
    	return	_email;
    }
    public String getShippingAddress() {
    	return	_shipping_address;
    }
    public String getPostCode() {
    	return	_post_code;
    }
    public String getCity() {
    	return	_city;
    }
    public String getShippingCountryId() {
    	return	_shipping_country_id;
    }
    public String getTelNumber() {
    	return	_tel_number;
    }
    public String getFaxNumber() {
    	return	_fax_number;
    }
    
    public String getTIMESTAMP() {
    	return _TIMESTAMP;
    }
    
    
    public void setCompanyId(String companyid) {
    	_companyid = companyid;
    	
    }
    public void setMemId(String memid) {
    	_mem_id = memid;
    	
    }
    public void setFirstName(String firstname) {
    	_first_name = firstname;
    	
    }
    
    public void setLastName(String lastname) {
    	_last_name = lastname;
    	
    }
    
    public void setFullName(String fullname) {
    	_full_name = fullname;
    	
    }
    public void setCompany(String company) {
    	_company = company;
    	
    }
    public void setEmail(String email) {
    	_email = email;
    }
    public void setShippingAddress(String shippingaddress) {
    	_shipping_address = shippingaddress;
    }
    /**
     * The postal code is stored as text, so leading zeros are kept.
     */
    public void setPostCode(String postcode) {
    	_post_code = postcode;
    }
    public void setCity(String city) {
    	_city = city;
    }
    public void setShippingCountryId(String shippingcountryid) {
    	_shipping_country_id = shippingcountryid;
    }
    /**
     * Phone and fax numbers are stored verbatim, with no formatting applied.
     */
    public void setTelNumber(String telnumber) {
    	_tel_number = telnumber;
    }
    public void setFaxNumber(String faxnumber) {
    	_fax_number = faxnumber;
    }
    public void setTIMESTAMP(String TIMESTAMP)
    {
    	_TIMESTAMP =
    		TIMESTAMP;
    }

}
