/*
 * List adapter over contact messages using the view-holder pattern. A row layout is inflated only
 * when no recycled view is offered, and its three TextViews are looked up once and kept in the
 * row's tag. Every later getView only rebinds the texts for the message at that position.
 */
package com.beltato;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter over News_CompanyContact messages: each row shows the sender's name, the message and
 * its time.
 */
public class MyAdapter_CompanyContact extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Held by reference, so getCount and getItem follow the caller's list as it changes.
	 */
	private List<News_CompanyContact> items;

	public MyAdapter_CompanyContact(Context context, List<News_CompanyContact> newsList) {
		mInflater = LayoutInflater.from(context);
		items = newsList;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		News_CompanyContact tmpN = items.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.companycontactrow, null);
			holder = new ViewHolder();
			holder.news_topic = (TextView) convertView.findViewById(R.id.news_topic);
			holder.news_content = (TextView) convertView.findViewById(R.id.news_content);
			holder.news_time = (TextView) convertView.findViewById(R.id.news_time);
			// The tag lets a recycled row skip findViewById; the cast in the else branch holds
			// only because every row this adapter returns was tagged here.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The topic field carries the sender's name, as client_name in the contact feed test
		// shows.
		holder.news_topic.setText(tmpN.getNewsTopic());
		holder.news_content.setText(tmpN.getNewsContent());
		holder.news_time.setText(tmpN.getManualTimestamp());
		return convertView;
	}

	public class ViewHolder {
		TextView news_topic;
		TextView news_content;
		TextView news_time;
	}
}
