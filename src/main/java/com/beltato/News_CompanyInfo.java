/*
 * Holds one company profile as String fields: a user id, company info, contact channels and social
 * accounts, each with a getter and setter. A caller builds an instance with the no-argument
 * constructor, fills it through the setters in any order, and reads the values back through the
 * getters. No method reads or changes any field but its own. Every field starts as the empty
 * string, so a getter on a field that was never set returns "" rather than null.
 */
package com.beltato;

public class News_CompanyInfo
{
	/**
	 * These empty-string start values are what every getter returns until the matching setter
	 * runs; nothing else in the class writes these fields.
	 */
	private String _user_id = "";
	private String _info_company_name = "";
	private String _info_about_us = "";
	private String _info_office_hour = "";
	/**
	 * _info_google_map is stored as given; the class does not parse or check its format.
	 */
	private String _info_google_map = "";
	
	private String _contact_address = "";
	/**
	 * The two phone slots and the two fax slots are separate fields that nothing links. Filling
	 * _contact_tel2 while _contact_tel1 stays empty is allowed, and getContactTel1 then still
	 * returns "".
	 */
	private String _contact_tel1 = "";
	private String _contact_tel2 = "";
	private String _contact_fax1 = "";
	private String _contact_fax2 = "";
	private String _contact_email = "";
	private String _contact_MSN = "";
	private String _contact_QQ = "";
	private String _contact_web = "";
	
	/**
	 * The social-account fields follow the same rules as the contact fields: they start empty and
	 * are set and read without checks.
	 */
	private String _contact_facebook = "";
	private String _contact_twitter = "";
	private String _contact_sina_weibo = "";
	private String _contact_qq_weibo = "";
	
	
	/**
	 * The explicit super() only runs Object's constructor. The field initializers run right after
	 * it returns, so all starting state comes from them.
	 */
	public News_CompanyInfo()
    {
        super();
    }

	/**
	 * Getters return the stored reference directly; because String is immutable, callers cannot
	 * change the stored value through it.
	 */
	public String getUserId()
    {
        return _user_id;
    }
	public String getInfoCompanyName()
    {
        return _info_company_name;
    }
	public String getInfoAboutUs()
    {
        return _info_about_us;
    }
	public String getInfoOfficeHour()
    {
        return _info_office_hour;
    }
	public String getInfoGoogleMap()
    {
        return _info_google_map;
    }
	
	
	public String getContactAddress()
    {
        return _contact_address;
    }
	public String getContactTel1()
    {
        return _contact_tel1;
    }
	public String getContactTel2()
    {
        return _contact_tel2;
    }
	public String getContactFax1()
    {
        return _contact_fax1;
    }
	public String getContactFax2()
    {
        return _contact_fax2;
    }
	public String getContactEmail()
    {
        return _contact_email;
    }
	public String getContactMSN()
    {
        return _contact_MSN;
    }
	public String getContactQQ()
    {
        return _contact_QQ;
    }
	public String getContactWeb()
    {
        return _contact_web;
    }
	
	
	
	public String getContactFacebook()
    {
        return _contact_facebook;
    }
	public String getContactTwitter()
    {
        return _contact_twitter;
    }
	public String getContactSinaWeibo()
    {
        return _contact_sina_weibo;
    }
	public String getContactQQWeibo()
    {
        return _contact_qq_weibo;
    }
	
	/**
	 * Setters store the argument as given, with no trimming, length limit or null check. Passing
	 * null replaces the empty-string default, and the matching getter then returns null.
	 */
	public void setUserId(String user_id)
    {
        _user_id = user_id;
    }
	public void setInfoCompanyName(String info_company_name)
    {
        _info_company_name = info_company_name;
    }
	public void setInfoAboutUs(String info_about_us)
    {
        _info_about_us = info_about_us;
    }
	public void setInfoOfficeHour(String info_office_hour)
    {
        _info_office_hour = info_office_hour;
    }
	public void setInfoGoogleMap(String info_google_map)
    {
        _info_google_map = info_google_map;
    }
	
	
	public void setContactAddress(String contact_address)
    {
        _contact_address = contact_address;
    }
	public void setContactTel1(String contact_tel1)
    {
        _contact_tel1 = contact_tel1;
    }
	public void setContactTel2(String contact_tel2)
    {
        _contact_tel2 = contact_tel2;
    }
	public void setContactFax1(String contact_fax1)
    {
        _contact_fax1 = contact_fax1;
    }
	public void setContactFax2(String contact_fax2)
    {
        _contact_fax2 = contact_fax2;
    }
	public void setContactEmail(String contact_email)
    {
        _contact_email = contact_email;
    }
	public void setContactMSN(String contact_MSN)
    {
        _contact_MSN = contact_MSN;
    }
	public void setContactQQ(String contact_QQ)
    {
        _contact_QQ = contact_QQ;
    }
	public void setContactWeb(String contact_web)
    {
        _contact_web = contact_web;
    }
	
	
	public void setContactFacebook(String contact_facebook)
    {
        _contact_facebook = contact_facebook;
    }
	public void setContactTwitter(String contact_twitter)
    {
        _contact_twitter = contact_twitter;
    }
	public void setContactSinaWeibo(String contact_sina_weibo)
    {
        _contact_sina_weibo = contact_sina_weibo;
    }
	public void setContactQQWeibo(String contact_qq_weibo)
    {
        _contact_qq_weibo = contact_qq_weibo;
    }
	
	
}
