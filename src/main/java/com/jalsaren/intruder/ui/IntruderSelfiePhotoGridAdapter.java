/*
 * Feeds the intruder selfie grid from the activity's photoItems list. It inflates grid cells or
 * recycles them, and each cell keeps its child views in a SelfieViewHolder stored as the view tag.
 * Images load asynchronously through ImageLoader with the activity's shared display options, and a
 * cell reloads only when the uri recorded on its ImageView differs from the item's path. A
 * selection-mode flag decides whether cells show their check switch and selected cover. Toggling
 * it clears every item's selection and restyles the attached cells in place.
 */
package com.jalsaren.intruder.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalsaren.applocklib.Colors;
import com.jalsaren.applocklib.Dimens;
import com.jalsaren.applocklib.Ids;
import com.jalsaren.applocklib.Layouts;
import com.jalsaren.applocklib.common.ui.IconFontTextView;
import com.jalsaren.applocklib.image.ImageViewUriHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

class IntruderSelfiePhotoGridAdapter extends BaseAdapter {

    /**
     * Off by default; while false, updateItemView hides the switch and the cover on every cell it
     * styles.
     */
    private boolean selectionMode = false;
    /**
     * Owns the data list, the grid view, the sizing helpers and the resources. The adapter reads
     * photoItems from it on each call instead of keeping its own copy.
     */
    final IntruderSelfiePhotoGridActivity activity;

    IntruderSelfiePhotoGridAdapter(IntruderSelfiePhotoGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int i) {
        return getSelfieItem(i);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing until the activity has loaded its
        // items.
        return activity.photoItems == null ? 0 : activity.photoItems.size();
    }

    public SelfieItem getSelfieItem(int position) {
        // Returns null for a null list or a negative position, such as -1; any other position goes
        // straight to the list.
        return activity.photoItems == null || position < 0 ? null : activity.photoItems.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an id stays tied to an item only while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        SelfieViewHolder holder;
        // New cells are sized once from the activity's item width and the height derived from it.
        // Recycled cells keep that size and fetch their holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    Layouts.applock_activity_layout_applock_intruder_selfie_photo_grid_item, parent,
                    false);
            holder = new SelfieViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(Ids.image);
            int width = activity.getItemWidth();
            int height = activity.getItemHeight(width);

            holder.imageView.setMaxWidth(width);
            holder.imageView.setMaxHeight(height);

            holder.switchView = convertView.findViewById(Ids.applock_recommended_item_switch);
            holder.switchText = (IconFontTextView) convertView.findViewById(
                    Ids.applock_recommended_item_switch_text);
            holder.selectedCover = convertView.findViewById(Ids.selected_cover);
            // Stored as the tag so that both view reuse and setSelectionMode can find the holder.
            convertView.setTag(holder);
        } else {
            holder = (SelfieViewHolder) convertView.getTag();
        }
        SelfieItem item = activity.photoItems.get(i);
        String url = item.getPath();
        // Selection styling is reapplied on every bind, since a recycled cell may still show the
        // previous item's state.
        updateItemView(holder, item.isSelected());

        // only reload when the view does not already show this image
        String prevUrl = ImageViewUriHelper.getUri(holder.imageView);
        if (url == null || !prevUrl.equals(url)) {
            // The uri is recorded before loading starts, so a later bind with the same path skips
            // the load. The FALSE flag under view_tag_id is reset for each new load.
            ImageViewUriHelper.setUri(holder.imageView, url);
            holder.imageView.setTag(Ids.view_tag_id, Boolean.FALSE);
            loadImage(url, holder.imageView);
        }
        return convertView;
    }

    private void loadImage(String imagePath, ImageView imageView) {
        ImageLoader.getInstance().displayImage(imagePath, imageView, IntruderSelfiePhotoGridActivity.displayOptions,
                new SelfieImageLoadListener(this, imageView));
    }

    /**
     * Null holders are ignored. In selection mode, an unselected switch gets a white shadow and
     * the normal stroke color, while a selected one drops the shadow and takes the checked color.
     * The cover shows only when the item is selected.
     */
    public void updateItemView(SelfieViewHolder holder, boolean isSelected) {
        if (holder != null) {
            if (selectionMode) {
                holder.switchView.setVisibility(View.VISIBLE);
                holder.switchView.setSelected(isSelected);
                holder.switchText.setSelected(isSelected);
                if (!isSelected) {
                    holder.switchText.setShadowLayer(activity.getResources().getDimension(Dimens.applock_vault_shadow_dx), activity.getResources().getDimension(Dimens.applock_vault_shadow_dy),
                            activity.getResources().getDimension(Dimens.applock_vault_shadow_blur), activity.getResources().getColor(Colors.applock_white));
                    holder.switchText.setStrokeColor(activity.getResources().getColor(Colors.applock_vault_check_btn_normal_text_color));
                } else {
                    holder.switchText.setShadowLayer(0, 0, 0, activity.getResources().getColor(Colors.applock_transparent));
                    holder.switchText.setStrokeColor(activity.getResources().getColor(Colors.applock_vault_check_btn_checked_text_color));
                }
                holder.selectedCover.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            } else {
                holder.switchView.setVisibility(View.GONE);
                holder.selectedCover.setVisibility(View.GONE);
            }
        }
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Every item is deselected, then each attached child that carries a holder tag is restyled as
     * unselected. Off-screen cells pick up the new state when getView binds them again.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;

        for (SelfieItem item : activity.photoItems) {
            item.setSelected(false);
        }
        for (int i = 0; i < activity.gridView.getChildCount(); i++) {
            Object tag = activity.gridView.getChildAt(i).getTag();
            if (tag == null) {
                continue;
            }
            SelfieViewHolder viewHolder = (SelfieViewHolder) tag;
            updateItemView(viewHolder, false);
        }
    }
}
