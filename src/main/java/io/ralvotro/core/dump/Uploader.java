/*
 * Base for the uploaders. A subclass writes the header bytes with filePrepend, then the stream,
 * then the footer bytes with fileAppend. It reports success through uploadTask and the shared
 * isUploaded flag.
 */
package io.ralvotro.core.dump;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Sends one data stream to the collector. header and footer, when set, are written before and
 * after the stream's bytes.
 */
public abstract class Uploader {
    protected String header;
    protected String body;
    protected String footer;
    /**
     * Starts false; a subclass sets it from the server's answer.
     */
    protected boolean isUploaded = false;

    public Uploader(String header, String body, String footer) {
        this.header = header;
        this.body = body;
        this.footer = footer;
    }

    public abstract boolean uploadTask(String urlStr, InputStream dataStream) throws IOException, GeneralSecurityException;

    protected void filePrepend(OutputStream out) throws IOException {
        if (header != null) {
            // Strings are written as UTF-8, and a null header or footer writes nothing.
            out.write(header.getBytes(StandardCharsets.UTF_8));
        }
    }

    protected void fileAppend(OutputStream out) throws IOException {
        if (footer != null) {
            out.write(footer.getBytes(StandardCharsets.UTF_8));
        }
    }
}
