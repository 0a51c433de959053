// Stands in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry
// this build reaches serves. putObject does the real work: an HTTP PUT of the file to
// {endpoint}/{bucket}/{objectKey} (path style), signed through the app's signer.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class OSSClient {
    private final String endpoint;
    private final OSSCustomSignerCredentialProvider credentialProvider;
    private final ClientConfiguration conf;

    public OSSClient(Context context, String endpoint, OSSCustomSignerCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        this.credentialProvider = credentialProvider;
        this.conf = conf;
    }

    public PutObjectResult putObject(PutObjectRequest request) throws ClientException {
        Map<String, Object> headers = new HashMap<>(request.getMetadata().getRawMetadata());
        String name = request.getUploadFilePath();
        Object contentType = headers.get("Content-Type");
        if (contentType == null) contentType = URLConnection.guessContentTypeFromName(name);
        headers.put("Content-Type", contentType == null ? "application/octet-stream" : contentType);
        String resource = "/" + request.getBucketName() + "/" + request.getObjectKey();
        // The string signed here has an empty Content-MD5 and no x-oss- headers, and Date stays
        // empty unless the metadata supplies one; the SDK itself sets a Date header and signs its
        // x-oss- headers as well.
        headers.put("Authorization", credentialProvider.signContent(
                "PUT\n\n" + headers.get("Content-Type") + "\n" + headers.getOrDefault("Date", "") + "\n" + resource));
        ClientException failure = null;
        for (int attempt = 0; attempt <= conf.maxErrorRetry; attempt++) {
            try {
                return put(new URL(endpoint + resource), headers, Files.readAllBytes(new File(name).toPath()));
            } catch (IOException e) {
                failure = new ClientException(e.getMessage(), e);
                if (OSSLog.isEnableLog()) OSSLog.logError("put " + resource + ": " + e);
            }
        }
        throw failure;
    }

    private PutObjectResult put(URL url, Map<String, Object> headers, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try {
            c.setConnectTimeout(conf.connectionTimeout);
            c.setReadTimeout(conf.socketTimeout);
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(body.length);
            for (Map.Entry<String, Object> h : headers.entrySet()) c.setRequestProperty(h.getKey(), String.valueOf(h.getValue()));
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            int status = c.getResponseCode();
            if (status / 100 != 2) throw new IOException("HTTP " + status + " from " + url);
            return new PutObjectResult(status, c.getHeaderField("ETag"));
        } finally {
            c.disconnect();
        }
    }
}
