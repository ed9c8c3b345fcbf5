/*
 * Reads a bundled JSON asset of charging entries into a list, which callers fetch with
 * getChargingDatas() after calling loadChargingData(). Loading runs synchronously on the calling
 * thread. It reads the asset line by line, checks it parses as a JSONArray, then maps it with Gson
 * into ChargingData objects. The list starts empty, so the getter returns an empty list if loading
 * has not run or fails before the assignment.
 */
package com.fenritec.android.presenter;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.model.entity.charging.ChargingData;
import com.fenritec.android.view.BaseView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ChargingDataPresenter extends BasePresenter {
    private BaseView listener;
    /**
     * Starts as an empty list and is replaced as a whole by the Gson result when a load succeeds.
     */
    private List<ChargingData> chargingDatas;

    public ChargingDataPresenter(Context context, BaseView listener) {
        super(context);
        this.listener = listener;
        this.chargingDatas = new ArrayList<>();
    }

    @Override
    public void release() {

    }

    public void loadChargingData() {

        Gson gson = new Gson();


        try {
            StringBuilder builder = new StringBuilder();
            InputStream in = YtSmartApplication.getContext().getAssets().open("data/charging_data.json", AssetManager.ACCESS_STREAMING);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator; JSON tokens do not depend on the line breaks
                // between them.
                builder.append(line);
            }
            reader.close();
            // Parsing as a JSONArray first makes input that is not a JSON array throw into the
            // catch block before Gson runs.
            JSONArray ja = new JSONArray(builder.toString());
            String string = ja.toString();
            Type type = new TypeToken<List<ChargingData>>() {
            }.getType();
            chargingDatas = gson.fromJson(string, type);

        } catch (Exception e) {
            // A missing asset or malformed JSON is only logged, and the list keeps its previous
            // contents.
            Log.d("charging_data", e.getMessage() + "");
        }
        Log.d("charging_data", "datas.size = " + chargingDatas.size());
    }

    public List<ChargingData> getChargingDatas() {
        return chargingDatas;
    }
}
