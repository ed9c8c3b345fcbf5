/*
 * Covers ImageBrowserActivity. Opened from a post's second photo, it shows its position as "2/2",
 * and its save control downloads the image and writes a file into Pictures/ytImage. The first test
 * counts the files there after the success toast. The second test starts the browser on a URL the
 * backend does not serve and checks that the error toast carries the status and that the folder
 * was never created.
 */
package com.fenritec.android.mo;

import android.content.Intent;
import android.os.Environment;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.mo.ImageBrowserActivity;
import com.fenritec.android.ui.activity.mo.MoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

import static com.fenritec.android.mo.MoSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J14: a photo of a post opens full-screen, and saving it puts a JPEG in Pictures/ytImage; a failed download is told.
 */
@RunWith(RobolectricTestRunner.class)
public class MoImageBrowserTest {

    @Test
    public void savesTheTappedPhoto() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        MoDetailActivity detail = openPost(openMoTab(main).recyclerView, "中英街的老榕树又发新芽了。");
        // imgv_2 is the seeded post's second photo, so the browser starts on index 1 of 2.
        Intent browse = tapAndGetStarted(row(detail.recyclerView, 0).findViewById(R.id.imgv_2), ImageBrowserActivity.class);
        ImageBrowserActivity browser = AppTestSupport.launch(ImageBrowserActivity.class, browse);
        assertEquals("2/2", browser.textTag.getText().toString());

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ytImage");
        browser.findViewById(R.id.relative_save).performClick();
        // The long wait covers both the download and the file write.
        assertTrue(AppTestSupport.idleUntil(() -> "图片保存成功".equals(toast()), 30000));
        // The count of one holds only if the folder started empty before this save.
        assertEquals(1, dir.list().length);
    }

    @Test
    public void failedDownloadIsReportedAndNothingSaved() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        // Starts the browser on a list with a single URL at index 0, with null as the first
        // argument.
        ImageBrowserActivity.start(main, null, Collections.singletonList(PathConfig.baseUrl + "/gone/photo.png"), 0);
        ImageBrowserActivity browser = AppTestSupport.launch(ImageBrowserActivity.class, AppTestSupport.nextScreen());
        browser.findViewById(R.id.relative_save).performClick();
        // Glide reports a failed load as an error (it never hands back a null bitmap): its message is shown, nothing saved
        assertTrue(AppTestSupport.idleUntil(() -> toast() != null, 30000));
        assertTrue(toast(), toast().contains("404"));
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ytImage").exists());
    }
}
