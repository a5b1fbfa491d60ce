package com.pelritro.talkinggremlin;

import com.pelritro.talkinggremlin.youtube.YouTubeUrl;
import com.google.api.client.googleapis.GoogleHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.http.MultipartRelatedContent;
import com.google.api.client.http.apache.ApacheHttpTransport;
import com.google.api.client.xml.XmlNamespaceDictionary;
import com.google.api.client.xml.atom.AtomContent;

import java.io.FileInputStream;

/**
 * Uploads one local video to YouTube as a multipart/related POST: an Atom entry part followed by
 * the file.
 */
public class Upload {
    /**
     * Throws if the file can't be opened or the request fails. The slug is always "t.avi",
     * whatever fileName is.
     */
    public static void youtube(String fileName)
            throws Exception {

        // Build the Atom entry part.
        AtomContent aContent = new AtomContent();
        aContent.entry = "Gremlin";
        aContent.namespaceDictionary = new XmlNamespaceDictionary();

        // specify the file type
        InputStreamContent bContent = new InputStreamContent();
        bContent.inputStream = new FileInputStream(fileName);
        bContent.type = "video/x-msvideo";
        // The declared length is whatever available() reports just after opening, taken as the
        // full file size.
        bContent.length = bContent.inputStream.available();

        // build the Multipart content
        MultipartRelatedContent multiContent = new MultipartRelatedContent();
        // Parts are sent in the order added, so the Atom entry goes before the video bytes.
        multiContent.parts.add(aContent);
        multiContent.parts.add(bContent);

        // build a POST request using the Apache http transport
        HttpRequest request = ApacheHttpTransport.INSTANCE.buildPostRequest();

        // specify the new URL of the upload location
        request.url = YouTubeUrl.uploadUrl();

        // set the slug header from a file name
        ((GoogleHeaders) request.headers).setSlugFromFileName("t.avi");

        // send the request
        request.content = multiContent;
        // The content type comes from multiContent, so the header matches the parts being sent.
        request.headers.contentType = multiContent.getType();
        // Closing the answer hands its connection back to the transport's pool.
        request.execute().ignore();
    }
}
