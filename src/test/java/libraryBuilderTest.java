/*
 * Checks the library builder from the outside: the main method turns the colour tables it reads
 * into one file of tab-separated lines, each an "r,g,b" triple followed by comma-joined lowercase
 * names, and the parseHex and splitOnChar helpers are tested on their own.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

public class libraryBuilderTest
{
	@Test
	public void buildsLibraryFromShippedTables() throws Exception
	{
		// Deleting the old library first means the reads below can only pass on a file this run
		// wrote.
		Files.deleteIfExists(Paths.get(libraryBuilder.libraryName));
		libraryBuilder.main(new String[0]);
		List<String> lines = Files.readAllLines(Paths.get(libraryBuilder.libraryName));
		
		//15 rows a table, two triples named by both
		assertEquals(28, lines.size());
		assertTrue(lines.contains("0,0,139\tdark blue"));
		assertTrue(lines.contains("0,255,255\taqua,cyan"));
		assertTrue(lines.contains("0,0,128\tnavy,navy blue"));
		
		//ascending r, then g, then b
		int last = -1;
		for(String line : lines)
		{
			String[] rgb = line.substring(0, line.indexOf('\t')).split(",");
			// Packs the triple into one number; for example "0,128,128" gives 128*256+128 = 32896.
			// A strictly rising key means the lines are sorted and no triple appears twice.
			int key = Integer.parseInt(rgb[0]) * 65536 + Integer.parseInt(rgb[1]) * 256 + Integer.parseInt(rgb[2]);
			assertTrue(line, key > last);
			last = key;
		}
	}
	
	@Test
	public void stripAtEndOfRowKeepsTheRow() throws Exception
	{
		//each row ends with a tab, stripped by the last command
		Path table = Paths.get(libraryBuilder.fileName + "3.txt");
		// The extra table is found through the builder's file name plus "3.txt", and its row is
		// written with a trailing tab.
		Files.write(table, "Trailing tabs\nFormat:$name,_tab.i,$rdec,_tab.i,$gdec,_tab.i,$bdec,_tab.i\nName\tRed\tGreen\tBlue\n---\nTeal\t0\t128\t128\t\n".getBytes());
		try
		{
			libraryBuilder.main(new String[0]);
		}
		finally
		{
			// Removed in finally so that later builds never read the extra table, even when main
			// throws.
			Files.delete(table);
		}
		// The row's "Teal" comes out lowercased as "teal".
		assertTrue(Files.readAllLines(Paths.get(libraryBuilder.libraryName)).contains("0,128,128\tteal"));
	}
	
	@Test
	public void parseHexReadsDigitsAndSkipsHash()
	{
		assertEquals(31, libraryBuilder.parseHex("1F"));
		assertEquals(31, libraryBuilder.parseHex("#1f"));
		assertEquals(139, libraryBuilder.parseHex(" 8B "));
	}
	
	@Test
	public void splitOnCharKeepsEmptyParts()
	{
		// Unlike String.split, the trailing empty part is kept.
		assertArrayEquals(new String[] {"a", "", "b", ""}, libraryBuilder.splitOnChar("a..b.", '.'));
		assertArrayEquals(new String[] {"_tab", "i"}, libraryBuilder.splitOnChar("_tab.i", '.'));
	}
}
