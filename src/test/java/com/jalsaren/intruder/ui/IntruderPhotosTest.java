/*
 * Checks, under Robolectric, the intruder photo timeline and grid screens against two empty photo
 * files and one text file in the app's external intruder folder. The timeline tests cover the
 * runtime permission request for camera and storage, the hint shown once the request limits are
 * reached, and the newest-first photo list. The grid test walks through selection mode, entered by
 * a long press and left with the back key.
 */
package com.jalsaren.intruder.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.jalsaren.applocklib.Ids;
import com.jalsaren.applocklib.settings.AppLockPref;
import com.jalsaren.security.applock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntruderPhotosTest {

    private File older;
    private File newer;

    @Before
    public void twoPhotos() throws Exception {
        // The text file is there to check that only the photos are listed.
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir("intruder");
        older = new File(folder, "older.jpg");
        newer = new File(folder, "newer.jpg");
        assertTrue(older.createNewFile() && newer.createNewFile());
        assertTrue(new File(folder, "note.txt").createNewFile());
        // Only the order of the two timestamps matters: newer has the larger one, so it must come
        // first.
        older.setLastModified(1_000_000_000_000L);
        newer.setLastModified(1_500_000_000_000L);
    }

    @Test
    public void timelineAsksForPermissionsUntilTheLimit() {
        ShowPhotoTimeLineActivity activity = Robolectric.setupActivity(ShowPhotoTimeLineActivity.class);
        // Idling the main looper for a second runs work the activity posted after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        ListView list = activity.findViewById(R.id.photo_list);
        // Two items: the text file is left out of the list.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(newer, list.getAdapter().getItem(0));
        // Clicking the first row must start the photo grid activity.
        list.performItemClick(null, 0, 0);
        assertEquals(IntruderSelfiePhotoGridActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A permission result with empty arrays must hide the permission hint.
        activity.onRequestPermissionsResult(60000, new String[0], new int[0]);
        assertEquals(View.GONE, activity.findViewById(R.id.permission_hint).getVisibility());

        // With both request counts at their limits, a fresh activity must not ask again and must
        // show the hint.
        AppLockPref.getInstance().setCameraPermissionRequestCount(activity.cameraRequestLimit);
        AppLockPref.getInstance().setStoragePermissionRequestCount(activity.storageRequestLimit);
        activity = Robolectric.setupActivity(ShowPhotoTimeLineActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(new PhotoTimeLineController(activity).isLimitReached());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.permission_hint).getVisibility());
    }

    @Test
    public void timelineAsksNoMoreOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // With both permissions granted up front, nothing is requested and the hint stays hidden.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShowPhotoTimeLineActivity activity = Robolectric.setupActivity(ShowPhotoTimeLineActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(View.GONE, activity.findViewById(R.id.permission_hint).getVisibility());
    }

    @Test
    public void gridSelectsPhotosAfterALongPress() {
        IntruderSelfiePhotoGridActivity activity = Robolectric.setupActivity(IntruderSelfiePhotoGridActivity.class);
        GridView grid = activity.gridView;
        // The grid builds one child per photo.
        assertEquals(2, grid.getChildCount());
        View first = grid.getChildAt(0);
        // Items hold file URIs, newest first.
        assertEquals("file://" + newer.getAbsolutePath(), activity.photoItems.get(0).getPath());

        // A long press enters selection mode: the item's switch shows, while its selected cover
        // stays hidden until a click.
        grid.getOnItemLongClickListener().onItemLongClick(grid, first, 0, 0);
        assertEquals(View.VISIBLE, first.findViewById(Ids.applock_recommended_item_switch).getVisibility());
        assertEquals(View.GONE, first.findViewById(Ids.selected_cover).getVisibility());

        grid.performItemClick(first, 0, 0);
        assertTrue(activity.photoItems.get(0).isSelected());
        assertEquals(View.VISIBLE, first.findViewById(Ids.selected_cover).getVisibility());

        // The first back press only leaves selection mode and clears the selection; the second
        // closes the screen.
        activity.onBackPressed();
        assertFalse(activity.photoItems.get(0).isSelected());
        assertEquals(View.GONE, first.findViewById(Ids.applock_recommended_item_switch).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
