/*
 * Supplies the rows of the battery-screen settings popup's ListView from a list of
 * SettingItemInfo. Each row is inflated from the charging_locker_item layout, found by name
 * through ResourceHelper. Its two TextViews are cached in a ViewHolder stored as the view's tag,
 * so recycled rows skip the findViewById lookups. Item ids are simply positions.
 */
package evrarel.app.lock.applock.fingerprint.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.never.mylock.ResourceHelper;

import evrarel.app.lock.applock.fingerprint.data.SettingItemInfo;

import java.util.List;

public class BatteryScreenSettingAdapter extends BaseAdapter {
	private Context ctx;
	private LayoutInflater layoutInflater;
	private List<SettingItemInfo> itemList;

	public BatteryScreenSettingAdapter(Context ctx, List<SettingItemInfo> itemList) {
		this.itemList = itemList;
		this.ctx = ctx;
		this.layoutInflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return this.itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettingItemInfo item = this.itemList.get(position);
		if (convertView == null) {
			// Inflating with a null parent means the root layout params of the item layout are not
			// applied to the row.
			convertView = this.layoutInflater.inflate(ResourceHelper.getInstance(this.ctx).getLayoutId("charging_locker_item"), null);
			ViewHolder v_hold = new ViewHolder();
			v_hold.actionId = (TextView) convertView.findViewById(ResourceHelper.getInstance(this.ctx).getId("actionId"));
			v_hold.actionTitle = (TextView) convertView.findViewById(ResourceHelper.getInstance(this.ctx).getId("actionTitle"));
			v_hold.actionId.setText(item.type);
			// contentResId holds a string resource id from getStringId, so setText(int) shows the
			// resource's text rather than the number.
			v_hold.actionTitle.setText(item.contentResId);
			convertView.setTag(v_hold);
		} else {
			// A recycled row may have shown a different item, so both texts are rebound from the
			// current position every time.
			ViewHolder v_hold = (ViewHolder) convertView.getTag();
			v_hold.actionId.setText(item.type);
			v_hold.actionTitle.setText(item.contentResId);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView actionId;
		TextView actionTitle;
	}
}
