package com.baidu.homework.download.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.homework.bean.DownloadItem;
import com.baidu.homework.download.zip.control.progress.ProgressTracker;
import com.baidu.homework.download.zip.control.task.OffLineTaskInfo;
import com.baidu.homework.download.zip.offline.LessonTask;
import com.dradenor.stubserver.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

/** The offline zip engine, driven through ZipDownloader against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ZipDownloaderTest {
    private static StubServer server;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static class Recorder extends ZipTaskListenerAdapter implements ZipDownloadCallback {
        final List<Integer> progress = new ArrayList<>();
        final List<OffLineTaskInfo> done = new ArrayList<>();
        int errors;
        Exception failure;
        boolean complete;

        @Override
        public synchronized void onTaskProgress(OffLineTaskInfo taskInfo, int p) {
            progress.add(p);
        }

        @Override
        public void onTaskDone(OffLineTaskInfo taskInfo) {
            done.add(taskInfo);
        }

        @Override
        public synchronized void onTaskError(OffLineTaskInfo taskInfo, Exception e) {
            errors++;
        }

        @Override
        public void onTaskFailed(OffLineTaskInfo taskInfo, Exception e) {
            failure = e;
        }

        @Override
        public void onAllTasksComplete() {
            complete = true;
        }
    }

    /** The lesson's zips as the server lists them, saved under the temporary folder. */
    private List<OffLineTaskInfo> listed(String lessonId) throws Exception {
        URL url = new URL(server.getBaseUrl() + "/offline/lesson/resources?lessonId=" + lessonId);
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
        List<OffLineTaskInfo> infos = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            infos.add(new OffLineTaskInfo(Arrays.asList(item.get("url").getAsString()), item.get("md5").getAsString(),
                    new File(dir.getRoot(), item.get("name").getAsString()).getPath()));
        }
        return infos;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ZipDownloader run(LessonTask lesson, Recorder recorder, BooleanSupplier until) throws InterruptedException {
        ZipDownloader downloader = new ZipDownloader();
        downloader.download(new DownloadItem("" + lesson.lessonId, lesson), recorder);
        await(until);
        return downloader;
    }

    @Test
    public void downloadsEveryZipOfTheLessonWithProgressAndChecksum() throws Exception {
        LessonTask lesson = new LessonTask(1001, 7, listed("1001"));
        Recorder recorder = new Recorder();
        ZipDownloader downloader = run(lesson, recorder, () -> recorder.complete);

        assertTrue(recorder.complete);
        assertEquals(2, recorder.done.size());
        assertEquals(100, (int) recorder.progress.get(recorder.progress.size() - 1));
        try (ZipFile zip = new ZipFile(lesson.taskInfos.get(0).getDownPath())) {
            assertNotNull(zip.getEntry("index.html"));
        }
        assertTrue(downloader.isAllFinished());
        assertEquals(100, lesson.getRealPercent());
        downloader.pauseDownload();
    }

    @Test
    public void checksumMismatchFailsAfterTheRetriesAndKeepsNoFile() throws Exception {
        OffLineTaskInfo good = listed("1001").get(0);
        OffLineTaskInfo bad = new OffLineTaskInfo(Arrays.asList(good.getCurrentUrl()), "0123456789abcdef0123456789abcdef", good.getDownPath());
        Recorder recorder = new Recorder();
        ZipDownloader downloader = run(new LessonTask(1001, 7, new ArrayList<>(Arrays.asList(bad))), recorder, () -> recorder.failure != null);

        assertTrue(recorder.failure.getMessage().contains("md5"));
        assertEquals(4, recorder.errors);
        assertFalse(recorder.complete);
        assertFalse(new File(bad.getDownPath()).exists());
        assertFalse(new File(bad.getDownPath() + ".tmp").exists());
        downloader.pauseDownload();
    }

    @Test
    public void aFailedUrlIsRetriedOnTheBackupUrl() throws Exception {
        OffLineTaskInfo good = listed("1001").get(1);
        OffLineTaskInfo withBackup = new OffLineTaskInfo(Arrays.asList(server.getBaseUrl() + "/offline/zip?name=gone.zip", good.getCurrentUrl()),
                good.getMd5(), good.getDownPath());
        Recorder recorder = new Recorder();
        ZipDownloader downloader = run(new LessonTask(1001, 7, new ArrayList<>(Arrays.asList(withBackup))), recorder, () -> recorder.complete);

        assertTrue(recorder.complete);
        assertEquals(1, recorder.errors);
        assertTrue(new File(good.getDownPath()).exists());
        downloader.pauseDownload();
    }

    @Test
    public void aLessonWhoseZipsAreAllOnDiskStaysComplete() throws Exception {
        List<OffLineTaskInfo> infos = listed("1001");
        for (OffLineTaskInfo info : infos) {
            assertTrue(new File(info.getDownPath()).createNewFile());
        }
        LessonTask lesson = new LessonTask(1001, 7, infos);
        Recorder recorder = new Recorder();
        ZipDownloader downloader = run(lesson, recorder, () -> recorder.complete);

        assertTrue(recorder.complete);
        assertEquals(4, lesson.getState());
        assertTrue(recorder.done.isEmpty());
        downloader.pauseDownload();
    }

    @Test
    public void aServiceStartedWithStartServiceRunsTheSubmittedLesson() throws Exception {
        ZipService service = new ZipService();
        Recorder recorder = new Recorder();
        service.startService();
        service.registerListener(recorder);
        service.submitTasks(new LessonTask(1001, 7, listed("1001")));
        await(() -> recorder.complete);

        assertTrue(recorder.complete);
        assertEquals(2, recorder.done.size());
        service.releaseService();
    }

    @Test
    public void aLessonSubmittedBeforeTheServiceStartsRuns() throws Exception {
        ZipService service = new ZipService();
        Recorder recorder = new Recorder();
        service.registerListener(recorder);
        service.submitTasks(new LessonTask(1001, 7, listed("1001")));
        await(() -> recorder.complete);

        assertEquals(2, recorder.done.size());
        service.releaseService();
    }

    @Test
    public void anEmptyLessonIsNotDownloadingAndStopsQuietly() {
        Recorder recorder = new Recorder();
        ZipDownloader downloader = new ZipDownloader();
        downloader.download(new DownloadItem("1001", new LessonTask(1001, 7, new ArrayList<>())), recorder);

        assertTrue(recorder.complete);
        assertFalse(downloader.isDownloading());
        downloader.stopDownload("1001");
    }

    @Test
    public void progressAskedAfterAResetIsWhatIsDownloaded() {
        ProgressTracker.addDownload("a.zip", 50, 2, 1);
        ProgressTracker.reset();

        assertEquals(0.5f, ProgressTracker.getProgress(), 0f);
    }
}
