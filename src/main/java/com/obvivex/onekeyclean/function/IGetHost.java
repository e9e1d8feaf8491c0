package com.obvivex.onekeyclean.function;

/**
 * At most one method is called per lookup. Neither is called when the reply has a non-success code
 * or no data.
 */
public interface IGetHost {

    void onSuccess(String host);

    void onFail();
}
