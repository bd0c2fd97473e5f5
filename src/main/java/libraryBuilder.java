import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Scanner;

/**
 * Builds one library file from the numbered table files. Each table row yields a name for an r,g,b
 * triple, and the output lists every named triple with all its names.
 */
public class libraryBuilder
{
	public static final String tableDir = "";
	public static final String libraryDir = "";
	public static final String fileName = "websitetable";
	public static final String libraryName = "mainLibrary.txt";
	
	//indexed by table, red, green, blue; each entry holds the color name
	
	protected String[][][][] colors = null;
	
	public static void main(String[] args)
	{
		libraryBuilder library = new libraryBuilder();
		
		File[] tables = library.findTables(tableDir, fileName);
		// Each table gets 256*256*256 = 16,777,216 slots, one per possible triple, so memory grows
		// with the number of tables found.
		library.colors = new String[tables.length][256][256][256];
		
		System.out.println("Found " + tables.length + " table files.");
		
		///////////////////////////////////////////////////////////////
		////read all the tables////////////////////////////////////////
		///////////////////////////////////////////////////////////////
		
		//iterate table files
		for(int i = 0; i < tables.length; i++)
		{
			//create a scanner for this table
			Scanner scan = null;
			try {
				scan = new Scanner(tables[i]);
			} catch (FileNotFoundException e)
			{
				System.out.println("Error reading file: " + e);
			}
			
			//skip the header lines, keeping the format line
			scan.nextLine();
			String format = scan.nextLine();
			scan.nextLine();
			scan.nextLine();
			
			//parse the format into commands for reading each line of the table
			//in the format the command is the first character of each string seperated by commas ","
			
			int formatLoc = format.indexOf("Format:");
			// 7 is the length of "Format:", so format keeps only what follows that label.
			format = format.substring(formatLoc+7);
			
			// Each comma-separated entry is one command: its first character is the command and
			// the rest is data. The data holds a field name plus '.'-separated options, for
			// example "$name" or "_tab.i".
			String[] splitFormat = format.split(",");
			
			//iterate the lines of the tables
			while(scan.hasNext() == true)
			{
				//read the next row of the table
				String row = scan.nextLine();
				
				String name = null;
				int r = -1;
				int g = -1;
				int b = -1;
				
				//scan the commands
				for(int q = 0; q < splitFormat.length; q++)
				{
					char command = splitFormat[q].charAt(0);
					String data = splitFormat[q].substring(1);
					
					String[] dataSplit = splitOnChar(data, '.');
					
					for(int qq = 1; qq < dataSplit.length; qq++)
						dataSplit[qq] = dataSplit[qq].trim();
					
					System.out.println("command:" + command + arrayToString(dataSplit, ".") + "	h:" + row);
					
					//process the command
					switch(command)
					{
						case '$':
						{
							//read a value up to the next separator and store it in the field named by this command
							//fields: name, rdec, gdec, bdec, rhex, ghex, bhex, rgbdec, rgbhex
							
							String nextToken = null;
							int nextLoc = 0;
							String value;
							if(q+1 < splitFormat.length)
							{
								// This takes the following command's name without its command
								// character, so "_tab.i" gives "tab".
								nextToken = splitOnChar(splitFormat[q+1], '.')[0].substring(1);
								
								//the value ends at the next tab or space, depending on the next command
								if(nextToken.equalsIgnoreCase("tab"))
									nextLoc = row.indexOf('\t');
								else
									nextLoc = row.indexOf(' ');
								
								value = row.substring(0, nextLoc);
								// The separator is left at the start of row so that the following
								// '_' command can strip it.
								row = row.substring(nextLoc);
							}
							else
							{
								value = row;
								row = "";
							}
							
							//if split is called for, convert the value to an array of parts
							String[] valueSplit = null;
							if(dataSplit.length > 1)
							{
								for(int qq = 1; qq < dataSplit.length; qq++)
								{
									if(dataSplit[qq].charAt(0) == 's')
									{
										String[] splitData = dataSplit[qq].split("=");
										// The split uses the untrimmed value, and the text after
										// '=' is treated as a regular expression.
										valueSplit = value.split(splitData[1]);
										// Only the first 's' option is used; setting qq to the
										// length ends the loop.
										qq = dataSplit.length;
									}
								}
							}
							
							//trim whitespace
							value = value.trim();
							
							//if this is the name command
							if(dataSplit[0].equalsIgnoreCase("name"))
							{
								name = value;
							}
							//if this is the rdec command
							else if(dataSplit[0].equalsIgnoreCase("rdec"))
								r = Integer.parseInt(value);
							//if this is the gdec command
							else if(dataSplit[0].equalsIgnoreCase("gdec"))
								g = Integer.parseInt(value);
							//if this is the bdec command
							else if(dataSplit[0].equalsIgnoreCase("bdec"))
								b = Integer.parseInt(value);
							//if this is the rhex command
							else if(dataSplit[0].equalsIgnoreCase("rhex"))
								r = parseHex(value);
							//if this is the ghex command
							else if(dataSplit[0].equalsIgnoreCase("ghex"))
								g = parseHex(value);
							//if this is the bhex command
							else if(dataSplit[0].equalsIgnoreCase("bhex"))
								b = parseHex(value);
							//if this is rgbdec
							else if(dataSplit[0].equalsIgnoreCase("rgbdec") && valueSplit != null && valueSplit.length >= 3)
							{
								r = Integer.parseInt(valueSplit[0]);
								g = Integer.parseInt(valueSplit[1]);
								b = Integer.parseInt(valueSplit[2]);
							}
							//if this is rgbhex
							else if(dataSplit[0].equalsIgnoreCase("rgbhex") && valueSplit != null && valueSplit.length >= 3)
							{
								r = parseHex(valueSplit[0]);
								g = parseHex(valueSplit[1]);
								b = parseHex(valueSplit[2]);
							}
							
							break;
						}
						case '#':
						{
							//cut off starting text up to the separator named by the next command
							//if there is not another command then row = ""
							if(q+1 < splitFormat.length)
							{
								String nextCommand = splitFormat[q+1];
								if(nextCommand.charAt(0) == '_')
								{
									//look for a space or tab
									int indexOfEnd = -1;
									if(splitOnChar(nextCommand, '.')[0].equals("_tab"))
										indexOfEnd = row.indexOf('\t');
									else //default to space
										indexOfEnd = row.indexOf(' ');
									
									// This cuts up to the separator but keeps it, so the following
									// '_' command removes it.
									row = row.substring(indexOfEnd);
								}
								else if(dataSplit.length > 1)
								{
									//otherwise skip a fixed number of characters given as length=N
									String[] lengthSplit = dataSplit[1].split("=");
									if(lengthSplit[0].equalsIgnoreCase("length"))
										row = row.substring(Integer.parseInt(lengthSplit[1]));
								}
							}
							else
								row = "";
							
							break;
						}
						case '_':
						{
							//strip a leading tab or space from row
							
							//get the character to strip
							char token;
							
							if(dataSplit[0].equals("tab"))
								token = '\t';
							else //default to space
								token = ' ';
							
							//with the 'i' option strip every leading occurance of the token
							if(dataSplit.length >= 2 && dataSplit[1].charAt(0) == 'i')
							{
								// With the 'i' option, every repeated separator is removed, so
								// runs of spaces or tabs collapse.
								while(row.length() > 0 && token == row.charAt(0))
									row = row.substring(1);
							}
							else //otherwise just cut off the first occurance of the token if it starts row
							{
								if(row.length() > 0 && token == row.charAt(0))
									row = row.substring(1);
							}
							
							break;
						}
						default:
						{
							//do nothing
							break;	
						}
					}
				}
				
				//add the scanned data to the collection
				if(r >= 0 && g >= 0 && b >= 0 && name != null)
				{
					// Names are stored normalized, so "Dark_Blue" becomes "dark blue".
					library.colors[i][r][g][b] = name.trim().replace('_', ' ').toLowerCase();
					System.out.println("Color added to Library: " + name + " (" + r + ", " + g + ", " + b + ")");
				}
			}
			
			//close the scanner
			scan.close();
		}
		
		//write the library to a file
		System.out.println("Library Build Complete, Writing Library to: " + libraryDir + libraryName);
		
		System.out.println(library.writeToFile(libraryDir + libraryName));
		
		System.out.println("DONE !!!!!");
	}
	
