/*
 * Classifies Facebook native ad placement IDs using fixed string tables. It marks which IDs are
 * primary (ecpm) placements, which backup ID each falls back to on no-fill, and which belong to
 * the ad-push or the boost notification; the Context arguments are not read.
 */
package evrarel.app.lock.applock.fingerprint.utils.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAdTypeUtils {
    public static boolean isEcpmId(Context ctx, String adid) {
        List<String> ecpmLists = new ArrayList<>();
        ecpmLists.add("YOUR_FB_PLACEMENT_ID_1");
        ecpmLists.add("YOUR_FB_PLACEMENT_ID_3");
        ecpmLists.add("YOUR_FB_PLACEMENT_ID_5");
        // Matching is exact and case-sensitive, and null returns false; _1, _3 and _5 are the ids
        // given a backup below.
        return ecpmLists.contains(adid);
    }

    public static String getFillRateAdId(Context ctx, String ecpmAdId) {
        Map<String, String> map = new HashMap<>();
        map.put("YOUR_FB_PLACEMENT_ID_1", "YOUR_FB_PLACEMENT_ID_2");
        map.put("YOUR_FB_PLACEMENT_ID_3", "YOUR_FB_PLACEMENT_ID_4");
        map.put("YOUR_FB_PLACEMENT_ID_5", "YOUR_FB_PLACEMENT_ID_6");

        // Returns null for any unlisted ID, backups such as _2 included, so callers test for empty
        // before loading; for example _3 gives _4.
        return map.get(ecpmAdId);
    }

    public static boolean isNotifyAdId(Context ctx, String adid) {
        return ("YOUR_FB_PLACEMENT_ID_3".equals(adid) ||
                "YOUR_FB_PLACEMENT_ID_4".equals(adid));
    }

    public static boolean isNotifyBoostAdId(Context ctx, String adid) {
        return ("YOUR_FB_PLACEMENT_ID_5".equals(adid) ||
                "YOUR_FB_PLACEMENT_ID_6".equals(adid));
    }
}
