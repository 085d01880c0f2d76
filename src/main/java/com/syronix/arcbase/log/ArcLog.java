package com.syronix.arcbase.log;

import android.util.Log;

import com.syronix.arcbase.log.Interface.IEventZip;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A log kept in files. Each line, after its time, goes through a buffer into the open file
 * cachePath/user/lesson/prefix_time.log, which starts with the device header. The file is closed when
 * it reaches its largest size, when the user or lesson changes, on closeFile(), and at start() when an
 * earlier run left it; it is then packed (zipped, or moved as it is) into arcPath/user/lesson/ and the
 * listener gets the packed file's path. start() also deletes packed files older than the expiry.
 * One ArcLog writes a cache folder.
 */
public class ArcLog {
    private static final Map<String, ArcLog> LOGS = new HashMap<>();

    private final File cacheDir;
    private final File arcDir;
    private final SimpleDateFormat lineTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.US);
    private final SimpleDateFormat fileTime = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);
    private int bufferSize = 8 * 1024;
    private String prefix = "arc";
    private long expiredTime = Long.MAX_VALUE;
    private long fileMaxSize = Long.MAX_VALUE;
    private boolean zip = true;
    private boolean print;
    private ArcLogHeaderInfo header;
    private IEventZip eventZip;
    private String userID = "0";
    private String lessonID = "0";
    private File current;
    private OutputStream out;
    private long written;

    private ArcLog(String cachePath, String arcPath) {
        cacheDir = new File(cachePath);
        arcDir = new File(arcPath);
    }

    public static synchronized ArcLog generateArcLog(String cachePath, String arcPath) {
        ArcLog log = LOGS.get(cachePath);
        if (log == null) {
            log = new ArcLog(cachePath, arcPath);
            LOGS.put(cachePath, log);
        }
        return log;
    }

    public synchronized void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public synchronized void setDataFilePrefix(String prefix) {
        this.prefix = prefix;
    }

    public synchronized void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public synchronized void setFileMaxSize(long fileMaxSize) {
        this.fileMaxSize = fileMaxSize;
    }

    public synchronized void setZipSwitch(boolean zip) {
        this.zip = zip;
    }

    public synchronized void setFileHeader(ArcLogHeaderInfo header) {
        this.header = header;
    }

    public synchronized void setEventAfteZip(IEventZip eventZip) {
        this.eventZip = eventZip;
    }

    public synchronized void setLogPrintSwitch(boolean print) {
        this.print = print;
    }

    /** Packs the open file and what an earlier run left, and deletes expired packed files. */
    public void start() {
        List<String> packed = new ArrayList<>();
        synchronized (this) {
            cacheDir.mkdirs();
            arcDir.mkdirs();
            packed.add(closeCurrent());
            for (File raw : files(cacheDir, new ArrayList<>())) {
                packed.add(pack(raw));
            }
            long oldest = System.currentTimeMillis() - expiredTime;
            for (File old : files(arcDir, new ArrayList<>())) {
                if (old.lastModified() < oldest) {
                    old.delete();
                }
            }
        }
        tell(packed);
    }

    public void setUserID(String userID) {
        List<String> packed = new ArrayList<>();
        synchronized (this) {
            String now = userID == null || userID.isEmpty() ? "0" : userID;
            if (!now.equals(this.userID)) {
                packed.add(closeCurrent());
                this.userID = now;
            }
        }
        tell(packed);
    }

    public void setLessonID(String lessonID) {
        List<String> packed = new ArrayList<>();
        synchronized (this) {
            String now = lessonID == null || lessonID.isEmpty() ? "0" : lessonID;
            if (!now.equals(this.lessonID)) {
                packed.add(closeCurrent());
                this.lessonID = now;
            }
        }
        tell(packed);
    }

    public void writeData(byte[] data) throws IOException {
        List<String> packed = new ArrayList<>();
        synchronized (this) {
            if (print) {
                Log.i("ArcLog", new String(data, StandardCharsets.UTF_8));
            }
            if (out == null) {
                open();
            }
            byte[] time = lineTime.format(new Date()).getBytes(StandardCharsets.UTF_8);
            out.write(time);
            out.write(data);
            out.write('\n');
            written += time.length + data.length + 1;
            if (written >= fileMaxSize) {
                packed.add(closeCurrent());
            }
        }
        tell(packed);
    }

    /** Closes the open file now and packs it, so that it can be sent. */
    public void closeFile() {
        List<String> packed = new ArrayList<>();
        synchronized (this) {
            packed.add(closeCurrent());
        }
        tell(packed);
    }

    private void open() throws IOException {
        File dir = new File(cacheDir, userID + File.separator + lessonID);
        dir.mkdirs();
        current = new File(dir, prefix + "_" + fileTime.format(new Date()) + ".log");
        out = new BufferedOutputStream(new FileOutputStream(current, true), bufferSize);
        written = 0;
        if (header != null) {
            byte[] head = (header + "\n").getBytes(StandardCharsets.UTF_8);
            out.write(head);
            written += head.length;
        }
    }

    private String closeCurrent() {
        if (out == null) {
            return null;
        }
        try {
            out.close();
        } catch (IOException e) {
            Log.w("ArcLog", "close " + current, e);
        }
        out = null;
        File raw = current;
        current = null;
        return pack(raw);
    }

    /** Moves a closed file from the cache folder to the same user and lesson folder under arcPath. */
    private String pack(File raw) {
        String relative = cacheDir.toURI().relativize(raw.getParentFile().toURI()).getPath();
        File dir = new File(arcDir, relative);
        dir.mkdirs();
        String name = raw.getName();
        if (!zip) {
            File moved = new File(dir, name);
            return raw.renameTo(moved) ? moved.getPath() : null;
        }
        File packed = new File(dir, name.substring(0, name.length() - 4) + ".zip");
        try (InputStream in = new FileInputStream(raw);
             ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(packed))) {
            zipOut.putNextEntry(new ZipEntry(name));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                zipOut.write(buffer, 0, n);
            }
            zipOut.closeEntry();
        } catch (IOException e) {
            Log.w("ArcLog", "zip " + raw, e);
            return null;
        }
        raw.delete();
        return packed.getPath();
    }

    private static List<File> files(File dir, List<File> into) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    files(child, into);
                } else {
                    into.add(child);
                }
            }
        }
        return into;
    }

    private void tell(List<String> packed) {
        IEventZip listener;
        synchronized (this) {
            listener = eventZip;
        }
        for (String path : packed) {
            if (path != null && listener != null) {
                listener.eventAfterZip(path);
            }
        }
    }
}
