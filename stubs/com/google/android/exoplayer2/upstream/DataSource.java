// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.upstream.DataSource).
package com.google.android.exoplayer2.upstream;

/**
 * Where media bytes come from. No bytes are read here (nothing is decoded), so it only names the
 * source.
 */
public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }
}
