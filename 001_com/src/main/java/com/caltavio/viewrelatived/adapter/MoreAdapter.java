/*
 * Fills a list of menu entries, each showing an icon, a name and an optional "new" badge, with
 * every row's height derived from the screen height. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag, and it rebinds all three widgets on each call.
 */
package com.caltavio.viewrelatived.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppSrceenInfo;
import com.caltavio.viewrelatived.more.handler.Moreitem;
import com.caltavio.viewrelatived.widget.BadgeView;

import java.util.List;

public class MoreAdapter extends BaseAdapter{

	private List<Moreitem> items;
	private LayoutInflater inflater;
	private int ROW_NUMBER = 2;
	/**
	 * Computed once, when the adapter is constructed: half of the screen height left after
	 * subtracting 70 dp. getView halves it again for each row. For example, a 1920 px screen with
	 * 210 px for 70 dp gives (1920-210)/2 = 855, then 855/2 = 427 px under integer division.
	 */
	private int layoutHeight = (AppSrceenInfo.getInstance().mScreenHeight - AppSrceenInfo.getInstance().dip2px(70.0F))/2;
	
	public MoreAdapter(List<Moreitem> items, Context context) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_more, parent, false);

			holder.item_image = (ImageView) convertView.findViewById(R.id.moreitem_icon);
			holder.item_text = (TextView) convertView.findViewById(R.id.moreitem_text);
			holder.badgeView = (BadgeView) convertView.findViewById(R.id.moreitem_new);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Moreitem item = items.get(position);
		holder.item_image.setBackgroundResource(item.getImageId());
		holder.item_text.setText(item.getName());
		if (item.isHasNew()){
			holder.badgeView.setText(MyApplication.getInstance().getResources().getString(R.string.Directory_New_Prompt));
			holder.badgeView.setVisibility(View.VISIBLE);
		}else{
			// This branch is needed because a recycled row may still show the badge from an
			// earlier item. INVISIBLE keeps the badge's space in the layout.
			holder.badgeView.setVisibility(View.INVISIBLE);
		}
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight/ROW_NUMBER);
		convertView.setLayoutParams(param);
		return convertView;
	}

	class ViewHolder {
		ImageView item_image;
		TextView item_text;
		BadgeView badgeView;
	}
}
