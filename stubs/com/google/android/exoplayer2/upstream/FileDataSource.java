// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.upstream.FileDataSource).
package com.google.android.exoplayer2.upstream;

/**
 * Reads local files.
 */
public final class FileDataSource implements DataSource {
    public FileDataSource() {
    }
}
