package com.syronix.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UntarUtilTest {
    @Test
    public void aPackageUnpacksWithoutTheNativeLibraryAndNoEntryLandsOutsideItsFolder() throws Exception {
        File root = RuntimeEnvironment.getApplication().getCacheDir();
        File tar = new File(root, "m.tar");
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(new FileOutputStream(tar))) {
            for (String name : new String[]{"m/page/a.html", "../evil.txt"}) {
                byte[] data = name.getBytes(StandardCharsets.UTF_8);
                TarArchiveEntry entry = new TarArchiveEntry(name, true);
                entry.setSize(data.length);
                out.putArchiveEntry(entry);
                out.write(data);
                out.closeArchiveEntry();
            }
        }
        File outDir = new File(root, "out");
        outDir.mkdirs();
        HybridPackageFiles.UntarState state = UntarUtil.unTarWithCallback(tar, outDir, null);
        assertTrue(state.success);
        assertEquals(0, state.type);
        assertEquals("m/page/a.html", new String(Files.readAllBytes(new File(outDir, "m/page/a.html").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(root, "evil.txt").exists());

        assertFalse(UntarUtil.unTarWithCallback(new File(root, "none.tar"), outDir, null).success);
    }
}
