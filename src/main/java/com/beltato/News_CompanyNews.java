/*
 * Carries one news entry as five text values: a user id, a topic, content, a timestamp and a media
 * file name. They are set and read through plain accessors with no logic between them.
 */
package com.beltato;

public class News_CompanyNews
{
	private String _user_id = "";
	private String _news_topic = "";
	private String _news_content = "";
	/**
	 * _manual_timestamp is kept as a String, so no date parsing or ordering happens here. The text
	 * comes back exactly as it was set, or "" if it was never set.
	 */
	private String _manual_timestamp = "";
	private String _media_filename = "";
	
	public News_CompanyNews()
    {
        super();
    }
	
	public String getUserId()
    {
        return _user_id;
    }
	
	public String getNewsTopic()
    {
        return _news_topic;
    }
	
	public String getNewsContent()
    {
        return _news_content;
    }
	
	public String getManualTimestamp()
    {
        return _manual_timestamp;
    }
	
	public String getMediaFilename()
    {
        return _media_filename;
    }

	public void setUserId(String user_id)
    {
        _user_id = user_id;
    }
	
	public void setNewsTopic(String news_topic)
    {
        _news_topic = news_topic;
    }
	
	public void setNewsContent(String news_content)
    {
        _news_content = news_content;
    }
	
	public void setManualTimestamp(String manual_timestamp)
    {
        _manual_timestamp = manual_timestamp;
    }
	
	public void setMediaFilename(String media_filename)
    {
        _media_filename = media_filename;
    }
	
}
