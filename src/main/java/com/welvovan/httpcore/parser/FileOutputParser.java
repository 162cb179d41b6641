/*
 * Streams an HTTP response body into a file named filename under destDir and returns the file's
 * absolute path, creating the directory first if it is missing. After each chunk is written, a
 * progress message goes through the supplied Handler, so another thread can follow the download
 * while parse runs. Any exception is printed, and parse then returns null.
 */
package com.welvovan.httpcore.parser;

import android.os.Handler;

import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileOutputParser implements IResponseParser<String> {

    private String filename,destDir;

    private Handler mHandler;

    public FileOutputParser(String filename, String destDir,Handler mHandler){
        this.destDir = destDir;
        this.filename = filename;
        this.mHandler = mHandler;
    }

    @Override
    public String parse(Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        String filePath = null;
        try {
            is = response.body().byteStream();
            File dir = new File(destDir);
            // mkdirs runs only when the directory is missing; if it cannot be created, nothing is
            // written and parse returns null.
            boolean dirIsExist = dir.exists() || dir.mkdirs();
            if(dirIsExist){
                File file = new File(dir, filename);
                fos = new FileOutputStream(file);
                long total = response.body().contentLength();
                long count = 0;
                // Each read returns up to 2048 bytes, so a 5000-byte body read in full chunks
                // posts running counts of 2048, 4096 and 5000.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    count+=len;
                    // message 3 carries {bytes written, total length}
                    mHandler.sendMessage(
                            mHandler.obtainMessage(
                                    3,
                                    new long[]{count,total}
                            )
                    );
                }
                fos.flush();

                // Set only after a complete write and flush, so an exception part-way through
                // leaves filePath null.
                filePath = file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }
}
