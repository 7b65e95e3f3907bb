package com.altevan.search.helpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {

    /**
     * Copies the stream into a new temporary file whose name starts with prefix, and closes the
     * stream. Returns null when the copy fails.
     */
    public static File createFileFromInputStream(InputStream inputStream, String prefix) {
        try {
            File file = File.createTempFile(prefix, null);
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            } finally {
                outputStream.close();
                inputStream.close();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
