/*
 * Holds a banner value and a web link as strings, both starting empty; the setters store whatever
 * they are given and the getters return it unchanged.
 */
package com.beltato;

/** a Object representing a News entry from rss.xml. */
public class News_Adv {    
    
    // ===========================================================
    // Fields
    // ===========================================================
           

    private String _banner = "";
    private String _weblink = "";

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public String getBanner() {
        return _banner;
    }
    
    public String getWeblink() {
        return _weblink;
    }
    
    public void setBanner(String banner) {
        _banner = banner;

    }
    
    public void setWeblink(String weblink) {
        _weblink = weblink;

    }    

}
