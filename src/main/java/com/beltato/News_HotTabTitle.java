/*
 * Holds one category record as text: its own id, an owning user id, a level, a parent category id,
 * a name, a description and a group, each read and written by a plain accessor pair.
 */
package com.beltato;

public class News_HotTabTitle 
{ 
	private String _cat_id= "";
	private String _user_id= "";
	/**
	 * _level and _parent_cat_id are stored as given. The class does not check that a level matches
	 * a parent or that a parent id names any other instance, so any tree built from these records
	 * is up to the caller.
	 */
	private String _level= "";
	private String _parent_cat_id= "";
	private String _cat_name= "";
	private String _cat_desc= "";
	private String _group= "";
	
	public News_HotTabTitle()
    {
        super();
    }
	
	public String getCatId()
    {
        return _cat_id;
    }
	
	public String getUserId()
    {
        return _user_id;
    }
	
	public String getLevel()
    {
        return _level;
    }
	
	public String getParentCatId()
    {
        return _parent_cat_id;
    }
	
	public String getCatName()
    {
        return _cat_name;
    }
	
	public String getCatDesc()
    {
        return _cat_desc;
    }
	
	public String getGroup()
    {
        return _group;
    }
	
	public void setCatId(String catid)
    {
        _cat_id = catid;
    }
	
	public void setUserId(String userid)
    {
        _user_id = userid;
    }
	
	public void setLevel(String level)
    {
        _level = level;
    }
	
	public void setParentCatId(String parentcatid)
    {
        _parent_cat_id = parentcatid;
    }
	
	public void setCatName(String catname)
    {
        _cat_name = catname;
    }
	
	public void setCatDesc(String catdesc)
    {
        _cat_desc = catdesc;
    }
	
	public void setGroup(String group)
    {
        _group = group;
    }
	
}