	public File[] findTables(String dir, String name)
	{
		LinkedList<File> files = new LinkedList<File>();
		
		int fails = 0;
		// Numbering starts at 1, and fails counts every missing index, not just consecutive ones.
		// The search stops after the fifth missing index overall.
		for(int i = 1; i < Integer.MAX_VALUE && fails < 5; i++)
		{
			String fileName = dir + name + i + ".txt";
			File f = new File(fileName);
			if(f.exists())
				files.add(f);
			else
				fails++;
		}
		
		return files.toArray(new File[files.size()]);
	}
	
	/**
	 * The first character gets the highest power of 16, so "1F" gives 1*16 + 15 = 31. '0' and
	 * non-hex characters add nothing but still take up a digit position.
	 */
	public static int parseHex(String s)
	{
		s = s.trim().toLowerCase();
		int total = 0;
		for(int i = s.length()-1; i >= 0; i--)
		{
			char temp = s.charAt(s.length()-i-1);
			if(temp >= '1' && temp <= '9')
				total += (temp - '0') * Math.pow(16, i);
			if(temp >= 'a' && temp <= 'f')
				total += (temp - 'a' + 10) * Math.pow(16, i);
		}
		return total;
	}
	
	/**
	 * Returns null on success and the IOException otherwise. Each output line is
	 * "r,g,b<TAB>name1,name2", written in ascending r, then g, then b order. Names follow table
	 * order, and "unknown" is dropped.
	 */
	public Exception writeToFile(String path)
	{
		File f = new File(path);
		FileWriter fw = null;
		
		try
		{
			fw = new FileWriter(f);
		}
		catch(IOException ex)
		{
			return ex;
		}
		
		for(int r = 0; r < 256; r++)
		{
			for(int g = 0; g < 256; g++)
			{
				for(int b = 0; b < 256; b++)
				{
					//create a string as a list of names for this color
					String names = "";
					for(int i = 0; i < colors.length; i++)
					{
						String add = colors[i][r][g][b];
						if(add == null)
							add = "";
						else
							add = add.trim();
						
						if(add.length() != 0 && add.equalsIgnoreCase("unknown") == false)
							names += add + ",";
					}
					
					//only colors with at least one name are written
					if(names.length() > 0)
					{
						// This drops the trailing comma.
						names = names.substring(0, names.length()-1);
						
						String entry = r + "," + g + "," + b + "\t" + names + "\n";
						
						try
						{
							fw.write(entry);
						}
						catch(IOException ex)
						{return ex;}
					}
				}
			}
		}
		
		try
		{
			fw.close();
		}
		catch(IOException ex)
		{return ex;}
		
		return null;
	}

	/**
	 * Splits on a literal character, not a regular expression, and keeps empty parts, so the
	 * result always has count+1 entries. For example, "a..b." gives "a", "", "b", "".
	 */
	public static String[] splitOnChar(String data, char split)
	{
		//count occurances of split
		char[] chArray = data.toCharArray();
		int count = 0;
		for(int i = 0; i < chArray.length; i++)
			if(chArray[i] == split)
				count++;
		
		String[] parts = new String[count+1];
		for(int i = 0; i < parts.length; i++)
		{
			parts[i] = "";
			
			int j = 0;
			for(; j < data.length(); j++)
				if(data.charAt(j) == split)
					break;
			
			parts[i] = data.substring(0, j);
			if(j != data.length())
				data = data.substring(j + 1);
		}
		
		return parts;
	}
	
	/**
	 * Drops only the last character, so sep must be one character and the array must not be empty.
	 */
	public static String arrayToString(String[] array, String sep)
	{
		String s = "";
		
		for(int i = 0; i < array.length; i++)
			s += array[i] + sep;
		
		return s.substring(0, s.length() - 1);
	}
}
