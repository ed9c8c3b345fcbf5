/*
 * Checks the title-bar weather widget. It grants location permissions, steers the stub location
 * through system properties, and waits until the widget shows the expected high temperature. The
 * forecast and index-tip screens are launched from the intents the clicks start, and their views
 * are read directly. tearDown clears every stub property, because system properties live for the
 * whole JVM and would change the next test.
 */
package com.fenritec.android;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.fenritec.utils.BDLocationUtil;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.WeatherActivity;
import com.fenritec.android.ui.activity.WeatherInfoActivity;
import com.fenritec.android.ui.component.wave.CloudyWeatherView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J07: the title-bar widget locates the device, loads the weather and opens the forecast and its
 * index tips.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @Before
    public void setUp() {
        // Granting both location permissions lets the app request a fix without stopping at a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BDLocationUtil.stopLocation(); // the client's started flag is static
    }

    @After
    public void tearDown() {
        // These properties steer the stub location; leaving them set would change the next test's
        // fix.
        System.clearProperty("stub.location.error");
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    private static boolean shown(MainActivity main) {
        // Matches only on the high temperature, so the data counts as shown once that text has
        // rendered.
        return "28℃".equals(((TextView) main.findViewById(R.id.text_temp_up)).getText().toString());
    }

    @Test
    public void locatedWeatherOpensForecastAndIndexTip() throws Exception {
        final MainActivity main = AppTestSupport.startApp();
        assertTrue(AppTestSupport.idleUntil(() -> shown(main), 10000));
        assertEquals("22℃", ((TextView) main.findViewById(R.id.text_temp_down)).getText().toString());

        main.findViewById(R.id.relative_weather_click).performClick();
        Intent forecast = AppTestSupport.nextStarted();
        assertEquals(WeatherActivity.class.getName(), forecast.getComponent().getClassName());
        // Launching with the captured intent gives the forecast screen the extras the widget sent.
        WeatherActivity weather = AppTestSupport.launch(WeatherActivity.class, forecast);
        // The icon container's last child must be the cloudy view.
        assertTrue(weather.relativeWeatherIcon.getChildAt(weather.relativeWeatherIcon.getChildCount() - 1) instanceof CloudyWeatherView);
        assertEquals("晴", weather.textWeather1.getText().toString());

        weather.relativeClickCyzs.performClick();
        Intent tip = AppTestSupport.nextStarted();
        // The tip screen is launched from the intent the index click started, so its title and
        // text come from that intent.
        WeatherInfoActivity info = AppTestSupport.launch(WeatherInfoActivity.class, tip);
        assertEquals("穿衣指数", info.textTitle.getText().toString());
        assertEquals("适合穿短袖、薄裙等清凉夏季服装。", info.textTips.getText().toString());
    }

    @Test
    public void failedFixFallsBackToShenzhen() throws Exception {
        // An error property makes the stub fail the fix; the weather must still appear, using
        // Shenzhen instead.
        System.setProperty("stub.location.error", "167");
        final MainActivity main = AppTestSupport.startApp();
        assertTrue(AppTestSupport.idleUntil(() -> shown(main), 10000));
    }

    @Test
    public void placeWithoutWeatherShowsErrorAndTapRetriesLocation() throws Exception {
        // With these coordinates the backend returns no weather, so the error toast shows and the
        // progress wheel is hidden.
        System.setProperty("stub.location.lat", "39.9");
        System.setProperty("stub.location.lng", "116.4");
        final MainActivity main = AppTestSupport.startApp();
        assertTrue(AppTestSupport.idleUntil(() -> "网络出错了".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.GONE, main.findViewById(R.id.progress_wheel_temp).getVisibility());

        // The coordinates are cleared before the tap, so the retried fix uses the stub default and
        // the weather loads.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
        main.findViewById(R.id.relative_weather_click).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> shown(main), 10000));
    }
}
