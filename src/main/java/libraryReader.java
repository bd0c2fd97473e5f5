import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Scanner;

/**
 * Maps color names to colors, loaded from the library file in the working directory.
 */
public class libraryReader
{
	protected HashMap<String, Color> colorMap;
	
	public static final String libraryName = "mainLibrary.txt";
	public static final String libraryDir = "";
	public static final int defaultMaxColorNameLengthInWords = 4;
	public static final String sentenceDelimiter = " ";
	
	public libraryReader() throws IOException
	{
		///////////////////////////////////////////////////////////
		///////////////construct the table/////////////////////////////////////
		///////////////////////////////////////////////////////////
		
		colorMap = new HashMap<String, Color>();
		
		///setup a scanner for the library file
		File f = new File(libraryName);
		Scanner s = new Scanner(f);
		
		///////////////////////////////
		////build the table///////////////////////////////////////////
		///////////////////////////////
		
		while(s.hasNext())
		{
			String line = s.nextLine();
			
			//parse the rgb values before the tab
			int indexOfTab = line.indexOf('\t');
			String[] rgbString = line.substring(0, indexOfTab).split(",");
			int[] rgb = new int[rgbString.length];
			for(int i = 0; i < rgb.length; i++)
				rgb[i] = Integer.parseInt(rgbString[i]);
			
			//get the actual color object
			Color color = new Color(rgb[0], rgb[1], rgb[2]);
			
			String[] names = line.substring(indexOfTab+1).split(",");
			
			// The first triple listed for a name wins. Since lines are in ascending r,g,b order,
			// that is the lowest triple.
			for(int i = 0; i < names.length; i++)
				if(colorMap.get(names[i]) == null)
					colorMap.put(names[i], color);
		}
		s.close();
	}
	
	/**
	 * Returns {red, green, blue}, or null if the name is not an exact key.
	 */
	public int[] getDecimal(String color)
	{
		Color temp = colorMap.get(color);
		if(temp == null) return null;
		int[] values = new int[3];
		values[0] = temp.getRed();
		values[1] = temp.getGreen();
		values[2] = temp.getBlue();
		return values;
	}
	
	public String getHex(String color)
	{
		Color c = colorMap.get(color);
		if(c == null)
			return null;
		String hex = "#";
		hex += decimalToHex(c.getRed(), 2);
		hex += decimalToHex(c.getGreen(), 2);
		hex += decimalToHex(c.getBlue(), 2);
		return hex;
	}
	
	public Color getColor(String color)//this is the name of the color i.e. black
	{
		return colorMap.get(color);
	}
	
	/**
	 * size is a minimum width, so 0 gives "00" and 171 gives "ab". Longer results are not cut.
	 */
	public static String decimalToHex(int number, int size)
	{
		final int smallLetters = 'a' - 10;
		String res = "";
		
		while(number > 0)
		{
			int x = number % 16;
			number = number / 16;
			
			if(x == 0)
				res = "0" + res;
			else if(x < 10)
				res = x + res;
			else
			{
				res = ((char)(x + smallLetters)) + res;
			}
		}
		
		//pad with leading zeros up to the requested size
		while(res.length() < size)
			res = "0" + res;
		
		return res;
	}
	
	/**
	 * Tries longer phrases before shorter ones and leftmost first, so "dark blue sky" matches
	 * "dark blue" before "blue". When there are fewer words than n, lastIndex is negative and that
	 * length is skipped. delimiters is a regular expression.
	 */
	public static String parseColor(String sentence, String delimiters, int colorMaxNameSize, libraryReader library)
	{
		String[] words = sentence.split(delimiters);
		
		//try groups of consecutive words, from the longest possible color name down to a single word
		for(int n = colorMaxNameSize; n > 0; n--)
		{
			//compute the last word index that could contain a color name
			int lastIndex = words.length - n;
			
			for(int i = 0; i <= lastIndex; i++)
			{
				String colorName = "";
				
				for(int j = 0; j < n; j++)
					colorName += words[i+j] + " ";
				
				colorName = colorName.trim();
				
				//check the Library Table to see if the colorName formed exists
				
				String hexColor = library.getHex(colorName);
				
				if(hexColor != null)
				{
					return hexColor;
				}
			}
		}
		
		return null;
	}
	
	public String parseColorFromSentenceHex(String sentence)
	{
		// Lower-casing matches the lower-case keys written by the builder.
		sentence = sentence.toLowerCase();
		sentence = parseColor(sentence, sentenceDelimiter, defaultMaxColorNameLengthInWords, this);
		return sentence;
	}
	
	public static void main(String[] args)
	{
		libraryReader library = null;
		try
		{
			library = new libraryReader();
		}
		catch(IOException ex)
		{ex.printStackTrace();}
		
		if(library == null) return;
		
		//Test the Library
		
		Scanner s = new Scanner(System.in);
		// This runs until input ends.
		for(;;)
		{
			System.out.print("Enter a color to search for: ");
			if(s.hasNextLine() == false)
				break;
			String color = s.nextLine();
			
			//parse the color
			color = library.parseColorFromSentenceHex(color);
			
			if(color == null)
				color = "No color found...";
			
			System.out.println(color);
		}
	}
}
