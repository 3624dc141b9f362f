package com.beltato;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's wall: the news screen's list and tab bar over the wall posts, with the product
 * tab opening the photo grid.
 */
public class Facebook_Wall extends zingtaoforum {

	@Override
	int contentView() {
		return R.layout.facebookwalllist;
	}

	@Override
	Class<?> productScreen() {
		return ProductList2.class;
	}

	@Override
	BaseAdapter load() {
		MyHandler_CompanyFacebookWall handler = new MyHandler_CompanyFacebookWall();
		List<News_FacebookWall> li = new ArrayList<News_FacebookWall>();
		if (getRss(this, "http://www.appstore.example/appbuy/allapp/rss/company_facebook_wall_xml.php?companyid=" + ShareCompanyId, handler)) {
			li = handler.getParsedData();
		}
		return new MyAdapter_FacebookWall(this, li);
	}
}
