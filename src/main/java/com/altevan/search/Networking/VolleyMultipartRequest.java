/*
 * Builds a multipart/form-data body in memory from the text fields of getParams() and the files of
 * getByteData(). Each part opens with the request's boundary, and the body ends with that boundary
 * followed by two hyphens. getBodyContentType() advertises the same boundary field, so the header
 * and the body always agree. Subclasses override getByteData(), and usually getParams(), to supply
 * content. The raw NetworkResponse reaches the listener unparsed.
 */
package com.altevan.search.Networking;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

/**
 * Sends a multipart/form-data body: a text part for each entry of getParams() and a file part for
 * each entry of getByteData(). The listener gets the raw answer.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    /**
     * A fresh UUID per request makes it unlikely that the boundary occurs inside any part's bytes.
     * The value is final, so every call within one request uses the same boundary.
     */
    private final String boundary = "volley-" + UUID.randomUUID();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /**
     * The files to send, by form field name; none unless a subclass adds them.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // A text part has no Content-Type line. For params {"name":"a"}, this writes
                    // --volley-<uuid>, then Content-Disposition: form-data; name="name", then a
                    // blank line, then a and CRLF. Every value must be non-null, since getBytes is
                    // called on it.
                    writePartHeader(body, "form-data; name=\"" + entry.getKey() + "\"", null);
                    body.write(entry.getValue().getBytes("UTF-8"));
                    body.write(LINE_END.getBytes());
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    // The file name goes into the disposition as given, and the part's type
                    // becomes its Content-Type line.
                    writePartHeader(body, "form-data; name=\"" + entry.getKey() + "\"; filename=\"" + part.getFileName() + "\"", part.getType());
                    body.write(part.getContent());
                    body.write(LINE_END.getBytes());
                }
            }
            // Closing delimiter; with no params and no files, the body is only this line.
            body.write((TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END).getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body.toByteArray();
    }

    private void writePartHeader(ByteArrayOutputStream body, String disposition, String type) throws IOException {
        StringBuilder header = new StringBuilder();
        // The header goes boundary line, disposition, optional type, then an empty line that
        // separates it from the part's bytes.
        header.append(TWO_HYPHENS).append(boundary).append(LINE_END);
        header.append("Content-Disposition: ").append(disposition).append(LINE_END);
        if (type != null) {
            header.append("Content-Type: ").append(type).append(LINE_END);
        }
        header.append(LINE_END);
        body.write(header.toString().getBytes("UTF-8"));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Keeps the whole response (status, headers and bytes) and lets Volley cache it by the
        // server's headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * One file of the body: its name, its bytes and its MIME type.
     */
    public class DataPart {
        private String fileName;
        private byte[] content;
        private String type;

        /**
         * DataPart is an inner, non-static class, so it is created through a request instance, as
         * request.new DataPart(...). A null type leaves the part without a Content-Type line.
         */
        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
