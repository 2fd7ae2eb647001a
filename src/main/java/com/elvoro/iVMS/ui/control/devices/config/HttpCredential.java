/*
 * Sends one HTTP request described by a RequestInfo through Apache HttpClient with Digest
 * authentication. createHttpClient sets a 3750 ms connect timeout and registers the username and
 * password for the URL's host and port. createHttpRequest turns the method name into a request
 * object and gives POST and PUT a UTF-8 XML body. executeRequest chains the two and returns the
 * response, or returns null after cleanup when any IOException occurs.
 */
package com.elvoro.iVMS.ui.control.devices.config;

import com.elvoro.iVMS.ui.control.devices.config.entity.RequestInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

import unnamed.Logger2;
import unnamed.CommonHelpers;

public final class HttpCredential {

    public static CloseableHttpClient createHttpClient(RequestInfo requestInfo) throws MalformedURLException {
        URL url = new URL(requestInfo.getUrl());
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(3750)
                .build();


        BasicCredentialsProvider credentialsProvider = new BasicCredentialsProvider();
        // The realm is null, so any realm matches, and the scheme limits these credentials to
        // Digest challenges; a URL with no explicit port gives getPort() -1, which AuthScope
        // treats as any port.
        credentialsProvider.setCredentials(new AuthScope(
                        url.getHost(),
                        url.getPort(),
                        null, "Digest"),
                new UsernamePasswordCredentials(
                        requestInfo.getUsername(),
                        requestInfo.getPassword()));

        return HttpClients.custom()
                .setDefaultRequestConfig(requestConfig)
                .setDefaultCredentialsProvider(credentialsProvider)
                .build();
    }

    public static HttpRequestBase createHttpRequest(RequestInfo requestInfo) throws UnsupportedEncodingException {
        HttpRequestBase request = null;
        // Names are matched case-sensitively against GET, POST, PUT and DELETE; anything else,
        // such as "get" or "PATCH", falls to the default and becomes a GET.
        switch (requestInfo.getMethod()) {
            case HttpGet.METHOD_NAME: {
                request = new HttpGet(requestInfo.getUrl());
                break;
            }
            case HttpPost.METHOD_NAME: {
                HttpPost postRequest = new HttpPost(requestInfo.getUrl());
                // The request data becomes the body, encoded as UTF-8 and labeled text/xml.
                StringEntity strEntity = new StringEntity(requestInfo.getData(), "utf-8");
                strEntity.setContentType("text/xml; charset=utf-8");
                postRequest.setEntity(strEntity);
                request = postRequest;
                break;
            }
            case HttpPut.METHOD_NAME: {
                HttpPut putRequest = new HttpPut(requestInfo.getUrl());
                StringEntity strEntity = new StringEntity(requestInfo.getData(), "utf-8");
                strEntity.setContentType("text/xml; charset=utf-8");
                putRequest.setEntity(strEntity);
                request = putRequest;
                break;
            }
            case HttpDelete.METHOD_NAME: {
                request = new HttpDelete(requestInfo.getUrl());
                break;
            }
            default: {
                request = new HttpGet(requestInfo.getUrl());
                break;
            }
        }
        return request;
    }

    public static HttpResponse executeRequest(RequestInfo requestInfo) {
        HttpRequestBase request = null;
        CloseableHttpClient httpClient = null;
        try {
            // MalformedURLException and UnsupportedEncodingException are both IOExceptions, so a
            // bad URL or encoding lands in the catch below and the method returns null.
            httpClient = createHttpClient(requestInfo);
            request = createHttpRequest(requestInfo);
            return httpClient.execute(request);
        } catch (IOException e) {
            // Each cleanup step checks for null because the failure can come before the client or
            // request exists; a malformed URL fails inside createHttpClient, leaving both null, so
            // nothing is aborted or closed.
            if (request != null) {
                request.abort();
            }
            if (httpClient != null) {
                try {
                    httpClient.close();
                } catch (IOException closeException) {
                    // A failure while closing is only logged, and the method still returns null.
                    Logger2.logWarn("HttpCredential", CommonHelpers.newBuilderFrom("HttpCredential  ").append(closeException.getMessage()).toString());
                }
            }
        }

        return null;
    }
}
