/*
 * Callback that receives a single String result through onResult.
 */
package app.service;

public interface ResultListener {
    void onResult(String data);
}
