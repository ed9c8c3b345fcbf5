/*
 * Checks app start-up against a backend started before each test: the splash screen must open the
 * main screen whether or not the service catalogue loads, and a loaded catalogue fills the shared
 * AppMetaCache. The first two tests drive SplashActivity and capture the next started intent. The
 * third calls the record service directly and then refreshes the cache from a changed record.
 */
package com.fenritec.android;

import android.content.Intent;

import com.fenritec.android.config.ApiConfig;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.account.AppMetaCache;
import com.fenritec.android.model.entity.vo.app.ApplicationRecordVo;
import com.fenritec.android.model.service.ApplicationRecordService;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J01: the launcher loads the service catalogue and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts against a running backend, including the test
        // that later points the base URL elsewhere.
        AppTestSupport.startBackend();
    }

    @Test
    public void splashLoadsCatalogueAndOpensMain() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-element array holds the intent because the lambda below may only capture
        // effectively final locals, yet it must hand back what it found.
        final Intent[] next = new Intent[1];
        // The condition both polls for a started intent and stores it, so once idleUntil reports
        // success next[0] is known to be non-null.
        assertTrue(AppTestSupport.idleUntil(() -> (next[0] = AppTestSupport.nextStarted()) != null, 10000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // the hot services now come from the catalogue the backend served
        assertFalse(AppMetaCache.getInstance().getHotMetas().isEmpty());
        // Hot services and government groups are checked separately, since each is a distinct list
        // in the cache and either could stay empty.
        assertFalse(AppMetaCache.getInstance().getGovGroups().isEmpty());
    }

    @Test
    public void failedLoadStillOpensMain() throws Exception {
        // Moves the base URL to a local port that is expected to refuse, so the catalogue request
        // fails and only the fallback path can open the main screen.
        PathConfig.baseUrl = "http://127.0.0.1:1";
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.idleUntil(() -> (next[0] = AppTestSupport.nextStarted()) != null, 10000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void refreshWithoutLifeServicesKeepsTheLifeGroups() throws Exception {
        ApplicationRecordVo record = AppTestSupport.await(ApplicationRecordService.getInstance().getApplicationRecord(ApiConfig.AppKey));
        // Needs at least one life group to exist after the real record loads; with none, get(0)
        // throws before the refresh is reached.
        int before = AppMetaCache.getInstance().getLifeGroups().get(0).size();
        record.getCollectionMap().setLifes(null);
        AppMetaCache.getInstance().refreshFromRecord(record);
        // The first group keeps its size, so a record whose life list is null leaves the cached
        // life groups in place rather than clearing them.
        assertEquals(before, AppMetaCache.getInstance().getLifeGroups().get(0).size());
    }
}
