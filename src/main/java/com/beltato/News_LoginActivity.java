/*
 * Gathers the values from a login attempt and the member's profile into one object of text fields,
 * each with a getter and setter that only copy the value in or out. No method compares or checks
 * fields, so a caller decides from the text of getLoginValid whether the other values mean
 * anything. A fresh instance returns "" from every getter.
 */
package com.beltato;

public class News_LoginActivity {
	
	/** login valid element **/
		private String _companyid = "";
		/**
		 * _login_valid is plain text rather than a boolean, so callers must compare strings; "" is
		 * what an unset instance reports.
		 */
		private String _login_valid= "";
		private String _mem_id= "";
		private String _email= "";
		/**
		 * _auth_code is kept in memory as an ordinary String with no masking, and getAuthCode
		 * returns it unchanged.
		 */
		private String _auth_code= "";
		
	/** login detail element **/	
		private String _first_name = "";
		private String _last_name = "";
		private String _company = "";
		private String _shipping_address = "";
		private String _post_code = "";
		private String _city = "";
		/**
		 * _shipping_country_id holds an id as text; the class does not map it to anything else.
		 */
		private String _shipping_country_id= "";
		private String _tel_number= "";
		private String _fax_number= "";
	
	public News_LoginActivity()
    {
        super();
    }
	
	/**
	 * Accessor names such as getCompanyid and getMemid keep their lower-case id suffix, so callers
	 * must match that spelling exactly.
	 */
	public String getCompanyid()
    {
        return _companyid;
    }
	
	public String getLoginValid()
    {
        return _login_valid;
    }
	
	public String getMemid()
    {
        return _mem_id;
    }
	
	public String getEmail()
    {
        return _email;
    }
	
	public String getAuthCode()
    {
        return _auth_code;
    }
	
	public String getFirstName()
    {
        return _first_name;
    }
	
	public String getLastName()
    {
        return _last_name;
    }
	
	public String getCompany()
    {
        return _company;
    }
	
	public String getShippingAddress()
    {
        return _shipping_address;
    }
	
	public String getPostCode()
    {
        return _post_code;
    }
	
	public String getCity()
    {
        return _city;
    }
	
	public String getShippingCountryid()
    {
        return _shipping_country_id;
    }
	
	public String getTelNumber()
    {
        return _tel_number;
    }
	
	public String getFaxNumber()
    {
        return _fax_number;
    }

	/**
	 * Setters overwrite without checks; a null argument is stored and later returned by the
	 * matching getter.
	 */
	public void setCompanyid(String companyid)
    {
        _companyid = companyid;
    }
	
	public void setLoginValid(String loginvalid)
    {
        _login_valid = loginvalid;
    }
	
	public void setMemid(String memid)
    {
        _mem_id = memid;
    }
	
	public void setEmail(String email)
    {
        _email = email;
    }
	
	public void setAuthCode(String authcode)
    {
        _auth_code = authcode;
    }
	
	public void setFirstName(String firstname)
    {
        _first_name = firstname;
    }
	
	public void setLastName(String lastname)
    {
        _last_name = lastname;
    }
	
	public void setCompany(String company)
    {
        _company = company;
    }
	
	public void setShippingAddress(String shippingaddress)
    {
        _shipping_address = shippingaddress;
    }
	
	public void setPostCode(String postcode)
    {
        _post_code = postcode;
    }
	
	public void setCity(String city)
    {
        _city = city;
    }
	
	public void setShippingCountryid(String shippingcountryid)
    {
        _shipping_country_id = shippingcountryid;
    }
	
	public void setTelNumber(String telnumber)
    {
        _tel_number = telnumber;
    }

	public void setFaxNumber(String faxnumber)
    {
        _fax_number = faxnumber;
    }
	

}
