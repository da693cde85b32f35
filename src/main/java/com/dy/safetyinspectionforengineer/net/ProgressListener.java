/*
 * Single-method callback taking a current byte count, a content length and a done flag.
 */
package com.dy.safetyinspectionforengineer.net;

public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}
