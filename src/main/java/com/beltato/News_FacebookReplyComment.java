/*
 * Holds one comment entry as text fields: poster ids and name, image, message, like count, time
 * and a next-page value. Each has a getter and a setter that do nothing but read or write it.
 */
package com.beltato;

public class News_FacebookReplyComment {
	
	 	private String _user_id = "";
	 	private String _post_message = "";
	 	/**
	 	 * _user_id and _fb_user_id are separate fields with separate accessors; setting one never
	 	 * fills the other.
	 	 */
	 	private String _user_name = "";
	 	private String _fb_user_id = "";
	 	private String _user_image = "";
	 	/**
	 	 * _post_like_count is text, not a number. A caller that needs arithmetic must parse it and
	 	 * handle "" for an unset count.
	 	 */
	 	private String _post_like_count = "";
	 	private String _post_time = "";
	 	/**
	 	 * _next_page is stored on each comment rather than on a list, so each instance carries its
	 	 * own copy of whatever value its setter received.
	 	 */
	 	private String _next_page = "";
	 	
		public News_FacebookReplyComment()
	    {
	        super();
	    }

		public String getUserId()
	    {
	        return _user_id;
	    }

		public String getPostMessage()
	    {
	        return _post_message;
	    }
		
		public String getUserName()
	    {
	        return _user_name;
	    }
		
		public String getFBUserId()
	    {
	        return _fb_user_id;
	    }
		
		public String getUserImage()
	    {
	        return _user_image;
	    }
		
		public String getPostLikeCount()
	    {
	        return _post_like_count;
	    }
		
		public String getPostTime()
	    {
	        return _post_time;
	    }
		
		public String getNextPage()
	    {
	        return _next_page;
	    }
		
		public void setUserId(String userid)
	    {
	        _user_id = userid;
	    }

		public void setPostMessage(String postmessage)
	    {
	        _post_message = postmessage;
	    }
		
		public void setUserName(String username)
	    {
	        _user_name = username;
	    }
		
		public void setFBUserId(String fbuserid)
	    {
	        _fb_user_id = fbuserid;
	    }
		
		public void setUserImage(String userimage)
	    {
	        _user_image = userimage;
	    }
		
		public void setPostLikeCount(String postlikecount)
	    {
	        _post_like_count = postlikecount;
	    }
		
		public void setPostTime(String posttime)
	    {
	        _post_time = posttime;
	    }
		
		public void setNextPage(String nextpage)
	    {
	        _next_page = nextpage;
	    }
}
