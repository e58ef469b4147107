/*
 * Single-method callback that receives whether an image load succeeded.
 */
package app.api;

public interface ImageResultCallback {
    void onResult(boolean status);
}
