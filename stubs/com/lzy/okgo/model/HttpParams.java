/*
 * Stand-in for the OkGo 3.x library: model.HttpParams, the file parameters of one request.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.io.Serializable;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;

public class HttpParams implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    /** File parameters; a name may carry several files. */
    public LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, File file) {
        if (file == null) return;
        put(key, file, file.getName());
    }

    public void put(String key, File file, String fileName) {
        if (key == null || file == null) return;
        // Replaces any files the name already holds with this one, whereas the library's
        // HttpParams.put appends the file to that name's list.
        List<FileWrapper> files = new ArrayList<>();
        files.add(new FileWrapper(file, fileName, guessMimeType(fileName)));
        fileParamsMap.put(key, files);
    }

    /** Adds every file under the same name, after any files the name already has. */
    public void putFileParams(String key, List<File> files) {
        if (key == null || files == null) return;
        List<FileWrapper> wrappers = fileParamsMap.get(key);
        if (wrappers == null) {
            wrappers = new ArrayList<>();
            fileParamsMap.put(key, wrappers);
        }
        for (File file : files) {
            if (file != null) wrappers.add(new FileWrapper(file, file.getName(), guessMimeType(file.getName())));
        }
    }

    public static MediaType guessMimeType(String fileName) {
        String type = null;
        if (fileName != null) {
            try {
                type = URLConnection.getFileNameMap().getContentTypeFor(fileName.replace("#", ""));
            } catch (RuntimeException ignored) {
                // an odd name only loses its type
            }
        }
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType == null ? MEDIA_TYPE_STREAM : mediaType;
    }

    /** One file to upload with the name and content type it is sent under. */
    public static class FileWrapper implements Serializable {
        private static final long serialVersionUID = 1L;

        public File file;
        public String fileName;
        public transient MediaType contentType;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}
