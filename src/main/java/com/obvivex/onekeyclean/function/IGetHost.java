package com.obvivex.onekeyclean.function;

/**
 * One method is called per lookup; a reply with a non-success code or no data calls onFail.
 */
public interface IGetHost {

    void onSuccess(String host);

    void onFail();
}
