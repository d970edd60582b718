import static org.junit.Assert.assertEquals;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// MPEG-1 Layer III, 32 kbit/s, 44.1 kHz, mono: 104 bytes, 26.12 ms a frame
	private static byte[] silence(int frames) {
		byte[] data = new byte[104 * frames];
		// Only the four header bytes of each frame are set; the rest stays zero.
		for (int i = 0; i < data.length; i += 104) {
			data[i] = (byte) 0xFF;
			data[i + 1] = (byte) 0xFB;
			data[i + 2] = 0x10;
			data[i + 3] = (byte) 0xC0;
		}
		return data;
	}

	@Test
	public void appendsOneLinePerCourse() throws Exception {
		File one = tmp.newFolder("one");
		FileUtils.writeByteArrayToFile(new File(one, "SRC/audio/a.mp3"), silence(1723)); // 45 s
		FileUtils.writeByteArrayToFile(new File(one, "SRC/audio/b.mp3"), silence(1914)); // 50 s
		FileUtils.writeStringToFile(new File(one, "SRC/audio/notes.txt"), "not audio");
		// Non-audio and unreadable files must not stop the run.
		FileUtils.writeStringToFile(new File(one, "SRC/audio/broken.mp3"), "not audio");
		// Nested pages count too, the title does not: 3 pages.
		FileUtils.writeStringToFile(new File(one, "SRC/manifest.xml"), "<course><page><page/></page><title/><page/></course>");
		File two = tmp.newFolder("two");
		FileUtils.writeStringToFile(new File(two, "SRC/manifest.xml"), "<course><page/></course>");
		String report = new File(tmp.getRoot(), "report.txt").getPath();

		Main.main(new String[] { one.getPath(), "One", report });
		Main.main(new String[] { two.getPath(), "Two", report });

		// 45 s plus 50 s is 95 s, reported as 2 minutes.
		assertEquals("One has 3 pages and 2 minutes of audio\r\nTwo has 1 pages and 0 minutes of audio\r\n",
				FileUtils.readFileToString(new File(report)));
	}

}
