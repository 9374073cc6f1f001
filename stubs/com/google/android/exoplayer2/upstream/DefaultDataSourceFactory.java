// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.upstream.DefaultDataSourceFactory).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Makes data sources reading local files, assets or, through the base factory, the network.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    /**
     * Context and listener are kept but never used by this stub.
     */
    private final Context context;
    private final TransferListener listener;
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, null, new DefaultHttpDataSourceFactory(userAgent, null));
    }

    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        // Returns the base source directly; ExoPlayer wraps it in a DefaultDataSource that also
        // reads files.
        return baseDataSourceFactory.createDataSource();
    }
}
