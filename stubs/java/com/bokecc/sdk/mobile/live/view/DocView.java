// Stand-in for the streaming SDK's document renderer: a plain view that keeps the page, draws and animation it is given.
package com.bokecc.sdk.mobile.live.view;

import android.content.Context;
import android.view.View;

import com.bokecc.sdk.mobile.live.DWPlayScene;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class DocView extends View {
    private String page;
    private String animation;
    /** Draw rows by id: a row drawn twice is kept once. */
    private final Map<String, String> draws = new LinkedHashMap<>();

    public DocView(Context context) {
        super(context);
    }

    public synchronized void onChangePage(DWPlayScene scene, String pageJson) {
        page = pageJson;
    }

    public synchronized void onCacheAndDraw(DWPlayScene scene, String drawsJson) {
        try {
            JSONArray rows = new JSONArray(drawsJson);
            for (int i = 0; i < rows.length(); i++) {
                draws.put(rows.getJSONObject(i).optString("id"), rows.getJSONObject(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void onClearDrawInfo() {
        draws.clear();
    }

    public synchronized void onAnimationChange(DWPlayScene scene, String animationJson) {
        animation = animationJson;
    }

    public synchronized String getPage() {
        return page;
    }

    public synchronized List<String> getDraws() {
        return new ArrayList<>(draws.values());
    }

    public synchronized String getPageAnimation() {
        return animation;
    }
}
