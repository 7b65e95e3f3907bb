/*
 * Sends the multipart POST on a plain background thread. The upload service library instead runs
 * uploads in its Android service, with notifications and status callbacks that this stub lacks.
 */
package net.gotev.uploadservice;

import android.content.Context;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the upload service's multipart request: builds a multipart/form-data POST from its
 * headers, parameters and files and sends it on a background thread, trying again up to the set
 * number of times while it fails.
 */
public class MultipartUploadRequest {

    private static final String TAG = "MultipartUploadRequest";
    private static final String BOUNDARY = "upload-boundary-7d3a91";

    private final String uploadId;
    private final URL url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private final List<String[]> files = new ArrayList<>();
    private int maxRetries;

    /**
     * The context is ignored here; the library needs it to start that service.
     */
    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) throws MalformedURLException {
        this.uploadId = uploadId;
        this.url = new URL(serverUrl);
    }

    public MultipartUploadRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        files.add(new String[]{path, parameterName});
        return this;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        parameters.put(name, value);
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    /**
     * Returns the upload's id at once; the request runs in the background.
     */
    public String startUpload() {
        new Thread(() -> {
            for (int attempt = 0; attempt <= maxRetries; attempt++) {
                try {
                    int code = send();
                    Log.i(TAG, uploadId + " answered " + code);
                    if (code < 500) {
                        return;
                    }
                } catch (IOException e) {
                    Log.e(TAG, uploadId + " failed", e);
                }
            }
        }).start();
        return uploadId;
    }

    private int send() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + parameter.getKey()
                            + "\"\r\n\r\n" + parameter.getValue() + "\r\n").getBytes("UTF-8"));
                }
                for (String[] file : files) {
                    File source = new File(file[0]);
                    // Each file goes as application/octet-stream, while the library detects a
                    // file's type from its name.
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file[1] + "\"; filename=\""
                            + source.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    try (InputStream in = new FileInputStream(source)) {
                        byte[] buffer = new byte[8192];
                        int length;
                        while ((length = in.read(buffer)) > 0) {
                            out.write(buffer, 0, length);
                        }
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
                out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            }
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
