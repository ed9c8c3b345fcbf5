/*
 * Serves lists of usual phone entries by category from the bundled asset data/phonenumber.json,
 * cached in a ReferenceCache keyed by category name. A lookup that misses the cache reads and
 * parses the whole asset and stores every category it holds, so later lookups are answered from
 * the cache while it keeps them.
 */
package com.fenritec.android.model.service;

import android.content.res.AssetManager;

import rx.Observable;
import rx.Subscriber;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.model.api.UsualPhoneApi;
import com.fenritec.android.model.entity.UsualPhone;
import com.fenritec.android.cache.ReferenceCache;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UsualPhoneServiceImpl extends UserTokenUrls implements UsualPhoneApi {

	private static UsualPhoneServiceImpl instance = null;
	private Gson gson;

	public static UsualPhoneServiceImpl getInstance() {
		if (instance == null) {
			instance = new UsualPhoneServiceImpl();
		}
		return instance;
	}

	/**
	 * Keys are the "name" values of the asset's entries; each value is that entry's "case" array
	 * decoded into UsualPhone objects.
	 */
	private ReferenceCache<String, List<UsualPhone>> cache = new ReferenceCache<String, List<UsualPhone>>();;

	private UsualPhoneServiceImpl() {
		gson = new Gson();
	}

	@Override
	public Observable<List<UsualPhone>> getUsualPhones(final String category) {
		return Observable.create(new Observable.OnSubscribe<List<UsualPhone>>() {
			@Override
			public void call(Subscriber<? super List<UsualPhone>> subscriber) {
				try {
					// On a cache hit the list is emitted directly and the asset is not opened.
					List<UsualPhone> result = cache.get(category);
					if (result == null) {
						StringBuilder sb = new StringBuilder();
						InputStream in = null;
						in = YtSmartApplication.getContext().getAssets().open("data/phonenumber.json", AssetManager.ACCESS_STREAMING);
						BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
						String line;
						// readLine strips line breaks, which is harmless for JSON because newlines
						// there can only be whitespace between tokens.
						while ((line = br.readLine()) != null) {
							sb.append(line);
						}
						br.close();

						// fill the cache with every category found in the asset
						JSONArray array = new JSONArray(sb.toString());
						for (int i = 0; i < array.length(); i++) {
							JSONObject json = array.getJSONObject(i);
							List<UsualPhone> data = null;
							String key = json.getString("name");
							// Categories already in the cache are skipped, so a held entry is not
							// rebuilt, and if a name appears twice in the asset only its first
							// entry is stored.
							if (cache.get(key) == null) {
								JSONArray caseArray = json.getJSONArray("case");
								data = gson.fromJson(caseArray.toString(), new TypeToken<List<UsualPhone>>() {
								}.getType());
								cache.put(key, data);
							}
						}
						// Emits the requested category from the freshly filled cache; a category
						// the asset does not contain yields null.
						subscriber.onNext(cache.get(category));
						return;
					}
					subscriber.onNext(result);
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		});
	}
}
