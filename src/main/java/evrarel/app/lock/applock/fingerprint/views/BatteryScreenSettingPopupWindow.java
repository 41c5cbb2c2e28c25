/*
 * Wraps an Android PopupWindow whose content is the ListView from the main_more_menu layout,
 * filled by BatteryScreenSettingAdapter. The caller sets the item listener, calls showAtView to
 * drop the menu below an anchor, and calls dismiss when done.
 */
package evrarel.app.lock.applock.fingerprint.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.never.mylock.ResourceHelper;

import evrarel.app.lock.applock.fingerprint.data.SettingItemInfo;

import java.util.List;

public class BatteryScreenSettingPopupWindow {
	private PopupWindow popupWindow;
	private ListView listViewMenu;
	private BatteryScreenSettingAdapter adapter;

	public BatteryScreenSettingPopupWindow(Context ctx, List<SettingItemInfo> list) {
		View popup_menu = LayoutInflater.from(ctx).inflate(ResourceHelper.getInstance(ctx).getLayoutId("main_more_menu"), null);
		this.listViewMenu = (ListView) popup_menu.findViewById(ResourceHelper.getInstance(ctx).getId("listViewMenu"));

		this.adapter = new BatteryScreenSettingAdapter(ctx, list);
		this.listViewMenu.setAdapter(this.adapter);
		this.popupWindow = new PopupWindow(popup_menu, ListView.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set because on older Android versions a PopupWindow needs one
		// before outside touches and the back key can dismiss it.
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	public void showAtView(View view) {
		// Places the popup 5 px left of and 10 px below the anchor's bottom-left corner.
		this.popupWindow.showAsDropDown(view, -5, 10);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		// Focus and outside-touch are changed after the window is already showing, so update() is
		// needed for them to take effect.
		this.popupWindow.update();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listViewMenu.setOnItemClickListener(listener);
	}

	public void dismiss() {
		this.popupWindow.dismiss();
	}
}
