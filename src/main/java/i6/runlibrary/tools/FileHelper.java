package i6.runlibrary.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileHelper
{
	public static void createFile(String path, boolean isDirectory)
	{
		File file = new File(path);
		if (isDirectory)
		{
			file.mkdirs();
			return;
		}
		// Parent folders are created first, since createNewFile does not create them.
		file.getParentFile().mkdirs();
		try
		{
			file.createNewFile();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Any existing file is replaced. Returns false when the write fails.
	 */
	public static boolean writeBytes(String path, byte[] data)
	{
		new File(path).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(path))
		{
			out.write(data);
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
