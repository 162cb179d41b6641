/*
 * Builds a multipart POST that carries text fields and files, and reports upload progress through
 * a Handler. buildRequest adds one part for each parameter with a non-empty key and one
 * CountingRequestBody for each file, then resets the byte counter and records the whole body's
 * length as the total. As okhttp writes each file body, CountingRequestBody passes each chunk size
 * to the shared listener. The listener adds it to count and posts the running {count, total} pair.
 * count and total live on the requestor, so progress figures depend on buildRequest having run
 * first.
 */
package com.welvovan.httpcore.requestor;

import android.os.Handler;
import android.text.TextUtils;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.internal.Util;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class FileUploadRequestor extends AbsRequestor{

    /**
     * Each wrapper supplies a form field key and a file path; null means the request has no file
     * parts.
     */
    public FileWrapper[] mFiles;
    OnProgressListener mOnProgressListener;
    /**
     * Running bytes sent and the body's total length; buildRequest resets and sets them, and the
     * listener advances count.
     */
    long count, total;

    private Handler mHandler;

    public FileUploadRequestor(String url, Map params, FileWrapper[] files,Object tag,Handler mHandler){
        super(url,params,tag);
        setmFiles(files);
        // The listener reads mHandler when it is called, not when it is created, so assigning
        // mHandler after this call still works.
        setOnProgressListener();
        this.mHandler = mHandler;
    }

    public FileUploadRequestor(String url, FileWrapper[] files,Object tag,Handler mHandler){
        this(url,null,files,tag,mHandler);
    }

    void setOnProgressListener(){
        mOnProgressListener = new OnProgressListener() {
            @Override
            public void onTransferred(long num) {
                count+=num;
                // message 3 carries {bytes sent, total length}
                mHandler.sendMessage(
                        mHandler.obtainMessage(
                                3,
                                new long[]{count,total}
                        )
                );
            }
        };
    }


    public interface OnProgressListener {
            public void onTransferred(long num);
    }

    public FileWrapper[] getFiles() {
        return mFiles;
    }

    public void setmFiles(FileWrapper[] files) {
        this.mFiles = files;
    }

    /**
     * Streams a file in segments of up to 2048 bytes and notifies the listener after each segment
     * is flushed.
     */
    public class CountingRequestBody extends RequestBody {

        private static final int SEGMENT_SIZE = 2048;
        private OnProgressListener mOnProgressListener;
        private MediaType contentType;
        private File file;

        public CountingRequestBody(MediaType contentType, File file, OnProgressListener mOnProgressListener) {
            this.contentType = contentType;
            this.file = file;
            this.mOnProgressListener = mOnProgressListener;
        }

        @Override
        public MediaType contentType() {
            return contentType;
        }

        @Override
        public long contentLength() {
            // The file's length lets the multipart body report a known total; File.length gives 0
            // for a missing file.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Source source = null;
            try {
                source = Okio.source(file);
                long read;
                while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                    // Flushing each segment makes the callback follow bytes pushed out of the
                    // buffer, not bytes still waiting in it.
                    sink.flush();
                    if (mOnProgressListener != null)
                        mOnProgressListener.onTransferred(read);
                }
            } finally {
                Util.closeQuietly(source);
            }
        }

    }

    public Request buildRequest() {
        MultipartBuilder multipartBuilder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);

        if (getParams() != null) {
            // Parameters must be a HashMap of String to String; entries with a null or empty key
            // are skipped.
            HashMap<String, String> mapParams = ((HashMap) getParams());
            for (Map.Entry<String, String> item : mapParams.entrySet()) {
                if (!TextUtils.isEmpty(item.getKey()))
                    multipartBuilder.addPart(
                            Headers.of(
                                    "Content-Disposition",
                                    "form-data; name=\"" + item.getKey() + "\""
                            ),
                            RequestBody.create(null, item.getValue())
                    );
            }
        }

        if (getFiles() != null) {
            int files_count = mFiles.length;
            for(int i = 0;i<files_count;i++) {
                FileWrapper fileItem = mFiles[i];
                String fileName = fileItem.getFile();
                File file = new File(fileName);
                RequestBody fileBody = new CountingRequestBody(
                        MediaType.parse(getMimeType(fileName)),
                        file,
                        mOnProgressListener
                );
                // The part's filename is the path exactly as given, so key "photo" and path
                // "/sdcard/a.jpg" produce name="photo"; filename="/sdcard/a.jpg".
                multipartBuilder.addPart(
                        Headers.of(
                                "Content-Disposition",
                                "form-data; name=\"" + fileItem.getKey() + "\"; filename=\"" + fileName + "\""
                        ),
                        fileBody
                );
            }
        }
        RequestBody requestBody = multipartBuilder.build();
        count = 0;
        try {
            // This is the length of the whole multipart body, not just the files.
            total = requestBody.contentLength();
        } catch (IOException e) {
            // okhttp's value for an unknown length
            total = -1;
        }
        return new Request.Builder()
                .url(getUrl())
                .post(requestBody)
                .tag(getTag())
                .build();
    }

    /**
     * Looks up the content type from the path's extension in the JDK file-name map; a path it does
     * not recognise, such as one with no extension, gets application/octet-stream.
     */
    String getMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }




}
