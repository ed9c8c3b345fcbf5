/*
 * Stores the keyword list as one JSON array string under a single preference key. Every operation
 * loads the whole list, changes it and writes it back. The list is read fresh on each call, so
 * separate SearchHistory objects share the same data.
 */
package com.fenritec.android.model.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenritec.android.YtSmartApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * App-search keywords, newest first, kept in SharedPreferences.
 */
public class SearchHistory {

    private static final String PREFS_NAME = "search_history";
    private static final String KEY_KEYWORDS = "keywords";
    /** trimHistory keeps at most this many keywords. */
    private static final int MAX_SIZE = 10;

    private final SharedPreferences prefs;

    public SearchHistory() {
        // Needs the application context, so a SearchHistory must be created after the
        // application's onCreate.
        prefs = YtSmartApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Never null.
     */
    public List<String> loadHistory() {
        List<String> keywords = new ArrayList<>();
        String stored = prefs.getString(KEY_KEYWORDS, null);
        if (TextUtils.isEmpty(stored)) {
            return keywords;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                keywords.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A malformed stored value gives an empty history rather than a partial one; the bad
            // value stays stored until the next save overwrites it.
            keywords.clear();
        }
        return keywords;
    }

    private void save(List<String> keywords) {
        JSONArray array = new JSONArray();
        for (String keyword : keywords) {
            array.put(keyword);
        }
        // apply writes to disk asynchronously, but the in-memory preferences hold the new value at
        // once, so a following loadHistory reads it.
        prefs.edit().putString(KEY_KEYWORDS, array.toString()).apply();
    }

    /**
     * Puts the keyword first; an earlier copy of it is removed. Empty keywords are ignored.
     */
    public void addSearch(String keyword) {
        // The second check also rejects keywords made only of whitespace.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        keyword = keyword.trim();
        List<String> keywords = loadHistory();
        // Example: history [b, a, c] with keyword a becomes [a, b, c]; a keyword not yet stored is
        // just put in front.
        keywords.remove(keyword);
        keywords.add(0, keyword);
        save(keywords);
    }

    /**
     * Drops the oldest keywords beyond the size limit.
     */
    public void trimHistory() {
        List<String> keywords = loadHistory();
        // Example: 12 keywords are cut to the 10 newest. The copy is needed because subList is
        // only a view of the loaded list.
        if (keywords.size() > MAX_SIZE) {
            save(new ArrayList<>(keywords.subList(0, MAX_SIZE)));
        }
    }

    public void clearHistory() {
        prefs.edit().remove(KEY_KEYWORDS).apply();
    }
}
