/*
 * Builds the library once and then queries a shared libraryReader by exact name, by free-text
 * sentence, and through its console loop. Absent names give null, and the console loop prints a
 * fallback message for such lines.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class libraryReaderTest
{
	private static libraryReader library;
	
	@BeforeClass
	public static void buildLibrary() throws Exception
	{
		// The reader loads the file the builder writes, so the builder must run before the reader
		// is constructed.
		libraryBuilder.main(new String[0]);
		library = new libraryReader();
	}
	
	@Test
	public void looksUpNamesFromEachTable()
	{
		assertEquals("#87cefa", library.getHex("light sky blue"));
		assertArrayEquals(new int[] {0, 191, 255}, library.getDecimal("deep sky blue"));
		assertEquals(new Color(0, 0, 128), library.getColor("navy blue"));
		//both tables name green; the lowest triple wins
		assertEquals("#008000", library.getHex("green"));
		
		assertNull(library.getHex("plaid"));
		assertNull(library.getDecimal("plaid"));
		assertNull(library.getColor("plaid"));
	}
	
	@Test
	public void sentencePicksLongestNameCaseBlind()
	{
		assertEquals("#87cefa", library.parseColorFromSentenceHex("A LIGHT SKY BLUE shirt"));
		// "Blue" is also a name here, but the longer "dark blue" match wins.
		assertEquals("#00008b", library.parseColorFromSentenceHex("the Dark Blue sky"));
		assertNull(library.parseColorFromSentenceHex("nothing here"));
		assertNull(library.parseColorFromSentenceHex(""));
	}
	
	@Test
	public void mainAnswersEachLineAndReturnsAtEndOfInput()
	{
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try
		{
			// Two input lines followed by end of stream, so main has to return by itself once the
			// input is used up.
			System.setIn(new ByteArrayInputStream("the dark blue sky\nnothing here\n".getBytes()));
			// Autoflush pushes each printed line into the buffer before it is read.
			System.setOut(new PrintStream(printed, true));
			libraryReader.main(new String[0]);
		}
		finally
		{
			// The real streams are restored even if main throws, so other tests still use the
			// console.
			System.setIn(in);
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text, text.contains("#00008b"));
		assertTrue(text, text.contains("No color found..."));
	}
}
