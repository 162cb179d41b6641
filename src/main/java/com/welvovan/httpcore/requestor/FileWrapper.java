package com.welvovan.httpcore.requestor;

/**
 * A file to upload: the form key and the file's path.
 */
public class FileWrapper {

    private String key;
    private String file;

    public FileWrapper(String key, String file) {
        this.key = key;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public String getFile() {
        return file;
    }
}
