/*
 * Callback for the stages of one backend request, typed by the data a success carries.
 */
package base;

/**
 * Steps of one backend request, in the order ApiClient reports them: onStart, then onFinish,
 * then onSuccess or onError.
 */
public interface ProcessCallback<T> {
    void onStart();

    void onError(Integer code, String message);

    void onSuccess(T data);

    void onFinish();
}
