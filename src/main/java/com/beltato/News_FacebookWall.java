/*
 * Describes one wall post as text: poster id, topic, message, three picture values, like and
 * comment counts, time, an object id and a next-page value. Each field starts as "" and changes
 * only through its own setter, which stores the argument as given. The getters therefore return
 * either "" or the last value set, including null.
 */
package com.beltato;

public class News_FacebookWall 
{ 
    private String _userid= "";
    private String _posttopic= "";
    private String _post_message= "";
    /**
     * The three picture fields are independent. Setting _postpicture leaves _postpicturelarge and
     * _postpicturelink unchanged, so each needs its own setter call.
     */
    private String _postpicture= "";
    private String _postpicturelarge= "";
    private String _postpicturelink= "";
    /**
     * Like and comment counts are Strings. For example, setPostLikeCount("12") makes
     * getPostLikeCount return "12", and any numeric use needs parsing that copes with "".
     */
    private String _postlikecount= "";
    private String _postcommentcount= "";
    private String _posttime= "";
    /**
     * _objectid and _userid are separate ids, and nothing here ties one to the other.
     */
    private String _objectid = "";
    private String _nextpage = "";
    
	public News_FacebookWall()
    {
        super();
    }

	public String getUserId()
    {
        return _userid;
    }
	
	public String getPostTopic()
    {
        return _posttopic;
    }
	public String getPostMessage()
    {
        return _post_message;
    }
	
	public String getPostPicture()
    {
        return _postpicture;
    }
	
	public String getPostPictureLarge()
    {
        return _postpicturelarge;
    }
	
	public String getPostPictureLink()
    {
        return _postpicturelink;
    }
	
	public String getPostLikeCount()
    {
        return _postlikecount;
    }
	
	public String getPostCommentCount()
    {
        return _postcommentcount;
    }
	
	public String getPostTime()
    {
        return _posttime;
    }
	
	public String getObjectId()
    {
        return _objectid;
    }
	
	public String getNextPage()
    {
        return _nextpage;
    }
	
	
    
	public void setUserId(String userid)
    {
        _userid = userid;
    }
	
	public void setPostTopic(String posttopic)
    {
        _posttopic = posttopic;
    }
	
	public void setPostMessage(String post_message)
    {
        _post_message = post_message;
    }
	
	public void setPostPicture(String postpicture)
    {
        _postpicture = postpicture;
    }
	
	public void setPostPictureLarge(String postpicturelarge)
    {
        _postpicturelarge = postpicturelarge;
    }
	
	public void setPostPictureLink(String postpicturelink)
    {
        _postpicturelink = postpicturelink;
    }
	
	public void setPostLikeCount(String postlikecount)
    {
        _postlikecount = postlikecount;
    }
	
	public void setPostCommentCount(String postcommentcount)
    {
		_postcommentcount = postcommentcount;
    }
	
	public void setPostTime(String posttime)
    {
        _posttime = posttime;
    }
	
	public void setObjectId(String objectid)
    {
		_objectid = objectid;
    }
	
	public void setNextPage(String nextpage)
    {
		_nextpage = nextpage;
    }
	
	
	
}
