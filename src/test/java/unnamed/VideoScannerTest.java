/*
 * Robolectric tests for VideoScanner's grouping of stored videos into folders and for
 * FormatUtils.formatSize.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoScannerTest {

    @Test
    public void foldersOfOneNameFallIntoOneEntryWithTheFirstPath() {
        // Two "Clips" folders under different parents are stored, plus one "Other" folder.
        String first = TestVideos.insert("Movies/Clips/", "one", 100);
        TestVideos.insert("DCIM/Clips/", "two", 200);
        TestVideos.insert("DCIM/Other/", "three", 400);
        VideoScanner scanner = new VideoScanner(RuntimeEnvironment.getApplication());

        assertEquals(3, scanner.getAllVideos().size());
        List<FolderInfo> folders = scanner.getFolders();
        // Folders are grouped by name, so both Clips folders become one entry with count 2, size
        // 100 + 200 = 300 and the first path.
        assertEquals(2, folders.size());
        assertEquals("Clips", folders.get(0).getName());
        assertEquals(new File(first).getParent(), folders.get(0).getPath());
        assertEquals(2, folders.get(0).getCount());
        assertEquals(300, folders.get(0).getSize());
        // A lookup by path matches only Movies/Clips, and null matches nothing.
        assertEquals(1, scanner.getVideosInFolder(new File(first).getParent()).size());
        assertTrue(scanner.getVideosInFolder(null).isEmpty());
    }

    @Test
    public void formatSizeUnits() {
        // A true flag divides by 1000 (2300000 gives 2.3 MB) and false by 1024 (1536 gives 1.5
        // KB); 1023 stays in bytes.
        assertEquals("999 B", FormatUtils.formatSize(999, false));
        assertEquals("1023 B", FormatUtils.formatSize(1023, false));
        assertEquals("1.0 KB", FormatUtils.formatSize(1000, true));
        assertEquals("1.5 KB", FormatUtils.formatSize(1536, false));
        assertEquals("2.3 MB", FormatUtils.formatSize(2300000, true));
        assertEquals("1.0 GB", FormatUtils.formatSize(1L << 30, false));
    }
}
