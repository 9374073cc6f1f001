package app.core.common.base.net.api;

/**
 * Base of the app's static API helpers (such as QiniuUploader); they call the clients in app.api.
 */
public abstract class BaseApi {
}
