/*
 * Lists the intruder photos newest first, each with its modification time, and opens the photo
 * grid on a tap. Closing, cancelling pending work and the permission state are delegated to a
 * PhotoTimeLineController behind the PhotoTimeLineHost interface. On API 23 and up, onStart posts
 * PermissionRequestTask to run half a second later. Both a permission result and every onResume
 * call reload, which refills the list from disk and shows the permission hint only when a
 * permission is missing, the host reports its limit reached and no request is pending.
 */
package com.jalsaren.intruder.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsaren.applocklib.common.permission.PermissionHelper;
import com.jalsaren.security.applock.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileFilter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The intruder photos, newest first, each with the time it was taken. On start it asks for the
 * camera and storage permissions the intruder selfies need.
 */
public class ShowPhotoTimeLineActivity extends Activity {

    /**
     * onRequestPermissionsResult ignores results that arrive with any other request code.
     */
    static final int PERMISSION_REQUEST_CODE = 60000;
    private static final long PERMISSION_REQUEST_DELAY = 500;

    final int cameraRequestLimit = 2;
    final int storageRequestLimit = 2;
    /**
     * Cleared in onRequestPermissionsResult when a result with PERMISSION_REQUEST_CODE arrives.
     */
    boolean permissionRequesting = false;
    Handler handler;
    Runnable delayedRunnable;

    private final PhotoTimeLineHost host = new PhotoTimeLineController(this);
    private ArrayAdapter<File> photoAdapter;
    private TextView permissionHint;

    /**
     * The .jpg files in the app's external "intruder" folder, newest first.
     */
    static List<File> listPhotos(Context context) {
        // The filter ignores case, so "IMG.JPG" is accepted, while directories and ".jpeg" files
        // are rejected.
        File[] files = context.getExternalFilesDir("intruder").listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && file.getName().toLowerCase().endsWith(".jpg");
            }
        });
        // listFiles returns null when the folder cannot be listed, and that case becomes an empty
        // list. The copy gives a growable list that can be sorted.
        List<File> photos = files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b to a sorts in descending order, so a file modified at 2000 ms comes
                // before one modified at 1000 ms. Long.compare avoids the overflow a subtraction
                // cast to int could cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return photos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock_activity_photo_time_line);
        handler = new Handler();
        // One task instance is built here and posted again on each onStart.
        delayedRunnable = new PermissionRequestTask(this);
        permissionHint = (TextView) findViewById(R.id.permission_hint);

        photoAdapter = new ArrayAdapter<File>(this, R.layout.applock_photo_time_line_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row view is reused when the list offers one, and a new one is
                // inflated only when it does not.
                View view = convertView != null ? convertView : getLayoutInflater().inflate(
                        R.layout.applock_photo_time_line_item, parent, false);
                File photo = getItem(position);
                ((TextView) view.findViewById(R.id.photo_time)).setText(
                        DateFormat.getDateTimeInstance().format(new Date(photo.lastModified())));
                // The image loads asynchronously, and ImageLoader must already be initialised,
                // which AppLockBridge.init does.
                ImageLoader.getInstance().displayImage("file://" + photo.getAbsolutePath(),
                        (ImageView) view.findViewById(R.id.photo));
                return view;
            }
        };
        ListView photoList = (ListView) findViewById(R.id.photo_list);
        photoList.setAdapter(photoAdapter);
        photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same grid, which shows all photos whatever the tapped
                // position.
                startActivity(new Intent(ShowPhotoTimeLineActivity.this,
                        IntruderSelfiePhotoGridActivity.class));
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.finishActivity(true);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Below API 23 permissions are granted at install, so no request is scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each start posts the task again after a 500 ms delay.
            handler.postDelayed(delayedRunnable, PERMISSION_REQUEST_DELAY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Asks the host to cancel its pending update whenever the screen leaves the foreground.
        host.cancelPendingUpdate();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the host, like the close button, instead of the default finish, and
        // asks for animation.
        host.finishActivity(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Any result with this code ends the request, whether granted or not. reload then
            // re-evaluates the hint from the current permission state.
            permissionRequesting = false;
            reload();
        }
    }

    private void reload() {
        // Clearing before adding makes this a full refresh, so photos added or deleted since the
        // last load are reflected.
        photoAdapter.clear();
        photoAdapter.addAll(listPhotos(this));
        boolean permissionMissing = !PermissionHelper.hasCameraPermission(this)
                || !PermissionHelper.hasStoragePermission(this);
        // For example, a denied camera permission, a reached limit and nothing pending show the
        // hint. If any of the three is false, the hint is hidden.
        permissionHint.setVisibility(permissionMissing && host.isLimitReached()
                && !host.isPermissionPending() ? View.VISIBLE : View.GONE);
    }
}
