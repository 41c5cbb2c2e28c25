package com.jalsaren.intruder.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalsaren.security.applock.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every intruder photo in a grid. A long press starts selecting photos; Back ends it.
 */
public class IntruderSelfiePhotoGridActivity extends Activity {

    private static final int COLUMN_COUNT = 3;

    /**
     * These options are shared by every cell. They cache decoded images in memory, apply EXIF
     * rotation, and decode to RGB_565, which uses 2 bytes per pixel instead of 4.
     */
    static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    List<SelfieItem> photoItems;
    GridView gridView;
    IntruderSelfiePhotoGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock_activity_intruder_selfie_photo_grid);
        // The items keep the order listPhotos returns, newest first, and are built once when the
        // screen is created.
        photoItems = new ArrayList<>();
        for (File photo : ShowPhotoTimeLineActivity.listPhotos(this)) {
            photoItems.add(new SelfieItem("file://" + photo.getAbsolutePath()));
        }
        gridView = (GridView) findViewById(R.id.photo_grid);
        gridView.setNumColumns(COLUMN_COUNT);
        adapter = new IntruderSelfiePhotoGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectionMode(true);
                // Returning true consumes the long press, so the same touch does not also deliver
                // a click that would toggle the cell.
                return true;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.isSelectionMode()) {
                    SelfieItem item = adapter.getSelfieItem(position);
                    item.setSelected(!item.isSelected());
                    // The view's tag is cast to SelfieViewHolder, so every cell view must carry
                    // one as its tag.
                    adapter.updateItemView((SelfieViewHolder) view.getTag(), item.isSelected());
                }
            }
        });
    }

    int getItemWidth() {
        // On a 1080 px wide screen each cell is 360 px. Integer division drops the remainder, so
        // 1081 px also gives 360.
        return getResources().getDisplayMetrics().widthPixels / COLUMN_COUNT;
    }

    int getItemHeight(int width) {
        // The height equals the width, which keeps the cells square.
        return width;
    }

    @Override
    public void onBackPressed() {
        if (adapter.isSelectionMode()) {
            adapter.setSelectionMode(false);
        } else {
            super.onBackPressed();
        }
    }
}
