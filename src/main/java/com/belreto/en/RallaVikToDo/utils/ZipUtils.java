package com.belreto.en.RallaVikToDo.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import com.orhanobut.logger.Logger;

/**
 * Unzip and single-file zip helpers; both print errors instead of throwing.
 */
public class ZipUtils {
  /**
   * Method to unzip a zip file.
   */
  public static boolean unzip(String path, String zipFileName) {
    boolean ok = false;
    final int BUFFER = 1024;
    try {
      FileInputStream fis = new FileInputStream(path+zipFileName);
      ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
      // Canonical parent of the archive; every entry must resolve inside it.
      String baseDir = new File(path + zipFileName).getCanonicalFile().getParent();
      // A trailing separator stops a sibling such as "dir2" from passing the prefix test for
      // "dir".
      String basePrefix = baseDir.endsWith(File.separator) ? baseDir : baseDir + File.separator;
      ZipEntry entry;
      while ((entry = zis.getNextEntry()) != null) {
        String unzipFileName = entry.getName();
        // Throws for entries such as "../x" that resolve outside the base, which aborts the whole
        // unzip.
        File target = entryFile(path, unzipFileName, basePrefix);
        if (entry.isDirectory()) {
          target.mkdirs();
        }
        else {
          int count;
          byte data[] = new byte[BUFFER];
          // write the files to the disk
          target.getParentFile().mkdirs();
          FileOutputStream fos = new
              FileOutputStream(target);
          // Copies in 1024-byte chunks until the entry ends at -1.
          while ((count = zis.read(data, 0, BUFFER))
              != -1) {
            fos.write(data, 0, count);
          }
          // close the output stream
          fos.close();
          zis.closeEntry();
        }
      }
      // close the zip file
      zis.close();
      ok = true;
    } catch(IOException ioe) {
      ioe.printStackTrace();
    }
    return ok;
  }

  /**
   * Builds the target file from the raw path plus the entry name and checks its canonical path
   * against the prefix.
   */
  private static File entryFile(String path, String entryName, String basePrefix) throws IOException {
    File file = new File(path + entryName);
    if (!file.getCanonicalPath().startsWith(basePrefix)) {
      throw new IOException("Zip entry is outside of the target directory: " + entryName);
    }
    return file;
  }

  /**
   * Method to create a zip file.
   */
  public static void zip(String zipFileName, String fileToZip) {
    try{
      FileOutputStream fileOutput = new FileOutputStream(zipFileName);
      ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(fileOutput));

      // Create a buffer.
      byte[] buffer = new byte[2048];
      String filename;

        Logger.d("Compress:Adding: " + fileToZip);

        // Get the file's name (without the full path).
        filename = fileToZip.substring(fileToZip.lastIndexOf("/") + 1);

        // Get an input stream.
        FileInputStream fis = new FileInputStream(fileToZip);
        BufferedInputStream bis = new BufferedInputStream(fis, 2048);

        // Make a zip entry to these bytes that are about to be read.
        ZipEntry entry = new ZipEntry(filename);
        zipOut.putNextEntry(entry);

        // Let's read the bytes out of the file, and write them to the zip file.
        int bytes;
        while((bytes = bis.read(buffer, 0, 2048)) != -1) {
          zipOut.write(buffer, 0, bytes);
        }

        // Close the buffered input stream, which will close the input stream too.
        bis.close();

      // Close the zip file.
      zipOut.close();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
}
