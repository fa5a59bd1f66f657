import com.selretec.icoreparser.MT940Converter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Reads the iCore statement file named on the command line, converts it to MT940 and prints
 * every entry of the result.
 */
public class ConvertStatement {

	public static void main(String[] args) throws Exception {
		String text = Files.readString(Path.of(args[0]));
		Map<String, Object> result = MT940Converter.convertToMT940(text);
		result.forEach((key, value) -> System.out.println(key + ": " + value));
	}
}
