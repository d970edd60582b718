import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import javazoom.spi.mpeg.sampled.file.MpegAudioFileReader;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Main {

	public static void main(String[] args) {
		// Expects the course root, course name and output file as the first three arguments.
		String audioDir = args[0] + "/SRC/audio";
		String manifestFile = args[0] + "/SRC/manifest.xml";
		String courseName = args[1];
		
		Integer audioDur = getAudioMinutes(new File(audioDir));
		Integer pCount = getPageCount(manifestFile);
		String result = courseName + " has " + pCount + " pages and " + audioDur + " minutes of audio\r\n";
		System.out.println(result);
		try {
			// Appends rather than overwrites, so repeated runs add one line per course to the same
			// file.
			FileUtils.writeStringToFile(new File(args[2]), result, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	private static int getAudioMinutes(File directory) {
		Double result = 0.0;
		
		// sum the durations of all mp3 files in the directory
		if (directory.isDirectory()) {
			File[] files = directory.listFiles();
			for (int i = 0; i < files.length; i++) {
				// Only lower-case "mp3" extensions are counted.
				if (FilenameUtils.getExtension(files[i].getPath()).equals("mp3")) {
					result += getDuration(files[i]).longValue();
				}
			}
		}
		
		// Sums durations before rounding to the nearest minute, so 90,000,000 microseconds in
		// total gives 1.5 and reports 2.
		result = result / 1E06 / 60.0;  // microseconds to minutes
		result = (double) Math.round(result);
		return result.intValue();
	}
	
	private static Long getDuration(File file)  {
		AudioFileFormat baseFileFormat = null;
		try {
			baseFileFormat = (new MpegAudioFileReader()).getAudioFileFormat(file);
		} catch (UnsupportedAudioFileException e) {
			e.printStackTrace();
			// A file that cannot be read or decoded adds zero instead of stopping the sum.
			return 0L;
		} catch (IOException e) {
			e.printStackTrace();
			return 0L;
		}
		
	    Map properties = baseFileFormat.properties();
	    Long duration = (Long) properties.get("duration");
		
		return duration;
	}

	private static Integer getPageCount(String manifestFile){
		Document dom = Parse.xmlFileToDom(manifestFile);
		int result = 0;
		
		NodeList nl = dom.getElementsByTagName("page");
		
		for (int i=0; i < nl.getLength(); i++) {
			if (nl.item(i) instanceof Element) {
				result ++;
			}
		}
		return result;
	}
	

}
