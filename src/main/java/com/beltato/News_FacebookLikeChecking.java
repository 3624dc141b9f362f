/*
 * Pairs an object id with a like-check value; both are plain strings that start empty and are
 * returned exactly as the setters stored them.
 */
package com.beltato;

public class News_FacebookLikeChecking
{
	private String _objectid = "";
	private String _likedpost = "";
	
	public News_FacebookLikeChecking()
    {
        super();
    }
	
	public String getLikePostObjectId()
    {
        return _objectid;
    }
	
	public String getLikePostCheck()
    {
        return _likedpost;
    }

	public void setLikePostObjectId(String objectid)
    {
		_objectid = objectid;
    }
	
	public void setLikePostCheck(String likedpost)
    {
		_likedpost = likedpost;
    }
}
